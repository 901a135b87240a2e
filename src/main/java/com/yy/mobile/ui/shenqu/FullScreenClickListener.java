/*
 * Full-screen button handler. In landscape it restores the normal-size icon, returns the fragment
 * to portrait and notifies the fragment's listener through onCancel. In portrait it finishes the
 * activity.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.R;

final class FullScreenClickListener implements View.OnClickListener {
	final VLCVideoFragment fragment;

	FullScreenClickListener(VLCVideoFragment t) {
		fragment = t;
	}

	@Override
	public final void onClick(View v) {
		if (!fragment.isPortrait) {
			fragment.btnFullScreen.setImageDrawable(fragment.getResources()
					.getDrawable(R.drawable.btn_pp_to_normal));
			fragment.portrait();
			if (fragment.mFullScrennClickListener != null) {
				fragment.mFullScrennClickListener.onCancel();
			}
		} else {
			fragment.getActivity().finish();
		}
	}
}
