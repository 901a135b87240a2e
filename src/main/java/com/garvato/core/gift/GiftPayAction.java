/*
 * Confirmation action for a pay request. It copies the order id, user id, payload and confirmation
 * URL from a MoneyConfirmReq. On applyConfirm it sends a MoneyConfirmRsp back through the core,
 * carrying the same order id and payload plus the user's choice.
 */
package com.garvato.core.gift;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 付款的请求，消费
 */
public final class GiftPayAction extends GiftConfirmAction {
    final GiftCoreImpl core2;


    /**
     * 回执提交时使用
     */
    public String orderId;
    public Uint32 uid;
    public byte[] payload;

    /**
     * 确认页地址
     */
    public String payToken;

    public GiftPayAction(GiftCoreImpl impl, MoneyConfirmReq req) {
        super(impl);
        core2 = impl;
        // A null request leaves every field null, message included.
        if (req != null) {
            orderId = req.orderId;
            uid = req.uuid;
            payload = req.appData;

            payToken = req.url;

            message = CollectionUtils.isEmpty(req.notifyText) ? AppContext.getInstance().getContext().getString(R.string.unknown_error_hint) : req.notifyText;
        }
    }

    @Override
    public final void applyConfirm(boolean confirmSendGift, boolean confirmDeductSettings) {
        // 结算结果回执
        MoneyConfirmRsp rsp = new MoneyConfirmRsp();
        rsp.orderId = orderId;
        rsp.appData = payload;

        rsp.uid = uid;
        // Declining sends CHOICE_THREE whatever confirmDeductSettings says; confirming picks
        // CHOICE_TWO with the deduct flag and CHOICE_ONE without it.
        if (confirmSendGift)
            rsp.userChoice = (confirmDeductSettings) ? MoneyConfirmRsp.CHOICE_TWO : MoneyConfirmRsp.CHOICE_ONE;
        else
            rsp.userChoice = MoneyConfirmRsp.CHOICE_THREE;

        core2.confirmPay(rsp);
    }

}
