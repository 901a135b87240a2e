package com.garvato.core.setting;

import android.content.Context;

import com.garvato.core.CoreComponent;

/**
 * The feedback screen's sender.
 */
public interface ISettingExtension extends CoreComponent {

	/**
	 * Posts the feedback text with the zipped logs; ctx is the feedback activity, finished once
	 * the post succeeds.
	 */
	void sendFeedback(Context ctx, String content);
}
