package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

public interface ISettingClient extends ICoreClient {

	/**
	 * result 0 is success; status as in ISettingCore.getPushStatus.
	 */
	void onQueryPushStatus(long result, long uid, long status);

	/**
	 * SettingCoreImpl always passes result 0 and the status it stored.
	 */
	void onUpdatePushStatus(long result, long uid, long status);

	void onCleanCacheSuccess();
}
