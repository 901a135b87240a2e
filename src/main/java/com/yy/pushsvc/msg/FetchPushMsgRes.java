/*
 * Decodes a fetch response: an int count, then that many records of appKey, uid, msgID, msgType
 * and body, read in exactly that order. getMsgs returns the live list, which StateConnected walks
 * to deliver and acknowledge each message.
 */
package com.yy.pushsvc.msg;

import com.yy.pushsvc.Marshallable;

import java.util.LinkedList;
import java.util.List;

public class FetchPushMsgRes extends Marshallable {
	private List<PushMessage> extInfo = new LinkedList<PushMessage>();
	
	public FetchPushMsgRes(){
	}

	@Override
	public byte[] marshall() {
		return super.marshall();
	}

	@Override
	public void unmarshall(byte[] o) {
		super.unmarshall(o);
		extInfo.clear();
		// A count of zero or less leaves the list empty.
		int msgLen = (int)this.popInt();
		while(msgLen-- >0){
			PushMessage pm = new PushMessage();
			pm.appKey = this.popInt();
			pm.uid = this.popInt64();
			pm.msgID = this.popInt64();
			pm.msgType = this.popInt();
			pm.msgBody = this.popBytes();
			extInfo.add(pm);
		}
	}
	
	public List<PushMessage> getMsgs(){
		return extInfo;
	}

}
