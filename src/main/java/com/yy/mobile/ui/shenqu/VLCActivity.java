/*
 * Plays one fixed video file, Imagine.mp4 at the root of external storage, by adding
 * VLCVideoFragment to the content frame under a fixed tag.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Environment;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;

import java.io.File;

public class VLCActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_vlc);
		String videoUrl = Environment.getExternalStorageDirectory()
				+ File.separator + "Imagine.mp4";
		// commitAllowingStateLoss lets the transaction commit even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().add(R.id.content_frame,
				VLCVideoFragment.newInstance(null, videoUrl), "com.yy.yyent.tag.VLCVideoFragment").commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
