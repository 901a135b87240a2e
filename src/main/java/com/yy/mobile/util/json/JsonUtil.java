package com.yy.mobile.util.json;

/**
 * Json工具 of the JavaScript bridge, over the Gson set up in JsonHelper.
 */
public final class JsonUtil {

    public static String toJson(Object object) {
        // Gives the same text as JsonParser.toJson, since both go through JsonHelper.
        return JsonHelper.toJson(object);
    }
}
