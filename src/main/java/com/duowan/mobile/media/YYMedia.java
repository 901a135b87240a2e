/*
 * Client-side wrapper that binds to YYMediaService and talks to it only through Messenger
 * messages. Each public request method packs its arguments into a Bundle under fixed keys, tags
 * the Message with a numeric what code and passes it to sendMessage. sendMessage stamps this
 * instance's index on the Bundle and drops the message while no service Messenger is held. The
 * constructor builds a Handler on the caller's looper and then binds; once onServiceConnected
 * delivers the binder, a registration message gives the service mMessenger so it can post events
 * back. The Handler passes those events to the registered listeners and folds MEDIA_STATISTICS
 * reports into counters, which the getters either read or read and clear.
 */
package com.duowan.mobile.media;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.duowan.mobile.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance owns one binding to the media service; release must be called to unbind it and
 * stop the service.
 */
public class YYMedia {

    /**
     * Used for bindService, unbindService and stopService, so it must stay valid until release.
     */
    private Context mContext = null;
    /**
     * Set once in the constructor and written into every outgoing Bundle under
     * CONTENT_VALUE_INDEX.
     */
    private int mIndex = 0;
    /**
     * The mode given to the constructor, forwarded to the service as "workingMode" in the
     * registration message.
     */
    int mWorkingMode = 0;

    /**
     * Wraps the event Handler; it is sent to the service as replyTo so events come back to this
     * instance.
     */
    Messenger mMessenger = null;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; while null, sendMessage
     * silently discards requests.
     */
    Messenger mService = null;
    
    /**
     * rttMS and rttRS are running sums of valid samples; getRTTMS and getRTTRS divide them by the
     * matching sample counts to get averages.
     */
    int rttMS = 0;
    int rttRS = 0;
    /**
     * Percentage recomputed on every statistics report, or -1 when no normal packages have been
     * reported.
     */
    int missingRate = 0;
    /**
     * normalPackage and missingPackage hold the latest reported counts; reports replace them
     * rather than add to them.
     */
    int normalPackage = 0;
    int missingPackage = 0;
    String iplist = "";
    /**
     * bytesRead and bytesWrite are summed across reports and zeroed by their getters; the 1on1
     * pair is summed from the same report keys but is zeroed only by connect.
     */
    int bytesRead = 0;
    int bytesWrite = 0;
    int bytesRead1on1 = 0;
    int bytesWrite1on1 = 0;
    /**
     * Number of samples added into rttMS and rttRS, used as the divisors for the averages.
     */
    int mStatisCountRttMS = 0;
    int mStatisCountRttRS = 0;
    /**
     * Speak and listen times are overwritten by each statistics report, not accumulated.
     */
    int mSpeakTime = 0;
    int mListenTime = 0;
    
    // base value subtracted from the current time to build the instance index
    public static final long TIMETAGSTARTPOINT = 1308000000000L;
    
    public static final int	PROTOCOL_VERSION = 1;
    
    /** 
     * speex modes
     */
    public static final int SPEEX_MODE_PC = 301;   
    public static final int SPEEX_MODE_MOBILE = 302;
    
    /**
     * working mode
     */
    public static final int MODE_CHANNEL = 303;
    /**
     * The mode passed to the constructor is added into mIndex and is also sent to the service as
     * the working mode.
     */
    public static final int MODE_1ON1 = 304;
    public static final int MODE_FILE = 305;
    public static final int MODE_MP4 = 309;
    
    /**
     * protocol info
     */
    public static final int MEDIA_PROTO = 98;
    
    /**
     * media proto for 1on1
     */
    public static final int MEDIA_PROTO_1ON1_SHAKE_HAND = 1;
    public static final int MEDIA_PROTO_1ON1_ACCEPT = 2;
    public static final int MEDIA_PROTO_1ON1_REJECT = 3;
    public static final int MEDIA_PROTO_1ON1_SHAKE_HAND_RESP = 4;
    
    /**
     * error code from service
     */
    public static final int MEDIA_ERROR = 400;
    public  final static int ERROR_INIT_RECORD_DEVICE = 401;
    public  final static int ERROR_INIT_AUDIO_DEVICE = 402;
    
	/**
	 * Values of msg.what for events posted back by the service; the handler acts on only some of
	 * them and logs any other code as unknown.
	 */
	public static final int MEDIA_PROGRESS_UPDATE = 605;//媒体进度更新
	public static final int MEDIA_PUBLIC_TEXT = 603;  //Public Text Notify from others
	public static final int MEDIA_SPEAKER = 604;      //Speaker list notify
	public static final int MEDIA_VOLUME_UPDATE = 607; //Volume Update Notify from service
	public static final int MEDIA_RECORD_EVENT = 608;  //for record event callback
	public static final int MEDIA_CONNECTION_EVENT = 609; //for media connection event callback
	public static final int MEDIA_RECORD_STATUS = 610;     // for media record status
    public static final int MEDIA_STATISTICS = 611;     //媒体统计
    public static final int MEDIA_RECORD_DATA = 612;//录音
    public static final int MEDIA_MP_SEND_EVENT = 613;//mp4 send event
    
    public static final int MEDIA_PROXY_CONNECTION_EVENT = 614; //for proxy media connection event callback
    public static final int MEDIA_AUDIO_ENGINE_EVENT = 615; //audio engine event
    public static final int MEDIA_VIDEO_STREAM = 616; //视频流播放事件

