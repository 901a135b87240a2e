/*
 * Takes the new password in the last step, checks it on each change and submits it through the
 * account core. The watcher calls checkTextAndUpdateTips. onResume and the failure callbacks call
 * updateBtnDoneState, which enables next only while no new SMS code is needed and isCorrect holds.
 * toNextStep stores the password in the core and calls submitNewPassword, and the result arrives
 * through onDoPWDModificationSuccess, onDoPWDModificationFail or onPWDModificationSMSVerifyFail.
 * Either failure sets needReinputSMSCode, which this class never clears, so from then on this
 * instance shows the code-unavailable tip and keeps the button disabled.
 */
package com.yy.mobile.ui.accounts;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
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
import com.yy.mobile.util.PasswordUtil;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountPWDModificationClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.stats.HiidoStatisticApi;

public class ModifyPwdSetNewPasswordFragment extends BaseFragment implements IAccountPWDModificationClient {

    /**
     * Limit used by containInvalidChar. Any char with a code above 128 is invalid, so 128 itself
     * still passes.
     */
    private final static int  ASIIC_MAX_VALUE = 128;
    /**
     * Set by both failure callbacks and never reset here. It blocks the tips in
     * checkTextAndUpdateTips and disables the next button.
     */
    private boolean needReinputSMSCode = false;

    private TimedTipController progressDialog;
    private SimpleTitleBar mTitleBar;
    EasyClearEditText mEditText;
    TextView mErrorTv;
    private TextView mNextStep;

    private String mNewPassword;

    private TextWatcher mTextWatcher = new ModifyPwdNewPasswordWatcher(this);

