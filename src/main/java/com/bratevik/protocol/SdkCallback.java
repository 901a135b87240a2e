/*
 * Type under which ProtoSdkFacade.getChannelInfo returns the report manager. It takes messages,
 * listeners and decoded events with int results and blobs, and offers reset plus code and status
 * queries.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.yy.mobile.SdkEventBus;

import java.util.ArrayList;

public interface SdkCallback {
	void onMessage(ChannelMessage msg);

	void onRequest(ChannelListener listener);

	void onEvent(int cmd, int type, ArrayList<Integer> retv, SparseArray<byte[]> blob, byte[] retBlob);

	void reset();

	int getCode();
	int getStatus();
	void addEventWatcher(SdkEventBus bus);
}
