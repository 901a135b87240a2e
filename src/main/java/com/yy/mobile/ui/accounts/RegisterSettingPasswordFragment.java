/*
 * Password step of registration, driven by its own text watcher, editor action listener and Done
 * listener, each built with this fragment. reqDoRegister checks the network and process currency,
 * stores the typed password in the account core, and calls doRegistration. A local SUCCESS opens a
 * progress dialog with a 30 s timeout on the fragment's own Handler. The registration callbacks
 * then either show a toast and hand control to the host activity's done, or set
 * isVerifyErrorOccurred. That flag keeps Done disabled and replaces the tip text for as long as
 * the process is current.
 */
package com.yy.mobile.ui.accounts;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.SameOneChecker;
import com.yy.mobile.ui.utils.TextViewCallback;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.PasswordUtil;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.account.IAccountRegistrationClient;

public class RegisterSettingPasswordFragment extends BaseFragment implements IAccountRegistrationClient {

    public static final String TAG = "com.yy.mobile.fragment.RegisterSettingPasswordFragment";

    private EasyClearEditText set;
    private Button btnDone;
    TextView tips;

    private View.OnClickListener onBtnDoneClickListener = new RegisterDoneClickListener(this);

    private TextWatcher textWatcher = new RegisterPasswordWatcher(this);


    /**
     * Set by both failure callbacks and reset only in onCreateView, so an error persists across
     * pause and resume until the view is rebuilt.
     */
    private boolean isVerifyErrorOccurred = false;

    private TextView.OnEditorActionListener onEditorActonListener = new RegisterPasswordEditorActionListener(this);

    private DialogManager dialogManager = null;

