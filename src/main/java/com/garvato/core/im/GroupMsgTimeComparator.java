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
		// The long timestamps are compared directly, so gaps larger than the int range keep the right
		// sign.
		return imgroupmsginfo.getTimeStamp() < imgroupmsginfo1.getTimeStamp() ? -1 : (imgroupmsginfo.getTimeStamp() == imgroupmsginfo1.getTimeStamp() ? 0 : 1);
	}
}
