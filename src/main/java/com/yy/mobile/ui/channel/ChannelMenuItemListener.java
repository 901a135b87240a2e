/*
 * Handles taps on the channel popup menu by item index: 0 toggles favorite, 1 toggles mute, 2
 * shares, 3 shows the report dialog and 4 opens the sub-channel list. Each branch works on the
 * owning ChannelVideoFragment's fields and cores, and some report statistics events. The popup is
 * dismissed at the end unless a network check fails first.
 */
package com.yy.mobile.ui.channel;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.OptionSelectedListener;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

/**
 * 频道菜单点击监听器
 * 
 */
final class ChannelMenuItemListener implements OptionSelectedListener {

    final ChannelVideoFragment fragment;

    ChannelMenuItemListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOptionSelected(PopupWindow optionWindow, int itemIndex) {
        // An index outside 0 to 4 matches no case and only dismisses the window.
        switch (itemIndex) {
        case 0:
            IAuthCore curAuthCore1 = CoreManager.getCore(IAuthCore.class);
            CoreManager.getCore(HiidoStatisticApi.class).reportEventWithLabel(curAuthCore1.getUserId(), "ChannelMenu", "Love");
            // With no network, checkNetToast returns false and the return skips dismiss, so the
            // menu stays open. The "Love" event has already been reported before this check.
            if (fragment.checkNetToast()) {
                if (fragment.isLogined()) {
                    // Sends the opposite of the current favorite state, so a favorited channel is
                    // unfavorited.
                    if (fragment.isFavorChannel) {
                        fragment.channelCore.favorChannel(false);
                    } else {
                        fragment.channelCore.favorChannel(true);
                    }
                } else {
                    fragment.showLoginDialog();
                }
            } else {
                return;
            }
            break;
        case 1:
            // When the music stream is at zero, this branch unmutes. It restores the volume saved
            // at the last mute, or half the maximum if none was saved (0). For example, a maximum
            // of 15 gives 15 / 2 = 7 by integer division.
            if (null != fragment.mAudioManager && fragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                fragment.mCurrentVolume = PreferenceHelper.getInstance().getInt("channel_video_current_volume", 0);

                if (fragment.mCurrentVolume <= 0) {
                    fragment.mCurrentVolume = fragment.mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
                }
                Logger2.info("xiaoming ", "mCurrentVolume = " + fragment.mCurrentVolume);
                fragment.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.mCurrentVolume, 0);
            } else if (null != fragment.mAudioManager && fragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                fragment.mCurrentVolume = fragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                PreferenceHelper.getInstance().putInt("channel_video_current_volume", fragment.mCurrentVolume);
                Logger2.info("xiaoming ", "mCurrentVolume = " + fragment.mCurrentVolume);
                fragment.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                Toast.makeText(fragment.mContext, fragment.getActivity().getString(R.string.str_channel_turn_off_volume), Toast.LENGTH_SHORT)
                        .show();
                IAuthCore curAuthCore2 = CoreManager.getCore(IAuthCore.class);
                CoreManager.getCore(HiidoStatisticApi.class).reportEventWithLabel(curAuthCore2.getUserId(), "ChannelMenu", "Mute");
            }
            break;
        case 2:
            // isShare is set before share() is called.
            fragment.isShare = true;
            fragment.share();
            break;
        case 3:
            fragment.toggleVideoInfoView();
            fragment.showReportDialog();
            break;
        case 4:
            // As in case 0, a failed network check returns before dismissing.
            if (fragment.checkNetToast()) {
                Intent intent = new Intent(fragment.mContext, SubChannelListActivity.class);
                fragment.mContext.startActivity(intent);
                IAuthCore curAuthCore3 = CoreManager.getCore(IAuthCore.class);
                CoreManager.getCore(HiidoStatisticApi.class).reportEvent(curAuthCore3.getUserId(), "ChannelMoreSubClick");
            } else {
                return;
            }
            break;
        }
        // Reached by every case except the two early returns.
        optionWindow.dismiss();
    }
}
