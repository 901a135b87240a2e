/*
 * Core component contract that exposes the gift queue manager and sends gifts by id, module and
 * count.
 */
package com.garvato.core.gift;

import com.garvato.core.CoreComponent;

public interface GiftApi extends CoreComponent {
    GiftQueueManager getGiftContainer();

    void sendGift(int giftId, long moduleId, int num);
}
