/*
 * One favorite entry inside a favor query reply. unmarshall pops topCid then subCid as Uint32, and
 * marshall writes nothing. ChannelFavorCoreImpl copies both ids into an AccessEntry.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

public class ChannelFavorItem implements Marshallable2 {

	public Uint32 topCid = new Uint32(0);
	public Uint32 subCid = new Uint32(0);

	@Override
	public void marshall(Marshaller utf15) {
	}

	@Override
	public void unmarshall(ProtoReader utf15) {
		topCid = utf15.popUint32();
		subCid = utf15.popUint32();
	}
}
