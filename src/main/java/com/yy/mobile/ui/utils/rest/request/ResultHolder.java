/*
 * Task base that stores the last object given to onResult for getResult.
 */
package com.yy.mobile.ui.utils.rest.request;

public abstract class ResultHolder<T extends RequestTarget> implements ApiTask {

	private T result;

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object target) {
		// The cast checks only against RequestTarget, the erasure of T, so any other object throws
		// ClassCastException here.
		result = (T) target;
	}

	public final T getResult() {
		return result;
	}
}
