/*
 * Handles the love button on the photo pager. A logged-out user gets the login dialog, and a photo
 * already loved only gets a toast. For a new love, the photo's loveAction URL gets the web token
 * and user id appended and is sent through the shared HttpRequestManager. The icon and count
 * update immediately without waiting for the reply.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.uauth.UAuth;
import com.yy.mobile.R;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.PhotoInfo;

final class SharpGirlsLoveClickListener implements View.OnClickListener {
    final SharpGirlsPhotoActivity              activity;

    SharpGirlsLoveClickListener(final SharpGirlsPhotoActivity activity){
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        if (!activity.isLogined()) {
            activity.showLoginDialog();
        } else if (!(activity.mInfos == null || activity.mPager.getCurrentItem() >= activity.mInfos.size())) {
            final PhotoInfo photoInfo;

            photoInfo = activity.mInfos.get(activity.mPager.getCurrentItem());
            if (photoInfo.hasLoved) {
                Toast.makeText(activity.getContext(), "\u60a8\u5df2\u7ecf\u8d5e\u8fc7\u8fd9\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
            } else {
                Logger2.debug(this, "devuser, loveaction = " + photoInfo.loveAction);
                // An empty loveAction only logs and leaves the photo not loved.
                if (!CollectionUtils.isEmpty(photoInfo.loveAction)) {
                    StringBuilder stringBuilder = new StringBuilder(photoInfo.loveAction);
                    String ticket = UAuth.getWebToken();
                    long uid = CoreManager2.getAuthCore().getUserId();
                    String url = stringBuilder.append("&ticket=").append(ticket).append("&uid=").append(uid).toString();
                    // The extended URL is written back into loveAction before it is sent, so the
                    // photo object keeps the version with ticket and uid appended.
                    photoInfo.loveAction = url;
                    HttpRequestManager.getInstance()
                        .submitRequest(photoInfo.loveAction, null, new LoveResponseListener(this), new LoveErrorListener(this));
                    // Set right after submitting, so a later click shows the toast instead of
                    // sending again, even if the request fails.
                    photoInfo.hasLoved = true;
                    activity.mLove.setImageResource(R.drawable.icon_sharpgirls_loved);
                    // Pre-increment stores the new count and shows it; for example, 41 becomes 42.
                    activity.mLoveCount.setText(String.valueOf(++photoInfo.loveCount));
                } else {
                    Logger2.info(this, "devuser, love action is NULL");
                }
            }
        }
    }
}
