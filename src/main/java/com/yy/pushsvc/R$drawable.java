/*
 * Holds resource id constants for two drawables, used by number.
 */
package com.yy.pushsvc;

public final class R$drawable {
	public static final int ic_launcher = 0x7f0201a5;
	public static final int yy_bear_logo = 0x7f02040c;
}
