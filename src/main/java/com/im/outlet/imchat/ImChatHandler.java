/*
 * Declares the one-to-one chat callbacks a subclass must implement, each tagged through @EventId.
 * Most ids lie between 41007 and 41020, but onMutualLoginSyncReadInfo uses 42031.
 */
package com.im.outlet.imchat;

import android.util.Pair;

import com.im.protocol.messages.EntryListPacket;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.EventId;

import java.util.Map;

public abstract class ImChatHandler extends SdkEventHandler {

	/**
	 * IM发送消息回应
	 */
	@EventId(value = 41007)
	public abstract void onSendChatMsgRes(int reason, long cSeq, long clientSeqEx,
										  long recvSeq);

	/**
	 * 登陆后新IM消息的通知
	 */
	@EventId(value = 41008)
	public abstract void onNewMsgNotify(long seq, long cseq);

	/**
	 * 主动拉取IM消息回应
	 */
	@EventId(value = 41009)
	public abstract void onPullImChatMsgRes(long seq, long seqEx, Map<Integer, EntryListPacket> msgMap);

	/**
	 * Extends the 41009 pull result with readInfo, a map from Integer to a pair of Long values.
	 */
	@EventId(value = 41010)
	public abstract void onPullLoginImChatMsgRes(long seq, long seqEx,
												 Map<Integer, EntryListPacket> msgMap, Map<Integer, Pair<Long, Long>> readInfo);

	@EventId(value = 41018)
	public abstract void onSendImChatTimeout(int type, long seqId, long seqIdEx);

	/**
	 * Adds type and readInfoSeq to the seq and cseq fields carried by onNewMsgNotify.
	 */
	@EventId(value = 41020)
	public abstract void onNewMsgAndReadInfoNotify(long seq, long cseq, int type, long readInfoSeq);

	@EventId(value = 42031)
	public abstract void onMutualLoginSyncReadInfo(int type, long seqId);
}
