/*
 * Command 10006 ack holding a total online count and a per-sid count map. decode reads the total,
 * then a pair count, then that many sid and count pairs. decode sets success to true and does not
 * read errId.
 */
package com.bratevik.protocol;

import android.util.SparseIntArray;

public final class OnlineCountAck extends ProtocolMessage {
	public boolean success;
	public int errId;
	public SparseIntArray subOnlineCounts;
	public int onlineCount;

	public OnlineCountAck() {
		this.subOnlineCounts = new SparseIntArray();
		this.command = 10006;
	}

	/**
	 * Lists the pairs in ascending sid order. For example, it prints "OnLineCountAck
	 * mSuccess:true, mErrId:0, mSidAndOnLineCntArray: 3:10 7:2 ". onlineCount is not shown.
	 */
	@Override
	public final String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("OnLineCountAck mSuccess:" + this.success
				+ ", mErrId:" + this.errId);
		if (this.subOnlineCounts != null) {
			localStringBuilder.append(", mSidAndOnLineCntArray: ");
			for (int i = 0; i < this.subOnlineCounts.size(); i++)
				localStringBuilder.append(this.subOnlineCounts.keyAt(i) + ":"
						+ this.subOnlineCounts.valueAt(i) + " ");
		}
		return localStringBuilder.toString();
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.success = true;
		this.onlineCount = this.readInt();
		// A count of 0 leaves the map empty. A repeated sid keeps its last value, because put
		// replaces the earlier one.
		int i = this.readInt();
		for (int j = 0; j < i; j++) {
			int k = this.readInt();
			int l = this.readInt();
			this.subOnlineCounts.put(k, l);
		}
	}
}
