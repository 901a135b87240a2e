/*
 * Bottom action sheet with two buttons and two images, inflated from R.layout.actionsheet inside a
 * full-screen dialog style. Each of the four views forwards its click to one ActionSheetListener
 * method, in this order: first button, second button, first image, second image. The dialog then
 * closes. The window is pinned to the bottom edge at content height with its own animation, and a
 * touch outside cancels it without reaching the listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.yy.mobile.R;

public final class ActionSheetDialog extends Dialog implements
        View.OnClickListener {
    private ViewGroup contentView;
    private Button firstButton;
    private Button secondButton;

    private ImageView firstImage;
    private ImageView secondImage;
    private ActionSheetListener listener;

    public ActionSheetDialog(Context context, ActionSheetListener listener) {
        super(context, R.style.DialogFullscreen);
        // Clicks call listener with no null check, so it must be non-null whenever the sheet is
        // shown.
        this.listener = listener;
        contentView = (ViewGroup) View.inflate(getContext(),
                R.layout.actionsheet, null);
        firstButton = (Button) contentView.findViewById(R.id.firstButton);
        firstButton.setOnClickListener(this);
        secondButton = (Button) contentView.findViewById(R.id.secondButton);
        secondButton.setOnClickListener(this);

        firstImage = (ImageView) contentView.findViewById(R.id.firstImage);
        firstImage.setOnClickListener(this);
        secondImage = (ImageView) contentView.findViewById(R.id.secondImage);
        secondImage.setOnClickListener(this);

        setContentView(contentView);
        
        
        setCanceledOnTouchOutside(true);
        
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        
        // Only the height is changed; the width stays as the dialog style sets it.
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity( Gravity.BOTTOM );
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialogStyle);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.firstButton) {
            listener.onFirstAction();
        } else if (v.getId() == R.id.secondButton) {
            listener.onSecondAction();
        } else if (v.getId() == R.id.firstImage) {
            listener.onThirdAction();
        } else if (v.getId() == R.id.secondImage) {
            listener.onFourthAction();
        }

        // Runs after every click handled here, so the sheet closes once the chosen callback
        // returns.
        dismiss();
    }
}
