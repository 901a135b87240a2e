/*
 * Acknowledges fetched messages by id. The set merges duplicate ids, and the wire form is an int
 * count followed by that many 64-bit ids.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.util.HashSet;
import java.util.Set;

public class FetchPushMsgAck extends Marshallable {
	private Set<Long> idSet = new HashSet<Long>();
	
	public FetchPushMsgAck(){
		setType(EventType.EVENT_FETCH_PUSH_MSG_ACK);
	}
	
	public void addKey(Long msgId){
		idSet.add(msgId);
	}
	
	@Override
	public byte[] marshall() {
		pushInt(idSet.size());
		// HashSet order is unspecified, so the ids may be written in any order.
		for(long l:idSet){
			pushInt64(l);
		}
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		// Cleared first so that a reused instance holds only the decoded ids.
		idSet.clear();
		
		int size = (int) popInt();
		for(int i=0;i<size;i++){
			long lid = popInt64();
			idSet.add(lid);
		}
	}

}
