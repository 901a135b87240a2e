package com.garvato.core.subscribe;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * These callbacks are invoked by name through notifyClients. Renaming a method or changing its
 * parameters breaks delivery without any compile error.
 */
public interface ISubscribeClient extends ICoreClient {

    /**
     * 此回调表示服务器响应了订阅请求，不代表请求成功了。
     * @param anchorUid 订阅主播的 uid
     * @param result true 表示订阅成功，false 表示订阅失败
     */
    void onSubscribeResult(final long anchorUid, final boolean result);

    /**
     * 订阅结果
     * @param anchorUid 订阅主播的 uid
     * @param result false 表示未订阅，true 表示已订阅
     */
    void onQuerySubscribeResult(final long anchorUid, final boolean result);

    /**
     * 此回调表示服务器响应了取消订阅的请求，不代表取消成功了。
     * @param anchorUid 取消订阅主播的 uid
     * @param result true 表示取消订阅成功，false 表示取消订阅失败
     */
    void onUnSubscribeResult(final long anchorUid, final boolean result);

    /**
     * 请求订阅的主播列表，并将结果回调至此。
     *
     * @param anchorUid 发起请求的用户 uid
     * @param data 订阅主播列表
     * @param isEnd true 表示这是最后一页，false 表示后面还有
     */
    void onGetSubscribeList(final long anchorUid, final List<SubscribeInfo> data, final boolean isEnd);

    /**
     * {@link ISubscribeCore#querySubscribeNum(long)} 返回结果
     * @param subscribeNum 订阅用户数量
     */
    void onQuerySubscribeNumResult(long uid, long subscribeNum);
}
