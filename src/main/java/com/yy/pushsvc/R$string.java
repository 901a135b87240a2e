/*
 * Holds the resource id constant for the app name string.
 */
package com.yy.pushsvc;

public final class R$string {
	public static final int app_name = 0x7f050000;
}