    public static final int MEDIA_AUDIOPLAYER_STATUS_EVENT = 617; //audio player status event
    public static final int MEDIA_AUDIOPLAYER_PROGRESS = 618; //audio player progress
    public static final int MEDIA_VIDEO_DRAWING_EVENT = 619; //Video Drawing callback
    public static final int MEDIA_VIDEO_FUN_CALL_EVENT = 620;
    
    // 1on1 media event callback
    public static final int MEDIA_1ON1_EVENT_PEER_READY = 905;
    public static final int MEDIA_1ON1_EVENT_ACCEPT_BY_PEER = 906;
    public static final int MEDIA_1ON1_EVENT_REJECT_BY_PEER = 907;
    public static final int MEDIA_1ON1_EVENT_PEER_PING = 908;
    public static final int MEDIA_1ON1_EVENT_PEER_PING_RESP = 909;
    /**
     * MEDIA_RTT stores the Bundle's "rtt" in mChannelRtt; MEDIA_GET_SESSION_VIDEO_INFO forwards
     * the Bundle's "appid" to the ProtoTransmitor.
     */
    public static final int MEDIA_RTT = 910;
    public static final int MEDIA_GET_SESSION_VIDEO_INFO = 911;
    
    /**
     * Of these four codes, only MEDIA_VIDEO_UPLOAD has a case in the handler.
     */
    public static final int MEDIA_SERVER_CONNECTED = 901;
    public static final int MEDIA_SERVER_CONNECT_FAIL = 902;
    public static final int MEDIA_SERVER_PING = 903;
    public static final int MEDIA_VIDEO_UPLOAD = 904;

    /**
     * Bundle key under which sendMessage writes mIndex into every request.
     */
    public final static String CONTENT_VALUE_INDEX= "INDEX_VALUE";    
    
    /**
     * Set through setProtoProcessor; may be null, and the handler checks for that before calling
     * it.
     */
    ProtoTransmitor mProtoTransmitor;
    
    /**
     * In this class only writeGetSessionVideoInfo is called, from the MEDIA_GET_SESSION_VIDEO_INFO
     * handler, and its boolean result is ignored.
     */
    public interface ProtoTransmitor {
    	public boolean writeGetSessionVideoInfo(int uid);
    	public boolean writeProto(byte[] data);
    	public boolean readProto(byte[] data);
    }
    
    /**
     * Receives the raw "mediastatus", "wparam" and "lparam" ints of a MEDIA_CONNECTION_EVENT
     * unchanged.
     */
    public interface OnMediaConnectionStatusListener {
    	public void onMediaConnectionStatusChange(int event, int wParam, int lParam);
    }
    
    /**
     * The handler calls only onPubText, filled from the "from", "color" and "pubtext" Bundle keys.
     */
    public interface OnPubTextListener {
    	public void onPubText(int uid, int color, String text);
    	public void onPubTextExtend(int uid, int color, String text, Map<String, String> extend);
    }
    
    /**
     * cnt comes from the Bundle key "event", streamid from "streamid", cnt2 from "cnt" and
     * videoGroupId from "groupid".
     */
    public interface OnVideoStreamNotifyListener {
    	public void onVideoStream(int cnt, long[] streamid, int cnt2, long videoGroupId);
    }
    
    /**
     * Receives a new array copied from speakerList each time the speaker list changes.
     */
    public interface OnSpeakerChangeListener {
    	public void onSpeakerChange(int[] uid);
    }
        
    /**
     * onVolumeUpdate is driven by MEDIA_VOLUME_UPDATE; onEvent is driven by MEDIA_RECORD_EVENT,
     * with status read from "msgid" and path from "optionalmsg".
     */
    public interface IImListener {
        public void onVolumeUpdate(int vol);
        public void onEvent(int type, int status, String path);
    }
    
    /**
     * Called with the "idx" long of a MEDIA_VIDEO_FUN_CALL_EVENT.
     */
    public interface OnVideoFunctionCallFinishedListener {
        public void onFinish(long streamId);
    }

    /**
     * Receives the "appid", "event" and "val" ints of a MEDIA_VIDEO_UPLOAD event.
     */
    public interface OnVideoUploadConnectListener {
    	public void onEvent(int appid, int event, int val);
    }

    /**
     * Receives the "error" int of a MEDIA_ERROR event.
     */
    public interface IMediaErrorListener {
        public void onError(int errorCode);
    }
    
    /**
     * Rebuilt from scratch on every MEDIA_SPEAKER event and cleared by connect.
     */
    ArrayList<Integer> speakerList = new ArrayList<Integer>();
    
    /**
     * One item per run of reports with the same sid; it is emptied by getChannelMediaStatResult.
     */
    private ArrayList<MediaChannelStatisticsItem> resultList = new ArrayList<MediaChannelStatisticsItem>();
    
    /**
     * Each listener slot holds at most one listener, and its setter replaces the previous one;
     * while a slot is null, the matching events are dropped.
     */
    OnMediaConnectionStatusListener mOnMediaConnectionStatusListener;
    OnPubTextListener mOnPubTextListener;   
    OnVideoStreamNotifyListener mOnVideoStreamNotifyListener;
    private OnSpeakerChangeListener mOnSpeakerChangeListener;
    IImListener mOnImFileListener;
    OnVideoFunctionCallFinishedListener mOnVideoFunctionCallFinishedListener = null;
    OnVideoUploadConnectListener mOnVideoUploadConnectListener = null;
    IMediaErrorListener mMediaErrorListener = null;
    
    
    /**
     * True while a binding is held; doUnBindService unbinds only when this is set.
     */
    boolean mIsBound = false;
        
