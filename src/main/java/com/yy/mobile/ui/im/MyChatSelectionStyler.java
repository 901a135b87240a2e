/*
 * Colours a tab's label by its selection state, taking one of two colour resources from
 * MyChatActivity's resources.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.ui.widget.ViewSelectionListener;

final class MyChatSelectionStyler implements ViewSelectionListener {

	final MyChatActivity activity;
	MyChatSelectionStyler(MyChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewSelectionChanged(boolean selected, View view) {
		// Every view passed in must contain a TextView with this id; otherwise findViewById
		// returns null and setTextColor throws.
		TextView textView = (TextView) view.findViewById(2131231445);
		if(selected) {
			textView.setTextColor(activity.getResources().getColor(2131165343));
		}
		else {
			textView.setTextColor(activity.getResources().getColor(2131165344));
		}
	}

}
