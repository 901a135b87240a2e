package com.garvato.standin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.bratevik.base.ChannelMessage;
import com.bratevik.base.ProtocolReader;
import com.bratevik.db.ProtoTable;
import com.bratevik.jni.YYSdk;
import com.garvato.core.channel.ChannelCommandUris;
import com.garvato.core.channel.ChannelServiceUri;
import com.garvato.core.channel.audience.AudienceCommandIds;
import com.garvato.core.channel.revenue.ChannelRevenueProtocol;
import com.garvato.core.channel.audience.AudienceFieldKeys;
import com.garvato.core.channel.audience.AudienceServiceId;
import com.garvato.core.channel.miccard.MicCardCommands;
import com.garvato.core.channel.miccard.MicCardServiceIds;
import com.garvato.core.channel.micinfo.MicCommandIds;
import com.garvato.core.channel.micinfo.MicServiceIds;
import com.garvato.core.ent.protos.MobPacket;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.flower.FlowerServiceType;
import com.garvato.core.flower.FlowerSubType;
import com.garvato.core.gift.FreePropsReq;
import com.garvato.core.gift.FreePropsRsp;
import com.garvato.core.gift.GiftConfigReq;
import com.garvato.core.gift.GiftConfigRsp;
import com.garvato.core.gift.GiftServiceUri;
import com.garvato.core.gift.SendGiftReq;
import com.garvato.core.gift.SendGiftRsp;
import com.garvato.core.gift.UnionEffectsStatusMobReq;
import com.garvato.core.gift.UnionEffectsStatusMobRsp;
import com.garvato.core.profile.CommandIds;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ServiceIds;
import com.garvato.core.search.SearchResultProtocol;
import com.garvato.core.search.SearchResultProtocol.SearchReq;
import com.garvato.core.search.SearchResultProtocol.SearchResultMarshall;
import com.garvato.core.like.AddLikeReq;
import com.garvato.core.like.AddLikeRsp;
import com.garvato.core.like.IsLikeReq;
import com.garvato.core.like.IsLikeRsp;
import com.garvato.core.shenqu.PAddShenquCommentReq;
import com.garvato.core.shenqu.PAddShenquCommentRsp;
import com.garvato.core.shenqu.PGetShenquUserReq;
import com.garvato.core.shenqu.PGetShenquUserRsp;
import com.garvato.core.shenqu.PQueryShenquReq;
import com.garvato.core.shenqu.PQueryShenquRsp;
import com.garvato.core.shenqu.PShenquCountReq;
import com.garvato.core.shenqu.PShenquCountRsp;
import com.garvato.core.shenqu.PShenquEmptyReq;
import com.garvato.core.shenqu.PShenquFlagRsp;
import com.garvato.core.shenqu.PShenquOffsetReq;
import com.garvato.core.shenqu.PShenquOffsetRsp;
import com.garvato.core.shenqu.PShenquReportReq;
import com.garvato.core.shenqu.PShenquReportRsp;
import com.garvato.core.shenqu.QueryShenquCommentReq;
import com.garvato.core.shenqu.QueryShenquCommentRsp;
import com.garvato.core.shenqu.ShenquAnchorListRsp;
import com.garvato.core.shenqu.ShenquCmdConst;
import com.garvato.core.shenqu.ShenquCommentCountReq;
import com.garvato.core.shenqu.ShenquCommentListReq;
import com.garvato.core.shenqu.ShenquCommentListRsp;
import com.garvato.core.shenqu.ShenquDetailListRsp;
import com.garvato.core.shenqu.ShenquDetailRsp;
import com.garvato.core.shenqu.ShenquDetailRsp2;
import com.garvato.core.shenqu.ShenquFavorCountReq;
import com.garvato.core.shenqu.ShenquFollowListRsp;
import com.garvato.core.shenqu.ShenquInfoRsp;
import com.garvato.core.shenqu.ShenquRankReq;
import com.garvato.core.shenqu.ShenquRankRsp;
import com.garvato.core.shenqu.ShenquRecordReq;
import com.garvato.core.shenqu.ShenquSameSongPlayReq;
import com.garvato.core.shenqu.ShenquServiceConst;
import com.garvato.core.shenqu.ShenquSimpleReq;
import com.garvato.core.shenqu.ShenquTanmuReq;
import com.garvato.core.shenqu.ShenquTanmuRsp;
import com.garvato.core.shenqu.ShenquWatchRecordReq;
import com.garvato.core.subscribe.AnchorListItemKey;
import com.garvato.core.subscribe.BookAnchorListReq;
import com.garvato.core.subscribe.BookAnchorListRsp;
import com.garvato.core.subscribe.BookAnchorReq;
import com.garvato.core.subscribe.BookAnchorRsp;
import com.garvato.core.subscribe.QuerySubscribeNumReq;
import com.garvato.core.subscribe.QuerySubscribeNumRsp;
import com.garvato.core.subscribe.SubscribeConstants;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.Deflater;

/**
 * Stand-in for the servers behind the protocol SDK's native library ("yyprotosdk",
 * com.bratevik.jni.YYSdk): a small plain server in the JVM, reached through ShadowYYSdk.
 *
 * It holds the users and channels it is given (by a test or the start, through the static calls),
 * reads each request in the layout its request class writes and answers in the layout the code's
 * event classes read, on the main looper after the request call has returned, as from a network:
 * sign-in and sign-out, user details (with the YY number and credits given), channel join (with
 * the sub channel info notify), leave and sub channel change, online counts and the online user
 * list, channel text passed to the members of the sub channel, the mic queue (session push,
 * session query and the mobile mic service) and the mic card (none held), the channels'
 * properties (template and mode), whether a channel is live (someone on its mic), the user's
 * favourite channels (added, removed, listed) and own channels (those it has a role in), profile
 * edits (kept and read back with the user details), the ent profile (an anchor: a user with a
 * role in a channel; live while first on a mic queue), the gift service (its config location, a
 * paid gift answered unpaid, free gifts and unions: none held), flowers (owned, grown over time,
 * sent to the top of the mic queue), the subscribe service (follow, unfollow, query, the followed
 * anchors and their count, an anchor's fans), the short video (shenqu) service (details, comments
 * and their count, a posted comment, stored bullet comments; the hot, latest and followed anchors'
 * lists with the check for new ones, an anchor's videos, a song's videos; watch records, likes and
 * favourite videos) and the channel search service. The revenue activity query, which shares the
 * comment list's numbers, is passed over: no activity is held.
 * Other users act through the static calls too; the account server (the web stand-in) registers
 * users here and changes their passwords.
 */
public final class SdkServer {

    private static final String TAG = "SdkServer";

    /** The SDK's modules, as SdkCore.onEvent routes them: login, session, service. */
    static final int LOGIN = 0;
    static final int SESSION = 1;
    static final int SERVICE = 4;

    /** Answer codes: accepted, a wrong account or password, no such channel. */
    static final int OK = 200;
    static final int REFUSED = 401;
    static final int NOT_FOUND = 404;

    /** The session push whose handler reads the mic queue (PushRegistry: SessQueryMicList). */
    static final int MIC_LIST_PUSH = 3;

    /** The flower service: the flowers a user can own, and the seconds each takes to grow. */
    static final int FLOWER_MAX = 3;
    static final int FLOWER_SECONDS = 300;

    /** The profile edit's keys (MapPacket) and the names of the user details they set; 2 is the nick. */
    private static final Map<Integer, String> PROFILE_KEYS = Map.of(3, "birthday", 5, "sex", 8, "area", 9, "province",
            10, "city");

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset UTF16 = Charset.forName("UTF-16LE");

    private static final SdkServer INSTANCE = new SdkServer();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Channel> channels = new LinkedHashMap<>();
    /** The service ports the app subscribed to; their broadcasts reach it. */
    private final Set<Integer> ports = new HashSet<>();
    private final Map<Long, Video> videos = new LinkedHashMap<>();
    /** Where the gift service's config lies (its key "109"), or null. */
    private String giftConfigUrl;
    private long lastCommentId;
    private long lastVideoSeq;
    private YYSdk app;
    /** The app's login: its user, or null while anonymous or logged out. */
    private User me;

    static SdkServer get() {
        return INSTANCE;
    }

    static final class User {
        final int uid;
        final String account;
        String password;
        String nick;
        /** The other user details by name (sex, birthday, area, province, city, yyno, jifen), once set. */
        final Map<String, String> details = new HashMap<>();
        /** The anchors this user follows (subscribe service). */
        final Set<Integer> follows = new LinkedHashSet<>();
        /** The channels (top sids) this user keeps as favourites. */
        final Set<Integer> favors = new LinkedHashSet<>();
        /** The short videos this user keeps as favourites, newest last. */
        final Set<Long> favorVideos = new LinkedHashSet<>();
        /** The newest video (its seq) of a followed anchor this user's follows' list has shown. */
        long followsSeen;
        /** The flowers owned, and since when (ms) the next one has grown. */
        int flowers;
        long flowerSince = System.currentTimeMillis();

