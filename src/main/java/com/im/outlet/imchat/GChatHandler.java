/*
 * Declares the group-chat callbacks a subclass must implement, each tagged through @EventId with
 * an id from 41003 to 41019. These ids interleave with those in ImChatHandler without overlapping,
 * so a new id must be checked against both classes.
 */
package com.im.outlet.imchat;

import com.im.protocol.messages.SessionInfoPacket;
import com.im.protocol.messages.StringPairPacket;
import com.im.protocol.messages.QuadIntPacket;
import com.im.protocol.messages.PairPacket;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.EventId;

import java.util.ArrayList;
import java.util.Map;

public abstract class GChatHandler extends SdkEventHandler {

	@EventId(value = 41014)
	public abstract void onCheckTokenRes(int res);

	/**
	 * 发送群聊消息回应
	 */
	@EventId(value = 41004)
	public abstract void onSendGChatMsgRes(int typeVal,	int result, long msgcontent, int eGChatMsgStatus, long curTime);

	/**
	 * The timeout carries gid plus both an int mSeq and a long cSeq.
	 */
	@EventId(value = 41005)
	public abstract void onSendGChatMsgTimeout(int gid, int mSeq, long cSeq);

	/**
	 * Returns only a count and a latest timestamp; 41012 below has the same result, gid and seq
	 * fields but an ArrayList of SessionInfoPacket in place of the count.
	 */
	@EventId(value = 41011)
	public abstract void onGetGrpChatUnreadMsgCntByTimestampRes(int result, int gid, int seq,
																int unreadCount, int latestTimeStamp);

	@EventId(value = 41012)
	public abstract void onGetGrpChatUnreadMsgByTimestampRes(int result, int gid, int seq,
															 ArrayList<SessionInfoPacket> msgs);

	@EventId(value = 41013)
	public abstract void onGrpChatMsgPopInfoRes(int result, int gid, int flags, int opMsgTimestamp);

	/**
	 * 群聊消息通知
	 */
	@EventId(value = 41006)
	public abstract void onRecvGChatMsg(int sequence, int type, int gid, int flags, int senduid,
			long subChannel, String content, String sendnick, int msgPTime);

	/**
	 * 同步群聊消息
	 */
	@EventId(value = 41003)
	public abstract void onGChatMutalLoginSyncMsg(int gid, int action, int sequence, long sequenceEx, StringPairPacket msg);

	/**
	 * Read counts for all groups arrive together in one Integer-keyed map of PairPacket values.
	 */
	@EventId(value = 41015)
	public abstract void onGetAllGroupMsgReadCntRes(Map<Integer, PairPacket> kVMap);

	/**
	 * All four values, including isAuth, are plain ints.
	 */
	@EventId(value = 41016)
	public abstract void onGChatMsgAuthRes(int scene, int sid, int isAuth, int maxMsgLength);

	@EventId(value = 41017)
	public abstract void onGChatMsgBanRes(int uid, int groupId, int banTimeFromNow);

	/**
	 * 多端登录同步群聊已读信息
	 */
	@EventId(value = 41019)
	public abstract void onMutalLoginSyncGChatReadInfo(int sessionType,
													   ArrayList<QuadIntPacket> readInfos);

}
