/*
 * Shares a performance through ShareSDKModel and updates share counts when the server reports a
 * new one. A single instance, created on the first instance() call, registers itself with
 * CoreManager2 so that it receives onAddShenquShare. shareShenqu builds a title, text and link
 * from the item and passes a ShareResultListener to the share dialog. onAddShenquShare looks up
 * the ShareItem stored under the item's resid in shenquShareItemMap, writes the new count into the
 * item, its TextView and its adapter, and then drops the entry.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.UriConfig;
import com.garvato.core.shenqu.AbstractShenquClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.HashMap;
import java.util.Map;

public class ShenquShare extends AbstractShenquClient {
	private static ShenquShare shenquShare;
	/**
	 * Pending share items keyed by resource id as a string. An entry is removed once a successful
	 * count reply for it has been handled.
	 */
	Map<String, ShareItem> shenquShareItemMap;

	private ShenquShare() {
		CoreManager2.registerClientInterfaces(this);
		shenquShareItemMap = new HashMap<String, ShareItem>();
	}
	
	public static ShenquShare instance(){
		if (shenquShare==null) {
			shenquShare= new ShenquShare();			
		}
		return shenquShare;
	}
	
	/**
	 * The shorter overloads pass null for the count view and adapter, and onAddShenquShare skips
	 * updating whichever is null.
	 */
	public void shareShenqu(Context context ,ShenquDetailMarshall shenqu) {
		shareShenqu(context, shenqu, null);
	}
	
	public void shareShenqu(Context context ,ShenquDetailMarshall shenqu,TextView countView) {
		shareShenqu(context, shenqu, countView, null);
	}

	public void shareShenqu(Context context, final ShenquDetailMarshall shenqu, final TextView countView, BaseAdapter baseadapter) {
		final long shenquId = shenqu.resId.longValue();
		String recommend = shenqu.getRecommend();
		if (recommend == null){
			recommend = "";
		}
		// The link is built by putting the owner id in place of {1} and the item id in place of
		// {2} in the configured URL template.
		String Url = UriConfig.entUserGroupUrl.replace("{1}",
				shenqu.ownerId.toString()).replace("{2}",
				String.valueOf(shenquId));
		// The share text joins the owner name, a fixed phrase, the song name, the recommendation
		// (empty when absent) and the link.
		String content = shenqu.ownername + "精彩演绎"+shenqu.songname+recommend+"，视频链接："+Url;			
		share(context, shenqu.songname , content , Url ,shenqu.snapshoturl, true,new ShareResultListener(this,shenqu, countView, baseadapter, shenquId));
	}

	@Override
	public void onAddShenquShare(int result,Map<String, String> data) {
		String resid = data.get("resid");
		String count = data.get("shareCount");
		Logger2.error(this, "onAddShenquShare result=" + result + ",resId="
				+ resid + ",count=" + count);
		// On a failed result the entry stays in the map. On success it is removed whether or not a
		// count came back.
		if (result == 0) {
			ShareItem shenquShareItem = shenquShareItemMap.get(resid);
			if (shenquShareItem != null) {
				if (StringUtils.hasText(count)) {
					shenquShareItem.marshall.setShareCount(count);
					if (shenquShareItem.countView != null) {
						shenquShareItem.countView.setText(count);
					}
					if (shenquShareItem.adapter != null) {
						shenquShareItem.adapter.notifyDataSetChanged();
					}
				}
				shenquShareItemMap.remove(resid);
			}
		}
	}
	
	public void share(Context context, String title,
			String content, String url, String imageUrl,
			boolean isVideo ,PlatformActionListener shareResultListener) {
		
		ShareRequest shareRequest = new ShareRequest();
		shareRequest.context = context;
		shareRequest.title = title;
		shareRequest.url = url;
		// The same link is used both as the share URL and as the title link.
		shareRequest.titleUrl = url;
		shareRequest.text = content;
		shareRequest.imageUrl = imageUrl;
		shareRequest.notificationIcon = R.drawable.notification_icon_img;
		if (CollectionUtils.isEmpty(shareRequest.imageUrl)) {
			// no image url given: share the launcher icon instead
			shareRequest.imageData= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		}
		ShareCustomizeCallback shareCustomizeCallback =new ShareCustomizeCallback(this);
		ShareSDKModel.getInstance().showShare(shareRequest,shareCustomizeCallback,shareResultListener);
	}

	
}
