/*
 * Runs the select-file flow: it normalizes a picked image, shows it as a preview, and returns its
 * path when Save is pressed, or at once for camera shots. onPhotoResult scales large images and
 * copies the image into the local folder. It then renames the image after a key built from its
 * size and path, storing the final path in resultPath for SaveClickListener. Temp inputs are
 * collected in tempFiles and deleted on Save, on cancel or on the camera path.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.utils.media.UrlGenerator;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ImageProcessUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileEditController implements PhotoEditController {
	PictureTakerActivity activity;
	String resultPath;
	private View rootView;
	private ImageView previewView;
	/**
	 * Filled by onPhotoResult and deleted by deleteTempFiles; the list is not cleared afterwards.
	 */
	private List<File> tempFiles = new ArrayList<File>();

	public FileEditController(PictureTakerActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.pic_process_fragment, null);
		previewView = (ImageView) rootView.findViewById(R.id.preview_image);
		
		rootView.findViewById(R.id.ok_btn).setOnClickListener(new SaveClickListener(this));
		rootView.findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener(this));
			return rootView;
	}
	
	@Override
	public void onPhotoResult(String bmpPath, int requestCode) {
		// Invalid input does nothing: no preview and no result.
		if (ImageProcessUtils.isValidImage(bmpPath)) {
			int rotateAngle = readExifRotation(bmpPath);
			
			Rect rect = ImageProcessUtils.getImageSize(bmpPath);
			int maxRef = 800;
			// Only images larger than 800 on some side are rewritten: 1024x600 is, 800x800 is not.
			if(rect.width() > maxRef || rect.height() > maxRef) {
				String inName = null;
				if (BitmapUtils.isTempFile(bmpPath)) {
					tempFiles.add(new File(bmpPath));
					// Temp inputs are queued for deletion and get a "resize_" prefix, so the
					// output name differs from the input's.
					inName = "resize_" + BitmapUtils.getFileName(bmpPath);
				} else {
					inName = BitmapUtils.getFileName(bmpPath);
				}
				File outFile = BitmapUtils.getTempFile(inName);
				outFile.delete();
				
				Matrix m = null;
				// Rotation is applied only on this scaling path; smaller images keep their pixels
				// unrotated.
				if(rotateAngle > 0) {
					m = new Matrix();
					m.postRotate(rotateAngle);
				}
				
				// If scaling fails, bmpPath stays the unscaled input.
				if(ImageProcessUtils.scaleImage(bmpPath, outFile.getPath(), m)) { //图片处理成功
					bmpPath = outFile.getPath();
				}
			}
			
			//如果本地文件夹和原文件所在文件夹不一样，把图片拷到本地文件夹下面
			String oriPath = bmpPath;
			bmpPath = BitmapUtils.getLocalPath(bmpPath);
			String dir1 = FileUtils.getParentPath(oriPath);
			String dir2 = FileUtils.getParentPath(bmpPath);
			// Copies when both parent folders are known and differ, or when exactly one is known;
			// a failed copy falls back to the path from before the copy.
			if(dir1 != null && dir2 != null) {
				if(!dir1.equals(dir2)) {
					if(!BitmapUtils.copyFile(oriPath, bmpPath))
						bmpPath = oriPath;
				}
			} else if(dir1 != null || dir2 != null) {
				if(!BitmapUtils.copyFile(oriPath, bmpPath))
					bmpPath = oriPath;
			}
			
			File file = new File(bmpPath);
			String fileKey = UrlGenerator.generateFileKey(file.length(), bmpPath);
			
			Logger.info("devthree", "md5 = " + fileKey + ";destPath = " + bmpPath);
			// The new name is the key plus the original extension in the same folder: key k and
			// "x.jpg" give "<dir>/k.jpg".
			String newPath = BitmapUtils.getParentDir(bmpPath) + File.separator + fileKey + BitmapUtils.getExtension(oriPath);
			Logger.info("devthree","path = " + newPath);
			file.renameTo(new File(newPath));
			
			// oriPath is the path after any scaling and before copying, so a scaled output is
			// queued here if it is a temp file.
			if (BitmapUtils.isTempFile(oriPath)) {
				tempFiles.add(new File(oriPath));// 稍后统一删除
			}
			
			resultPath = newPath;
			// Camera shots skip the preview: temp files are deleted and the result is returned at
			// once, with an empty path giving RESULT_CANCELED.
			if (requestCode == PictureTakerActivity.FROM_CAMERA) {
				deleteTempFiles();
				if (!TextUtils.isEmpty(resultPath)) {
					Intent intent = new Intent();
					intent.putExtra(PictureTakerActivity.PORTRAIT_CLIP, resultPath);
					activity.setResult(Activity.RESULT_OK, intent);
				} else {
					activity.setResult(Activity.RESULT_CANCELED);
				}
				activity.finish();
			} else {
				// Other sources show the preview and wait for SaveClickListener.
				Bitmap bitmap = BitmapCache.loadBitmap(resultPath, ImageConfig.defaultConfig());
				previewView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Maps the EXIF orientation tag to degrees; a missing tag, a read error or a flip or transpose
	 * value all give 0.
	 */
	private static int readExifRotation(String filepath) {
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		try {
			File f = new File(filepath);
			ExifInterface exif = new ExifInterface(f.getAbsolutePath());
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int degree = 0;
		switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				degree = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
		}
		return degree;
	}
	
	/**
	 * Deletes every queued file; a failed or repeated delete is ignored.
	 */
	final void deleteTempFiles() {
		for(File file : tempFiles) {
			file.delete();
		}
	}

	@Override
	public void cancel() {
		deleteTempFiles();
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
