/*
 * Each run lowers GiftQueueManager's free-gift countdown by one and reports the new value to
 * IGiftClient listeners. It reposts itself one second later while the count stays above zero.
 */
package com.garvato.core.gift;

final class FreeGiftCountdown implements Runnable {

    final GiftQueueManager queue;

    FreeGiftCountdown(GiftQueueManager queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        queue.freeGiftCountdown--;
        queue.notifyClients(IGiftClient.class, "onFreeGiftStatusUpdate",
                queue.freeGiftCountdown);

        if (queue.freeGiftCountdown > 0)
            queue.mainHandler.postDelayed(queue.countdownTask, 1000);
	}
}
