package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

/**
 * Sent by the server when this device is forced off the push channel; its body is not read.
 */
public class ForceOut extends Marshallable {
	/**
	 * No type is set here, so it stays 0.
	 */
	public ForceOut() {
	}
}