    static {
        // Loads both native libraries once, when the class is initialised; if either is missing,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("yycommonlib");    
        System.loadLibrary("medialibrary");    
    }
    
    // events from the service are handled on the given looper
    @SuppressLint("HandlerLeak")
	public YYMedia(int mode, Context currentContext, Looper looper) {
    	mContext = currentContext;
    	
    	// The Handler runs on the supplied looper, so every listener callback and every statistics
    	// update happens on that looper's thread. It is built before doBindService so that
    	// mMessenger exists when onServiceConnected registers it.
    	mMessenger = new Messenger(new Handler(looper) {
            @Override
			public void handleMessage(Message msg) {
            	switch (msg.what) {
            	case MEDIA_RTT:
            		Bundle rttBundle = msg.getData();
            		// Overwritten on each MEDIA_RTT event; Bundle.getInt yields 0 if the key is
            		// absent.
            		mChannelRtt = rttBundle.getInt("rtt");
            		break;
            	case MEDIA_GET_SESSION_VIDEO_INFO:
            	{
            		
            		// The value is read from "appid" but handed on as a uid.
            		int uid = msg.getData().getInt("appid");
            		if (mProtoTransmitor != null) {
            			mProtoTransmitor.writeGetSessionVideoInfo(uid);
            		}
            		break;
            	}
            	case MEDIA_ERROR:
            	{
            		int err = msg.getData().getInt("error");
                	if( mMediaErrorListener != null )
                	{
                		mMediaErrorListener.onError(err);
                	}
                	break;
            	}
            	case MEDIA_PUBLIC_TEXT:
            	{   
            		if( mOnPubTextListener != null )
                	{
                		mOnPubTextListener.onPubText(    msg.getData().getInt("from"), 
                                						 msg.getData().getInt("color"), 
                                						 msg.getData().getString("pubtext"));
                	}
            		break;
            	}
            	case MEDIA_SPEAKER:
            	{
            		int[] uids = msg.getData().getIntArray("speaker");
            		// The list is cleared first so it mirrors exactly the array the service sent.
            		speakerList.clear();
            		for (int i = 0; i < uids.length; i++) {
            			speakerList.add(uids[i]);
            			DebugLog.info(this, "Speaker %d", uids[i]);
            		}
            		// Runs after the list is rebuilt, so the listener sees the complete new set.
            		sendSpeakerList();
            		DebugLog.info(this, "YYMedia Speaker change");
            		break;
            	}
            	case MEDIA_CONNECTION_EVENT:
            	{
                	Bundle bundle = msg.getData();
                	
                	int event = bundle.getInt("mediastatus");
                	int wParam = bundle.getInt("wparam");
                	int lParam = bundle.getInt("lparam");
                	
                	DebugLog.info(this, "Media Connect event " + event);
            		
                	if (mOnMediaConnectionStatusListener != null)
                	{
                		mOnMediaConnectionStatusListener.onMediaConnectionStatusChange(event, wParam, lParam);
                	}
                	break;
            	}
            	case MEDIA_RECORD_EVENT:
            	{
                	Bundle bundle = msg.getData();
                	
                	// The status passed to the listener comes from the "msgid" key.
                	int event = bundle.getInt("event");
                	int status = bundle.getInt("msgid");
                	String path = bundle.getString("optionalmsg");
                	
                	if( mOnImFileListener != null )
                	{
                		mOnImFileListener.onEvent(event, status, path);
                		DebugLog.info(this, "Record event " + event);
                	}
                	break;
            	}
            	case MEDIA_VOLUME_UPDATE:
            	{
                	Bundle bundle = new Bundle();
                	int vol = msg.getData().getInt("volume");
                	
                	if( mOnImFileListener != null )
                	{
                		mOnImFileListener.onVolumeUpdate(vol);
                		DebugLog.info(this, "Volume update " + vol);
                	}
                	break;
            	}
            	
            	case MEDIA_VIDEO_STREAM:
            	{
            		if (mOnVideoStreamNotifyListener != null)
            		{
            			// The count passed as the listener's first argument comes from the "event"
            			// key.
            			int cnt = msg.getData().getInt("event");
            			long []list = msg.getData().getLongArray("streamid");
            			int cnt2 = msg.getData().getInt("cnt");
            			long videoGroupId = msg.getData().getLong("groupid");
                        
            			mOnVideoStreamNotifyListener.onVideoStream(cnt, list, cnt2, videoGroupId);
            		}
                    break;
            	}
            	case 	YYMedia.MEDIA_AUDIOPLAYER_STATUS_EVENT:
            	{
            		// This event is only logged; no listener is notified.
            		DebugLog.info(this, "Media audioplayer status chagne event %d", msg.getData().getInt("event"));
                    
                    break;
            	}
            	case 	YYMedia.MEDIA_VIDEO_FUN_CALL_EVENT:
            	{
            		long idx = msg.getData().getLong("idx");
            		DebugLog.info(this, "Function Call finished " + idx);
                    if (mOnVideoFunctionCallFinishedListener != null)
                    {
                    	mOnVideoFunctionCallFinishedListener.onFinish(idx);
                    }
                    
                    break;
            	}
            	case 	YYMedia.MEDIA_VIDEO_UPLOAD:
            	{
                	Bundle bundle = msg.getData();
                	
                	int appid = bundle.getInt("appid");
                	int event = bundle.getInt("event");
                	int val = bundle.getInt("val");
                	
            		
                	if (mOnVideoUploadConnectListener != null)
                	{
                		mOnVideoUploadConnectListener.onEvent(appid, event, val);
                	}
                	
            		// The value read from "event" is labelled as the port in this log line.
            		DebugLog.info(this, "MEDIA_VIDEO_UPLOAD::appid %d, port %d, val %d", appid, event, val);
            		break;
            	}
            	case 	YYMedia.MEDIA_STATISTICS:
            	{
                	Bundle bundle = msg.getData();
                	int sid = bundle.getInt("sid");
                	// -1 marks a missing sample. Only other values are summed and counted; for
                	// example, reports of 80, -1 and 100 leave rttMS at 180 with a count of 2, so
                	// getRTTMS returns 90.
                	int val = bundle.getInt("rttMS");
                	if (val != -1)
                	{
                		rttMS += val;
                		mStatisCountRttMS += 1;
                	}
                	val = bundle.getInt("rttRS");
                	if (val != -1)
                	{
	                	rttRS += val;
	                	mStatisCountRttRS += 1;
                	}
                	// Package counts replace the previous values; -1 leaves the old value in
                	// place.
                	val = bundle.getInt("normalPackage");
                	if (val != -1)
                	{
                		normalPackage = val;
                	}
                	val = bundle.getInt("missingPackage");
                	if (val != -1)
                	{
                		missingPackage = val;
                	}
                	
                	
                	
                	mSpeakTime = bundle.getInt("speakTime");
                	mListenTime = bundle.getInt("listenTime");
                	
                	// The double division keeps the fraction before scaling, and the int cast
                	// truncates. For example, 95 normal and 5 missing gives 5 / 100.0 * 100 = 5,
                	// while 299 normal and 1 missing gives 0.33, which truncates to 0. With zero
                	// normal packages the rate is -1, even if some packages are missing.
                	if (normalPackage != 0) {
                		missingRate = (int)(missingPackage / (double)(normalPackage + missingPackage) * 100);
                	} else { 
                		missingRate = -1;
                	}
                	bytesRead += bundle.getInt("bytesRead");
                	bytesWrite += bundle.getInt("bytesWrite");
                	// The 1on1 totals add the same "bytesRead" and "bytesWrite" values, but unlike
                	// bytesRead and bytesWrite they are not cleared by their getters.
                	bytesRead1on1 += bundle.getInt("bytesRead");
                	bytesWrite1on1 += bundle.getInt("bytesWrite");
                	iplist = bundle.getString("iplist");
                	
                	DebugLog.info(this, iplist + " LR " + missingRate + "% MP " + missingPackage + " TP " + getTotalPackageCount() + " RTT-LOCAL " + getRTTMS() + " RTT-REMOTE " + getRTTRS() + " BR " + bytesRead + " BW " + bytesWrite +
                			    " ST " + mSpeakTime + " LT " + mListenTime );
                	
                	// Records the combined RTT, which is -1 unless both averages are valid,
                	// against the sid of this report.
                	putChannelMediaStatItem(sid, getRTT(), missingPackage, getTotalPackageCount());
            		break;
            	}
            	default:
                    DebugLog.error(this, "YYMedia Unknow message type" + msg.what);
                    break;
            	}
            }
        });
    	
    	// The long difference plus the mode is cast to int, which keeps only the low 32 bits of
    	// the result.
    	mIndex = (int) (System.currentTimeMillis() - TIMETAGSTARTPOINT + mode);
    	
    	mWorkingMode = mode;

    	DebugLog.info(this, "YYMedia instance " + mIndex + " created for working mode " + mWorkingMode);
    	
    	// Binding is asynchronous; requests made before onServiceConnected runs are dropped by
    	// sendMessage.
    	doBindService();      
    }
    
