package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * The server's answer to APPing; it has no body.
 */
public class APPong extends Marshallable {
	/**
	 * No type is set here, so it stays 0.
	 */
	public APPong() {
	}
}
