/*
 * Shares the photo currently shown in the activity's pager through the share SDK. Without a
 * network it only shows a toast. Otherwise it builds a ShareRequest from the current PhotoInfo and
 * passes it to ShareSDKModel, together with a content callback and an action listener that both
 * keep a reference back to this listener. The text, title and all three URLs of the request come
 * from that photo.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.PhotoInfo;

final class PhotoShareClickListener
    implements View.OnClickListener {
    final SharpGirlsPhotoActivity activity;

    PhotoShareClickListener(SharpGirlsPhotoActivity sharpgirlsphotoactivity) {
        activity = sharpgirlsphotoactivity;
    }

    public final void onClick(View view) {
        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.str_no_network), Toast.LENGTH_SHORT).show();
        } else {
            // Guards against a missing list or a pager index past its end, such as index 3 with
            // only 3 photos, where get would throw.
            if (activity.mInfos == null || activity.mPager.getCurrentItem() >= activity.mInfos.size())
                return;
            PhotoInfo photoinfo = (PhotoInfo) activity.mInfos.get(activity.mPager.getCurrentItem());
            ShareRequest sharerequest = new ShareRequest();
            // The first %s takes the girl's name and the second the image name, in that order.
            sharerequest.text = String.format("#我在看1931#快来看看1931女子天团%s的照片吧!%s来自@示例客户端", new Object[] {
                photoinfo.girlName, photoinfo.imgName
            });
            // The title pattern comes from a string resource and is filled with the girl's name
            // only.
            sharerequest.title = String.format(activity.getResources().getString(0x7f0501c1), new Object[] {
                photoinfo.girlName
            });
            sharerequest.imageUrl = photoinfo.imgUrl;
            sharerequest.titleUrl = photoinfo.imgUrl;
            sharerequest.url = photoinfo.imgUrl;
            sharerequest.silent = false;
            sharerequest.context = view.getContext();
            sharerequest.notificationIcon = 0x7f0201a6;
            // With no image URL, a bundled drawable is decoded into imageData so the share still
            // carries a picture.
            if (CollectionUtils.isEmpty(sharerequest.imageUrl)) {
                Logger2.info(this, "no imageurl, use default.");
                sharerequest.imageData = BitmapFactory.decodeResource(activity.getResources(), 0x7f02040c);
            }
            ShareContentCallback sharecontentcallback = new ShareContentCallback(this);
            ShareSDKModel sharesdkmodel = ShareSDKModel.getInstance();
            SharpGirlsPhotoActivity sharpgirlsphotoactivity = activity;
            sharesdkmodel.showShare(sharerequest, sharecontentcallback, new ShareActionListener(this));
        }
    }
}
