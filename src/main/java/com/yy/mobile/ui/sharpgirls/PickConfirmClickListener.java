/*
 * Confirms the photo pick. It hands the grid's selected photos to the photo core, marks the core
 * as uploading, and finishes the host activity with result code 2004.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.IPhotoCore;

final class PickConfirmClickListener implements View.OnClickListener {
    final PhotoPickFragment fragment;
    
    PickConfirmClickListener(final PhotoPickFragment fragment){
        this.fragment = fragment;
    }
    
    @Override public final void onClick(View view) {
        CoreManager.getCore(IPhotoCore.class).addSelectedPhotos(fragment.mAdapter.getSelectedPhotos());
        CoreManager.getCore(IPhotoCore.class).setUploading(true);
        final Intent data = new Intent();
        data.putExtra("COMPLETED_FINISH", true);
        // setResult comes before finish so the caller receives code 2004 with COMPLETED_FINISH set
        // to true.
        fragment.getActivity().setResult(2004, data);
        fragment.getActivity().finish();
    }
}
