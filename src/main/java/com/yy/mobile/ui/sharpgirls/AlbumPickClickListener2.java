/*
 * Click handler that closes a dialog and opens SharpAlbumPickActivity, passing the number of
 * pictures to pick as the PICTURE_AMOUNT int extra.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class AlbumPickClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final int pictureAmount;

    AlbumPickClickListener2(Dialog dialog, Activity activity, int i) {
        this.dialog = dialog;
        this.activity = activity;
        this.pictureAmount = i;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first so the dialog does not stay on top of the activity while the picker
        // starts.
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, SharpAlbumPickActivity.class);
        intent.putExtra("PICTURE_AMOUNT", this.pictureAmount);
        this.activity.startActivity(intent);
    }
}
