package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Sub types of the P* messages, by operation. They take the command ids of ShenquCommandIds that
 * no other message uses: a request and its reply are a pair, the reply one above the request.
 */
public final class ShenquMinTypes {
    // add favor
    public static final Uint32 getShenquUserReq = ShenquCommandIds.shenquCmd57;
    /**
     * Replies sit one above their requests, 57 asks and 58 answers; keep that when adding a pair.
     */
    public static final Uint32 getShenquUserRsp = ShenquCommandIds.shenquCmd58;
    // cancel favor
    public static final Uint32 shenquCountReq = ShenquCommandIds.shenquCmd61;
    public static final Uint32 shenquCountRsp = ShenquCommandIds.shenquCmd62;
    // check my follow
    public static final Uint32 shenquEmptyReq = ShenquCommandIds.shenquCmd73;
    /**
     * shenquEmptyReq (73) is answered by shenquFlagRsp (74), though the names differ.
     */
    public static final Uint32 shenquFlagRsp = ShenquCommandIds.shenquCmd74;
    // my follow list, asked by ShenquRecordReq (75)
    public static final Uint32 shenquDetailRsp = ShenquCommandIds.shenquCmd76;
    // watch record
    public static final Uint32 shenquReportReq = ShenquCommandIds.shenquCmd77;
    /**
     * 77 and 78 follow the 75/76 pair of the follow list.
     */
    public static final Uint32 shenquReportRsp = ShenquCommandIds.shenquCmd78;
    // share
    public static final Uint32 shenquLikeReq = ShenquCommandIds.shenquCmd79;
    public static final Uint32 shenquLikeRsp = ShenquCommandIds.shenquCmd80;
    // is favor
    public static final Uint32 shenquOffsetReq = ShenquCommandIds.shenquCmd87;
    public static final Uint32 shenquOffsetRsp = ShenquCommandIds.shenquCmd88;
    // add comment
    public static final Uint32 addShenquCommentReq = ShenquCommandIds.shenquCmd91;
    public static final Uint32 addShenquCommentRsp = ShenquCommandIds.shenquCmd92;
    // delete comment
    public static final Uint32 delShenquCommentReq = ShenquCommandIds.shenquCmd93;
    public static final Uint32 delShenquCommentRsp = ShenquCommandIds.shenquCmd94;
    // comment count, after the comment list's 401/402
    public static final Uint32 queryShenquReq = ShenquCommandIds.shenquCmd403;
    /**
     * 403 and 404 take the ids right after the comment list's 401 and 402.
     */
    public static final Uint32 queryShenquRsp = ShenquCommandIds.shenquCmd404;

    /**
     * Constants only; never instantiated.
     */
    private ShenquMinTypes() {
    }
}
