/*
 * Removes one account row through the AccountInfo DAO: work runs the delete, and onSuccess or
 * onError only log the outcome with the account name, without notifying any client.
 */
package com.garvato.core.auth;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class DeleteAccountTask extends DbTask
{
	final AccountStore store;
	final AccountInfo account;

	DeleteAccountTask(AccountStore store, AccountInfo account)
	{
		this.store = store;
		this.account = account;
	}
	
	@Override
	public final void onSuccess(Object result)
	{
		Logger2.info(store, "deleteAccount " + account.name + " succeeded");
	}
	
	@Override
	public final void onError(CoreError error)
	{
		Logger2.warn(store, "deleteAccount " + account.name + " failed: " + error.message + ", error = " + error.cause );
	}

	@Override
	public final void work() throws SQLException
	{
		Logger2.info(store, "deleteAccount " + account.name);
		Dao<AccountInfo, String> dao = store.getDao(AccountInfo.class);
		// ORMLite's delete(T) finds the row by the object's id field.
		dao.delete(account);
	}
}
