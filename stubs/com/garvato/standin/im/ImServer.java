package com.garvato.standin.im;

import com.bratevik.base.ChannelMessage;
import com.bratevik.base.ProtocolReader;
import com.bratevik.base.h;
import com.im.common.ImProtoCallback;
import com.im.protocol.messages.IntPairPacket;
import com.im.protocol.messages.QuadIntPacket;
import com.im.protocol.messages.StringPairPacket;
import com.im.protocol.messages.UserProfilePacket;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the IM server behind the native IM SDK ("imSDK", com.im.jni.ImSdk): a small plain
 * server in the JVM. It holds the users, friends and groups it is given (by a test or the start),
 * reads each request in the layout its request class writes and answers in the layout the code's
 * packet classes read: login and logout, friend lists and user info, friend requests (another
 * user asks with askFriend; the user is told at once when online, else at the next pull) and their
 * answer, removing a friend, one-to-one messages (kept per user with a sequence number, announced
 * to the receiver, who pulls them), group lists and group messages (passed to the members online,
 * kept for the others to fetch by read position), group invitations (a member invites with
 * inviteToGroup; the user online is told) and their acceptance.
 * The app's IM SDK is one session; a test may open more with connect, one per other user.
 */
public final class ImServer {

    private static final String TAG = "ImServer";

    /** Signal module (login) and message module, as ImProtoManager tells them apart. */
    static final int SIGNAL = 0;
    static final int MESSAGE = 100;

    /** The login state a signal reports (ImLoginCore): logged in, and refused. */
    static final int LOGIN_OK = 200;
    static final int LOGIN_REFUSED = 1000403;

    private static final ImServer INSTANCE = new ImServer();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private Session app;

    public static ImServer get() {
        return INSTANCE;
    }

    /** A connection to the server: the app's IM SDK or another user's client. */
    public final class Session {
        final ImProtoCallback events;
        int uid;

        Session(ImProtoCallback events) {
            this.events = events;
        }

        /** Sends a request the way the IM SDK does: its module, its type and its body. */
        public void send(ChannelMessage request) {
            handle(this, request.getModuleId(), request.getCmd(), request.encode());
        }
    }

    static final class User {
        final int uid;
        final String nick;
        final Map<Integer, Integer> friendFolders = new LinkedHashMap<>();
        final Map<Integer, String> folders = new LinkedHashMap<>();
        /** This user's copy of each one-to-one message, the seq being its index + 1. */
        final List<Chat> chats = new ArrayList<>();
        /** The read position uploaded per peer. */
        final Map<Integer, Integer> readSeq = new HashMap<>();
        /** The read position per group folder: the message count and time read up to. */
        final Map<Integer, int[]> groupRead = new HashMap<>();
        /** Friend requests not yet answered, by the asking user. */
        final Map<Integer, Ask> asks = new LinkedHashMap<>();
        /** Group invitations not yet accepted, by group: the inviter and the checksum. */
        final Map<Integer, int[]> invites = new HashMap<>();
        Integer readToken;
        Session session;

        User(int uid, String nick) {
            this.uid = uid;
            this.nick = nick;
        }

        boolean online() {
            return session != null && session.uid == uid;
        }
    }

    static final class Ask {
        final String text;
        /** Whether the user has been sent the request. */
        boolean told;

        Ask(String text) {
            this.text = text;
        }
    }

    static final class Chat {
        int peer;
        boolean mine;
        int localSeq;
        int time;
        String text;
    }

    static final class Group {
        final int gid;
        final String name;
        final int created;
        /** Members and their receive modes. */
        final Map<Integer, Integer> members = new LinkedHashMap<>();
        final List<GroupMsg> msgs = new ArrayList<>();

        Group(int gid, String name) {
            this.gid = gid;
            this.name = name;
            this.created = now();
        }
    }

    static final class GroupMsg {
        int from;
        String text;
        String nick;
        int params;
        int time;
        long micros;
    }

    /** An answer to one session, handed over once the request has been handled. */
    private static final class Out {
        final Session to;
        final int module;
        final int type;
        final byte[] body;

