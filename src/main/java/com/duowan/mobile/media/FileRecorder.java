/*
 * Records voice to a file through native MediaJob calls, allowing one recording at a time across
 * all instances through the static sStart flag. startRecordToFile claims sStart and runs
 * doStartRecord on a pool thread through StartRecordRunnable. stopRecordToFile claims sStop and
 * runs doStopRecord through StopRecordRunnable. doStopRecord hands the file and duration to
 * MediaFileUtil.writeLength and names the result by its MD5. The static post methods take the
 * recorder as an Object: stop events store reason and duration, and volume events are posted to
 * the main thread. Both flags are cleared only after the stop callback.
 */
package com.duowan.mobile.media;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.media.utils.Md5;
import com.duowan.mobile.media.utils.ThreadPool;
import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileRecorder {
   public static final String VOICE_EXT = ".aud";
   public static final int RECORDER_STOPPED = 0;
   public static final int RECORDER_STARTED = 1;
   public static final int RECORDER_FULL = 2;

   private final static int MAX_DURATION = 60 * 1000; // max duration is 60s

   private String mFilename; // voice temp file;
   private int mRecDuration = 0;
   /**
    * Filled by setStop from the stop event; mRecDuration then decides in doStopRecord whether a
    * result file is named.
    */
   private int mStopReason = 0;
   private long mCtx = 0;

   /**
    * Holds the priority argument of startRecordToFile and is passed back as the uid in every
    * record event.
    */
   int mUid = 0;

   FileRecorder$IRecordLocalFileListener mCb = null;
   
   static final Handler sMainHandler = new Handler(Looper.getMainLooper());
   /**
    * Static, so at most one recording runs across all FileRecorder instances;
    * RecordStoppedRunnable clears it together with sStop.
    */
   static final AtomicBoolean sStart = new AtomicBoolean();
   static final AtomicBoolean sStop = new AtomicBoolean();

   private static void postAudioRecorderProcessEvent(Object recorder, int what, float value){
      FileRecorder r = (FileRecorder) recorder;
      if (r != null) {
         r.updateVolume(value);
      }
   }

   private static void postAudioRecorderStopEvent(Object recorder, int reason, int duration){
      FileRecorder r = (FileRecorder) recorder;
      if (r != null) {
         r.setStop(reason, duration);
      }
   }

   private native long MediaJobAudioRecorderCreate(Object roidObj, byte[] filename, int max_duration, int uid);

   private native int MediaJobAudioRecorderStart(long mRecorderObj);

   private native int MediaJobAudioRecorderStop(long mRecorderObj);

   private native int MediaJobAudioRecorderGetRecordDuration(long mRecorderObj);

   private native int MediaJobAudioRecorderRelease(long mRecorderObj);
   
   private void setStop(int errorCode, int duration) {
      DebugLog.debug(this, "SetStop errCode %d duration %d",errorCode, duration);
      mStopReason = errorCode;
      mRecDuration = duration;
      if (mCb != null) {
         // Reports RECORDER_FULL on whatever thread delivers the stop event, unlike the start and
         // stop events, which go through sMainHandler.
         mCb.onRecordEvent(RECORDER_FULL, mUid, -1, "");
      }
   }

   private void updateVolume(float value) {
      DebugLog.debug(this, "Update volume " + value);
      if (mCb != null) {
            // Volume updates are dropped when there is no listener.
            sMainHandler.post(new VolumeUpdateRunnable(this, value));
      }
   }
   
   public static boolean isRecordStarted() {
      return FileRecorder.sStart.get();
   }

   public void startRecordToFile(int priority, final String filename, FileRecorder$IRecordLocalFileListener cb) {
      // A start while one is active, or before the previous stop's callback has run, is silently
      // ignored.
      if (FileRecorder.sStart.compareAndSet(false, true)) {
         DebugLog.debug(this, "Start Record To File " + filename);
         mCb = cb;
         mUid = priority;
         mFilename = filename;
         // Native create and start run off the calling thread.
         ThreadPool.asyncRun(new StartRecordRunnable(this, priority, filename, cb));
      }
   }

   final void doStartRecord(int priority, String filename, FileRecorder$IRecordLocalFileListener cb) {
      mCtx = MediaJobAudioRecorderCreate(this, filename.getBytes(), MAX_DURATION, priority);
      int ret = MediaJobAudioRecorderStart(mCtx);
      // A -960 result from the native start is reported as error 401, and no started event
      // follows; sStart stays set until a stop completes.
      if(ret == -960) {
         if (mCb != null) mCb.onError(401);
      } else if (cb != null){
         // The started event, state 1, is delivered on the main thread.
         sMainHandler.post(new RecordStartedRunnable(this, cb, priority));
      }
   }
   
   public void stopRecordToFile(final String path) {
      // Ignored unless a recording was started; sStop blocks duplicate stop requests until
      // RecordStoppedRunnable clears both flags.
      if (FileRecorder.sStart.get() && FileRecorder.sStop.compareAndSet(false, true)) {
         ThreadPool.asyncRun(new StopRecordRunnable(this, path));
      }
   }

   final String doStopRecord(String path) {
      String resultFile = "";
      DebugLog.debug(this, "Stop Recorder To File %s", path);
      MediaJobAudioRecorderStop(mCtx);
      MediaJobAudioRecorderRelease(mCtx);
      MediaFileUtil.writeLength(mFilename, mRecDuration);
      // A duration of 1200 or less, or an empty MD5, leaves the result path empty, so the listener
      // gets an empty name.
      if (mRecDuration > 1200) {
         DebugLog.debug(this, "current temp voice filename = %s", mFilename);
         String md5 = Md5.fileMd5(mFilename);
         if (md5 != null && md5.length() != 0) {
             // getVoicePath joins without adding a separator, so path must end with one: root/ and
             // md5 abc give root/abc.aud.
             resultFile = getVoicePath(path, md5 + FileRecorder.VOICE_EXT);
         }
      }
      return resultFile;
   }

   public static String getVoicePath(String pathRoot, String srcFile) {
      String fileName = srcFile != null ? srcFile : "";
      // Keeps only the part after the last separator; a null name becomes empty, so the result is
      // pathRoot alone.
      int iPos = fileName.lastIndexOf(File.separatorChar);
      if (iPos != -1) {
         fileName = fileName.substring(iPos + 1);
      }
      return pathRoot + fileName;
   }
}
