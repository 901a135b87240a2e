/*
 * Callback contract with two no-argument hooks, onCancel and onConfirm, for implementers to fill
 * in.
 */
package com.yy.mobile.ui.shenqu;

public abstract interface ActionCallback {
	public abstract void onCancel();

	public abstract void onConfirm();
}
