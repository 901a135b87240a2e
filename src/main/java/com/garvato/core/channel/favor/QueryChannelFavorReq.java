/*
 * Requests one page of a user's favorite channels, built by
 * ChannelFavorCoreImpl.reqQueryChannelFavor. marshal writes uid, offset and size as Uint32, then
 * the extendInfo string map. unmarshal does nothing. The min type is CMD_QUERY.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询频道收藏信息列表
 */
public class QueryChannelFavorReq implements EntProtocol {
	public static final Uint32 serviceId = ChannelFavorService.SERVICE_ID;
	public static final Uint32 CMD_QUERY = ChannelFavorCmd.CMD_QUERY;
	public Uint32 uid = new Uint32(0);
	/**
	 * Counts items, not pages: ChannelFavorCoreImpl sets it to (pageIndex - 1) * pageSize.
	 */
	public Uint32 offset = new Uint32(0);
	public Uint32 size = new Uint32(0);
	public Map<String, String> extendInfo = new HashMap<String, String>();

	@Override
	public final void marshal(ProtoBuffer protoBuffer) {
		Marshaller utf15 = new Marshaller();
		utf15.pushUint32(uid);
		utf15.pushUint32(offset);
		utf15.pushUint32(size);
		ProtoListUtils.marshalStringMap(utf15, extendInfo);
		protoBuffer.setBytes(utf15.toBytes());
	}

	@Override
	public final void unmarshal(ProtoBuffer protoBuffer) {
	}

	@Override
	public final Uint32 getMaxType() {
		return serviceId;
	}

	@Override
	public final Uint32 getMinType() {
		return CMD_QUERY;
	}
}
