/*
 * Builds push protocol packets on top of Marshallable. Each packet class sets its packet type in
 * its constructor. When encoding, it pushes its own fields and then lets super.marshall() return
 * the bytes. When decoding, it calls super.unmarshall(data) first and then pops its fields in the
 * order they were pushed. PushMsgSender holds the service and builds a login packet from the
 * account and password bytes.
 */
package com.yy.pushsvc;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PushMsgSender {
	public PushService mContext;
	public PushMsgSender(PushService context) {
		mContext = context;
	}
	public void login(byte[] account, byte[] passwd) {
		PushLogin login = new PushLogin(account, passwd);
		Log.i("Push", "PushMsgSender login");
	}
	
	public static class APPing extends Marshallable{
		APPing() {
			setType(2); 
		}
	}
	
	public static class FetchPushMsg extends Marshallable {
		private int maxMsgLimit;

		public FetchPushMsg(int maxMsgLimit) {
			setType(8); 
			this.maxMsgLimit = maxMsgLimit;
		}
		
		@Override
		public byte[] marshall() {
			// The field must be pushed before super.marshall() returns the bytes, and unmarshall
			// pops it only after the base class has taken the data.
			pushInt(maxMsgLimit);
			return super.marshall();
		}
		
		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			maxMsgLimit = popInt();
		}
	}
	
	public static class PushLogin extends Marshallable{
		byte[] mAccount;
		byte[] mPasswd;
		
		PushLogin(byte[] account, byte[] passwd) {
			setType(0); 
			mAccount = account;
			mPasswd = passwd;
		}

		@Override
		public byte[] marshall() {
			// Account is pushed before password, so any reader must take them in that order.
			pushBytes(mAccount);
			pushBytes(mPasswd);
			return super.marshall();
		}

		@Override
		public void unmarshall(byte[] data) {
		}
		
	}
	
	public static class FetchPushMsgAck extends Marshallable {
		/**
		 * A HashSet, so adding the same id twice sends it once.
		 */
		private Set<Long> idSet = new HashSet<Long>();
		
		FetchPushMsgAck() {
			setType(10); 
		}
		
		public void addKey(Long key) {
			idSet.add(key);
		}
		
		@Override
		public byte[] marshall() {
			// Writes the element count first and then each id via pushInt64, so a reader knows how
			// many ids follow; ids go out in HashSet iteration order, not in the order they were
			// added.
			pushInt(idSet.size());
			for (Long k : idSet) {
				pushInt64(k);
			}
			return super.marshall();
		}
		
		@Override
		public void unmarshall(byte[] data) {
			super.unmarshall(data);
			// Clearing first makes decoding replace any earlier ids instead of merging with them.
			idSet.clear();
			int sz = popInt();
			for (int i = 0; i < sz; ++i) {
				long id = popInt64();
				idSet.add(id);
			}
		}
	}
}
