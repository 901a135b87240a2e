/*
 * Reads gallery data from the device media store, tracks which photos are selected and which are
 * being uploaded, and requests tab navigation from the server. loadAlbums(Context) and loadPhotos
 * rebuild the albums and photos lists and hand the new entries to IPhotoClient listeners.
 * uploadPhotos fills uploadingPhotos and starts one PhotoCompressTask per entry; the upload
 * callbacks remove each photo when it finishes or fails. The no-argument loadAlbums posts device
 * and user details, and its callbacks pass either the parsed tabs or defaultTabs to
 * ISharpTabsClient listeners.
 */
package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.image.BitmapCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.TabInfo;
import com.garvato.core.live.gson.TabNavigation;
import com.garvato.core.utils.CommonRequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoCore extends BaseCore implements IPhotoCore {
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    private List<PhotoInfo> selectedPhotos = new ArrayList<PhotoInfo>();
    /**
     * Package-visible so PhotoCompressTask and the upload callbacks can remove finished or failed
     * photos. Removal goes through PhotoInfo.equals, which compares imagePath only.
     */
    List<PhotoInfo> uploadingPhotos = new ArrayList<PhotoInfo>();
    /**
     * Only changed through setUploading; uploadPhotos does not touch it.
     */
    private boolean uploading = false;

    /**
     * Queries external images grouped by bucket and rebuilds albums from the rows, one row per
     * bucket. loadInBackground runs the query synchronously on the calling thread.
     */
    @Override
    public final void loadAlbums(Context context) {
        AlbumInfo album;
        List<AlbumInfo> tempList = new ArrayList<AlbumInfo>();
        String[] columns = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                "count(" + MediaStore.Images.Media._ID + ")",
                MediaStore.Images.Media.DATA };

        // the selection closes the WHERE clause early to group the images by bucket
        CursorLoader oCursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                " 1=1 ) group by (bucket_id",
                null, // placeholder for selection args
                null);
        // query and get cursor result
        Cursor oCursor = oCursorLoader.loadInBackground();
        if (oCursor != null) {
            while (oCursor.moveToNext()) {
                String folderName = oCursor.getString(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // The count expression has no plain column name, so it is read by its position in
                // the columns array, which is 3.
                int imageCount = oCursor.getInt(3);
                String imagePath = oCursor.getString(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = oCursor.getString(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                int id = oCursor.getInt(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                album = new AlbumInfo();
                album.folderName = folderName;
                album.imageCount = imageCount;
                album.imagePath = imagePath;
                album.bucketId = bucketId;
                album.albumId = id;
                tempList.add(album);

                Logger2.info(this, "devlog, id = " + id);
                Logger2.info(this, "devlog, AlbumInfo = " + album);
            }

            if (!oCursor.isClosed()) {
                oCursor.close();
            }
        }

        // albums is replaced only after the cursor has been read. With a null cursor it ends up
        // empty and listeners get an empty list.
        albums.clear();
        albums.addAll(tempList);
        // Listeners get tempList, which is a separate list from albums holding the same entries.
        notifyClients(IPhotoClient.class, "onAlbumInfos", tempList);
    }

    /**
     * Loads every image in one bucket ordered by DATE_MODIFIED, which SQL sorts ascending by
     * default, then reverses the list so the most recently modified images come first.
     */
    @Override
    public final void loadPhotos(Context context, String bucketId) {
        List<PhotoInfo> infos = new ArrayList<PhotoInfo>();
        String strOrder = MediaStore.Images.Media.DATE_MODIFIED;
        String[] columns = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };
        String[] whereVal = { String.valueOf(bucketId) };
        String where = MediaStore.Images.Media.BUCKET_ID + "=?";
        CursorLoader oCursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, where, whereVal, strOrder);
        Cursor oCursor = oCursorLoader.loadInBackground();
        if (oCursor != null) {
            while (oCursor.moveToNext()) {
                String imagePath = oCursor.getString(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int id = oCursor.getInt(oCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                PhotoInfo info = new PhotoInfo();
                info.imagePath = imagePath;
                infos.add(info);
                Logger2.info(this, "devlog, PhotoInfo = " + info);
            }

            if (!oCursor.isClosed()) {
                oCursor.close();
            }
        }

        photos.clear();
        // infos is reversed in place, so listeners also receive the newest-first order. photos
        // gets the same references in a separate list.
        Collections.reverse(infos);
        photos.addAll(infos);
        notifyClients(IPhotoClient.class, "onPhotoInfos", infos);
    }

    /**
     * Returns the live photos list, so changes made by callers show up in the core, and the next
     * loadPhotos clears it.
     */
    @Override
    public final List<PhotoInfo> getPhotoList() {
        return photos;
    }

    /**
     * Here photos is the argument, not the field. Entries are appended without removing
     * duplicates, and a null or empty argument is ignored.
     */
    @Override
    public final void addSelectedPhotos(List<PhotoInfo> photos) {
        if (photos != null && photos.size() > 0) {
            selectedPhotos.addAll(photos);
        }
    }

    /**
     * Returns the live selection list, which callers share with addSelectedPhotos and
     * clearSelectedPhotos.
     */
    @Override
    public final List<PhotoInfo> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public final void clearSelectedPhotos() {
        selectedPhotos.clear();
    }

    @Override
    public final List<PhotoInfo> getUploadingPhotos() {
        return uploadingPhotos;
    }

    /**
     * 上传
     */
    @Override
    public final void uploadPhotos(Activity activity, String header, String uid, String hash,
            List<PhotoInfo> infos) {
        // header is the upload URL handed to each task. When header, hash or infos is empty the
        // call returns without touching uploadingPhotos.
        if (CollectionUtils.isEmpty(header)
                || CollectionUtils.isEmpty(hash)
                || CollectionUtils.isEmpty(hash)
                || CollectionUtils.isEmpty(infos)) {
            return;
        }

        // Clearing first removes any photos from an earlier call that are still in flight from the
        // tracked list, although their tasks keep running.
        uploadingPhotos.clear();
        List<PhotoInfo> tempList = new ArrayList<PhotoInfo>();
        // Entries with an empty imagePath are logged and skipped, so only photos that have a path
        // are tracked and uploaded.
        for (PhotoInfo info : infos) {
            if (!CollectionUtils.isEmpty(info.imagePath)) {
                tempList.add(info);
            } else {
                Logger2.trace(this, "devlog ,info is INVALID, info = " + info);
            }
        }

        uploadingPhotos.addAll(tempList);
        for (int len = 0; len < uploadingPhotos.size(); len++) {
            PhotoInfo info = uploadingPhotos.get(len);
            // Each tracked photo gets its own task, which receives the path to compress. Tasks are
            // started in list order.
            new PhotoCompressTask(this, activity, info, uid, hash, header).execute(new String[] { info.imagePath });
        }
    }

    @Override
    public final void setUploading(boolean isTrue) {
        uploading = isTrue;
    }

    @Override
    public final boolean isUploading() {
        return uploading;
    }

    /**
     * 压缩图片
     */
    public static String compressImage(String path) {
        // Returns the path to upload. It is null for an empty path, a missing file, an image that
        // cannot be decoded, or any exception. Small files return their original path; larger ones
        // return the path of a new compressed copy in a cache file.
        String compress;

        try {
            if (CollectionUtils.isEmpty(path)) {
                return null;
            }

            File file = new File(path);
            if (!file.exists()) {
                return null;
            }

            // The size is in whole kilobytes, so files below 153,600 bytes pass unchanged. For
            // example, 153,599 / 1024 is 149 and is returned as is, while 153,600 / 1024 is 150
            // and is compressed.
            if (file.length() / 1024 < 150) {
                return path;
            }

            Bitmap base = BitmapCache.loadBitmap(path, ImageConfig.getDefault());
            if (base == null) {
                return null;
            }

            // The millisecond timestamp keeps file names distinct between calls. A leftover file
            // with the same name is deleted and recreated empty.
            File cacheFile = BitmapUtils.getCacheFile("photo_compress_temp" + System.currentTimeMillis() + ".png");
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            cacheFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(cacheFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Re-encodes the decoded bitmap as JPEG at quality 80, then frees the bitmap's pixels
            // once the stream is closed.
            base.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.close();
            if (!base.isRecycled()) {
                base.recycle();
            }

            compress = cacheFile.getPath();
        } catch (Exception e) {
            // Any failure, including I/O on the cache file, yields null. PhotoCompressTask treats
            // null as a photo to drop.
            compress = null;
            e.printStackTrace();
        }

        return compress;
    }

    /**
     * Posts a tab navigation request carrying the common parameters plus OS, app version, carrier,
     * network type, model, user id, IMEI and IMSI. SharpTabsCallback and SharpTabsErrorCallback
     * deliver the outcome to ISharpTabsClient listeners.
     */
    @Override
    public final void loadAlbums() {
        SharpTabsCallback sharpTabsCallback = new SharpTabsCallback(this);
        SharpTabsErrorCallback sharpTabsErrorCallback = new SharpTabsErrorCallback(this);
        String navTabsUrl = UriConfig.navTabsUrl;
        HttpRequest params = CommonRequestParams.buildCommonParams();
        params.addParam("os", "android");
        params.addParam("osVersion", Build.VERSION.RELEASE);
        params.addParam("yyVersion", AppVersionInfo.getVersionInfo(AppContext.getInstance().getContext()).getVersionName());
        String operatorName = NetworkUtils2.getOperatorName(AppContext.getInstance().getContext());
        // The carrier name maps to ispType: CMCC to 1, UNICOM to 2, CTL to 3, and any other name
        // to 4.
        params.addParam("ispType",
                String.valueOf(operatorName.equals("CMCC") ? 1 : (operatorName.equals("UNICOM") ? 2 : (operatorName.equals("CTL") ? 3 : 4))));
        // netType is 2 when getNetworkType returns 1, and 1 for every other value.
        params.addParam("netType", String.valueOf(NetworkUtils2.getNetworkType(AppContext.getInstance().getContext()) != 1 ? 1 : 2));
        params.addParam("model", Build.MODEL);
        params.addParam("appid", "1");
        params.addParam("uid", "" + CoreManager.getCore(IAuthCore.class).getUserId());
        params.addParam("imei", DeviceUtils.getImei(AppContext.getInstance().getContext()));
        params.addParam("imsi", DeviceUtils.getImsi(AppContext.getInstance().getContext()));
        HttpRequestManager.getInstance().post(navTabsUrl, params, sharpTabsCallback, sharpTabsErrorCallback);
    }

    /**
     * Builds a fresh fallback list on each call: one navigation with id 1000001 holding three
     * tabs, only the first marked to open by default. The tab callbacks send it when the request
     * fails or yields nothing usable.
     */
    public static ArrayList<TabNavigation> defaultTabs() {
        ArrayList<TabNavigation> navigations = new ArrayList<TabNavigation>();
        TabNavigation nav = new TabNavigation();
        nav.navId = 1000001;

        TabInfo info1 = new TabInfo();
        info1.tabId = 100000101;
        info1.actionUrl = "http://portal.example/mobile/index.html?yybridgev2=true";
        info1.tabName = "新闻";
        info1.defaultOpen = true;
        nav.tabs.add(info1);

        TabInfo info2 = new TabInfo();
        info2.tabId = 100000102;
        info2.actionUrl = "http://bbs.portal.example/forum.php?mod=forumdisplay&fid=2&yybridgev2=true";
        info2.tabName = "贴吧";
        info2.defaultOpen = false;
        nav.tabs.add(info2);

        TabInfo info3 = new TabInfo();
        info3.tabId = 100000103;
        info3.actionUrl = "http://portal.example/dream/mobile/index.action?yybridgev2=true";
        info3.tabName = "学员";
        info3.defaultOpen = false;
        nav.tabs.add(info3);

        navigations.add(nav);
        return navigations;
    }

    /**
     * Returns the first navigation with the fallback id. Returns null for a null or empty list, or
     * when nothing matches.
     */
    public static TabNavigation findDefaultTab(List<TabNavigation> tabNavigations) {
        if (tabNavigations != null && tabNavigations.size() > 0) {
            for (TabNavigation nav: tabNavigations) {
                // This is the navId that defaultTabs uses, so the list returned by defaultTabs
                // always yields its navigation here.
                if (nav.navId == 1000001) {
                    return nav;
                }
            }
        }

        return null;
    }
}
