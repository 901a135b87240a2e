package com.yy.udbsdk;

/**
 * Stands in for the sign-in service's secure connection, which can't be had here: no connection
 * is opened, and every open fails with "connection refused".
 */
class UdbSdkCalls {
	private static final int ECONNREFUSED = 111;

	static void setServerEndPoint(String ip, int port) {
	}

	static int openSafeConn() {
		return -1;
	}

	static int getErrno() {
		return ECONNREFUSED;
	}
}
