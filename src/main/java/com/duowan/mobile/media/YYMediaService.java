/*
 * Runs the media engine inside an Android bound service that talks to clients only through
 * Messengers. The native libraries load once, when the class loads. onCreate then starts a handler
 * thread, wraps an IncomingHandler on that thread in the Messenger returned by onBind, locates the
 * native library directory, and initialises MediaSDK before registering the callback objects that
 * turn SDK events into client messages. Those callbacks call the send methods here; each send
 * method packs a Bundle under a numeric what code and passes it to sendMessage, which delivers it
 * to the reply Messenger registered for that index in mConnectors.
 */
package com.duowan.mobile.media;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YYMediaService extends Service
{
    /**
     * (MEDIA <-> APP)
     */
    public static final int MEDIA_REGISTER_CLIENT = 1;
    public static final int MEDIA_UNREGISTER_CLIENT = 2;

    /**
     * (MEDIA <- APP) (ID: 2xx)
     */
    public static final int OP_PREPARE = 202;
    public static final int OP_CONNECT = 203;
    public static final int OP_DISCONNECT = 205;
    public static final int OP_SEND_TEXT = 209;
    public static final int OP_SWITCH_PUBTEXT = 210;
    public static final int OP_SWITCH_VOICEDATA = 211;
    public static final int OP_SWITCH_VOICEDATA_PUBTEXT = 212;
    public static final int OP_RESET_SUBSID = 213;
    public static final int OP_SEND_TEXT3 = 214;
    public static final int OP_GET_RTT = 215;
    public static final int OP_SEND_TEXT2 = 216;
    public static final int OP_START_RECORDER = 223;
    public static final int OP_STOP_RECORDER = 224;
    public static final int OP_SEND_MEDIA_PROTO = 227;
    public static final int OP_SWITCH_LOUD_SPEAKER = 226;
    public static final int OP_VIDEO_START = 230;
    public static final int OP_VIDEO_STOP = 231;
    public static final int OP_UPDATE_APP_INFO = 233;
    public static final int OP_SET_CONNECTION_NUMBER = 236;
    public static final int OP_START_SEND_P2PPING3 = 238;
    public static final int OP_STOP_SEND_P2PPING3 = 239;
    public static final int OP_CAMERA_START = 240;
    public static final int OP_CAMERA_STOP = 241;
    public static final int OP_VIDEO_UPLOAD_START = 242;
    public static final int OP_VIDEO_UPLOAD_STOP = 243;
    public static final int OP_SWITCH_CAMERA = 244;
    public static final int OP_SET_TORCH = 245;
    public static final int OP_START_1ON1_PLAYER = 248;
    public static final int OP_STOP_1ON1_PLAYER = 249;

    /**
     * (MEDIA <- APP) (ID: 3xx)
     */
    public static final int OP_IP = 300;
    public static final int OP_ADD_SERVER_LIST = 301;
    public static final int OP_ADD_SERVER = 302;
    public static final int OP_REMOVE_SERVER = 303;
    public static final int OP_REMOVE_SERVER_LIST = 304;
    public static final int OP_RESET_SERVER_LIST = 305;

    /**
     * (MEDIA <- APP) (ID: 4xx)
     */
    public static final int OP_ADD_VIDEO_VIEW = 400;
    public static final int OP_REMOVE_VIDEO_VIEW = 401;
    public static final int OP_PAUSE_VIDEO = 402;
    public static final int OP_RESUME_VIDEO = 403;
    public static final int OP_SWITCH_SUBVIEW = 404;
    public static final int OP_SET_DISPLAY_MODE = 405;
    public static final int OP_UPDATE_VIDEO_GROUP_ID = 406;

    /**
     * (MEDIA <- APP) (ID: 6xx)
     */
    public static final int OP_START_RECORD_VIDEO = 600;
    public static final int OP_STOP_RECORD_VIDEO = 601;

    /**
     * (MEDIA <- APP) (ID: 5xx)
     */
    public static final int OP_SWITCH_FG_BG = 500;

    /**
     * Set to false in onCreate and to true in onDestroy; the player callbacks check it and ignore
     * events that arrive after destruction.
     */
    boolean mIsDestoryed = false;
    AudioManager mAudioManager = null;
    /**
     * Maps each client index to its Connector. It is created in onCreate, written only by
     * IncomingHandler on registration and unregistration, and locked by IncomingHandler and
     * sendMessage.
     */
    Map<Integer, Connector> mConnectors = null;
    /**
     * Holds player ids shared by all clients. PlayerChangeHandler adds and removes ids,
     * IncomingHandler clears the list on disconnect and sub-channel reset, and sendSpeakerList
     * copies it out.
     */
    List<Integer> mMicList = null;
    MediaSDK mMediaSDK = null;
    FatalHandler mFatalHandler = null;

    private HandlerThread mHandlerThread = null;
    /**
     * Bound to the handler thread's looper and given to every ConnectionManager; onDestroy sets it
     * to null.
     */
    Handler mHandler = null;
    /**
     * These callback objects are built in field initializers, before onCreate runs, and only hold
     * this service; onCreate wires them into MediaSDK and the ConnectionManagers.
     */
    SyncCallhandler mSyncCallhandler = new SyncCallhandler(this);
    private PubTextHandler mPubTextHandler = new PubTextHandler(this);

    private final PlayerChangeHandler mPlayerChangeHandler = new PlayerChangeHandler(this);

    private final VideoStreamNotifyHandler mVideoStreamNotifyHandler = new VideoStreamNotifyHandler(this);

    private final ConnectionEvent mConnectionEventHandler = new ConnectionEvent(this);

    private final VideoUploadEvent mVideoUploadEvent = new VideoUploadEvent(this);
    private final OnSendProtoBufEvent mSendProtoBufEvent = new OnSendProtoBufEvent(this);

    /**
     * Created in onCreate, so onBind depends on the Service lifecycle running onCreate first.
     */
    private Messenger mMessenger;

    private final ReportStat mReportStatHandler = new ReportStat(this);

    static
    {
        System.loadLibrary("yycommonlib");
        System.loadLibrary("medialibrary");
    }

    /**
     * Static, so every instance shares it. GetLibraryPath sets it during onCreate, and it is
     * passed to MediaSDK.
     */
    static String nativeLibraryDir;
    private final static int PLATFORM_VERSION = Build.VERSION.SDK_INT;

    @Override
    @SuppressLint("UseSparseArrays")
    public void onCreate() {

        super.onCreate();

        DebugLog.info(this, "YYMediaService start creation");

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mConnectors = new HashMap<Integer, Connector>();

        // Every client request runs on this one thread, in order; mHandler and the IncomingHandler
        // share its looper.
        mHandlerThread = new HandlerThread("YYMediaService Handler Thread");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());
        mMessenger = new Messenger(new IncomingHandler(this, mHandlerThread.getLooper()));

        // Must run before setMediaSDKPara, which takes the directory this call sets.
        GetLibraryPath();

        mMediaSDK = new MediaSDK(this);
        mMediaSDK.setMediaSDKPara(nativeLibraryDir);

        mMediaSDK.initMediaSDK();//init base sdk

        mMediaSDK.setHandler(mPubTextHandler, mPlayerChangeHandler, mConnectionEventHandler,
                                mVideoStreamNotifyHandler, mVideoUploadEvent,mSendProtoBufEvent);

        mMicList = new ArrayList<Integer>();
        mIsDestoryed = false;
        mFatalHandler = new FatalHandler(this);

        DebugLog.debug(this, "YYMediaService created");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Set first so that player events arriving during teardown stop touching the player list.
        mIsDestoryed = true;

        // Releases every manager but leaves the entries in the map.
        for(int key : mConnectors.keySet())
        {
            Connector connector = mConnectors.get(key);
            if (connector != null && connector.cm != null)
                connector.cm.release();
        }

        if(mHandlerThread != null)
        {
            // quit stops the looper and drops messages still queued, so pending client requests do
            // not run.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mHandler = null;

        DebugLog.debug(this, "YYMediaService destory");
    }

    public MediaSDK getMediaSDKInstance() {
        return mMediaSDK;
    }

    @Override
    public IBinder onBind(Intent intent) {

        DebugLog.info(this, "Bind by YYMedia " + System.currentTimeMillis());

        return mMessenger.getBinder();
    }

    /**
     * True only when an active network exists and reports itself as connected.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isNetAvailable = (activeNetworkInfo != null) && activeNetworkInfo.isConnected();

        return isNetAvailable;
    }

    /**
     * Builds client message 904, with the two raw values stored under "event" and "val".
     */
    final void sendVideoUploadEvent(int index, int appId, int event, int val) {

        Message msg = Message.obtain(null, 904, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("appid", appId);
        bundle.putInt("event", event);
        bundle.putInt("val", val);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Builds client message 611 with one key per statistic; the address list arrives already
     * formatted as a String.
     */
    final void sendStatisticsData(int index,
                                  int sid,
                                  int rttMS,
                                  int rttRS,
                                  int missingPackage,
                                  int normalPackage,
                                  int bytesRead,
                                  int bytesWrite,
                                  String iplist,
                                  int speakTime,
                                  int listenTime) {

        Message msg = Message.obtain(null, 611, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("sid", sid);
        bundle.putInt("rttMS", rttMS);
        bundle.putInt("rttRS", rttRS);
        bundle.putInt("missingPackage", missingPackage);
        bundle.putInt("normalPackage", normalPackage);
        bundle.putInt("bytesRead", bytesRead);
        bundle.putInt("bytesWrite", bytesWrite);
        bundle.putString("iplist", iplist);
        bundle.putInt("speakTime", speakTime);
        bundle.putInt("listenTime", listenTime);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Builds client message 911 carrying only the app id.
     */
    final void sendGetSessionVideoInfo(int index, int appId) {

        Message msg = Message.obtain(null, 911, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("appid", appId);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Chooses nativeLibraryDir in three steps: the package's native library directory if
     * libyybase.so is there; otherwise the lib folder beside the files directory if that folder
     * holds the file; otherwise the first value anyway, which may be null, with a warning.
     */
    private void GetLibraryPath() {
        DebugLog.debug(this, "PLATFORM_VERSION = %d", PLATFORM_VERSION);
        String nativeLibDir = getNativeLibDir();
        if (isValidLibDir(nativeLibDir)) {
            nativeLibraryDir = nativeLibDir;
        } else {
            String globalLibPath = getGlobalLibDir();
            if (isValidLibDir(globalLibPath)) {
                nativeLibraryDir = globalLibPath;
            } else {
                nativeLibraryDir = nativeLibDir;
                DebugLog.warn(this, "Failed to find lib dir.");
            }
        }
    }

    /**
     * Reads ApplicationInfo.nativeLibraryDir by reflection; any failure, such as a missing field,
     * is logged and returns null.
     */
    private String getNativeLibDir() {
        String dataDir = null;
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            Field nld = ApplicationInfo.class.getField("nativeLibraryDir");
            dataDir = (String) nld.get(pi.applicationInfo);
        } catch (Exception e) {
            DebugLog.debug(this, "Cant get field for native lib dir", e);
        }
        return dataDir;
    }

    /**
     * Returns the files directory's parent plus "lib", which is the lib folder that sits beside
     * the files folder.
     */
    private String getGlobalLibDir() {
        File dirF = new File(getFilesDir().getParent(), "lib");
        return dirF.getAbsolutePath();
    }

    /**
     * A directory counts only if libyybase.so exists in it. A missing trailing separator is added
     * first, so "dir" and "dir/" both test "dir/libyybase.so".
     */
    private static boolean isValidLibDir(String libPath) {
        if (libPath == null)
            return false;
        if (!libPath.endsWith(File.separator))
            libPath += File.separator;
        File f = new File(libPath + "libyybase.so");
        return f.exists();
    }

    /**
     * Returns fname in nativeLibraryDir only if that file exists. Otherwise, when fallback is
     * true, it returns dataDir/lib/fname without checking that the file exists, and when fallback
     * is false it returns null.
     */
    private File getLibFileFromPackage(ApplicationInfo info, String fname, boolean fallback) {
        DebugLog.debug(this, "Dir " + info.dataDir);
        File libFile = null;
        try {
            Field nld = ApplicationInfo.class.getField("nativeLibraryDir");
            String libDirPath = (String) nld.get(info);
            libFile = new File(libDirPath, fname);
            if (libFile.exists()) {
                DebugLog.debug(this, "Found native lib using clean way");
                return libFile;
            }
        } catch (Exception e) {
            DebugLog.debug(this, "Cant get field for native lib dir", e);
        }
        if (fallback) {
            libFile = new File(info.dataDir, "lib" + File.separator + fname);
        } else {
            libFile = null;
        }
        return libFile;
    }

    /**
     * Builds client message 603; textMessage is stored as is, even if it is null.
     */
    final void sendPubTextToUI(int index, int from, int textColor, String textMessage) {

        Message msg = Message.obtain(null, 603, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("color", textColor);
        bundle.putString("pubtext", textMessage);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Builds client message 616; the array is stored as given, with cnt stored separately under
     * its own key.
     */
    final void sendVideoStreamNotifyToUI(int index, int event, long stream_id[], int cnt, long groupId) {

        Message msg = Message.obtain(null, 616, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("event", event);
        bundle.putLongArray("streamid", stream_id);
        bundle.putInt("cnt", cnt);
        bundle.putLong("groupid", groupId);
        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Unboxes the shared player list into an int array under "speaker" in message 604; for
     * example, [7, 9] becomes int[]{7, 9}, and an empty list sends an empty array.
     */
    final void sendSpeakerList(int index) {

        Integer[] temps = (Integer[]) mMicList.toArray(new Integer[mMicList.size()]);
        int[] players = new int[temps.length];

        for (int i = 0; i < temps.length; i++)
            players[i] = temps[i];

        Message msg = Message.obtain(null, 604, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putIntArray("speaker", players);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * The key names differ from the parameter names: statusId goes under "mediastatus",
     * mediaStatus under "wparam" and param under "lparam", all in message 609.
     */
    final void sendMediaConnectionEvent(int index, int statusId, int mediaStatus, int param) {

        Message msg = Message.obtain(null, 609, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("mediastatus", statusId);
        bundle.putInt("wparam", mediaStatus);
        bundle.putInt("lparam", param);

        msg.setData(bundle);
        sendMessage(index, msg);
    }

    /**
     * Builds message 620, which carries back the idx the client supplied with its request.
     */
    final void sendFuncCallFinishedEvent(int index, long idx) {

        Message msg = Message.obtain(null, 620, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putLong("idx", idx);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Builds message 910 carrying the RTT value.
     */
    final void sendRtt(int index, int rtt) {

        Message msg = Message.obtain(null, 910, 0, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("rtt", rtt);

        msg.setData(bundle);

        sendMessage(index, msg);
    }

    /**
     * Delivers the message to the reply Messenger of the given index while holding the mConnectors
     * lock. Before onCreate creates the map, nothing is sent. If no Connector exists for the
     * index, get returns null, and the outer catch prints the resulting exception and drops the
     * message. A RemoteException from a client that has gone away is printed, and the message is
     * dropped as well.
     */
    final void sendMessage(int index, Message msg) {
        try {
            if (mConnectors != null) {
                synchronized (mConnectors) {
                    Messenger messenger = mConnectors.get(index).messenger;
                    if (messenger != null) {
                        try {
                            messenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
