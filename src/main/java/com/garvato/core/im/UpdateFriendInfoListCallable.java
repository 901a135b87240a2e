/*
 * Callable that creates or updates each friend of the owning task's list through the given DAO. It
 * returns null once the list is exhausted, and an SQLException from any row ends the loop and
 * propagates.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.Callable;

final class UpdateFriendInfoListCallable
	implements Callable<Object>
{

	final UpdateFriendInfoListTask task;
	final Dao dao;

	UpdateFriendInfoListCallable(UpdateFriendInfoListTask updatefriendinfolisttask, Dao dao1)
	{
		super();
		task = updatefriendinfolisttask;
		dao = dao1;
	}

	@Override
	public final Object call()
		throws SQLException
	{
		Iterator iterator = task.friends.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				// An empty list writes nothing and returns null at once.
				return null;
			}
			ImFriendInfo imfriendinfo = (ImFriendInfo)iterator.next();
			dao.createOrUpdate(imfriendinfo);
		} while (true);
	}
}
