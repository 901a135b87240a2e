package com.garvato.core.push;

import android.content.Intent;

import com.garvato.core.ICoreClient;

public interface IPushClient extends ICoreClient {

	/**
	 * A push message was opened; the intent carries the message under the extra "info".
	 */
	void onHandlePush(Intent intent);
}
