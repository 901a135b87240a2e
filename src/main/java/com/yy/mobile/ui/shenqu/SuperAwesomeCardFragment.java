/*
 * Shows a placeholder card: a centered TextView reading "CARD n" inside a full-size FrameLayout,
 * where n is one more than the "position" argument.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperAwesomeCardFragment extends Fragment {
	 
    private int cardPosition;
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle; if the "position" key is missing it reads as 0, which
        // displays "CARD 1".
        cardPosition = getArguments().getInt("position");
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout frameLayout = new FrameLayout(getActivity());
		frameLayout.setLayoutParams(layoutParams);
		// 8 dp is converted to pixels for the current screen, for example 16 px at density 2.0,
		// and used as the margin on every side.
		int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		TextView tv = new TextView(getActivity());
		layoutParams.setMargins(leftPadding, leftPadding, leftPadding, leftPadding);
		tv.setLayoutParams(layoutParams);
		 
		tv.setLayoutParams(layoutParams);
		tv.setGravity(Gravity.CENTER);
		tv.setText("CARD " + (cardPosition+1));
		frameLayout.addView(tv);
		return frameLayout;        
    }
}
