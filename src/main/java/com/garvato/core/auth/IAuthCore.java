package com.garvato.core.auth;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.CoreComponent;
import com.garvato.core.user.UserInfo;

import java.util.List;

/**
 * Login state, the current account and third-party login for the core; the last login and logout
 * accounts are kept separately.
 */
public interface IAuthCore extends CoreComponent
{
	void setThirdPartyLoginType( ThirdType type );

	enum LoginState {
		NotLogin,
		Disconnect,
		Connecting,
		Logining,
		Logined,
		Failed,
	}

	/**
	 * None marks an account that did not log in through a third party; it is also the value loaded
	 * when none was stored.
	 */
	enum ThirdType{
		SINA,
		QQ,
		None,
	}

	enum LoginType {
		None,
		YY,
		Passport,
		Email,
		ThirParty,
	}

	/**
	 * 注销
	 */
	void logout();

	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param onlineState
	 */
	void login(String account, String password, LoginType loginType, UserInfo.OnlineState onlineState);

	/**
	 * 登录
	 * @param account
	 * @param password
	 * @param onlineState
	 * @param needAlterPassword
	 */
	void login(String account, String password, LoginType loginType, UserInfo.OnlineState onlineState,
			   boolean needAlterPassword);
	
	/**
	 * 登录状态
	 */
	LoginState getLoginState();
	
	boolean isLogined();

	public long getUserId();

	public String getTicket();

	AccountInfo getLastLoginAccount();

	AccountInfo getLastLogoutAccount();

	/**
	 * 心跳超时，服务器未作任何响应，应该处于与锁定的状态;
	 * 能够进行的操作:1、用户输入密码重新登陆;
	 *               2、自动重连;
	 */
	boolean isDisconnectButHaveLogined();

	/**
	 * 调用该方法，让AuthCore根据本地的配置，进行自动登录操作
	 * 如果没有存储用户的登录信息，则不进行登录
	 */
	void autoLogin();

	void requestAllAccounts();

	void saveLastLoginAccount( AccountInfo info );

	String getCookie();

	String getAccountName();

	ThirdType getThirdPartyLoginType();
	
	/**
	 * 重新登录
	 * @param accountInfo
	 *            准备重新登录的账号信息
	 */
	void relogin(AccountInfo accountInfo);

	/**
	 * The result comes back through the listeners, not as a return value.
	 */
	void sendReqToGetYYAccount( String token, String openId, ThirdType type, ResponseListener<String> response, ErrorListener error );

	void thirdPartyLogin( String tokenId, String type, String openId, ThirdType thirdType );

	void deleteAccount( AccountInfo info );

	/**
	 * The cookie and filenames are passed through as raw bytes.
	 */
	void VerifyPicCode( String verify, byte[] cookie, List<byte[]>filenames );

	/**
	 * @param uids The target uid to transmit;
	 * @param type The data type;
	 * @param data The data;
	 */
	void transmitDataViaSignalTunel( String uids, int type, byte[] data );
}
