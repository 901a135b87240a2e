/*
 * Keeps the current account in the "AccountInfo" SharedPreferences file and mirrors accounts into
 * a database table through DbTask objects passed to executeTask. saveAccount writes every field
 * with a synchronous commit, then queues a SaveAccountTask; loadAccount reads the same keys back;
 * deleteAccount and queryAllAccounts touch only the database. Results of the database tasks arrive
 * later through their own callbacks, not as return values.
 */
package com.garvato.core.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvato.core.db.BaseDao;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringUtils;

public class AccountStore extends BaseDao
{
	/**
	 * Wipes only the preferences file; rows already saved in the database stay.
	 */
	public final void clearAccounts() {
		getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	public final void saveAccount(AccountInfo accountInfo) {
		getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit()
				.putLong("userId", accountInfo.userId)
				.putString("name", accountInfo.name)
				.putString("encryptedPassword", accountInfo.encryptedPassword)
				.putString("passport", accountInfo.passport)
				.putString("loginType", accountInfo.loginType.name())
				.putLong("loginTime", accountInfo.loginTime)
				.putString("iconUrl", accountInfo.iconUrl)
				.putString("onlineState", accountInfo.onlineState.name())
				.putString("third_party_type", accountInfo.thirdPartyType.toString())
				.putString("third_party_token", accountInfo.thirdPartyToken)
				.commit();
		//如果是第三方登录的用户就不存到数据里面去
		if (!accountInfo.loginType.equals( IAuthCore.LoginType.ThirParty ) && accountInfo != null && !StringUtils.isEmpty(accountInfo.name)) {
			// The task gets its own new AccountInfo built from the argument, not the caller's
			// object.
			executeTask(new SaveAccountTask(this, new AccountInfo(accountInfo)));
		}
	}
	
	public final AccountInfo loadAccount() {
		SharedPreferences sp = getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		long userId = sp.getLong("userId", 0l);
		// A missing or zero userId means no account was saved, so null is returned instead of an
		// empty AccountInfo.
		if (userId > 0) {
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.userId = userId;
			accountInfo.name = sp.getString("name", null);
			accountInfo.encryptedPassword = sp.getString("encryptedPassword", null);
			accountInfo.passport = sp.getString("passport", null);
			// valueOf throws IllegalArgumentException if the stored string is not a LoginType
			// constant name; a missing key falls back to None.
			accountInfo.loginType = IAuthCore.LoginType.valueOf(sp.getString("loginType", IAuthCore.LoginType.None.name()));
			accountInfo.loginTime = sp.getLong("loginTime", 0l);
			accountInfo.iconUrl = sp.getString("iconUrl", null);
			accountInfo.onlineState = UserInfo.OnlineState.valueOf(sp.getString("onlineState", UserInfo.OnlineState.Online.name()));
			accountInfo.thirdPartyToken = sp.getString("third_party_token", null);
			// Saved with toString(); ThirdType does not override it, so the stored text equals the
			// constant name and valueOf reads it back.
			accountInfo.thirdPartyType = IAuthCore.ThirdType.valueOf( sp.getString("third_party_type", IAuthCore.ThirdType.None.toString()) );
			return accountInfo;
		}
		return null;
	}

	public final void deleteAccount( AccountInfo info ) {
		// Same rule as saveAccount: an account without a name never goes to the database.
		if ( info == null || StringUtils.isEmpty(info.name))
			return;
		AccountInfo tmpInfo = new AccountInfo(info);
		executeTask(new DeleteAccountTask(this, tmpInfo));
	}
	
	public final void queryAllAccounts() {
		// The list is delivered through IAuthDbClient.onQueryAllAccounts, not returned here.
		executeTask(new QueryAccountsTask(this));
	}
}
