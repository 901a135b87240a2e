/*
 * Gets a photo from the camera, the gallery or a passed-in path, then hands it to an edit
 * controller chosen by the style extra: file selection or cropping. onCreate picks the controller
 * and the source. onActivityResult turns the camera file or returned URI into a path and passes it
 * through deliverResult to the controller, which sets the activity result. resultPath is saved
 * across recreation; when restored it is delivered again instead of relaunching a source.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.ui.utils.ImageFileUtils;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.utils.StringUtils;

import java.io.File;

public class PictureTakerActivity extends Activity {
	/** 传入要编辑的照片的路径 */
	private static final String EDIT_PHOTO_PATH_KEY = "edit_photo_path_key";
	/** 传出编辑的照片路径 */
	public static final String PORTRAIT_CLIP = "portrait_clip_key";
	/** 直接编辑传入路径的照片 */
	private static final int NO_METHOD = 0;
	static final int FROM_CAMERA = 1;
	private static final int FROM_GALLERY = 2;

	public static final String ACT_STYLE_KEY = "act_style_key";
	/** 选择文件 */
	public static final int ACT_STYLE_SELECT_FILE = 1;
	/** 裁剪照片 */
	public static final int ACT_STYLE_TAKE_CLIP_PHOTO = 3;

	private static final String TAKE_PHOTO_METHOD_KEY = "take_photo_method_key";
	protected static final String RESULT_PATH_KEY = "result_path_key";

	private int style;
	private String photoPath;

	private PhotoEditController controller;
	int method;
	private String resultPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring reads saved state; otherwise it reads the launch extras, which must be present
		// or the next line fails on null.
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = getIntent().getExtras();
		}
		photoPath = bundle.getString(EDIT_PHOTO_PATH_KEY);
		style = bundle.getInt(ACT_STYLE_KEY, ACT_STYLE_SELECT_FILE);
		Logger.debug(this, "devone : onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + photoPath + ", mStyle = "
				+ style);
		// With no path to edit, the source comes from the method extra, with gallery as the
		// default; a given path means it is edited directly.
		if (StringUtils.isNullOrEmpty(photoPath)) {
			method = bundle.getInt(TAKE_PHOTO_METHOD_KEY, FROM_GALLERY);
		} else {
			method = NO_METHOD;
		}
		// Any style other than select-file uses cropping, and only the clip style turns cropping
		// on.
		if (style == ACT_STYLE_SELECT_FILE) {
			controller = new FileEditController(this);
		} else {
			CropEditController cropController = new CropEditController(this);
			if (style == PictureTakerActivity.ACT_STYLE_TAKE_CLIP_PHOTO) {
				cropController.enableCrop();
			}
			controller = cropController;
		}
		// The view is built before any photo arrives, because the controllers use their views in
		// onPhotoResult.
		View view = controller.createView();
		setContentView(view);
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString(RESULT_PATH_KEY);
			if (ImageFileUtils.isImagePath(path)) {
				// Posted to the handler so delivery runs after onCreate returns. Saved state holds
				// only style and resultPath, so method here resolves to the gallery default.
				YYApp.handler.post(new DeliverResultTask(this, path));
			}
		} else {
			if (method == NO_METHOD) {
				controller.onPhotoResult(photoPath, method);
			} else {
				launchPhotoSource();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The controller sets its canceled result and deletes temp files before the default back
		// handling finishes the activity.
		controller.cancel();
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ACT_STYLE_KEY, style);
		outState.putString(RESULT_PATH_KEY, resultPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = null;
		if (resultCode == Activity.RESULT_OK) {
			// The camera writes to a fixed temp file, so a capture is looked for there first; if
			// that file is not an image, the returned URI is tried.
			if (requestCode == FROM_CAMERA) {
				File file = BitmapUtils.getTempFile("picture_taker_temp.jpg");
				Logger.info(this, "PictureTaskerAct.onActivityResult, file = " + file);
				if (ImageFileUtils.isImageFile(file)) {
					Logger.info(this, "PictureTaskerAct.onActivityResult, file is image");
					path = file.getPath();
				}
			}
			if (path == null && data != null) {
				Uri uri = data.getData();
				Logger.info("devtwo", "PictureTaskerAct.onActivityResult, uri = " + uri);
				path = BitmapUtils.getPathFromUri(this, uri);
			}
		}
		if (path != null && ImageFileUtils.isImagePath(path)) {
			deliverResult(path, requestCode);
		} else {
			// Any cancel or unusable path finishes without setting a result here, so the caller
			// gets whatever was set before, RESULT_CANCELED by default.
			finish();
		}
	}

	public final void launchPhotoSource() {
		// NO_METHOD also opens the camera, as when the crop screen's reset is pressed for a photo
		// that was passed in.
		if (method == FROM_CAMERA || method == NO_METHOD) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = BitmapUtils.getTempFile("picture_taker_temp.jpg");
			// Deleting first keeps an old capture from being taken as a new one by
			// onActivityResult, which checks this file.
			file.delete();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			try {
				// A launch failure is only logged, and the activity stays on its edit screen.
				startActivityForResult(intent, FROM_CAMERA);
			} catch (Exception e) {
				DebugLog.error(this, "takePotoFromCamera fail, %s", e);
			}
		} else {
			// Any other method value starts nothing.
			if (method == FROM_GALLERY) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				try {
					startActivityForResult(intent, FROM_GALLERY);
				} catch (Exception e) {
					DebugLog.error(this, "selectPhoto fail, %s", e);
				}
			}
		}
	}

	final void deliverResult(String path, int requestCode) {
		// Recorded before the controller runs, so onSaveInstanceState can keep it across
		// recreation.
		resultPath = path;
		controller.onPhotoResult(path, requestCode);
	}
}
