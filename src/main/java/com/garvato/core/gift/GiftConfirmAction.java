/*
 * Base for gift confirmation actions. Subclasses turn the send and deduct choices passed to
 * applyConfirm into a request through the core.
 */
package com.garvato.core.gift;

/**
 * 礼物消费确认基类
 */
public abstract class GiftConfirmAction {


    /**
     * 单据的提示文字
     */
    public String message;

    final GiftCoreImpl core;

    public GiftConfirmAction(GiftCoreImpl impl) {
        core = impl;
    }

    public abstract void applyConfirm(boolean confirmSendGift, boolean confirmDeductSettings);

}
