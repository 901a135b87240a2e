/*
 * Script-facing API module named "ui" that dispatches method names to ApiMethod handlers created
 * in its constructor, and returns an empty string for names it does not know. It holds the host
 * activity only through a weak reference, which handlers read at call time, together with a
 * JsCallback listener; destroy clears both. The static showAlertDialog helper builds an alert
 * dialog from JSON holding a title, a message and up to two buttons, and the buttons' click
 * listeners report back to the script callback.
 */
package com.yy.mobile.ui.utils.js.bridge2;

import android.app.Activity;
import android.app.AlertDialog;

import com.yy.mobile.ui.utils.js.callback.JsCallback;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ApiModule;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger2;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UiModule implements ApiModule {
    /**
     * Stays null when the constructor receives no activity, and after destroy() its get() returns
     * null; ToastFunction checks both cases before showing anything.
     */
    WeakReference<Activity> activityRef = null;
    /**
     * Set to null by destroy().
     */
    JsCallback listener = null;
    private ApiMethod closeAllWindowHandler = null;
    private ApiMethod gotoBrowserHandler = null;
    private ApiMethod showBackBtnHandler = null;
    private ApiMethod hideBackBtnHandler = null;
    private ApiMethod popViewControllerHandler = null;
    private ApiMethod showAlertDialogHandler = null;
    private ApiMethod showLoginDialogHandler = null;
    private ApiMethod gotoHandler = null;
    private ApiMethod toastHandler = null;
    private ApiMethod moveStartHandler = null;

    /**
     * Reads the activity at call time, so activityRef must be non-null here, because get() is
     * called outside the try. Without an activity, it only logs and sets result.code to -1,
     * without calling the callback. When the activity exists but the message is empty or missing,
     * it sends the callback an error object with index -1.
     */
    static void showAlertDialog(UiModule module, String param, ResultData result, ResultCallback callback) {
        Activity activity = module.activityRef.get();
        if (activity != null) {
            try {
                JSONObject obj = new JSONObject(param);
                String title = obj.optString("title", "");
                String message = obj.optString("message", "");
                JSONArray buttons = obj.optJSONArray("buttons");
                // Only a non-empty message produces a dialog; the title may be empty.
                if (message.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    if (buttons != null) {
                        // only the first two buttons are shown
                        int count = buttons.length();
                        if (count > 2) {
                            count = 2;
                        }
                        // Index 0 becomes the negative button, which reports through
                        // AlertButtonListener, and index 1 the positive button, which reports
                        // through ConfirmClickListener. For example, ["Cancel","OK","More"] shows
                        // only Cancel and OK.
                        for (int i = 0; i < count; i++) {
                            if (i == 0) {
                                builder.setNegativeButton(buttons.optString(i), new AlertButtonListener(module, callback, result));
                            } else {
                                builder.setPositiveButton(buttons.optString(i), new ConfirmClickListener(module, callback, result));
                            }
                        }
                    }
                    // When buttons is null, the dialog is still shown, just without buttons.
                    builder.create().show();
                } else if (callback != null) {
                    JSONObject resObj = new JSONObject();
                    resObj.put("index", -1);
                    resObj.put("error", "Error: message and buttons is required.");
                    result.code = -1;
                    // The error object goes into data, so the script sees code -1 alongside index
                    // -1 and the error text.
                    result.data = resObj;
                    callback.onResult(JsonUtil.toJson(result));
                }
            } catch (Exception e) {
                Logger2.error(module, e);
                // On an exception the callback is not called; only result.code records the
                // failure.
                result.code = -1;
            }
        } else {
            Logger2.info(module, "stop show alert dialog, invalid context.");
            result.code = -1;
        }
    }

    /**
     * Each handler receives this module so it can reach activityRef and listener later; the
     * activity is wrapped weakly only when it is non-null.
     */
    public UiModule(Activity act, JsCallback listener2) {
        closeAllWindowHandler = new CloseAllWindowHandler(this);
        gotoBrowserHandler = new GotoBrowserHandler(this);
        showBackBtnHandler = new ShowBackBtnHandler(this);
        hideBackBtnHandler = new HideBackBtnHandler(this);
        popViewControllerHandler = new PopViewControllerHandler(this);
        showAlertDialogHandler = new InvokeWrapperHandler(this);
        // invoke routes "showLoginDialog" to this field, so that call runs CloseWindowHandler.
        showLoginDialogHandler = new CloseWindowHandler(this);
        gotoHandler = new GotoFunction(this);
        toastHandler = new ToastFunction(this);
        moveStartHandler = new MoveStartHandler(this);
        if (act != null) {
            activityRef = new WeakReference<>(act);
        }
        listener = listener2;
    }

    @Override
    public final String getName() {
        return "ui";
    }

    @Override
    public final void destroy() {
        // Clearing the reference rather than dropping it means handlers that read activityRef
        // afterwards get null from get() instead of finding a null field.
        if (activityRef != null) {
            activityRef.clear();
        }
        listener = null;
    }

    @Override
    public final String invoke(String method, String param, ResultCallback callback) {
        // An unrecognized or null method name matches no branch and returns this empty string;
        // comparing the constant first keeps a null method from throwing.
        String result = "";
        if ("moveStart".equals(method)) {
            result = moveStartHandler.invoke(param, callback);
        } else if ("toast".equals(method)) {
            result = toastHandler.invoke(param, callback);
        } else if ("showAlertDialog".equals(method)) {
            result = showAlertDialogHandler.invoke(param, callback);
        } else if ("showLoginDialog".equals(method)) {
            result = showLoginDialogHandler.invoke(param, callback);
        } else if ("goto".equals(method)) {
            result = gotoHandler.invoke(param, callback);
        } else if ("popViewController".equals(method)) {
            result = popViewControllerHandler.invoke(param, callback);
        } else if ("closeAllWindow".equals(method)) {
            result = closeAllWindowHandler.invoke(param, callback);
        } else if ("gotoBrowser".equals(method)) {
            result = gotoBrowserHandler.invoke(param, callback);
        } else if ("showBackBtn".equals(method)) {
            result = showBackBtnHandler.invoke(param, callback);
        } else if ("hideBackBtn".equals(method)) {
            result = hideBackBtnHandler.invoke(param, callback);
        }
        return result;
    }
}
