/*
 * Handles the buttons of the video/audio mode confirm dialog by updating the owning
 * ChannelVideoFragment. The positive button resumes video, shows the pause button and hides the
 * microphone picture. The negative button leaves playback untouched but shows the watch button and
 * the microphone picture.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.yy.mobile.util.prefs.PreferenceHelper;

/**
 * 
 * 视频/音频模式切换确认对话框按键监听器
 * 
 */
final class AudioModeSwitchListener implements ConfirmCallback {

    final ChannelVideoFragment fragment;

    AudioModeSwitchListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.mediaCore.resumeVideo();
        fragment.btnStop.setBackgroundResource(R.drawable.purchase_pausebtn);
        fragment.layoutMicPic.setVisibility(View.GONE);
        // The audio-mode flag is written only on a traffic network: false here and true on the
        // negative button.
        if (fragment.isTrafficNetwork())
            PreferenceHelper.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", false);
    }

    @Override
    public final void onNegative() {
        fragment.btnStop.setBackgroundResource(R.drawable.purchase_watchbtn);
        fragment.layoutMicPic.setVisibility(View.VISIBLE);
        if (fragment.isTrafficNetwork())
            PreferenceHelper.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", true);
    }
}
