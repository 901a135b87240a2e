/*
 * Chooses between Dev and Product for two things: the URI set that UriConfig uses and the service
 * subscription that SvcUtils makes. Both choices are stored in preferences by enum ordinal, and
 * they are honoured only in debuggable builds. Release builds always apply Product.
 * applyDefaultSettings applies the current choice at startup, and the setters switch one choice at
 * runtime.
 */
package com.garvato.core;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.utils.SvcUtils;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.ReqStrIntArray;

public final class Env {
	public static enum SvcSetting {
		Dev,
		Product
	}
	
	public static enum UriSetting {
		Dev,
		Product
	}
	
	private static final Env instance = new Env();
	
	private Env() {
	}
	
	public static Env getInstance() {
		return instance;
	}
	
	public static void applyDefaultSettings() {
		if (AppContext.getInstance().isDebuggable()) {
			UriSetting uriSetting = getUriSetting();
			UriConfig.applyUriSetting(uriSetting);			
			Env.SvcSetting setting =getSvcSetting();
			SvcUtils.subscribe(setting);
		} else {
			UriConfig.applyUriSetting(UriSetting.Product);
			SvcUtils.subscribe(SvcSetting.Product);
		}
	}
	
	public static void setSvcSetting(SvcSetting s) {
		if(s == null){
			return;
		}
		if (AppContext.getInstance().isDebuggable()) {
			// Stored by ordinal, so reordering the enum constants changes what existing
			// preferences mean.
			PreferenceHelper.getInstance().putInt(PREF_SVC_SETTING, s.ordinal());
			try {
				// Sends the current SvcUtils.port to the session before subscribing again with the
				// new setting. A failure is only logged, and subscribe still runs.
				int[] cids = { SvcUtils.port };
				ReqStrIntArray cReqStrIntArray = new ReqStrIntArray(cids);
				ProtoSdkFacade.getInstance().getSessionInfo().onMessage(cReqStrIntArray);
			} catch (Exception e) {
				Logger2.error("SvcUtils", "CancelSubscribe error", e,
						new Object[] {});
			}

			SvcUtils.subscribe(s);
		}
	}
	
	public static SvcSetting getSvcSetting() {
		if (AppContext.getInstance().isDebuggable()) {
			int i = PreferenceHelper.getInstance().getInt(PREF_SVC_SETTING, -1);
			// A missing key (-1) or an out-of-range ordinal falls through to the port check. For
			// example, a stored 1 gives Product.
			if (i >= 0 && i < SvcSetting.values().length)
				return SvcSetting.values()[i];
		}
		// Without a valid stored value, the choice follows the current SvcUtils.port: Dev if it
		// equals 60005, Product otherwise.
		return SvcUtils.port == 60005 ? SvcSetting.Dev : SvcSetting.Product;
	}
	
	public static void setUriSetting(UriSetting s) {
		if (s == null) {
			return;
		}
		if (AppContext.getInstance().isDebuggable()) {
			PreferenceHelper.getInstance().putInt(PREF_URI_SETTING, s.ordinal());
			UriConfig.applyUriSetting(s);
			// The report URL is set again so the statistics reporter follows the URI set that was
			// just applied.
			StatisticReporter.getInstance().setReportUrl(UriConfig.phoneReportUrl);
		}
	}
	
	public static UriSetting getUriSetting() {
		if (AppContext.getInstance().isDebuggable()) {
			int i = PreferenceHelper.getInstance().getInt(PREF_URI_SETTING, -1);
			if (i >= 0 && i < UriSetting.values().length)
				return UriSetting.values()[i];
		}
		return UriSetting.Product;
	}
	
	public static boolean isDevUri() {
		return getUriSetting() == UriSetting.Dev;
	}
	
	private static final String PREF_SVC_SETTING = "PREF_SVC_SETTING";
	private static final String PREF_URI_SETTING = "PREF_URI_SETTING";
}
