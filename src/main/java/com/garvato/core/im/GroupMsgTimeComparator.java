package com.garvato.core.im;

import java.util.Comparator;

/**
 * Orders group messages by timestamp, oldest first.
 */
final class GroupMsgTimeComparator
	implements Comparator
{

	final ImGroupMsgCoreImpl core;

	GroupMsgTimeComparator(ImGroupMsgCoreImpl imgroupmsgcoreimpl)
	{
		super();
		core = imgroupmsgcoreimpl;
	}

	@Override
	public final int compare(Object obj, Object obj1)
	{
		ImGroupMsgInfo imgroupmsginfo = (ImGroupMsgInfo)obj;
		ImGroupMsgInfo imgroupmsginfo1 = (ImGroupMsgInfo)obj1;
		// The long difference is cast to int, so gaps larger than the int range can give the wrong
		// sign.
		return (int)(imgroupmsginfo.getTimeStamp() - imgroupmsginfo1.getTimeStamp());
	}
}
