/*
 * In mode 303, initialises the SDK recorder, starts session audio recording, then starts the
 * recorder with false and MIC_EVENT; other modes do nothing.
 */
package com.duowan.mobile.media;

class StartRecorder implements Runnable {
    final ConnectionManager manager;

    StartRecorder(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderInit();
                manager.mYYMediaService.getMediaSDKInstance().jobSessionStartAudioRec();
                int result = manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStart(false,
                        ConnectionManager.MIC_EVENT);
                // The return value of jobAvRecorderStart is passed to the fatal handler, if one is
                // set, with MIC_EVENT as the module id.
                if (manager.mFatalHandler != null) {
                    manager.mFatalHandler.onFatal(manager.mIndex, ConnectionManager.MIC_EVENT,
                            result);
                }
                break;
        }
    }
}
