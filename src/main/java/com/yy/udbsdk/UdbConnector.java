package com.yy.udbsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

class UdbConnector{
	
	static String emptyString = "";
	static String screenOrientation = "auto";
	static String domainName = "login.example";			// domain name for udb server	
	static String[] ipList = null;						// udb server ip list parsed from domain
	static String currentIp = null;
	static int port = 443;
	static String feedbackUrl = "http://report.example/err_feedback.php";
	static String defaultIp = "203.0.113.10";			// default udb server ip
	static int defaultPort = 3455;
	static String feedbackUrlByIp = "http://203.0.113.10:7080/udbsdk/err_feedback.php";
	static boolean useFixedIpFlag = true;			// connect via the fixed ip instead of the domain
	
	static UIListener loginListener = null;
	static UIListener registerListener = null;
	static UIListener resetListener = null;
	static UIListener logoutListener = null;
	static UIListener bindListener = null;
	
	static Login_Activity loginActivity = null;
	static Context appContext = null;
	static String loginTag = "yy.login";
	
	static int connect(){
		if(useFixedIpFlag){
			return connectViaFixedIp();
		}else{
			return connectViaDomain();
		}
	}
	
	/**
	 * Any value other than "portrait" or "landscape", including the default "auto", falls back to
	 * SCREEN_ORIENTATION_USER.
	 */
	static void applyOrientation(Activity context){
		// set orientation
		if(screenOrientation.equals("portrait")){
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else if(screenOrientation.equals("landscape")){
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}

	}

	static void setUseFixedIp(boolean use){
		useFixedIpFlag = use;
	}
	
	/**
	 * Synchronized because it reads and clears the shared currentIp and ipList. Up to two passes;
	 * a nonzero return is the errno from the last failed open, -1010 if resolving fails.
	 */
	static synchronized int connectViaDomain(){
		int error = 0;
		int retry = 2;
		while(retry-- > 0){
			// An empty currentIp counts as none, so the next pass resolves again or walks the
			// list.
			if(currentIp == null || currentIp.length() == 0){
				
				Log.d("debug_conn", "no ip...");				
				// no ip currently, parse url and try 
				if(ipList == null || ipList.length == 0){
					Log.d("debug_conn", "no iplist...");
					// no iplist parsed; parse it from domain name
					ipList = DomainResolver.resolve(domainName);
					// A null result returns at once without retrying; an empty array skips the
					// loop and falls through with the earlier error.
					if(ipList == null){
						return -1010;  // domain could not be resolved
					}
				}
				Log.d("debug_conn", "parse url ok...");
				
				for(int count=0;count<ipList.length;count++){
					// try each ip in turn
					currentIp = ipList[count];
					UdbSdkCalls.setServerEndPoint(currentIp, port);
					error = UdbSdkCalls.openSafeConn();
					if(error == 0){
						return error;
					}
					else{
						error = UdbSdkCalls.getErrno();
					}
				}
				
				// every ip failed; resolve again on the next retry
				currentIp = null;
				ipList = null;
			}
			else{
				Log.d("debug_conn", "has ip...");
				// has ip, try 
				UdbSdkCalls.setServerEndPoint(currentIp, port);
				error = UdbSdkCalls.openSafeConn();
				if(error == 0){
					break;
				}
				else{
					error = UdbSdkCalls.getErrno();
					// Dropping the cached ip makes the second pass go through the resolved list
					// instead of repeating the same address.
					currentIp = null;
				}
			}
		}
		
		return error;
	}
	/**
	 * Tries only defaultIp on defaultPort; len is 0 so retry starts at 1 and the loop runs once,
	 * indexing tryIpList[0 - 0]. Raising len makes len - retry walk from index 0 upward.
	 */
	static int connectViaFixedIp(){
		int error = 0;
		String[] tryIpList = {defaultIp, null};
		int len = 0;
		int retry = len + 1;
		while(retry-- > 0){

			UdbSdkCalls.setServerEndPoint(tryIpList[len - retry], defaultPort);
			error = UdbSdkCalls.openSafeConn();
			if(error == 0){
				break;
			}
			else{
				error = UdbSdkCalls.getErrno();
			}			
		}
		
		return error;
	}
}
