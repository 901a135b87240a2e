/*
 * Command 4 string request: mask (31 unless changed), gameId, clientId, objTypeId, obid as
 * UTF-16LE bytes, then the blob map, then the base text.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;

public final class ReqStrBlobMap extends BaseStrReq {
	public int gameId;
	public int clientId;
	public int objTypeId;
	public String obid;
	public SparseArray<byte[]> blobs = new SparseArray<byte[]>();
	public int mask = 31;

	public ReqStrBlobMap(int gameId, int classId, int objTypeId, String obid) {
		this.gameId = gameId;
		this.clientId = classId;
		this.objTypeId = objTypeId;
		this.obid = obid;
	}

	@Override
	public final int getCmd() {
		return 4;
	}

	@Override
	public final byte[] marshall() {
		pushInt(mask);
		pushInt(gameId);
		pushInt(clientId);
		pushInt(objTypeId);

		try {
			// Every Java platform must support the UTF-16LE charset, so the catch branch is not
			// reached in practice.
			byte[] strUtf16 = obid.getBytes("utf-16LE");
			pushBytes32(strUtf16);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		int len = blobs.size();
		pushInt(len);
		for (int a = 0; a < len; a++) {
			int keyId = blobs.keyAt(a);
			// Keys are narrowed to 16 bits, so an id of 65537 goes out as 1.
			pushShort((short)keyId);
			pushBytes(blobs.get(keyId));
		}

		return super.marshall();
	}
}
