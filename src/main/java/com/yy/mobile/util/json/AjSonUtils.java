package com.yy.mobile.util.json;

import java.util.List;

/**
 * Json工具, over the Gson set up in JsonHelper.
 */
public final class AjSonUtils {

    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        // Same as JsonParser.parseList.
        return JsonHelper.fromJsonList(json, classOfT);
    }
}
