/*
 * Dialog item callback that launches the picture taker from the fragment's activity with the fixed
 * arguments 2010, 2 and 3.
 */
package com.yy.mobile.ui.profile.personal;

import com.yy.mobile.ui.utils.PictureTakerLauncher;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ProfileDialogCallbackOne implements ItemClickCallback {
    final ProfileFragment fragment;

    ProfileDialogCallbackOne(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick() {
        PictureTakerLauncher.startPictureTaker(fragment.getActivity(), 2010, 2, 3);
    }
}
