package com.yy.mobile.util.json;

import java.util.List;

/**
 * Json解析, over the Gson set up in JsonHelper. The list methods throw when the text is not a
 * JSON array.
 */
public final class JsonParser {

    public static String toJson(Object object) {
        return JsonHelper.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return JsonHelper.fromJson(json, classOfT);
    }

    /**
     * Same call as fromJson.
     */
    public static <T> T parseObject(String json, Class<T> classOfT) {
        return JsonHelper.fromJson(json, classOfT);
    }

    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        return JsonHelper.fromJsonList(json, classOfT);
    }

    /**
     * parseList, parseArray and fromJsonArray all make the same call.
     */
    public static <T> List<T> parseArray(String json, Class<T> classOfT) {
        return JsonHelper.fromJsonList(json, classOfT);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> classOfT) {
        return JsonHelper.fromJsonList(json, classOfT);
    }
}
