/*
 * Receives calls from the page's script bridge for a web view fragment. onData posts the JSON to
 * the fragment's handler, so handleProgress runs on that handler's thread instead of the caller's.
 * onClose shows a confirm dialog: its OK button goes through PositiveDialogListener and its cancel
 * button only dismisses the dialog.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.AlertDialog;

import com.yy.mobile.R;
import com.yy.mobile.ui.utils.js.callback.JsCallback;

import org.json.JSONObject;

final class JsBridgeCallback implements JsCallback {
    final WebViewFragment fragment;

    JsBridgeCallback(final WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override public final void onData(final JSONObject json) {
        fragment.mHandler.post(new JsProgressRunnable(this, json));
    }

    @Override public final void onClose() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setPositiveButton(R.string.ok, new PositiveDialogListener(this));
        builder.setNegativeButton(R.string.cancel, new NegativeDialogListener(this));
        builder.setTitle(R.string.sharp_web_tip_title);
        builder.setMessage(R.string.sharp_web_tip_msg);
        builder.show();
    }
}
