/*
 * Defines the app types with their wire numbers, the set of types this client accepts, and a
 * change enum. AppType.valueOf(int) turns a wire number into a type, and the list filters test the
 * result against appTypes.
 */
package com.bratevik.app;

import java.util.EnumSet;

public final class Apps {
	/**
	 * The static block fills this with APP_FLOWER and APP_JOB only. It is public and non-final, so
	 * other code can replace it.
	 */
	public static EnumSet<AppType> appTypes;

	static {
		appTypes = EnumSet.of(AppType.APP_FLOWER, AppType.APP_JOB);
	}

	
	
	public static enum AppType {
		APP_INVALID(0), APP_FLOWER(1), APP_CARD(2), APP_COMBO(3), APP_EDUCATION(4), APP_VIDEO(6), APP_JOB(50014);
		

		public int value;

		/**
		 * A null type maps to 0, the APP_INVALID number.
		 */
		public static int getNumber(AppType paramAppType) {
			if (paramAppType == null)
				return APP_INVALID.value;
			return paramAppType.value;
		}

		private AppType(int paramInt) {
			this.value = paramInt;
		}

		/**
		 * Scans every constant in order. An unmatched number such as 5 returns APP_INVALID rather
		 * than null, so callers need no null check.
		 */
		public static AppType valueOf(int paramInt) {
			for (AppType e : AppType.values()) {
				if (e.value == paramInt)
					return e;
			}
			return APP_INVALID;
		}
	}
	
	public static enum Change
	{
	    REMOVE, MIC_FLOWER_COUNT_CHANGED, 
	    FLOWER_CONFIG_CHANGED, MY_FLOWER_COUNT_CHANGED, 
	    ADD, CARD_PUSH;
	}
}
