/*
 * Orders chat messages by ascending time stamp, returning -1, 0 or 1 without subtracting the long
 * values.
 */
package com.yy.mobile.ui.im.chat;

import com.garvato.core.im.ImMsgInfo;

import java.util.Comparator;

/**
 * 时间戳比较器。
 * 
 */
final class TimeStampComparator implements Comparator {

	final ChatMessageAdapter adapter;

	TimeStampComparator(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final int compare(Object msgInfo1, Object msgInfo2) {
		// Both arguments must be ImMsgInfo instances, or the casts throw ClassCastException.
		ImMsgInfo info1 = (ImMsgInfo) msgInfo1;
		ImMsgInfo info2 = (ImMsgInfo) msgInfo2;
		return info1.getTimeStamp() > info2.getTimeStamp() ? 1 : (info1.getTimeStamp() < info2.getTimeStamp() ? -1 : 0);
	}
}
