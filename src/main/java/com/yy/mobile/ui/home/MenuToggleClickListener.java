/*
 * Toggles LivingFragment's sub-fragment menu. If the fragment's menu overlay is open, it is hidden
 * at once and the edit button reset; then sub-fragment 0 is bound to the fragment's title bar and
 * toggled.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {

	final LivingFragment fragment;
	
	MenuToggleClickListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
    	// mListItem1 being visible stands for the whole overlay being open, and the overlay is
    	// hidden here without an animation.
    	if (fragment.mListItem1.getVisibility() == View.VISIBLE) {
        	fragment.mListText.setVisibility(View.GONE);
        	fragment.mEditBtn.setBackgroundResource(R.drawable.btn_mychannel_edit);
        	fragment.mTouchContent.setVisibility(View.GONE);
        	fragment.mTouchBg.setVisibility(View.GONE);
        	fragment.mListItem2.setVisibility(View.GONE);
        	fragment.mListItem1.setVisibility(View.GONE);
        	fragment.mListContent.setVisibility(View.GONE);
        }
    	SubManager.getInstance().getSubFragment(fragment.getActivity(), 0).setTitleBar(fragment.mTitleBar).toggle();
    }

}
