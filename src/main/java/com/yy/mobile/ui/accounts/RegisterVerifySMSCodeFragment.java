/*
 * SMS verification step of registration. It shows the stored phone number highlighted in the top
 * tip and accepts a 6-character code, which checkCorrectness stores in the account core before
 * asking the host activity to advance. The resend button's state is derived from the core's SMS
 * send time, measured on the elapsedRealtime clock, against the resend interval. A CountDownTimer
 * ticks out the remaining wait; it is rebuilt on every resume and cancelled on stop. None of the
 * registration result callbacks act on this page.
 */
package com.yy.mobile.ui.accounts;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.TextViewCallback;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.PhoneNumberHighlighter;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterClient;
import com.garvato.core.account.IAccountRegistrationClient;
import com.yy.mobile.ui.utils.SameOneChecker;

public class RegisterVerifySMSCodeFragment extends BaseFragment implements IAccountRegistrationClient {

    public static final String TAG = "com.yy.mobile.fragment.RegisterVerifySMSCodeFragment";

    private TextView tips;
    private EasyClearEditText set;
    private TextView warningText;
    Button btnResend;
    Button btnNext;
    /**
     * Whole countdown ticks left before a resend is allowed; 0 once it is allowed.
     */
    long leftCount;
    /**
     * At most one timer runs: it is cancelled before a new one is created and in onStop.
     */
    CountDownTimer countDownTimer;
    /**
     * Base label for the resend button; the formatted count of remaining ticks is appended while
     * waiting.
     */
    String strResend;
    private String strSend;

    private TextWatcher textWatcher = new VerifyCodeTextWatcher(this);

    private View.OnClickListener onBtnNextClickListener = new VerifyClickListener(this);

    private View.OnClickListener onBtnResendClickListener = new ResendClickListener(this);

    private TextView.OnEditorActionListener onEditorActionListener = new VerifyEditorActionListener(this);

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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        tips = null;
        if (set != null) {
            set.setOnClearListener(null);
            set.setOnEditorActionListener(null);
            set.removeTextChangedListener(textWatcher);
            set = null;
        }

        btnResend.setOnClickListener(null);
        btnResend = null;
        btnNext.setOnClickListener(null);
        btnNext= null;

