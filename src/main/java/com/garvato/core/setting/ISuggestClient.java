package com.garvato.core.setting;

import com.garvato.core.ICoreClient;

/**
 * The callback carries no result, so success and error look alike.
 */
public interface ISuggestClient extends ICoreClient {

	/**
	 * The feedback post ended, with success or error.
	 */
	void onSendFeedback();
}
