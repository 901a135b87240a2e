package com.garvato.core.im;

import android.util.Pair;
import android.util.SparseArray;

import com.im.outlet.ImModule;
import com.im.protocol.messages.StringTriplePacket;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The mine-message list (one entry per chat, group or request, with its unread count) and the
 * system-message list, read and changed in the IM database; results go to IMineMessageClient with
 * result 0 on success and 1 on a database error. The lists are filled from what the IM cores
 * report: each chat message sent or received, each request to add me as a friend or invitation
 * into a group, and its acceptance.
 */
public class ImMineMessageCoreImpl extends BaseCore implements ImMineMessageCore {

    static final String TAG = "ImMineMessageCoreImpl";

    ImDbService db;

    public ImMineMessageCoreImpl() {
        db = (ImDbService) DbManager.getManager(ImDbService.class);
        CoreManager2.registerClient(IIm1v1MsgClient.class, im1v1Client);
        CoreManager2.registerClient(IImGroupMsgClient.class, groupMsgClient);
        CoreManager2.registerClient(IImFriendClient.class, friendClient);
        CoreManager2.registerClient(IImGroupClient.class, groupClient);
        ImModule.addHandler(sdkHandler);
    }

    /**
     * Stores the rows (a row per chat takes over its stored one and adds to its unread count),
     * then reads the list and tip count again for the screens; the database runs its tasks in
     * order.
     */
    final void saveMineMessages(List<MineMessageInfo> rows) {
        db.saveMineMessages(rows, false);
        requestQueryAllMineMessageList();
        requestQueryAllMineMessageTipCount();
    }

    /**
     * Stores the requests as system messages, and the system row of the message list counts them.
     */
    final void saveSysMessages(List<SysMessageInfo> msgs) {
        MineMessageInfo row = new MineMessageInfo();
        row.msgType = MineMsgType.SysMsg;
        for (SysMessageInfo msg : msgs) {
            row.msgOwnerName = msg.senderName;
            row.msgText = msg.msgText;
            row.sendTime = msg.sendTime;
            row.unReadCount++;
        }
        db.saveSysMessages(msgs);
        requestQueryAllSysMessageList();
        saveMineMessages(Collections.singletonList(row));
    }

    /**
     * Marks passed the stored requests of that type from the user (a friend request) or for the
     * group and folder (an invitation), then reads the system messages again.
     */
    final void markPassed(final MineMsgType type, final long uid, final long groupId, final long folderId) {
        new Reading(sysReadings) {
            @Override
            public void onQueryAllSysMessageList(List<SysMessageInfo> list, CoreError error) {
                if (answered()) {
                    for (SysMessageInfo msg : list) {
                        if (msg.msgType == type && (type == MineMsgType.AddFriend ? msg.senderUid == uid
                                : msg.senderGid == groupId && msg.senderFid == folderId)) {
                            db.updateSysMsgStatus(msg.id, SysMessageInfo.SysMsgStatus.PASSED);
                        }
                    }
                    requestQueryAllSysMessageList();
                }
            }
        };
        db.querySysMessages();
    }

    static MineMessageInfo mineMessage(MineMsgType type, long uid, long gid, long fid, String name, ImMsgInfo msg) {
        MineMessageInfo row = new MineMessageInfo();
        row.msgType = type;
        row.senderUid = uid;
        row.senderGid = gid;
        row.senderFid = fid;
        row.senderName = name;
        row.msgOwnerName = msg.nickName;
        row.msgText = msg.msgText;
        row.sendTime = msg.getTimeStamp();
        return row;
    }

    static MineMessageInfo groupMessage(ImGroupMsgInfo msg, int unread) {
        ImGroupInfo group = CoreManager.getCore(IImGroupCore.class).getGroupInfo(msg.groupId, msg.folderId);
        String name = group == null ? null : group.isFolder() ? group.folderName : group.groupName;
        MineMessageInfo row = mineMessage(MineMsgType.GroupMsg, 0, msg.groupId, msg.folderId, name, msg);
        row.unReadCount = unread;
        return row;
    }

