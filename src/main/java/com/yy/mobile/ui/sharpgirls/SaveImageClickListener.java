/*
 * Saves the image the activity is currently showing. It does nothing when that view has no
 * drawable. Otherwise it disables the clicked view, converts the drawable to a bitmap and starts
 * SaveBitmapTask, which re-enables the view when it finishes.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.view.View;

final class SaveImageClickListener implements View.OnClickListener {
    final SharpGirlsPhotoActivity activity;

    SaveImageClickListener(SharpGirlsPhotoActivity sharpgirlsphotoactivity) {
        activity = sharpgirlsphotoactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mCurrentView.getDrawable() == null) {
            return;
        }

        // Disabling first keeps repeated taps from starting overlapping saves.
        view.setEnabled(false);
        Bitmap bitmap = SharpGirlsPhotoActivity.drawableToBitmap(activity.mCurrentView.getDrawable());
        new SaveBitmapTask(this, bitmap, view).execute(new Void[0]);
    }
}
