/*
 * Declares the Shenqu operations that the core exposes, on top of CoreComponent. Every method is
 * void, so none of them hands data straight back to its caller. The paged queries take a page
 * number and a page size. The other methods are keyed by a Shenqu id, a user or anchor uid, or a
 * song name.
 */
package com.garvato.core.shenqu;

import com.garvato.core.CoreComponent;

public interface IShenquCore extends CoreComponent {
    /**
     * The long ids taken here are held as Uint32 by some request classes, such as
     * ShenquAddCommentReq, and as Int64 by others, such as ShenquTanmuReq.
     */
    void reqAddShenquComment(long shenquId, int type, String content);

    void reqAddShenquFavor(long shenquId);

    void reqAddShenquShare(long shenquId);

    void reqAddshenquWatchRecord(long shenquId, String extraInfo);

    void reqCancelShenquFavor(long shenquId);

    void reqCheckShenquMyFollow();

    void reqDelShenquComment(long shenquId, long commentId);

    void reqQueryAnthorShenquList(long anchorUid);

    void reqQueryMyFollowList(int pageNo, int pageSize);

    void reqQueryShenquFavorList(long uid, int pageNo, int pageSize);

    void reqQueryShenquHotRank(int pageNo, int pageSize);

    void reqQueryShenquInfo(long shenquId);

    void reqQueryShenquLatestRank(int pageNo, int pageSize);

    void reqQueryShenquPublishedList(long uid, int pageNo, int pageSize);

    void reqQueryShenquSameSongPlay(String songName);

    void reqQueryShenquTanmu(long shenquId);

    void reqShenquCommentCount(long shenquId);

    void reqShenquCommentList(long shenquId, int pageNo, int pageSize);

    void reqShenquIsFavor(long uid, long shenquId);

    void changeSongAndInfo(long shenquId, String songInfo);
}
