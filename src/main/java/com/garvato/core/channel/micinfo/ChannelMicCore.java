/*
 * Declares a core component that queries mic info for a top and sub channel with a count, hands
 * back the current entry, and clears it.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.CoreComponent;

public interface ChannelMicCore extends CoreComponent {
    public void queryTopMicInfo(long topSid, long subSid, int count);

    public MicInfo getCurrentTopMicInfo();

    public void clear();
}
