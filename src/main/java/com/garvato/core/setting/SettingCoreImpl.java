/*
 * Stores the push switch in preferences and starts or stops the push service to match. It also
 * cleans the image and http caches, and trims the image cache to a size limit. File work runs on
 * TaskScheduler. cleanCache posts its notification back to the main thread.
 */
package com.garvato.core.setting;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.yy.mobile.util.thread.TaskScheduler;
import com.yy.pushsvc.PushMgr;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The push switch is kept on this device and turns the push service on or off; the caches are
 * the image loader's files and the http answers.
 */
public class SettingCoreImpl extends BaseCore implements ISettingCore {

	static final String PREF_PUSH_STATUS = "PREF_PUSH_STATUS";
	/**
	 * 60 * 1000 = 60000 ms, so the shrink starts a minute after delayCacheShrink is called.
	 */
	static final long CACHE_SHRINK_DELAY = 60 * 1000L;
	/**
	 * 50 * 1024 * 1024 = 52428800 bytes.
	 */
	static final long IMAGE_CACHE_LIMIT = 50 * 1024 * 1024L;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public int getPushStatus() {
		// Defaults to 0, so pushes are on until the user turns them off. PushCoreImpl reads this
		// at start to decide whether to start the push service.
		return PreferenceHelper.getInstance().getInt(PREF_PUSH_STATUS, 0);
	}

	@Override
	public void reqUpdatePushStatus(int status) {
		PreferenceHelper.getInstance().putInt(PREF_PUSH_STATUS, status);
		if (status == 0) {
			// If pushes were off at start, PushCoreImpl never called init, so init must come
			// before resumePush.
			PushMgr.getInstace().init(getContext());
			PushMgr.getInstace().resumePush();
		} else {
			PushMgr.getInstace().stopPush();
		}
		// The result is always 0 here, because the switch changes only on the device.
		notifyClients(ISettingClient.class, "onUpdatePushStatus", 0L,
				CoreManager2.getAuthCore().getUserId(), (long) status);
	}

	@Override
	public void cleanCache() {
		TaskScheduler.getInstance().schedule(new Runnable() {
			@Override
			public void run() {
				deleteFiles(ImageLoader.getInstance().getCacheDir());
				deleteFiles(new File(getContext().getCacheDir(), "garvato" + File.separator + "http"));
				// Clients are notified on the main thread, not the scheduler's.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						notifyClients(ISettingClient.class, "onCleanCacheSuccess");
					}
				});
			}
		}, 0);
	}

	@Override
	public void delayCacheShrink() {
		TaskScheduler.getInstance().schedule(new Runnable() {
			@Override
			public void run() {
				shrink(ImageLoader.getInstance().getCacheDir(), IMAGE_CACHE_LIMIT);
			}
		}, CACHE_SHRINK_DELAY);
	}

	private static void deleteFiles(File dir) {
		// A null dir, or a path that listFiles cannot read, leaves nothing to delete.
		File[] files = dir != null ? dir.listFiles() : null;
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are emptied first, since File.delete fails on a directory that still
				// holds files.
				deleteFiles(file);
			}
			file.delete();
		}
	}

	/**
	 * Deletes the oldest files of dir until the rest fit in limit bytes.
	 */
	static void shrink(File dir, long limit) {
		File[] files = dir != null ? dir.listFiles() : null;
		if (files == null) {
			return;
		}
		List<File> list = new ArrayList<File>(Arrays.asList(files));
		long size = 0;
		for (File file : list) {
			size += file.length();
		}
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Ascending lastModified, so the oldest file comes first.
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		// Stops once the total fits. For example, 60 MiB of files against the 50 MiB limit deletes
		// the oldest files until 50 MiB or less remain.
		for (int i = 0; i < list.size() && size > limit; i++) {
			File file = list.get(i);
			long length = file.length();
			// The total drops only when a delete succeeds. A file that cannot be deleted still
			// counts, and the loop moves on to the next one.
			if (file.delete()) {
				size -= length;
			}
		}
		Logger2.info("SettingCore", "image cache shrunk to " + size);
	}
}
