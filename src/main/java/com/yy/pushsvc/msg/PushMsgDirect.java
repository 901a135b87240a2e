/*
 * Message delivered directly by the server, decoded with the same record layout as
 * FetchPushMsgRes. StateConnected hands each entry to the service but sends no acknowledgement for
 * it.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.util.LinkedList;
import java.util.List;

public class PushMsgDirect extends Marshallable {
	public List<PushMessage> msgList = new LinkedList<PushMessage>();
	
	public PushMsgDirect(){}
	
	@Override
	public byte[] marshall() {
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		// Cleared before decoding so a reused instance holds only the current batch; a count of
		// zero or less leaves it empty.
		msgList.clear();
		int msgLen = (int)this.popInt();
		while(msgLen-- > 0){
			PushMessage pm = new PushMessage();
			pm.appKey = this.popInt();
			pm.uid = this.popInt64();
			pm.msgID = this.popInt64();
			pm.msgType = this.popInt();
			pm.msgBody = this.popBytes();
			msgList.add(pm);
		}
	}

}
