/*
 * Gathers screen navigation into static helpers that keep no state. Scheme strings go to the
 * RouteRegistry singleton with optional data. Most other helpers build an explicit Intent for one
 * activity, put extras under string keys, add task flags where needed and start it from the
 * caller. Several keys are shared between helpers: key_groupid in group detail and group chat, and
 * the shenqu keys in three helpers. Each key must therefore stay the same across every helper that
 * sends it. toChannel also reports a statistics event, and the two chat helpers start for a
 * result.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.ui.accounts.SMSCodeRegistrationActivity;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.common.PhotoDisplayActivity;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.im.FriendDetailInfoActivity;
import com.yy.mobile.ui.im.GroupDetailInfoActivity;
import com.yy.mobile.ui.im.MyChatActivity;
import com.yy.mobile.ui.im.chat.GroupChatActivity;
import com.yy.mobile.ui.im.chat.PersonalChatActivity;
import com.yy.mobile.ui.login.LoginActivity;
import com.yy.mobile.ui.profile.anchor.AnchorInfoActivity;
import com.yy.mobile.ui.profile.personal.ProfileActivity;
import com.yy.mobile.ui.profile.subscribe.SubscribeActivity;
import com.yy.mobile.ui.shenqu.ShenquDisplayActivity;
import com.yy.mobile.ui.utils.rest.RouteRegistry;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.im.SysMessageInfo.SysMsgStatus;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.stats.IHiidoStatisticCore;

import java.util.ArrayList;

/**
 * Navigator
 * 界面跳转统一管理类
 */
public final class Navigator {
	/**
	 * 根据scheme跳转
	 */
	public static void openScheme (Activity a, String scheme) {
		// Same as openSchemeWithData with no data object.
		RouteRegistry.getInstance().handleUri(a, scheme, null);
	}
	
	public static void openSchemeWithData(Activity a, String scheme, Object data) {
		RouteRegistry.getInstance().handleUri(a, scheme, data);
	}

	/**
	 * A tab's or banner's action url is a route like any scheme.
	 */
	public static void toActionUrl(Activity a, String actionUrl) {
		// Action urls get no handling of their own; they go to the route registry as schemes.
		openScheme(a, actionUrl);
	}
	
	/**
	 * 跳转到频道
	 */
	public static void toChannel (Context context, long channel, long subChannel,
			String from) {
		final Intent intent = new Intent(context, ChannelActivity.class);
		intent.putExtra("channel_sid", channel);
		intent.putExtra("channel_ssid", subChannel);
		intent.putExtra("channel_from", from);
		
		//------------Hiido Report Statistic Data---------------
		IHiidoStatisticCore hcore = CoreManager.getCore(IHiidoStatisticCore.class);
		IAuthCore auth = CoreManager.getCore(IAuthCore.class);
		// Reports the AccessChannel event with the auth core's user id and the from value before
		// the channel screen starts.
		hcore.reportEvent(auth.getUserId(), "AccessChannel", from);
		//---------------------- end ------------------------
		context.startActivity(intent);
	}
	
	/**
	 * 跳转login界面
	 */
	public static void toLogin(Context act) {
		Logger2.debug("login","toLogin, act = "+act);
		act.startActivity(new Intent(act, LoginActivity.class));
	}

	public static void navigateToLogin(Context act) {
		toLogin(act);
	}

	/**
	 * Registration goes to the SMS code screen, with the Activity used only as a Context.
	 */
	public static void navigateToRegister(Activity context) {
		toSmsRegistration(context);
	}

