/*
 * Loads all stored accounts and passes them to IAuthDbClient listeners as onQueryAllAccounts(list,
 * error). On success the list is sent with a null error; on failure the list is null and the
 * CoreError is sent.
 */
package com.garvato.core.auth;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class QueryAccountsTask extends DbTask
{
	final AccountStore store;

	QueryAccountsTask(AccountStore store)
	{
		this.store = store;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Object result)
	{
		final List<AccountInfo> lists = (List<AccountInfo>)result;
		// A null result is logged as zero accounts but still passed on as null.
		Logger2.info(store, "queryAllAccounts succeeded number " + (lists != null ? lists.size() : 0));
		store.notifyClients(IAuthDbClient.class, "onQueryAllAccounts", lists, null);
	}
	
	@Override
	public final void onError(CoreError error)
	{
		Logger2.warn(store, "queryAllAccounts failed: " + error.message + ", error =  " + error.cause );
		store.notifyClients(IAuthDbClient.class, "onQueryAllAccounts", null, error );
	}

	@Override
	public final void work() throws SQLException
	{
		Dao<AccountInfo, String> dao = store.getDao(AccountInfo.class);
		Logger2.info(store, "queryAllAccounts");
		// ascending=false sorts by loginTime descending, so the most recent login comes first.
		result.data = dao.queryBuilder().orderBy("loginTime", false).query();
	}
}
