/*
 * Runs the middle step of the password change: it shows the phone number stored in the account
 * core, takes the SMS code and offers a resend button with a countdown. toNextStep passes the code
 * to the core's verifySmsCode and pushes the new-password screen at once, without waiting for a
 * reply. This fragment's own verify and modification callbacks only log. The countdown runnable is
 * posted on a handler tied to the creating thread's looper. onPause removes it, and onResume and a
 * successful resend reply post it again.
 */
package com.yy.mobile.ui.accounts;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.PhoneNumberHighlighter;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountPWDModificationClient;
import com.garvato.core.CoreManager2;

public class ModifyPwdVerifySMSCodeFragment extends BaseFragment implements IAccountPWDModificationClient {
    private SimpleTitleBar mTitleBar;

    /**
     * Bound to the looper of the thread that constructs the fragment, so posted runnables run on
     * that thread.
     */
    Handler handler = new Handler(Looper.myLooper());

    TextView mResendTv;
    private TextWatcher mTextWatcher = new ModifyPwdSmsCodeWatcher(this);
    /**
     * Removed in onPause and posted again through updateRequestSmsBackwardCounter().
     */
    Runnable mRequestSmsBackwardCounter = new ModifyPwdSmsCountdownTask(this);

    EasyClearEditText mEditText;
    TextView mErrorTv;
    TextView mNextStep;

    public ModifyPwdVerifySMSCodeFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_password_track3, container, false);
        mTitleBar = (SimpleTitleBar) rootView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(getString(R.string.activity_menu_account2));
        mTitleBar.setLeftButton(R.drawable.goback,
                new ModifyPwdBackClickListener2(this));

        // Puts the core's stored phone number into the pre_sms_code_phone text and highlights the
        // number in red.
        String phoneNo = getString(R.string.pre_sms_code_phone,
                CoreManager2.getAccountCenterCore().getPhoneNumber());
        TextView phoneTv = (TextView) rootView.findViewById(R.id.phone_number_tips);
        PhoneNumberHighlighter.highlightPhoneNumber(getResources().getColor(R.color.color_red), phoneNo, phoneTv);

        mEditText = (EasyClearEditText) rootView.findViewById(R.id.sms_code);
        mEditText.setOnClearListener(new ModifyPwdClearTextListener(this));
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.requestFocus();

        mErrorTv = (TextView) rootView.findViewById(R.id.tips_tv);

        mResendTv = (TextView) rootView.findViewById(R.id.resend);
        mResendTv.setOnClickListener(new ModifyPwdResendSmsClickListener(this));
        mNextStep = (TextView) rootView.findViewById(R.id.next_step);
        mNextStep.setOnClickListener(new ModifyPwdNextStepClickListener2(this));
        return rootView;
    }

    public void onResume() {
        super.onResume();
        if(mEditText != null) {
            mEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), mEditText, 500);
        }
        // Posts the countdown again because onPause removed it.
        updateRequestSmsBackwardCounter();
    }

    public void onPause() {
        super.onPause();
        // Stops the countdown runnable from running while the screen is paused.
        handler.removeCallbacks(mRequestSmsBackwardCounter);
    }

    public void toNextStep() {
        KeyboardUtils.hideKeyboard(getActivity());

        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            checkNetToast();
            return;
        }

        String smsCode = mEditText.getText().toString();

        // The verification result is not awaited; the next screen is pushed right away.
        CoreManager2.getAccountCenterCore().verifySmsCode(smsCode);

        ModifyPwdSetNewPasswordFragment newF = new ModifyPwdSetNewPasswordFragment();
        FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces the R.id.root container and adds the change to the back stack, so back returns
        // to the code entry screen.
        localFragmentTransaction.replace(this.getActivity().findViewById(R.id.root).getId(), newF, null);
        localFragmentTransaction.addToBackStack(null);
        localFragmentTransaction.commit();
    }

    private void updateErrorInfo(String errorTips) {
        mErrorTv.setText(errorTips);
        mErrorTv.setVisibility(View.VISIBLE);
    }

    /**
     * A positive count shows the resend_sms_code text with that number and disables resend. For
     * example, 42 shows 42 and stays disabled, while 0 or less shows the plain resend label and
     * enables it.
     */
    final void updateRequestSmsBackwardCounter(long secs){
        if(secs > 0) {
            mResendTv.setText(getString(R.string.resend_sms_code, secs));
            mResendTv.setEnabled(false);
        } else {
            mResendTv.setText(R.string.resend);
            mResendTv.setEnabled(true);
        }
    }

    final void updateRequestSmsBackwardCounter() {
        // Posts instead of running directly, so the runnable always runs on the handler's thread.
        handler.post(mRequestSmsBackwardCounter);
    }

    /**
     * Package-visible so listener classes in this package can refuse actions for an outdated
     * process.
     */
    final boolean isTheSameProgress() {
        boolean samePro = false;
        if (SameOneChecker.class.isInstance(getActivity())) {
            SameOneChecker checker = (SameOneChecker) getActivity();
            samePro = checker.isSameOne(CoreManager2.getAccountCenterCore().getProcessId());
        }
        return samePro;
    }

    @Override
    public void onRequestPWDModificationSMSSuccess(String account) {
        Log.i("qqqqqqqqqqqq",
                "onRequestPWDModificationSMSSuccess " + account );
        // After a resend succeeds, the countdown is posted again.
        updateRequestSmsBackwardCounter();
    }

    @Override
    public void onRequestPWDModificationSMSFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "onRequestPWDModificationSMSFail " + account );
        // ERR_USER_NO_EXIST shows the same linked-text dialog as the phone number screen; every
        // other error shows the server message in the tip view.
        if (code == IAccountCenterClient.RemoteError.ERR_USER_NO_EXIST) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            TextView textView = (TextView) inflater.inflate(R.layout.yyui_default_textview, null);
            textView.setAutoLinkMask(Linkify.WEB_URLS);
            textView.setText(R.string.account_authed_phone_number);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            AlertDialog dialog = builder.setTitle(R.string.dialog_account_tips_title)
                    .setView(textView)
                    .setPositiveButton(R.string.dialog_ok, new ModifyPwdDismissDialogListener(ModifyPwdVerifySMSCodeFragment.this))
                    .create();
            dialog.show();
        } else {
            String failedReason = code.getErrorMsg();
            updateErrorInfo(failedReason);
        }
    }

    @Override
    public void onDoPWDModificationSuccess(String account) {
        Log.i("qqqqqqqqqqqq",
                "onDoPWDModificationSuccess " + account );
        //ignore
    }

    @Override
    public void onDoPWDModificationFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "VerfyFragment onDoPWDModificationFail " + account );
        //ignore
    }

    @Override
    public void onPWDModificationSMSVerifyFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "onPWDModificationSMSVerifyFail " + account );
        //ignore
    }
}
