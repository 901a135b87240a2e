package com.garvato.core.auth;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garvato.core.user.UserInfo;

/**
 * One account that logged in on this device; rows are keyed by the name the user typed.
 */
@DatabaseTable(tableName = "AccountInfo")
public class AccountInfo {
	/**
	 * name is the table's id, so two rows never share a name.
	 */
	@DatabaseField(id = true)
	public String name;
	@DatabaseField
	public long userId;
	@DatabaseField
	public String passport;
	// the password as the login packet carries it, never the typed text
	@DatabaseField
	public String encryptedPassword;
	/**
	 * ORMLite stores enum fields by their constant names by default, so renaming a constant leaves
	 * stored rows unreadable.
	 */
	@DatabaseField
	public IAuthCore.LoginType loginType = IAuthCore.LoginType.None;
	@DatabaseField
	public long loginTime;
	@DatabaseField
	public String iconUrl;
	@DatabaseField
	public UserInfo.OnlineState onlineState = UserInfo.OnlineState.Online;
	@DatabaseField
	public IAuthCore.ThirdType thirdPartyType = IAuthCore.ThirdType.None;
	@DatabaseField
	public String thirdPartyToken;

	/**
	 * ORMLite needs the no-argument constructor to build rows read from the table.
	 */
	public AccountInfo() {
	}

	/**
	 * This is a field-by-field copy, so a new field must be added here and in reset as well.
	 */
	public AccountInfo(AccountInfo other) {
		name = other.name;
		userId = other.userId;
		passport = other.passport;
		encryptedPassword = other.encryptedPassword;
		loginType = other.loginType;
		loginTime = other.loginTime;
		iconUrl = other.iconUrl;
		onlineState = other.onlineState;
		thirdPartyType = other.thirdPartyType;
		thirdPartyToken = other.thirdPartyToken;
	}

	/**
	 * Back to a new object's values, so a reset account counts as none (userId 0).
	 */
	public void reset() {
		name = null;
		userId = 0;
		passport = null;
		encryptedPassword = null;
		loginType = IAuthCore.LoginType.None;
		loginTime = 0;
		iconUrl = null;
		onlineState = UserInfo.OnlineState.Online;
		thirdPartyType = IAuthCore.ThirdType.None;
		thirdPartyToken = null;
	}

	@Override
	public String toString() {
		// AuthCoreImpl logs this text; it leaves out passport, password, token and icon.
		return "AccountInfo{name=" + name + ", userId=" + userId + ", loginType=" + loginType
				+ ", thirdPartyType=" + thirdPartyType + '}';
	}
}
