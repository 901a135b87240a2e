/*
 * Turns shenqu calls into ent protocol requests and turns the server's replies back into
 * IShenquClient callbacks. Each req method fills one request object, converting ids and page
 * offsets into the protocol's Uint32, Int64 or Uint64 types, and hands it to sendEntRequest
 * without waiting for an answer. Replies arrive later through onReceive, which accepts only
 * protocols whose max type is the shenqu service id and picks a callback by min type. onError
 * reports only failed ShenquRankReq requests. The instance keeps no per-request state, so a reply
 * is tied to its call only by its own fields.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor must run before requests are sent, because it registers this object for
 * IEntClient callbacks and registers the request and reply classes that onReceive casts to.
 */
public class ShenquCoreImpl extends BaseCore implements IEntClient, IShenquCore {
    /**
     * This field is public and not final, so other code can reassign the tag used by the comment
     * request logs.
     */
    public static String LOG_TAG = "ShenquCoreImpl";

    public ShenquCoreImpl() {
        // Registers this object with CoreManager2 so that the IEntClient callbacks onReceive,
        // onError and onSvcConnectChange reach it.
        CoreManager2.registerClientInterfaces(this);
        // Register the request/response protocol classes of the shenqu service
        ProtosMapper.register(PGetShenquUserReq.class, PGetShenquUserRsp.class, ShenquCommentCountReq.class,
                ShenquDetailListRsp.class, PShenquCountReq.class, PShenquCountRsp.class, ShenquInfoReq.class,
                ShenquFavorStateRsp.class, ShenquWatchRecordReq.class, ShenquFollowListRsp.class,
                ShenquCommentListReq.class, ShenquCommentListRsp.class, ShenquAddCommentReq.class,
                ShenquPublishedListRsp.class, ShenquRankReq.class, ShenquRankRsp.class, PShenquEmptyReq.class,
                PShenquFlagRsp.class, ShenquRecordReq.class, ShenquDetailRsp.class, PShenquOffsetReq.class,
                PShenquOffsetRsp.class, PShenquReportReq.class, PShenquReportRsp.class, ShenquFavorCountReq.class,
                ShenquInfoRsp.class, ShenquSimpleReq.class, ShenquDetailRsp2.class, ShenquSameSongPlayReq.class,
                ShenquAnchorListRsp.class, PShenquLikeReq.class, PShenquLikeRsp.class, PAddShenquCommentReq.class,
                PAddShenquCommentRsp.class, PDelShenquCommentReq.class, PDelShenquCommentRsp.class,
                QueryShenquCommentReq.class, QueryShenquCommentRsp.class, PQueryShenquReq.class, 
                PQueryShenquRsp.class, ShenquTanmuReq.class, ShenquTanmuRsp.class);

    }

    @Override
    public void reqAddShenquFavor(long id) {
        // The id goes into the userId field of a PGetShenquUserReq. A PGetShenquUserRsp is later
        // reported through onAddShenquFavor with its resultCode and lastId.
        PGetShenquUserReq req = new PGetShenquUserReq();
        req.userId = Int64.toUInt(id);
        sendEntRequest(req);
    }

    @Override
    public void reqCancelShenquFavor(long id) {
        // A PShenquCountRsp is reported through onCancelShenquFavor with its resultCode and resId.
        PShenquCountReq req = new PShenquCountReq();
        req.resId = Int64.toUInt(id);
        sendEntRequest(req);
    }

