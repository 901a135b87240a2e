package com.garvato.core.channel.audience;

import com.garvato.core.CoreComponent;

/**
 * Core component for requesting the channel audience list. Results arrive through IAudienceClient.
 */
public interface IAudienceCore extends CoreComponent {

    /**
     * 获取观众列表：请求
     * @param topSid 顶级频道sid
     * @param subSid 子频道sid
     * @param pageNo 页号
     * @param pageSize 每页大小
     */
    void getAudienceList(long topSid, long subSid, int pageNo, int pageSize);

}
