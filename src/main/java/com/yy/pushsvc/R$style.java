/*
 * Holds resource id constants for the two app themes.
 */
package com.yy.pushsvc;

public final class R$style {
	public static final int AppBaseTheme = 0x7f060000;
	public static final int AppTheme = 0x7f060001;
}