    /**
     * Every request method funnels through here. getData creates the Bundle if the Message has
     * none, so the index is always written before the message is sent.
     */
    final void sendMessage(Message msg) {
    	try {
    		if (mService != null) {
    			msg.getData().putInt(CONTENT_VALUE_INDEX, mIndex);
        		mService.send(msg);    	
    		}
    	} catch (RemoteException e) {
    		// A RemoteException is logged and swallowed; the caller gets no indication that the
    		// request failed.
    		DebugLog.logException(this, e);
		}
    }
    
    public boolean isServiceOK() {
    	return (mService != null);
    }
    
	/**
	 * Prepare media runtime environment 
	 */
	public void prepare(int appid, int channelId, int sid, byte[] cookie, int loginstamp, int cookiekeyver) {
		// appid is sent as "uid", channelId as "sid" and sid as "subSid".
		Message msg = Message.obtain(null, 202, 0, 0);
		
		Bundle data = new Bundle();
		
		DebugLog.info(this, "uid " + appid);
		data.putInt("uid", appid);
		data.putInt("sid", channelId);
		data.putInt("subSid", sid);
		data.putByteArray("cookie", cookie);
		data.putInt("loginstamp", loginstamp);
		data.putInt("cookiekeyVer", cookiekeyver);
		
		msg.setData(data);
		
		// The statistics item is appended even if sendMessage later drops the request because the
		// service is not connected yet.
		MediaChannelStatisticsItem item = new MediaChannelStatisticsItem();
		
		item.sid = channelId;

		resultList.add(item);
		
		sendMessage(msg);
		DebugLog.info(this, "YYMedia prepare");
	}
	
