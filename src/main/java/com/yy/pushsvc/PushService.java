/*
 * Runs the push background service. It starts the native connection when the network is up, stores
 * the token and recent message ids in a local SQLite database, and forwards received messages and
 * the token to registered apps through Push2AppMsgSender. Binder calls and connectivity changes
 * are posted as numbered events to EvtHandler on the thread that ran onCreate. From there they go,
 * one at a time, to the current State, which can swap itself through setState. onCreate must run
 * first, because it builds the handler, the native helper and the initial state that every event
 * path uses.
 */
package com.yy.pushsvc;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yy.pushsvc.jni.PushNativeEventHandler;
import com.yy.pushsvc.jni.nativeHelper;
import com.yy.pushsvc.msg.InternalServiceBroadcastMsg;
import com.yy.pushsvc.msg.PushMessage;
import com.yy.pushsvc.sm.State;
import com.yy.pushsvc.sm.StateConnecting;
import com.yy.pushsvc.sm.StateInit;

import java.util.LinkedList;
import java.util.List;

public class PushService extends Service {

	private static final String TAG = "YYPushSvc";
	
	/**
	 * Passed to nativeHelper.setup as the platform identifier.
	 */
	private static char PLATFORM_ID_ANDROID = 0x00;
	
	/**
	 * Bits tested against msgType for broadcast messages; if both bits are set, the simple-message
	 * branch wins because it is checked first.
	 */
	private static int BROADCAST_MSG_SIMPLE_MSG_CMD_MASK = 0x0001;
	private static int BROADCAST_MSG_OPEN_URL_CMD_MASK = 0x0002;
	
	private PushKeepaliveMgr mKeepaliveMgr = null;
	
	// send message to the apps that are registered
	private Push2AppMsgSender mPush2AppSender = null;
	
	// triggering event handling
	private EvtHandler mEventHandler = null;
	
	private NetworkTransceiver networkTransceiver = null;
	
	private String tokenID;
	
	private PushNetworkChangeReceiver networkReceiver;
	
	private State state;
	
	/**
	 * App keys that get the token. onAppRegister adds without checking, so a key can appear more
	 * than once.
	 */
	private List<Integer> registeredAppList = new LinkedList<Integer>();
	
	/** name of the database used only by this service */
	private static String dbName = "com.yy.pushsvc.db";
	
	/** contains push config and push msg database version that only used by this service */
	private static int dbVer = 1;
	
	private static final String YYTokenCfgField = "push_info";
	