    /**
     * Removes the timeout before hiding, so a stale timeout cannot run after the dialog is gone.
     */
    private void dismissProgressDialog() {
        handler.removeCallbacks(progressTimeoutTask);
        getDialogManager().hideDialog();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the timeout runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    private Runnable progressTimeoutTask = new SettingPasswordRunnable(this);

    /**
     * Dismissing first guarantees at most one progress dialog and one pending 30 s timeout, even
     * when success follows an earlier showProgressDialog.
     */
    private void showProgressDialog(int stringId) {
        dismissProgressDialog();
        DialogManager dialogManager = getDialogManager();
        getContext();
        dialogManager.showProgressDialogCancelable(getString(stringId), true);
        handler.removeCallbacks(progressTimeoutTask);
        handler.postDelayed(progressTimeoutTask, 30 * 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // The dialog and its timeout are dropped when the fragment stops, so neither outlives the
        // visible page.
        dismissProgressDialog();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (set != null) {
            set.setOnClearListener(null);
            set.removeTextChangedListener(textWatcher);
            set = null;
        }
        btnDone.setOnClickListener(null);
        btnDone = null;
        tips = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts without a verify error.
        isVerifyErrorOccurred = false;
        View view = inflater.inflate(2130903138, null);
        set = (EasyClearEditText) view.findViewById(2131231166);
        set.setOnEditorActionListener(onEditorActonListener);
        set.addTextChangedListener(textWatcher);
        set.setOnClearListener(EasyClearEditText.createDefaultClearListener());
        btnDone = (Button) view.findViewById(2131231168);
        btnDone.setOnClickListener(onBtnDoneClickListener);
        tips = (TextView) view.findViewById(2131231167);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestRegistrationSMSSuccess(String phoneNumber) {

    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError err, String phoneNumber) {

    }

    @Override
    public void onDoRegistrationSuccess(long uid, String credential, String account) {

        // On success: a long toast, a second progress dialog with another message, then
        // tryDoneRegistration hands control to the host activity.
        if (isVisible()) {
            Toast.makeText(getContext(), "注册成功", Toast.LENGTH_LONG).show();

            showProgressDialog(2131034271);
            tryDoneRegistration();
        }
    }

    @Override
    public void onDoRegistrationFail(IAccountCenterClient.RemoteError err, String phoneNumber) {

        if (isVisible()) {

            isVerifyErrorOccurred = true;
            dismissProgressDialog();

            // The server's error text is inserted into a string template. Done is then recomputed,
            // and it stays disabled because the flag was just set.
            final String detail = String.format(getString(2131034380), err.getErrorMsg());
            updateTips(detail);

            updateBtnDoneState();
        }

    }

    @Override
    public void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError err, String phoneNumber) {
        if (isVisible()) {
            isVerifyErrorOccurred = true;
            dismissProgressDialog();

            updateTipsFofVerifyFail();
            updateBtnDoneState();
        }
    }

    /**
     * Requires at least 8 characters and a pass from PasswordUtil; there is no upper length limit
     * here. Example: "abc12345" passes the length check, "abc1234" does not.
     */
    private boolean isCorrect() {
        return set != null && set.getText().length() >= 8 && !PasswordUtil.isInvalidPassword(set.getText());
    }

    /**
     * For a current process, an empty field is refilled with the password stored in the core,
     * which keeps the entry when returning to this step. Tips and the Done button are then
     * recomputed from the field's text.
     */
    private void handleUI() {
        if (!isTheSameProgress()) {
            Logger2.i(this, "account process outdated!");
            return;
        }
        if (set != null) {
            set.clearFocus();
            set.requestFocus();
            KeyboardUtils.showKeyboardDelayed(getActivity(), set, 500);
            if (set.getText().length() == 0) {
                String password = CoreManager2.getAccountCenterCore().getPassword();
                if (password != null) {
                    set.setText(password);
                } else {
                    updateBtnDoneState();
                }
            }

            this.checkTextAndUpdateTips(set.getEditableText());
            updateBtnDoneState();
        }
    }

    /**
     * A verify error blocks Done only while the process is current. For an outdated process the
     * button follows isCorrect alone.
     */
    final void updateBtnDoneState() {
        if (isTheSameProgress() && isVerifyErrorOccurred) {
            btnDone.setEnabled(false);
        } else {
            if (isCorrect()) {
                btnDone.setEnabled(true);
            } else {
                btnDone.setEnabled(false);
            }
        }
    }

    private void tryDoneRegistration() {
        if (isTheSameProgress()) {
            if (TextViewCallback.class.isInstance(getActivity())) {
                ((TextViewCallback) getActivity()).done(null);
            } else {
                Logger2.i(this, "container activity not implements IEditorControllable.");
            }
        } else {
            Logger2.i(this, "fail done registration, account process outdated!");
        }
    }

    /**
     * Tips by length: 0 clears, 1 to 7 gives the short tip, 8 to 20 is checked by PasswordUtil.
     * Lengths over 20 match neither branch and leave the tip unchanged. A current-process verify
     * error overrides all of these as the last step.
     */
    final void checkTextAndUpdateTips(Editable editable) {
        if (editable.length() == 0) {
            updateTips(null);
        } else {
            if (editable.length() < 8) {
                updateTips(getString(2131034363));
            } else if (editable.length() >= 8 && editable.length() <= 20) {
                if (PasswordUtil.isInvalidPassword(editable.toString())) {
                    updateTips(getString(2131034365));
                } else {
                    updateTips(null);
                }
            }

            if (isTheSameProgress() && isVerifyErrorOccurred) {
                updateTips(getString(2131034275));
            }
        }
    }

    /**
     * Updates go through runOnUiThread, which runs at once on the UI thread and otherwise posts,
     * so this may be called from callbacks on other threads.
     */
    final void updateTips(final CharSequence c) {
        getActivity().runOnUiThread(new RegisterTipsUpdateTask(this, c));
    }

    private void updateTipsFofVerifyFail() {
        String info = getString(2131034275);
        updateWarningTips(info);
    }

    private void updateWarningTips(String msg) {
        updateTips(msg);
    }

    /**
     * The password is stored in the core before doRegistration, which takes no arguments. SUCCESS
     * only means the request was sent; the outcome arrives through the registration callbacks.
     * INVALID_SMS_CODE and INVALID_PASSWORD update the tips, and other codes are only logged.
     */
    final void reqDoRegister() {
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            checkNetToast();
            return;
        }
        if (!isTheSameProgress()) {
            Logger2.i(this, "cannot do register,account process outdated!");
            return;
        }
        if (set != null) {

            final String pwd = set.getText().toString();
            CoreManager2.getAccountCenterCore().setPassword(pwd);
            IAccountCenterCore.LocalError tag = CoreManager2.getAccountCenterCore().doRegistration();
            if (tag == IAccountCenterCore.LocalError.SUCCESS) {
                showProgressDialog(2131034268);
            } else if (tag == IAccountCenterCore.LocalError.INVALID_SMS_CODE) {
                updateTipsFofVerifyFail();
            } else if (tag == IAccountCenterCore.LocalError.INVALID_PASSWORD) {
                if (set != null)
                    checkTextAndUpdateTips(set.getEditableText());
            }

            Logger2.e(this, "ui do register. " + tag.toString());
        }
    }

    /**
     * Same process-currency check as the other registration steps; false when the activity is
     * absent or not a SameOneChecker.
     */
    private boolean isTheSameProgress() {

        if (SameOneChecker.class.isInstance(getActivity())) {
            final SameOneChecker c = ((SameOneChecker) getActivity());
            return c.isSameOne(CoreManager2.getAccountCenterCore().getProcessSequence());
        }

        return false;
    }

    private boolean isTheSameProgress(long sequence) {
        if (SameOneChecker.class.isInstance(getActivity())) {
            final SameOneChecker c = ((SameOneChecker) getActivity());
            return c.isSameOne(sequence);
        }

        return false;
    }
}
