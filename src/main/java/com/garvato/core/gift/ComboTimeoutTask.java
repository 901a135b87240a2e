/*
 * Asks the core to notify IGiftClient listeners with onComboTimeout each time it runs.
 */
package com.garvato.core.gift;

final class ComboTimeoutTask implements Runnable {

    final GiftCoreImpl core;

    ComboTimeoutTask(GiftCoreImpl core) {
        this.core = core;
    }

    @Override
    public final void run() {
        core.notifyClients(IGiftClient.class, "onComboTimeout");
    }
}