        Out(Session to, int module, int type, byte[] body) {
            this.to = to;
            this.module = module;
            this.type = type;
            this.body = body;
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Forgets every user, group and login; the app's connection stays, logged out. */
    public synchronized void reset() {
        users.clear();
        groups.clear();
        if (app != null) {
            app.uid = 0;
        }
    }

    public synchronized void addUser(int uid, String nick) {
        users.put(uid, new User(uid, nick));
    }

    /** Makes two known users friends, each in a folder of that id and name. */
    public synchronized void addFriends(int uid, int friendUid, int folderId, String folderName) {
        befriend(users.get(uid), friendUid, folderId, folderName);
        befriend(users.get(friendUid), uid, folderId, folderName);
    }

    /** A known user asks another to be friends, with a text; told at once if online. */
    public void askFriend(int fromUid, int toUid, String text) {
        List<Out> out = new ArrayList<>();
        synchronized (this) {
            User to = users.get(toUid);
            to.asks.put(fromUid, new Ask(text));
            if (to.online()) {
                addMeRequests(to, out);
            }
        }
        deliver(out);
    }

    /** A member invites a known user into a group, with a text; the user is told if online. */
    public void inviteToGroup(int gid, int fromUid, int toUid, String text) {
        List<Out> out = new ArrayList<>();
        synchronized (this) {
            User to = users.get(toUid);
            int checksum = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
            to.invites.put(gid, new int[] {fromUid, checksum});
            if (to.online()) {
                // ExtendedPacket: group, folder, inviter, type (0, to a group), user, the checksum as
                // text, the text, the seconds to wait
                reply(to, out, 90, new ImAnswer().int32(gid).int32(gid).int32(fromUid).int32(0).int32(toUid)
                        .str(String.valueOf(checksum)).str(text).int32(0));
            }
        }
        deliver(out);
    }

    /** A group without folders (its folder id is its own id) and its members. */
    public synchronized void addGroup(int gid, String name, int... members) {
        Group group = new Group(gid, name);
        for (int uid : members) {
            group.members.put(uid, 1);
        }
        groups.put(gid, group);
    }

    /** Opens another user's client and logs it in; its answers go to events. */
    public Session connect(int uid, ImProtoCallback events) {
        Session session = new Session(events);
        List<Out> out = new ArrayList<>();
        synchronized (this) {
            login(session, uid, out);
        }
        deliver(out);
        return session;
    }

    /** The app's IM SDK connects (ImSdk's native init). */
    synchronized void attach(ImProtoCallback sdk) {
        app = new Session(sdk);
    }

    /** A request of the app's IM SDK (ImSdk.sendRequest). */
    void fromApp(int module, int type, byte[] body) {
        Session session;
        synchronized (this) {
            session = app;
        }
        if (session != null) {
            handle(session, module, type, body);
        }
    }

    void handle(Session session, int module, int type, byte[] body) {
        List<Out> out = new ArrayList<>();
        synchronized (this) {
            if (module == SIGNAL) {
                signal(session, type, body, out);
            } else if (module == MESSAGE) {
                User me = session.uid != 0 ? users.get(session.uid) : null;
                if (me != null) {
                    message(me, type, body, out);
                }
            }
        }
        deliver(out);
    }

    private static void deliver(List<Out> out) {
        for (Out o : out) {
            o.to.events.onEvent(o.module, o.type, o.body);
        }
    }

    private static h reader(byte[] body) {
        h in = new h();
        in.a(body);
        return in;
    }

    private void signal(Session session, int type, byte[] body, List<Out> out) {
        if (type == 1) {
            // LoginRequest: uid, account, password, mode, cookie, ticket, flags
            ProtocolReader in = new ProtocolReader();
            in.decode(body);
            login(session, in.readInt(), out);
        } else if (type == 2) {
            // the logout request (a ping with no body)
            User user = users.get(session.uid);
            if (user != null && user.session == session) {
                user.session = null;
            }
            session.uid = 0;
        }
    }

    private void login(Session session, int uid, List<Out> out) {
        User user = users.get(uid);
        if (user == null) {
            Logger2.info(TAG, "login refused for unknown uid " + uid);
            out.add(new Out(session, SIGNAL, 1, new ImAnswer().int32(LOGIN_REFUSED).bytes()));
            return;
        }
        session.uid = uid;
        user.session = session;
        // the server time, then the login state
        out.add(new Out(session, SIGNAL, 100, new ImAnswer().int32(now()).bytes()));
        out.add(new Out(session, SIGNAL, 1, new ImAnswer().int32(LOGIN_OK).bytes()));
    }

    private void message(User me, int type, byte[] body, List<Out> out) {
        h in = reader(body);
        switch (type) {
            case 27:
                friendList(me, out);
                break;
            case 11:
                userDetail(me, in.i(), out);
                break;
            case 22:
                deleteFriend(me, in.i(), out);
                break;
            case 35:
                addMeRequests(me, out);
                break;
            case 38:
                // HandleAddMeRequest: the asking user, the folder, name, text and folder name, action
                answerAsk(me, in.i(), in.i(), in.b("UTF-8"), in.b("UTF-8"), in.b("UTF-8"), in.e(), out);
                break;
            case 12:
                baseInfos(me, (List<Integer>) in.a(ArrayList.class, Integer.class), in.b(Integer.class, String.class), out);
                break;
            case 2:
                sendChat(me, in, out);
                break;
            case 3:
                // a pull from a seq: MapResponse
                pull(me, 75, in.i(), null, out);
                break;
            case 4:
                // a login pull: session type, seq, seq ex, ids; MapPairResponse with read positions
                in.i();
                pull(me, 76, in.i(), me.readSeq, out);
                break;
            case 5:
                for (Map.Entry<Integer, IntPairPacket> read : in.b(Integer.class, IntPairPacket.class).entrySet()) {
                    me.readSeq.put(read.getKey(), read.getValue().groupId);
                }
                break;
            case 61:
                groupList(me, out);
                break;
            case 51:
                groupProps(me, (List<Integer>) in.a(ArrayList.class, Integer.class), out);
                break;
            case 74:
                setReceiveMode(me, in.i(), in.i(), in.i(), out);
                break;
            case 72:
                quitGroup(me, in.i(), in.i(), out);
                break;
            case 81:
                acceptInvite(me, in, out);
                break;
            case 60:
                sendGroupMsg(me, in, out);
                break;
            case 62:
                // the read info token: 1 when the read positions stored with it still hold
                int token = in.i();
                reply(me, out, 47, new ImAnswer().int32(me.readToken != null && me.readToken == token ? 1 : 0));
                break;
            case 59:
                readCounts(me, out);
                break;
            case 64:
                unreadGroupMsgs(me, in.i(), in.i(), in.i(), in.i(), out);
                break;
            case 65:
                unreadGroupCount(me, in.i(), in.i(), in.i(), out);
                break;
            case 63:
                me.readToken = in.i();
                storeGroupRead(me, (List<QuadIntPacket>) in.a(ArrayList.class, QuadIntPacket.class));
                break;
            case 84:
                in.i();
                storeGroupRead(me, (List<QuadIntPacket>) in.a(ArrayList.class, QuadIntPacket.class));
                break;
            default:
                Logger2.info(TAG, "no answer to request " + type + " of " + me.uid);
                break;
        }
    }

    private static void reply(User me, List<Out> out, int type, ImAnswer answer) {
        out.add(new Out(me.session, MESSAGE, type, answer.bytes()));
    }

    // ---- friends

    private void friendList(User me, List<Out> out) {
        Map<Integer, h> folders = new TreeMap<>();
        for (Integer folderId : me.folders.keySet()) {
            List<Integer> ids = new ArrayList<>();
            for (Map.Entry<Integer, Integer> friend : me.friendFolders.entrySet()) {
                if (friend.getValue().equals(folderId)) {
                    ids.add(friend.getKey());
                }
            }
            folders.put(folderId, new ImAnswer().list(ids, Integer.class).struct());
        }
        // MultiListInfo: two id lists (none here), friends by folder, folder names
        reply(me, out, 17, new ImAnswer().list(new ArrayList<Integer>(), Integer.class)
                .list(new ArrayList<Integer>(), Integer.class).map(folders, h.class).map(me.folders, String.class));
    }

    private void userDetail(User me, int uid, List<Out> out) {
        User user = users.get(uid);
        if (user == null) {
            return;
        }
        // AuthInfo: one ExtendedDetailPacket
        ImAnswer detail = new ImAnswer().int32(uid).str(user.nick).int8(0).int32(0).int32(0).int32(0).int32(0)
                .str("").int32(0).int32(0).str("").str("").int8(user.online() ? 0 : 2)
                .str("").str("").str("").str("").int32(0).int32(uid);
        reply(me, out, 3, detail);
    }

    /** MixedMediaPacket: uid, IM id, photo index, nick, sex, online state, photo url, sign. */
    private static ImAnswer baseInfo(User user) {
        return new ImAnswer().int32(user.uid).int32(user.uid).int32(0).str(user.nick).int8(0)
                .int8(user.online() ? 0 : 2).str("").str("");
    }

    private void baseInfos(User me, List<Integer> uids, Map<Integer, String> context, List<Out> out) {
        Map<Integer, h> infos = new TreeMap<>();
        for (Integer uid : uids) {
            User user = users.get(uid);
            if (user != null) {
                infos.put(uid, baseInfo(user).struct());
            }
        }
        // MapResponse (type 4): the infos and the caller's context, unchanged
        reply(me, out, 4, new ImAnswer().map(infos, h.class).map(context, String.class));
    }

    private static void befriend(User user, int friendUid, int folderId, String folderName) {
        if (!user.folders.containsKey(folderId)) {
            user.folders.put(folderId, folderName);
        }
        user.friendFolders.put(friendUid, folderId);
    }

    private void deleteFriend(User me, int uid, List<Out> out) {
        Integer folderId = me.friendFolders.remove(uid);
        User friend = users.get(uid);
        if (folderId != null && friend != null) {
            friend.friendFolders.remove(me.uid);
        }
        // SizeInfo: result, the friend, the folder
        reply(me, out, 33, new ImAnswer().int32(folderId != null ? 200 : 404).int32(uid).int32(folderId != null ? folderId : 0));
    }

    /** The requests the user has not been sent yet. */
    private void addMeRequests(User me, List<Out> out) {
        List<h> items = new ArrayList<>();
        for (Map.Entry<Integer, Ask> ask : me.asks.entrySet()) {
            if (!ask.getValue().told) {
                ask.getValue().told = true;
                User from = users.get(ask.getKey());
                // StringTriplePacket: the asking user, the name, the text, the folder name (none)
                items.add(new ImAnswer().int32(from.uid).str(from.nick).str(ask.getValue().text).str("").struct());
            }
        }
        // ItemListInfo
        reply(me, out, 29, new ImAnswer().list(items, h.class));
    }

    /** Accepting (action 0) makes the two friends, each told through RoomInfo; any answer ends the request. */
    private void answerAsk(User me, int uid, int folderId, String name, String text, String folderName, byte action,
            List<Out> out) {
        User from = users.get(uid);
        if (me.asks.remove(uid) == null || from == null || action != 0) {
            return;
        }
        int fromFolder = from.folders.isEmpty() ? folderId : from.folders.keySet().iterator().next();
        befriend(me, uid, folderId, folderName);
        befriend(from, me.uid, fromFolder, folderName);
        // RoomInfo: the new friend's base info, the folder, rank, info version, remark
        reply(me, out, 35, baseInfo(from).int32(folderId).int32(0).int32(0).str(""));
        if (from.online()) {
            reply(from, out, 35, baseInfo(me).int32(fromFolder).int32(0).int32(0).str(""));
        }
    }

    // ---- one-to-one messages

    private void sendChat(User me, h in, List<Out> out) {
        // LoginRequest (cmd): sender's IM id, peer, local seq, text (UTF-16LE), flags
        in.i();
        int peerUid = in.i();
        int localSeq = in.i();
        in.i();
        String text = in.c("UTF-16LE");
        User peer = users.get(peerUid);
        if (peer == null) {
            // TimestampResponse: the send timed out
            reply(me, out, 23, new ImAnswer().int32(peerUid).int32(localSeq).int64(0));
            return;
        }
        int time = now();
        Chat sent = chat(peerUid, true, localSeq, time, text);
        me.chats.add(sent);
        peer.chats.add(chat(me.uid, false, localSeq, time, text));
        // FourIntResponse: peer, local seq, the message's seq and seq ex with the sender
        reply(me, out, 73, new ImAnswer().int32(peerUid).int32(localSeq).int32(me.chats.size()).int32(0));
        if (peer.online()) {
            // PairResponse: a new message up to this seq
            reply(peer, out, 74, new ImAnswer().int32(peer.chats.size()).int32(0));
        }
    }

    private static Chat chat(int peer, boolean mine, int localSeq, int time, String text) {
        Chat chat = new Chat();
        chat.peer = peer;
        chat.mine = mine;
        chat.localSeq = localSeq;
        chat.time = time;
        chat.text = text;
        return chat;
    }

    /** The messages after seq, by peer; a login pull adds the read positions. */
    private void pull(User me, int type, int fromSeq, Map<Integer, Integer> readSeq, List<Out> out) {
        Map<Integer, List<h>> byPeer = new TreeMap<>();
        for (int seq = Math.max(fromSeq, 0) + 1; seq <= me.chats.size(); seq++) {
            Chat chat = me.chats.get(seq - 1);
            List<h> items = byPeer.get(chat.peer);
            if (items == null) {
                items = new ArrayList<>();
                byPeer.put(chat.peer, items);
            }
            // DetailedInfoPacket: mine, type, local seq, time, client id, seq, seq ex, params, text
            items.add(new ImAnswer().bool(chat.mine).int8(0).int32(chat.localSeq).int32(chat.time).int64(seq)
                    .int32(seq).int32(0).int32(0).wide(chat.text, "UTF-16LE").struct());
        }
        Map<Integer, h> entries = new TreeMap<>();
        for (Map.Entry<Integer, List<h>> peer : byPeer.entrySet()) {
            entries.put(peer.getKey(), new ImAnswer().list(peer.getValue(), h.class).struct());
        }
        ImAnswer answer = new ImAnswer().int32(me.chats.size()).int32(0).map(entries, h.class);
        if (readSeq != null) {
            Map<Integer, h> reads = new TreeMap<>();
            for (Map.Entry<Integer, Integer> read : readSeq.entrySet()) {
                reads.put(read.getKey(), new ImAnswer().int32(read.getValue()).int32(0).struct());
            }
            answer.map(reads, h.class);
        }
        reply(me, out, type, answer);
    }

    // ---- groups

    private void groupList(User me, List<Out> out) {
        Map<Integer, h> list = new TreeMap<>();
        for (Group group : groups.values()) {
            Integer mode = group.members.get(me.uid);
            if (mode != null) {
                Map<Integer, Integer> folders = new TreeMap<>();
                folders.put(group.gid, mode);
                list.put(group.gid, new ImAnswer().map(folders, Integer.class).struct());
            }
        }
        // MapIntIntMapPacket: each group's folders (the group itself) and receive modes
        reply(me, out, 60, new ImAnswer().map(list, h.class));
    }

    private void groupProps(User me, List<Integer> gids, List<Out> out) {
        Map<Integer, UserProfilePacket> props = new TreeMap<>();
        for (Integer gid : gids) {
            Group group = groups.get(gid);
            if (group != null) {
                UserProfilePacket p = new UserProfilePacket();
                p.userId = gid;
                p.age = gid;
                p.nickname = group.name;
                p.signature = "";
                p.region = "";
                p.avatar = "";
                p.createTime = group.created;
                props.put(gid, p);
            }
        }
        // MapIntAccountPacket, its values written by the code's own UserProfilePacket
        reply(me, out, 65, new ImAnswer().map(props, h.class));
    }

    private void setReceiveMode(User me, int gid, int fid, int mode, List<Out> out) {
        Group group = groups.get(gid);
        boolean member = group != null && group.members.containsKey(me.uid);
        if (member) {
            group.members.put(me.uid, mode);
        }
        // SizePacket: group, user, result, mode
        reply(me, out, 63, new ImAnswer().int32(gid).int32(me.uid).int32(member ? 200 : 403).int32(mode));
    }

    private void quitGroup(User me, int gid, int fid, List<Out> out) {
        Group group = groups.get(gid);
        if (group == null || !group.members.containsKey(me.uid)) {
            return;
        }
        // ChangeStatePacket to everyone in the group, the leaver too: group, folder, who, time, close
        for (Integer uid : group.members.keySet()) {
            User member = users.get(uid);
            if (member != null && member.online()) {
                reply(member, out, 84, new ImAnswer().int32(gid).int32(fid).int32(me.uid).int32(now()).bool(false));
            }
        }
        group.members.remove(me.uid);
    }

    /** An invitation accepted with its checksum makes the user a member; the members online are told. */
    private void acceptInvite(User me, h in, List<Out> out) {
        // SpawnRequest: group, folder, inviter, checksum, a zero, type
        int gid = in.i();
        int fid = in.i();
        int inviter = in.i();
        int checksum = in.i();
        in.i();
        int type = in.i();
        int[] invite = me.invites.remove(gid);
        Group group = groups.get(gid);
        if (invite == null || invite[0] != inviter || invite[1] != checksum || group == null) {
            return;
        }
        group.members.put(me.uid, 1);
        for (Integer uid : group.members.keySet()) {
            User member = users.get(uid);
            if (member != null && member.online()) {
                // StatsPacket: group, folder, inviter, type, who enters, join type, master
                reply(member, out, 91, new ImAnswer().int32(gid).int32(fid).int32(inviter).int32(type).int32(me.uid)
                        .int32(0).bool(false));
            }
        }
    }

    private void sendGroupMsg(User me, h in, List<Out> out) {
        // SendGrpChatMsgRequest: group, folder, send time (the local seq), text, nick, params
        int gid = in.i();
        int fid = in.i();
        int localSeq = in.i();
        String text = in.b("UTF-8");
        String nick = in.b("UTF-8");
        String params = in.b("UTF-8");
        Group group = groups.get(gid);
        if (group == null || !group.members.containsKey(me.uid)) {
            // StatsResponse: refused, the sender is not in the group
            reply(me, out, 57, new ImAnswer().int32(403).int32(gid).int32(fid).int32(localSeq));
            return;
        }
        GroupMsg msg = new GroupMsg();
        msg.from = me.uid;
        msg.text = text;
        msg.nick = nick;
        msg.params = parseInt(params);
        msg.time = now();
        msg.micros = System.currentTimeMillis() * 1000;
        group.msgs.add(msg);
        // TimedResponse to the sender: group, folder, local seq, time, timestamp
        reply(me, out, 50, new ImAnswer().int32(gid).int32(fid).int32(localSeq).int32(msg.time).int64(msg.micros));
        for (Integer uid : group.members.keySet()) {
            User member = users.get(uid);
            if (uid != me.uid && member != null && member.online()) {
                // DetailResponse: sender, group, folder, seq, time, timestamp, then the message
                reply(member, out, 53, new ImAnswer().int32(me.uid).int32(gid).int32(fid).int32(group.msgs.size())
                        .int32(msg.time).int64(msg.micros).raw(clientMsg(msg)));
            }
        }
    }

    private static byte[] clientMsg(GroupMsg msg) {
        StringPairPacket p = new StringPairPacket();
        p.nickname = msg.text;
        p.avatarUrl = msg.nick;
        p.level = msg.params;
        return p.a();
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void readCounts(User me, List<Out> out) {
        Map<Integer, h> counts = new TreeMap<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(me.uid)) {
                int[] read = me.groupRead.get(group.gid);
                // PairPacket: the message count and the time read up to
                counts.put(group.gid, new ImAnswer().int32(read != null ? read[0] : 0).int32(read != null ? read[1] : 0).struct());
            }
        }
        // ItemMapResponse
        reply(me, out, 45, new ImAnswer().map(counts, h.class));
    }

