/*
 * Bridges leveled log messages and a free-space query onto DebugLog and the Android storage APIs.
 * LogText maps levels 0 to 5 onto DebugLog calls, each tagged with the shared myInstance and
 * prefixed by the object id. getAvailableSize reports free space in whole megabytes.
 */
package com.duowan.mobile.media;

import android.os.Environment;
import android.os.StatFs;

import com.duowan.mobile.utils.DebugLog;

import java.io.File;

public class YLogProxy {
	static final int kLogTrace = 0;
	static final int kLogDebug = 1;
	static final int kLogInfo = 2;
	static final int kLogWarning = 3;
	static final int kLogError = 4;
	static final int kLogAssert = 5;
	static YLogProxy myInstance = new YLogProxy();

	/**
	 * Levels outside 0..5 match no case and are silently dropped, while assert shares the error
	 * output.
	 */
	public static void LogText(int level, int logObjectId, String text) {
		switch (level) {
		case kLogTrace:
			DebugLog.verbose(myInstance, "[%d] VERB %s", logObjectId, text);
			break;
		case kLogDebug:
			DebugLog.debug(myInstance, "[%d] DEBUG %s", logObjectId, text);
			break;
		case kLogInfo:
			DebugLog.info(myInstance, "[%d] INFO %s", logObjectId, text);
			break;
		case kLogWarning:
			DebugLog.warn(myInstance, "[%d] WARN %s", logObjectId, text);
			break;
		case kLogError:
		case kLogAssert:
			DebugLog.error(myInstance, "[%d] ERRO %s", logObjectId, text);
			break;
		}
	}

	public static int getAvailableSize() {
		long memoryAvailable = 0;
		int size = 0;

		// Measures external storage when it is mounted and falls back to the system root directory
		// otherwise.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			memoryAvailable = blockSize * availCount;
			// Free bytes are block size times available blocks, divided twice by 1024: 4096-byte
			// blocks times 51200 free blocks gives 200 MB.
			size = (int) (memoryAvailable / 1024 / 1024);
		} else {
			File rootFile = Environment.getRootDirectory();
			StatFs sf = new StatFs(rootFile.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			memoryAvailable = availCount * blockSize;
			size = (int) (memoryAvailable / 1024 / 1024);
		}
		return size;
	}
}
