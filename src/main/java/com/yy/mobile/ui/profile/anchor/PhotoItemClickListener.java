package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.profile.photo.PhotoPagerActivity;

/**
 * Every grid cell opens PhotoPagerActivity; the position and id are not passed to it.
 */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final AnchorPhotoFragment fragment;

    PhotoItemClickListener(AnchorPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(view.getContext(), PhotoPagerActivity.class);
        view.getContext().startActivity(intent);
    }
}
