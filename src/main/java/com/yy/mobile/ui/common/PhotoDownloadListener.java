/*
 * Hands the activity's shared SavePicTask to TaskScheduler each time the title bar's save button
 * is tapped.
 */
package com.yy.mobile.ui.common;

import android.view.View;

import com.yy.mobile.util.thread.TaskScheduler;

final class PhotoDownloadListener implements View.OnClickListener {
    
    final PhotoDisplayActivity activity;    

    PhotoDownloadListener(PhotoDisplayActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    public final void onClick(View View) {
        TaskScheduler.getInstance().schedule(activity.downloadPicTask, 0L);
    }

}
