/*
 * Sends like-service requests and relays their replies to registered ILikeClient listeners. The
 * constructor registers this object for client callbacks and hands ProtosMapper the three request
 * and response pairs. addLike, isLike and QueryLikedCount each build a request from plain longs
 * and pass it to sendEntRequest. Replies come back through onReceive, which picks the response
 * type by its URI and calls the matching ILikeClient method.
 */
package com.garvato.core.like;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

public class LikeCoreImpl extends BaseCore implements IEntClient,ILikeCore {

	public LikeCoreImpl() {
		CoreManager2.registerClientInterfaces(this);
		ProtosMapper.register(AddLikeReq.class, AddLikeRsp.class,
                IsLikeReq.class, IsLikeRsp.class
                ,QueryLikedCountReq.class, QueryLikedCountRsp.class);
	}

	@Override
	public void addLike(long resourceId, long resourceType) {
		AddLikeReq addLikeReq = new AddLikeReq();
		addLikeReq.resId = new Int64(resourceId);
		addLikeReq.resType = new Uint32(resourceType);
		sendEntRequest(addLikeReq);
        Logger2.info(this, String.format("addLike:resId=%d,resType=%d",
                resourceId, resourceType));
	}

    @Override
    public void isLike(long uid, long resId, long resType) {
        IsLikeReq isLikeReq = new IsLikeReq();
        isLikeReq.uid = new Uint32(uid);
        isLikeReq.resId = new Int64(resId);
        isLikeReq.resType = new Uint32(resType);
        sendEntRequest(isLikeReq);
        Logger2.info(this,String.format("isLike:uid=%d,resId=%d,resType=%d",
                uid,resId,resType));
    }

    public void QueryLikedCount(long rsId,long rsType){
        QueryLikedCountReq queryLikedCountReq = new QueryLikedCountReq();
        queryLikedCountReq.resId = new Int64(rsId);
        queryLikedCountReq.resType = new Uint32(rsType);
        sendEntRequest(queryLikedCountReq);
        Logger2.info(this,String.format("QueryLikedCount:resId=%d,resType=%d",
                rsId,rsType));
    }

	@Override
	public void onReceive(EntProtocol pro) {
		// Dispatch compares getMinType, which holds the URI, against the three response URIs. Each
		// cast assumes that the object carrying that URI is the response class whose getMinType
		// returns it.
		if(pro.getMinType().equals(LikeUri.ADD_LIKE_RSP)){
            AddLikeRsp addLikeRsp = (AddLikeRsp)pro;
            // Only result 0 counts as success. Every other code becomes false, and the numeric
            // code itself is not passed on to clients.
            boolean result = (addLikeRsp.result.intValue() == 0 ? true : false);
            notifyClients(ILikeClient.class, "onAddLikeResult", result);
            Logger2.info(this,"onReceive-->SHENQU_ADD_LIKE_RSP");
        }else if(pro.getMinType().equals(LikeUri.ISLIKED_RSP)){
            IsLikeRsp isLikeRsp = (IsLikeRsp)pro;
            boolean result = (isLikeRsp.isLiked.intValue() == 1 ? true : false);
            notifyClients(ILikeClient.class, "onIsLikeResult", result);
            Logger2.info(this,"onReceive-->SHENQU_ISLIKED_RSP");
        }else if(pro.getMinType().equals(LikeUri.LIKED_COUNT_RSP)){
            QueryLikedCountRsp queryLikedCountRsp = (QueryLikedCountRsp)pro;
            // Passes four longs in the order of ILikeClient.onQueryLikedCountResult: uid, resId,
            // likedCount and the Uint32 extras field. The string extrasMap on the response is not
            // forwarded.
            notifyClients(ILikeClient.class,"onQueryLikedCountResult",
                    queryLikedCountRsp.uid.longValue(),queryLikedCountRsp.resId.longValue(),
                    queryLikedCountRsp.likedCount.longValue(),queryLikedCountRsp.extras.longValue());
            Logger2.info(this,"onReceive-->SHENQU_LIKED_COUNT_RSP");
        }else{
            // Responses with any other URI are only logged, and no client is notified.
            Logger2.info(this,"onReceive-->LikeCoreImpl can't deal!");
        }
	}

	@Override
	public void onError(EntProtocol pro, EntError error) {

	}

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState connectState) {

    }
}
