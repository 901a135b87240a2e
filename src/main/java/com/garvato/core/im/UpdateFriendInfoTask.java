/*
 * Database task that creates or updates one friend row, then reports through onUpdateFriendInfo to
 * IImDbClient listeners. It passes the friend, the caller's value and an error that is null on
 * success.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class UpdateFriendInfoTask extends DbTask {

	final ImDbService imDb;
	final ImFriendInfo friend;
	final Object callerData;

	UpdateFriendInfoTask(ImDbService imdatabase, ImFriendInfo imfriendinfo, Object obj)
	{
		super();
		imDb = imdatabase;
		friend = imfriendinfo;
		callerData = obj;
	}

	@Override
	public final void work()
		throws SQLException
	{
		Dao dao = imDb.getDao(ImFriendInfo.class);
		// The createOrUpdate status is dropped rather than stored in result data, so callers see
		// only the friend and the error slot.
		dao.createOrUpdate(friend);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		Logger2.debug("ImDb", "updateFriendInfo succeeded");
		imDb.notifyClients(IImDbClient.class, "onUpdateFriendInfo", new Object[] {
			friend, callerData, null
		});
	}

	@Override
	public final void onError(CoreError coreerror)
	{
		Logger2.debug("ImDb", (new StringBuilder("updateFriendInfo failed! code = ")).append(coreerror.errorCode).append(", message = ").append(coreerror.message).append(", throwable = ").append(coreerror.cause.toString()).toString());
		// On failure the same friend object is sent back with the CoreError in the third slot.
		imDb.notifyClients(IImDbClient.class, "onUpdateFriendInfo", new Object[] {
			friend, callerData, coreerror
		});
	}
}