        User(int uid, String account, String password, String nick) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.nick = nick;
        }
    }

    /**
     * A short video: its details, when it was added (seq counts the videos added), who liked it, how
     * often it was watched, its comments (newest first) and its bullet comments by second.
     */
    static final class Video {
        final long resId;
        final int owner;
        final String name;
        final String song;
        final String url;
        final long seq;
        final long since = System.currentTimeMillis();
        final Set<Integer> likes = new HashSet<>();
        int watches;
        final List<Comment> comments = new ArrayList<>();
        final Map<Integer, List<Bullet>> bullets = new TreeMap<>();

        Video(long resId, int owner, String name, String song, String url, long seq) {
            this.resId = resId;
            this.owner = owner;
            this.name = name;
            this.song = song;
            this.url = url;
            this.seq = seq;
        }
    }

    static final class Comment {
        final int uid;
        final String nick;
        final long id;
        final String text;

        Comment(int uid, String nick, long id, String text) {
            this.uid = uid;
            this.nick = nick;
            this.id = id;
            this.text = text;
        }
    }

    static final class Bullet {
        final int seconds;
        final String text;

        Bullet(int seconds, String text) {
            this.seconds = seconds;
            this.text = text;
        }
    }

    static final class Channel {
        final int topSid;
        final int asid;
        final Set<Integer> subSids = new HashSet<>();
        /** Members by uid and the sub channel each is in; uid 0 is the app while anonymous. */
        final Map<Integer, Integer> members = new LinkedHashMap<>();
        final List<Integer> micQueue = new ArrayList<>();
        /** The users given a role in it (uid to role): it is one of their channels, and they are its anchors. */
        final Map<Integer, Integer> roles = new LinkedHashMap<>();
        /** Its properties as the channel info list carries them: name, template id, mode (0 free). */
        String name = "";
        int templateId;
        int style;

        Channel(int topSid, int asid) {
            this.topSid = topSid;
            this.asid = asid;
            subSids.add(topSid);
        }
    }

    private static final class Out {
        final int module;
        final int type;
        final byte[] body;

        Out(int module, int type, byte[] body) {
            this.module = module;
            this.type = type;
            this.body = body;
        }
    }

    /** Reads a request of the SDK, its 16-bit values too. */
    private static final class Reader extends ProtocolReader {
        short readShort() {
            return buffer.getShort();
        }
    }

    /** Writes an answer the way the SDK's packets are written (little-endian, 16-bit lengths). */
    private static final class Packet extends ChannelMessage {
        Packet str(String value) {
            pushString(value);
            return this;
        }

        Packet i(int value) {
            pushInt(value);
            return this;
        }

        Packet bool(boolean value) {
            pushBool(value);
            return this;
        }

        Packet bytes(byte[] value) {
            pushBytes(value);
            return this;
        }

        Packet bytes32(byte[] value) {
            pushBytes32(value);
            return this;
        }

        Packet ints(List<Integer> values) {
            pushInt(values.size());
            for (int value : values) {
                pushInt(value);
            }
            return this;
        }

        byte[] done() {
            return marshall();
        }
    }

    /** Forgets every user and channel and the app's login; the app stays connected. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.users.clear();
            INSTANCE.channels.clear();
            INSTANCE.me = null;
            INSTANCE.videos.clear();
            INSTANCE.giftConfigUrl = null;
        }
    }

    /** A user who can sign in with this account and password. */
    public static void addUser(int uid, String account, String password, String nick) {
        synchronized (INSTANCE) {
            INSTANCE.users.put(uid, new User(uid, account, password, nick));
        }
    }

    /** The password of the user of this account, or null if there is none (the account server's view). */
    public static String password(String account) {
        synchronized (INSTANCE) {
            User user = INSTANCE.byAccount(account);
            return user == null ? null : user.password;
        }
    }

    /** A user registered with the account server: the next free uid, named by its account; returns the uid. */
    public static int register(String account, String password) {
        synchronized (INSTANCE) {
            int uid = 100000;
            for (int known : INSTANCE.users.keySet()) {
                uid = Math.max(uid, known + 1);
            }
            INSTANCE.users.put(uid, new User(uid, account, password, account));
            return uid;
        }
    }

    /** A new password for the user of this account, set through the account server. */
    public static void changePassword(String account, String password) {
        synchronized (INSTANCE) {
            INSTANCE.byAccount(account).password = password;
        }
    }

    /** A channel of that top sid, shown as asid, with its sub channels. */
    public static void addChannel(int topSid, int asid, int... subSids) {
        synchronized (INSTANCE) {
            Channel channel = new Channel(topSid, asid);
            for (int sub : subSids) {
                channel.subSids.add(sub);
            }
            INSTANCE.channels.put(topSid, channel);
        }
    }

    /** A channel's properties, for it and its sub channels: its name, template id and mode (0: free). */
    public static void describeChannel(int topSid, String name, int templateId, int style) {
        synchronized (INSTANCE) {
            Channel channel = INSTANCE.channels.get(topSid);
            channel.name = name;
            channel.templateId = templateId;
            channel.style = style;
        }
    }

    /** A user's YY number and credits (jifen), as the user details give them. */
    public static void describeUser(int uid, int yyno, int jifen) {
        synchronized (INSTANCE) {
            Map<String, String> details = INSTANCE.users.get(uid).details;
            details.put("yyno", String.valueOf(yyno));
            details.put("jifen", String.valueOf(jifen));
        }
    }

    /** A user's role in a channel. */
    public static void grantRole(int topSid, int uid, int role) {
        synchronized (INSTANCE) {
            INSTANCE.channels.get(topSid).roles.put(uid, role);
        }
    }

    /** The flowers a user owns now; one more grows every FLOWER_SECONDS, up to FLOWER_MAX. */
    public static void giveFlowers(int uid, int count) {
        synchronized (INSTANCE) {
            User user = INSTANCE.users.get(uid);
            user.flowers = count;
            user.flowerSince = System.currentTimeMillis();
        }
    }

    /** Where the gift config lies: the gift service answers it under key "109". */
    public static void giftConfig(String url) {
        synchronized (INSTANCE) {
            INSTANCE.giftConfigUrl = url;
        }
    }

    /** A short video of that owner. */
    public static void addVideo(long resId, int ownerUid, String name, String song, String url) {
        synchronized (INSTANCE) {
            INSTANCE.videos.put(resId, new Video(resId, ownerUid, name, song, url, ++INSTANCE.lastVideoSeq));
        }
    }

    /** A bullet comment stored with a video: shown at that second for that many seconds. */
    public static void addBulletComment(long resId, int second, int seconds, String text) {
        synchronized (INSTANCE) {
            Map<Integer, List<Bullet>> bullets = INSTANCE.videos.get(resId).bullets;
            if (!bullets.containsKey(second)) {
                bullets.put(second, new ArrayList<Bullet>());
            }
            bullets.get(second).add(new Bullet(seconds, text));
        }
    }

    /** Another user's client sits in a sub channel (0: the top channel). */
    public static void enter(int uid, int topSid, int subSid) {
        List<Out> out = new ArrayList<>();
        synchronized (INSTANCE) {
            Channel channel = INSTANCE.channels.get(topSid);
            INSTANCE.leave(uid, out);
            channel.members.put(uid, subSid == 0 ? topSid : subSid);
        }
        INSTANCE.deliver(out);
    }

    /** Another user's client leaves its channel. */
    public static void quit(int uid) {
        List<Out> out = new ArrayList<>();
        synchronized (INSTANCE) {
            INSTANCE.leave(uid, out);
        }
        INSTANCE.deliver(out);
    }

    /** Another member says a text in its sub channel. */
    public static void say(int uid, String text) {
        List<Out> out = new ArrayList<>();
        synchronized (INSTANCE) {
            Channel channel = INSTANCE.channelOf(uid);
            INSTANCE.text(channel, uid, text.getBytes(UTF16), out);
        }
        INSTANCE.deliver(out);
    }

    /** A member takes a place on its channel's mic queue. */
    public static void takeMic(int uid) {
        List<Out> out = new ArrayList<>();
        synchronized (INSTANCE) {
            Channel channel = INSTANCE.channelOf(uid);
            if (!channel.micQueue.contains(uid)) {
                channel.micQueue.add(uid);
                INSTANCE.micChanged(channel, out);
            }
        }
        INSTANCE.deliver(out);
    }

    /** A member leaves its channel's mic queue. */
    public static void leaveMic(int uid) {
        List<Out> out = new ArrayList<>();
        synchronized (INSTANCE) {
            Channel channel = INSTANCE.channelOf(uid);
            if (channel.micQueue.remove(Integer.valueOf(uid))) {
                INSTANCE.micChanged(channel, out);
            }
        }
        INSTANCE.deliver(out);
    }

    /** The app's SDK connects (YYSdk's native init). */
    synchronized void attach(YYSdk sdk) {
        app = sdk;
    }

    synchronized void detach() {
        app = null;
    }

    /** A request of the app's SDK (YYSdk.sendRequest): its module, type and body. */
    void fromApp(int module, int type, byte[] body) {
        List<Out> out = new ArrayList<>();
        synchronized (this) {
            Reader in = new Reader();
            in.decode(body);
            if (module == LOGIN) {
                login(type, in, out);
            } else if (module == SESSION) {
                session(type, in, out);
            } else if (module == SERVICE) {
                service(type, in, out);
            }
        }
        deliver(out);
    }

    /** Sends the answers as the network would: after the call that caused them has returned. */
    private void deliver(final List<Out> out) {
        final YYSdk sdk;
        synchronized (this) {
            sdk = app;
        }
        if (sdk == null || out.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Out o : out) {
                    sdk.onEvent(o.module, o.type, o.body);
                }
            }
        });
    }

    private int myUid() {
        return me == null ? 0 : me.uid;
    }

    private Channel channelOf(int uid) {
        for (Channel channel : channels.values()) {
            if (channel.members.containsKey(uid)) {
                return channel;
            }
        }
        return null;
    }

    private void login(int type, Reader in, List<Out> out) {
        if (type == 1) {
            // LoginPacket: account, password (its SHA-1 in hex), client type, session data
            String account = in.readString();
            String password = in.readString();
            Channel channel = channelOf(myUid());
            Integer sub = channel == null ? null : channel.members.remove(myUid());
            boolean anonymous = account.isEmpty();
            int code = OK;
            me = null;
            if (!anonymous) {
                User user = byAccount(account);
                if (user != null && sha1(user.password).equals(password)) {
                    me = user;
                } else {
                    code = REFUSED;
                }
            }
            if (channel != null) {
                channel.members.put(myUid(), sub);
            }
            Logger2.info(TAG, "login " + account + " -> " + code);
            out.add(new Out(LOGIN, 1, new Packet().i(code).bool(anonymous).done()));
        } else if (type == 2) {
            // LogoutPacket: the app is anonymous again
            Channel channel = channelOf(myUid());
            if (channel != null) {
                channel.members.put(0, channel.members.remove(myUid()));
            }
            me = null;
        } else if (type == 12) {
            // IdListPacket: a flag, the uids, then the names of the fields asked for
            in.readBoolean();
            int[] uids = in.readIntArray();
            List<String> names = new ArrayList<>();
            for (int i = in.readInt(); i > 0; i--) {
                names.add(new String(in.readBytes(), UTF8));
            }
            userDetails(uids, names, out);
        } else if (type == 14) {
            // MapPacket (profile edit): the changed fields by key, 2 the nick, others in PROFILE_KEYS
            editProfile(in, out);
        } else if (type == 13 && me != null) {
            // StatusPacket: 1 asks for the favourite channels, 4 for the user's own channels
            byte status = in.readByte();
            if (status == 1) {
                out.add(channelList(0, new ArrayList<>(me.favors)));
            } else if (status == 4) {
                List<Integer> mine = new ArrayList<>();
                for (Channel channel : channels.values()) {
                    if (channel.roles.containsKey(me.uid)) {
                        mine.add(channel.topSid);
                    }
                }
                out.add(channelList(2, mine));
            }
        } else if (type == 15 && me != null) {
            // ModePacket (favourite): top sid, a value, true to add, false to remove; an added one is
            // answered as SeatInfoResp (what 13: sid, state, uid, nick, role, muted), a removed one as
            // ChannelRemoveRes (what 4: sid).
            int topSid = in.readInt();
            in.readInt();
            if (!in.readBoolean()) {
                if (me.favors.remove(topSid)) {
                    out.add(new Out(LOGIN, 4, new Packet().i(topSid).done()));
                }
            } else if (channels.containsKey(topSid)) {
                me.favors.add(topSid);
                out.add(new Out(LOGIN, 13, new Packet().i(topSid).i(0).i(me.uid).bytes(me.nick.getBytes(UTF8)).i(0)
                        .bool(false).done()));
            }
        }
    }

    /**
     * TableListResp (what 15): the list type (0 favourites, 2 own channels), then each channel's int
     * attributes (1 sid, 2 asid, 3 parent, 7 the user's role) and blobs (100 name, 101 logo).
     */
    private Out channelList(int type, List<Integer> topSids) {
        Packet answer = new Packet().i(type).i(topSids.size());
        for (int topSid : topSids) {
            Channel channel = channels.get(topSid);
            Integer role = channel.roles.get(me.uid);
            answer.i(4).i(1).i(topSid).i(2).i(channel.asid).i(3).i(0).i(7).i(role == null ? 0 : role)
                    .i(2).i(100).bytes(channel.name.getBytes(UTF8)).i(101).bytes(new byte[0]);
        }
        return new Out(LOGIN, 15, answer.done());
    }

    /** Keeps the fields of a logged-in user's edit; answers as UserInfoModRes (type 16). */
    private void editProfile(Reader in, List<Out> out) {
        Map<Integer, byte[]> fields = new LinkedHashMap<>();
        for (int i = in.readInt(); i > 0; i--) {
            int key = in.readShort();
            fields.put(key, in.readBytes());
        }
        if (me == null) {
            out.add(new Out(LOGIN, 16, new Packet().i(REFUSED).bytes(new byte[0]).i(0).done()));
            return;
        }
        if (fields.containsKey(2)) {
            me.nick = new String(fields.get(2), UTF8);
        }
        for (Map.Entry<Integer, String> key : PROFILE_KEYS.entrySet()) {
            if (fields.containsKey(key.getKey())) {
                me.details.put(key.getValue(), new String(fields.get(key.getKey()), UTF8));
            }
        }
        Packet answer = new Packet().i(OK).bytes(new byte[0]).i(fields.size());
        for (Map.Entry<Integer, byte[]> field : fields.entrySet()) {
            answer.i(field.getKey()).bytes(field.getValue());
        }
        out.add(new Out(LOGIN, 16, answer.done()));
    }

    private User byAccount(String account) {
        for (User user : users.values()) {
            if (user.account.equals(account)) {
                return user;
            }
        }
        return null;
    }

    /** MapListResp (login type 18): one group of the asked fields per known user. */
    private void userDetails(int[] uids, List<String> names, List<Out> out) {
        List<User> found = new ArrayList<>();
        for (int uid : uids) {
            if (users.containsKey(uid)) {
                found.add(users.get(uid));
            }
        }
        Packet answer = new Packet().i(found.size()).i(found.size());
        for (User user : found) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String name : names) {
                if (name.equals("id")) {
                    fields.put(name, String.valueOf(user.uid));
                } else if (name.equals("nick")) {
                    fields.put(name, user.nick);
                } else if (user.details.containsKey(name)) {
                    fields.put(name, user.details.get(name));
                }
            }
            answer.i(fields.size());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                answer.str(field.getKey()).bytes(field.getValue().getBytes(UTF8));
            }
        }
        out.add(new Out(LOGIN, 18, answer.done()));
    }

    private void session(int type, Reader in, List<Out> out) {
        if (type == 1) {
            // ReqSparseBlobs (join): top sid, sub sid, keyed blobs, then its type and text
            int topSid = in.readInt();
            int subSid = in.readInt();
            join(topSid, subSid, out);
        } else if (type == 3) {
            // ReqSimple3 (close)
            leave(myUid(), out);
        } else if (type == 2) {
            // ReqWithBlob (change sub channel): sub sid, password, then the top sid
            int subSid = in.readInt();
            in.readBytes();
            int topSid = in.readInt();
            Channel channel = channels.get(topSid);
            int result = channel != null && channel.members.containsKey(myUid())
                    && channel.subSids.contains(subSid) ? OK : NOT_FOUND;
            if (result == OK) {
                channel.members.put(myUid(), subSid);
            }
            out.add(new Out(SESSION, 39, new Packet().str("").i(myUid()).i(subSid).i(result).done()));
        } else if (type == 7) {
            // ReqPair7 (online count): a value, then the top sid
            in.readInt();
            Channel channel = channels.get(in.readInt());
            if (channel != null) {
                out.add(new Out(SESSION, 10006, onlineCount(channel)));
            }
        }
    }

    private void join(int topSid, int subSid, List<Out> out) {
        Channel channel = channels.get(topSid);
        int sub = subSid == 0 ? topSid : subSid;
        if (channel == null || !channel.subSids.contains(sub)) {
            out.add(new Out(SESSION, 10001, new Packet().str("").bool(false).i(NOT_FOUND).i(topSid).i(0).i(subSid)
                    .done()));
            return;
        }
        leave(myUid(), out);
        channel.members.put(myUid(), sub);
        out.add(new Out(SESSION, 10001, new Packet().str("").bool(true).i(OK).i(topSid).i(channel.asid).i(sub)
                .done()));
        out.add(new Out(SESSION, 10011, channelInfo(channel)));
        // The sub channel info notify (SparseBytesListNotify), on which the app records the visit
        out.add(new Out(SESSION, 10015, channelInfo(channel)));
        if (!channel.micQueue.isEmpty()) {
            out.add(new Out(SESSION, 10002, micPush(channel)));
        }
    }

    /**
     * SparseBytesListRes: the channel and its sub channels, each a map of its properties (257 sid,
     * 256 name, 292 logo, 275 mode, 274 password, 262 parent, 8196 template id, 290 order).
     */
    private static byte[] channelInfo(Channel channel) {
        List<Integer> sids = new ArrayList<>(channel.subSids);
        Collections.sort(sids);
        sids.remove(Integer.valueOf(channel.topSid));
        sids.add(0, channel.topSid);
        Packet answer = new Packet().str("").i(sids.size());
        for (int sid : sids) {
            Map<Integer, String> props = new LinkedHashMap<>();
            props.put(257, String.valueOf(sid));
            props.put(256, channel.name);
            props.put(292, "");
            props.put(275, String.valueOf(channel.style));
            props.put(274, "0");
            props.put(262, sid == channel.topSid ? "0" : String.valueOf(channel.topSid));
            props.put(8196, String.valueOf(channel.templateId));
            props.put(290, "0");
            answer.i(props.size());
            for (Map.Entry<Integer, String> prop : props.entrySet()) {
                answer.i(prop.getKey()).bytes(prop.getValue().getBytes(UTF8));
            }
        }
        return answer.done();
    }

    /** A member leaves its channel, and the channel's mic queue. */
    private void leave(int uid, List<Out> out) {
        Channel channel = channelOf(uid);
        if (channel != null) {
            channel.members.remove(uid);
            if (channel.micQueue.remove(Integer.valueOf(uid))) {
                micChanged(channel, out);
            }
        }
    }

    /** OnlineCountAck: the members of the channel, then of each sub channel. */
    private static byte[] onlineCount(Channel channel) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int sub : channel.members.values()) {
            Integer count = counts.get(sub);
            counts.put(sub, count == null ? 1 : count + 1);
        }
        Packet answer = new Packet().str("").i(channel.members.size()).i(counts.size());
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            answer.i(count.getKey()).i(count.getValue());
        }
        return answer.done();
    }

    private void service(int type, Reader in, List<Out> out) {
        if (type == 4) {
            // ReqStrBlobMap (channel text): mask, top sid, sub sid, format, the text in UTF-16LE
            in.readInt();
            int topSid = in.readInt();
            int subSid = in.readInt();
            in.readInt();
            byte[] text = in.readLargeBytes();
            Channel channel = channels.get(topSid);
            Integer mySub = channel == null ? null : channel.members.get(myUid());
            if (mySub != null && mySub == subSid) {
                text(channel, myUid(), text, out);
            }
        } else if (type == 2) {
            // ReqStrArray (subscribe): the service ports. Cancelling (ReqStrIntArray) is written the
            // same way under the same command, so it can't be told apart and is taken as this.
            for (int port : in.readIntArray()) {
                ports.add(port);
            }
        } else if (type == 1) {
            // ReqStrIntBlob (service data): the port, the top sid, then a mobile packet
            int port = in.readInt();
            int topSid = in.readInt();
            MobPacket request = new MobPacket();
            request.read(new ProtoBuffer(in.readLargeBytes()));
            mobile(port, topSid, request, out);
        }
    }

    /** ProfileRes (session type 3) to every member in the speaker's sub channel that can hear. */
    private void text(Channel channel, int uid, byte[] text, List<Out> out) {
        int sub = channel.members.get(uid);
        User speaker = users.get(uid);
        byte[] nick = (speaker == null ? "" : speaker.nick).getBytes(UTF8);
        Integer mySub = channel.members.get(myUid());
        if (mySub != null && mySub == sub) {
            out.add(new Out(SESSION, 3, new Packet().str("").i(uid).i(sub).bytes(nick).bytes(text).i(0).done()));
        }
    }

    private void micChanged(Channel channel, List<Out> out) {
        Integer mySub = channel.members.get(myUid());
        if (mySub == null) {
            return;
        }
        out.add(new Out(SESSION, 10002, micPush(channel)));
        Marshaller body = new Marshaller();
        body.pushUint32(new Uint32(channel.topSid));
        body.pushUint32(new Uint32(mySub));
        micQueue(channel, body);
        for (int port : ports) {
            out.add(mobileAnswer(port, MicServiceIds.SERVICE_ID, MicCommandIds.MIC_QUEUE_CHANGED_CMD, null, body.toBytes()));
        }
    }

    /** SessQueryMicList: the push type, the top sid, then the queue. */
    private static byte[] micPush(Channel channel) {
        return new Packet().str("").i(MIC_LIST_PUSH).i(channel.topSid).ints(channel.micQueue).done();
    }

    /** The queue as the mic service writes it: a count, then each uid and nick; no extras. */
    private void micQueue(Channel channel, Marshaller body) {
        body.pushUint32(new Uint32(channel.micQueue.size()));
        for (int uid : channel.micQueue) {
            body.pushUint32(new Uint32(uid));
            body.pushString(nick(uid));
        }
        body.pushUint32(new Uint32(0));
    }

    private String nick(int uid) {
        User user = users.get(uid);
        return user == null ? "" : user.nick;
    }

    /** A session query (YYSdk.queryInfo): kind 1 is a channel's mic queue after a packet header. */
    synchronized byte[] query(int kind, int cid) {
        Channel channel = channels.get(cid);
        if (kind != 1 || channel == null) {
            return new byte[0];
        }
        byte[] list = new Packet().ints(channel.micQueue).done();
        byte[] answer = new byte[10 + list.length];
        System.arraycopy(list, 0, answer, 10, list.length);
        return answer;
    }

    /** A row of the SDK's tables (YYSdk.getRow): the login row holds the app's login. */
    synchronized byte[] row(int table) {
        if (table != ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal()) {
            return new byte[0];
        }
        String account = me == null ? "" : me.account;
        String nick = me == null ? "" : me.nick;
        // ints, bytes, bools, byte arrays, strings: each a count, then field ids and values
        return new Packet().i(1).i(ProtoTable.LOGINUINFO.dwUid.ordinal()).i(myUid())
                .i(0).i(0)
                .i(1).i(ProtoTable.LOGINUINFO.blobCookie.ordinal()).bytes(sha1(account + myUid()).getBytes(UTF8))
                .i(2).i(ProtoTable.LOGINUINFO.strPassport.ordinal()).str(account)
                .i(ProtoTable.LOGINUINFO.strNick.ordinal()).str(nick)
                .done();
    }

    private void mobile(int port, int topSid, MobPacket request, List<Out> out) {
        int max = request.header.maxType.intValue();
        int min = request.header.minType.intValue();
        ProtoReader in = new ProtoReader(request.body);
        if (max == MicServiceIds.SERVICE_ID.intValue() && min == MicCommandIds.QUERY_TOP_MIC_INFO_CMD.intValue()) {
            // QueryTopMicInfoReq: top sid, sub sid, count -> QueryMicQueueRsp
            Uint32 top = in.popUint32();
            Uint32 sub = in.popUint32();
            Channel channel = channels.get(top.intValue());
            Marshaller body = new Marshaller();
            body.pushUint32(new Uint32(channel == null ? NOT_FOUND : 0));
            body.pushUint32(top);
            body.pushUint32(sub);
            body.pushUint32(new Uint32(0));
            if (channel == null) {
                body.pushUint32(new Uint32(0));
                body.pushUint32(new Uint32(0));
            } else {
                micQueue(channel, body);
            }
            out.add(mobileAnswer(port, MicServiceIds.SERVICE_ID, MicCommandIds.QUERY_TOP_MIC_INFO_RSP_CMD, request,
                    body.toBytes()));
        } else if (max == MicServiceIds.SERVICE_ID.intValue() && min == MicCommandIds.QUERY_MIC_LIST_INFO_CMD.intValue()) {
            // QueryMicListInfoReq: top sid, sub sid, uids -> QueryAudienceInfoRsp (uid 1, nick 2)
            in.popUint32();
            in.popUint32();
            List<Integer> uids = new ArrayList<>();
            for (long i = in.popUint32().longValue(); i > 0; i--) {
                uids.add(in.popUint32().intValue());
            }
            Marshaller body = new Marshaller();
            body.pushUint32(new Uint32(0));
            body.pushUint32(new Uint32(uids.size()));
            for (int uid : uids) {
                body.pushUint32(new Uint32(2));
                body.pushUint32(new Uint32(1));
                body.pushString(String.valueOf(uid));
                body.pushUint32(new Uint32(2));
                body.pushString(nick(uid));
            }
            body.pushUint32(new Uint32(0));
            out.add(mobileAnswer(port, MicServiceIds.SERVICE_ID, MicCommandIds.QUERY_AUDIENCE_INFO_RSP_CMD, request,
                    body.toBytes()));
        } else if (max == SendGiftReq.serviceUri.intValue() && min == SendGiftReq.commandUri.intValue()) {
            // SendGiftReq: type, num, from, to, channel, names, maps -> SendGiftRsp. No one has paid,
            // so the answer is that a recharge is needed.
            Uint32 giftType = in.popUint32();
            Uint32 num = in.popUint32();
            Uint32 from = in.popUint32();
            Uint32 to = in.popUint32();
            in.popUint32();
            in.popString();
            String toName = in.popString();
            Marshaller tail = new Marshaller();
            tail.pushUint32(giftType);
            tail.pushUint32(num);
            tail.pushUint32(from);
            tail.pushUint32(to);
            tail.pushUint32(new Uint32(0));
            tail.pushString(toName);
            tail.pushUint32(new Uint32(0));
            tail.pushUint32(new Uint32(0));
            tail.pushUint32(new Uint32(0));
            byte[] rest = tail.toBytes();
            ByteBuffer body = ByteBuffer.allocate(2 + rest.length).order(ByteOrder.LITTLE_ENDIAN);
            body.putShort((short) SendGiftRsp.CODE16_1.intValue()).put(rest);
            out.add(mobileAnswer(port, SendGiftRsp.serviceUri, SendGiftRsp.commandUri, request, body.array()));
        } else if (max == GiftConfigReq.SERVICE_URI.intValue() && min == GiftConfigReq.COMMAND_URI.intValue()) {
            // GiftConfigReq -> GiftConfigRsp: where the config lies under "109", then no extras
            Map<String, String> info = new HashMap<>();
            if (giftConfigUrl != null) {
                info.put("109", giftConfigUrl);
            }
            Marshaller body = new Marshaller();
            ProtoListUtils.writeMap(body, info);
            ProtoListUtils.writeMap(body, new HashMap<String, String>());
            out.add(mobileAnswer(port, GiftConfigRsp.SERVICE_URI, GiftConfigRsp.COMMAND_URI, request, body.toBytes()));
        } else if (max == BookAnchorReq.SERVICE_ID.intValue() && min == BookAnchorReq.BOOK_ANCHOR_REQ.intValue()) {
            // BookAnchorReq: action, anchor -> BookAnchorRsp: result, action, anchor, no extras
            Uint32 action = in.popUint32();
            Uint32 anchor = in.popUint32();
            Marshaller body = new Marshaller();
            body.pushUint32(new Uint32(bookAnchor(action, anchor.intValue())));
            body.pushUint32(action);
            body.pushUint32(anchor);
            ProtoListUtils.writeMap(body, new HashMap<String, String>());
            out.add(mobileAnswer(port, BookAnchorRsp.SERVICE_ID, BookAnchorRsp.BOOK_ANCHOR_RSP, request, body.toBytes()));
        } else if (max == SearchResultProtocol.serviceId.intValue() && min == SearchResultProtocol.searchReq.intValue()) {
            // SearchReq: key, extras -> SearchRsp: result, key, the channels found, no extras
            SearchReq req = new SearchReq();
            req.read(new ProtoBuffer(request.body));
            Marshaller body = new Marshaller();
            body.pushUint32(new Uint32(0));
            body.pushString(req.key);
            ProtoListUtils.writeList(body, search(req.key));
            ProtoListUtils.writeMap(body, new HashMap<String, String>());
            out.add(mobileAnswer(port, SearchResultProtocol.serviceId, SearchResultProtocol.searchRsp, request,
                    body.toBytes()));
        } else if (!served(max, min, request, port, out)
                && (max != ShenquServiceConst.serviceId.intValue() || !shenqu(min, request, port, out))) {
            Logger2.info(TAG, "mobile request not served: " + max + "/" + min + " in " + topSid);
        }
    }

    /**
     * The profile, subscription, channel list, flower and free gift requests it serves; false for
     * the others. Each answer is written in the layout of the response class named.
     */
    private boolean served(int max, int min, MobPacket request, int port, List<Out> out) {
        ProtoReader in = new ProtoReader(request.body);
        Marshaller body = new Marshaller();
        Uint32 answer;
        if (max == ServiceIds.SERVICE_ID.intValue() && min == CommandIds.REQUEST_PROFILE.intValue()) {
            // RequestProfileReq: uid -> RequestProfileRsp: result, user type (1 an anchor: a user with
            // a role in a channel), the profile by key, extras
            int uid = in.popUint32().intValue();
            Map<String, String> profile = new HashMap<>();
            profile.put(EntUserInfo.USER_ID, String.valueOf(uid));
            Channel living = livingIn(uid);
            profile.put(EntUserInfo.USERINFO_ANCHOR_ISLIVING, living == null ? "0" : "1");
            boolean anchor = false;
            for (Channel channel : channels.values()) {
                anchor |= channel.roles.containsKey(uid);
            }
            if (living != null) {
                profile.put(EntUserInfo.USERINFO_LIVING_TOPCHID, String.valueOf(living.topSid));
                profile.put(EntUserInfo.USERINFO_LIVING_SUBCHID, String.valueOf(living.members.get(uid)));
                profile.put(EntUserInfo.USERINFO_ROOMID, String.valueOf(living.asid));
            }
            u32(body, users.containsKey(uid) ? 0 : NOT_FOUND, anchor ? 1 : 0);
            ProtoListUtils.writeMap(body, profile);
            answer = CommandIds.RESPONSE_PROFILE;
        } else if (max == ServiceIds.SERVICE_ID.intValue() && min == CommandIds.QUERY_FANS_REQ.intValue()) {
            // QueryFansNumReq: uid -> QueryFansNumRsp: status, uid, the users who follow it, extras
            int uid = in.popUint32().intValue();
            u32(body, 0, uid, fans(uid));
            answer = CommandIds.QUERY_FANS_RSP;
        } else if (max == SubscribeConstants.SERVICE_ID.intValue() && min == QuerySubscribeNumReq.cmdId.intValue()) {
            // QuerySubscribeNumReq: uid -> QuerySubscribeNumRsp: result, uid, the anchors it follows,
            // extras
            User user = users.get(in.popUint32().intValue());
            u32(body, user == null ? NOT_FOUND : 0, user == null ? 0 : user.uid, user == null ? 0 : user.follows.size());
            answer = QuerySubscribeNumRsp.cmdId;
        } else if (max == SubscribeConstants.SERVICE_ID.intValue() && min == BookAnchorListReq.cmdId.intValue()) {
            // BookAnchorListReq: uid, offset, size -> BookAnchorListRsp: result, uid, offset, size, the
            // page of followed anchors, 1 at the end (else 2), extras
            User user = users.get(in.popUint32().intValue());
            List<Map<Integer, String>> anchors = new ArrayList<>();
            for (int uid : user == null ? Collections.<Integer>emptySet() : user.follows) {
                Channel living = livingIn(uid);
                Map<Integer, String> row = new HashMap<>();
                row.put(AnchorListItemKey.UID.intValue(), String.valueOf(uid));
                row.put(AnchorListItemKey.NAME.intValue(), nick(uid));
                row.put(AnchorListItemKey.IS_LIVING.intValue(), living == null ? "2" : "1");
                row.put(AnchorListItemKey.FANS_COUNT.intValue(), String.valueOf(fans(uid)));
                if (living != null) {
                    row.put(AnchorListItemKey.TOP_CID.intValue(), String.valueOf(living.topSid));
                    row.put(AnchorListItemKey.SUB_CID.intValue(), String.valueOf(living.members.get(uid)));
                }
                anchors.add(row);
            }
            int offset = in.popUint32().intValue();
            int size = in.popUint32().intValue();
            List<Map<Integer, String>> page = page(anchors, offset, size);
            u32(body, user == null ? NOT_FOUND : 0, user == null ? 0 : user.uid, offset, page.size());
            rows(body, page);
            u32(body, offset + page.size() >= anchors.size() ? 1 : 2);
            answer = BookAnchorListRsp.cmdId;
        } else if (max == AudienceServiceId.SERVICE_ID.intValue() && min == AudienceCommandIds.CMD_REQ.intValue()) {
            // GetOnlineUserListReq: top sid, sub sid, offset, size -> GetOnlineUserListRsp: result, top
            // sid, sub sid, offset, size, 1 at the end (else 2), the page of the sub channel's users
            // (AudienceFieldKeys), extras
            int topSid = in.popUint32().intValue();
            int subSid = in.popUint32().intValue();
            Channel channel = channels.get(topSid);
            List<Map<Integer, String>> audience = new ArrayList<>();
            for (Map.Entry<Integer, Integer> member : channel == null ? Collections.<Integer, Integer>emptyMap().entrySet()
                    : channel.members.entrySet()) {
                if (member.getKey() != 0 && member.getValue() == subSid) {
                    Map<Integer, String> row = new HashMap<>();
                    row.put(AudienceFieldKeys.KEY_UID.intValue(), String.valueOf(member.getKey()));
                    row.put(AudienceFieldKeys.KEY_NAME.intValue(), nick(member.getKey()));
                    audience.add(row);
                }
            }
            int offset = in.popUint32().intValue();
            List<Map<Integer, String>> page = page(audience, offset, in.popUint32().intValue());
            u32(body, channel == null ? NOT_FOUND : 0, topSid, subSid, offset, page.size(),
                    offset + page.size() >= audience.size() ? 1 : 2);
            rows(body, page);
            answer = AudienceCommandIds.CMD_RSP;
        } else if (max == MicCardServiceIds.serviceId.intValue() && min == MicCardCommands.requestCommandId.intValue()) {
            // MicCardQueryReq: top sid, sub sid, uid -> MicCardQueryRes: those, a value, the card urls
            // (none are held), extras
            u32(body, in.popUint32().intValue(), in.popUint32().intValue(), in.popUint32().intValue(), 0);
            rows(body, new ArrayList<Map<Integer, String>>());
            answer = MicCardCommands.responseCommandId;
        } else if (max == ChannelServiceUri.serviceUri.intValue() && min == ChannelCommandUris.favorUri.intValue()) {
            // ChannelFavorRequest: (top sid, sub sid) pairs -> ChannelFavorResponse (its min type the
            // message uri): result, for each channel "topcid" and, while someone is on its mic,
            // "isliving", extras
            List<Map<String, String>> records = new ArrayList<>();
            for (long i = in.popUint32().longValue(); i > 0; i--) {
                Channel channel = channels.get(in.popUint32().intValue());
                in.popUint32();
                if (channel != null) {
                    Map<String, String> record = new HashMap<>();
                    record.put("topcid", String.valueOf(channel.topSid));
                    if (!channel.micQueue.isEmpty()) {
                        record.put("isliving", "1");
                    }
                    records.add(record);
                }
            }
            u32(body, 0, records.size());
            for (Map<String, String> record : records) {
                ProtoListUtils.writeMap(body, record);
            }
            answer = ChannelCommandUris.messageUri;
        } else if (max == FlowerServiceType.serviceType.intValue() && min == FlowerSubType.infoReqType.intValue()) {
            // FlowerInfoReq -> FlowerInfoRsp: result, most flowers, seconds and flowers a growth, the
            // flowers owned, the seconds grown towards the next, extras
            if (me == null) {
                u32(body, REFUSED, FLOWER_MAX, FLOWER_SECONDS, 1, 0, 0);
            } else {
                u32(body, 0, FLOWER_MAX, FLOWER_SECONDS, 1, growFlowers(), grownSeconds());
            }
            answer = FlowerSubType.infoRspType;
        } else if (max == FlowerServiceType.serviceType.intValue() && min == FlowerSubType.sendReqType.intValue()) {
            // FlowerSendReq: count, to uid -> FlowerSendRsp: result, the count sent, the flowers owned,
            // the seconds grown towards the next, to uid, extras. Only flowers owned can be sent, to
            // the top of the mic queue of the channel the sender is in.
            int count = in.popUint32().intValue();
            int to = in.popUint32().intValue();
            Channel channel = channelOf(myUid());
            int result = me == null ? REFUSED : channel == null || channel.micQueue.isEmpty()
                    || channel.micQueue.get(0) != to ? NOT_FOUND : count < 1 || count > growFlowers() ? 1 : 0;
            if (result == 0) {
                me.flowers -= count;
            }
            u32(body, result, result == 0 ? count : 0, me == null ? 0 : me.flowers, me == null ? 0 : grownSeconds(), to);
            answer = FlowerSubType.sendRspType;
        } else if (max == GiftServiceUri.SERVICE_URI.intValue() && min == FreePropsReq.COMMAND_URI.intValue()) {
            // FreePropsReq: flag -> FreePropsRsp: the flag, the free gifts owned and those to get by
            // type (none are held)
            u32(body, in.popUint32().intValue());
            ProtoListUtils.writeMap(body, new HashMap<String, String>());
            answer = FreePropsRsp.COMMAND_URI;
        } else if (max == GiftServiceUri.SERVICE_URI.intValue() && min == UnionEffectsStatusMobReq.commandUri.intValue()) {
            // UnionEffectsStatusMobReq: uid -> UnionEffectsStatusMobRsp: result, uid, the user's unions,
            // their status (no unions are held), extras
            u32(body, 0, in.popUint32().intValue(), 0, 0);
            answer = UnionEffectsStatusMobRsp.commandUri;
        } else if (max == ChannelRevenueProtocol.serviceId.intValue() && min == ChannelRevenueProtocol.queryActReq.intValue()) {
            // QueryActReq: top sid, sub sid, top mic uid -> QueryActRsp: result (1: no activity is
            // held), top sid, sub sid, page url, data, extras
            u32(body, 1, in.popUint32().intValue(), in.popUint32().intValue());
            body.pushString("");
            body.pushString("");
            answer = ChannelRevenueProtocol.queryActRsp;
        } else {
            return false;
        }
        ProtoListUtils.writeMap(body, new HashMap<String, String>());
        out.add(mobileAnswer(port, new Uint32(max), answer, request, body.toBytes()));
        return true;
    }

    /** The users who follow this one. */
    private int fans(int uid) {
        int fans = 0;
        for (User user : users.values()) {
            fans += user.follows.contains(uid) ? 1 : 0;
        }
        return fans;
    }

    /** The channel where the user is first on the mic queue (live), or null. */
    private Channel livingIn(int uid) {
        for (Channel channel : channels.values()) {
            if (!channel.micQueue.isEmpty() && channel.micQueue.get(0) == uid) {
                return channel;
            }
        }
        return null;
    }

    /** The app's user's flowers, with those grown since the last. */
    private int growFlowers() {
        long now = System.currentTimeMillis();
        long grown = (now - me.flowerSince) / (FLOWER_SECONDS * 1000L);
        me.flowers = (int) Math.min(FLOWER_MAX, me.flowers + grown);
        me.flowerSince = me.flowers == FLOWER_MAX ? now : me.flowerSince + grown * FLOWER_SECONDS * 1000L;
        return me.flowers;
    }

    private int grownSeconds() {
        return (int) ((System.currentTimeMillis() - me.flowerSince) / 1000);
    }

    /** The rows from offset, at most size of them. */
    private static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.min(offset, all.size());
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static void u32(Marshaller body, long... values) {
        for (long value : values) {
            body.pushUint32(new Uint32(value));
        }
    }

    /** A list of rows keyed by numbers, as ProtoMapReader.readUint32StringMapList reads it. */
    private static void rows(Marshaller body, List<Map<Integer, String>> rows) {
        u32(body, rows.size());
        for (Map<Integer, String> row : rows) {
            row(body, row);
        }
    }

    /** A map keyed by numbers, as ProtoMapReader.readUint32StringMap reads it. */
    private static void row(Marshaller body, Map<Integer, String> row) {
        u32(body, row.size());
        for (Map.Entry<Integer, String> field : row.entrySet()) {
            u32(body, field.getKey());
            body.pushString(field.getValue());
        }
    }

    /**
     * The channels a search key finds: those whose name holds it, each joined at its top channel,
     * and those where a user whose nick holds it sits, joined at that user's sub channel.
     */
    private List<SearchResultMarshall> search(String key) {
        List<SearchResultMarshall> found = new ArrayList<>();
        if (key.isEmpty()) {
            return found;
        }
        for (Channel channel : channels.values()) {
            Integer sub = null;
            if (channel.name.contains(key)) {
                sub = channel.topSid;
            } else {
                for (Map.Entry<Integer, Integer> member : channel.members.entrySet()) {
                    if (users.containsKey(member.getKey()) && users.get(member.getKey()).nick.contains(key)) {
                        sub = member.getValue();
                        break;
                    }
                }
            }
            if (sub != null) {
                SearchResultMarshall result = new SearchResultMarshall();
                result.title = channel.name;
                result.topCid = String.valueOf(channel.asid);
                result.icon = "";
                result.topChid = new Uint32(channel.topSid);
                result.subChid = new Uint32(sub);
                found.add(result);
            }
        }
        return found;
    }

    /**
     * The subscribe service's result for the app's user: 0 for a follow or unfollow done; a query
     * answers with the action that applies now (BookAnchorRsp.ACTION_UNSUBSCRIBE while following,
     * which SubscribeCoreImpl reads as "follows", else ACTION_SUBSCRIBE).
     */
    private int bookAnchor(Uint32 action, int anchor) {
        if (me == null) {
            return REFUSED;
        }
        if (!users.containsKey(anchor) || anchor == me.uid) {
            return NOT_FOUND;
        }
        if (action.equals(BookAnchorReq.ACTION_SUBSCRIBE)) {
            me.follows.add(anchor);
            return 0;
        } else if (action.equals(BookAnchorReq.ACTION_UNSUBSCRIBE)) {
            return me.follows.remove(anchor) ? 0 : NOT_FOUND;
        } else if (action.equals(BookAnchorReq.ACTION_QUERY)) {
            return (me.follows.contains(anchor) ? BookAnchorRsp.ACTION_UNSUBSCRIBE : BookAnchorRsp.ACTION_SUBSCRIBE)
                    .intValue();
        }
        return NOT_FOUND;
    }

    /** The short video service's requests it serves, the like service's (the same service) too; false for the others. */
    private boolean shenqu(int min, MobPacket request, int port, List<Out> out) {
        ProtoReader in = new ProtoReader(request.body);
        Marshaller body = new Marshaller();
        Uint32 answer;
        if (min == ShenquFavorCountReq.RES_URI.intValue()) {
            // ShenquFavorCountReq (the details): the video id -> ShenquInfoRsp: result, details
            Video video = videos.get(in.popInt64().longValue());
            body.pushUint32(new Uint32(video == null ? NOT_FOUND : 0));
            videoDetails(video, body);
            answer = ShenquInfoRsp.RES_URI;
        } else if (min == QueryShenquCommentReq.cmdId.intValue()) {
            // QueryShenquCommentReq: video, first index, page size -> QueryShenquCommentRsp:
            // result, video, 1 when the page reaches the end, the page's comments
            QueryShenquCommentReq req = new QueryShenquCommentReq();
            req.read(new ProtoBuffer(request.body));
            Video video = videos.get(req.resId.longValue());
            List<Comment> all = video == null ? new ArrayList<Comment>() : video.comments;
            int from = Math.min(req.curIndex.intValue(), all.size());
            int to = Math.min(from + req.pageSize.intValue(), all.size());
            body.pushUint32(new Uint32(video == null ? NOT_FOUND : 0));
            body.pushUint64(req.resId);
            body.pushUint32(new Uint32(to == all.size() ? 1 : 0));
            body.pushUint32(new Uint32(to - from));
            for (Comment comment : all.subList(from, to)) {
                body.pushUint32(new Uint32(comment.uid));
                body.pushUint64(new Uint64(comment.id));
                body.pushString(comment.nick);
                body.pushString(comment.text);
            }
            answer = QueryShenquCommentRsp.cmdId;
        } else if (min == PQueryShenquReq._CmdId.intValue()) {
            // PQueryShenquReq (the comment count): video -> PQueryShenquRsp: result, video, count
            Uint64 resId = in.popUint64();
            Video video = videos.get(resId.longValue());
            body.pushUint32(new Uint32(video == null ? NOT_FOUND : 0));
            body.pushUint64(resId);
            body.pushUint32(new Uint32(video == null ? 0 : video.comments.size()));
            answer = PQueryShenquRsp._CmdId;
        } else if (min == PAddShenquCommentReq._CmdId.intValue()) {
            // PAddShenquCommentReq: video, play time, text -> PAddShenquCommentRsp: result; the
            // comment of the logged-in user is listed first from then on
            PAddShenquCommentReq req = new PAddShenquCommentReq();
            req.read(new ProtoBuffer(request.body));
            Video video = videos.get(req.resId.longValue());
            PAddShenquCommentRsp rsp = new PAddShenquCommentRsp();
            rsp.result = new Uint32(me == null ? REFUSED : video == null ? NOT_FOUND : 0);
            if (rsp.result.intValue() == 0) {
                video.comments.add(0, new Comment(me.uid, me.nick, ++lastCommentId, req.comment));
            }
            ProtoBuffer buffer = new ProtoBuffer();
            rsp.write(buffer);
            out.add(mobileAnswer(port, PAddShenquCommentRsp._SvcId, PAddShenquCommentRsp._CmdId, request,
                    buffer.getData()));
            return true;
        } else if (min == ShenquTanmuReq.RES_URI.intValue()) {
            // ShenquTanmuReq: the video id -> ShenquTanmuRsp: result, then the bullet comments by
            // second, compressed
            Video video = videos.get(in.popInt64().longValue());
            body.pushUint32(new Uint32(video == null ? NOT_FOUND : 0));
            if (video != null) {
                byte[] bullets = bullets(video);
                body.pushUint32(new Uint32(bullets.length));
                body.pushBytes(deflate(bullets));
            }
            answer = ShenquTanmuRsp.RES_URI;
        } else if (min == ShenquRankReq.RES_URI.intValue()) {
            // ShenquRankReq (hot list): offset, size -> ShenquRankRsp: result, 1 at the end (else 2),
            // the page of videos, the most watched first
            List<Video> hot = newest(null);
            hot.sort((a, b) -> b.watches - a.watches);
            videoPage(body, hot, in.popUint32().intValue(), in.popUint32().intValue(), 0);
            answer = ShenquRankRsp.RES_URI;
        } else if (min == ShenquCommentListReq.RES_URI.intValue()) {
            // ShenquCommentListReq (latest list): offset, size -> ShenquCommentListRsp: result, 1 at
            // the end (else 2), the page of videos
            videoPage(body, newest(null), in.popUint32().intValue(), in.popUint32().intValue(), 0);
            answer = ShenquCommentListRsp.RES_URI;
        } else if (min == ShenquRecordReq.RES_URI.intValue()) {
            // ShenquRecordReq (my follows' list): offset, size -> ShenquDetailRsp: result, 1 at the end
            // (else 2), the page of the followed anchors' videos; the newest counts as seen
            List<Video> followed = newest(me == null ? Collections.<Integer>emptySet() : me.follows);
            if (!followed.isEmpty()) {
                me.followsSeen = Math.max(me.followsSeen, followed.get(0).seq);
            }
            videoPage(body, followed, in.popUint32().intValue(), in.popUint32().intValue(), me == null ? REFUSED : 0);
            answer = ShenquDetailRsp._CmdId;
        } else if (min == PShenquEmptyReq._CmdId.intValue()) {
            // PShenquEmptyReq (new posts check) -> PShenquFlagRsp: result, whether a followed anchor
            // has a video newer than the follows' list has shown (a byte), no extras
            List<Video> followed = newest(me == null ? Collections.<Integer>emptySet() : me.follows);
            boolean fresh = !followed.isEmpty() && followed.get(0).seq > me.followsSeen;
            out.add(mobileAnswer(port, ShenquServiceConst.serviceId, PShenquFlagRsp._CmdId, request,
                    new Packet().i(me == null ? REFUSED : 0).bool(fresh).i(0).done()));
            return true;
        } else if (min == ShenquWatchRecordReq.RES_URI.intValue()) {
            // ShenquWatchRecordReq (an anchor's works): uid, offset, size -> ShenquFollowListRsp:
            // result, the uid (the second field, which the core hands on as the uid), 1 at the end
            // (else 2), the page of the anchor's videos
            int uid = in.popUint32().intValue();
            videoPage(body, newest(Collections.singleton(uid)), in.popUint32().intValue(), in.popUint32().intValue(),
                    0, uid);
            answer = ShenquFollowListRsp.RES_URI;
        } else if (min == ShenquSimpleReq.responseCmd.intValue()) {
            // ShenquSimpleReq (TA的作品): the anchor's uid -> ShenquDetailRsp2: result, the uid (the core
            // hands on the first field as the result, the second as the uid), the anchor's videos
            int uid = in.popUint32().intValue();
            u32(body, 0, uid);
            videoList(body, newest(Collections.singleton(uid)));
            answer = ShenquDetailRsp2.cmdId;
        } else if (min == ShenquSameSongPlayReq.RES_URI.intValue()) {
            // ShenquSameSongPlayReq (同曲演绎): a song -> ShenquAnchorListRsp: result, its videos
            String song = in.popString();
            List<Video> same = newest(null);
            for (Iterator<Video> it = same.iterator(); it.hasNext();) {
                if (!it.next().song.equals(song)) {
                    it.remove();
                }
            }
            u32(body, 0);
            videoList(body, same);
            answer = ShenquAnchorListRsp.RES_URI;
        } else if (min == PShenquReportReq._CmdId.intValue()) {
            // PShenquReportReq (watch record): video, device -> PShenquReportRsp: result; the video
            // counts one more watch
            Video video = videos.get(in.popInt64().longValue());
            if (video != null) {
                video.watches++;
            }
            u32(body, video == null ? NOT_FOUND : 0);
            answer = PShenquReportRsp._CmdId;
        } else if (min == PShenquOffsetReq._CmdId.intValue()) {
            // PShenquOffsetReq (favourite state): video, uid -> PShenquOffsetRsp: 0 when the user keeps
            // it (else NOT_FOUND), the uid, the video
            Int64 resId = in.popInt64();
            User user = users.get(in.popUint32().intValue());
            u32(body, user != null && user.favorVideos.contains(resId.longValue()) ? 0 : NOT_FOUND,
                    user == null ? 0 : user.uid);
            body.pushInt64(resId);
            answer = PShenquOffsetRsp._CmdId;
        } else if (min == PGetShenquUserReq._CmdId.intValue() || min == PShenquCountReq._CmdId.intValue()) {
            // PGetShenquUserReq (add a favourite) or PShenquCountReq (remove one): video ->
            // PGetShenquUserRsp or PShenquCountRsp: result, video
            Int64 resId = in.popInt64();
            boolean add = min == PGetShenquUserReq._CmdId.intValue();
            int result = me == null ? REFUSED : videos.containsKey(resId.longValue()) ? 0 : NOT_FOUND;
            if (result == 0) {
                me.favorVideos.remove(resId.longValue());
                if (add) {
                    me.favorVideos.add(resId.longValue());
                }
            }
            u32(body, result);
            body.pushInt64(resId);
            answer = add ? PGetShenquUserRsp._CmdId : PShenquCountRsp._CmdId;
        } else if (min == ShenquCommentCountReq.RES_URI.intValue()) {
            // ShenquCommentCountReq (favourites list): uid, offset, size -> ShenquDetailListRsp: result,
            // their count, 1 at the end (else 2), the page of the user's favourites, the last kept first
            User user = users.get(in.popUint32().intValue());
            List<Video> kept = new ArrayList<>();
            for (long resId : user == null ? Collections.<Long>emptySet() : user.favorVideos) {
                if (videos.containsKey(resId)) {
                    kept.add(0, videos.get(resId));
                }
            }
            videoPage(body, kept, in.popUint32().intValue(), in.popUint32().intValue(), user == null ? NOT_FOUND : 0,
                    kept.size());
            answer = ShenquDetailListRsp.RES_URI;
        } else if (min == AddLikeReq.URI_ID.intValue()) {
            // AddLikeReq: video, type -> AddLikeRsp: result, video, type; the video counts the like
            Int64 resId = in.popInt64();
            Uint32 type = in.popUint32();
            Video video = videos.get(resId.longValue());
            int result = me == null ? REFUSED : video == null ? NOT_FOUND : 0;
            if (result == 0) {
                video.likes.add(me.uid);
            }
            u32(body, result);
            body.pushInt64(resId);
            body.pushUint32(type);
            answer = AddLikeRsp.URI_ID;
        } else if (min == IsLikeReq.URI_ID.intValue()) {
            // IsLikeReq: uid, video, type -> IsLikeRsp: uid, type, video, status, 1 when the user liked it
            Uint32 uid = in.popUint32();
            Int64 resId = in.popInt64();
            Uint32 type = in.popUint32();
            Video video = videos.get(resId.longValue());
            u32(body, uid.longValue(), type.longValue());
            body.pushInt64(resId);
            u32(body, 0, video != null && video.likes.contains(uid.intValue()) ? 1 : 0);
            answer = IsLikeRsp.URI_ID;
        } else {
            return false;
        }
        ProtoListUtils.writeMap(body, new HashMap<String, String>());
        out.add(mobileAnswer(port, ShenquServiceConst.serviceId, answer, request, body.toBytes()));
        return true;
    }

    /** A page of videos from offset, at most size: the leading values, 1 at the end (else 2), the page. */
    private void videoPage(Marshaller body, List<Video> all, int offset, int size, long... head) {
        List<Video> page = page(all, offset, size);
        u32(body, head);
        u32(body, offset + page.size() >= all.size() ? 1 : 2);
        videoList(body, page);
    }

    /** A list of ShenquDetailMarshall. */
    private void videoList(Marshaller body, List<Video> list) {
        u32(body, list.size());
        for (Video video : list) {
            videoDetails(video, body);
        }
    }

    /** The videos, newest first: all of them, or those of the owners given. */
    private List<Video> newest(Set<Integer> owners) {
        List<Video> found = new ArrayList<>();
        for (Video video : videos.values()) {
            if (owners == null || owners.contains(video.owner)) {
                found.add(video);
            }
        }
        found.sort((a, b) -> Long.compare(b.seq, a.seq));
        return found;
    }

    /**
     * ShenquDetailMarshall's fields: the seconds since it was added as its margin, and by key its
     * watches, likes and a source type (0: the hot list's badge is for 1); a video not found gives
     * empty ones.
     */
    private void videoDetails(Video video, Marshaller body) {
        body.pushInt64(new Int64(video == null ? 0 : video.resId));
        body.pushUint32(new Uint32(video == null ? 0 : video.owner));
        body.pushString(video == null ? "" : video.name);
        body.pushString(video == null ? "" : nick(video.owner));
        body.pushString("");
        body.pushString(video == null ? "" : video.url);
        body.pushString(video == null ? "" : video.song);
        body.pushString("");
        body.pushUint32(new Uint32(0));
        body.pushUint32(new Uint32(video == null ? 0 : (System.currentTimeMillis() - video.since) / 1000));
        body.pushString("");
        Map<Integer, String> extend = new LinkedHashMap<>();
        if (video != null) {
            extend.put(ShenquCmdConst.cmd1004.intValue(), String.valueOf(video.watches));
            extend.put(ShenquCmdConst.cmd1005.intValue(), String.valueOf(video.likes.size()));
            extend.put(ShenquCmdConst.cmd1009.intValue(), "0");
        }
        row(body, extend);
    }

    /** The bullet comments: by second, each its showing time (seconds) and text, no extras. */
    private static byte[] bullets(Video video) {
        Marshaller content = new Marshaller();
        content.pushUint32(new Uint32(video.bullets.size()));
        for (Map.Entry<Integer, List<Bullet>> second : video.bullets.entrySet()) {
            content.pushUint32(new Uint32(second.getKey()));
            content.pushUint32(new Uint32(second.getValue().size()));
            for (Bullet bullet : second.getValue()) {
                content.pushUint32(new Uint32(bullet.seconds));
                content.pushString(bullet.text);
                content.pushUint32(new Uint32(0));
            }
        }
        content.pushUint32(new Uint32(0));
        return content.toBytes();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buffer = new byte[data.length + 64];
        int length = deflater.deflate(buffer);
        deflater.end();
        byte[] compressed = new byte[length];
        System.arraycopy(buffer, 0, compressed, 0, length);
        return compressed;
    }

    /** RespIntBlob (service type 1): the port and a mobile packet, keyed as the request was. */
    private static Out mobileAnswer(int port, Uint32 max, Uint32 min, MobPacket request, byte[] body) {
        MobPacket answer = new MobPacket();
        answer.header.maxType = new Uint16(max.intValue());
        answer.header.minType = new Uint16(min.intValue());
        if (request != null && request.header.getAppData() != null) {
            answer.header.putExtra(PMobcli.MobHead.KeyEnum.AppData_Key.getValue(), request.header.getAppData());
        }
        answer.body = body;
        ProtoBuffer buffer = new ProtoBuffer();
        answer.write(buffer);
        return new Out(SERVICE, 1, new Packet().i(1).i(port).bytes32(buffer.getData()).done());
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
