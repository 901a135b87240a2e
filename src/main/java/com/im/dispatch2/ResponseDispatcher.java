/*
 * Turns raw data into response events: a type index selects a BaseResponse subclass, which is
 * created by reflection, fills itself from the bytes and is then handed to post().
 */
package com.im.dispatch2;

import com.duowan.mobile.utils.DebugLog;
import com.im.core.BaseDispatcher;
import com.im.core.BaseModule;
import com.im.proto.in.BaseResponse;
import com.im.proto.in.StringResponse;

import java.util.TreeMap;

/**
 * 返回数据的分派处理
 * 
 */
public final class ResponseDispatcher extends BaseDispatcher {

	/**
	 * Keyed by the type passed to dispatch; each class needs an accessible no-argument constructor
	 * because dispatch builds it with newInstance.
	 */
	private TreeMap<Integer/* index */, Class<? extends BaseResponse> /* responseclass */> decoders = new TreeMap<Integer, Class<? extends BaseResponse>>();

	public ResponseDispatcher(BaseModule manager) {
		super(manager);

		// 对应索引的响应的数据解析对象
		decoders.put(2, StringResponse.class);
	}

	@Override
	public final void dispatch(int type, byte[] data) {
		try {
			// Unknown types are logged and dropped; only type 2 is registered, so dispatch(2,
			// bytes) yields a decoded StringResponse.
			Class<? extends BaseResponse> responseClass = decoders.get(type);
			if (responseClass == null) {
				DebugLog.error("ImModule", "invalid index = " + type);
			} else {
				// 先转化收到的数据为事件对象
				BaseResponse event = responseClass.newInstance();
				event.decode(data);
				
				// 转向实际的处理者进行逻辑处理
				post(event);
			}
		} catch (InstantiationException e) {
			// A reflection failure is printed and no event is posted.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
