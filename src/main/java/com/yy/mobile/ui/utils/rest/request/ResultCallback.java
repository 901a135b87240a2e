/*
 * A runnable that also accepts a typed result through onResult.
 */
package com.yy.mobile.ui.utils.rest.request;

public interface ResultCallback<T> extends Runnable {

	void onResult(T result);
}
