/*
 * Keeps result callbacks keyed by the ordinal of their code, filled by subclasses through
 * register.
 */
package com.yy.mobile.ui.utils.rest.request;

import com.yy.mobile.ui.utils.rest.ApiMathCode;

import java.util.HashMap;
import java.util.Map;

public abstract class CallbackRegistry {

	protected Map<Integer, ResultCallback> callbacks;

	public CallbackRegistry() {
		callbacks = new HashMap<Integer, ResultCallback>();
	}

	protected final void register(ApiMathCode code, ResultCallback callback) {
		// Null codes or callbacks are skipped silently, and a second callback for the same code
		// replaces the first.
		if (code != null && callback != null) {
			callbacks.put(code.ordinal(), callback);
		}
	}
}
