package com.garvato.core.pay;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Result callbacks for pay queries; a reqResult of -3 means no network and -1 means bad input or a
 * parse failure.
 */
public interface IPayClient extends ICoreClient {

    /**
     * @param reqResult      查询结果代号
     * @param productListStr 查询到的产品列表
     * @param info           结果参考信息
     */
    void onGetProductList(int reqResult, List<ProductInfo> productListStr,
                          String info);

    /**
     * 获取流水号和充值结果
     *
     * @param reqResult   充值结果代号
     * @param payType     充值类型
     * @param orderId     订单Id
     * @param payUrl      pay page to go on with while pending (for Sms, the SMS to send)
     * @param info        结果参考信息
     */
    void onRecharge(PayCoreImpl.PayType payType, int reqResult, String orderId, String payUrl,
                    String info);

    /**
     * 查询余额回调
     *
     * @param reqResult 查询结果代号
     * @param userId    查询的用户id
     * @param balance   余额金额
     * @param info      结果参考信息
     */
    void onBalance(int reqResult, long userId, double balance, String info);

    /**
     * 验证订单接口
     *
     * @param reqResult 查询结果代号
     * @param orderId   订单id
     * @param info      结果参考信息
     */
    void onVerifyOrder(int reqResult, String orderId, String info);
}
