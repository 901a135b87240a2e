/*
 * Builds the top-up screen's view tree from a layout and holds its widgets, and the owning
 * activity drives it through setters. The back button, the confirm button, the pay-way row and the
 * custom amount field each get a listener built around this view. updateInputVisibility shows the
 * custom amount row only when the spinner is collapsed and unlocked and its last item is selected.
 * validateCustomInput checks the typed amount against a cap chosen by the pay-way label currently
 * shown.
 */
package com.yy.mobile.ui.pay;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.WebStyleSpinner;

public final class YYPayStoreView {

    // UI components
    private SimpleTitleBar titleBar;
    private TextView confirmButton;
    private TextView accountNameView;
    private TextView amountView;

    private View spinnerRow;
    private WebStyleSpinner productSpinner;

    // 选择框的最后一个选项, 点击后使用自定义输入的流程。
    private View customInputRow;
    private EditText customAmountInput;
    private TextView payWayView;
    private RelativeLayout payWayLayout;

    /**
     * Stored by setClickListener for the confirm button's delegating listener to use.
     */
    View.OnClickListener clickListener = null;
    Activity activity;

    View rootView;

    /**
     * Set for SMS payment; while true the custom input row is never shown.
     */
    private boolean spinnerLocked = false;

    /**
     * Call this after the selection, the lock or the spinner's expansion changes, because
     * visibility is not updated on its own.
     */
    public final void updateInputVisibility() {
        if (productSpinner.isExpanded()) {
            setCustomInputVisible(false);
        } else if(spinnerLocked){
            setCustomInputVisible(false);
        }
        else {
            // The last item is the custom-amount entry the activity appends, so selecting it
            // reveals the input row.
            boolean isLastItemSelected = productSpinner.isLastItemSelected();
            setCustomInputVisible(isLastItemSelected);
        }
    }

    public final WebStyleSpinner getProductSpinner() {
        return this.productSpinner;
    }



    public YYPayStoreView(Activity activity) {
        this.activity = activity;


        rootView = LayoutInflater.from(this.activity).inflate(
                R.layout.activity_pay_store_main, null);

        titleBar = (SimpleTitleBar)rootView.findViewById(R.id.title_bar);
        titleBar.setTitle(this.activity.getString(R.string.pay_title));
        titleBar.setLeftButton(R.drawable.ic_nav_back,
                new CloseStoreListener(this));
        titleBar.setCenterLayout(R.layout.title_right_button);
        titleBar.getCenterView().setVisibility(View.VISIBLE);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm);
        confirmButton.setText(this.activity.getString(R.string.pay_btn_next));

        // Assign click events.
        confirmButton.setOnClickListener(new DelegatingClickListener(this));

        // Assign text views, labels and control effects.
        TextView label = null;

        accountNameView = (TextView) rootView.findViewById(R.id.row_accountName).findViewById(
                R.id.value);
        label = (TextView) rootView.findViewById(R.id.row_accountName).findViewById(
                R.id.name);
        label.setText(R.string.pay_aiomount_name);

        amountView = (TextView) rootView.findViewById(R.id.row_ybAmount).findViewById(
                R.id.value);
        label = (TextView) rootView.findViewById(R.id.row_ybAmount).findViewById(R.id.name);
        label.setText(R.string.pay_aiomount_yb);

        spinnerRow = rootView.findViewById(R.id.row_productId);
        productSpinner = (WebStyleSpinner) rootView.findViewById(R.id.productSpinner);

        customInputRow = rootView.findViewById(R.id.row_customProductId);
        customAmountInput = (EditText) rootView.findViewById(R.id.customAmount);
        // The phone input type brings up a numeric keypad for the amount.
        customAmountInput.setInputType(InputType.TYPE_CLASS_PHONE);

        customAmountInput.setOnKeyListener(new HideKeyboardOnEnterListener(this));

        payWayView = (TextView) rootView.findViewById(R.id.payWay);
        payWayLayout = (RelativeLayout) rootView.findViewById(R.id.row_payWay);
        payWayLayout.setOnClickListener(new OpenPayWayListener(this));
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setAccountName(String text) {
        if (text != null) {
            accountNameView.setText(text);
        }
    }

    public final void setAmountText(String amount) {
        // Null or empty text is ignored, so the previous value stays on screen.
        if (amount != null && amount.length() > 0) {
            String yV = String.format(activity.getResources().getString(
                    R.string.pay_type), amount);
            // Text starting with a character below 0x4e00, such as a digit, is wrapped in the
            // pay_type format: "12.5" is shown through that format string. Other text is shown
            // unchanged.
            if (amount.charAt(0) < 0x4e00) {
                amount = yV;
            }
            amountView.setText(amount);
        }
    }

    public final void setSpinnerVisible(boolean isShow) {
        int isVisible = isShow ? View.VISIBLE : View.GONE;
        // Hides the whole row as well as the spinner itself, and GONE removes both from the
        // layout.
        spinnerRow.setVisibility(isVisible);
        productSpinner.setVisibility(isVisible);
    }

    private void setCustomInputVisible(boolean flag) {
        int isVisible = flag ? View.VISIBLE : View.GONE;
        customInputRow.setVisibility(isVisible);
    }

    /**
     * Throws NumberFormatException on empty or non-numeric text, so run validateCustomInput first.
     */
    public final double getCustomAmount() {
        String value = customAmountInput.getText().toString();
        return Double.valueOf(value);
    }

    public final String getCustomAmountText() {
        return customAmountInput.getText().toString();
    }

    public final CustomInputVerifyCode validateCustomInput() {
        try {
            if (customAmountInput.getText() == null) {
                return CustomInputVerifyCode.NULL;
            } else {
                // Surrounding spaces are trimmed here, but getCustomAmount and getCustomAmountText
                // read the untrimmed text.
                String check = customAmountInput.getText().toString().trim();
                if (check.length() == 0) {
                    return CustomInputVerifyCode.NULL;
                } else {
                    // Only whole numbers parse; "10.5" throws, and the catch below turns that into
                    // INVALID_UNKNOW.
                    int checkCount = Integer.valueOf(check);
                    if (checkCount <= 0) {
                        return CustomInputVerifyCode.INVALID_UNDERSIZE;
                    } else {

                        // The upper limit depends on the shown pay-way label: 2000 for ali_runat,
                        // 5000 for ali_client and 500 for any other label, so 3000 is valid only
                        // with ali_client.
                        if(payWayView.getText().toString().trim().equals(activity.getString(R.string.pay_way_ali_runat))){
                            if(checkCount > 2000){
                                return CustomInputVerifyCode.INVALID_OVERSIZE;
                            }
                        }else if(payWayView.getText().toString().trim().equals(activity.getString(R.string.pay_way_ali_client))){
                            if(checkCount > 5000){
                                return CustomInputVerifyCode.INVALID_OVERSIZE;
                            }
                        }else{
                            if(checkCount > 500){
                                return CustomInputVerifyCode.INVALID_OVERSIZE;
                            }
                        }
                        return CustomInputVerifyCode.VALID;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return CustomInputVerifyCode.INVALID_UNKNOW;
        }
    }

    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final void setConfirmEnabled(boolean isEnable){
        confirmButton.setEnabled(isEnable);
    }

    public final void setSpinnerLocked(boolean isLock){
        spinnerLocked = isLock;
    }

    public final void setPayWayText(String text){
        payWayView.setText(text);
    }

    public enum CustomInputVerifyCode {
        VALID, NULL, INVALID_UNKNOW, INVALID_OVERSIZE, INVALID_UNDERSIZE;
    }
}
