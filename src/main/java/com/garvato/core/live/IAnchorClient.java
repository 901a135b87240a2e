/*
 * Declares the callbacks for anchor room data. One delivers room info with a rank, and the other
 * delivers a list of recommended live items with a flag.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.ModuleLiveItem;

import java.util.List;

public interface IAnchorClient extends ICoreClient {

	/***
	 * 获取直播间排行榜等信息
	 * 
	 * @param result
	 *            直播间基本信息
	 */
	void onGetAnchorInfo(AnchorLiveInfo result,int rank);

	/***
	 * 获取主播主页推荐的列表
	 * 
	 * @param result
	 *            主播列表
	 */
	void onGetRecommendInfos(List<ModuleLiveItem> result,Boolean isCpProgram);
}