	private static final String YYPushMsg = "push_msg";
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "PushService onBinder");
		return mBinder;
	}
	
	/**
	 * Register and deregister calls are not handled here; they are posted as events 200 and 201 so
	 * the State handles them on the handler's thread.
	 */
	private final IPushSvc.Stub mBinder = new IPushSvc.Stub() {

		@Override
		public int getVersion() {
			return PushService.this.getVersion();
		}
		
		@Override
		public void appRegister(int appId) {
			Log.i(TAG, "Weekend: appRegister.");
			PushService.this.sendEventToServiceOnMainThread(200, new Integer(appId));
		}

		@Override
		public void appDeregister(int appId) {
			PushService.this.sendEventToServiceOnMainThread(201, new Integer(appId));
		}
		
	};
	
	@Override
	public void onCreate() {
		// The event handler must exist before the network receiver is registered and the binder is
		// used, since both post through sendEventToServiceOnMainThread.
		networkTransceiver = new NetworkTransceiver(new nativeHelper(new PushNativeEventHandler(this)));
		mEventHandler = new EvtHandler(this);
		setKeepaliveMgr(new PushKeepaliveMgr(this));
		getKeepaliveMgr().onStartCommand();
		setPush2AppSender(new Push2AppMsgSender(this));
		
		// Loads the stored token into the tokenID field, which setup below reads; t also chooses
		// the first state: StateInit with no stored token, StateConnecting otherwise.
		String t = getTokenID();
		networkReceiver = new PushNetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(networkReceiver, filter);
		
		// The native service starts here only if a network is already up; later changes arrive as
		// event 203 from the receiver.
		if (networkReceiver.isNetworkAvailable()) {
			nativeHelper.startService();
		}
		
		// A missing token is sent as an empty byte array.
		nativeHelper.setup(PLATFORM_ID_ANDROID, 
							(tokenID == null ? "".getBytes() : tokenID.getBytes()),
							getDeviceID().getBytes(), 
							getModel().getBytes(),
							getVersion());
		
		if (t == null) {
			state = new StateInit();
		} else {
			state = new StateConnecting();
		}
		Log.i(TAG, "PushService--- onCreate");

	}
	
	@Override
	public void onDestroy() {
		getKeepaliveMgr().onDestroy();
		nativeHelper.stopService();
		this.unregisterReceiver(networkReceiver);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "PushService--- onStartCommand package name " + this.getApplicationContext().getPackageName());
		// With START_STICKY a restarted service can receive a null intent, hence the null check.
		// This path calls onAppRegister directly instead of going through the state machine.
		if (intent != null && intent.hasExtra(CommonHelper.YY_PUSH_KEY_APPID)) {
			int appKey = intent.getIntExtra(CommonHelper.YY_PUSH_KEY_APPID, 0);
			this.onAppRegister(appKey);
		}
		
		return START_STICKY;
	}
	
	public PushKeepaliveMgr getKeepaliveMgr() {
		return mKeepaliveMgr;
	}

	public void setKeepaliveMgr(PushKeepaliveMgr mKeepaliveMgr) {
		this.mKeepaliveMgr = mKeepaliveMgr;
	}

	public Push2AppMsgSender getPush2AppSender() {
		return mPush2AppSender;
	}

	public void setPush2AppSender(Push2AppMsgSender mPush2AppSender) {
		this.mPush2AppSender = mPush2AppSender;
	}
	
	/**
	 * Loads the token lazily; when the database has no row the field stays null, so every call
	 * queries again.
	 */
	public String getTokenID() {
		if (this.tokenID == null) {
			this.tokenID = getTokenIDFromPersistence();
			Log.i("database", "get from db, token = " + this.tokenID);
		}
		Log.i(TAG, "get token = " + this.tokenID);
		return this.tokenID;
	}
	
	public void setTokenID(String token) {
		// A null token with a stored token still gets through, so the stored row is deleted and
		// no token is sent to the apps.
		if (token == null && this.tokenID == null) return ;
		// Setting the same token again is a no-op, so the database is not rewritten and apps are
		// not notified.
		if (token != null && token.equals(this.tokenID)) return ;
		
		// update persistence
		if (saveTokenIDToPersistence(token)) {
			this.tokenID = token;
			// notify apps
			for (int appkey : registeredAppList) {
				if (this.tokenID != null) {
				   mPush2AppSender.sendToken(appkey, this.tokenID.getBytes());
				}
			}
		}
	}
	
	/*
	 * handle a received push message
	 */
	public void handlePushMessage(PushMessage msg) {
		Log.i("PushMessage", "received msg, id = " + msg.msgID + ",appKey = " 
							+ msg.appKey + ",msgType = " + msg.msgType 
							+ ",uid = " + msg.uid + ",msgBody = " 
							+ (msg.msgBody == null ? null : new String(msg.msgBody)));
		
		// check msg validity
		if (!checkMsgValidity(msg.msgID)) return ;

		if (msg.msgBody == null) return ;
		
		InternalServiceBroadcastMsg imsg = new InternalServiceBroadcastMsg();
		imsg.unmarshall(msg.msgBody);
		if (msg.appKey == 0) {
			Log.i("PushMessage", "this is a broadcast msg.");
			// it is broad cast msg
			if ((msg.msgType & BROADCAST_MSG_SIMPLE_MSG_CMD_MASK) != 0) {
				// simple msg
				Log.i("PushMessage", "this is a simple push msg.");
				// Only the title and description of the decoded body are used for a simple
				// broadcast.
				mPush2AppSender.sendNotification(imsg.title, imsg.description);
			} else if ((msg.msgType & BROADCAST_MSG_OPEN_URL_CMD_MASK) != 0) {
				// url
				Log.i("PushMessage", "this is a push msg with an url.");
			}
		} else {
			Log.i("PushMessage", "this is an app msg with appkey = " + msg.appKey 
								+ ", uid = " + msg.uid 
								+ ", payload = " + (imsg.payload == null ? null : new String(imsg.payload)));
			// Delivers the decoded payload with the message uid to the app identified by appKey.
			mPush2AppSender.sendCustomMsg(msg.appKey, msg.uid, imsg.payload);
		}
	}
	
	/**
	 * Falls back from the telephony device id to ANDROID_ID, and then to a fixed literal, so it
	 * never returns null.
	 */
	public String getDeviceID() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String did = tm.getDeviceId();
		if (did == null) {
			Log.i(TAG, "dev id returns null.");
			did = Secure.getString(this.getApplicationContext().getContentResolver(), Secure.ANDROID_ID);
			if (did == null) {
				Log.i(TAG, "android id returns null.");
				did = "YY_FAKE_DEV_ID";
			}
		}
		Log.i(TAG, "got deviceID = " + did);
		return did;
	}
	
	public String getModel() {
		return Build.MODEL;
	}
	
	/**
	 * Reports 0 to both the binder and the native setup.
	 */
	private int getVersion() {
		Log.i(TAG, "getVersion");
		return 0;
	}
	
	/**
	 * Requires onCreate to have run, because mEventHandler is null before that; the event runs
	 * later on the handler's thread, not in the caller's.
	 */
	public void sendEventToServiceOnMainThread(int event, Object obj) {
		Message msg = mEventHandler.obtainMessage();
		msg.what = event;
		msg.obj = obj;
		mEventHandler.sendMessage(msg);
	}
	
	/**
	 * The current state handles the event and may replace itself via setState.
	 */
	final void sendEventToService(int event, Object obj) {
		state.handleEvent(this, event, obj);
	}
	
	// try get tokenID from persistence
	private String getTokenIDFromPersistence(){
		String token = null;
		SQLiteDatabase db = tokenSqlHelper.getReadableDatabase();; 
		if (db != null) {
			Cursor cur = db.query(YYTokenCfgField, null, null, null, null, null, null);
			if (cur.moveToFirst()) {
				token = cur.getString(cur.getColumnIndex("token"));
			}
			cur.close();
		}
		return token;
	}
	
	/**
	 * Clears the table and then inserts. A null token leaves the table empty and counts as
	 * success; a failed insert also leaves it empty but returns false.
	 */
	private boolean saveTokenIDToPersistence(String token) {
		SQLiteDatabase db = tokenSqlHelper.getWritableDatabase();
		boolean res = false;
		if (db != null) {
			db.delete(YYTokenCfgField, null, null);
			if (token == null) {
				res = true;
			} else {
				ContentValues cv = new ContentValues();
				cv.put("token", token);
				if (db.insert(YYTokenCfgField, null, cv) < 0) {
					Log.i("database", "failed on saving to db");
				} else {
					Log.i("database", "successfully save to db");
					res = true;
				}
			}
		}
		return res;
	}

	
	private SQLiteOpenHelper tokenSqlHelper = new SQLiteOpenHelper(this, dbName, null, dbVer) {

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("database", "on create");
			db.execSQL("create table " + YYTokenCfgField + "(token varchar(64));");
			db.execSQL("create table " + YYPushMsg + "(id integer primary key autoincrement, msg_id long);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("delete table " + YYTokenCfgField + ";");
			db.execSQL("delete table " + YYPushMsg + ";");
		}
		
	};
	
	
	/**
	 * True if any stored row has this msg_id. The finally block closes the cursor on both return
	 * paths.
	 */
	private boolean isReduplicateMsg(long msgID) {
		SQLiteDatabase db = tokenSqlHelper.getReadableDatabase();
		if (db == null) return false;
		Cursor cur = db.query(YYPushMsg, null, "msg_id=" + msgID, null, null, null, null);
		try {
			if (cur.moveToFirst()) {
				return true;
			} else {
				return false;
			}
		} finally {
			cur.close();
		}
	}
	
	/**
	 * Inserts the id and then trims the table to the 500 newest rows by id. Example: with 501
	 * rows, the count exceeds 500 and the subquery "order by id desc limit 501 offset 500" selects
	 * the single oldest id, which is deleted.
	 */
	private boolean recordMsg(long msgID) {
		SQLiteDatabase db = tokenSqlHelper.getWritableDatabase();
		boolean res = false;
		if (db != null) {
			ContentValues cv = new ContentValues();
			cv.put("msg_id", msgID);
			if (db.insert(YYPushMsg, null, cv) < 0) {
				Log.i("database", "failed on saving msgid to db");
			} else {
				Log.i("database", "successfully save msgid to db");
				// keep at most 500 piece of record in the db
				db.execSQL("delete from " + YYPushMsg 
							+ " where (select count(id) from " + YYPushMsg + ") > 500" 
							+ " and id in (select id from " +  YYPushMsg 
							+ " order by id desc limit (select count(id) from " + YYPushMsg + ") offset 500)");
				res = true;
			}
		}
		return res;
	}
	
	/**
	 * Logs every stored row on each validity check.
	 */
	private void printReceivedMsgs() {
		SQLiteDatabase db = tokenSqlHelper.getWritableDatabase();
		if (db != null) {
			Cursor cur = db.query(YYPushMsg, null, null, null, null, null, null);
			while (cur.moveToNext()) {
				Log.i("database", "tuple: id = " + cur.getString(cur.getColumnIndex("id")) 
							+ " and msg_id = " + cur.getString(cur.getColumnIndex("msg_id")));
			}
			cur.close();
		}
	}
	
	/**
	 * Returns true for an unseen id and records it; the return value of recordMsg is ignored, so
	 * it returns true even if the insert failed.
	 */
	private boolean checkMsgValidity(long id) {
		boolean res = false;
		// check msgID duplication
		if (isReduplicateMsg(id)) {
			res = false;
			printReceivedMsgs();
		} else {
			recordMsg(id);
			res = true;
			printReceivedMsgs();
		}
		return res;
	}
	
	private void enableConnectivity() {
		Log.i(TAG, "connectivity is enabled.");
		nativeHelper.startService();
	}
	
	private void disableConnectivity() {
		Log.i(TAG, "connectivity is disabled.");
		nativeHelper.stopService();
	}
	
	public void resumeConnectivity(boolean isEnabled) {
		if (isEnabled) {
			enableConnectivity();
		} else {
			disableConnectivity();
		}
	}
	
	/**
	 * Sends the token before adding the key; a key registered twice gets two entries, so
	 * setTokenID will notify it twice.
	 */
	public void onAppRegister(int appKey) {
		// notify apps about the token
		if (tokenID != null) {
			mPush2AppSender.sendToken(appKey, tokenID.getBytes());
		}
		registeredAppList.add(appKey);
	}
	
	public void onAppDeregister(Integer appKey) {
		// The parameter is an Integer, so this is remove(Object) and deletes the first matching
		// key, not the element at that index.
		registeredAppList.remove(appKey);
	}
	
	public List<Integer> getAllRegisterAppKeys() {
		// Returns the live list, so changes made by callers affect which apps receive the token.
		return registeredAppList;
	}
	
	public void setState(State state) {
		this.state = state;
	}
	
	public NetworkTransceiver getNetworkTransceiver() {
		return this.networkTransceiver;
	}
	
	/**
	 * Bound to the looper of the thread that constructs it, which is the thread running onCreate.
	 * It unpacks what and obj and passes them to the current state in arrival order.
	 */
	static class EvtHandler extends Handler {
		PushService context;
		
		EvtHandler(PushService ctx) {
			context = ctx;
		}
		
		@Override
		public void handleMessage(Message msg) {
			context.sendEventToService(msg.what, msg.obj);
		}
		
	}
	
}
