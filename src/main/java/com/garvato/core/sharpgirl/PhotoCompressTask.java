/*
 * Compresses one photo off the main thread and then posts it to the upload URL. onPostExecute runs
 * on the UI thread. If no path comes back, it drops the photo from the core's uploadingPhotos.
 * Otherwise it stores the result in the photo's imagePath and sends that file as the multipart
 * field Filedata, together with uid and hash. Each of the three upload callbacks receives this
 * task, which gives it the core and the photo.
 */
package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.os.AsyncTask;

import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class PhotoCompressTask extends AsyncTask {
	final PhotoCore photoCore;
	final Activity activity;
	final PhotoInfo photo;
	final String uid;
	final String hash;
	final String uploadUrl;

	@Override
	protected final Object doInBackground(Object[] aobj) {
		// execute is called with a String array whose first entry is the source path.
		String[] strings = (String[]) aobj;
		Activity _activity = activity;
		String compress = PhotoCore.compressImage(
				strings[0]);
		return compress;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String path = (String) obj;
		super.onPostExecute(path);
		if (CollectionUtils.isEmpty(path)) {
			photoCore.uploadingPhotos.remove(photo);
			Logger2.warn(this, "devlog, compress bitmap onPostExecute path is null");
		} else {
			// This is the same object held in uploadingPhotos, so the callbacks later remove it by
			// this updated path. The path equals the original when the file was small enough to
			// skip compression.
			photo.imagePath = path;
			HttpRequest request = new RequestParams();
			request.addParam("uid", uid);
			request.addParam("hash", hash);
			File file = new File(path);
			request.getFileParts().put("Filedata", new FilePart(file, file.getName(), "image/png", (byte) 0));
			HttpRequestManager.getInstance().post(uploadUrl, request,
					new PhotoUploadCallback(this),
					new PhotoUploadErrorCallback(this),
					new PhotoUploadProgressCallback(this));
		}
	}

	PhotoCompressTask(PhotoCore photocore, Activity activity1, PhotoInfo photoinfo, String s, String s1, String s2) {
		super();
		photoCore = photocore;
		activity = activity1;
		photo = photoinfo;
		uid = s;
		hash = s1;
		uploadUrl = s2;
	}
}
