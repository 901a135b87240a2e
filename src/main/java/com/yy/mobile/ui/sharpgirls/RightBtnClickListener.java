/*
 * Click handler for the activity's title-bar buttons. It reads the RightBtnInfo from the clicked
 * view's tag, updates the checked state of selectable buttons, then passes the button to the web
 * view's API channel.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;
import android.widget.Toast;

import com.garvato.core.live.gson.RightBtnInfo;
import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger2;

final class RightBtnClickListener implements View.OnClickListener {
    final SharpGirlsActivity activity;

    RightBtnClickListener(SharpGirlsActivity sharpGirlsActivity) {
        this.activity = sharpGirlsActivity;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        Logger2.debug(this.activity, "devuser, tag = " + tag);
        if (tag != null && (tag instanceof RightBtnInfo)) {
            RightBtnInfo rightBtnInfo = (RightBtnInfo) tag;
            if (rightBtnInfo.selectable) {
                this.activity.mTitle.updateBtnCheckedState(view, rightBtnInfo);
            }
            // A button whose icon is 1002 is forwarded only while the network is available;
            // otherwise a network error toast is shown and the page is not told. Every other icon
            // is forwarded regardless.
            if (rightBtnInfo.icon != 1002 || this.activity.isNetworkAvailable()) {
                this.activity.mWebview.getApiChanel().onRightBtnClicked((RightBtnInfo) view.getTag());
            } else {
                Toast.makeText(this.activity, R.string.network_err, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
