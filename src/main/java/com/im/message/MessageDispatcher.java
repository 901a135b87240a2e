/*
 * Turns a numbered inbound message into a decoded object. The constructor fills a table from
 * integer message type to decoder class, and dispatch looks the type up, builds a fresh instance
 * through its no-argument constructor, lets it unmarshal the raw bytes, and hands it to the post
 * method inherited from BaseDispatcher. The table is filled once in the constructor and only read
 * afterwards. Unknown types and reflection failures are logged with the type number, and nothing
 * is posted in either case.
 */
package com.im.message;

import com.duowan.mobile.utils.DebugLog;

import java.util.TreeMap;

public final class MessageDispatcher extends com.im.core.BaseDispatcher {
    
    // Message type on the wire -> class that decodes its payload
    private TreeMap<Integer, Class<? extends com.im.protocol.message.BaseMessage>> messageTypes;
    
    /**
     * The owning module goes to BaseDispatcher through super. The table is filled completely
     * before the constructor returns, so any dispatch call on a constructed instance sees every
     * entry.
     */
    public MessageDispatcher(MessageModule messageModule) {
        super(messageModule);
        // Keys are boxed ints. A second put on an existing key would replace its class, so each
        // type number maps to at most one decoder.
        messageTypes = new TreeMap<Integer, Class<? extends com.im.protocol.message.BaseMessage>>();
        
        // Registration order does not matter because lookup is by exact key. Gaps exist: 2, 12 and
        // 25 to 27 have no entry, so dispatch rejects those types.
        messageTypes.put(0, com.im.protocol.message.SessionInfo.class);
        messageTypes.put(1, com.im.protocol.message.RoomInfo.class);
        messageTypes.put(51, com.im.protocol.message.cmd.ItemResponse.class);
        messageTypes.put(50, com.im.protocol.message.cmd.TimedResponse.class);
        messageTypes.put(54, com.im.protocol.message.cmd.TripleResponse.class);
        messageTypes.put(53, com.im.protocol.message.cmd.DetailResponse.class);
        messageTypes.put(73, com.im.protocol.message.cmd.FourIntResponse.class);
        messageTypes.put(74, com.im.protocol.message.cmd.PairResponse.class);
        messageTypes.put(75, com.im.protocol.message.cmd.MapResponse.class);
        messageTypes.put(76, com.im.protocol.message.cmd.MapPairResponse.class);
        messageTypes.put(48, com.im.protocol.message.cmd.RankResponse.class);
        messageTypes.put(52, com.im.protocol.message.cmd.ListResponse.class);
        messageTypes.put(56, com.im.protocol.message.cmd.ScoreResponse.class);
        messageTypes.put(47, com.im.protocol.message.cmd.ConfigResponse.class);
        messageTypes.put(45, com.im.protocol.message.cmd.ItemMapResponse.class);
        messageTypes.put(57, com.im.protocol.message.cmd.StatsResponse.class);
        messageTypes.put(58, com.im.protocol.message.cmd.CounterResponse.class);
        messageTypes.put(23, com.im.protocol.message.cmd.TimestampResponse.class);
        messageTypes.put(77, com.im.protocol.message.cmd.TriResponse.class);
        messageTypes.put(92, com.im.protocol.message.cmd.ListPageResponse.class);
        messageTypes.put(24, com.im.protocol.message.cmd.QuadResponse.class);
        messageTypes.put(3, com.im.e.b.message.AuthInfo.class);
        // This MapResponse is a different class from cmd.MapResponse at type 75. The package
        // decides which decoder runs.
        messageTypes.put(4, com.im.e.b.message.MapResponse.class);
        messageTypes.put(7, com.im.e.b.message.ServerStatus.class);
        messageTypes.put(5, com.im.e.b.message.NoticeInfo.class);
        messageTypes.put(6, com.im.e.b.message.ByteInfo.class);
        // This SessionInfo is likewise separate from the SessionInfo at type 0.
        messageTypes.put(8, com.im.e.b.message.SessionInfo.class);
        messageTypes.put(11, com.im.e.b.message.LoginResponse.class);
        messageTypes.put(13, com.im.e.b.message.NameInfo.class);
        messageTypes.put(10, com.im.e.b.message.ChannelInfo2.class);
        messageTypes.put(38, com.im.e.b.message.UserListResponse.class);
        messageTypes.put(17, com.im.e.b.message.MultiListInfo.class);
        messageTypes.put(34, com.im.e.b.message.PairResult.class);
        messageTypes.put(9, com.im.e.b.message.BroadcastInfo.class);
        messageTypes.put(15, com.im.e.b.message.BoolInfo.class);
        messageTypes.put(18, com.im.e.b.message.SimpleStatus.class);
        messageTypes.put(19, com.im.e.b.message.TitleInfo.class);
        messageTypes.put(20, com.im.e.b.message.CountInfo.class);
        messageTypes.put(21, com.im.e.b.message.ToggleResponse.class);
        messageTypes.put(35, com.im.e.b.message.RoomInfo.class);
        messageTypes.put(29, com.im.e.b.message.ItemListInfo.class);
        messageTypes.put(28, com.im.e.b.message.ObjectListInfo.class);
        messageTypes.put(30, com.im.e.b.message.RoomStatus.class);
        messageTypes.put(31, com.im.e.b.message.PairInfo.class);
        messageTypes.put(33, com.im.e.b.message.SizeInfo.class);
        messageTypes.put(36, com.im.e.b.message.ProfileInfo.class);
        messageTypes.put(43, com.im.e.b.message.UserMapInfo.class);
        messageTypes.put(22, com.im.e.b.message.RoomDetail.class);
        messageTypes.put(16, com.im.e.b.message.ItemInfo.class);
        messageTypes.put(14, com.im.e.b.message.AckInfo.class);
        // Classes from com.im.net.packet are registered too. The map's value type means they must
        // extend BaseMessage, so they go through the same unmarshal path.
        messageTypes.put(65, com.im.net.packet.MapIntAccountPacket.class);
        messageTypes.put(68, com.im.net.packet.MapIntEntityPacket.class);
        messageTypes.put(71, com.im.net.packet.EquipPacket.class);
        messageTypes.put(63, com.im.net.packet.SizePacket.class);
        messageTypes.put(60, com.im.net.packet.MapIntIntMapPacket.class);
        messageTypes.put(64, com.im.net.packet.MapIntIntStringPacket.class);
        messageTypes.put(67, com.im.net.packet.MapIntClientInfoPacket.class);
        messageTypes.put(46, com.im.net.packet.ServerNamePacket.class);
        messageTypes.put(80, com.im.net.packet.RosterPacket.class);
        messageTypes.put(81, com.im.net.packet.StatusPacket.class);
        messageTypes.put(82, com.im.net.packet.NoticePacket.class);
        messageTypes.put(83, com.im.net.packet.TextPacket.class);
        messageTypes.put(84, com.im.net.packet.ChangeStatePacket.class);
        messageTypes.put(72, com.im.net.packet.TimedPacket.class);
        messageTypes.put(85, com.im.net.packet.ChatPacket.class);
        messageTypes.put(86, com.im.net.packet.ThreeIntPacket.class);
        messageTypes.put(59, com.im.net.packet.CountPacket.class);
        messageTypes.put(61, com.im.net.packet.SingleValuePacket.class);
        messageTypes.put(62, com.im.net.packet.MapIntStringPacket.class);
        messageTypes.put(66, com.im.net.packet.MapIntStringPacket2.class);
        messageTypes.put(69, com.im.net.packet.AccountPacket.class);
        messageTypes.put(70, com.im.net.packet.ClientInfoPacket.class);
        messageTypes.put(87, com.im.net.packet.BoundsPacket.class);
        messageTypes.put(88, com.im.net.packet.RectPacket.class);
        messageTypes.put(89, com.im.net.packet.PlayerStatPacket.class);
        messageTypes.put(90, com.im.net.packet.ExtendedPacket.class);
        messageTypes.put(91, com.im.net.packet.StatsPacket.class);
        messageTypes.put(93, com.im.net.packet.SettingsPacket.class);
        messageTypes.put(94, com.im.net.packet.MapIntListResponsePacket.class);
        messageTypes.put(95, com.im.net.packet.NameOnlyPacket.class);
        messageTypes.put(96, com.im.net.packet.TextTripletPacket.class);
        messageTypes.put(97, com.im.net.packet.TwoStringPacket.class);
        messageTypes.put(98, com.im.net.packet.ReadyPacket.class);
        messageTypes.put(99, com.im.net.packet.NameDataPacket.class);
        messageTypes.put(100, com.im.net.packet.ItemUpdatePacket.class);
        messageTypes.put(101, com.im.net.packet.ItemSlotPacket.class);
    }
    
