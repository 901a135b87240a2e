package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.BaseModule;
import com.garvato.core.live.gson.LiveTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 直播间首页接口 <br/>
 */
public interface IHomeClient extends ICoreClient{

	/**
	 * 直播首页点击tab
     *
	 * @param tabs 模块列表
	 * @param sortTabs 排序tab列表
	 */
	void onGetMenuInfos(List<LiveTabInfo> tabs, List<LiveTabInfo> sortTabs);

	/***
	 * 首页进入子页面触发
	 * @param result
     */
	public void onGetHomeInfo(int menuId, ArrayList<BaseModule> result, boolean hasMenu);
}