	/**
    operation on network
	 */
	public void networkOP(int op, List<IPInfo> list) {
		// List entries are stored under the keys "0", "1", … with their count in "SIZE". The list
		// must not be null, because the for-each dereferences it; an empty list sends SIZE 0.
		Message msg = Message.obtain(null, 300, 0, 0);
		Bundle data = new Bundle();
		int i = 0;
		for (IPInfo item : list) {
			data.putSerializable(String.valueOf(i), item);
			i++;
		}
		data.putInt("OP", op);
		data.putInt("SIZE", list.size());
		DebugLog.info(this, "Network OP " + op);
		msg.setData(data);
		sendMessage(msg);
	}
	
	/**
	 * Make connect between a peers
	 */
	public void connect() {
		Message msg = Message.obtain(null, 203, 0, 0);
		
		Bundle data = new Bundle();
		
		msg.setData(data);
		
		DebugLog.info(this, "Clear all statistics result");
		// All statistics restart at zero for the new connection. missingRate becomes 0 rather than
		// -1, so getMissingRate reports 0 until the first statistics report arrives.
		missingRate = rttMS = rttRS = normalPackage = missingPackage = bytesRead = bytesWrite = bytesRead1on1 = bytesWrite1on1 = mStatisCountRttMS = mStatisCountRttRS = mSpeakTime = mListenTime = 0;

		
		DebugLog.info(this, "clear speaker list");
		speakerList.clear();
		
		sendMessage(msg);
		DebugLog.info(this, "Connect");
	}
	
	/**
	 * Quit connection from server
	 */
	public void disconnect() {
		Message msg = Message.obtain(null, 205, 0, 0);
		
		Bundle data = new Bundle();
		msg.setData(data);
		
		sendMessage(msg);
		DebugLog.info(this, "Disconnect");
	}
	
	/**
	 * Start playback other's video
	 * @param streamid 流ID
	 */
	public void startVideoPlayback(long idx, long streamid, long videoGroupId) {
		// The stream and group ids are sent as "streamId" and "groupId", alongside "idx".
		Message msg = Message.obtain(null, 230, 0, 0);
		
		Bundle data = new Bundle();
		
		data.putLong("idx", idx);
		data.putLong("streamId", streamid);
		data.putLong("groupId", videoGroupId);
		
		msg.setData(data);
		sendMessage(msg);
		DebugLog.info(this, "Video::Start");
	}
	
