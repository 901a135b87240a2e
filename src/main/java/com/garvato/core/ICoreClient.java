package com.garvato.core;

/**
 * Marker of the UI and core callbacks that cores notify through CoreManager2: a client implements
 * one or more interfaces extending this one and is registered for each.
 */
public interface ICoreClient {
}
