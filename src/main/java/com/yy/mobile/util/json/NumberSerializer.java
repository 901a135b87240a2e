package com.yy.mobile.util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.w;

/**
 * 数值类型序列化
 *
 */
final class NumberSerializer implements w {
    @Override
	public final JsonElement a(Object src) {
		// Throws ClassCastException if src is not a Number.
		return new JsonPrimitive((Number) src);
    }
}
