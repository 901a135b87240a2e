package com.garvato.core.search;

import com.garvato.core.CoreComponent;

public interface SearchCore extends CoreComponent {

	/**
	 * Searches channels by key; the answer comes in ISearchClient.OnChannelSearchRsp.
	 */
	void reqSearch(String key);
}
