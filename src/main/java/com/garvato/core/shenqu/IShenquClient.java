/*
 * Declares the callbacks that ShenquCoreImpl raises, through notifyClients, when shenqu replies
 * arrive or when changeSongAndInfo is called. Most methods take the server's result code first.
 * The list callbacks end with an isLast flag, which ShenquCoreImpl derives by comparing one reply
 * field with a fixed value.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;

import java.util.List;
import java.util.Map;

public interface IShenquClient extends ICoreClient {

    void onAddShenquFavor(int result, long lastId);

    void onCancelShenquFavor(int result, long resId);

    void onQueryShenquFavorList(int result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast);

    void onShenquIsFavor(int result, long resId);

    void onQueryMyFollowList(int result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast);

    void onCheckShenquMyFollow(int result, boolean enabled);

    /**
     * The sequence value comes from the reply's sequence field, narrowed to int before dispatch.
     */
    void onQueryAnthorShenquList(long resultCode, int sequence, List<ShenquProtocol.ShenquDetailMarshall> detailList);


    void onAddShenquShare(int resultCode, Map<String, String> extendInfo);

    void onAddLike(int resultCode);

    void onQueryShenquHotRank(long total, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast);

    void onQueryShenquLatestRank(long total, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast);

    void onQueryShenquInfo(long result, ShenquProtocol.ShenquDetailMarshall detail);

    void onQueryShenquSameSongPlay(long result, List<ShenquProtocol.ShenquDetailMarshall> details);

    void onAddshenquWatchRecord(long resultCode);

    /**
     * Unlike the other list callbacks, total comes first and the result code second.
     */
    void onQueryShenquPublishedList(long total, long result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast);

    void onQueryShenquHotRankError(EntError errorType);

    void onChangeSongAndInfo(long sid, String songName);

    /**
     * ShenquCoreImpl fills total from the reply's resId and orderType from the reply's nextIndex.
     */
    void onQueryShenquCommentList(int err, long total, int orderType, List<ShenquProtocol.ShenquCommentMarshall> commentList);

    /**
     * The count value comes from the offset field of a PQueryShenquRsp.
     */
    void onQueryShenquCommentCount(int err, long resId, int count);

    void onAddShenquComment(int err);

    void onDelShenquComment(int err);

    void onQueryShenquTanmu(int result, Map<Integer, List<ShenquTanmuInfo>> tanmuList);

}
