/*
 * Treats a path as an image when BitmapFactory reports a positive width and height. A null file,
 * an empty path or any Throwable during decoding gives false.
 */
package com.yy.mobile.ui.utils;

import android.graphics.BitmapFactory;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.utils.StringUtils;

import java.io.File;

public final class ImageFileUtils {
	
	public static boolean isImageFile(final File file) {
		if (file == null) return false;
		return isImagePath(file.getPath());
	}
	
	public static boolean isImagePath(final String file) {
		if (StringUtils.isEmpty(file)) {
			return false;
		}
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.outHeight = 0;
		// Reads only the header into outWidth and outHeight, without allocating pixels.
		opt.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeFile(file, opt);
			return opt.outWidth > 0 && opt.outHeight > 0;
		} catch (Throwable e) {
			Logger2.debug("YYImageUtils", "%s isn't image file", file);
			return false;
		}
	}
}