    public ModifyPwdSetNewPasswordFragment() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists so that onCreateView can refill the field when this screen
        // is created again.
        mNewPassword = CoreManager2.getAccountCenterCore().getNewPassword();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_password_track2, container, false);
        progressDialog = new TimedTipController(getActivity(),getString(R.string.account_submiting), 30000);
        mTitleBar = (SimpleTitleBar) rootView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(getString(R.string.activity_menu_account2));
        mTitleBar.setLeftButton(R.drawable.goback, new SetPasswordBackClickListener(this));

        mEditText = (EasyClearEditText) rootView.findViewById(R.id.new_password);
        // The field is refilled only while the process is current; otherwise it starts empty.
        if(isTheSameProgress()) {
            mEditText.setText(mNewPassword);
        }
        mEditText.setOnClearListener(new ClearTextListener(this));
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.requestFocus();

        mErrorTv = (TextView) rootView.findViewById(R.id.tips_tv);
        mNextStep = (TextView) rootView.findViewById(R.id.next_step);
        mNextStep.setOnClickListener(new NextStepStatClickListener(this));
        return rootView;
    }

    public void onResume() {
        super.onResume();
        if(mEditText != null) {
            mEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), mEditText, 500);
        }
        // Called on resume so the code-unavailable tip is shown again; the button state is then
        // recomputed from the restored text.
        checkSMSCodeUsed();
        updateBtnDoneState();
    }


    /**
     * The checks run in a fixed order: used code first, then empty, invalid characters, length
     * under 8, 8 to 20 with the simple-password test, and over 20. Invalid characters win over
     * length, so a single "é" shows the illegal tip and not too short. "abc" gives too short, and
     * 21 ASCII characters give too long.
     */
    final void checkTextAndUpdateTips(final Editable s) {
        if (checkSMSCodeUsed()) {
            return;
        }
        if(s.length() == 0){
            mErrorTv.setVisibility(View.GONE);
        }else if(containInvalidChar(s.toString())){
            updateErrorInfo(getString(R.string.illegal_password));
        }else if (s.length() < 8) {
            updateErrorInfo(getString(R.string.password_too_short));
        } else if (s.length() >= 8 && s.length() <= 20) {
            if(PasswordUtil.isSimplePassword(s.toString())){
                updateErrorInfo(getString(R.string.simple_password));
            }else{
                mErrorTv.setVisibility(View.GONE);
            }
        } else {
            updateErrorInfo(getString(R.string.password_too_long));
        }
    }

    /**
     * Matches the tip checks: 8 to 20 characters, no invalid characters and not a simple password.
     */
    private boolean isCorrect() {
        return mEditText != null && mEditText.getText().length() >= 8 && mEditText.getText().length() <= 20
                && !containInvalidChar(mEditText.getText().toString())
                && !PasswordUtil.isSimplePassword(mEditText.getText());
    }

    final void updateBtnDoneState() {
        // The button is enabled only when both conditions hold; a used SMS code disables it even
        // when the password is valid.
        if (!needReinputSMSCode && isCorrect()) {
            mNextStep.setEnabled(true);
        } else {
            mNextStep.setEnabled(false);
        }
    }

    private void checkResponse() {
    }

    public void toNextStep() {
        KeyboardUtils.hideKeyboard(getActivity());

        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            checkNetToast();
            return;
        }

        // A stale process stops here, before the core receives a password.
        if (!isTheSameProgress()) {
            Logger2.info(this, "cannot go next step, account process outdated!");
            return;
        }

        String newPassword = mEditText.getText().toString();

        // The password is stored in the core before submitting; onCreate reads it back from there
        // if this screen is built again.
        CoreManager2.getAccountCenterCore().setNewPassword(newPassword);
        CoreManager2.getAccountCenterCore().submitNewPassword();
        progressDialog.show();
    }

    private void updateErrorInfo(String errorTips) {
        mErrorTv.setText(errorTips);
        mErrorTv.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true and shows the code-unavailable tip once needReinputSMSCode is set; otherwise
     * returns false and leaves the tip untouched.
     */
    final boolean checkSMSCodeUsed() {
        if (needReinputSMSCode) {
            mErrorTv.setText(R.string.sms_code_not_available);
            mErrorTv.setVisibility(View.VISIBLE);
        } else {
            return false;
        }
        return true;
    }

    public boolean containInvalidChar(String pwd) {
        // Returns at the first char above the limit. "abc€" gives true because '€' is 8364, and an
        // empty string gives false.
        for (int i = 0, len = pwd.length(); i < len; i++) {
            char character = pwd.charAt(i);
            if (character > ASIIC_MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false unless the activity implements SameOneChecker and accepts the core's process
     * id; a null activity also gives false.
     */
    private boolean isTheSameProgress() {
        boolean samePro = false;
        if (SameOneChecker.class.isInstance(getActivity())) {
            SameOneChecker checker = (SameOneChecker) getActivity();
            samePro = checker.isSameOne(CoreManager2.getAccountCenterCore().getProcessId());
        }
        return samePro;
    }

    private boolean isTheSameProgress(long pro) {
        boolean samePro = false;
        if (SameOneChecker.class.isInstance(getActivity())) {
            SameOneChecker checker = (SameOneChecker) getActivity();
            samePro = checker.isSameOne(pro);
        }
        return samePro;
    }

    @Override
    public void onDoPWDModificationSuccess(String account) {
        Log.i("qqqqqqqqqqqq",
                "onDoPWDModificationSuccess " + account );
        progressDialog.hide();
        // Reports the "ReSetPasswordSucceed" event under the signed-in user id before showing the
        // dialog.
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ReSetPasswordSucceed");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        TextView textView = (TextView) inflater.inflate(R.layout.yyui_default_textview, null);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setText(R.string.set_password_successfully);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog dialog = builder.setTitle(R.string.dialog_account_tips_title)
                .setView(textView)
                .setPositiveButton(R.string.dialog_ok, new ModifyPwdExitDialogListener(ModifyPwdSetNewPasswordFragment.this))
                .create();
        dialog.show();
    }

    @Override
    public void onDoPWDModificationFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "onDoPWDModificationFail " + code.getErrorMsg() + account );
        progressDialog.hide();
        // Any failure marks the SMS code as used, so the button stays disabled and later edits
        // only show the code tip.
        needReinputSMSCode = true;

        String errorMsg;
        if (code.equals(IAccountCenterClient.RemoteError.ERR_PWD_NO_CHANGE)) {
            errorMsg = getString(R.string.cannot_set_same_password);
        } else {
            // Inserts the server's error message into the set_password_failed template.
            errorMsg = String.format(getString(R.string.set_password_failed), code.getErrorMsg());
        }
        updateErrorInfo(errorMsg);
        updateBtnDoneState();
    }

    @Override
    public void onPWDModificationSMSVerifyFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "onPWDModificationSMSVerifyFail " + code.getErrorMsg() + account );
        // A rejected code blocks this screen in the same way as a failed submit.
        needReinputSMSCode = true;
        progressDialog.hide();

        updateErrorInfo(getString(R.string.sms_code_not_available));
        updateBtnDoneState();
    }

    @Override
    public void onRequestPWDModificationSMSSuccess(String account) {
        // SMS request replies only concern the earlier screens, so they are only logged here.
        Log.i("qqqqqqqqqqqq",
                "onRequestPWDModificationSMSSuccess " + account );
        //ignore
    }

    @Override
    public void onRequestPWDModificationSMSFail(IAccountCenterClient.RemoteError code, String account) {
        Log.i("qqqqqqqqqqqq",
                "onRequestPWDModificationSMSFail " + account );
        //ignore
    }
}
