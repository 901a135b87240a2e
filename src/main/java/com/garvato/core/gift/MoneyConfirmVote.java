/*
 * Holds the user's send and deduct choices; both start false until applyConfirm sets them.
 */
package com.garvato.core.gift;

/**
 * 礼物投票信息
 */
public final class MoneyConfirmVote {

    public boolean confirm;

    public boolean deductSettings;

    final GiftCoreImpl core;

    public MoneyConfirmVote(GiftCoreImpl core) {
        this.core = core;
    }

}
