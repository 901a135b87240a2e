/*
 * Holds the Intent extra keys and builds action strings by appending to the prefix
 * "com.yy.pushsrv.": a per-app action from an app id, and fixed broadcast and alarm actions.
 */
package com.yy.pushsvc;

public class CommonHelper {
	public static String YY_PUSH_KEY_PAYLOAD = "payload";
	public static String YY_PUSH_KEY_TOKEN = "token";
	public static String YY_PUSH_KEY_UID = "uid";
	public static String YY_PUSH_KEY_APPID = "AppID";
	private static String pushAppKeyPrefix = "com.yy.pushsrv.";
	/**
	 * Example: appID 1234 gives "com.yy.pushsrv.1234"; a negative id keeps its minus sign.
	 */
	public static String getAppKeyStringByAppID(int appID){
		String broadcastMsg = pushAppKeyPrefix;
		broadcastMsg += appID;
		return broadcastMsg;
	}
	
	public static String getBroadcastFilterStr(){
		String broadcastMsg = pushAppKeyPrefix + "PUSH_MSG.BROADCAST_MSG";
		return broadcastMsg;
	}
	
	public static String getAlarmFilterStr(){
		String broadcastMsg = pushAppKeyPrefix + "PUSH_ALARM";
		return broadcastMsg;
	}
}
