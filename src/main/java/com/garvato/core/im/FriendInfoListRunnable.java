/*
 * Runnable wrapping one online-status request for the friend list given at construction; that list
 * goes to ImUserRequests as is when run executes.
 */
package com.garvato.core.im;

import com.im.outlet.user.ImUserRequests;

import java.util.List;

final class FriendInfoListRunnable
	implements Runnable
{

	final List friends;
	final ImFriendCoreImpl core;

	FriendInfoListRunnable(ImFriendCoreImpl imfriendcoreimpl, List list)
	{
		super();
		core = imfriendcoreimpl;
		friends = list;
	}

	@Override
	public final void run()
	{
		ImUserRequests.requestOnlineStatus(friends);
	}
}
