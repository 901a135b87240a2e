/*
 * Runs on the database thread as a DbTask. work merges the messages into the mine-message table
 * inside one transaction and stores the list as the result. onSuccess or onError then tells
 * IImDbClient listeners. The list is raw and each element is cast to MineMessageInfo.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts or updates mine-message entries in one batch. An entry stands for one sender, group,
 * folder and type (as MineMsgKey does), so a new message replaces the stored one of that key and
 * adds its unread count to the stored count.
 */
final class BatchInsertOrUpdateMineMessageTask extends DbTask {

    final ImDbService db;
    final List messages;
    /**
     * Only logged; offline and online messages are merged the same way.
     */
    final boolean isOfflineMessage;

    BatchInsertOrUpdateMineMessageTask(ImDbService db, List messages, boolean isOfflineMessage) {
        this.db = db;
        this.messages = messages;
        this.isOfflineMessage = isOfflineMessage;
    }

    @Override
    public final void work() throws SQLException {
        Logger2.debug("ImDb", "batchInsertOrUpdateMineMessage size = " + messages.size() + ", offline = " + isOfflineMessage);
        final Dao dao = db.getDao(MineMessageInfo.class);
        // One transaction covers the whole batch. If any query, update or create throws, the rows
        // written earlier in the batch are rolled back as well.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Object>() {
            @Override
            public Object call() throws SQLException {
                for (MineMessageInfo message : (List<MineMessageInfo>) messages) {
                    // Looks up the stored entry by type, sender uid, sender group and sender
                    // folder. A later message in the same batch with the same key finds the row
                    // the earlier one created, so their counts add up too.
                    MineMessageInfo existing = (MineMessageInfo) dao.queryForFirst(dao.queryBuilder().where()
                            .eq(CommonMineMessageInfo.MSGTYPE_FIELD_NAME, new SelectArg(message.msgType))
                            .and().eq(CommonMineMessageInfo.SENDERUID_FIELD_NAME, new SelectArg(message.senderUid))
                            .and().eq(CommonMineMessageInfo.SENDERGID_FIELD_NAME, new SelectArg(message.senderGid))
                            .and().eq(CommonMineMessageInfo.SENDERFID_FIELD_NAME, new SelectArg(message.senderFid)).prepare());
                    if (existing != null) {
                        message.id = existing.id;
                        // Example: a stored count of 3 and a new message with 2 give 5. Copying
                        // the id first makes update hit the stored row instead of a new one.
                        message.unReadCount += existing.unReadCount;
                        dao.update(message);
                    } else {
                        dao.create(message);
                    }
                }
                return null;
            }
        });
        // The caller's own list goes to onSuccess, now holding the stored ids and the summed
        // counts.
        result.data = messages;
    }

    @Override
    public final void onSuccess(Object data) {
        Logger2.debug("ImDb", "batchInsertOrUpdateMineMessage succeeded");
        db.notifyClients(IImDbClient.class, "onBatchInsertOrUpdateMineMessage", (List) data, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "batchInsertOrUpdateMineMessage failed: " + e.message);
        // Listeners get an empty list, never null, together with the error.
        db.notifyClients(IImDbClient.class, "onBatchInsertOrUpdateMineMessage", Collections.emptyList(), e);
    }
}
