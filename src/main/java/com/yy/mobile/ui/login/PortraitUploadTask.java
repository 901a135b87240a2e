/*
 * Background job that downloads the third-party avatar from the owner's portrait URL and uploads
 * the bytes as the portrait for the owner's user ID. It reads portraitUrl and userId from the
 * ThirdPartyUserInfoListener, which starts it on a new thread, so both must be set before the
 * thread starts. With no URL it only logs. Any exception is caught and logged as a warning.
 */
package com.yy.mobile.ui.login;

import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.util.log.Logger2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PortraitUploadTask implements Runnable {
    final ThirdPartyUserInfoListener owner;

    PortraitUploadTask(ThirdPartyUserInfoListener owner) {
        this.owner = owner;
    }

	@Override
	public final void run() {
		try {
			byte[] data = null;
			if (owner.portraitUrl != null) {
				final URL url = new URL(owner.portraitUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				InputStream inStream = conn.getInputStream();
				if (conn.getResponseCode() == 200) {
					data = ThirdPartyUserInfoListener.readStream(inStream);
				}
				Logger2.info(this,
						"ThirdPartyUserInfoListener connectNet data length:%d",
						new Object[] { data.length });

				UserInfo userInfo = new UserInfo();
				userInfo.userId = owner.userId;
				CoreManager2.getUserCore().reqUploadPortrait(data, userInfo);
			}
			Logger2.info(this,
					"ThirdPartyUserInfoListener connectNet loadImage:%s",
					new Object[] { owner.portraitUrl });

		} catch (Exception e) {
			Logger2.warn(this,
					"ThirdPartyUserInfoListener connectNet exception! %s",
					owner.portraitUrl, e);
		}
	}
}
