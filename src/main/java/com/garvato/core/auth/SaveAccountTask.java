/*
 * Writes one account row through the AccountInfo DAO on a DbTask; the callbacks only log the
 * result with the account name.
 */
package com.garvato.core.auth;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class SaveAccountTask extends DbTask
{
	final AccountStore store;
	final AccountInfo account;

	SaveAccountTask(AccountStore store, AccountInfo account)
	{
		this.store = store;
		this.account = account;
	}
	
	@Override
	public final void onSuccess(Object result)
	{
		Logger2.info(store, "saveAccount " + account.name + " succeeded");
	}
	
	@Override
	public final void onError(CoreError error)
	{
		Logger2.warn(store, "saveAccount " + account.name + " failed: " + error.message + ", error = " + error.cause );
	}

	@Override
	public final void work() throws SQLException
	{
		Logger2.info(store, "saveAccount " + account.name);
		Dao<AccountInfo, String> dao = store.getDao(AccountInfo.class);
		// createOrUpdate inserts when no row has this id and updates it otherwise, so saving the
		// same account twice keeps one row.
		dao.createOrUpdate(account);
	}
}
