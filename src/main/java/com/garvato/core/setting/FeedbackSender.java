/*
 * Sends a user's feedback text as an HTTP POST that carries account, device and app-version
 * fields, plus a zip of recent log files when one can be made. sendFeedback stores the caller's
 * context in a field, which buildRequestParams then reads, so the field must be set first. It
 * builds the fields, calls zipLogFiles (which picks log files by size and hands them to zipFiles),
 * attaches the archive only if the network is available and a path came back, calls
 * LogFlusher.flush, and posts with three callbacks. Errors while building fields or zipping are
 * logged and swallowed, so the post still goes out.
 */
package com.garvato.core.setting;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.AppMetaData;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.VersionInfo;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.LogFlusher;
import com.yy.mobile.util.log.LogPathInfo;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 意见反馈
 *
 */
public class FeedbackSender extends BaseCore implements ISettingExtension {
	/**
	 * Overwritten by each sendFeedback call and read by buildRequestParams, so it always holds the
	 * most recent caller's context.
	 */
	Context context;

	@Override
	public final void sendFeedback(Context ctx, String content) {
		this.context = ctx;

		HttpRequest params = buildRequestParams();
		params.addParam("logtype", "feedback");
		params.addParam("feedback", content);

		// Zipping runs even when the network is down; the archive is then simply not attached. A
		// null or empty path means no archive.
		String zipPath = zipLogFiles();
		if (NetworkUtils2.isNetworkAvailable(context)
				&& zipPath != null
				&& zipPath.length() != 0) {
			File file = new File(zipPath);
			params.addParam("log1", new FilePart(file, "logsZip.zip"));
		}

		LogFlusher.flush();
		HttpRequestManager.getInstance().post("http://feedback.example/post",
				params,
				new FeedbackSendCallback(this),
				new FeedbackErrorCallback(this),
				new FeedbackProgressCallback(this));
	}

	/**
	 * 包feedback数据
	 */
	private HttpRequest buildRequestParams() {
		HttpRequest params = new RequestParams();

		long uid = 0l;
		long yyid = 0l;
		// If getUserId throws, uid stays 0; if only the user-info lookup throws, uid keeps its
		// value. In both cases yyid is sent as 0.
		try {
			uid = CoreManager2.getAuthCore().getUserId();
			yyid = CoreManager2.getUserCore().getCacheUserInfoByUid(uid).yyId;
		} catch (Exception e) {
			yyid = 0l;
		}

		try {
			String mYYNum = String.valueOf(yyid);
			// A uid from 2140000000 to 2147483647 inclusive is reported as the guest string
			// instead of the number.
			if (uid >= 2140000000L && uid <= 2147483647L) {
				mYYNum = context.getString(R.string.str_guest);
			}
			params.addParam("yynumber", mYYNum);
			params.addParam("uid", String.valueOf(uid));

			int netType = NetworkUtils2.getNetworkType(context);
			// Remaps the network type as 2→1, 3→2 and 1→3, with any other value sent as 0. For
			// example, 3 is sent as "2".
			netType = (netType == 2 ? 1 : (netType == 3 ? 2 : (netType == 1 ? 3 : 0)));
			params.addParam("net", String.valueOf(netType));

			TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
			String deltayid = tm.getDeviceId();
			// The device id is sent only if it is non-empty, not all zeros and not this one value;
			// otherwise an empty string is sent.
			if (!ListUtils.isEmpty(deltayid)
					&& !deltayid.matches("0+")
					&& !deltayid.equals("004999010640000")) {
				params.addParam("imei", deltayid);
			} else {
				params.addParam("imei", "");
			}

			params.addParam("vendor", Build.MANUFACTURER);
			params.addParam("model", Build.MODEL);
			params.addParam("appplatform", "2"); // 应用到平台
			params.addParam("osver", Build.VERSION.RELEASE);
			params.addParam("appid", "com.example.mobile");

			VersionInfo version = AppVersionInfo.getVersionInfo(context);
			Context ctx = context;
			// Dev builds produce "major.minor.patch-dev(0.svn.build)", with "D" appended in debug.
			// For example, 1.2.3 with svn 45 and build 6 gives "1.2.3-dev(0.45.6)D". Other builds
			// give just "1.2.3".
			params.addParam("appver", version.isDev ? String.format("%d.%d.%d-dev(%d.%d.%d)%s",
					version.major,
					version.minor,
					version.patch,
					0,
					AppMetaData.getSvnBuildVersion(ctx),
					AppVersionInfo.getBuildNumber(ctx),
					AppContext.getInstance().isDebug() ? "D" : "") : String.format("%d.%d.%d",
					version.major, version.minor, version.patch));
		} catch (Exception e) {
			// An exception stops any later fields from being added; the fields added before it are
			// still returned.
			Logger2.warn(context, "can not create MultipartDataPacker");
		}
		return params;
	}

	private String zipLogFiles() {
		try {
			LogPathInfo lpi = Logger2.getLogPaths();
			String logs = lpi.logsPath;
			String pre = lpi.preLogsPath;

			Logger2.debug(this, "logsPath = " + logs + ", preLogsPath = " + pre);
			List<File> files = new ArrayList<File>();
			// a small current log is sent together with the previous one
			if (logs != null && logs.length() != 0) {
				File f = new File(logs);
				if (f.exists()) {
					// A current log under 1.5 MB goes with the previous log if that exists and is
					// under 6.5 MB. A current log from 1.5 to 6.5 MB goes alone, and a larger one
					// sends nothing. For example, a 2 MB current log is sent alone.
					if (f.length() < 1.5E6) {
						files.add(f);
						if (pre != null && pre.length() != 0) {
							File file1 = new File(pre);
							if (file1.exists() && file1.length() < 6.5E6) {
								files.add(file1);
							}
						}
					} else if (f.length() >= 1.5E6 && f.length() < 6.5E6) {
						files.add(f);
					}
				}
			}

			return zipFiles(files);
		} catch (Exception e) {
			Logger2.warn(this, "compress logs file error = " + e);
			return null;
		}
	}

	private String zipFiles(List<File> files) {
		// An empty list yields null, so nothing is attached.
		if (files.size() <= 0) {
			return null;
		}

		byte[] buf = new byte[1024];
		try {
			String zipPath = Logger2.getLogPaths().logDir + File.separator + "logsZip.zip";
			Logger2.info(this, "zipPath = " + zipPath);
			File zipFile = new File(zipPath);
			// Any old archive is deleted so that the new one replaces it.
			if (zipFile.exists()) {
				zipFile.delete();
			}
			zipFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(zipPath);
			ZipOutputStream zos = new ZipOutputStream(fos);
			for (File f : files) {
				if (f == null || !f.exists()) {
					continue;
				}

				zos.putNextEntry(new ZipEntry(f.getName()));
				FileInputStream fis = new FileInputStream(f);
				int len;
				while ((len = fis.read(buf)) > 0) {
					zos.write(buf, 0, len);
				}
				fis.close();
			}

			zos.closeEntry();
			zos.close();
			zipPath = zipFile.getAbsolutePath();
			return zipPath;
		} catch (Exception e) {
			Logger2.warn(this, "compress logs file error = " + e.getMessage());
			return null;
		}
	}
}
