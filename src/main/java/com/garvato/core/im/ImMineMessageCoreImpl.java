package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;

import java.util.Collections;
import java.util.List;

/**
 * The mine-message list (one entry per chat, group or request, with its unread count) and the
 * system-message list, read and changed in the IM database; results go to IMineMessageClient with
 * result 0 on success and 1 on a database error.
 */
public class ImMineMessageCoreImpl extends BaseCore implements ImMineMessageCore {

    static final String TAG = "ImMineMessageCoreImpl";

    ImDbService db;

    public ImMineMessageCoreImpl() {
        db = (ImDbService) DbManager.getManager(ImDbService.class);
    }

    private static int resultOf(CoreError error) {
        return error == null ? 0 : 1;
    }

    @Override
    public void requestQueryAllMineMessageList() {
        // Each request registers its own listener, which leaves after the first answer.
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                if (list != null && error == null) {
                    Collections.sort(list, new MineMessageTimeComparator(ImMineMessageCoreImpl.this, (byte) 0));
                }
                notifyClients(IMineMessageClient.class, "onQueryAllMineMessageList", resultOf(error), list);
            }
        });
        db.queryMineMessages();
    }

    /**
     * The tip count is the sum of the unread counts of all entries.
     */
    @Override
    public void requestQueryAllMineMessageTipCount() {
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onQueryAllMineMessageList(List<MineMessageInfo> list, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                long count = 0;
                if (list != null) {
                    for (MineMessageInfo info : list) {
                        count += info.unReadCount;
                    }
                }
                Logger2.debug(TAG, "mine message tip count = " + count + ", error = " + error);
                notifyClients(IMineMessageClient.class, "onQuestQueryAllMineMessageTipCount", count, resultOf(error));
            }
        });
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
        CoreManager2.registerClient(IImDbClient.class, new AbstractImDbClient() {
            @Override
            public void onQueryAllSysMessageList(List<SysMessageInfo> list, CoreError error) {
                CoreManager2.unregisterClient(IImDbClient.class, this);
                if (list != null && error == null) {
                    Collections.sort(list, new SysMessageTimeComparator(ImMineMessageCoreImpl.this, (byte) 0));
                }
                notifyClients(IMineMessageClient.class, "onQuerySysMessageList", resultOf(error), list);
            }
        });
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