    private void unreadGroupMsgs(User me, int gid, int fid, int limit, int readCount, List<Out> out) {
        Group group = groups.get(gid);
        if (group == null || !group.members.containsKey(me.uid)) {
            return;
        }
        List<h> msgs = new ArrayList<>();
        int from = Math.max(readCount, group.msgs.size() - limit);
        for (int n = Math.max(from, 0); n < group.msgs.size(); n++) {
            GroupMsg msg = group.msgs.get(n);
            // SessionInfoPacket: sender, time, timestamp, then the message
            msgs.add(new ImAnswer().int32(msg.from).int32(msg.time).int64(msg.micros).raw(clientMsg(msg)).struct());
        }
        int last = group.msgs.isEmpty() ? 0 : group.msgs.get(group.msgs.size() - 1).time;
        // ListResponse: group, folder, the latest time, the messages
        reply(me, out, 52, new ImAnswer().int32(gid).int32(fid).int32(last).list(msgs, h.class));
        // ScoreResponse: the folder's message count and time, now the member's read position
        reply(me, out, 56, new ImAnswer().int32(gid).int32(fid).int32(group.msgs.size()).int32(last));
    }

    private void unreadGroupCount(User me, int gid, int fid, int readCount, List<Out> out) {
        Group group = groups.get(gid);
        if (group == null) {
            return;
        }
        int last = group.msgs.isEmpty() ? 0 : group.msgs.get(group.msgs.size() - 1).time;
        // RankResponse: group, folder, unread, unread unverified, the latest time
        reply(me, out, 48, new ImAnswer().int32(gid).int32(fid).int32(Math.max(group.msgs.size() - readCount, 0))
                .int32(0).int32(last));
    }

    private static void storeGroupRead(User me, List<QuadIntPacket> reads) {
        for (QuadIntPacket read : reads) {
            // group, folder, message count, time
            me.groupRead.put(read.top, new int[] {read.right, read.bottom});
        }
    }
}
