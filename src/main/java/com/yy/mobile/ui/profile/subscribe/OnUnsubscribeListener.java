/*
 * Callback that receives the uid of an entry the user asked to unsubscribe from.
 */
package com.yy.mobile.ui.profile.subscribe;

public interface OnUnsubscribeListener {

	public void onUnsubscribe(long uid);
}
