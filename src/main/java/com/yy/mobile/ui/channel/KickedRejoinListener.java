/*
 * Dialog shown after being kicked from a channel. The positive button finishes the activity and
 * the negative button rejoins using the stored kick info.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.yy.mobile.util.log.Logger2;
import com.bratevik.protocol.UserDataRes;

/**
 * 被踢后，重新加入频道对话框监听器
 * 
 */
final class KickedRejoinListener implements ConfirmCallback {
    final ChannelFragment fragment;
    final UserDataRes kickInfo;

    KickedRejoinListener(ChannelFragment fragment, UserDataRes kickInfo) {
        this.fragment = fragment;
        this.kickInfo = kickInfo;
    }

    @Override
    public final void onPositive() {
        fragment.getActivity().finish();
    }

    @Override
    public final void onNegative() {
        Logger2.info("hjinw", "sid = " + fragment.sid + "; subsid = " + fragment.subSid + "; et.sid = " + kickInfo.uid);
        // A sid of 0 means no channel is known yet, so the kick info's uid is used as the sid and
        // subSid is reset to 0.
        if (fragment.sid == 0) {
            fragment.sid = kickInfo.uid;
            fragment.subSid = 0;
        }
        fragment.channelCore.joinChannelByKickMulti(fragment.sid, fragment.subSid, kickInfo);
    }
}