	/**
	 * Stop playback others video
	 * @param streamid 流ID
	 */
	public void stopVideoPlayback(long idx, long streamid, long videoGroupId) {
		// Uses the same keys as startVideoPlayback, under a different what code.
		Message msg = Message.obtain(null, 231, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		data.putLong("streamId", streamid);
		data.putLong("groupId", videoGroupId);
		
		msg.setData(data);
		sendMessage(msg);
		DebugLog.info(this, "Video::stop");
	}
	
	public void createVideoDevice(long idx, int w, int h, int fillmode, int rotateMode) {
		// Sends the width, height, fill mode and rotate mode for the device identified by idx.
		Message msg = Message.obtain(null, 400, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		data.putInt("width", w);
		data.putInt("height", h);
		data.putInt("fillMode", fillmode);
		data.putInt("rotateMode", rotateMode);
		
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void releaseVideoDevice(long idx) {
		// releaseVideoDevice, pauseVideo, resumeVideo and switchSubView each send only "idx",
		// under different what codes.
		Message msg = Message.obtain(null, 401, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		
		msg.setData(data);
		sendMessage(msg);
	}	
	
	public void pauseVideo(long idx) {
		Message msg = Message.obtain(null, 402, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		
		msg.setData(data);
		sendMessage(msg);
	}

	public void resumeVideo(long idx) {
		Message msg = Message.obtain(null, 403, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		
		msg.setData(data);
		sendMessage(msg);
	}

	public void switchfgbg(boolean fgbg){
		// The boolean is sent under "fgbg".
		Message msg = Message.obtain(null, 500, 0, 0);
		
		Bundle data = new Bundle();
		data.putBoolean("fgbg", fgbg);
		
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void switchSubView(long idx) {
		Message msg = Message.obtain(null, 404, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		
		msg.setData(data);
		sendMessage(msg);
	}

	public void setSubViewDisplayMode(long idx, boolean displayMode) {
		Message msg = Message.obtain(null, 405, 0, 0);
		
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		data.putBoolean("displayMode", displayMode);
		
		msg.setData(data);
		sendMessage(msg);
	}

	/**
	 * update app info
	 * @param idx
	 * @param appid
	 * @param uid
	 * @param list
	 * @param flag
	 */
	public void updateAppInfo(long idx, int appid, long uid, List<IPInfo> list, int flag) {
		// uid is sent under the key "ugi". The list is packed as in networkOP, but its count goes
		// under the lowercase "size".
		Message msg = Message.obtain(null, 233, 0, 0);
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		data.putInt("appid", appid);
		data.putLong("ugi", uid);
		int i = 0;
		for (IPInfo item : list) {
			data.putSerializable(String.valueOf(i), item);
			i++;
		}
		data.putInt("size", list.size());
		data.putInt("flag", flag);
		msg.setData(data);
		sendMessage(msg);
		DebugLog.info(this, "Video::UpdateAppInfo");
	}


	/**
	 * update rtt from video service
	 * @param idx
	 * @param appid
	 */
	public void updateRtt(long idx, int appid) {
		// The service's answer arrives as a MEDIA_RTT event and is stored in mChannelRtt.
		Message msg = Message.obtain(null, 215, 0, 0);
		Bundle data = new Bundle();
		data.putLong("idx", idx);
		data.putInt("appid", appid);
		msg.setData(data);
		sendMessage(msg);
		DebugLog.info(this, "Video::Get Rtt");
	}

	/**
	 * switch on off recv pub message
	 * @param onOff
	 */
	public void switchPubText(boolean onOff) {
		// switchPubText and switchVoiceData both use the key "onOff" and differ only in their what
		// code.
		Message msg = Message.obtain(null, 210, 0, 0);
		
		Bundle data = new Bundle();
		data.putBoolean("onOff", onOff);		
		msg.setData(data);		
		sendMessage(msg);
		DebugLog.info(this, "YYMedia switchPubText:" + onOff);
	}
	
	/**
	 * Switch on off recv voice data
	 * @param onOff; true: recv data, false: not recv data
	 */
	public void switchVoiceData(boolean onOff) {
		Message msg = Message.obtain(null, 211, 0, 0);
		
		Bundle data = new Bundle();
		data.putBoolean("onOff", onOff);		
		msg.setData(data);		
		sendMessage(msg);
		DebugLog.info(this, "YYMedia switchVoiceData:%B", onOff);
	}
	
	public void switchPubTextAndVoiceData(boolean audioenable, boolean pubTextEnable) {
		// Sets both switches in one message under "audioEnable" and "pubTextEnable".
		Message msg = Message.obtain(null, 212, 0, 0);
		
		Bundle data = new Bundle();
		data.putBoolean("audioEnable", audioenable);
		data.putBoolean("pubTextEnable", pubTextEnable);
		msg.setData(data);		
		sendMessage(msg);
		DebugLog.info(this, "YYMedia switch PubText:%B VoiceData:", pubTextEnable, audioenable);
	}
	
	/**
	 * Send public text to channel
	 * @param text
	 */
	public void sendChannelPubText(String text) {
	    // The three pub-text senders use what codes 209, 216 and 214; only the 216 variant adds a
	    // "nickname".
	    Message msg = Message.obtain(null, 209, 0, 0);		
		
	    Bundle data = new Bundle();
		
		data.putString("message", text);
		msg.setData(data);
	    sendMessage(msg);
	}
	
	public void sendChannelPubText2(String text, String nickname) {
	    Message msg = Message.obtain(null, 216, 0, 0);		
		
	    Bundle data = new Bundle();
		data.putString("message", text);
		data.putString("nickname", nickname);
	    
		msg.setData(data);
	    sendMessage(msg);
	}	
	
	public void sendChannelPubText3(String text) {
	    Message msg = Message.obtain(null, 214, 0, 0);		
		
	    Bundle data = new Bundle();
		
		data.putString("message", text);
		msg.setData(data);
	    sendMessage(msg);
	}	
	
	/**
	 * Reset sub sid
	 * @param subsid
	 */
	public void resetSubSid(int subsid) {
		// The new sub sid is sent under the lowercase key "subsid".
		Message msg = Message.obtain(null, 213, 0, 0);
		
		Bundle data = new Bundle();		
		data.putInt("subsid", subsid);
		msg.setData(data);
		sendMessage(msg);
	}
	
	// MEDIA_PROTO_1ON1_SHAKE_HAND
	// MEDIA_PROTO_1ON1_ACCEPT
	// MEDIA_PROTO_1ON1_REJECT
	// MEDIA_PROTO_1ON1_SHAKE_HAND_RESP
	public void sendMediaProto(int proto, int source) {
		// The source argument travels under the key "seq".
		Message msg = Message.obtain(null, 227, 0, 0);
		
		Bundle data = new Bundle();
		data.putInt("proto", proto);
		data.putInt("seq", source);
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void startSendP2pPing3() {
		// Start and stop of ping3 carry empty Bundles; the what code alone selects the action.
		Message msg = Message.obtain(null, 238, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void stopSendP2pPing3() {
		Message msg = Message.obtain(null, 239, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}

	
	/***
	 * 开始录麦
	 */
	public void startRecorder() {
		// Recorder start and stop carry no parameters beyond the index that sendMessage adds.
		Message msg = Message.obtain(null, 223, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void startCamera() {
		Message msg = Message.obtain(null, 240, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}

	public void switchCamera(int cameraId) {
		// The camera id is sent under "camera".
		Message msg = Message.obtain(null, 244, 0, 0);
		Bundle data = new Bundle();
		data.putInt("camera", cameraId);
		msg.setData(data);
		sendMessage(msg);
	}

	public void setTorch(boolean on) {
		Message msg = Message.obtain(null, 245, 0, 0);
		Bundle data = new Bundle();
		data.putBoolean("on", on);
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void startVideoUpload(int appid1, int appid2, int roomType, String key) {
		// appid1 is sent as "audioAppId", appid2 as "videoAppId" and key as "programId".
		Message msg = Message.obtain(null, 242, 0, 0);
		Bundle data = new Bundle();
		data.putInt("audioAppId", appid1);
		data.putInt("videoAppId", appid2);
		data.putInt("roomType", roomType);
		data.putString("programId", key);
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void stopCamera() {
		Message msg = Message.obtain(null, 241, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}
	
	/***
	 * 停止录麦
	 */
	public void stopRecorder() {
		Message msg = Message.obtain(null, 224, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void stopVideoUpload(int appid1, int appid2) {
		// Uses the same audio and video app id keys as startVideoUpload.
		Message msg = Message.obtain(null, 243, 0, 0);
		Bundle data = new Bundle();
		data.putInt("audioAppId", appid1);
		data.putInt("videoAppId", appid2);
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void switchLoudspeaker(boolean onoff) {
		// The flag is sent under the lowercase key "onoff".
		Message msg = Message.obtain(null, 226, 0, 0);
		Bundle data = new Bundle();
		data.putBoolean("onoff", onoff);
		msg.setData(data);
		sendMessage(msg);
	}

	public void updateVideoGroupId(int id){
		// The id is sent as an int, unlike the long group ids used by the playback methods.
		Message msg = Message.obtain(null, 406, 0, 0);
		Bundle data = new Bundle();
		DebugLog.info(this, "videoGroupId %d", id);
		data.putInt("videoGroupId", id);
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void start1on1Player() {
		// The 1on1 player start and stop carry empty Bundles.
		Message msg = Message.obtain(null, 248, 0, 0);
		
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}
	
	public void stop1on1Player() {
		Message msg = Message.obtain(null, 249, 0, 0);
		Bundle data = new Bundle();
		msg.setData(data);
		sendMessage(msg);
	}

    
    public void startRecordVideo(long userGroupId, long streamId, String key) {
    	// key is sent as "programId"; stopRecordVideo sends the same group and stream keys without
    	// it.
    	Message msg = Message.obtain(null, 600, 0, 0);
		
		Bundle data = new Bundle();
		
		data.putLong("userGroupId", userGroupId);
		data.putLong("streamId", streamId);
		data.putString("programId", key);
		msg.setData(data);
		sendMessage(msg);
    }	

    public void stopRecordVideo(long userGroupId,long streamId) {
    	Message msg = Message.obtain(null, 601, 0, 0);
		
		Bundle data = new Bundle();
		
		data.putLong("userGroupId", userGroupId);
		data.putLong("streamId", streamId);
		msg.setData(data);
		sendMessage(msg);
    }	

	/***
	 * Make sure unbind with service
	 */
	public void release() {
		DebugLog.info(this, "Do unbindService()");
		// The unbind is skipped if no binding is held, so calling release twice only logs.
		doUnBindService();
	}
	
	/**
	 * Combines the two averages only when both are in the range 1 to 5000. For example, rttMS 300
	 * over 3 samples gives 100 and rttRS 120 over 2 samples gives 60, so the result is 160; if
	 * either average is -1, the result is -1.
	 */
	public int getRTT() {
    	int remote = getRTTRS();
    	if (remote <=0 || remote > 5000)
    		remote = -1;
    	
    	int local = getRTTMS();
    	if (local <= 0 || local > 5000)
    		local = -1;
    	
    	if (remote > 0 && local > 0)
    		return local + remote;
    	else
    		return -1;
    	
	}
		
	public int getRTTMS() {
		if (mStatisCountRttMS > 0 ) {
			// Integer division truncates, and an average of zero or more than 5000 is reported as
			// -1.
			int retVal = rttMS / mStatisCountRttMS;
			if (retVal <= 0 || retVal > 5000)
				return -1;
			return retVal;
		}
		else
			return -1;
		
	}
  
	public int getRTTRS() {
		if (mStatisCountRttRS > 0 ) {
			// Uses the same averaging and range rule as getRTTMS, applied to the remote samples.
			int retVal = rttRS / mStatisCountRttRS;
			if (retVal <= 0 || retVal > 5000)
				return -1;
			return retVal;
		}
		else
			return -1;

	}
    
	public int getMissingRate() {
		// Clamps to the range 0 to 100, so the -1 set when there are no normal packages is passed
		// through as -1.
		if (missingRate < 0 || missingRate > 100)
			return -1;
		return missingRate;
	}
    
	public String getIPList() {
		return iplist;
	}
    
	/**
	 * Sum of the latest normal and missing counts, not a running total.
	 */
	public int getTotalPackageCount() {
		return normalPackage + missingPackage;
	}
    
	public int getMissingPackageCount() {
		return missingPackage;
	}
    
	public int getBytesRead() {
		// Read-and-clear: a second call before the next statistics report returns 0.
		int breadBK = bytesRead;
		bytesRead = 0;
		return breadBK;
	}
    
	public int getBytesWrite() {
		// Read-and-clear, like getBytesRead.
		int bwriteBK = bytesWrite;
		bytesWrite = 0;
		return bwriteBK;
	}
	
	public int getBytesRead1on1() {
		// Not cleared here; only connect resets this total.
		return bytesRead1on1;
	}
    
	public int getBytesWrite1on1() {
		return bytesWrite1on1;
	}
	
	public int getListenTime() {
		return mListenTime;
	}
	
	public int getSpeakTime() {
		return mSpeakTime;
	}
	
	public void setProtoProcessor(ProtoTransmitor protoTransmitor) {
		mProtoTransmitor = protoTransmitor;
	}
	
	public void setMediaReadyListener(OnMediaConnectionStatusListener onMediaConnectionStatusListener){
		mOnMediaConnectionStatusListener = onMediaConnectionStatusListener;
	}
	
	public void setOnPubTextListener(OnPubTextListener onPubTextListener) {
		mOnPubTextListener = onPubTextListener;
	}
	
    public void setOnVideoStreamNotifyListener(OnVideoStreamNotifyListener onVideoStreamNotifyListener) {
    	mOnVideoStreamNotifyListener = onVideoStreamNotifyListener;
    }
    
    public void setOnSpeakerChangeListener(OnSpeakerChangeListener onSpeakerChangeListener) {
    	mOnSpeakerChangeListener = onSpeakerChangeListener;
    }
	
	public void setOnRecordLocalFileListener(IImListener listener){
		mOnImFileListener = listener;
	}
	
	public void setOnVideoFunctionCallFinishedListener(OnVideoFunctionCallFinishedListener listener) {
		mOnVideoFunctionCallFinishedListener = listener;
	}
	
    public void setOnVideoUploadConnectListener(OnVideoUploadConnectListener listener) {
    	mOnVideoUploadConnectListener = listener;
    }
	
    public void setOnMediaErrorListener( IMediaErrorListener listener ) {
    	mMediaErrorListener = listener;
    }
	
	/**
	 * Registers this instance with the service as soon as the binder arrives.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
        	DebugLog.info(this, "YYMedia Connected with Service " + System.currentTimeMillis());          
            mService = new Messenger(service);
            
            // arg1 carries the hashCode of this ServiceConnection object, and replyTo is the event
            // Messenger the service uses to post events back.
            Message msg = Message.obtain(null, 1, this.hashCode(), 0);
            msg.replyTo = mMessenger;
            Bundle data = new Bundle();
            data.putInt("workingMode", mWorkingMode);
            msg.setData(data);
                      
            // Goes through sendMessage, so the registration also carries mIndex; mService is
            // assigned first, so the message is not dropped.
            sendMessage(msg);
            // mIsBound is set as soon as bindService succeeds, and doUnBindService checks it
            // before unbinding.
            mIsBound = true;            
        }
        @Override
        public void onServiceDisconnected(ComponentName className) {
        	DebugLog.info(this, "YYMedia disconnect with service");      
        	// After this, requests are discarded until the service connects again.
        	mService = null;
        }
	};
    
	private void doBindService() {
		DebugLog.info(this, "YYMedia start connect with service");
		Intent serviceIntent = new Intent(mContext, YYMediaService.class); 
		// BIND_AUTO_CREATE starts the service if it is not already running.
		mIsBound = mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
		DebugLog.info(this, "bound to service");
	}
    
	private void doUnBindService() {  
		DebugLog.info(this, "YYMedia start unbind with service");      
		if (mIsBound) {
			Message msg = Message.obtain(null, 2);      
			msg.replyTo = mService;      
            Bundle data = new Bundle();
            msg.setData(data);
              
            // Sent before unbinding, while mService still refers to the service.
            sendMessage(msg);    
			mContext.unbindService(mConnection);
			Intent serviceIntent = new Intent(mContext, YYMediaService.class);
			// The service is also stopped explicitly, in addition to unbinding.
			mContext.stopService(serviceIntent);
	        mIsBound = false;   
			DebugLog.info(this, "YYMedia Unbind with service");
	    }   
	}

	final void sendSpeakerList() {
		// The list is copied into a new array so the listener never holds speakerList itself.
		int[] uidList = new int[speakerList.size()];
		
		for (int i = 0; i < speakerList.size(); i++)
			uidList[i] = speakerList.get(i);

		if (mOnSpeakerChangeListener != null)
			mOnSpeakerChangeListener.onSpeakerChange(uidList);
	}
	
	 final void putChannelMediaStatItem(int sid, int rtt, int lac, int acc) {
			
		// A new item is started when the list is empty or the reporting sid differs from the last
		// item's. Reports that alternate sids 5, 6, 5 produce three items, not two.
		if (resultList.size() == 0 || resultList.get(resultList.size() - 1).sid != sid) {
			MediaChannelStatisticsItem item = new MediaChannelStatisticsItem();
			item.sid = sid;
			resultList.add(item);
			DebugLog.info(this, "Add new static item for sid " + sid);
		}
		
		// Only the newest item is updated; earlier items keep their last values.
		int idx = resultList.size() - 1;
		
		resultList.get(idx).rtt = rtt;
		resultList.get(idx).lac = lac;
		resultList.get(idx).acc = acc;
		resultList.get(idx).timeStamp = System.currentTimeMillis();
		
		// Logs every stored item after each report.
		for (int i = 0; i < resultList.size(); i++) {
			MediaChannelStatisticsItem itemTmp = resultList.get(i);
			DebugLog.info(this, "Static item " + (i + 1) + " timStamp " + itemTmp.timeStamp + " sid " + itemTmp.sid
					+ " rtt " + itemTmp.rtt + " lac " + itemTmp.lac + " acc " + itemTmp.acc);
		}
	}
		    
	public ArrayList<MediaChannelStatisticsItem> getChannelMediaStatResult() {
			// ArrayList.clone is a shallow copy, so the caller receives the same item objects
			// while this instance starts a fresh, empty list.
			ArrayList <MediaChannelStatisticsItem>ret = (ArrayList <MediaChannelStatisticsItem>)resultList.clone();
			resultList.clear();
			return ret;
	}

	/**
	 * -1 until the first MEDIA_RTT event; connect does not reset it.
	 */
	int mChannelRtt = -1;
	public int getChanelRtt() {
		return mChannelRtt;
	}
}
