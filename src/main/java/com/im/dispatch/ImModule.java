/*
 * Receives channel events, picks a branch by the event's category and then its event type, casts
 * the event to the packet class for that pair, and forwards the packet's fields to registered
 * handlers under a fixed numeric message id. The listener set is the only state shared between
 * registration and dispatch. Handlers must be registered with addListener before an event arrives,
 * because nothing is buffered or replayed. Almost every recognised event becomes an Android
 * Message whose obj is the Object[] of boxed fields. The ticket event stores its data through
 * UAuth instead, and the category 3 text event is only logged.
 */
package com.im.dispatch;

import android.os.Message;
import android.util.Pair;

import com.duowan.mobile.uauth.UAuth;
import com.duowan.mobile.utils.DebugLog;
import com.im.proto.out.BytePacket;
import com.im.proto.out.BytesPacket;
import com.im.proto.out.IntPacket;
import com.im.proto.out.ResultPacket;
import com.im.proto.in.StringResponse;
import com.im.protocol.message.RoomInfo;
import com.im.protocol.message.SessionInfo;
import com.im.protocol.message.cmd.ItemMapResponse;
import com.im.protocol.message.cmd.CounterResponse;
import com.im.protocol.message.cmd.DetailResponse;
import com.im.protocol.message.cmd.FourIntResponse;
import com.im.protocol.message.cmd.ConfigResponse;
import com.im.protocol.message.cmd.ItemResponse;
import com.im.protocol.message.cmd.ListResponse;
import com.im.protocol.message.cmd.MapPairResponse;
import com.im.protocol.message.cmd.PairResponse;
import com.im.protocol.message.cmd.QuadResponse;
import com.im.protocol.message.cmd.RankResponse;
import com.im.protocol.message.cmd.ScoreResponse;
import com.im.protocol.message.cmd.TriResponse;
import com.im.protocol.message.cmd.StatsResponse;
import com.im.protocol.message.cmd.ListPageResponse;
import com.im.protocol.message.cmd.TimedResponse;
import com.im.protocol.message.cmd.TimestampResponse;
import com.im.protocol.message.cmd.TripleResponse;
import com.im.e.b.message.AckInfo;
import com.im.e.b.message.AuthInfo;
import com.im.e.b.message.BoolInfo;
import com.im.e.b.message.BroadcastInfo;
import com.im.e.b.message.ChannelInfo2;
import com.im.e.b.message.CountInfo;
import com.im.e.b.message.LoginResponse;
import com.im.e.b.message.ItemInfo;
import com.im.e.b.message.ItemListInfo;
import com.im.e.b.message.MapResponse;
import com.im.e.b.message.NoticeInfo;
import com.im.e.b.message.MultiListInfo;
import com.im.e.b.message.NameInfo;
import com.im.e.b.message.ObjectListInfo;
import com.im.e.b.message.PairInfo;
import com.im.e.b.message.PairResult;
import com.im.e.b.message.ProfileInfo;
import com.im.e.b.message.RoomDetail;
import com.im.e.b.message.RoomStatus;
import com.im.e.b.message.ServerStatus;
import com.im.e.b.message.SimpleStatus;
import com.im.e.b.message.SizeInfo;
import com.im.e.b.message.TitleInfo;
import com.im.e.b.message.ToggleResponse;
import com.im.e.b.message.UserListResponse;
import com.im.e.b.message.UserMapInfo;
import com.im.net.packet.ChangeStatePacket;
import com.im.net.packet.CountPacket;
import com.im.net.packet.MapIntIntMapPacket;
import com.im.net.packet.MapIntEntityPacket;
import com.im.net.packet.ExtendedPacket;
import com.im.net.packet.ReadyPacket;
import com.im.net.packet.MapIntClientInfoPacket;
import com.im.net.packet.ServerNamePacket;
import com.im.net.packet.MapIntAccountPacket;
import com.im.net.packet.RectPacket;
import com.im.net.packet.MapIntIntStringPacket;
import com.im.net.packet.TextTripletPacket;
import com.im.net.packet.AccountPacket;
import com.im.net.packet.TwoStringPacket;
import com.im.net.packet.TextPacket;
import com.im.net.packet.StatusPacket;
import com.im.net.packet.NameOnlyPacket;
import com.im.net.packet.StatsPacket;
import com.im.net.packet.MapIntStringPacket2;
import com.im.net.packet.ChatPacket;
import com.im.net.packet.BoundsPacket;
import com.im.net.packet.MapIntListResponsePacket;
import com.im.net.packet.TimedPacket;
import com.im.net.packet.ClientInfoPacket;
import com.im.net.packet.ItemSlotPacket;
import com.im.net.packet.ItemUpdatePacket;
import com.im.net.packet.MapIntStringPacket;
import com.im.net.packet.EquipPacket;
import com.im.net.packet.NameDataPacket;
import com.im.net.packet.NoticePacket;
import com.im.net.packet.PlayerStatPacket;
import com.im.net.packet.RosterPacket;
import com.im.net.packet.SettingsPacket;
import com.im.net.packet.SingleValuePacket;
import com.im.net.packet.SizePacket;
import com.im.net.packet.ThreeIntPacket;
import com.im.protocol.messages.UserProfilePacket;
import com.im.protocol.messages.IntPairPacket;
import com.im.util.SeqIdUtil;
import com.yy.mobile.SdkEventHandler;
import com.bratevik.base.ChannelEvent;
import com.bratevik.base.ChannelListener;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton listener whose onEvent is the single entry point for incoming events. Recognised
 * events are turned into calls to sendToListeners. Unknown categories and types fall through with
 * no effect, and nothing is returned to the caller.
 */
