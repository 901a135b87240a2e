/*
 * Dialog item callback that launches the picture taker with 2011, 1 and 3, the values that set it
 * apart from ProfileDialogCallbackOne.
 */
package com.yy.mobile.ui.profile.personal;

import com.yy.mobile.ui.utils.PictureTakerLauncher;
import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class ProfileDialogCallbackTwo implements ItemClickCallback {
    final ProfileFragment fragment;

    ProfileDialogCallbackTwo(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick() {
        PictureTakerLauncher.startPictureTaker(fragment.getActivity(), 2011, 1, 3);
    }
}
