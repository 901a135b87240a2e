/*
 * Shows one dialog at a time for an Activity and keeps it in the package-visible dialog field,
 * which the click listeners read to close whatever dialog is current. Most show methods first
 * dismiss a showing dialog, then build a fresh one from the shared AlertDialog.Builder, or create
 * an ItemListDialog, AlertItemListDialog or ActionSheetDialog. They apply the cancel settings and
 * call show() before filling the window, because an AlertDialog installs its own layout when first
 * shown, which would replace content set earlier. The cancel setters only affect dialogs shown
 * afterwards.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;

import java.util.List;

public final class DialogManager {
    private AlertDialog.Builder builder;
    /**
     * Read by the three list dialogs and by showProgressDialog; the message and confirm dialogs
     * take an argument instead, and the tip and password dialogs use a fixed false.
     */
    private boolean cancelable = true;
    /**
     * Applied by the list, message, tip and progress dialogs. showCustomConfirmDialog uses its
     * cancelable argument for touch-outside instead, and the popup, picture and password dialogs
     * don't set it.
     */
    private boolean cancelableOnTouchOutside = true;
    private Context context;
    /**
     * Package-visible so the click listeners can close it. It is never null after construction,
     * because every replacement assigns a new instance.
     */
    Dialog dialog;
    private boolean pending = false;
    /**
     * When true (the default), showProgressDialogCancelable builds a new dialog on each call.
     * After disableReuse it reuses the current dialog object instead, whatever that was last used
     * for.
     */
    private boolean reuseDialog = true;
    private int style = 0;

    /**
     * The context must be an Activity, because dismissSafely and showPasswordDialog cast it.
     */
    public DialogManager(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        // An initial dialog exists from the start, so the show methods can call isShowing on it
        // without a null check.
        this.dialog = this.builder.create();
    }

    public final void dismissSafely() {
        // Only dismiss while the hosting activity is still alive.
        boolean canDismiss = false;
        if (this.context == null) {
            Logger2.warn(this, "Fragment " + this + " not attached to Activity");
        } else if (((Activity) this.context).isFinishing()) {
            Logger2.warn(this, "activity is finishing");
        } else if (Build.VERSION.SDK_INT >= 17 && ((Activity) this.context).isDestroyed()) {
            Logger2.warn(this, "activity is isDestroyed");
        } else {
            canDismiss = true;
        }
        if (canDismiss && this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final boolean isShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    /**
     * Stores the flag only; a dialog that is already showing keeps its setting.
     */
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
    }

    /**
     * Alias of setCanceledOnTouchOutside; like it, this takes effect only for dialogs shown later.
     */
    public final void setCanceledOnClickOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Unlike dismissSafely, this skips the activity-state checks and only tests whether the dialog
     * is showing.
     */
    public final void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * With safely set, the dialog is dismissed only while the hosting activity is alive (see
     * dismissSafely).
     */
    public final void dismissDialog(boolean safely) {
        if (safely) {
            dismissSafely();
        } else {
            dismissDialog();
        }
    }

    /** A message with one OK button. */
    public final void showOkDialog(String message, boolean cancelable, ActionCallback actionCallback) {
        showMessageDialog(message, cancelable, actionCallback);
    }

    /** A message with OK (negative) and cancel (positive) buttons, as showConfirmDialog. */
    public final void showOkDialog(String message, boolean cancelable, ConfirmCallback confirmCallback) {
        showConfirmDialog(message, cancelable, confirmCallback);
    }

    public final void showOkCancelDialog(String message, boolean cancelable, ConfirmCallback confirmCallback) {
        showConfirmDialog(message, cancelable, confirmCallback);
    }

    /** The OK label's button calls onNegative, where the app's callbacks act; cancel calls onPositive. */
    public final void showOkCancelDialog(String message, String okLabel, String cancelLabel, boolean cancelable, ConfirmCallback confirmCallback) {
        // The labels are swapped here: cancelLabel is passed as positiveLabel and okLabel as
        // negativeLabel.
        showCustomConfirmDialog(message, cancelLabel, okLabel, cancelable, confirmCallback);
    }

    /** A confirm dialog with a title above the message; the OK label's button calls onNegative. */
    public final void showConfirmDialog(String title, String message, String okLabel, boolean cancelable, ConfirmCallback confirmCallback) {
        // Builds the confirm dialog first, then looks up the title view in that confirm layout and
        // makes it visible. The cancel label is the same fixed literal that showConfirmDialog uses
        // for its positive button.
        showCustomConfirmDialog(message, "取消", okLabel, cancelable, confirmCallback);
        TextView titleView = (TextView) this.dialog.getWindow().findViewById(2131231268);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /** A list dialog without a cancel row. */
    public final void showListDialog(String title, List<DialogItem> items) {
        showListDialog(title, items, (String) null);
    }

    /**
     * This method and showItemDialog are aliases of the three-argument showListDialog.
     */
    public final void showOptionsDialog(String title, List<DialogItem> items, String cancel) {
        showListDialog(title, items, cancel);
    }

    public final void showItemDialog(String title, List<DialogItem> items, String cancel) {
        showListDialog(title, items, cancel);
    }

    /**
     * Alias of showPopup.
     */
    public final void show(ActionSheetListener listener) {
        showPopup(listener);
    }

    public final void showMessageDialog(String message, boolean cancelable, ActionCallback actionCallback) {
        // Plain text, with no link handling.
        showMessageDialogWithLinks(message, cancelable, actionCallback, false);
    }

    /**
     * The old dialog is dismissed before it is replaced.
     */
    public final void showMessageDialogWithLinks(String message, boolean cancelable, ActionCallback actionCallback, boolean b_url) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // A fresh dialog from the shared builder, so content set below doesn't carry over from an
        // earlier dialog.
        this.dialog = this.builder.create();
        this.dialog.setCancelable(cancelable);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(2130903236);
        TextView messageView = (TextView) window.findViewById(2131231505);
        if (b_url) {
            // Html.fromHtml turns anchor tags into URLSpans, and LinkMovementMethod makes them
            // respond to taps.
            messageView.setText(Html.fromHtml(message));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = messageView.getText();
            // Only a Spannable result is rewritten; any other text keeps the spans it has.
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) messageView.getText();
                URLSpan[] urls = (URLSpan[]) sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // clearSpans drops every span from the copy, including formatting, so only the
                // replacement link spans remain.
                style.clearSpans();
                // Replace the plain URL spans with spans that handle channel and web links.
                for (URLSpan urlSpan : urls) {
                    // Each new span covers the same range as the URLSpan it replaces: a link over
                    // characters 6 to 10 gets a UrlClickableSpan over 6 to 10.
                    style.setSpan(new UrlClickableSpan(this.context, urlSpan.getURL()), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 34);
                }
                messageView.setText(style);
            }
        } else {
            messageView.setText(message);
        }
        ((TextView) window.findViewById(2131231230)).setOnClickListener(new ActionClickListener(this, actionCallback));
    }

    public final void showListDialog(String title, List<DialogItem> items, String cancel) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The String label is wrapped in a DialogItem with no callback, so the cancel row only
        // dismisses. A null or empty label leaves the row not made visible.
        this.dialog = new ItemListDialog(this.context, title, items, cancel);
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
    }

    /**
     * Takes a whole DialogItem for the cancel row, so tapping that row also runs the item's
     * callback before dismissing.
     */
    public final void showListDialogWithCancel(String title, List<DialogItem> items, DialogItem cancel) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = new ItemListDialog(this.context, title, items, cancel);
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
    }

    public final void showAlertListDialog(String title, List<DialogItem> items) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // AlertItemListDialog already calls show() in its own constructor, so the cancel settings
        // below are applied after that first show.
        this.dialog = new AlertItemListDialog(this.context, title, items);
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
    }

    public final void showPopup(ActionSheetListener listener) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The ActionSheetDialog gets none of this manager's cancel settings.
        this.dialog = new ActionSheetDialog(this.context, listener);
        this.dialog.show();
    }

    public final void showTipDialog(String message) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The tip's button, wired to DismissClickListener, only dismisses; no callback is run.
        this.dialog = this.builder.create();
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(2130903243);
        ((TextView) window.findViewById(2131231505)).setText(message);
        ((TextView) window.findViewById(2131231230)).setOnClickListener(new DismissClickListener(this));
    }

    public final void showPictureSendDialog(String title, String send, String cancel, int type, Bitmap imageBitmap, SendCallback sendCallback) {
        // No new dialog is built here. The current one is hidden if it is showing, then shown
        // again with its window content replaced, so whatever dialog was last shown carries this
        // layout.
        if (this.dialog.isShowing()) {
            this.dialog.hide();
        }
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(2130903242);
        TextView titleView = (TextView) window.findViewById(2131231520);
        EditText commentText = (EditText) window.findViewById(2131231525);
        TextView promptText = (TextView) window.findViewById(2131231526);
        RecycleImageView pic = (RecycleImageView) window.findViewById(2131231523);
        TextView sendPicture = (TextView) window.findViewById(2131231524);
        TextView sendText = (TextView) window.findViewById(2131231528);
        TextView cancelText = (TextView) window.findViewById(2131231229);
        window.clearFlags(131072);
        window.setSoftInputMode(5);
        titleView.setText(title);
        cancelText.setText(cancel);
        sendText.setText(send);
        // The prompt shows only for a non-zero type while the stored flag is unset.
        boolean picNullSend = PreferenceHelper.getInstance().getBoolean("key_pic_null_send", false);
        if (type != 0 && !picNullSend) {
            promptText.setVisibility(View.VISIBLE);
        } else {
            // With type 1 and the flag stored as true, the prompt is hidden and the flag is reset
            // to false, so the next call with type 1 shows the prompt.
            PreferenceHelper.getInstance().putBoolean("key_pic_null_send", false);
            promptText.setVisibility(View.GONE);
        }
        pic.setImageBitmap(imageBitmap);
        // The send-picture and send-text buttons pass the dialog to the callback without
        // dismissing it, leaving the close to the SendCallback; only cancel dismisses.
        sendPicture.setOnClickListener(new SendPictureClickListener(this, sendCallback));
        sendText.setOnClickListener(new SendTextClickListener(this, sendCallback, commentText));
        cancelText.setOnClickListener(new CancelSendClickListener(this, sendCallback));
    }

    public final void showConfirmDialog(String message, boolean cancelable, ConfirmCallback confirmCallback) {
        showCustomConfirmDialog(message, "取消", "确定", cancelable, confirmCallback);
    }

    public final void showCustomConfirmDialog(String message, String positiveLabel, String negativeLabel, boolean cancelable, ConfirmCallback confirmCallback) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = this.builder.create();
        this.dialog.setCancelable(cancelable);
        // Touch-outside here follows the cancelable argument, not the cancelableOnTouchOutside
        // field.
        this.dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(2130903235);
        ((TextView) window.findViewById(2131231503)).setText(message);
        // The positive label's button is wired to onPositive and the negative label's button to
        // onNegative; both listeners dismiss afterwards.
        TextView positive = (TextView) window.findViewById(2131231230);
        positive.setText(positiveLabel);
        positive.setOnClickListener(new PositiveClickListener(this, confirmCallback));
        TextView negative = (TextView) window.findViewById(2131231229);
        negative.setText(negativeLabel);
        negative.setOnClickListener(new NegativeClickListener(this, confirmCallback));
    }

    /**
     * One-way: nothing sets reuseDialog back to true.
     */
    public final void disableReuse() {
        this.reuseDialog = false;
    }

    public final void showProgressDialog(String message) {
        // Uses the manager's cancelable field.
        showProgressDialogCancelable(message, this.cancelable);
    }

    public final void showProgressDialogCancelable(String message, boolean cancelable) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // With reuse disabled, the current dialog object keeps its identity and gets its content
        // replaced, even if it was a list or confirm dialog from an earlier call.
        if (this.reuseDialog) {
            this.dialog = this.builder.create();
        }
        this.dialog.setCancelable(cancelable);
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        this.dialog.show();
        // Here setContentView and findViewById go through the Dialog itself rather than its
        // window, after show().
        this.dialog.setContentView(2130903252);
        ((TextView) this.dialog.findViewById(2131231543)).setText(message);
    }

    public final void hideDialog() {
        if (this.dialog != null) {
            // hide() keeps the dialog object for a later show(), unlike dismiss().
            this.dialog.hide();
        }
    }

    public final void showPasswordDialog(InputCallback inputCallback) {
        String title = this.context.getString(2131034722);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = this.builder.create();
        // With cancelable false, back and outside touches don't close it; the submit and cancel
        // buttons close it through dismissSafely.
        this.dialog.setCancelable(false);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setContentView(2130903220);
        window.clearFlags(131072);
        window.setSoftInputMode(4);
        ((TextView) window.findViewById(2131231268)).setText(title);
        EditText resultEdit = (EditText) window.findViewById(2131231461);
        // The keyboard is requested for the input field through KeyboardUtils after a delay of
        // 200; this cast requires an Activity context.
        KeyboardUtils.showSoftInputDelayed((Activity) this.context, resultEdit, 200L);
        // Submit hands the field's untrimmed text to onSubmit.
        window.findViewById(2131231230).setOnClickListener(new InputSubmitListener(this, inputCallback, resultEdit));
        window.findViewById(2131231229).setOnClickListener(new InputCancelListener(this, inputCallback));
    }
}
