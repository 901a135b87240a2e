/*
 * Runs the crop flow inside PictureTakerActivity. It builds the crop screen, copies each picked
 * photo to a timestamped temp file, and loads that copy into the crop view. Its confirm, reset and
 * rotate buttons are separate listener classes that reach back into cropView, activity and
 * deleteTempImage. createView must run before onPhotoResult because it sets cropView, and the
 * activity calls them in that order. tempImagePath holds the one copy this controller owns,
 * deleted on cancel, confirm or re-edit.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.TimeUtils;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;

public final class CropEditController implements PhotoEditController {
	/**
	 * Kept so enableCrop can be called before createView, which applies the flag to the new view.
	 */
	private boolean cropEnabled;
	PictureTakerActivity activity;
	CropImageView cropView;
	private String tempImagePath;

	private View.OnClickListener resetListener = new ReEditClickListener(this);
	private View.OnClickListener confirmListener = new ConfirmClipClickListener(this);
	private View.OnClickListener rotateListener = new RotateClickListener(this);

	public CropEditController(PictureTakerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Works before or after createView: it sets the flag and, if the view already exists, enables
	 * it at once.
	 */
	public void enableCrop() {
		cropEnabled = true;
		if (cropView != null) {
			cropView.setEnabled(true);
		}
	}

	@Override
	public View createView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.clip_activity, null);
		cropView = (CropImageView) view.findViewById(R.id.image_to_crop);
		cropView.setEnabled(cropEnabled);
		cropView.init();
		view.findViewById(R.id.btn_ok).setOnClickListener(confirmListener);
		view.findViewById(R.id.btn_reset).setOnClickListener(resetListener);
		((ImageView) view.findViewById(R.id.btn_rotate)).setOnClickListener(rotateListener);
		// The listener is never removed, so adjustLayout runs after every layout pass, once sizes
		// are known.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		return view;
	}

	@Override
	public void onPhotoResult(String bmpPath, int requestCode) {
		Logger.debug(this, "devone : PhotoEditCtrl onresult, bmpPath = " + bmpPath);
		// The copy keeps the source's extension: "/sdcard/a.png" gives ".png". A path with no '.'
		// gives index -1, and substring throws. requestCode is not used here.
		File file = BitmapUtils.getTempFile("bmp_temp_name" + TimeUtils.getTimestamp() + bmpPath.substring(bmpPath.lastIndexOf(".")));
		String newPath = file.getAbsolutePath();
		BitmapUtils.copyFile(bmpPath, newPath);
		tempImagePath = newPath;
		Bitmap bmp = BitmapCache.loadBitmap(tempImagePath, ImageConfig.defaultConfig());
		cropView.setCropBitmap(bmp);
	}

	@Override
	public void cancel() {
		deleteTempImage();
		activity.setResult(Activity.RESULT_CANCELED);
	}

	/**
	 * Clears the path after deleting, so repeat calls from cancel, confirm and re-edit do nothing.
	 */
	public void deleteTempImage() {
		if (tempImagePath != null) {
			Logger.info(this, "deleteTempImage path=" + tempImagePath);
			BitmapUtils.deleteFile(tempImagePath);
			tempImagePath = null;
		}
	}
}
