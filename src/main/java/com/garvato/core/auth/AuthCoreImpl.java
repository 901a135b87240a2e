package com.garvato.core.auth;

import com.yy.mobile.OnEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.cache.CacheClientFactory;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.Base64Codec;
import com.yy.mobile.util.log.Logger2;
import com.duowan.mobile.uauth.UAuth;
import com.bratevik.login.LoginInfoCache;
import com.bratevik.protocol.BulkDataPacket;
import com.bratevik.protocol.ChannelApi;
import com.bratevik.protocol.LoginPacket;
import com.bratevik.protocol.LoginResp;
import com.bratevik.protocol.LogoutPacket;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.RegisterPacket;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.List;

/**
 * Logs in through the protocol SDK: the login packet goes out on its login channel and the
 * answer comes back as the login event (10001). The account that logged in is kept by the
 * account store, so the app can log in again by itself at the next start.
 */
public class AuthCoreImpl extends BaseCore implements IAuthCore, IAuthDbClient {

	/** The login answer's code for success. */
	static final int LOGIN_OK = 200;
	/** onLoginFail: the server refused the account or password. */
	public static final int ERR_LOGIN_REFUSED = 2000;
	/** onLoginFail: the server refused the account a third party vouched for. */
	public static final int ERR_THIRD_PARTY_REFUSED = 2001;

	static final String THIRD_LOGIN_URL = "http://thirdlogin.example/";

	private final AccountStore accountStore;
	private LoginState loginState = LoginState.NotLogin;
	private long userId;
	// the account of the login on its way, until its answer comes
	private AccountInfo pendingAccount;
	private AccountInfo lastLoginAccount;
	private AccountInfo lastLogoutAccount;
	private ThirdType thirdPartyLoginType = ThirdType.None;

	private final SdkEventHandler sdkHandler = new SdkEventHandler() {
		@OnEvent(id = 10001)
		public void onLoginResp(LoginResp resp) {
			onLoginAnswer(resp.code);
		}
	};

