/*
 * First step of phone registration: the user types a phone number, which must be exactly 11
 * characters, and taps Next or the keyboard action. tryGotoNextStep checks the network and whether
 * the account process is still current, then stores the number in the account core. If the number
 * is already registered, it offers a login dialog. If a code was already sent, it advances
 * directly. Otherwise it shows a cancelable progress dialog with a 30 s timeout and requests an
 * SMS. The SMS callbacks hide the progress and either advance the host activity or show a warning.
 */
package com.yy.mobile.ui.accounts;

import android.os.Bundle;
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
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.account.IAccountRegistrationClient;
import com.garvato.core.auth.IAuthCore;

public class RegisterReqSMSCodeFragment extends BaseFragment implements IAccountRegistrationClient {

    public static final String TAG = "com.yy.mobile.fragment.RegisterReqSMSCodeFragment";

    EasyClearEditText set;
    Button btnNext;
    private TextView warningText;

    /**
     * Each listener is built once with this fragment, so the same instances are attached in
     * onCreateView and detached in onDestroyView across view recreations.
     */
    private TextWatcher textWatcher = new RegisterSmsCodeWatcher(this);
    private View.OnClickListener onBtnNextClickListener = new RegisterNextStepClickListener(this);
    private TextView.OnEditorActionListener onEditorActionListener = new RegisterEditorActionListener(this);

    private DialogManager dialogManager = null;

    /**
     * Set to true in tryGotoNextStep when the typed number differs from the one stored in the
     * core, and cleared in checkCorrectness once the number passes isCorrect.
     */
    private boolean isPhoneNumberUpdated = false;

    /**
     * Posted 30 s after the progress dialog appears and removed whenever the progress is hidden or
     * shown again.
     */
    private Runnable processProgressTimeoutTask = new RegisterDelayedCheckTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // handleUI runs before super.onResume, so focus, keyboard and button state are set up
        // before the base class resumes.
        handleUI();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        // The view may never have been created, so the field can be null here. btnNext is not
        // guarded the same way.
        if (set != null) {
            set.setOnClearListener(null);
            set.setOnEditorActionListener(null);
            set.addTextChangedListener(textWatcher);
            set = null;
        }
        btnNext.setOnClickListener(null);
        btnNext = null;
        warningText = null;

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout is not attached to container; the fragment
        // framework adds the returned view itself.
        View view = inflater.inflate(2130903148, null);
        set = (EasyClearEditText) view.findViewById(2131231189);
        set.setOnClearListener(EasyClearEditText.createDefaultClearListener());
        set.setOnEditorActionListener(onEditorActionListener);
        set.addTextChangedListener(textWatcher);
        set.requestFocus();
        btnNext = (Button) view.findViewById(2131231168);
        btnNext.setOnClickListener(onBtnNextClickListener);
        warningText = (TextView) view.findViewById(2131231190);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the number is valid, clears any warning and asks the host activity for the next step.
     * Example: a 10-character entry fails isCorrect and shows the warning string instead.
     */
    public void checkCorrectness() {
        if (isCorrect()) {
            if (isPhoneNumberUpdated) {
                isPhoneNumberUpdated = false;
            }

            if (warningText.getVisibility() != View.GONE) {
                warningText.setVisibility(View.GONE);
            }
            // The host activity must implement TextViewCallback to advance; otherwise the request
            // is only logged and the page stays put.
            if (TextViewCallback.class.isInstance(getActivity())) {
                ((TextViewCallback) getActivity()).next(null);
            } else {
                Logger2.i(this, "Container Activity not implements IEditorControllable");
            }
        } else {
            updateWarningText(getString(2131034362));
        }
    }

    @Override
    public void onRequestRegistrationSMSSuccess(String phoneNumber) {
        // Results that arrive while the fragment is not visible are ignored entirely, including
        // hiding the progress dialog.
        if (isVisible()) {
            hideProcessProgress();
            checkCorrectness();
        }
    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError err, String phoneNumber) {
        if (isVisible()) {
            hideProcessProgress();

            // An already-registered number leads to the login offer. Any other remote error
            // re-enables Next, which tryGotoNextStep disabled when sending, and shows the server
            // message.
            if (err == IAccountCenterClient.RemoteError.ERR_REGISTERED) {
                popupLoginTips();
            } else {
                btnNext.setEnabled(true);
                updateWarningText("Error:" + err.getErrorMsg());
            }
        }

    }

    @Override
    public void onDoRegistrationSuccess(long uid, String credential, String account) {

    }

    @Override
    public void onDoRegistrationFail(IAccountCenterClient.RemoteError err, String phoneNumber) {

    }

    @Override
    public void onRegistrationSMSVerifyFail(IAccountCenterClient.RemoteError err, String phoneNumber) {

    }

    @Override
    public void onLoginSucceed(long accountId) {
        super.onLoginSucceed(accountId);
        hideProcessProgress();

    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
        super.onLoginFail(error, type);
        hideProcessProgress();

    }

    /**
     * Passing null hides the warning. A non-null message is written only when the view was not
     * already visible.
     */
    final void updateWarningText(String msg) {
        if (msg == null) {
            warningText.setVisibility(View.GONE);
            return;
        }
        if (warningText.getVisibility() != View.VISIBLE) {
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(msg);
        }
    }

    final boolean isCorrect() {
        // Only the length is checked, so any 11-character text passes and any other length fails,
        // including an empty field.
        return set != null && set.getText().length() == 11;
    }

