/*
 * Runs channel searches over the ent service. reqSearch sends a SearchReq, onReceive forwards a
 * SearchRsp to ISearchClient, and onError turns a failed request into result -1 with an empty
 * list.
 */
package com.garvato.core.search;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.search.SearchResultProtocol.SearchReq;
import com.garvato.core.search.SearchResultProtocol.SearchResultMarshall;
import com.garvato.core.search.SearchResultProtocol.SearchRsp;

import java.util.ArrayList;

/**
 * Sends channel searches to the mobile service; a failed request is reported as result -1 with
 * no channels.
 */
public class SearchCoreImpl extends BaseCore implements SearchCore, IEntClient {

	public SearchCoreImpl() {
		// Makes this object an ent client, so onReceive and onError reach it.
		CoreManager2.registerClientInterfaces(this);
		ProtosMapper.register(SearchReq.class, SearchRsp.class);
	}

	@Override
	public void reqSearch(String key) {
		SearchReq req = new SearchReq();
		// A null key is sent as empty, so the key echoed in the answer or in onError is never
		// null.
		req.key = key == null ? "" : key;
		sendEntRequest(req);
	}

	@Override
	public void onReceive(EntProtocol protocol) {
		// Other protocols on the ent service also arrive here, and only SearchRsp is handled.
		if (protocol instanceof SearchRsp) {
			SearchRsp rsp = (SearchRsp) protocol;
			Logger2.info(this, "search " + rsp.key + " result " + rsp.result + " size " + rsp.channels.size());
			notifyClients(ISearchClient.class, "OnChannelSearchRsp", rsp.result.longValue(), rsp.key, rsp.channels);
		}
	}

	@Override
	public void onError(EntProtocol request, EntError error) {
		if (request instanceof SearchReq) {
			// The server result is an unsigned 32-bit value, 0 to 4294967295 as a long, so -1 can
			// never collide with a real answer. The fresh empty list keeps the non-null list
			// promise.
			notifyClients(ISearchClient.class, "OnChannelSearchRsp", -1L, ((SearchReq) request).key,
					new ArrayList<SearchResultMarshall>());
		}
	}

	/**
	 * Connection changes are ignored, and nothing resends a pending search.
	 */
	@Override
	public void onSvcConnectChange(SvcConnectState state) {
	}
}
