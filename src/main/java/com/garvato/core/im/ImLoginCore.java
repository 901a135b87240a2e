/*
 * Tracks the IM login state of the current user and drives the IM module's login and logout. The
 * constructor binds the IM database to the signed-in user id, starts in NotLogin, and registers an
 * auth listener and an SDK event handler. login moves to Connecting, marks the module ready and
 * sends the credentials. logout zeroes the user id and returns to NotLogin. State changes made
 * here go through setImState, which notifies IImLoginClient listeners only when the state actually
 * differs.
 */
package com.garvato.core.im;

import com.im.outlet.ImModule;
import com.im.outlet.login.ImLoginRequests;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.Base64Codec;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.db.DbManager;
import com.garvato.core.im.IImLoginClient.ImState;

public class ImLoginCore extends BaseCore
	implements ImLogin
{

	public ImLoginCore()
	{
		imCallback = new ImStateEventHandler(this);
		Logger2.info(this, "ImLoginCore init...");
		imDb = (ImDbService)DbManager.getManager(ImDbService.class);
		userId = CoreManager2.getAuthCore().getUserId();
		// The same user id read from the auth core is handed to the database service, so both
		// start bound to one account.
		imDb.setCurrentUserId(userId);
		imState = ImState.NotLogin;
		authListener = new ImLoginAuthClient(this);
		CoreManager2.registerClient(IAuthClient.class, authListener);
		ImModule.addHandler(imCallback);
	}

	/**
	 * Static, so the last synced server time is one value shared across all instances and read
	 * through serverTime.
	 */
	public static void setServerTime(long l)
	{
		Logger2.verbose("devuser imlogin", (new StringBuilder("onSyncServerTime serverTime = ")).append(l).toString());
		serverTime = l;
	}

	@Override
	public final boolean isLoggedIn()
	{
		// AutoRelogin also counts as logged in, so a session being restored reports true.
		return imState == ImState.Logined || imState == ImState.AutoRelogin;
	}

	/**
	 * True once a login has set the IM module ready.
	 */
	@Override
	public final boolean isReady()
	{
		return ImModule.isReady();
	}

	public final void login()
	{
		Logger2.info("devuser imlogin", (new StringBuilder("im login begin")).append(userId).toString());
		setImState(ImState.Connecting);
		AccountInfo accountinfo = CoreManager2.getAuthCore().getLastLoginAccount();
		byte byte0;
		// An Invisible account is sent as 1 and any other online state as 0.
		if (accountinfo.onlineState == com.garvato.core.user.UserInfo.OnlineState.Invisible)
		{
			byte0 = 1;
		} else
		{
			byte0 = 0;
		}
		// setReady runs before the request, so isReady is already true while the login reply is
		// still pending.
		ImModule.setReady();
		// The cookie is Base64 text decoded to raw bytes; password and ticket are encoded with the
		// platform default charset.
		ImLoginRequests.login((int)userId, accountinfo.passport, accountinfo.encryptedPassword.getBytes(), byte0, Base64Codec.decode(CoreManager2.getAuthCore().getCookie()), CoreManager2.getAuthCore().getTicket().getBytes());
	}

	public final void logout()
	{
		Logger2.info("devuser imlogin", (new StringBuilder("im logout ")).append(userId).toString());
		// userId is zeroed and the state reset before onImLogout fires, so listeners called from
		// here already see NotLogin.
		userId = 0L;
		setImState(ImState.NotLogin);
		notifyClients(IImLoginClient.class, "onImLogout", new Object[0]);
		ImLoginRequests.logout();
	}

	public final void setImState(ImState imstate)
	{
		// Setting the current state again does nothing: no log and no onImStateChange.
		if (imState != imstate)
		{
			Logger2.info("devuser imlogin", (new StringBuilder("im state change from ")).append(imState).append(" to ").append(imstate).toString());
			imState = imstate;
			notifyClients(IImLoginClient.class, "onImStateChange", new Object[] {
				imstate
			});
		}
	}

	public static long serverTime = 0L;
	private IAuthClient authListener;
	ImDbService imDb;
	private SdkEventHandler imCallback;
	ImState imState;
	long userId;

}
