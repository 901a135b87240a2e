/*
 * Gson serializer that writes a value as a JSON number primitive.
 */
package com.yy.mobile.util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 数值类型序列化
 *
 */
final class NumberSerializer implements JsonSerializer<Object> {
    @Override
	public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		// Only Number subclasses pass this cast; registering any other type would throw
		// ClassCastException during serialization.
		return new JsonPrimitive((Number) src);
    }
}
