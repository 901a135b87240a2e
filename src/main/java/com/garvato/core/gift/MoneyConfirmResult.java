/*
 * Parses the money-confirm query result and, once the user chooses, sends that choice back. The
 * constructor reads status, balance, commission, and the callback address, key and type from the
 * JSON. It takes the prompt from displayMessage when code is 1 and from info otherwise.
 * applyConfirm stores the choice in the vote, encrypts it through the core's MoneyConfirmSender,
 * and calls the callback address, whose reply ConfirmChoseCallback handles.
 */
package com.garvato.core.gift;

import org.json.JSONObject;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.Env;
import com.yy.mobile.http.HttpRequestManager;

/**
 * 礼物查询结果
 */
public final class MoneyConfirmResult extends GiftConfirmAction {

    /**
     * 查询是否成功
     */
    public boolean success;

    public int code;

    public String callbackAddr;

    public int coinBalance;

    public int commission;

    public String urlKey;

    public String urlType;

    final GiftCoreImpl core3;

    /**
     * 投票信息
     */
    protected MoneyConfirmVote vote;

    public MoneyConfirmResult(GiftCoreImpl core, JSONObject data) {
        super(core);
        core3 = core;
        // Created before parsing so applyConfirm always has a vote to fill.
        vote = new MoneyConfirmVote(core);
        try {
            // 解析 json 取出用户数据
            success = data.optBoolean("success");
            code = data.optInt("code");
            callbackAddr = data.optString("callbackAddr");
            coinBalance = data.optInt("duowanb");
            commission = data.optInt("commission");
            urlKey = data.optString("urlKey");
            urlType = data.optString("urlType");
            if (code == 1) {
                message = data.optString("displayMessage");
            } else {
                message = data.optString("info");
            }

        } catch (Exception e) {
            // The opt getters do not throw, so a null data object is what lands here, leaving the
            // generic error hint as the message.
            message = AppContext.getInstance().getContext().getString(R.string.unknown_error_hint);
            Logger2.error(this, e);
        }
    }


    /**
     * 记下用户的选择并加密发送到回调地址
     */
    @Override
    public final void applyConfirm(boolean confirmSendGift, boolean confirmDeductSettings) {
        // 设定投票结果
        vote.confirm = confirmSendGift;
        vote.deductSettings = confirmDeductSettings;
        MoneyConfirmSender sender = core3.httpQuery;
        // 数据校验
        if (CollectionUtils.isEmpty(callbackAddr) || CollectionUtils.isEmpty(urlKey)) {
            return;
        }

        // 获取并校验投票结果
        MoneyConfirmVote v = getVote();
        if (v == null) {
            Logger2.error(sender, "zhangsan, Money Confirm Vote is null");
            v = new MoneyConfirmVote(sender.core);
        }

        // 加密传输信息
        String data = sender.encryptConfirmData(v.confirm, urlType, v.deductSettings, urlKey);

        // 组织参数
        if(Env.getInstance().getSvcSetting() == Env.SvcSetting.Dev){
            // Under the dev service setting the callback host is swapped for the test host; the
            // field itself is changed, so later calls reuse the new address.
            callbackAddr = callbackAddr.replace("inf.pay.example", "testmobile.pay.example");
        }
        // Example: callback address A and encrypted text E give A?data=E&ver=1.2&t=7; E is already
        // URL-encoded by the sender.
        String url = new StringBuilder(callbackAddr)
                                .append("?")
                                .append("data").append("=").append(data).append("&")
                                .append("ver").append("=").append("1.2")
                                .toString();
        url = url + "&t=7";
        // 发起请求
        HttpRequestManager.getInstance().submitRequest(url, null, new ConfirmChoseCallback(sender), new ConfirmChoseErrorCallback(sender));
    }

    public final MoneyConfirmVote getVote() {
        return vote;
    }
}
