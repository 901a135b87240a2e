/*
 * Command 10012 reply decoded into PropertyBag entries. After the entry count, each entry holds a
 * counted int-to-int map and then a counted int-to-block map.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class SubscriptionRes extends ProtocolMessage {
	public PropertyBag[] users;

	public SubscriptionRes() {
		this.command = 10012;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		int i = this.readInt();
		// A count below 0 or above the payload length divided by 4 leaves users empty; a 48-byte
		// payload caps it at 12.
		if (i < 0 || i > paramArrayOfByte.length / 4) {
			this.users = new PropertyBag[0];
			return;
		}
		this.users = new PropertyBag[i];
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			this.users[j] = new PropertyBag();
			// Number of int pairs for this entry. With 0, intValues stays empty.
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
				// A null block is not stored under its key.
				if (arrayOfByte == null)
					continue;
				this.users[j].blobValues.put(i5, arrayOfByte);
			}
		}
	}
}
