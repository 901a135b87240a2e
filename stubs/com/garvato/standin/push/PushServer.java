package com.garvato.standin.push;

import com.yy.pushsvc.jni.nativeHelper;
import com.yy.pushsvc.msg.EventType;
import com.yy.pushsvc.msg.FetchPushMsg;
import com.yy.pushsvc.msg.PushChannelState;
import com.yy.pushsvc.msg.PushLoginRes;
import com.yy.pushsvc.msg.PushNotification;
import com.yy.pushsvc.msg.RegCaredAppRes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push server behind the native push library ("yypushsvc"): a small plain server
 * in the JVM. A device that connects without a token is logged in and given one (made from its
 * device id), then its channel comes up; the apps it registers get the messages pushed to them
 * (push, by a test or the start), announced with a notification, fetched by the device and
 * dropped once acknowledged. Answers are written with the push messages' own classes where they
 * write themselves.
 */
public final class PushServer {

    private static final PushServer INSTANCE = new PushServer();

    /** Channel states the native side reports (EVENT_CHANNEL_STATE). */
    static final int CHANNEL_UP = 1;

    private nativeHelper device;
    private String deviceId;
    private String token;
    private boolean started;
    private boolean connected;
    private long nextMsgId = 1;
    /** Tokens given, by device id. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<Integer> apps = new LinkedHashSet<>();
    private final List<Message> pending = new ArrayList<>();

    private static final class Message {
        final long id;
        final int appKey;
        final long uid;
        final byte[] payload;

        Message(long id, int appKey, long uid, byte[] payload) {
            this.id = id;
            this.appKey = appKey;
            this.uid = uid;
            this.payload = payload;
        }
    }

    public static PushServer get() {
        return INSTANCE;
    }

    /** Forgets the tokens given, the apps registered and the messages waiting. */
    public synchronized void reset() {
        tokens.clear();
        apps.clear();
        pending.clear();
        connected = false;
    }

    /** The app keys the connected device registered. */
    public synchronized Set<Integer> registeredApps() {
        return new LinkedHashSet<>(apps);
    }

    /** Queues a message for an app the device registered and tells the device if it is connected. */
    public void push(int appKey, long uid, String payload) {
        synchronized (this) {
            pending.add(new Message(nextMsgId++, appKey, uid, payload.getBytes(StandardCharsets.UTF_8)));
        }
        announce();
    }

    synchronized void attach(nativeHelper helper) {
        device = helper;
        started = false;
        connected = false;
        deviceId = null;
    }

    /** The device's id and the token it stored (empty if none); the login waits for both this and start. */
    void setup(byte[] storedToken, byte[] id) {
        synchronized (this) {
            token = new String(storedToken, StandardCharsets.UTF_8);
            deviceId = new String(id, StandardCharsets.UTF_8);
        }
        connect();
    }

    void start() {
        synchronized (this) {
            started = true;
        }
        connect();
    }

    synchronized void stop() {
        started = false;
        connected = false;
    }

    private void connect() {
        nativeHelper to;
        byte[] login = null;
        synchronized (this) {
            if (!started || connected || deviceId == null || device == null) {
                return;
            }
            connected = true;
            to = device;
            String given = tokens.get(deviceId);
            if (given == null || !given.equals(token)) {
                // a new device, or one whose token the server did not give: log it in
                given = given != null ? given : "token-" + deviceId;
                tokens.put(deviceId, given);
                token = given;
                PushLoginRes res = new PushLoginRes();
                res.resCode = 200;
                res.tokenID = given.getBytes(StandardCharsets.UTF_8);
                login = res.marshall();
            }
        }
        if (login != null) {
            to.onEvent(EventType.EVENT_LOGIN_RES, login);
        }
        PushChannelState state = new PushChannelState();
        state.state = CHANNEL_UP;
        to.onEvent(EventType.EVENT_CHANNEL_STATE, state.marshall());
        announce();
    }

    private void announce() {
        nativeHelper to;
        int count = 0;
        synchronized (this) {
            to = connected ? device : null;
            for (Message m : pending) {
                if (apps.contains(m.appKey)) {
                    count++;
                }
            }
        }
        if (to != null && count > 0) {
            PushNotification notification = new PushNotification();
            notification.msgCount = count;
            to.onEvent(EventType.EVENT_PUSH_NOTIFICATION, notification.marshall());
        }
    }

    void request(int msgId, byte[] body) {
        nativeHelper to;
        byte[] answer = null;
        int answerId = 0;
        synchronized (this) {
            if (!connected) {
                return;
            }
            to = device;
            if (msgId == EventType.EVENT_PING) {
                answerId = EventType.EVENT_PONG;
                answer = new byte[0];
            } else if (msgId == EventType.EVENT_REG_CARED_APP) {
                // device id, token, app keys
                PushPacket in = new PushPacket(body);
                in.bytes();
                in.bytes();
                RegCaredAppRes res = new RegCaredAppRes();
                for (int n = in.int32(); n > 0; n--) {
                    int appKey = in.int32();
                    apps.add(appKey);
                    res.appKeys.add(appKey);
                }
                res.resCode = 200;
                answerId = EventType.EVENT_REG_CARED_APP_RES;
                answer = res.marshall();
            } else if (msgId == EventType.EVENT_FETCH_PUSH_MSG) {
                FetchPushMsg fetch = new FetchPushMsg();
                fetch.unmarshall(body);
                List<Message> msgs = new ArrayList<>();
                for (Message m : pending) {
                    if (apps.contains(m.appKey) && msgs.size() < fetch.maxMsgLimit) {
                        msgs.add(m);
                    }
                }
                // FetchPushMsgRes: count, then app key, uid, id, type and body of each
                PushPacket res = new PushPacket().int32(msgs.size());
                for (Message m : msgs) {
                    res.int32(m.appKey).int64(m.uid).int64(m.id).int32(0).bytes(body(m));
                }
                answerId = EventType.EVENT_FETCH_PUSH_MSG_RES;
                answer = res.marshall();
            } else if (msgId == EventType.EVENT_FETCH_PUSH_MSG_ACK) {
                PushPacket in = new PushPacket(body);
                Set<Long> acked = new LinkedHashSet<>();
                for (int n = in.int32(); n > 0; n--) {
                    acked.add(in.int64());
                }
                for (Iterator<Message> it = pending.iterator(); it.hasNext(); ) {
                    if (acked.contains(it.next().id)) {
                        it.remove();
                    }
                }
            }
        }
        if (answer != null) {
            to.onEvent(answerId, answer);
        }
    }

    /** A message body as InternalServiceBroadcastMsg reads it: a header, title, description, url, payload. */
    private static byte[] body(Message m) {
        return new PushPacket().int32(0).bytes(new byte[0]).bytes(new byte[0]).bytes(new byte[0]).bytes(m.payload).marshall();
    }
}
