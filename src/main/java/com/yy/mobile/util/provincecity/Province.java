/*
 * Holds one province's code and name, plus the cities the parser appends to it while reading lines
 * in order.
 */
package com.yy.mobile.util.provincecity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份: its code, name and cities.
 */
public final class Province {

    private final String id;
    private final String name;
    private final List<City> cityList = new ArrayList<City>();

    Province(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so the parser's adds go straight into this province.
     */
    public List<City> getCityList() {
        return cityList;
    }
}
