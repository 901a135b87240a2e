package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * The server's answer to UnregPushApp; its body is not read.
 */
public class UnregPushAppRes extends Marshallable {
	/**
	 * No type is set here, so it stays 0.
	 */
	public UnregPushAppRes() {
	}
}
