/*
 * Outgoing request for one page of a channel's online users, built by
 * AudienceCoreImpl.getAudienceList. marshal writes topCid, subCid, offset and size as Uint32
 * values, then the extendInfo string map. unmarshal leaves every field unchanged.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class GetOnlineUserListReq implements EntProtocol {

	@Override
	public final void marshal(ProtoBuffer protobuffer) {
		// The push order is the wire layout, so reordering these calls changes the message the
		// server gets.
		Marshaller utf15 = new Marshaller();
		utf15.pushUint32(topCid);
		utf15.pushUint32(subCid);
		utf15.pushUint32(offset);
		utf15.pushUint32(size);
		ProtoListUtils.marshalStringMap(utf15, extendInfo);
		protobuffer.setBytes(utf15.toBytes());
	}

	@Override
	public final void unmarshal(ProtoBuffer protobuffer) {
	}

	public static final Uint32 serviceId = AudienceServiceId.SERVICE_ID;
	public static final Uint32 commandId = AudienceCommandIds.CMD_REQ;

	public Uint32 topCid = new Uint32(0);
	public Uint32 subCid = new Uint32(0);
	public Uint32 offset = new Uint32(0);
	public Uint32 size = new Uint32(0);
	/**
	 * Starts empty and the shown callers never fill it, so an empty map goes on the wire.
	 */
	public Map<String, String> extendInfo = new HashMap<String, String>();

	@Override
	public final Uint32 getMaxType() {
		return serviceId;
	}

	@Override
	public final Uint32 getMinType() {
		return commandId;
	}

	@Override
	public String toString() {
		return "GetOnlineUserListReq{" +
				"topCid=" + topCid +
				", subCid=" + subCid +
				", offset=" + offset +
				", size=" + size +
				", extendInfo=" + extendInfo +
				'}';
	}
}
