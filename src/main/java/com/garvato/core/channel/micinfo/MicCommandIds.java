/*
 * Command ids of the mic service; each one is returned by getMinType of one message class and
 * compared in ChannelMicCoreImpl.onReceive to choose the handler.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class MicCommandIds {
    /**
     * QueryTopMicInfoReq sends 250 and QueryMicQueueRsp carries 251; 252 tags queue broadcasts.
     */
    public static final Uint32 QUERY_TOP_MIC_INFO_CMD = new Uint32(250);
    public static final Uint32 QUERY_TOP_MIC_INFO_RSP_CMD = new Uint32(251);
    public static final Uint32 MIC_QUEUE_CHANGED_CMD = new Uint32(252);

    public static final Uint32 QUERY_MIC_LIST_INFO_CMD = new Uint32(302);
    public static final Uint32 QUERY_AUDIENCE_INFO_RSP_CMD = new Uint32(303);


}