    private final IIm1v1MsgClient im1v1Client = new IIm1v1MsgClient() {
        /**
         * Sent and received messages alike: the newest message of each chat becomes its row, and
         * the friend's unread messages add to its count.
         */
        @Override
        public void onNotifyMsgTabNewMsgs(SparseArray<List<Im1v1MsgInfo>> buddyMsg) {
            List<MineMessageInfo> rows = new ArrayList<>();
            for (int i = 0; i < buddyMsg.size(); i++) {
                List<Im1v1MsgInfo> msgs = buddyMsg.valueAt(i);
                ImFriendInfo friend = CoreManager.getCore(IImFriendCore.class).getFriendInfo(buddyMsg.keyAt(i));
                MineMessageInfo row = mineMessage(MineMsgType.FriendMsg, buddyMsg.keyAt(i), 0, 0,
                        friend != null ? friend.nickName : null, msgs.get(msgs.size() - 1));
                for (Im1v1MsgInfo msg : msgs) {
                    if (!msg.isSend && msg.readType == ImMsgInfo.NOT_READ) {
                        row.unReadCount++;
                    }
                }
                rows.add(row);
            }
            saveMineMessages(rows);
        }

        @Override
        public void onBuddyAllMsgReaded(int uid) {
        }

        @Override
        public void onGetNewMessage(Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> map, boolean isSync) {
        }

        @Override
        public void onGet1v1NewMessage(int buddyUid, List<Im1v1MsgInfo> list, boolean isSync) {
        }

        @Override
        public ImGroupMsgInfo onGetLatestGroupMsg(int groupId, int buddyId) {
            return null;
        }

        @Override
        public void onGetUnreadMsgs(int groupId, int buddyId, List<ImGroupMsgInfo> newImGroupMsg, boolean isSync) {
        }

        @Override
        public void onSendMsg(Im1v1MsgInfo msg) {
        }

        @Override
        public void onSendMsgResult(boolean ok, int buddyUid, long msgSrcFid) {
        }

        @Override
        public void onGetUnreadMsgMessage(boolean ok, int buddyId, List<Im1v1MsgInfo> buddyMsg) {
        }

        @Override
        public void onQueryMsgByIndex(boolean isSuccess, int currentUid, long msgLastId, List<Im1v1MsgInfo> msglist) {
        }
    };

    private final IImGroupMsgClient groupMsgClient = new AbstractImGroupMsgClient() {
        /**
         * Every group message sent or received; the unread ones come again, counted, through
         * onQueryGroupUnreadMsg.
         */
        @Override
        public void onReceiveLatestMsg(ImGroupMsgInfo message) {
            if (message.readType != ImMsgInfo.NOT_READ) {
                saveMineMessages(Collections.singletonList(groupMessage(message, 0)));
            }
        }

        @Override
        public void onQueryGroupUnreadMsg(long groupId, long folderId, List<ImGroupMsgInfo> messages) {
            ImGroupMsgInfo latest = messages.get(messages.size() - 1);
            saveMineMessages(Collections.singletonList(groupMessage(latest, messages.size())));
        }
    };

    private final IImFriendClient friendClient = new AbstractImFriendClient() {
        /**
         * A friend added: a request of that user's is marked passed, and the system messages are
         * read again.
         */
        @Override
        public void onAddFriendNotify(long friendId, int folderId, ImFriendInfo info) {
            markPassed(MineMsgType.AddFriend, friendId, 0, 0);
        }
    };

    private final IImGroupClient groupClient = new AbstractImGroupClient() {
        /**
         * In a group on an invitation: the invitation is marked passed, and the system messages
         * are read again.
         */
        @Override
        public void onAcceptInvitationNotify(long groupId, long folderId, long operatorId, boolean result, CoreError e) {
            markPassed(MineMsgType.AddGroup, 0, groupId, folderId);
        }
    };

    private final SdkEventHandler sdkHandler = new SdkEventHandler() {
        /**
         * Requests to add me as a friend (the user, name, text and folder name): each becomes a
         * system message, and the system row of the message list counts them.
         */
        @SdkEvent(eventId = 42020)
        public void onImAddMeReqList(List<StringTriplePacket> requests) {
            Logger2.info(TAG, "onImAddMeReqList size = " + Logger2.sizeOf(requests));
            if (CollectionUtils.isEmpty(requests)) {
                return;
            }
            List<SysMessageInfo> msgs = new ArrayList<>();
            for (StringTriplePacket request : requests) {
                SysMessageInfo msg = new SysMessageInfo();
                msg.msgType = MineMsgType.AddFriend;
                msg.senderUid = request.code;
                msg.senderName = request.first;
                msg.msgText = request.second;
                msg.sendTime = System.currentTimeMillis();
                msg.status = SysMessageInfo.SysMsgStatus.UNPASS;
                msgs.add(msg);
            }
            saveSysMessages(msgs);
        }

        /**
         * An invitation into a group or folder (the inviter, the invitation type, me, the
         * checksum as text, the text and the seconds to wait): it becomes a system message, named
         * by the inviter when a friend, with what accepting it sends back.
         */
        @SdkEvent(eventId = 43026)
        public void onInviteUserToGroupOrFolder(int groupId, int folderId, int operatorId, int type, int userId,
                                                String verify, String text, int waitSecond) {
            Logger2.info(TAG, "onInviteUserToGroupOrFolder gid = " + groupId + ", fid = " + folderId + ", inviter = " + operatorId);
            ImFriendInfo inviter = CoreManager.getCore(IImFriendCore.class).getFriendInfo(operatorId);
            SysMessageInfo msg = new SysMessageInfo();
            msg.msgType = MineMsgType.AddGroup;
            msg.senderUid = operatorId;
            msg.senderGid = groupId;
            msg.senderFid = folderId;
            msg.senderName = inviter != null ? inviter.nickName : null;
            msg.msgText = text;
            msg.sendTime = System.currentTimeMillis();
            msg.inviteAddGroupCheckSum = Integer.parseInt(verify);
            msg.inviteAddGroupType = type;
            msg.status = SysMessageInfo.SysMsgStatus.UNPASS;
            saveSysMessages(Collections.singletonList(msg));
        }
    };

