package com.bratevik.protocol;

import java.util.Map;

/**
 * One group of blobs keyed by a string attribute name.
 */
public final class MapGroup {
    /**
     * Null until it is assigned.
     */
    public Map<String, byte[]> properties;
}
