/*
 * In mode 303, starts SDK video input with the audio and video app ids, room type and program id,
 * then starts the recorder with false and MIC_EVENT, the same call StartRecorder makes. Other
 * modes do nothing.
 */
package com.duowan.mobile.media;

class StartVideoUpload implements Runnable {
    final ConnectionManager manager;
    final int audioAppId;
    /**
     * Filled from the videoGid argument of ConnectionManager.startVideoUpload; programId is filled
     * from its strache argument.
     */
    final int videoAppId;
    final int roomType;
    final String programId;

    StartVideoUpload(ConnectionManager manager, int audioAppId, int videoAppId, int roomType,
            String programId) {
        this.manager = manager;
        this.audioAppId = audioAppId;
        this.videoAppId = videoAppId;
        this.roomType = roomType;
        this.programId = programId;
    }

    @Override
    public void run() {
        switch (manager.mWorkingMode) {
            case 303:
                manager.mYYMediaService.getMediaSDKInstance().jobSessionStartVideoInput(
                        audioAppId, videoAppId, roomType, programId);
                manager.mYYMediaService.getMediaSDKInstance().jobAvRecorderStart(false,
                        ConnectionManager.MIC_EVENT);
                break;
        }
    }
}
