/*
 * Listener that a FileRecorder reports errors, record state events and volume levels to.
 */
package com.duowan.mobile.media;

public interface FileRecorder$IRecordLocalFileListener {
   void onError( int nError);
   void onRecordEvent(int state, int extra, int number, String filePath);
   void onVolumeUpdate(int volume);
}
