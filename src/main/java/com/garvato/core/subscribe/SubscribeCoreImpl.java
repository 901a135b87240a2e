/*
 * Sends subscription requests to the subscribe service and turns its replies into callbacks on
 * ISubscribeClient. The constructor registers this object for client callbacks and registers the
 * three request/reply type pairs with ProtosMapper. Each public request method fills a request
 * object and hands it to sendEntRequest; most first check their arguments. Replies arrive later
 * through onReceive, which filters on the service id, picks a branch by min type and calls
 * notifyClients. parseAnchorListItem converts anchor list maps to SubscribeInfo objects, with
 * parseInt and parseLong turning missing or bad strings into zero.
 */
package com.garvato.core.subscribe;

import android.os.Handler;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubscribeCoreImpl extends BaseCore implements IEntClient, ISubscribeCore {

    public SubscribeCoreImpl() {
        CoreManager2.registerClientInterfaces(this);
        ProtosMapper.register(
                BookAnchorListReq.class, BookAnchorListRsp.class,
                BookAnchorReq.class, BookAnchorRsp.class,
                QuerySubscribeNumReq.class, QuerySubscribeNumRsp.class
        );
    }

    @Override
    public void requestSubscribeList(long uid, int pageNo, int pageSize) {
        Logger2.info(this, "xiaoming, requestSubscribeList: uid = " + uid + ", pageNo = " + pageNo + ", pageSize = " + pageSize);

        // pageNo counts from 1. A zero or negative uid, page number or page size sends nothing and
        // produces no callback.
        if (uid <= 0 || pageNo <= 0 || pageSize <= 0) {
            return;
        }
        BookAnchorListReq req = new BookAnchorListReq();
        req.uid = new Uint32(uid);
        // Turns a 1-based page into a 0-based item offset: page 3 with size 20 gives (3 - 1) * 20
        // = 40. The product is computed in int arithmetic before being wrapped in Uint32.
        req.offset = new Uint32((pageNo - 1) * pageSize);
        req.size = new Uint32(pageSize);
        sendEntRequest(req);

        Logger2.info(this, "xiaoming, requestSubscribeList: req = " + req.toString());
    }

    @Override
    public void unSubscribe(long anchorUid) {
        // A non-positive anchor uid is dropped without sending, so no onUnSubscribeResult callback
        // follows.
        if (anchorUid <= 0) {
            return;
        }
        Logger2.info(this, "xiaoming, unSubscribe: anchorUid = " + anchorUid);
        BookAnchorReq req = new BookAnchorReq();
        // One BookAnchorReq type serves subscribe, unsubscribe and query, told apart by action;
        // onReceive reads the action from the reply to choose the callback.
        req.action = BookAnchorReq.ACTION_UNSUBSCRIBE;
        req.anchorId = new Uint32(anchorUid);
        sendEntRequest(req);

        Logger2.info(this, "xiaoming, unSubscribe: req = " + req.toString());
    }

    @Override
    public void subscribe(long anchorUid) {
        if (anchorUid <= 0) {
            return;
        }
        Logger2.info(this, "xiaoming, subscribe: anchorUid = " + anchorUid);
        BookAnchorReq req = new BookAnchorReq();
        req.action = BookAnchorReq.ACTION_SUBSCRIBE;
        req.anchorId = new Uint32(anchorUid);
        sendEntRequest(req);

        Logger2.info(this, "xiaoming, subscribe: req = " + req.toString());

    }

    @Override
    public void querySubscribe(long anchorUid) {
        // Besides the uid check, this query is sent only when the auth core reports a logged-in
        // user; otherwise no onQuerySubscribeResult callback follows.
        if (anchorUid <= 0 || !CoreManager2.getAuthCore().isLogined()) {
            return;
        }
        Logger2.info(this, "xiaoming, subscribe: anchorUid = " + anchorUid);
        BookAnchorReq req = new BookAnchorReq();
        req.action = BookAnchorReq.ACTION_QUERY;
        req.anchorId = new Uint32(anchorUid);
        sendEntRequest(req);

        Logger2.info(this, "xiaoming, subscribe: req = " + req.toString());
    }

    @Override
    public void querySubscribeNum(long uid) {
        // This method checks neither uid nor login state before sending.
        QuerySubscribeNumReq req = new QuerySubscribeNumReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntProtocol protocol) {
        // Replies from other services are ignored; after this only the min type is compared.
        if (!protocol.getMaxType().equals(SubscribeConstants.SERVICE_ID)) {
            return;
        }
        Uint32 minType = protocol.getMinType();
        if (minType.equals(BookAnchorListRsp.cmdId)) {
            BookAnchorListRsp rsp = (BookAnchorListRsp) protocol;
            Logger2.info(this, "xiaoming, onReceive: rsp = " + rsp.toString());
            notifyClients(ISubscribeClient.class, "onGetSubscribeList", rsp.uid.longValue(),
                    parseAnchorListItem(rsp.anchorList),
                    rsp.endFlag.equals(BookAnchorListRsp.END_FLAG_YES));
        } else if (minType.equals(BookAnchorRsp.BOOK_ANCHOR_RSP)) {
            BookAnchorRsp rsp = (BookAnchorRsp) protocol;
            Logger2.info(this, "xiaoming, onReceive: rsp = " + rsp.toString());
            // Success means the result equals BookAnchorRsp.RESULT_OK; a reply whose action
            // matches none of the three branches is ignored.
            if (rsp.action.equals(BookAnchorReq.ACTION_SUBSCRIBE)) {
                notifyClients(ISubscribeClient.class, "onSubscribeResult",
                        rsp.anchorId.longValue(),
                        rsp.result.equals(BookAnchorRsp.RESULT_OK));
            } else if (rsp.action.equals(BookAnchorReq.ACTION_UNSUBSCRIBE)) {
                notifyClients(ISubscribeClient.class, "onUnSubscribeResult",
                        rsp.anchorId.longValue(),
                        rsp.result.equals(BookAnchorRsp.RESULT_OK));
            } else if (rsp.action.equals(BookAnchorReq.ACTION_QUERY)) {
                notifyClients(ISubscribeClient.class, "onQuerySubscribeResult",
                        rsp.anchorId.longValue(),
                        rsp.result.equals(BookAnchorRsp.ACTION_UNSUBSCRIBE));
            }
        } else if (minType.equals(QuerySubscribeNumRsp.cmdId)){
            QuerySubscribeNumRsp rsp = (QuerySubscribeNumRsp) protocol;
            notifyClients(ISubscribeClient.class, "onQuerySubscribeNumResult", rsp.uid.longValue(),
                    rsp.subscribeNum.longValue());
        }

    }

    @Override
    public void onError(EntProtocol protocol, EntError error) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    /**
     * 将服务器传过来的 Map<Uint32, String> 转化为 List<SubscribeInfo>
     * @param data 服务器传过来的订阅主播列表信息
     * @return 订阅主播列表对象
     */
    private List<SubscribeInfo> parseAnchorListItem(List<Map<Uint32, String>> data) {
        // A null list gives null, not an empty list, to the callback.
        if (data == null) {
            return null;
        }
        List<SubscribeInfo> result = new ArrayList<>();
        for (Map<Uint32, String> item : data) {
            SubscribeInfo info = new SubscribeInfo();

            // A key missing from a map yields null, which parseLong and parseInt turn into 0; name
            // and portraitUrl stay null in that case.
            info.uid = parseLong(item.get(AnchorListItemKey.UID));
            info.shenjia = parseInt(item.get(AnchorListItemKey.SHENJIA));
            info.anchorLevel = parseInt(item.get(AnchorListItemKey.ANCHOR_LEVEL));
            info.fanRank = parseInt(item.get(AnchorListItemKey.FAN_RANK));
            info.intimacyLevel = parseInt(item.get(AnchorListItemKey.INTIMACY_LEVEL));
            // isLiving is true only when the value parses to LIVING_YES, which is 1. The value 2,
            // a missing value or an unparsable one all give false.
            info.isLiving = parseInt(item.get(AnchorListItemKey.IS_LIVING)) ==
                    AnchorListItemKey.LIVING_YES.intValue();
            info.topCid = parseLong(item.get(AnchorListItemKey.TOP_CID));
            info.subCid = parseLong(item.get(AnchorListItemKey.SUB_CID));
            info.fansCount = parseInt(item.get(AnchorListItemKey.FANS_COUNT));
            info.name = item.get(AnchorListItemKey.NAME);
            info.portraitIndex = parseInt(item.get(AnchorListItemKey.PORTRAIT_INDEX));
            info.portraitUrl = item.get(AnchorListItemKey.PORTRAIT_URL);
            result.add(info);
        }

        Logger2.info(this, "xiaoming, parseAnchorListItem: " + result.toString());

        return result;
    }

    private int parseInt(String str) {
        int result = 0;
        // Null or empty text gives 0 without logging. Text that is not a decimal int, such as
        // "12a" or a number above Integer.MAX_VALUE, logs an error and also gives 0.
        if (str == null || str.length() == 0) {
            return result;
        }
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger2.error(this, "xiaoming, parseInt error! str = " + str + ", error = " + e.toString());
        }
        return result;
    }

    private long parseLong(String str) {
        long result = 0;
        // Same rules as parseInt over the long range: missing or empty text gives 0 quietly, and
        // unparsable text logs an error and gives 0.
        if (str == null || str.length() == 0) {
            return result;
        }
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Logger2.error(this, "xiaoming, parseLong error! str = " + str + ", error = " + e.toString());
        }
        return result;
    }

    /*  **************** **************** **************** **************** ****************  */
    //      调试用的测试数据
    /*  **************** **************** **************** **************** ****************  */

    private void useTestData(final long anchorUid, final int pageNo, final int pageSize) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the fake page is delivered 1500 ms later.
        new Handler().postDelayed(new TestListRunnable(this, pageNo, anchorUid, pageSize), 1500);
    }

    final List<SubscribeInfo> getTestList(int pageNo, int pageSize) {
        final List<SubscribeInfo> result = new ArrayList();
        // Fake entries are numbered from (pageNo - 1) * pageSize; for page 2 of size 10, uids run
        // from 1234577 to 1234586.
        int startPos = (pageNo - 1) * pageSize;
        for (int i = 0; i < pageSize; i++) {
            SubscribeInfo info = new SubscribeInfo();
            info.uid = 1234567 + startPos + i;
            info.portraitUrl = "xxx";
            info.name = (startPos + i) + "金牌主持 Mc:幸福<< 我能过任务的哦哦";
            info.anchorLevel = 41;
            info.fanRank = 25;
            info.intimacyLevel = 7;
            info.isLiving = true;
            result.add(info);
        }
        return result;
    }
}
