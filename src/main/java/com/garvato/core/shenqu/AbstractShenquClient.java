/*
 * Gives every IShenquClient callback an empty body, so a listener can extend this class and
 * override only the shenqu replies it needs instead of implementing the whole interface. Each
 * method here does nothing and returns at once. ShenquCoreImpl raises these callbacks by passing
 * their names to notifyClients after it decodes a server reply. The one exception is
 * onChangeSongAndInfo, which it raises when changeSongAndInfo is called locally.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ent.EntError;

import java.util.List;
import java.util.Map;

/**
 * The class is not declared abstract, so it can also be created directly as a listener that
 * ignores every event. ShenquCoreImpl refers to these methods only by string name in its
 * notifyClients calls, so renaming a method here or in IShenquClient must be matched in those
 * strings.
 */
public class AbstractShenquClient implements IShenquClient {
    @Override
    public void onAddShenquFavor(int result, long lastId) {

    }

    @Override
    public void onCancelShenquFavor(int result, long resId) {

    }

    @Override
    public void onQueryShenquFavorList(int result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast) {

    }

    @Override
    public void onShenquIsFavor(int result, long resId) {

    }

    @Override
    public void onQueryMyFollowList(int result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast) {

    }

    @Override
    public void onCheckShenquMyFollow(int result, boolean enabled) {

    }

    @Override
    public void onQueryAnthorShenquList(long resultCode, int sequence, List<ShenquProtocol.ShenquDetailMarshall> detailList) {

    }

    @Override
    public void onAddShenquShare(int resultCode, Map<String, String> extendInfo) {

    }

    @Override
    public void onAddLike(int resultCode) {

    }

    @Override
    public void onQueryShenquHotRank(long total, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast) {

    }

    @Override
    public void onQueryShenquLatestRank(long total, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast) {

    }

    @Override
    public void onQueryShenquInfo(long result, ShenquProtocol.ShenquDetailMarshall detail) {

    }

    @Override
    public void onQueryShenquSameSongPlay(long result, List<ShenquProtocol.ShenquDetailMarshall> details) {

    }

    @Override
    public void onAddshenquWatchRecord(long resultCode) {

    }

    @Override
    public void onQueryShenquPublishedList(long total, long result, List<ShenquProtocol.ShenquDetailMarshall> details, boolean isLast) {

    }

    /**
     * Raised from ShenquCoreImpl.onError only for a failed request whose min type equals
     * ShenquRankReq.RES_URI. It is not raised from onReceive.
     */
    @Override
    public void onQueryShenquHotRankError(EntError errorType) {

    }

    @Override
    public void onChangeSongAndInfo(long sid, String songName) {

    }

    @Override
    public void onQueryShenquCommentList(int err, long total, int orderType, List<ShenquProtocol.ShenquCommentMarshall> commentList) {

    }

    @Override
    public void onQueryShenquCommentCount(int err, long resId, int count) {

    }

    @Override
    public void onAddShenquComment(int err) {

    }

    @Override
    public void onDelShenquComment(int err) {

    }

    @Override
    public void onQueryShenquTanmu(int result, Map<Integer, List<ShenquTanmuInfo>> tanmuList) {

    }
}
