package com.garvato.core.subscribe;

import com.garvato.core.CoreComponent;

/**
 * All of these calls are asynchronous. Results come back only through the ISubscribeClient
 * callbacks.
 */
public interface ISubscribeCore extends CoreComponent
{
    /**.
     * async
     * request the subscribe anchorlist
     *  .
     */
    void requestSubscribeList(long uid, int pageNo, int pageSize);

    /**
     * The result arrives in onUnSubscribeResult, and a non-positive uid sends nothing.
     */
    void unSubscribe(final long anchorUid);

    void subscribe(final long anchorUid);

    /**
     * 向服务器请求订阅状态并将结果回调至 {@link ISubscribeClient#onQuerySubscribeResult(long, boolean)} 中。
     * 发起请求之前先判断用户是否登录，避免没有必要的请求。
     * @param anchorUid 查询的主播 uid
     */
    void querySubscribe(final long anchorUid);


    /**
     * 请求订阅数量，结果回调至 {@link ISubscribeClient#onQuerySubscribeNumResult(long, long)} 中。
     */
    void querySubscribeNum(long uid);
}
