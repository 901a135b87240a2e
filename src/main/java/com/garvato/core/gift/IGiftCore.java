package com.garvato.core.gift;

/**
 * The gift core, registered and looked up as GiftApi.
 */
public interface IGiftCore extends GiftApi {
}