    /**
     * Decodes payload according to messageType and posts the result, or logs and drops it. The
     * caller gets no return value or exception for an unknown type or a reflection failure.
     */
    @Override
    public final void dispatch(int messageType, byte[] payload)
    {
        try {
            // The int is autoboxed for the lookup. A type with no entry, including any negative
            // number, yields null.
            Class<? extends com.im.protocol.message.BaseMessage> baseMessageClass =
                    messageTypes.get(messageType);
            if (baseMessageClass == null) {
                // Example: dispatch(2, bytes) lands here because 2 was never registered, so the
                // payload is discarded and nothing is posted.
                DebugLog.e("ImModule", "invalid index = " + messageType);
            } else {
                // A new object is built per call, so decoded state never carries over between
                // messages. This needs an accessible no-argument constructor on the mapped class.
                com.im.protocol.message.BaseMessage baseMessage = baseMessageClass.newInstance();
                // Example: type 51 gives an ItemResponse that reads its fields from payload here.
                // Only the two reflection exceptions are caught below, so anything unmarshal
                // throws leaves dispatch and the message is never posted.
                baseMessage.unmarshal(payload);
                // This runs only after a successful unmarshal.
                post(baseMessage);
            }
         } catch (InstantiationException e) {
             // Raised when the mapped class is abstract, an interface, or has no no-argument
             // constructor. The type is passed as a format argument for the %d.
             DebugLog.d("ImModule", "InstantiationException: eType=%d", messageType);
             e.printStackTrace();
         } catch (IllegalAccessException e) {
             // Raised when the no-argument constructor is not accessible from this class.
             DebugLog.d("ImModule", "IllegalAccessException: eType=%d", messageType);
             e.printStackTrace();
         }
    }
}
