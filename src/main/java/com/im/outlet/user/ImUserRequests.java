/*
 * Sends user and friend queries: each is built as a request object and handed to the message
 * module of the shared facade, and each answer arrives later as an event, not as a return value.
 */
package com.im.outlet.user;

import com.im.e.b.message.BatchQuery;
import com.im.e.b.message.ClearRequest;
import com.im.e.b.message.IdListRequest;
import com.im.outlet.ImFacade;

import java.util.List;
import java.util.Map;

/**
 * 用户及好友信息相关的请求
 * 
 */
public final class ImUserRequests {

	/**
	 * 批量请求用户基本信息, the answer (42003) carries the context back unchanged
	 */
	public static void requestBaseInfo(List<Integer> uids, Map<Integer, String> context) {
		// The uids and the context map are passed to BatchQuery as given.
		ImFacade.getInstance().getMessageModule().sendRequest(new BatchQuery(uids, context));
	}

	/**
	 * 请求好友在线状态, answered by 42026
	 */
	public static void requestOnlineStatus(List<Integer> uids) {
		ImFacade.getInstance().getMessageModule().sendRequest(new IdListRequest(uids));
	}

	/**
	 * 请求加我为好友的申请列表
	 */
	public static void requestAddMeReqList() {
		ImFacade.getInstance().getMessageModule().sendRequest(new ClearRequest());
	}
}