    private static int resultOf(CoreError error) {
        return error == null ? 0 : 1;
    }

    /** The readings of the mine list and of the system messages asked and not yet answered. */
    final int[] mineReadings = {0};
    final int[] sysReadings = {0};

    /**
     * A listener for one reading of a list. The database answers readings in order and every
     * listener hears every answer, so a listener lets pass the answers to the readings asked
     * before its own; it leaves after its own.
     */
    abstract class Reading extends AbstractImDbClient {
        final int[] asked;
        int ahead;

        Reading(int[] asked) {
            this.asked = asked;
            ahead = asked[0]++;
            CoreManager2.registerClient(IImDbClient.class, this);
        }

        final boolean answered() {
            if (ahead-- > 0) {
                return false;
            }
            asked[0]--;
            CoreManager2.unregisterClient(IImDbClient.class, this);
            return true;
        }
    }

    @Override
    public void requestQueryAllMineMessageList() {
        new Reading(mineReadings) {
            @Override
            public void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError error) {
                if (!answered()) {
                    return;
                }
                if (list != null && error == null) {
                    Collections.sort(list, new MineMessageTimeComparator(ImMineMessageCoreImpl.this, (byte) 0));
                }
                notifyClients(IMineMessageClient.class, "onQueryAllMineMessageList", resultOf(error), list);
            }
        };
        db.queryMineMessages();
    }

    /**
     * The tip count is the sum of the unread counts of all entries.
     */
    @Override
    public void requestQueryAllMineMessageTipCount() {
        new Reading(mineReadings) {
            @Override
            public void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError error) {
                if (!answered()) {
                    return;
                }
                long count = 0;
                if (list != null) {
                    for (MineMessageInfo info : list) {
                        count += info.unReadCount;
                    }
                }
                Logger2.debug(TAG, "mine message tip count = " + count + ", error = " + error);
                notifyClients(IMineMessageClient.class, "onQuestQueryAllMineMessageTipCount", count, resultOf(error));
            }
        };
        db.queryMineMessages();
    }

    /**
     * Once the count is cleared the tip count is read again, so badges follow.
     */
    @Override
    public void requestClearMineMessageUnReadCountById(final long id) {
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onClearMineMessageUnReadCountById(MineMessageInfo info, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                Logger2.debug(TAG, "clear unread count of " + id + ", error = " + error);
                requestQueryAllMineMessageTipCount();
            }
        });
        db.clearMineMessageUnReadCountById(id);
    }

    @Override
    public void requestDeleteMineMessageById(long id) {
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onDeleteMineMessageById(long id, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                notifyClients(IMineMessageClient.class, "onDeleteMineMessage", resultOf(error), id);
            }
        });
        db.deleteMineMessageById(id);
    }

    @Override
    public void requestQueryAllSysMessageList() {
        new Reading(sysReadings) {
            @Override
            public void onQueryAllSysMessageList(List<SysMessageInfo> list, CoreError error) {
                if (!answered()) {
                    return;
                }
                if (list != null && error == null) {
                    Collections.sort(list, new SysMessageTimeComparator(ImMineMessageCoreImpl.this, (byte) 0));
                }
                notifyClients(IMineMessageClient.class, "onQuerySysMessageList", resultOf(error), list);
            }
        };
        db.querySysMessages();
    }

    @Override
    public void requestDeleteSysMessage(long id) {
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onDeleteSysMessageById(long id, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                notifyClients(IMineMessageClient.class, "onDeleteSysMessage", resultOf(error), id);
            }
        });
        db.deleteSysMessageById(id);
    }
}
