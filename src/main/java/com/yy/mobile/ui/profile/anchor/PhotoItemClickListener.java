/*
 * Turns a grid tap into a launch of the photo pager, passing all photos as one JSON string extra
 * rather than as a list.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.profile.photo.PhotoPagerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Every grid cell opens PhotoPagerActivity with the grid's photos and the tapped position.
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
        JSONArray photos = new JSONArray();
        // Each photo becomes a JSON object whose only key is "pUrl", so a list of 20 gives an
        // array of 20 one-key objects in grid order.
        for (Map<String, String> image : fragment.getImageList()) {
            photos.put(new JSONObject(Collections.singletonMap("pUrl", image.get("url"))));
        }
        intent.putExtra(PhotoPagerActivity.EXTRA_PHOTOS, photos.toString());
        // The tapped grid position serves as the pager's start index, which holds because the
        // array keeps the grid's order.
        intent.putExtra(PhotoPagerActivity.EXTRA_POSITION, position);
        view.getContext().startActivity(intent);
    }
}
