/*
 * Incoming page of online users. unmarshal reads result, topCid, subCid, offset, size and endFlag
 * as Uint32 values in that order, then a list of user maps keyed by AudienceFieldKeys ids, then
 * extendInfo. marshal writes nothing. AudienceCoreImpl matches this class by serviceId and
 * commandId and forwards its channel ids, users and end flag.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetOnlineUserListRsp implements EntProtocol {

	@Override
	public final void marshal(ProtoBuffer protobuffer) {
	}

	@Override
	public final void unmarshal(ProtoBuffer protobuffer) {
		// Each pop consumes the next value, so this order must match the server's layout exactly;
		// swapping two pops would mix up fields silently since all are Uint32.
		ProtoReader utf15 = new ProtoReader(protobuffer.getBytes());
		result = utf15.popUint32();
		topCid = utf15.popUint32();
		subCid = utf15.popUint32();
		offset = utf15.popUint32();
		size = utf15.popUint32();
		endFlag = utf15.popUint32();
		// The user maps are read into the userList instance created with the field, which starts
		// as an empty ArrayList.
		ProtoMapReader.readMapList(utf15, userList);
		ProtoMapReader.unmarshalStringMap(utf15, extendInfo);
	}

	public static final Uint32 serviceId = AudienceServiceId.SERVICE_ID;
	public static final Uint32 commandId = AudienceCommandIds.CMD_RSP;

	/**
	 * AudienceCoreImpl treats only FLAG_END as the last page.
	 */
	public static final Uint32 FLAG_END = new Uint32(1);
	public static final Uint32 FLAG_NOT_END = new Uint32(2);

	/**
	 * Read from the wire, but AudienceCoreImpl does not look at it before notifying clients.
	 */
	public Uint32 result = new Uint32(0);
	public Uint32 topCid = new Uint32(0);
	public Uint32 subCid = new Uint32(0);
	public Uint32 offset = new Uint32(0);
	public Uint32 size = new Uint32(0);
	public Uint32 endFlag = new Uint32(0);
	public List<Map<Uint32, String>> userList = new ArrayList<Map<Uint32, String>>();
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
		return "GetOnlineUserListRsp{" +
				"result=" + result +
				", topCid=" + topCid +
				", subCid=" + subCid +
				", offset=" + offset +
				", size=" + size +
				", endFlag=" + endFlag +
				", userList=" + userList +
				", extendInfo=" + extendInfo +
				'}';
	}
}
