package com.yy.mobile.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 充值桥。用来捕获充值返回信号，处理之后再返回目标Activity
 */
public final class RechargeBridge {

	private static RechargeBridge instance = null;

	private Class<?> targetActivity = null;

	private RechargeBridge() {

	}

	public static synchronized RechargeBridge getInstance() {
		if (instance == null) {
			instance = new RechargeBridge();
		}

		return instance;
	}

	public final boolean handleBridgeUrl(String url, Context context) {
		boolean result = false;
		Uri uri = Uri.parse(url);

		if (uri.getScheme().equalsIgnoreCase("yybridge")) {
			if (uri.getHost().equalsIgnoreCase("recharge_session")) {
				if (this.targetActivity != null) {
					try {
						Intent intent = new Intent(context, this.targetActivity);
						intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// verify
				YYPayUtils.getInstance().verifyRechargeOrder();

				result = true;
			}
		}
		return result;
	}

	public final String buildBridgeUrl(String host, Class<?> returnActivity) {
		// Each call overwrites the stored activity, so the latest caller decides where the bridge
		// returns.
		this.targetActivity = returnActivity;
		return "yybridge://" + host;
	}

}
