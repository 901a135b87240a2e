/*
 * Response message for the favorite-list query, identified by the favor service id and the
 * query-response command id. Only decoding is implemented; marshal writes nothing. unmarshal reads
 * the result code, data version and timestamp as uint32 values, then a list of ChannelFavorItem
 * and a string map, in that fixed order, so the layout must match the sender's.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorListProto implements EntProtocol {

	//类属性定义
	public static final Uint32 serviceId = ChannelFavorService.SERVICE_ID;
	public static final Uint32 commandId = ChannelFavorCmd.CMD_QUERY_RSP;
	
	public Uint32 resultCode = new Uint32(0);
	public Uint32 dataVersion = new Uint32(0);
	public Uint32 timeStamp = new Uint32(0);
	public List<ChannelFavorItem> favorList = new ArrayList<ChannelFavorItem>();
	public Map<String, String> extras = new HashMap<String, String>();

	//接口模块的实现
	@Override
	public final Uint32 getMaxType() {
		return serviceId;
	}

	@Override
	public final Uint32 getMinType() {
		return commandId;
	}

	@Override
	public final void marshal(ProtoBuffer buffer) {
        //暂时不用
	}

	@Override
	public final void unmarshal(ProtoBuffer buffer) {
		ProtoReader reader = new ProtoReader(buffer.getBytes());

		resultCode = reader.readUint32();
		dataVersion = reader.readUint32();
		timeStamp = reader.readUint32();
		// The list and the map are filled in place, so they must be non-null before unmarshal
		// runs; the field initialisers guarantee that.
		ProtoMapReader.readMarshallableList(reader, favorList, ChannelFavorItem.class);
		ProtoMapReader.readStringMap(reader, extras);
	}

}
