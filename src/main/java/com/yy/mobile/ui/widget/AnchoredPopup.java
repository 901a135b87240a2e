/*
 * Shows the content view from the ContentHost base class in a PopupWindow that drops down below an
 * anchor view. The window is built by initPopup once, on the first showAtAnchor call, and later
 * shows reuse that same window. The showing and anchorView fields record the latest show request.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class AnchoredPopup extends ContentHost {
    protected View anchorView;
    protected PopupWindow popupWindow;
    /**
     * Only showAtAnchor and dismissPopup change this flag, so a dismissal made by the PopupWindow
     * itself, such as an outside touch, leaves it true.
     */
    protected boolean showing = false;

    public AnchoredPopup(Activity activity) {
        super(activity);
    }

    protected void initPopup() {
        this.popupWindow = new PopupWindow(getContext());
        this.popupWindow.setWidth(-1);
        this.popupWindow.setHeight(-2);
        this.popupWindow.setContentView(getContentView());
        this.popupWindow.setInputMethodMode(2);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setAnimationStyle(0);
    }

    public final void showAtAnchor(View anchor) {
        if (this.popupWindow == null) {
            initPopup();
        }
        this.showing = true;
        this.anchorView = anchor;
        this.popupWindow.showAsDropDown(anchor);
    }

    /**
     * Does nothing before the first showAtAnchor, because the window only exists after that call.
     */
    public final void dismissPopup() {
        if (this.popupWindow != null) {
            this.showing = false;
            this.popupWindow.dismiss();
        }
    }
}
