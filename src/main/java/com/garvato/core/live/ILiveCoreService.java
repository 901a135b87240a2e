package com.garvato.core.live;

import com.garvato.core.CoreComponent;
import com.garvato.core.live.gson.LiveTabInfo;

/**
 * 直播服务对外的接口。
 */
public interface ILiveCoreService extends CoreComponent {

	/**
	 * 获取tab栏
	 * @param navId 父目录的id
	 * @return 该目录下的所有栏目
	 */
	LiveTabInfo getLiveMenu(int navId);

	/**
	 * Refreshes the live data.
	 */
	void refresh();

	/**
	 * 开始直播。
	 * @param sid 频道号
	 * @param ssid 子频道号
	 * @param rateType 直播的Rate类型
	 */
	void startLive(long sid, int ssid, int rateType);

	/**
	 * 切换频道
	 * @param sid 频道号
	 * @param ssid 子频道号
	 * @param rateType 直播的Rate类型
	 */
	void switchLive(long sid, long ssid, int rateType);


	/**
	 * Requests the recommended lives; the flag comes back with them in onGetRecommendInfos.
	 */
	void requestHomeData(Boolean goIn);
	
	/**
	 * 视频上报
	 * @param type 上报类型
	 */
	void reportLive(String sid, String ssid, int type);

	/**
	 * 视频上报，带额外标志。
	 * @param type 上报类型
	 * @param isIT 额外标志
	 * */
	void reportLiveWithFlag(String sid, String ssid, int type, boolean isIT);

	/**
	 * 可见不可见回调。
	 * @param isVisible 可见不可见状态。
	 */
	void setVisible(boolean isVisible);

	/**
	 * Releases what the service holds.
	 */
	void release();
}
