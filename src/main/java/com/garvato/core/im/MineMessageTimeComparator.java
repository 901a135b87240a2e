/*
 * Raw Comparator for MineMessageInfo lists; compare casts both arguments and delegates. The
 * package constructor ignores its byte argument and forwards to the private one.
 */
package com.garvato.core.im;

import java.util.Comparator;

final class MineMessageTimeComparator
	implements Comparator
{

	final ImMineMessageCoreImpl core;

	private MineMessageTimeComparator(ImMineMessageCoreImpl messageCore)
	{
		super();
		core = messageCore;
	}

	MineMessageTimeComparator(ImMineMessageCoreImpl messageCore, byte byte0)
	{
		this(messageCore);
	}

	// Newest message first
	private static int compareBySendTime(MineMessageInfo minemessageinfo, MineMessageInfo minemessageinfo1)
	{
		Long long1 = Long.valueOf(minemessageinfo.sendTime);
		// Comparing the second time to the first reverses natural order: send times 100 and 200
		// give 1, so 200 sorts first.
		return Long.valueOf(minemessageinfo1.sendTime).compareTo(long1);
	}

	@Override
	public final int compare(Object obj, Object obj1)
	{
		return compareBySendTime((MineMessageInfo)obj, (MineMessageInfo)obj1);
	}
}
