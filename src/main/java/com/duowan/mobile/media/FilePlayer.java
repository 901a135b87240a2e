/*
 * Plays an audio file through native MediaJob calls and reports status and progress through the
 * inherited setAndSendStatus and mProgressUpdateHandler. startPlayback creates a native context,
 * reads the total duration, plays from offset 0 for that duration and reports status 1.
 * stopPlayback stops and releases that context and reports status 2, but only while mRunning is
 * set. The static postAudioPlayerEvent takes the player as an Object and forwards progress events
 * (what 1) and finished events (what 3, status 3). Start and stop are both synchronized on the
 * player.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class FilePlayer extends IPlayer {
   
   /**
    * Native context returned by MediaJobAudioPlayerCreate; used from startPlayback until
    * stopPlayback releases it.
    */
   private long nativeCtxPointer;

   private static void postAudioPlayerEvent(Object invoker, int what, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6){
      FilePlayer p = (FilePlayer) invoker;
      if (p != null) {
         p.onAudioPlayerEvent(what, arg1, arg2, arg3, arg4, arg5, arg6);
      }
   }
   
   /**
    * filePtr is kept as idx, the id handed to progress callbacks; the player starts not running,
    * with status 0.
    */
   public FilePlayer(long filePtr) {
      DebugLog.debug(this, "FilePlayer " + filePtr);
      idx = filePtr;
      mRunning = new AtomicBoolean(false);
      setAndSendStatus(0, -100);
   }
   
   private native long MediaJobAudioPlayerCreate(Object thiz, byte[] filename, int loop);
   private native int MediaJobAudioPlayerGetTotalDuration(long mJobCtx);
   private native int MediaJobAudioPlayerResume(long mJobCtx);
   private native int MediaJobAudioPlayerPause(long mJobCtx);
   private native int MediaJobAudioPlayerStop(long mJobCtx);
   private native int MediaJobAudioPlayerRelease(long mJobCtx);
   private native int MediaJobAudioPlayerPlay(int offset, int duration, long mJobCtx);
   private native int MediaJobAudioPlayerSeek(int duration, long mJobCtx);
   private native int MediaJobAudioPlayerReadUserData(long mJobCtx);
   private native int MediaJobAudioPlayerSetAvailableFileLength(int len, long mJobCtx);
   
   private void onAudioPlayerEvent(int what, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
      DebugLog.debug(this, "OnAudioPlayerEvent %d %d %d %d %d %d %d", what, arg1, arg2, arg3, arg4, arg5, arg6);
      if (what == 1) {
         if (null != mProgressUpdateHandler) {
            // Percent of arg1 over arg3: arg1 1500 and arg3 6000 give 25. arg1 itself is also
            // passed on.
            int percent = (int) ( (float) arg1/arg3 * 100.0f);
            mProgressUpdateHandler.onProgressUpdate(idx, percent, arg1);
         }
      } else if (what == 3) {
         DebugLog.debug(this, "Status::Playback finished");
         setAndSendStatus(3, -100);
      }
   }
   
   public synchronized boolean startPlayback(String filename) {
      // Start and stop hold this player's lock, so a stopPlayback waits until create has finished.
      mRunning.set(true);
      // The filename reaches native code as bytes in the platform default charset.
      nativeCtxPointer = MediaJobAudioPlayerCreate(this, filename.getBytes(), 0);
      int duration = MediaJobAudioPlayerGetTotalDuration(nativeCtxPointer);
      DebugLog.debug(this, "Duration %d", duration);
      // Plays the whole file, from offset 0 for the total duration; startPlayback returns true
      // whatever the native calls return.
      MediaJobAudioPlayerPlay(0, duration, nativeCtxPointer);
      setAndSendStatus(1, -100);
      return true;
   }
   
   @Override
   public synchronized void stopPlayback() {
      // This guard makes a second stop, or a stop with no start, do nothing.
      if (mRunning.get()) {
         DebugLog.debug(this, "StopPlayback");
         MediaJobAudioPlayerStop(nativeCtxPointer);
         MediaJobAudioPlayerRelease(nativeCtxPointer);
         mRunning.set(false);
         setAndSendStatus(2, -100);
      }
   }
   
}
