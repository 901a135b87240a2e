/*
 * Round-trips push messages through their byte form. Server replies are created by
 * EventType.newMessage from an event id and filled by unmarshall, and requests produce their bytes
 * with marshall. The fetch reply is built by hand in little-endian order, and the request tests
 * check that marshall gives the same bytes on every call.
 */
package com.yy.pushsvc.msg;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PushMessageMarshallTest {

	@Test
	public void serverBodiesDecodeThroughEventType() {
		// A fetch answer as the native layer hands it on: count, then appKey, uid, msgID,
		// msgType and body, little-endian, bytes after a 4-byte length.
		ByteBuffer bb = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
		// One message: count 1, appKey 7, uid 42, msgID 9001 and msgType 1, then a body length of
		// 2 and the two body bytes.
		bb.putInt(1).putInt(7).putLong(42L).putLong(9001L).putInt(1).putInt(2).put(new byte[] {'h', 'i'});
		FetchPushMsgRes res = (FetchPushMsgRes) EventType.newMessage(EventType.EVENT_FETCH_PUSH_MSG_RES);
		// Only the written prefix is passed, so the unused zero bytes of the 64-byte buffer are
		// never read.
		res.unmarshall(Arrays.copyOf(bb.array(), bb.position()));
		assertEquals(1, res.getMsgs().size());
		PushMessage pm = res.getMsgs().get(0);
		assertEquals(7, pm.appKey);
		assertEquals(42L, pm.uid);
		assertEquals(9001L, pm.msgID);
		assertEquals(1, pm.msgType);
		assertArrayEquals("hi".getBytes(), pm.msgBody);

		PushLoginRes login = new PushLoginRes();
		login.resCode = 200;
		login.tokenID = "tok".getBytes();
		PushLoginRes loginBack = (PushLoginRes) EventType.newMessage(EventType.EVENT_LOGIN_RES);
		loginBack.unmarshall(login.marshall());
		assertEquals(200, loginBack.resCode);
		assertArrayEquals("tok".getBytes(), loginBack.tokenID);

		PushChannelState state = new PushChannelState();
		state.state = 2;
		PushChannelState stateBack = (PushChannelState) EventType.newMessage(EventType.EVENT_CHANNEL_STATE);
		stateBack.unmarshall(state.marshall());
		assertEquals(2, stateBack.state);

		// Ids with no wire message give null, which the native handler drops.
		assertNull(EventType.newMessage(EventType.EVENT_PUSH_INIT_ENV));
		assertNull(EventType.newMessage(EventType.INTERNAL_EVENT_SM_TIMER));
	}

	@Test
	public void requestsMarshalTheirFieldsOncePerCall() {
		FetchPushMsg fetch = new FetchPushMsg();
		fetch.maxMsgLimit = 25;
		byte[] body = fetch.marshall();
		// The body is just maxMsgLimit as four little-endian bytes, and a second marshall returns
		// the same bytes.
		assertArrayEquals(new byte[] {25, 0, 0, 0}, body);
		assertArrayEquals(body, fetch.marshall());

		// Duplicate ids are sent once: a count and one 64-bit id.
		FetchPushMsgAck ack = new FetchPushMsgAck();
		ack.addKey(5L);
		ack.addKey(5L);
		FetchPushMsgAck ackBack = new FetchPushMsgAck();
		byte[] ackBody = ack.marshall();
		// Twelve bytes: a four-byte count of one and a single eight-byte id, so adding the same
		// key twice stores it once.
		assertEquals(4 + 8, ackBody.length);
		ackBack.unmarshall(ackBody);
		assertArrayEquals(ackBody, ackBack.marshall());

		PushLogin login = new PushLogin();
		login.account = "acc".getBytes();
		login.passwd = "pw".getBytes();
		PushLogin loginBack = (PushLogin) EventType.newMessage(EventType.EVENT_LOGIN);
		loginBack.unmarshall(login.marshall());
		assertArrayEquals("acc".getBytes(), loginBack.account);
		assertArrayEquals("pw".getBytes(), loginBack.passwd);
	}
}