    @Override
    public void reqQueryShenquFavorList(long id, int pageNo, int pageSize) {
        // The uid, the start offset and the page size travel in the uid, shenquId and type fields
        // of ShenquCommentCountReq. ShenquDetailListRsp replies reach onQueryShenquFavorList with
        // isLast true only when their pageNo equals 1.
        ShenquCommentCountReq req = new ShenquCommentCountReq();
        req.uid = Uint32.toUInt(id);
        // pageNo is 1-based: the start offset is (pageNo - 1) * pageSize. For example, pageNo 3
        // with pageSize 20 sends 40, and pageNo 1 sends 0.
        req.shenquId = Uint32.toUInt((pageNo - 1) * pageSize);
        req.type = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public void reqShenquIsFavor(long id, long uid) {
        // uid is written to resId and id to offset. PShenquOffsetRsp replies reach onShenquIsFavor
        // with their resultCode and userId.
        PShenquOffsetReq req = new PShenquOffsetReq();
        req.resId = Int64.toUInt(uid);
        req.offset = Uint32.toUInt(id);
        sendEntRequest(req);
    }

    @Override
    public void reqQueryMyFollowList(int pageNo, int pageSize) {
        ShenquRecordReq req = new ShenquRecordReq();
        // The start offset (pageNo - 1) * pageSize goes in uid and the page size in shenquId.
        // ShenquDetailRsp replies reach onQueryMyFollowList with isLast true only when totalCount
        // equals 1.
        req.uid = Uint32.toUInt((pageNo - 1) * pageSize);
        req.shenquId = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public void reqCheckShenquMyFollow() {
        // This request has no fields. A PShenquFlagRsp reply is reported through
        // onCheckShenquMyFollow with its enabled flag.
        PShenquEmptyReq req = new PShenquEmptyReq();
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntProtocol protocol) {

        // Protocols from other services are ignored. Among shenqu protocols each min type selects
        // one branch, and a min type that matches no branch is dropped without any callback.
        if (protocol.getMaxType().equals(ShenquServiceConst.serviceId)) {
            if (protocol.getMinType().equals(ShenquRankRsp.RES_URI)) {
                ShenquRankRsp rsp = (ShenquRankRsp) protocol;
                // The reply's result, widened to long, fills the callback's total parameter.
                // isLast is true only when the reply's total equals Uint32 1.
                notifyClients(IShenquClient.class, "onQueryShenquHotRank", rsp.result.intValue(), rsp.details, rsp.total.equals(new Uint32(1)));
            } else if (protocol.getMinType().equals(PShenquLikeRsp._CmdId)) {
                PShenquLikeRsp rsp = (PShenquLikeRsp) protocol;
                // Reports the like reply through onAddShenquShare with both its resultCode and its
                // extendInfo map.
                notifyClients(IShenquClient.class, "onAddShenquShare", rsp.resultCode.intValue(), rsp.extendInfo);
            } else if (protocol.getMinType().equals(ShenquCommentListRsp.RES_URI)) {
                ShenquCommentListRsp rsp = (ShenquCommentListRsp) protocol;
                // The reply's comments field is passed as the details argument. isLast is true
                // only when total equals 1.
                notifyClients(IShenquClient.class, "onQueryShenquLatestRank", rsp.result.intValue(), rsp.comments, rsp.total.equals(new Uint32(1)));
            } else if (protocol.getMinType().equals(ShenquInfoRsp.RES_URI)) {
                ShenquInfoRsp rsp = (ShenquInfoRsp) protocol;
                notifyClients(IShenquClient.class, "onQueryShenquInfo", rsp.result.intValue(), rsp.detail);
            } else if (protocol.getMinType().equals(ShenquAnchorListRsp.RES_URI)) {
                ShenquAnchorListRsp rsp = (ShenquAnchorListRsp) protocol;
                notifyClients(IShenquClient.class, "onQueryShenquSameSongPlay", rsp.result.intValue(), rsp.list);
            } else if (protocol.getMinType().equals(PShenquReportRsp._CmdId)) {
                PShenquReportRsp rsp = (PShenquReportRsp) protocol;
                notifyClients(IShenquClient.class, "onAddshenquWatchRecord", rsp.resultCode.longValue());
            } else if (protocol.getMinType().equals(ShenquDetailListRsp.RES_URI)) {
                ShenquDetailListRsp rsp = (ShenquDetailListRsp) protocol;
                // isLast is true only on the reply whose pageNo equals 1.
                notifyClients(IShenquClient.class, "onQueryShenquFavorList", rsp.result.intValue(), rsp.details, rsp.pageNo.equals(new Uint32(1)));
            } else if (protocol.getMinType().equals(PGetShenquUserRsp._CmdId)) {
                PGetShenquUserRsp rsp = (PGetShenquUserRsp) protocol;
                notifyClients(IShenquClient.class, "onAddShenquFavor", rsp.resultCode.intValue(), rsp.lastId.longValue());
            } else if (protocol.getMinType().equals(PShenquCountRsp._CmdId)) {
                PShenquCountRsp rsp = (PShenquCountRsp) protocol;
                notifyClients(IShenquClient.class, "onCancelShenquFavor", rsp.resultCode.intValue(), rsp.resId.longValue());
            } else if (protocol.getMinType().equals(PShenquOffsetRsp._CmdId)) {
                PShenquOffsetRsp rsp = (PShenquOffsetRsp) protocol;
                notifyClients(IShenquClient.class, "onShenquIsFavor", rsp.resultCode.intValue(), rsp.userId.longValue());
            } else if (protocol.getMinType().equals(ShenquDetailRsp._CmdId)) {
                ShenquDetailRsp rsp = (ShenquDetailRsp) protocol;
                notifyClients(IShenquClient.class, "onQueryMyFollowList", rsp.resultCode.intValue(), rsp.details, rsp.totalCount.equals(new Uint32(1)));
            } else if (protocol.getMinType().equals(PShenquFlagRsp._CmdId)) {
                PShenquFlagRsp rsp = (PShenquFlagRsp) protocol;
                notifyClients(IShenquClient.class, "onCheckShenquMyFollow", rsp.resultCode.intValue(), rsp.enabled);
            } else if (protocol.getMinType().equals(ShenquDetailRsp2.cmdId)) {
                ShenquDetailRsp2 rsp = (ShenquDetailRsp2) protocol;
                // The reply's sequence is narrowed to int to match the callback's parameter.
                notifyClients(IShenquClient.class, "onQueryAnthorShenquList", rsp.resultCode.longValue(), rsp.sequence.intValue(), rsp.detailList);
            } else if (protocol.getMinType().equals(PShenquLikeRsp._CmdId)) {
                PShenquLikeRsp rsp = (PShenquLikeRsp) protocol;
                notifyClients(IShenquClient.class, "onAddShenquShare", rsp.resultCode.intValue());

            } else if (protocol.getMinType().equals(ShenquFollowListRsp.RES_URI)) {
                ShenquFollowListRsp rsp = (ShenquFollowListRsp) protocol;
                // The arguments follow onQueryShenquPublishedList's order, with total before
                // result. isLast compares pageNo with ShenquFollowListRsp.TYPE_ONE rather than
                // with a literal 1.
                notifyClients(IShenquClient.class, "onQueryShenquPublishedList", rsp.total.longValue(), rsp.result.intValue(), rsp.list, rsp.pageNo.equals(ShenquFollowListRsp.TYPE_ONE));
            } else if (protocol.getMinType().equals(PAddShenquCommentRsp._CmdId)) {
                PAddShenquCommentRsp rsp = (PAddShenquCommentRsp) protocol;
                notifyClients(IShenquClient.class, "onAddShenquComment", rsp.result.intValue());

            } else if (protocol.getMinType().equals(PDelShenquCommentRsp._CmdId)) {
                PDelShenquCommentRsp rsp = (PDelShenquCommentRsp) protocol;
                notifyClients(IShenquClient.class, "onDelShenquComment", rsp.result.intValue());
            } else if (protocol.getMinType().equals(QueryShenquCommentRsp.cmdId)) {
                QueryShenquCommentRsp rsp = (QueryShenquCommentRsp) protocol;
                // The reply's resId fills the total argument and its nextIndex fills the orderType
                // argument.
                notifyClients(IShenquClient.class, "onQueryShenquCommentList", rsp.resultCode.intValue(), rsp.resId.longValue(), rsp.nextIndex.intValue(), rsp.commentList);

            } else if (protocol.getMinType().equals(PQueryShenquRsp._CmdId)) {
                PQueryShenquRsp rsp = (PQueryShenquRsp) protocol;
                // The reply's offset is reported as the comment count.
                notifyClients(IShenquClient.class, "onQueryShenquCommentCount", rsp.resultCode.intValue(), rsp.resId.longValue(), rsp.offset.intValue());
            } else if (protocol.getMinType().equals(ShenquTanmuRsp.RES_URI)) {
                ShenquTanmuRsp rsp = (ShenquTanmuRsp) protocol;
                Logger2.e(this, "Query ShenquTanmun：" + rsp);
                // The tanmu map is converted before dispatch, so listeners receive lists keyed by
                // Integer, or null when the reply carried no map.
                notifyClients(IShenquClient.class, "onQueryShenquTanmu", rsp.result.intValue(), parseShenquTanmuListItem(rsp.tanmuMap));
            }

        }
    }


    @Override
    public void onError(EntProtocol protocol, EntError error) {
        if (protocol.getMaxType().equals(ShenquServiceConst.serviceId)) {
            // Only a failed request with this min type is reported, through
            // onQueryShenquHotRankError. Errors on every other shenqu request reach no client.
            if (protocol.getMinType().equals(ShenquRankReq.RES_URI)) {
                notifyClients(IShenquClient.class, "onQueryShenquHotRankError", error);
            }
        }
    }


    /**
     * Connection changes need no handling here; the method exists to satisfy IEntClient.
     */
    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState connectState) {

    }

    @Override
    public void reqQueryShenquHotRank(int pageNo, int pageSize) {
        Logger2.e("ShenquCore", "reqQueryShenquHotRank");
        ShenquRankReq req = new ShenquRankReq();
        // Uses the same 1-based paging: the offset goes in uid and the page size in pageNo. For
        // example, pageNo 2 with pageSize 10 sends 10 in both fields.
        req.uid = Uint32.toUInt((pageNo - 1) * pageSize);
        req.pageNo = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public void reqQueryShenquLatestRank(int pageNo, int pageSize) {
        ShenquCommentListReq req = new ShenquCommentListReq();
        // The offset goes in shenquId and the page size in pageNo. Replies reach listeners as
        // onQueryShenquLatestRank.
        req.shenquId = Uint32.toUInt((pageNo - 1) * pageSize);
        req.pageNo = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public void reqQueryShenquInfo(long shenquId) {
        // Sent as a ShenquFavorCountReq. ShenquInfoRsp replies reach onQueryShenquInfo with a
        // single detail.
        ShenquFavorCountReq req = new ShenquFavorCountReq();
        req.shenquId = Int64.toUInt(shenquId);
        sendEntRequest(req);
        Logger2.logFormat(this, "reqQueryShenquInfo,shenquId=%d", shenquId);
    }

    @Override
    public void reqQueryShenquSameSongPlay(String songName) {
        ShenquSameSongPlayReq req = new ShenquSameSongPlayReq();
        // ShenquAnchorListRsp replies reach onQueryShenquSameSongPlay with their list.
        req.songName = songName;
        sendEntRequest(req);
    }

    @Override
    public void reqAddshenquWatchRecord(long resId, String uid) {
        PShenquReportReq req = new PShenquReportReq();
        // Here resId is wrapped with new Int64 instead of going through toUInt, and the uid string
        // travels in the content field.
        req.resId = new Int64(resId);
        req.content = uid;
        sendEntRequest(req);
    }

    @Override
    public void reqQueryShenquPublishedList(long uid, int pageNo, int pageSize) {
        ShenquWatchRecordReq req = new ShenquWatchRecordReq();
        req.uid = Uint32.toUInt(uid);
        // The start offset (pageNo - 1) * pageSize goes in shenquId and the page size in type.
        // ShenquFollowListRsp replies reach onQueryShenquPublishedList.
        req.shenquId = Uint32.toUInt((pageNo - 1) * pageSize);
        req.type = Uint32.toUInt(pageSize);
        sendEntRequest(req);
    }

    @Override
    public void reqQueryAnthorShenquList(long resultCode) {
        ShenquSimpleReq req = new ShenquSimpleReq();
        // The argument is sent as the seq field of ShenquSimpleReq. ShenquDetailRsp2 replies reach
        // onQueryAnthorShenquList along with their sequence.
        req.seq = Uint32.toUInt(resultCode);
        sendEntRequest(req);
    }


    @Override
    public void reqAddShenquShare(long resultCode) {
        PShenquLikeReq req = new PShenquLikeReq();
        // The argument is sent as the resId of a PShenquLikeReq. The like reply is reported
        // through onAddShenquShare.
        req.resId = Int64.toUInt(resultCode);
        sendEntRequest(req);
    }

    @Override
    public void changeSongAndInfo(long songId, String songName) {
        // Sends nothing to the server; it only relays the song id and name to IShenquClient
        // listeners.
        notifyClients(IShenquClient.class, "onChangeSongAndInfo", songId, songName);
    }

    @Override
    public void reqAddShenquComment(long resId, int offset, String content) {
        Logger2.e(LOG_TAG, "reqAddShenquComment resId=" + resId + ",offset=" + offset + ", comment=" + content);
        // A zero resId or empty content ends the call after logging, so no request is sent and no
        // onAddShenquComment callback follows.
        if (resId == 0 || CollectionUtils.isEmpty(content)) {
            Logger2.e(LOG_TAG, "add null values");
            return;
        }
        PAddShenquCommentReq req = new PAddShenquCommentReq();
        req.resId = Uint64.toUInt(resId);
        req.offset = Uint32.toUInt(offset);
        req.comment = content;
        sendEntRequest(req);
    }

    @Override
    public void reqDelShenquComment(long commentId, long resId) {
        Logger2.e(LOG_TAG, "reqDelShenquComment resId=" + resId + ", comment=" + commentId);
        // If either id is zero, the call ends after logging, with no request and no
        // onDelShenquComment callback.
        if (commentId == 0 || resId == 0) {
            Logger2.e(LOG_TAG, "del null comments");
            return;
        }
        PDelShenquCommentReq req = new PDelShenquCommentReq();
        req.resId = Uint64.toUInt(resId);
        req.commentId = Uint64.toUInt(commentId);
        sendEntRequest(req);
        Logger2.e(this, "del comment req:" + req);
    }

    @Override
    public void reqShenquCommentList(long resId, int orderType, int count) {
        Logger2.e(LOG_TAG, "reqShenquCommentList resId=" + resId + ", pageSize=" + count);
        // A zero count or resId ends the call without a request or callback. Negative values are
        // not checked and are passed on to the conversions.
        if (count == 0 || resId == 0) {
            Logger2.e(LOG_TAG, "request shenqu comment list null");
            return;
        }
        QueryShenquCommentReq req = new QueryShenquCommentReq();
        req.resId = Uint64.toUInt(resId);
        // orderType is sent as curIndex. The reply's nextIndex comes back in
        // onQueryShenquCommentList's orderType argument.
        req.curIndex = Uint32.toUInt(orderType);
        req.pageSize = Uint32.toUInt(count);
        sendEntRequest(req);
        Logger2.e(this, "req comment list:" + req);
    }

    @Override
    public void reqShenquCommentCount(long resId) {
        Logger2.e(this, "req comment count resId=" + resId);
        // Zero and negative ids return silently, which is stricter than the zero-only checks of
        // the other comment requests.
        if (resId <= 0) {
            return;
        }
        PQueryShenquReq req = new PQueryShenquReq();
        req.resId = Uint64.toUInt(resId);
        sendEntRequest(req);
    }
    
    @Override
    public void reqQueryShenquTanmu(long shenquId) {
      ShenquTanmuReq req = new ShenquTanmuReq();
      // ShenquTanmuRsp replies are converted by parseShenquTanmuListItem before they reach
      // onQueryShenquTanmu.
      req.shenquId = Int64.toUInt(shenquId);
      sendEntRequest(req);
      Logger2.logFormat(this, "reqQueryShenquTanmu,shenquId=%d", shenquId);
  }    
    
    // Converts the per-second tanmu marshalls into lists of tanmu items keyed by second
    private Map<Integer, List<ShenquTanmuInfo>> parseShenquTanmuListItem(Map<Uint32, ShenquProtocol$ShenquTanmuMarshall> content) {
        // A null map from the reply yields null rather than an empty map, so onQueryShenquTanmu
        // listeners must accept null.
        if (content == null) {
            return null;
        }
        // Each Uint32 key is narrowed with intValue to an Integer key. The result is a HashMap, so
        // its iteration order does not follow the key values.
        Map<Integer, List<ShenquTanmuInfo>> shenquTanmuInfos = new HashMap<>();
        Iterator<Uint32> keys = content.keySet().iterator();
        while (keys.hasNext()) {
            ArrayList<ShenquTanmuInfo> list = new ArrayList<>();
            Uint32 sec = keys.next();
            List<ShenquProtocol$ShenquTanmuInfoMarshall> infoMarshallList = content.get(sec).content;
            // Only duration and content are copied; each entry's extendInfo is dropped. For
            // example, a key of 5 holding two entries becomes 5 mapped to a list of two
            // ShenquTanmuInfo items.
            for (int j = 0; j < infoMarshallList.size(); j++) {
                ShenquTanmuInfo tanmuItem = new ShenquTanmuInfo();
                ShenquProtocol$ShenquTanmuInfoMarshall info = infoMarshallList.get(j);
                tanmuItem.duration = info.duration.intValue();
                tanmuItem.content = info.content;
                Logger2.log(this, "ShenquTanmu:" + sec.intValue()  + " duration=" + tanmuItem.duration + " content=" + tanmuItem.content);
                list.add(tanmuItem);
            }
            shenquTanmuInfos.put(sec.intValue(), list);
        }


        return shenquTanmuInfos;
    }
}
