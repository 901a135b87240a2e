/*
 * JSON conversion through one shared Gson instance, which writes the protocol's unsigned integer
 * wrappers as plain JSON numbers.
 */
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Json工具
 *
 */
public final class JsonHelper {
	
	/**
	 * Each Uint type is registered with NumberSerializer, so a Uint8 holding 7 is written as the
	 * number 7.
	 */
	private static Gson GSON = new GsonBuilder()
		.registerTypeAdapter(Uint8.class, new NumberSerializer())
		.registerTypeAdapter(Uint16.class, new NumberSerializer())
		.registerTypeAdapter(Uint32.class, new NumberSerializer())
		.registerTypeAdapter(Uint64.class, new NumberSerializer())
		.create();
        

    public static <T> T fromJson(String json, Class<T> classOfT) {
    	return GSON.fromJson(json, classOfT);
    }

	public static String toJson(Object object) {
		return GSON.toJson(object);
    }

	/**
	 * 将Json数组解析为指定类型的列表
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> fromJsonList(String pjson, Class<T> clzss) {
		new JsonParser();
		// Throws if the text is not a JSON array; each element is then read separately with the
		// shared Gson.
		JsonArray jarray = JsonParser.parseReader(new StringReader(pjson)).getAsJsonArray();
		
		List result = new ArrayList<T>();
		for (JsonElement jo : jarray) {
			Object el = jo == null ? null : GSON.fromJson(new JsonTreeReader(jo), clzss);
			// Wrapping maps a primitive class to its box, for example int.class to Integer.class,
			// so the cast succeeds on the boxed value Gson returns.
			result.add(Primitives.wrap(clzss).cast(el));
		}
		return result;
	}
}
