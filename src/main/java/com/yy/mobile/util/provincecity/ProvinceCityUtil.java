package com.yy.mobile.util.provincecity;

import android.content.Context;

import com.yy.mobile.util.AssetUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据, read from the asset province_city.txt. Each line is "code name": a two-digit code
 * starts a province (GB/T 2260 codes, as user profiles store them), any longer code is a city of
 * the province above it.
 */
public final class ProvinceCityUtil {

    private static final String DATA_FILE = "province_city.txt";

    private static List<Province> provinces;
    private static ProvinceCityUtil instance;

    /**
     * Reads the file on the first call only. An unreadable file leaves an empty list.
     */
    public static synchronized void init(Context context) {
        // A missing file also gives a non-null empty list here, so a later call never retries the
        // read.
        if (provinces == null) {
            String text = AssetUtils.readAssetToString(context.getAssets(), DATA_FILE, "UTF-8");
            if (text == null) {
                Logger2.error("ProvinceCityUtil", "can not read " + DATA_FILE);
            }
            // Runs even when text is null; parse then returns an empty list.
            provinces = parse(text);
        }
    }

    /**
     * null until init has run.
     */
    public static List<Province> getProvinces() {
        // Not synchronized: read without the lock that init holds.
        return provinces;
    }

    public static synchronized ProvinceCityUtil getInstance(Context context) {
        // init runs first, so findProvince never sees a null provinces list through an instance.
        init(context);
        if (instance == null) {
            instance = new ProvinceCityUtil();
        }
        return instance;
    }

    private static List<Province> parse(String text) {
        List<Province> result = new ArrayList<Province>();
        if (text == null) {
            return result;
        }
        Province province = null;
        // A "\r\n" file leaves '\r' at each line end; the code comes before the space, and trim
        // strips it from the name.
        for (String line : text.split("\n")) {
            int space = line.indexOf(' ');
            // A line with no space, or one starting with a space, is skipped.
            if (space <= 0) {
                continue;
            }
            String code = line.substring(0, space);
            String name = line.substring(space + 1).trim();
            // "11 A" starts a province; a following "1101 B" is its city. A city line before any
            // province is dropped.
            if (code.length() == 2) {
                province = new Province(code, name);
                result.add(province);
            } else if (province != null) {
                province.getCityList().add(new City(code, name));
            }
        }
        return result;
    }

    private ProvinceCityUtil() {
    }

    /**
     * "" for an unknown code.
     */
    public String getProvinceName(int provinceId) {
        Province province = findProvince(provinceId);
        return province == null ? "" : province.getName();
    }

    /**
     * "" when the province or the city in it is unknown.
     */
    public String getCityName(int provinceId, int cityId) {
        Province province = findProvince(provinceId);
        if (province != null) {
            // Compared as a string, so a stored city code with a leading zero never matches an
            // int.
            String id = String.valueOf(cityId);
            for (City city : province.getCityList()) {
                if (city.getId().equals(id)) {
                    return city.getName();
                }
            }
        }
        return "";
    }

    private static Province findProvince(int provinceId) {
        // String.valueOf(1) is "1", so a stored province code "01" can never be found.
        String id = String.valueOf(provinceId);
        for (Province province : provinces) {
            if (province.getId().equals(id)) {
                return province;
            }
        }
        return null;
    }
}