    /**
     * Re-entering the page, for example coming back from the verify step, refills the field from
     * the core. This happens only when the core holds a number and a code was already sent,
     * meaning a send time above 0.
     */
    private void handleUI() {
        if (set != null) {
            set.requestFocus();
            KeyboardUtils.showKeyboardDelayed(getActivity(), set, 500);
            // Nothing is changed for an outdated process. The fragment then keeps whatever button
            // state it had.
            if (isTheSameProgress()) {
                if (isCorrect()) {
                    btnNext.setEnabled(true);
                } else {
                    String phoneNumber = CoreManager2.getAccountCenterCore().getPhoneNumber();
                    if (phoneNumber != null && CoreManager2.getAccountCenterCore().getSmsSendTime() > 0) {
                        set.setText(phoneNumber);
                        if (isCorrect()) {
                            btnNext.setEnabled(true);
                        }
                    } else {
                        btnNext.setEnabled(false);
                    }
                }
            } else {
                Logger2.i(this, "account process outdated!");
            }
        }
    }

    /**
     * The typed number is formatted into the dialog text, and RegisterWarningListener handles the
     * user's choice. An invalid number gets a long toast instead.
     */
    private void popupLoginTips() {
        if (isCorrect()) {
            String phone = set.getEditableText().toString();
            String tips = String.format(getString(2131034383), phone);
            getDialogManager().showCustomConfirmDialog(tips, getString(2131034384), getString(2131034115), true, new RegisterWarningListener(this));
        } else {
            Toast.makeText(getActivity(), getString(2131034248), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The order matters: keyboard hidden, then network checked, then process currency checked, and
     * only then is the core mutated or a request sent.
     */
    final void tryGotoNextStep() {
        KeyboardUtils.hideKeyboard(getActivity());
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            NetworkUtils2.showNetworkUnavailableToast(getActivity());
            return;
        }

        if (!isTheSameProgress()) {
            Logger2.i(this, "cannot go next step, account process outdated!");
            return;
        }

        // requestRegistrationSms and isPhoneRegistered take no arguments, so the typed number must
        // be in the core before the branches below run.
        if (set != null && !set.getText().toString().equals(CoreManager2.getAccountCenterCore().getPhoneNumber())) {
            CoreManager2.getAccountCenterCore().setPhoneNumber(set.getText().toString());
            isPhoneNumberUpdated = true;
        }

        if (CoreManager2.getAccountCenterCore().isPhoneRegistered()) {
            popupLoginTips();
        } else if (CoreManager2.getAccountCenterCore().getSmsSendTime() > 0) {
            checkCorrectness();
        } else {
            // The progress dialog is shown before the request and Next is disabled after it. The
            // success callback hides the progress, and the failure callback also re-enables Next.
            showProcessProgress();
            reqSmsCode();
            btnNext.setEnabled(false);
        }
    }

    /**
     * Sends nothing for an outdated process or a number that fails isCorrect. Only
     * INVALID_PHONE_NUMBER and INVALID_SMS_TEMPLATE produce a visible warning; other non-success
     * codes are only logged.
     */
    private void reqSmsCode() {
        if (!isTheSameProgress()) {
            Logger2.i(this, "cannot send sms code req, account process outdated!");
            return;
        }
        if (isCorrect()) {
            IAccountCenterCore.LocalError tag = CoreManager2.getAccountCenterCore().requestRegistrationSms();
            if (tag != IAccountCenterCore.LocalError.SUCCESS) {
                if (tag == IAccountCenterCore.LocalError.INVALID_PHONE_NUMBER) {
                    final String info = getString(2131034278);
                    updateWarningText(info);
                } else if (tag == IAccountCenterCore.LocalError.INVALID_SMS_TEMPLATE) {
                    String info = getString(2131034379);
                    updateWarningText(info);
                }
            }

            Logger2.e(this, "ui do req sms code for register. " + tag.toString());

        }
    }

    /**
     * Compares the core's current process sequence with the host activity's. It returns false when
     * the activity is absent or does not implement SameOneChecker, because Class.isInstance(null)
     * is false.
     */
    private boolean isTheSameProgress() {

        if (SameOneChecker.class.isInstance(getActivity())) {
            final SameOneChecker c = ((SameOneChecker) getActivity());
            return c.isSameOne(CoreManager2.getAccountCenterCore().getProcessSequence());
        }

        return false;
    }

    /**
     * Same check against a sequence supplied by the caller instead of the core's current one.
     */
    private boolean isTheSameProgress(long sequence) {
        if (SameOneChecker.class.isInstance(getActivity())) {
            final SameOneChecker c = ((SameOneChecker) getActivity());
            return c.isSameOne(sequence);
        }

        return false;
    }

    /**
     * Removing the pending timeout before posting means repeated calls leave exactly one timeout,
     * restarted at 30 s from the latest call.
     */
    private void showProcessProgress() {
        DialogManager dialogManager = getDialogManager();
        getContext();
        dialogManager.showProgressDialogCancelable(getString(2131034400), true);
        getHandler().removeCallbacks(processProgressTimeoutTask);
        getHandler().postDelayed(processProgressTimeoutTask, 30 * 1000);
    }

    /**
     * The timeout is removed first, so it cannot fire after the dialog is already gone.
     */
    private void hideProcessProgress() {
        getHandler().removeCallbacks(processProgressTimeoutTask);
        getDialogManager().hideDialog();
    }

}