public final class ImModule implements ChannelListener {
    /**
     * Set by the first getInstance call and kept from then on. It is package-private and not
     * final, so code in the same package can read it directly.
     */
    static ImModule instance = null;
    /**
     * A copy-on-write set lets a handler be added while dispatch is iterating without a
     * ConcurrentModificationException, because each loop walks a snapshot. Adding an equal handler
     * a second time has no effect.
     */
    private CopyOnWriteArraySet<SdkEventHandler> listeners;

    /**
     * A private constructor makes getInstance the only way to obtain the dispatcher.
     */
    private ImModule() {
        listeners = new CopyOnWriteArraySet<SdkEventHandler>();
    }

    /**
     * Creates the instance lazily on first use and returns that same object on every later call.
     * No lock is taken.
     */
    public static ImModule getInstance() {
        if (instance == null) {
            instance = new ImModule();
        }
        return instance;
    }

    /**
     * Once added, a handler receives only events dispatched after this call. Whether it gets a
     * given message id is decided later by its canHandle.
     */
    public final void addListener(SdkEventHandler listener) {
        listeners.add(listener);
    }

    // Posts the message id and its parameters to every handler that accepts the id.
    private boolean sendToListeners(int message, Object... params) {
        // Each accepting handler gets its own Message, since one Message object cannot be queued
        // to several handlers. All of them share the same params array, so one handler changing an
        // element would change what the others see.
        for (SdkEventHandler handler : listeners) {
            // Handlers that do not accept this id are skipped, so one event can reach zero, one or
            // many handlers.
            if (handler.canHandle(message)) {
                // The readiness check belongs to the other ImModule class in com.im.outlet, not
                // this one. It only decides whether the debug line is written and never affects
                // delivery.
                if (com.im.outlet.ImModule.isReady())
                    DebugLog.info("ImModuleTestLog", "message=%d", Integer.valueOf(message));
                // obtainMessage ties the Message to this handler as its target, so sendMessage
                // queues it on the handler's own looper. The handler therefore runs later on its
                // thread, not inside onEvent.
                Message msg = handler.obtainMessage();
                msg.what = message;
                // The receiving handler must cast obj back to Object[] and read the values by
                // position. Example: PairInfo with first 3 and second 9 arrives as what 42023 and
                // obj {Integer 3, Integer 9}.
                msg.obj = params;
                handler.sendMessage(msg);
            }
        }
        // The result is always true whether or not any handler accepted the id, and onEvent
        // ignores it.
        return true;
    }

