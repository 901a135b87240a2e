package com.garvato.core.channel.micinfo;

import com.garvato.core.channel.audience.AudienceInfo;

/**
 * An audience entry that stands in the mic queue; the audience list shows its queue position.
 */
public class AudienceMicInfo extends AudienceInfo {
    /**
     * Plain data fields; nothing in this class checks or fills them.
     */
    public String code;
    public int type;
    public int flag;
}