	/**
	 * 跳转至用户个人页
	 */
	public static void toPersonalCenter(Activity context, long uid) {
		final Intent intent = new Intent(context, ProfileActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至好友详情页
	 * @param uid
	 */
	public static void toFriendDetail(Context context, long uid, SysMsgStatus status) {
		final Intent intent = new Intent(context, FriendDetailInfoActivity.class);
		intent.putExtra("key_yyid", uid);
		// PASSED becomes 1 and UNPASS becomes 2; any other status, null included, leaves
		// key_status out of the intent.
		if (status == SysMsgStatus.PASSED) {
			intent.putExtra("key_status", 1);
		} else if(status == SysMsgStatus.UNPASS) {
			intent.putExtra("key_status", 2);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至群详情页
	 * @param uid
	 */
	public static void toGroupDetail(Context context, long sid, long fireGroupId,long groupId, long uid, int originalTabId, int searchType, SysMsgStatus status) {
		final Intent intent = new Intent(context, GroupDetailInfoActivity.class);
		// Extra keys do not follow the parameter names: sid goes to key_groupid, fireGroupId to
		// key_folderid, groupId to key_aliasid, uid to key_inviteruid, originalTabId to
		// key_checksum and searchType to key_type.
		intent.putExtra("key_groupid", sid);
		intent.putExtra("key_folderid", fireGroupId);
		intent.putExtra("key_aliasid", groupId);
		intent.putExtra("key_inviteruid", uid);
		intent.putExtra("key_checksum", originalTabId);
		intent.putExtra("key_type", searchType);
		// Status maps as in toFriendDetail.
		if (status == SysMsgStatus.PASSED) {
			intent.putExtra("key_status", 1);
		} else if(status == SysMsgStatus.UNPASS) {
			intent.putExtra("key_status", 2);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至用户订阅页
	 * @param context
	 * @param uid 用户ID
	 */
	public static void toSubscribe(Context context, long uid) {
		final Intent intent = new Intent(context, SubscribeActivity.class);
		intent.putExtra("extra_uid", uid);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转短信注册界面
	 * @param context
	 */
	public static void toSmsRegistration(Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, SMSCodeRegistrationActivity.class);
		context.startActivity(intent);
	}
	
	public static void toMain(Activity context) {
		final Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
		// MainActivity and hands the intent to that instance through onNewIntent, instead of
		// creating a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/** 进入主页的2级页面. */
	public static void toMainTab(Activity context, int tab) {
		final Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With these flags, a running MainActivity receives the tab id in onNewIntent rather than
		// onCreate.
		intent.putExtra("MAIN_TAB_ID", tab);
		context.startActivity(intent);
	}

	/** 进入聊天窗口并显示指定tab. */
	public static void toMyChat(Activity context,String tabName) {
		final Intent intent = new Intent(context, MyChatActivity.class);
		// Passes the tab by name, whereas toMyChatTab passes an int under key_navid.
		intent.putExtra("MY_CHAT_TAB_ID", tabName);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void openBrowser(Activity context, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Sends an implicit ACTION_VIEW intent, so the system picks the handler for the parsed
		// url; startActivity throws ActivityNotFoundException when no app handles it.
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}
	
	public static void toWebPage(Activity context, String url) {
		final Intent intent = new Intent();
		intent.setClass(context, JsSupportWebAcitivity.class);
		intent.putExtra("yyweburl", url);
		// The url and a fixed webviewFeature value of 17 are the only extras.
		intent.putExtra("webviewFeature", 17);
		context.startActivity(intent);
	}

	public static void toAnchorInfo(Context context, long anchorId) {
		final Intent intent = new Intent(context, AnchorInfoActivity.class);
		intent.putExtra("anchorId", anchorId);
		context.startActivity(intent);
	}
	
	public static void toShenquDetail(Context p, ShenquDetailMarshall item, int position, ArrayList<ShenquDetailMarshall> detailary, String comeFromId) {
		// A null item is only logged, and no screen opens.
		if(item == null) {
			Logger2.i(p, "toShenquDetailInfo error!item is null!");
		} else {
			final Intent intent = new Intent(p, ShenquDisplayActivity.class);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", item.resId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.anthor_id", item.ownerId.longValue());
			intent.putExtra("com.yy.mobile.ui.shenqu.song_name", item.songname);
			intent.putExtra("com.yy.mobile.ui.shenqu.come_from_id", comeFromId);
			intent.putExtra("param_video_url", item.resurl);
			// Position and the list are sent only when the list is non-null, with the list
			// serialized inside a Bundle. Otherwise the intent carries only the single item's
			// fields.
			if(detailary != null) {
				intent.putExtra("com.yy.mobile.ui.shenqu.position", position);
				Bundle bu = new Bundle();
				bu.putSerializable("com.yy.mobile.ui.shenqu.list", detailary);
				intent.putExtras(bu);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			p.startActivity(intent);
		}
		
	}

	public static void toPhotoDisplay(Context context, String photoUrl) {
		Intent intent = new Intent(context, PhotoDisplayActivity.class);
		intent.putExtra("photoUrl", photoUrl);
		context.startActivity(intent);
	}
	
	public static void toShenquDisplay(Activity p, long resourceId, String videoUrl, String comeFromId) {
		final Intent intent = new Intent(p, ShenquDisplayActivity.class);
		// Uses the same extra keys as toShenquDetail, but sends no owner, song name, position or
		// list.
		intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", resourceId);
		intent.putExtra("com.yy.mobile.ui.shenqu.come_from_id", comeFromId);
		intent.putExtra("param_video_url", videoUrl);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		p.startActivity(intent);
	}

	public static void toShenquDisplayOrMain(Activity context, long resId, String videoUrl, String comeFromId) {
		Logger2.debug("jdoe", "jdoe, context = "+context);
		if (context instanceof MainActivity) {
			// Already inside MainActivity, so the display screen opens directly.
			toShenquDisplay(context, resId, videoUrl, comeFromId);
		} else {
			// Otherwise MainActivity is brought forward with the same shenqu extras that
			// toShenquDisplay would send.
			final Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", resId);
			intent.putExtra("com.yy.mobile.ui.shenqu.come_from_id", comeFromId);
			intent.putExtra("param_video_url", videoUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳到聊天页面
	 * @param ctx
	 * @param navId
	 */
	public static void toMyChatTab(Context ctx, int navId) {
		final Intent intent = new Intent(ctx, MyChatActivity.class);
		intent.putExtra("key_navid", navId);
		// Sets only CLEAR_TOP, unlike toMyChat, so under a standard launch mode an existing
		// MyChatActivity is finished and recreated rather than reused.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}
	
	/**
	 * 跳转至点对点聊天窗口
	 * @param context
	 * @param uid 用户ID
	 */
	public static void toPersonalChat(Activity context, long uid) {
		
		final Intent intent = new Intent(context, PersonalChatActivity.class);
		intent.putExtra("target_uid", uid);
		// Request code 3001 comes back through the caller's onActivityResult. toGroupChat uses the
		// same code, so the code alone does not tell the two apart.
		context.startActivityForResult(intent, 3001);
	}
	
	/**
	 * 跳转至群聊天窗口
	 * @param context
	 * @param sid 群ID
	 * @param folderId
	 */
	public static void toGroupChat(Activity context, long sid, long folderId) {
		
		final Intent intent = new Intent(context, GroupChatActivity.class);
		// Uses the same key names as the group and folder ids in toGroupDetail.
		intent.putExtra("key_groupid", sid);
		intent.putExtra("key_folderid", folderId);
		context.startActivityForResult(intent, 3001);
	}
}
