/*
 * Runnable wrapping one base-info request: when run, the list and map given at construction are
 * passed to ImUserRequests.requestBaseInfo as the same objects, so changes made to them beforehand
 * are seen.
 */
package com.garvato.core.im;

import com.im.outlet.user.ImUserRequests;

import java.util.List;
import java.util.Map;

final class FriendListSyncRunnable
	implements Runnable
{

	final ImFriendCoreImpl core;
	final List friends;
	final Map friendMap;

	FriendListSyncRunnable(ImFriendCoreImpl imfriendcoreimpl, List list, Map map)
	{
		super();
		core = imfriendcoreimpl;
		friends = list;
		friendMap = map;
	}

	@Override
	public final void run()
	{
		ImUserRequests.requestBaseInfo(friends, friendMap);
	}
}
