package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard. A null activity (a fragment already detached) is passed over.
 */
public final class KeyboardUtils {

    /**
     * Focus comes first: showSoftInput acts only on the view holding input focus.
     */
    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the keyboard for the view after the delay in milliseconds, once the view is laid out.
     */
    public static void showKeyboard(Activity activity, View view, long delay) {
        if (view != null) {
            // A null view does nothing. The activity is not checked here, only when the posted
            // action runs.
            view.postDelayed(new DeferredViewAction(activity, view), delay);
        }
    }

    /**
     * Same as showKeyboard with a delay.
     */
    public static void showKeyboardDelayed(Activity activity, View view, long delay) {
        showKeyboard(activity, view, delay);
    }

    public static void showSoftInputDelayed(Activity activity, View view, long delay) {
        showKeyboard(activity, view, delay);
    }

    /**
     * Package-visible; shows at once, with no delay.
     */
    static void handleKeyboard(Activity activity, View view) {
        showKeyboard(activity, view);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token, so any view of the window serves.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of whatever view has the focus in the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the window, so the keyboard is
        // hidden anyway.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * Same as hideKeyboard(activity).
     */
    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    private KeyboardUtils() {
    }
}
