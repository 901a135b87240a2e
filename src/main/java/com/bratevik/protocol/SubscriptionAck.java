/*
 * decode fills PropertyBag entries after the base fields and the two leading ints. Each entry
 * holds an int-to-int map followed by an int-to-block map, and each map is prefixed by its own
 * pair count.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Command 10013: sid and startIndex precede the group list.
 */
public final class SubscriptionAck extends ProtocolMessage {
	public int sid;
	public int startIndex;
	public PropertyBag[] users;

	public SubscriptionAck() {
		this.command = 10013;
	}


	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.sid = this.readInt();
		this.startIndex = this.readInt();
		int i = this.readInt();
		// A negative count, or one above the payload length divided by 4, gives no users; a
		// 64-byte payload allows up to 16.
		if (i < 0 || i > paramArrayOfByte.length / 4) {
			this.users = new PropertyBag[0];
			return;
		}
		this.users = new PropertyBag[i];
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			this.users[j] = new PropertyBag();
			// Int pairs for this entry. A repeated key keeps the last value.
			int k = this.readInt();
			this.users[j].intValues = new SparseIntArray();
			for (int l = 0; l < k; l++) {
				int i1 = this.readInt();
				int i2 = this.readInt();
				this.users[j].intValues.put(i1, i2);
			}
			int i3 = this.readInt();
			this.users[j].blobValues = new SparseArray();
			for (int i4 = 0; i4 < i3; i4++) {
				int i5 = this.readInt();
				byte[] arrayOfByte = this.readBytes();
				// A null block is skipped, so that key is absent from blobValues.
				if (arrayOfByte == null)
					continue;
				this.users[j].blobValues.put(i5, arrayOfByte);
			}
		}
	}
}
