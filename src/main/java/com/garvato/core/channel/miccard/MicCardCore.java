package com.garvato.core.channel.miccard;

import com.garvato.core.CoreComponent;

/**
 * 麦上名片功能
 */
public interface MicCardCore extends CoreComponent{

    /**
     * 向后台请求麦上名片的url
     *
     * @param topSid topSid
     * @param subSid subSid
     * @param uid    uid
     */
    void reqQueryMicCard(long topSid, long subSid, long uid);

    /**
     * 获取麦上名片的url
     */
    String getMicCardUrl();


    /**
     * 清除数据
     */
    void clear();

}
