package com.yy.mobile.util.json;

import java.util.List;

/**
 * Json工具, over the Gson set up in JsonHelper.
 */
public final class JsonUtils {

    public static String toJson(Object object) {
        return JsonHelper.toJson(object);
    }

    /**
     * A JSON array gives a list of classOfT elements, any other text one classOfT object; the
     * variable the caller assigns to names which it expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> classOfT) {
        // Leading whitespace is trimmed before the check, so " [1]" still parses as a list. A null
        // json goes to JsonHelper.fromJson.
        if (json != null && json.trim().startsWith("[")) {
            return (T) JsonHelper.fromJsonList(json, classOfT);
        }
        // The cast is unchecked: a result of the wrong type throws ClassCastException only at the
        // caller's assignment.
        return (T) JsonHelper.fromJson(json, classOfT);
    }

    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        return JsonHelper.fromJsonList(json, classOfT);
    }
}