    @Override
    public final void onEvent(ChannelEvent event) {
        // A null event is logged and dropped before getCategory is called, which would otherwise
        // throw.
        if (null == event) {
            DebugLog.error("ImModule", "onEvent ProtoEvent = null");
            return;
        }

        // Category 0 covers the events forwarded under ids 30001 to 30004, plus the ticket event
        // that goes to UAuth instead. The casts in every branch are unchecked: if the category and
        // type pair ever arrives with a different packet class, ClassCastException escapes from
        // onEvent.
        if (event.getCategory() == 0) {
            switch (event.getEventType()) {
                case 1: {
                    IntPacket socketEvent = (IntPacket) event;
                    // The int value is boxed as an Integer, so a handler for 30001 reads obj[0] as
                    // Integer.
                    sendToListeners(30001, Integer.valueOf(socketEvent.value));
                    break;
                }
                case 2: {
                    // A lone null passed to the varargs parameter becomes a null array, not a
                    // one-element array. The Message for 30004 therefore carries obj == null, and
                    // its handlers must not index into it.
                    sendToListeners(30004, null);
                    break;
                }
                case 3: {
                    // This branch forwards nothing to handlers; the ticket is only stored through
                    // UAuth.
                    BytesPacket ticketEvent = (BytesPacket) event;
                    // new String(byte[]) decodes with the platform default charset, so header and
                    // body must be non-null and encoded in that charset. The trailer is passed
                    // unchanged.
                    UAuth.setTicket(new String(ticketEvent.header), new String(ticketEvent.body), ticketEvent.trailer);
                    break;
                }
                case 8: {
                    BytePacket ackEvent = (BytePacket) event;
                    // The flag is boxed as a Byte, so a handler casting obj[0] to Integer would
                    // throw.
                    sendToListeners(30002, Byte.valueOf(ackEvent.flag));
                    break;
                }
                case 100: {
                    ResultPacket resultEvent = (ResultPacket) event;
                    // The code is run through SeqIdUtil.toLong and boxed as a Long, unlike the
                    // Integer used for 30001.
                    sendToListeners(30003, Long.valueOf(SeqIdUtil.toLong(resultEvent.code)));
                    break;
                }
                default:
                    break;
            }
        } else if (event.getCategory() == 100) {
            switch (event.getEventType()) {
                case 0:
                {
                    SessionInfo sessionInfoEvent = (SessionInfo) event;
                    // Positions are the contract with handlers: index 0 is the Integer session id
                    // and index 1 is the token as held by the packet.
                    sendToListeners(41001, Integer.valueOf(sessionInfoEvent.sessionId), sessionInfoEvent.token);
                    break;
                }
                case 1:
                {
                    RoomInfo roomInfoEvent = (RoomInfo) event;
                    // Uses the imported com.im.protocol.message.RoomInfo. Type 35 uses a different
                    // class of the same simple name.
                    sendToListeners(41002, Integer.valueOf(roomInfoEvent.roomId), roomInfoEvent.roomName);
                    break;
                }
                case 3: {
                    AuthInfo authEvent = (AuthInfo) event;
                    sendToListeners(42001, authEvent.auth);
                    break;
                }
                case 4: {
                    MapResponse mapEvent = (MapResponse) event;
                    // Two fields are forwarded without conversion, so obj has exactly two
                    // elements.
                    sendToListeners(42003, mapEvent.infos, mapEvent.names);
                    break;
                }
                case 5: {
                    NoticeInfo messageEvent = (NoticeInfo) event;
                    // Four elements: the Integer notice id followed by the three text parts in the
                    // order headline, body, footer.
                    sendToListeners(42007, Integer.valueOf(messageEvent.noticeId), messageEvent.headline, messageEvent.body, messageEvent.footer);
                    break;
                }
                case 7: {
                    ServerStatus serverStatusEvent = (ServerStatus) event;
                    // Three Integers are followed by a Byte at index 3, and handlers must unbox
                    // each element with its matching type.
                    sendToListeners(42005, Integer.valueOf(serverStatusEvent.level), Integer.valueOf(serverStatusEvent.rank), Integer.valueOf(serverStatusEvent.score), Byte.valueOf(serverStatusEvent.flag));
                    break;
                }
                case 8: {
                    // Fully qualified because the imported SessionInfo used for type 0 is a
                    // different class. Only the event type chooses between them.
                    com.im.e.b.message.SessionInfo statusDetailEvent = (com.im.e.b.message.SessionInfo) event;
                    sendToListeners(42009, Integer.valueOf(statusDetailEvent.sessionId), Byte.valueOf(statusDetailEvent.platform), statusDetailEvent.device);
                    break;
                }
                case 9: {
                    BroadcastInfo broadcastEvent = (BroadcastInfo) event;
                    // Six elements: three Integers (code, channel, seq) and then sender, text and
                    // extra as the packet holds them.
                    sendToListeners(42011, Integer.valueOf(broadcastEvent.code), Integer.valueOf(broadcastEvent.channel), Integer.valueOf(broadcastEvent.seq), broadcastEvent.sender, broadcastEvent.text, broadcastEvent.extra);
                    break;
                }
                case 10: {
                    ChannelInfo2 channelInfoEvent = (ChannelInfo2) event;
                    // Seven elements: the Integer timestamp comes last, after the three
                    // string-like fields.
                    sendToListeners(42027, Integer.valueOf(channelInfoEvent.type), Integer.valueOf(channelInfoEvent.level), Integer.valueOf(channelInfoEvent.count), channelInfoEvent.name, channelInfoEvent.url, channelInfoEvent.icon, Integer.valueOf(channelInfoEvent.timestamp));
                    break;
                }
                case 11: {
                    LoginResponse detailInfoEvent = (LoginResponse) event;
                    // Six elements, with token and nickname between the three leading Integers and
                    // the trailing Integer expire.
                    sendToListeners(42016, Integer.valueOf(detailInfoEvent.type), Integer.valueOf(detailInfoEvent.code), Integer.valueOf(detailInfoEvent.state), detailInfoEvent.token, detailInfoEvent.nickname, Integer.valueOf(detailInfoEvent.expire));
                    break;
                }
                case 13: {
                    NameInfo nameInfoEvent = (NameInfo) event;
                    sendToListeners(42008, Integer.valueOf(nameInfoEvent.typeId), Integer.valueOf(nameInfoEvent.major), Integer.valueOf(nameInfoEvent.minor), nameInfoEvent.label);
                    break;
                }
                case 14: {
                    AckInfo ackInfoEvent = (AckInfo) event;
                    // The boolean is boxed as a Boolean at index 1, between two Integers.
                    sendToListeners(42030, Integer.valueOf(ackInfoEvent.code), Boolean.valueOf(ackInfoEvent.accepted), Integer.valueOf(ackInfoEvent.retry));
                    break;
                }
                case 15: {
                    BoolInfo boolInfoEvent = (BoolInfo) event;
                    sendToListeners(42012, Integer.valueOf(boolInfoEvent.code), Boolean.valueOf(boolInfoEvent.result));
                    break;
                }
                case 16: {
                    ItemInfo itemInfoEvent = (ItemInfo) event;
                    // Mixes Integer, Boolean and Byte before the two object fields, so every index
                    // has its own boxed type.
                    sendToListeners(42029, Integer.valueOf(itemInfoEvent.itemId), Boolean.valueOf(itemInfoEvent.stackable), Byte.valueOf(itemInfoEvent.quality), itemInfoEvent.name, itemInfoEvent.icon);
                    break;
                }
                case 17: {
                    MultiListInfo multiListEvent = (MultiListInfo) event;
                    // All four collections are forwarded without conversion, in the order
                    // friendIds, blockIds, friends, labels.
                    sendToListeners(42006, multiListEvent.friendIds, multiListEvent.blockIds, multiListEvent.friends, multiListEvent.labels);
                    break;
                }
                case 18: {
                    SimpleStatus simpleStatusEvent = (SimpleStatus) event;
                    sendToListeners(42013, Integer.valueOf(simpleStatusEvent.code), Boolean.valueOf(simpleStatusEvent.active), Integer.valueOf(simpleStatusEvent.version));
                    break;
                }
                case 19: {
                    TitleInfo titleInfoEvent = (TitleInfo) event;
                    sendToListeners(42014, Integer.valueOf(titleInfoEvent.major), Integer.valueOf(titleInfoEvent.minor), titleInfoEvent.title, titleInfoEvent.subtitle);
                    break;
                }
                case 20: {
                    CountInfo countInfoEvent = (CountInfo) event;
                    sendToListeners(42015, Integer.valueOf(countInfoEvent.code), Boolean.valueOf(countInfoEvent.flag), Integer.valueOf(countInfoEvent.total));
                    break;
                }
                case 21: {
                    ToggleResponse toggleEvent = (ToggleResponse) event;
                    sendToListeners(42017, Integer.valueOf(toggleEvent.code), Boolean.valueOf(toggleEvent.enabled));
                    break;
                }
                case 22: {
                    RoomDetail roomDetailEvent = (RoomDetail) event;
                    // Five elements: roomId, locked and size as Integer, Boolean and Integer, then
                    // ownerName and description.
                    sendToListeners(42028, Integer.valueOf(roomDetailEvent.roomId), Boolean.valueOf(roomDetailEvent.locked), Integer.valueOf(roomDetailEvent.size), roomDetailEvent.ownerName, roomDetailEvent.description);
                    break;
                }
                case 23: {
                    TimestampResponse timeChannelEvent = (TimestampResponse) event;
                    // Only rank goes through SeqIdUtil.toLong. lastSeen is boxed straight to a
                    // Long, so both of these arrive as Long while group is an Integer.
                    sendToListeners(41018, Integer.valueOf(timeChannelEvent.group), Long.valueOf(SeqIdUtil.toLong(timeChannelEvent.rank)), Long.valueOf(timeChannelEvent.lastSeen));
                    break;
                }
                case 24: {
                    QuadResponse timeResponseEvent = (QuadResponse) event;
                    // The order is left, top, right, bottom. right is boxed as an Integer while
                    // the other three pass through SeqIdUtil.toLong as Longs, so index 2 has a
                    // different type from its neighbours.
                    sendToListeners(41020, Long.valueOf(SeqIdUtil.toLong(timeResponseEvent.left)), Long.valueOf(SeqIdUtil.toLong(timeResponseEvent.top)),
                            Integer.valueOf(timeResponseEvent.right), Long.valueOf(SeqIdUtil.toLong(timeResponseEvent.bottom)));
                    break;
                }
                case 28: {
                    ObjectListInfo objectListEvent = (ObjectListInfo) event;
                    // Types 28 and 29 send to 42021 and 42020, in the opposite order to their type
                    // numbers.
                    sendToListeners(42021, objectListEvent.entries);
                    break;
                }
                case 29: {
                    ItemListInfo itemListEvent = (ItemListInfo) event;
                    sendToListeners(42020, itemListEvent.items);
                    break;
                }
                case 30: {
                    RoomStatus roomStatusEvent = (RoomStatus) event;
                    sendToListeners(42022, Integer.valueOf(roomStatusEvent.roomId), Integer.valueOf(roomStatusEvent.status), roomStatusEvent.message);
                    break;
                }
                case 31: {
                    PairInfo pairInfoEvent = (PairInfo) event;
                    sendToListeners(42023, Integer.valueOf(pairInfoEvent.first), Integer.valueOf(pairInfoEvent.second));
                    break;
                }
                case 33: {
                    SizeInfo sizeInfoEvent = (SizeInfo) event;
                    sendToListeners(42024, Integer.valueOf(sizeInfoEvent.width), Integer.valueOf(sizeInfoEvent.height), Integer.valueOf(sizeInfoEvent.depth));
                    break;
                }
                case 34: {
                    PairResult pairResultEvent = (PairResult) event;
                    sendToListeners(42010, Integer.valueOf(pairResultEvent.code), Byte.valueOf(pairResultEvent.flag));
                    break;
                }
                case 35: {
                    com.im.e.b.message.RoomInfo roomProfileEvent = (com.im.e.b.message.RoomInfo) event;
                    // Uses com.im.e.b.message.RoomInfo, not the imported RoomInfo of type 1.
                    // detail is placed first, before roomId, capacity, online and title.
                    sendToListeners(42018, roomProfileEvent.detail, Integer.valueOf(roomProfileEvent.roomId), Integer.valueOf(roomProfileEvent.capacity), Integer.valueOf(roomProfileEvent.online), roomProfileEvent.title);
                    break;
                }
                case 36: {
                    ProfileInfo profileEvent = (ProfileInfo) event;
                    // Forwards a single object, so obj has length one.
                    sendToListeners(42025, profileEvent.profile);
                    break;
                }
                case 38: {
                    UserListResponse userListEvent = (UserListResponse) event;
                    sendToListeners(42019, userListEvent.users);
                    break;
                }
                case 43: {
                    UserMapInfo userMapEvent = (UserMapInfo) event;
                    sendToListeners(42026, userMapEvent.infoMap);
                    break;
                }
                case 45: {
                    ItemMapResponse contentEvent = (ItemMapResponse) event;
                    // The item map is forwarded as is under 41015.
                    sendToListeners(41015, contentEvent.itemMap);
                    break;
                }
                case 46: {
                    ServerNamePacket groupEvent = (ServerNamePacket) event;
                    // Five Integers and then the name, giving six elements.
                    sendToListeners(43008, Integer.valueOf(groupEvent.firstValue), Integer.valueOf(groupEvent.secondValue), Integer.valueOf(groupEvent.thirdValue),
                            Integer.valueOf(groupEvent.fourthValue), Integer.valueOf(groupEvent.fifthValue), groupEvent.name);
                    break;
                }
                case 47: {
                    ConfigResponse intEvent = (ConfigResponse) event;
                    sendToListeners(41014, Integer.valueOf(intEvent.value));
                    break;
                }
                case 48: {
                    RankResponse rankEvent = (RankResponse) event;
                    // Five Integers in the order rank, wins, losses, draws, points.
                    sendToListeners(41011, Integer.valueOf(rankEvent.rank), Integer.valueOf(rankEvent.wins), Integer.valueOf(rankEvent.losses), Integer.valueOf(rankEvent.draws), Integer.valueOf(rankEvent.points));
                    break;
                }
                case 50: {
                    TimedResponse timedEvent = (TimedResponse) event;
                    // offset goes through SeqIdUtil.toLong while deadline is only boxed, so
                    // indexes 2 and 4 are both Long but are derived differently.
                    sendToListeners(41004, Integer.valueOf(timedEvent.minLevel), Integer.valueOf(timedEvent.maxLevel), Long.valueOf(SeqIdUtil.toLong(timedEvent.offset)), Integer.valueOf(timedEvent.range), Long.valueOf(timedEvent.deadline));
                    break;
                }
                case 51: {
                    ItemResponse itemEvent = (ItemResponse) event;
                    // Three Integers, a Long timestamp at index 3, and detail at index 4.
                    sendToListeners(41003, Integer.valueOf(itemEvent.major), Integer.valueOf(itemEvent.minor), Integer.valueOf(itemEvent.build), Long.valueOf(itemEvent.timestamp), itemEvent.detail);
                    break;
                }
                case 52: {
                    ListResponse listEvent = (ListResponse) event;
                    // The three paging Integers come first and the entries collection is last.
                    sendToListeners(41012, Integer.valueOf(listEvent.page), Integer.valueOf(listEvent.pageSize), Integer.valueOf(listEvent.totalPages), listEvent.entries);
                    break;
                }
                case 53: {
                    DetailResponse detailEvent = (DetailResponse) event;
                    // reward must be non-null, because three of its fields are read here and a
                    // null reward would throw NullPointerException out of onEvent. Nine elements
                    // are sent, the last three taken from reward.
                    sendToListeners(41006, Integer.valueOf(detailEvent.kind), Integer.valueOf(detailEvent.slot), Integer.valueOf(detailEvent.count), Integer.valueOf(detailEvent.bonus),
                            Integer.valueOf(detailEvent.extra), Long.valueOf(detailEvent.timeout), detailEvent.reward.nickname, detailEvent.reward.avatarUrl, Integer.valueOf(detailEvent.reward.level));
                    break;
                }
                case 54: {
                    TripleResponse tripleEvent = (TripleResponse) event;
                    // Only end is converted with SeqIdUtil.toLong. begin and middle stay Integers.
                    sendToListeners(41005, Integer.valueOf(tripleEvent.begin), Integer.valueOf(tripleEvent.middle), Long.valueOf(SeqIdUtil.toLong(tripleEvent.end)));
                    break;
                }
                case 56: {
                    ScoreResponse statsEvent = (ScoreResponse) event;
                    // Four Integers, alpha to delta, under 41013. Type 57 below has the same shape
                    // but goes to 41016.
                    sendToListeners(41013, Integer.valueOf(statsEvent.alpha), Integer.valueOf(statsEvent.beta), Integer.valueOf(statsEvent.gamma), Integer.valueOf(statsEvent.delta));
                    break;
                }
                case 57: {
                    StatsResponse scoreEvent = (StatsResponse) event;
                    sendToListeners(41016, Integer.valueOf(scoreEvent.primary), Integer.valueOf(scoreEvent.secondary), Integer.valueOf(scoreEvent.tertiary), Integer.valueOf(scoreEvent.quaternary));
                    break;
                }
                case 58: {
                    CounterResponse counterEvent = (CounterResponse) event;
                    // Three Integers in the order index, total, limit.
                    sendToListeners(41017, Integer.valueOf(counterEvent.index), Integer.valueOf(counterEvent.total), Integer.valueOf(counterEvent.limit));
                    break;
                }
                case 59: {
                    CountPacket simpleEvent = (CountPacket) event;
                    sendToListeners(43017, Integer.valueOf(simpleEvent.count));
                    break;
                }
                case 60: {
                    MapIntIntMapPacket entryMapEvent = (MapIntIntMapPacket) event;
                    // The nested map is forwarded without conversion as the only element.
                    sendToListeners(43004, entryMapEvent.entries);
                    break;
                }
                case 61: {
                    SingleValuePacket countEvent = (SingleValuePacket) event;
                    sendToListeners(43018, Integer.valueOf(countEvent.value));
                    break;
                }
                case 62: {
                    MapIntStringPacket listPacketEvent = (MapIntStringPacket) event;
                    sendToListeners(43019, listPacketEvent.entries);
                    break;
                }
                case 63: {
                    SizePacket sizeEvent = (SizePacket) event;
                    // Four Integers: width and height, then the two offsets.
                    sendToListeners(43003, Integer.valueOf(sizeEvent.width), Integer.valueOf(sizeEvent.height), Integer.valueOf(sizeEvent.offsetX), Integer.valueOf(sizeEvent.offsetY));
                    break;
                }
                case 64: {
                    MapIntIntStringPacket groupListEvent = (MapIntIntStringPacket) event;
                    sendToListeners(43006, groupListEvent.entries);
                    break;
                }
                case 65: {
                    MapIntAccountPacket groupInfoEvent = (MapIntAccountPacket) event;
                    // The null check guards only the logging loop. A null map is still forwarded
                    // below as obj[0].
                    if (groupInfoEvent.entries != null) {
                        for (Map.Entry<Integer, UserProfilePacket> entry : groupInfoEvent.entries.entrySet()) {
                            // Every value in the map must be non-null, since nickname is read from
                            // it for the log.
                            Object[] logArgs = {entry.getKey(), entry.getValue().nickname};
                            // the log line is prefixed with the calling stack frame
                            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                            // The stack trace is fetched again for each entry. Element 4 is a
                            // caller a few frames up, with its exact position depending on the
                            // VM's frame layout, and with fewer than five frames a fixed
                            // placeholder is used. Example: key 7 logs "[frame] gid=7, name="
                            // followed by that nickname.
                            String prefix = stackTrace != null && stackTrace.length >= 5
                                    ? "[" + stackTrace[4] + "] " : "[invalid method name] ";
                            DebugLog.info("ImModule", prefix + "gid=%d, name=%s", logArgs);
                        }
                    }
                    // Handlers receive the same map that was logged, with no conversion.
                    sendToListeners(43001, groupInfoEvent.entries);
                    break;
                }
                case 66: {
                    MapIntStringPacket2 groupPropsEvent = (MapIntStringPacket2) event;
                    sendToListeners(43020, groupPropsEvent.entries);
                    break;
                }
                case 67: {
                    MapIntClientInfoPacket groupDataEvent = (MapIntClientInfoPacket) event;
                    // count comes first as an Integer and the entries map second. Type 68 below
                    // has the same shape under 43005.
                    sendToListeners(43007, Integer.valueOf(groupDataEvent.count), groupDataEvent.entries);
                    break;
                }
                case 68: {
                    MapIntEntityPacket folderDataEvent = (MapIntEntityPacket) event;
                    sendToListeners(43005, Integer.valueOf(folderDataEvent.count), folderDataEvent.entries);
                    break;
                }
                case 69: {
                    AccountPacket groupMapEvent = (AccountPacket) event;
                    // Only the account object is forwarded.
                    sendToListeners(43021, groupMapEvent.account);
                    break;
                }
                case 70: {
                    ClientInfoPacket idMapEvent = (ClientInfoPacket) event;
                    // level is boxed at index 0 and clientInfo passed at index 1.
                    sendToListeners(43022, Integer.valueOf(idMapEvent.level), idMapEvent.clientInfo);
                    break;
                }
                case 71: {
                    EquipPacket memberStateEvent = (EquipPacket) event;
                    // Five Integers followed by a Byte flag at index 5.
                    sendToListeners(43002, Integer.valueOf(memberStateEvent.firstValue), Integer.valueOf(memberStateEvent.secondValue), Integer.valueOf(memberStateEvent.thirdValue),
                            Integer.valueOf(memberStateEvent.fourthValue), Integer.valueOf(memberStateEvent.fifthValue), Byte.valueOf(memberStateEvent.flag));
                    break;
                }
                case 72: {
                    TimedPacket groupTimeEvent = (TimedPacket) event;
                    // Three Integers, then startTime and endTime as Longs, then the label.
                    sendToListeners(43014, Integer.valueOf(groupTimeEvent.firstValue), Integer.valueOf(groupTimeEvent.secondValue), Integer.valueOf(groupTimeEvent.thirdValue),
                            Long.valueOf(groupTimeEvent.startTime), Long.valueOf(groupTimeEvent.endTime), groupTimeEvent.label);
                    break;
                }
                case 73: {
                    FourIntResponse timeResultEvent = (FourIntResponse) event;
                    // red stays an Integer while green, blue and alphaChannel each go through
                    // SeqIdUtil.toLong, giving one Integer followed by three Longs.
                    sendToListeners(41007, Integer.valueOf(timeResultEvent.red), Long.valueOf(SeqIdUtil.toLong(timeResultEvent.green)),
                            Long.valueOf(SeqIdUtil.toLong(timeResultEvent.blue)), Long.valueOf(SeqIdUtil.toLong(timeResultEvent.alphaChannel)));
                    break;
                }
                case 74:
                {
                    PairResponse timestampRangeEvent = (PairResponse) event;
                    // Both bounds are converted with SeqIdUtil.toLong, in the order lower, upper.
                    sendToListeners(41008, Long.valueOf(SeqIdUtil.toLong(timestampRangeEvent.lower)), Long.valueOf(SeqIdUtil.toLong(timestampRangeEvent.upper)));
                    break;
                }
                case 75: {
                    // Fully qualified because the imported MapResponse used for type 4 is a
                    // different class. Here rewardMap is forwarded unconverted, unlike type 76.
                    com.im.protocol.message.cmd.MapResponse rewardEvent = (com.im.protocol.message.cmd.MapResponse) event;
                    sendToListeners(41009, Long.valueOf(SeqIdUtil.toLong(rewardEvent.code)), Long.valueOf(SeqIdUtil.toLong(rewardEvent.flag)), rewardEvent.rewardMap);
                    break;
                }
                case 76:
                {
                    MapPairResponse rewardResultEvent = (MapPairResponse) event;
                    // A raw TreeMap orders entries by key, so handlers see ascending keys. All
                    // keys must be mutually comparable and non-null, otherwise put throws.
                    // Example: {5: packet with groupId g and itemId i} becomes {5: Pair(toLong(g),
                    // toLong(i))}.
                    Map resultMap = new TreeMap<>();
                    // rewardMap must be non-null, and each value must be an IntPairPacket or the cast
                    // throws.
                    for (Map.Entry entry : rewardResultEvent.rewardMap.entrySet())
                    {
                        // Each IntPairPacket becomes a Pair of two Longs from SeqIdUtil.toLong, so
                        // handlers get plain numbers instead of the packets.
                        Pair<Long, Long> tuple = new Pair<>(SeqIdUtil.toLong(((IntPairPacket) entry.getValue()).groupId),
                                SeqIdUtil.toLong(((IntPairPacket) entry.getValue()).itemId));
                        // Keys come from a Map, so no key repeats and no put overwrites an earlier
                        // entry.
                        resultMap.put(entry.getKey(), tuple);
                    }
                    // scoreMap is passed unchanged while the converted resultMap comes last. round
                    // and phase are converted to Longs first.
                    sendToListeners(41010, Long.valueOf(SeqIdUtil.toLong(rewardResultEvent.round)), Long.valueOf(SeqIdUtil.toLong(rewardResultEvent.phase)), rewardResultEvent.scoreMap, resultMap);
                    break;
                }
                case 77: {
                    TriResponse seqEvent = (TriResponse) event;
                    // the first int, the session type, is not passed on
                    sendToListeners(42031, Integer.valueOf(seqEvent.level), Long.valueOf(SeqIdUtil.toLong(seqEvent.exp)));
                    break;
                }
                case 80: {
                    RosterPacket rosterEvent = (RosterPacket) event;
                    // Eight elements: four Integers, the name, the two lists and the map, in that
                    // order.
                    sendToListeners(43009, Integer.valueOf(rosterEvent.firstValue), Integer.valueOf(rosterEvent.secondValue), Integer.valueOf(rosterEvent.thirdValue),
                            Integer.valueOf(rosterEvent.fourthValue), rosterEvent.name, rosterEvent.listA, rosterEvent.listB, rosterEvent.map);
                    break;
                }
                case 81: {
                    StatusPacket groupNameEvent = (StatusPacket) event;
                    // Three Integers followed by the two names, nameA before nameB.
                    sendToListeners(43010, Integer.valueOf(groupNameEvent.id), Integer.valueOf(groupNameEvent.code), Integer.valueOf(groupNameEvent.level), groupNameEvent.nameA, groupNameEvent.nameB);
                    break;
                }
                case 82: {
                    NoticePacket noticeEvent = (NoticePacket) event;
                    // The Byte kind comes last, after the title, rather than with the other
                    // numbers.
                    sendToListeners(43011, Integer.valueOf(noticeEvent.areaId), Integer.valueOf(noticeEvent.mapX), Integer.valueOf(noticeEvent.mapY),
                            Integer.valueOf(noticeEvent.seed), noticeEvent.title, Byte.valueOf(noticeEvent.kind));
                    break;
                }
                case 83: {
                    TextPacket groupMessageEvent = (TextPacket) event;
                    sendToListeners(43012, Integer.valueOf(groupMessageEvent.firstValue), Integer.valueOf(groupMessageEvent.secondValue), Integer.valueOf(groupMessageEvent.thirdValue),
                            Integer.valueOf(groupMessageEvent.fourthValue), groupMessageEvent.text);
                    break;
                }
                case 84: {
                    ChangeStatePacket changeStateEvent = (ChangeStatePacket) event;
                    // Four Integers for the current and maximum values, then the Boolean alive
                    // flag at index 4.
                    sendToListeners(43013, Integer.valueOf(changeStateEvent.hp), Integer.valueOf(changeStateEvent.maxHp), Integer.valueOf(changeStateEvent.mp),
                            Integer.valueOf(changeStateEvent.maxMp), Boolean.valueOf(changeStateEvent.alive));
                    break;
                }
                case 85: {
                    ChatPacket groupRemarkEvent = (ChatPacket) event;
                    // Same shape as type 83, four Integers and a text, but sent under 43015.
                    sendToListeners(43015, Integer.valueOf(groupRemarkEvent.firstValue), Integer.valueOf(groupRemarkEvent.secondValue), Integer.valueOf(groupRemarkEvent.thirdValue),
                            Integer.valueOf(groupRemarkEvent.fourthValue), groupRemarkEvent.message);
                    break;
                }
                case 86:
                {
                    ThreeIntPacket threeIntEvent = (ThreeIntPacket) event;
                    // Three Integers under 43016.
                    sendToListeners(43016, Integer.valueOf(threeIntEvent.firstValue), Integer.valueOf(threeIntEvent.secondValue), Integer.valueOf(threeIntEvent.thirdValue));
                    break;
                }
                case 87: {
                    BoundsPacket groupRoleEvent = (BoundsPacket) event;
                    // Four Integers, left, top, right, bottom, under 43023. Types 88 and 98 also
                    // send four Integers but under other ids.
                    sendToListeners(43023, Integer.valueOf(groupRoleEvent.left), Integer.valueOf(groupRoleEvent.top), Integer.valueOf(groupRoleEvent.right),
                            Integer.valueOf(groupRoleEvent.bottom));
                    break;
                }
                case 88: {
                    RectPacket groupInviteEvent = (RectPacket) event;
                    sendToListeners(43024, Integer.valueOf(groupInviteEvent.startX), Integer.valueOf(groupInviteEvent.startY), Integer.valueOf(groupInviteEvent.endX),
                            Integer.valueOf(groupInviteEvent.endY));
                    break;
                }
                case 89: {
                    PlayerStatPacket playerStatEvent = (PlayerStatPacket) event;
                    // statId is boxed at index 0 and the stat object passed at index 1.
                    sendToListeners(43025, Integer.valueOf(playerStatEvent.statId), playerStatEvent.stat);
                    break;
                }
                case 90: {
                    ExtendedPacket groupApplyEvent = (ExtendedPacket) event;
                    // Five Integers, the two object fields first and second, and a final Integer
                    // last at index 7.
                    sendToListeners(43026, Integer.valueOf(groupApplyEvent.firstValue), Integer.valueOf(groupApplyEvent.secondValue), Integer.valueOf(groupApplyEvent.thirdValue),
                            Integer.valueOf(groupApplyEvent.fourthValue), Integer.valueOf(groupApplyEvent.fifthValue), groupApplyEvent.first, groupApplyEvent.second, Integer.valueOf(groupApplyEvent.last));
                    break;
                }
                case 91: {
                    StatsPacket groupOptionEvent = (StatsPacket) event;
                    // Six Integers and a trailing Boolean, seven elements in all.
                    sendToListeners(43027, Integer.valueOf(groupOptionEvent.valueA), Integer.valueOf(groupOptionEvent.valueB), Integer.valueOf(groupOptionEvent.valueC),
                            Integer.valueOf(groupOptionEvent.valueD), Integer.valueOf(groupOptionEvent.valueE), Integer.valueOf(groupOptionEvent.valueF),
                            Boolean.valueOf(groupOptionEvent.enabled));
                    break;
                }
                case 92: {
                    ListPageResponse textEvent = (ListPageResponse) event;
                    // The sequence Integer comes first and the list second.
                    sendToListeners(41019, Integer.valueOf(textEvent.sequence), textEvent.list);
                    break;
                }
                case 93: {
                    SettingsPacket settingsEvent = (SettingsPacket) event;
                    // mode, the Boolean enabled, four Integer params, and a Byte flags at index 6.
                    sendToListeners(43028, Integer.valueOf(settingsEvent.mode), Boolean.valueOf(settingsEvent.enabled), Integer.valueOf(settingsEvent.param1),
                            Integer.valueOf(settingsEvent.param2), Integer.valueOf(settingsEvent.param3), Integer.valueOf(settingsEvent.param4), Byte.valueOf(settingsEvent.flags));
                    break;
                }
                case 94: {
                    MapIntListResponsePacket groupTextEvent = (MapIntListResponsePacket) event;
                    // Same count-then-entries shape as types 67 and 68, sent under 43029.
                    sendToListeners(43029, Integer.valueOf(groupTextEvent.count), groupTextEvent.entries);
                    break;
                }
                case 95: {
                    NameOnlyPacket groupNoticeEvent = (NameOnlyPacket) event;
                    // Two Integers followed by the name.
                    sendToListeners(43030, Integer.valueOf(groupNoticeEvent.firstValue), Integer.valueOf(groupNoticeEvent.secondValue), groupNoticeEvent.name);
                    break;
                }
                case 96: {
                    TextTripletPacket groupLogoEvent = (TextTripletPacket) event;
                    // Three Integers and the text under 43031.
                    sendToListeners(43031, Integer.valueOf(groupLogoEvent.firstValue), Integer.valueOf(groupLogoEvent.secondValue), Integer.valueOf(groupLogoEvent.thirdValue), groupLogoEvent.text);
                    break;
                }
                case 97: {
                    TwoStringPacket groupMemberEvent = (TwoStringPacket) event;
                    // Four Integers and then the two strings, first before second.
                    sendToListeners(43032, Integer.valueOf(groupMemberEvent.firstValue), Integer.valueOf(groupMemberEvent.secondValue), Integer.valueOf(groupMemberEvent.thirdValue),
                            Integer.valueOf(groupMemberEvent.fourthValue), groupMemberEvent.first, groupMemberEvent.second);
                    break;
                }
                case 98: {
                    ReadyPacket groupCountEvent = (ReadyPacket) event;
                    sendToListeners(43033, Integer.valueOf(groupCountEvent.x), Integer.valueOf(groupCountEvent.y), Integer.valueOf(groupCountEvent.w),
                            Integer.valueOf(groupCountEvent.h));
                    break;
                }
                case 99: {
                    NameDataPacket nameDataEvent = (NameDataPacket) event;
                    // gold and level are boxed as Integers ahead of the name.
                    sendToListeners(43034, Integer.valueOf(nameDataEvent.gold), Integer.valueOf(nameDataEvent.level), nameDataEvent.name);
                    break;
                }
                // Type 100 here is unrelated to type 100 in category 0, which sends 30003. The
                // outer category test decides which switch reads the type.
                case 100: {
                    ItemUpdatePacket itemUpdateEvent = (ItemUpdatePacket) event;
                    // slotId and count as Integers, then the item object.
                    sendToListeners(43035, Integer.valueOf(itemUpdateEvent.slotId), Integer.valueOf(itemUpdateEvent.count), itemUpdateEvent.item);
                    break;
                }
                case 101: {
                    ItemSlotPacket itemSlotEvent = (ItemSlotPacket) event;
                    // Same element layout as type 100 but from a different packet class and under
                    // 43036.
                    sendToListeners(43036, Integer.valueOf(itemSlotEvent.slotId), Integer.valueOf(itemSlotEvent.count), itemSlotEvent.item);
                    break;
                }
                // Unlisted category 100 types are ignored without a log line.
                default:
                    break;
            }
        } else if (event.getCategory() == 3) {
            // Category 3 never reaches handlers. Type 2 only writes the text to the debug log, and
            // other types are ignored.
            switch (event.getEventType()) {
                case 2:
                    DebugLog.info("ImModule", ((StringResponse) event).text);
                    break;
                default:
                    break;
            }
        }
    }
}
