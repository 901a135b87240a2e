/*
 * Tap on the dismiss view. In full-screen mode it restores normal mode and hides the keyboard.
 * Otherwise, only while the input area is shown, it hides the dismiss view and the input and
 * brings back the toolbar and lv_chat_guodu_view.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.util.log.Logger2;

final class DismissViewClickListener implements OnClickListener {
	
	final ChatFragment fragment;
	DismissViewClickListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onClick(View v) {
		Logger2.info("hjinw", "dismissView: isFull = " + fragment.isFullScreen);
    	if (fragment.isFullScreen) {
    		fragment.setNormalMode();
    		fragment.hideSofKeyboard();
    	} else {
    		if (fragment.inputContainer.getVisibility() == View.VISIBLE) {
    			fragment.dismissView.setVisibility(View.GONE);
    			fragment.inputContainer.setVisibility(View.GONE);
    			fragment.toolbarContainer.setVisibility(View.VISIBLE);
    			fragment.lv_chat_guodu_view.setVisibility(View.VISIBLE);
    		}
    	}
	}
	
}
