package com.garvato.core.like;

import com.garvato.core.ICoreClient;

public interface ILikeClient extends ICoreClient {
    /**
     * 添加点赞结果回调
     * @param result true 添加点赞成功，false 表示失败
     */
    public void onAddLikeResult(boolean result);

    /**
     * 查询是否点赞结果回调
     * @param isLike true 已点赞，false 表示未点赞
     */
    public void onIsLikeResult(boolean isLike);

    /**
     * Delivered with the four fields of a liked-count response in this order; extras is the plain
     * number read after the count, not the map.
     */
    public void onQueryLikedCountResult(long uid, long resId, long likeCount, long extras);
}
