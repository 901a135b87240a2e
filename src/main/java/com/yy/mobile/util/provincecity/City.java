/*
 * Holds one city's code and name; only code in this package, such as the province-city parser, can
 * create one.
 */
package com.yy.mobile.util.provincecity;

/**
 * 城市: its code and name.
 */
public final class City {

    private final String id;
    private final String name;

    City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The code is kept as text, and lookups match it by string equality.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
