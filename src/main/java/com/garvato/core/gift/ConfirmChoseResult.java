/*
 * Carries the code and info read from a confirm-choice response, along with the core.
 */
package com.garvato.core.gift;

public final class ConfirmChoseResult {

    /**
     * 查询是否成功
     */
    public int code;

    public String info;

    final GiftCoreImpl core;

    public ConfirmChoseResult(GiftCoreImpl core) {
        this.core = core;
    }
}
