/*
 * Value key for a personal message, made of sender id, group id, folder id and message type, for
 * use in hash maps and sets. equals and hashCode read the same four fields and ignore the owning
 * core. The constructor logs the key through the type's toString, so the type must not be null.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;

final class MineMsgKey
{

	public MineMsgKey(ImMineMessageCoreImpl messageCore, long l, long l1, long l2, MineMsgType minemsgtype)
	{
		owner = messageCore;
		senderId = 0L;
		groupId = 0L;
		folderId = 0L;
		msgType = null;
		senderId = l;
		groupId = l1;
		folderId = l2;
		msgType = minemsgtype;
		Logger2.debug(ImMineMessageCoreImpl.TAG, "MineMsgKey={senderId:%d,gid:%d,fid:%d,type:%s}", new Object[] {
			Long.valueOf(l), Long.valueOf(l1), Long.valueOf(l2), minemsgtype.toString()
		});
	}

	@Override
	public final boolean equals(Object obj)
	{
		boolean flag = true;
		if (this != obj)
		{
			// Classes must match exactly, so a subclass instance is never equal to this key.
			if (obj == null || getClass() != obj.getClass())
			{
				flag = false;
			} else
			{
				MineMsgKey minemsgkey = (MineMsgKey)obj;
				if (folderId != minemsgkey.folderId)
				{
					return false;
				}
				if (groupId != minemsgkey.groupId)
				{
					return false;
				}
				if (senderId != minemsgkey.senderId)
				{
					return false;
				}
				// Identity comparison is enough here because MineMsgType is an enum.
				if (msgType != minemsgkey.msgType)
				{
					return false;
				}
			}
		}
		return flag;
	}

	@Override
	public final int hashCode()
	{
		int i = (int)(senderId ^ (senderId >>> 32));
		int j = (int)(groupId ^ (groupId >>> 32));
		int k = (int)(folderId ^ (folderId >>> 32));
		int l;
		if (msgType != null)
		{
			l = msgType.hashCode();
		} else
		{
			l = 0;
		}
		// Each long is folded to an int by XOR of its halves, then combined with multiplier 31;
		// senderId 1, other ids 0 and a null type give ((31)*31)*31 = 29791.
		return l + ((i * 31 + j) * 31 + k) * 31;
	}

	final ImMineMessageCoreImpl owner;
	long senderId;
	long groupId;
	long folderId;
	MineMsgType msgType;
}
