package com.garvato.core.setting;

import com.garvato.core.CoreComponent;

/**
 * The settings screen's switches and the cache.
 */
public interface ISettingCore extends CoreComponent {

	/**
	 * 0 when push messages are on, 1 when off.
	 */
	int getPushStatus();

	/**
	 * Turns push messages on (0) or off (1); the result comes in ISettingClient.onUpdatePushStatus.
	 */
	void reqUpdatePushStatus(int status);

	/**
	 * Deletes the cached images and http answers in the background, then calls
	 * ISettingClient.onCleanCacheSuccess.
	 */
	void cleanCache();

	/**
	 * Some time after start, trims the image cache down to its size limit, oldest files first.
	 */
	void delayCacheShrink();
}
