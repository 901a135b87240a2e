/*
 * Callbacks for search results: the hot search keys, the history search keys, and the answer to a
 * channel search.
 */
package com.garvato.core.search;

import com.garvato.core.ICoreClient;
import com.garvato.core.search.SearchResultProtocol.SearchResultMarshall;

import java.util.List;

public interface ISearchClient extends ICoreClient {

	void OnGetHotSearchKeys(List<String> result);

	void OnGetHisSearchKeys(List<String> result);

	/**
	 * result 0 is success; the list is never null.
	 */
	void OnChannelSearchRsp(long result, String searchKey, List<SearchResultMarshall> listResults);
}
