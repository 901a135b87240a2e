/*
 * Runs the first step of a password change: the user types a phone number, and toNextStep either
 * goes straight to the SMS code screen or asks the account core to send a code. The account core
 * from CoreManager2 holds state shared by every screen of this flow: the phone number, whether a
 * code was sent, the SMS type and the process id. The hosting activity, through SameOneChecker,
 * decides whether that process id is still current. When it is not, or when the activity is not a
 * SameOneChecker, the step is refused. Replies come back through the IAccountPWDModificationClient
 * callbacks, which hide the progress tip and then either push the verify screen or show an error.
 */
package com.yy.mobile.ui.accounts;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.SameOneChecker;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.TimedTipController;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountPWDModificationClient;
import com.garvato.core.CoreManager2;

public class ModifyPwdReqSMSCodeFragment extends BaseFragment implements IAccountPWDModificationClient {

    /**
     * Set to false once either SMS request reply has arrived.
     */
    private boolean needCheckResponse = true;
    /**
     * Set in toNextStep when the typed number differs from the number the account core held. The
     * success callback copies it into a local.
     */
    private boolean isPhoneNumberChanged = false;

    /**
     * Created in onCreateView, so the show and hide calls below assume the view has been created.
     */
    private TimedTipController progressDialog;
    private SimpleTitleBar mTitleBar;
    private EasyClearEditText mEditText;
    TextView mNextStep;
    TextView mErrorTv;
    /**
     * The watcher is kept in a field so that the same instance is attached to the edit text in
     * onCreateView.
     */
    private TextWatcher mTextWatcher = new PhoneInputTextWatcher(this);

    public ModifyPwdReqSMSCodeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_password_track1, container, false);
        // Built here rather than in a field initializer because it needs the attached activity and
        // its string resources.
        progressDialog = new TimedTipController(getActivity(), getString(R.string.register_tips_requesting), 30000);
        mTitleBar = (SimpleTitleBar) rootView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(getString(R.string.activity_menu_account2));
        mTitleBar.setLeftButton(R.drawable.goback, new ModifyPwdBackClickListener(this));

        mEditText = (EasyClearEditText) rootView.findViewById(R.id.phone_number);
        mEditText.setOnClearListener(EasyClearEditText.createDefaultClearListener());
        mEditText.addTextChangedListener(mTextWatcher);

        mErrorTv = (TextView) rootView.findViewById(R.id.tips_tv);
        mNextStep = (TextView) rootView.findViewById(R.id.next_step);
        mNextStep.setOnClickListener(new ModifyPwdNextStepClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // mEditText is null after onDestroyView, so resuming without a view does nothing here.
        if(mEditText != null) {
            mEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), mEditText, 500);
        }
    }

    /**
     * Drops listeners and view references so the fragment holds no destroyed views. mNextStep is
     * used without a null check, so onCreateView must have run first.
     */
    @Override
    public void onDestroyView() {
        if(mEditText != null) {
            mEditText.setOnClearListener(null);
            mEditText.setOnEditorActionListener(null);
            mEditText.addTextChangedListener(mTextWatcher);
            mEditText = null;
        }
        mNextStep.setOnClickListener(null);
        mNextStep = null;
        mErrorTv = null;
        super.onDestroyView();
    }

    /**
     * Only the length is checked. Exactly 11 characters gives true, so a 10-character entry gives
     * false, and so does a null mEditText.
     */
    final boolean isCorrect() {
        return mEditText != null && mEditText.getText().length() == 11;
    }

    /**
     * The steps run in a fixed order: hide the keyboard, require a network, require a current
     * process, then branch. A failed check returns before any account core call.
     */
    public void toNextStep() {
        KeyboardUtils.hideKeyboard(getActivity());

        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            NetworkUtils2.showNoNetworkToast(getActivity());
            return;
        }

        String phoneNumber = mEditText.getText().toString();

        // A stale process returns here before setPhoneNumber, so an outdated flow never overwrites
        // the stored number.
        if (!isTheSameProgress()) {
            Logger2.info(this, "cannot go next step, account process outdated!");
            return;
        }

        // If the typed number equals the stored one and a code was already sent, no new request is
        // made. For example, going back and pressing next again with the same number goes straight
        // to the verify screen.
        if ( phoneNumber.equals(CoreManager2.getAccountCenterCore().getPhoneNumber())
                && CoreManager2.getAccountCenterCore().isSmsCodeSent()) {
            // 相同手机号码

            ModifyPwdVerifySMSCodeFragment newF = new ModifyPwdVerifySMSCodeFragment();
            FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces whatever fills the activity's R.id.root container and adds the change to
            // the back stack, so back returns to this screen.
            localFragmentTransaction.replace(this.getActivity().findViewById(R.id.root).getId(), newF, null);
            localFragmentTransaction.addToBackStack(null);
            localFragmentTransaction.commit();
        } else {
            if(!phoneNumber.equals(CoreManager2.getAccountCenterCore().getPhoneNumber())) {
                isPhoneNumberChanged = true;
            }
            // The number is stored before the request because the verify screen reads it from the
            // core to build its tip text.
            CoreManager2.getAccountCenterCore().setPhoneNumber(phoneNumber);
            CoreManager2.getAccountCenterCore().requestPwdModificationSms(
                    phoneNumber, CoreManager2.getAccountCenterCore().getSmsType());
            // The tip stays up until a success or failure callback hides it.
            progressDialog.show();
        }
    }

    /**
     * Package-visible so the listener classes in this package can show a tip too.
     */
    final void updateErrorInfo(String errorTips) {
        mErrorTv.setText(errorTips);
        mErrorTv.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false unless the activity implements SameOneChecker and accepts the core's current
     * process id. A null activity also gives false, since Class.isInstance(null) is false.
     */
    private boolean isTheSameProgress() {
        boolean samePro = false;
        if (SameOneChecker.class.isInstance(getActivity())) {
            SameOneChecker checker = (SameOneChecker) getActivity();
            samePro = checker.isSameOne(CoreManager2.getAccountCenterCore().getProcessId());
        }
        return samePro;
    }

    /**
     * Same check as above, but against a process id supplied by the caller.
     */
    private boolean isTheSameProgress(long pro) {
        boolean samePro = false;
        if (SameOneChecker.class.isInstance(getActivity())) {
            SameOneChecker checker = (SameOneChecker) getActivity();
            samePro = checker.isSameOne(pro);
        }
        return samePro;
    }

    @Override
    public void onRequestPWDModificationSMSSuccess(String account) {
        Log.i("qqqqqqqqqqqq",
                "reqFragment onRequestPWDModificationSMSSuccess" + account );
        boolean phoneNumberChanged = isPhoneNumberChanged;

        progressDialog.hide();

        ModifyPwdVerifySMSCodeFragment newF = new ModifyPwdVerifySMSCodeFragment();
        FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.replace(this.getActivity().findViewById(R.id.root).getId(), newF, null);
        localFragmentTransaction.addToBackStack(null);
        localFragmentTransaction.commit();
        needCheckResponse = false;
    }

    @Override
    public void onRequestPWDModificationSMSFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq", "reqFragment onRequestPWDModificationSMSSuccess" + code.getErrorMsg() + account );
        progressDialog.hide();
        if (code == IAccountCenterClient.RemoteError.ERR_USER_NO_EXIST) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            TextView textView = (TextView) inflater.inflate(R.layout.yyui_default_textview, null);
            // The auto-link mask together with LinkMovementMethod makes web addresses in the
            // message text clickable.
            textView.setAutoLinkMask(Linkify.WEB_URLS);
            textView.setText(R.string.account_authed_phone_number);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            AlertDialog dialog = builder.setTitle(R.string.dialog_account_tips_title)
                    .setView(textView)
                    .setPositiveButton(R.string.dialog_ok, new DismissDialogClickListener(this))
                    .create();
            dialog.show();
        } else {
            updateErrorInfo(code.getErrorMsg());
        }
        needCheckResponse = false;
    }

    @Override
    public void onDoPWDModificationSuccess(String account) {
    }

    @Override
    public void onDoPWDModificationFail(IAccountCenterClient.RemoteError code, String account) {
    }

    @Override
    public void onPWDModificationSMSVerifyFail(IAccountCenterClient.RemoteError code, String account) {
    }
}
