/*
 * Looks up province and city names by numeric code through the singleton built from the
 * application context. It then walks the whole province list that the picker uses, counting
 * entries and checking that every id parses as an int.
 */
package com.yy.mobile.util.provincecity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvinceCityUtilTest {

    @Test
    public void looksUpNamesByTheCodesUsersStore() {
        Context context = RuntimeEnvironment.getApplication();
        ProvinceCityUtil util = ProvinceCityUtil.getInstance(context);

        assertEquals("广东省", util.getProvinceName(44));
        assertEquals("广州市", util.getCityName(44, 4401));
        // A municipality lists its districts.
        assertEquals("海淀区", util.getCityName(11, 110108));
        // Unknown codes, and a city asked under another province, give "".
        assertEquals("", util.getProvinceName(0));
        // A code that is zero, or that belongs to another province, gives the empty string rather
        // than null.
        assertEquals("", util.getCityName(44, 0));
        assertEquals("", util.getCityName(11, 4401));

        // The picker parses every id as an int.
        List<Province> provinces = ProvinceCityUtil.getProvinces();
        // The data holds 31 provinces and 451 cities in all; a non-numeric id would throw
        // NumberFormatException in the loop.
        assertEquals(31, provinces.size());
        int cities = 0;
        for (Province province : provinces) {
            Integer.parseInt(province.getId());
            for (City city : province.getCityList()) {
                Integer.parseInt(city.getId());
                cities++;
            }
        }
        assertEquals(451, cities);
    }
}
