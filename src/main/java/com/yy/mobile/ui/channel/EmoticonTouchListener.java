/*
 * Touch on the chat input. On finger up it closes the emoticon panel if open, shows the emoticon
 * button, switches to full-screen mode, focuses the edit field and asks the keyboard utility to
 * hide the soft input.
 */
package com.yy.mobile.ui.channel;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;

final class EmoticonTouchListener implements OnTouchListener {
	
	final ChatFragment fragment;
	EmoticonTouchListener(ChatFragment aFragment) {
		fragment = aFragment;
	}
	
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    	Logger2.info("hjinw", "action = " + event.getAction());
    	// Only ACTION_UP acts; down and move events pass through unchanged.
    	if (event.getAction() == MotionEvent.ACTION_UP) {
    		if (fragment.emoticonsView != null && fragment.emoticonsView.getVisibility() == View.VISIBLE) {
    			fragment.emoticonsView.setVisibility(View.GONE);
    		}
    		fragment.btnEmoticon.setVisibility(View.VISIBLE);
    		fragment.setFullScreenMode();
    		fragment.editInput.setFocusableInTouchMode(true);
    		fragment.editInput.requestFocus();
    		KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.editInput);
    	}
        // Returning false leaves the event unconsumed, so the touched view still runs its own
        // touch handling.
        return false;
    }
    
}