	// Losing the network while logged in leaves the login locked (Disconnect); its return logs
	// the same account in again.
	private final IConnectivityClient connectivityClient = new IConnectivityClient() {
		@Override
		public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState,
				IConnectivityCore.ConnectivityState newState) {
			if (newState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
				// Only Logined moves to Disconnect; a login on its way or failed is left as it is.
				if (loginState == LoginState.Logined) {
					setLoginState(LoginState.Disconnect);
				}
			} else if (loginState == LoginState.Disconnect) {
				// Any state but NetworkUnavailable counts as the network returning. relogin of
				// null does nothing, so without a stored account nothing is sent.
				relogin(lastLoginAccount);
			}
		}
	};

	public AuthCoreImpl() {
		accountStore = (AccountStore) DbManager.getManager(AccountStore.class);
		// This may be null. Loading it here lets getAccountName and reconnecting work before any
		// login in this run.
		lastLoginAccount = accountStore.loadAccount();
		// Registering here lets the account store hand its query results to onQueryAllAccounts.
		CoreManager2.registerClient(IAuthDbClient.class, this);
		CoreManager2.registerClient(IConnectivityClient.class, connectivityClient);
		sdkHandlerManager.addHandler(sdkHandler);
	}

	private static ChannelApi sdk() {
		return ProtoSdkFacade.getInstance().getBaseInfo();
	}

	final void setLoginState(LoginState state) {
		// Equal states are not notified, so clients see only changes.
		if (loginState != state) {
			Logger2.info(this, "login state " + loginState + " -> " + state);
			loginState = state;
			notifyClients(IAuthClient.class, "onLoginStateChange", state);
		}
	}

	/**
	 * The answer to the pending login; an answer with no login of ours on the way is dropped.
	 */
	final void onLoginAnswer(int code) {
		AccountInfo account = pendingAccount;
		Logger2.info(this, "login answer " + code + " for " + account);
		if (account == null) {
			return;
		}
		// The pending account is cleared first, so a second answer for the same login is dropped.
		pendingAccount = null;
		if (code == LOGIN_OK) {
			userId = LoginInfoCache.getInstance().getUid();
			account.userId = userId;
			account.loginTime = System.currentTimeMillis();
			lastLoginAccount = account;
			// The saved account is the one autoLogin picks at the next start.
			accountStore.saveAccount(account);
			// The user's own cache, where the favourite channels are kept
			CacheClientFactory.initPrivateClient(String.valueOf(userId));
			// The state becomes Logined before onLoginSucceed, so clients called back already see
			// isLogined true.
			setLoginState(LoginState.Logined);
			notifyClients(IAuthClient.class, "onLoginSucceed", userId);
		} else {
			CoreError error = new CoreError(CoreError.Domain.Auth,
					account.thirdPartyType == ThirdType.None ? ERR_LOGIN_REFUSED : ERR_THIRD_PARTY_REFUSED);
			error.message = "login refused with " + code;
			// userId 0 stands for no logged-in user.
			userId = 0;
			setLoginState(LoginState.Failed);
			notifyClients(IAuthClient.class, "onLoginFail", error, account.thirdPartyType);
		}
	}

	private void sendLogin(AccountInfo account, LoginPacket packet) {
		// This is set before sending, so an answer arriving at once finds its account. A later
		// login replaces the pending account, and the next answer is taken for it.
		pendingAccount = account;
		setLoginState(LoginState.Logining);
		sdk().sendPacket(packet);
	}

	@Override
	public void setThirdPartyLoginType(ThirdType type) {
		thirdPartyLoginType = type;
	}

	@Override
	public ThirdType getThirdPartyLoginType() {
		return thirdPartyLoginType;
	}

	/**
	 * The stored account is forgotten too, so the next start does not log it in again.
	 */
	@Override
	public void logout() {
		Logger2.info(this, "logout " + userId);
		// pendingAccount is cleared below, so an answer to a login still on its way is dropped.
		sdk().sendPacket(new LogoutPacket());
		if (lastLoginAccount != null) {
			// This is a copy, so later changes to lastLoginAccount leave it alone;
			// lastLoginAccount itself is kept.
			lastLogoutAccount = new AccountInfo(lastLoginAccount);
		}
		// Every stored account is cleared, not only the current one.
		accountStore.clearAccounts();
		userId = 0;
		pendingAccount = null;
		setLoginState(LoginState.NotLogin);
		notifyClients(IAuthClient.class, "onLogout");
	}

	@Override
	public void login(String account, String password, LoginType loginType, UserInfo.OnlineState onlineState) {
		login(account, password, loginType, onlineState, false);
	}

	/**
	 * @param needAlterPassword true when password is already the stored (encrypted) one, which
	 *            goes out as it is; else the typed password is encrypted first
	 */
	@Override
	public void login(String account, String password, LoginType loginType, UserInfo.OnlineState onlineState,
			boolean needAlterPassword) {
		// relogin sends the stored encryptedPassword back with needAlterPassword true, so this
		// String must go out again exactly as built here.
		String encrypted = needAlterPassword ? password : new String(sdk().encode(password));
		AccountInfo info = new AccountInfo();
		info.name = account;
		info.passport = account;
		info.encryptedPassword = encrypted;
		info.loginType = loginType;
		info.onlineState = onlineState;
		sendLogin(info, new LoginPacket(account, encrypted));
	}

	@Override
	public LoginState getLoginState() {
		return loginState;
	}

	@Override
	public boolean isLogined() {
		return loginState == LoginState.Logined;
	}

	@Override
	public long getUserId() {
		return userId;
	}

	@Override
	public String getTicket() {
		return UAuth.getWebToken();
	}

	@Override
	public AccountInfo getLastLoginAccount() {
		return lastLoginAccount;
	}

	/**
	 * A copy, which the login screen may reset.
	 */
	@Override
	public AccountInfo getLastLogoutAccount() {
		return lastLogoutAccount == null ? null : new AccountInfo(lastLogoutAccount);
	}

	/**
	 * Logged in, whether or not the connection has dropped since: the screens' "logged in" check.
	 */
	@Override
	public boolean isDisconnectButHaveLogined() {
		return loginState == LoginState.Logined || loginState == LoginState.Disconnect;
	}

	@Override
	public void autoLogin() {
		AccountInfo account = accountStore.loadAccount();
		Logger2.info(this, "autoLogin " + account);
		if (account != null) {
			relogin(account);
		}
	}

	@Override
	public void requestAllAccounts() {
		accountStore.queryAllAccounts();
	}

	@Override
	public void onQueryAllAccounts(List<AccountInfo> accounts, CoreError error) {
		notifyClients(IAuthClient.class, "onRequestAllAccounts", accounts, error);
	}

	@Override
	public void saveLastLoginAccount(AccountInfo info) {
		// A copy is kept, so later changes to info by the caller do not reach lastLoginAccount.
		// The store gets info itself.
		lastLoginAccount = new AccountInfo(info);
		accountStore.saveAccount(info);
	}

	/**
	 * The login cookie, Base64 encoded; empty before any login.
	 */
	@Override
	public String getCookie() {
		byte[] cookie = LoginInfoCache.getInstance().getCookie();
		return cookie == null ? "" : Base64Codec.encode(cookie);
	}

	@Override
	public String getAccountName() {
		return lastLoginAccount == null ? "" : lastLoginAccount.name;
	}

	/**
	 * Logs the stored account in with its stored password, or its third-party token.
	 */
	@Override
	public void relogin(AccountInfo accountInfo) {
		if (accountInfo == null) {
			return;
		}
		// ThirParty is the enum constant's name as it stands.
		if (accountInfo.loginType == LoginType.ThirParty) {
			thirdPartyLogin(accountInfo.name, accountInfo.encryptedPassword, accountInfo.thirdPartyToken,
					accountInfo.thirdPartyType);
		} else {
			login(accountInfo.name, accountInfo.encryptedPassword, accountInfo.loginType, accountInfo.onlineState,
					true);
		}
		// This relies on both branches going through sendLogin, which has already set
		// pendingAccount. The icon is not in the packet but is kept with the account saved on
		// success.
		pendingAccount.iconUrl = accountInfo.iconUrl;
	}

	/**
	 * Asks the third-party login server which account belongs to the third party's user; the
	 * answer (JSON with rcode, username, accountinfo, account_token) goes to response.
	 */
	@Override
	public void sendReqToGetYYAccount(String thirdUserId, String accessToken, ThirdType type,
			ResponseListener<String> response, ErrorListener error) {
		HttpRequest params = new RequestParams();
		params.add("openid", thirdUserId);
		params.add("token", accessToken);
		// The type is sent as the constant's name in lower case.
		params.add("type", type.name().toLowerCase());
		HttpRequestManager.getInstance().submitRequest(THIRD_LOGIN_URL, params, response, error);
	}

	/**
	 * Logs in the account the third-party login server gave: its user name, account info (the
	 * login password) and account token.
	 */
	@Override
	public void thirdPartyLogin(String userName, String accountInfo, String accountToken, ThirdType thirdType) {
		AccountInfo info = new AccountInfo();
		info.name = userName;
		info.passport = userName;
		// The account info is stored as the password, so relogin sends it unchanged with the
		// token.
		info.encryptedPassword = accountInfo;
		info.loginType = LoginType.ThirParty;
		info.thirdPartyType = thirdType;
		info.thirdPartyToken = accountToken;
		LoginPacket packet = new LoginPacket(userName, accountInfo);
		if (accountToken != null) {
			// The token goes as session-data bytes in the platform charset; a null token sends
			// none.
			packet.setSessionData(accountToken.getBytes());
		}
		sendLogin(info, packet);
	}

	@Override
	public void deleteAccount(AccountInfo info) {
		accountStore.deleteAccount(info);
	}

	/**
	 * Answers the picture code the server asked for; the login answer follows as usual.
	 */
	@Override
	public void VerifyPicCode(String verify, byte[] cookie, List<byte[]> filenames) {
		BulkDataPacket packet = new BulkDataPacket();
		// The typed code goes as the header in the platform charset, and the cookie from
		// onPicCodeInLogin as the body.
		packet.header = verify.getBytes();
		packet.body = cookie;
		if (filenames != null) {
			packet.items.addAll(filenames);
		}
		sdk().sendPacket(packet);
	}

	@Override
	public void transmitDataViaSignalTunel(String uids, int type, byte[] data) {
		sdk().sendPacket(new RegisterPacket(uids, type, data));
	}
}
