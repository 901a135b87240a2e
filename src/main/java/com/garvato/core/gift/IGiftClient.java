/*
 * Declares the callbacks an ICoreClient can receive for gift events: configuration arrival, a
 * money confirmation, combo end and timeout, gift sends of each kind, union status, and free-gift
 * count and status changes.
 */
package com.garvato.core.gift;

import com.garvato.core.ICoreClient;

public interface IGiftClient extends ICoreClient {
    void onGiftConfigGet();

    void onMoneyMinConfirm(GiftConfirmAction giftConfirmAction);

    void onComboFinished();

    void onComboTimeout();

    void onSendUnionGift(int giftId, int giftNum, long uid, long mUid);

    void onSendPaidGift(int giftId);

    void onSendFreeGift(int giftId);

    void onSendComboGift(int giftId, int times);

    void onUnionStatusGet(int iReqUnionStatus, long unionId);

    void onFreeGiftCountChange(int i);

    void onFreeGiftGet();

    void onFreeGiftStatusUpdate(int i);
}
