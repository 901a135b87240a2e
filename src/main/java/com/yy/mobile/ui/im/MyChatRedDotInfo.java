/*
 * LiveTabInfo subtype that adds a public isRedDot flag and keeps a reference to its
 * MyChatActivity.
 */
package com.yy.mobile.ui.im;

import com.garvato.core.live.gson.LiveTabInfo;

final class MyChatRedDotInfo extends LiveTabInfo {

	final MyChatActivity activity;
	public boolean isRedDot;

	MyChatRedDotInfo(MyChatActivity activity) {
		super();
		this.activity = activity;
	}
}
