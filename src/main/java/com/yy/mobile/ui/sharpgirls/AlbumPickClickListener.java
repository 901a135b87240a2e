/*
 * Handles a tap on an album in the pick list. It looks up the album at the tapped position in the
 * fragment's adapter and, if one exists, opens the photo picker for that album's bucket with the
 * fragment's picture amount. The result comes back under request code 2003.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.sharpgirl.AlbumInfo;
import com.yy.mobile.util.log.Logger2;

final class AlbumPickClickListener implements AdapterView.OnItemClickListener {
    final AlbumPickFragment fragment;

    AlbumPickClickListener(AlbumPickFragment albumpickfragment) {
        fragment = albumpickfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumInfo info = fragment.mAdapter.getAlbum(position);
        // A position with no album starts no activity.
        if (info != null) {
            Logger2.verbose(this, "kestrel, info = " + info);
            Intent intent = new Intent(fragment.getActivity(), SharpPhotoPickActivity.class);
            intent.putExtra("BUCKET_ID", info.bucketId);
            intent.putExtra("PICTURE_AMOUNT", fragment.mAmount);
            fragment.startActivityForResult(intent, 2003);
        }
    }
}