        super.onDestroyView();
    }

    /**
     * Stopping the timer here is safe for the countdown, because handleUI recomputes the remaining
     * wait from the stored send time on the next resume.
     */
    @Override
    public void onStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903149, null);
        tips = (TextView) view.findViewById(2131231191);
        set = (EasyClearEditText) view.findViewById(2131231192);
        set.setOnClearListener(EasyClearEditText.createDefaultClearListener());
        set.addTextChangedListener(textWatcher);
        set.setOnEditorActionListener(onEditorActionListener);
        btnResend = (Button) view.findViewById(2131231193);
        btnResend.setOnClickListener(onBtnResendClickListener);
        btnNext = (Button) view.findViewById(2131231168);
        btnNext.setOnClickListener(onBtnNextClickListener);
        warningText = (TextView) view.findViewById(2131231190);

        // Labels are loaded once the view exists, since getString needs an attached fragment.
        strSend = getString(2131034373);
        strResend = getString(2131034374);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Exactly 6 characters are required, with no digit check. Example: "12345" shows the warning
     * and nothing is stored.
     */
    public void checkCorrectness() {
        if (set != null && set.getText().length() == 6) {
            CoreManager2.getAccountCenterCore().setSmsCode(set.getText().toString());
            if (TextViewCallback.class.isInstance(getActivity())) {
                ((TextViewCallback) getActivity()).next(null);
            } else {
                Logger2.i(this, "Container Activity not implements IEditorControllable");
            }
        } else {
            updateWarningText(getString(2131034360));
        }
    }

    @Override
    public void onRequestRegistrationSMSSuccess(String phoneNumber) {

    }

    @Override
    public void onRequestRegistrationSMSFail(IAccountCenterClient.RemoteError err, String phoneNumber) {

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

    private void resumeButtonSendState() {
        if (!isTheSameProgress()) {
            Logger2.i(this, "cannot resume button state, account process outdated!");
            return;
        }

        // The send time is subtracted from elapsedRealtime, so it must be recorded on the same
        // boot-relative millisecond clock. With a send time of 0, diff equals the uptime and
        // normally exceeds the interval.
        final long sendAt = CoreManager2.getAccountCenterCore().getSmsSendTime();
        final long noteAt = SystemClock.elapsedRealtime();
        long diff = noteAt - sendAt;

        if (diff >= CoreManager2.getAccountCenterCore().getResendInterval()) {
            btnResend.setEnabled(true);
            leftCount = 0;
            updateButtonSendInfo(strResend);
        } else {

            btnResend.setEnabled(false);
            // remaining wait time until resending is allowed
            diff = CoreManager2.getAccountCenterCore().getResendInterval() - diff;
            // Integer division truncates, so 45500 ms with a 1000 ms tick shows 45.
            leftCount = diff / CoreManager2.getAccountCenterCore().getCountDownInterval();
            updateButtonSendInfo(strResend + String.format(getString(2131034375), leftCount));

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = newCountDownTime(diff, CoreManager2.getAccountCenterCore().getCountDownInterval());
        }
    }

    /**
     * start returns the timer itself, so the caller receives the running instance and can cancel
     * it later.
     */
    final CountDownTimer newCountDownTime(long millisInFuture, long countDownInterval) {
        return new ResendCountDownTimer(this, millisInFuture, countDownInterval).start();
    }

    private void updateSmsCodeState() {
        if (isTheSameProgress()) {
            updateWarningText(null);
            btnNext.setEnabled(set != null && set.getText().length() == 6);
        } else {
            Logger2.i(this, "account model outdated!");
        }
    }

    /**
     * Posted through runOnUiThread so that timer ticks and other callers update the button on the
     * UI thread.
     */
    final void updateButtonSendInfo(final String info) {
        getActivity().runOnUiThread(new ResendTextRunnable(this, info));
    }

    private void updateTopTipsInfo(String info) {
        // The phone number is formatted into the tip string, and PhoneNumberHighlighter applies
        // the colour resource to it in the tips view.
        String content = getString(2131034359, info);

        PhoneNumberHighlighter.highlightPhoneNumber(getResources().getColor(2131165286), content, tips);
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

    /**
     * Does nothing for an outdated process. Lengths 1 to 5 leave Next's state as it was. An empty
     * field is refilled with the core's code only when a code exists and an SMS was sent.
     */
    private void handleUI() {
        if (isTheSameProgress()) {
            String phoneNumber = CoreManager2.getAccountCenterCore().getPhoneNumber();
            updateTopTipsInfo(phoneNumber);
            if (set != null) {
                set.clearFocus();
                set.requestFocus();
                KeyboardUtils.showKeyboardDelayed(getActivity(), set, 500);
                if (set.getText().length() == 6) btnNext.setEnabled(true);
                else if (set.getText().length() == 0) {
                    String code = CoreManager2.getAccountCenterCore().getSmsCode();
                    if (code != null && CoreManager2.getAccountCenterCore().getSmsSendTime() > 0) {
                        set.setText(code);
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setEnabled(false);
                    }
                }
            }
            // Run on every resume so the resend button and countdown match the time elapsed since
            // the last send.
            resumeButtonSendState();
        }
    }

    /**
     * Package-visible here, unlike the private copies in the other steps; false when the activity
     * is absent or not a SameOneChecker.
     */
    final boolean isTheSameProgress() {

        if (SameOneChecker.class.isInstance(getActivity())) {
            final SameOneChecker c = ((SameOneChecker) getActivity());
            return c.isSameOne(CoreManager2.getAccountCenterCore().getProcessSequence());
        }

        return false;
    }
}
