/*
 * Replaces the stored friends with the given list. work first empties the ImFriendInfo table, then
 * writes every friend inside one transaction. Listeners always get onSaveFriendList with the same
 * list and callerData. The error argument is null on success and the CoreError on failure.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Replaces every stored friend with the given list and notifies listeners with onSaveFriendList.
 */
final class SaveFriendListTask extends DbTask {

    final ImDbService db;
    /**
     * Raw list of ImFriendInfo rows, handed back unchanged to listeners in both outcomes.
     */
    final List friends;
    /**
     * Passed through untouched, so the caller can match the notification to its own request.
     */
    final Object callerData;

    SaveFriendListTask(ImDbService db, List friends, Object callerData) {
        this.db = db;
        this.friends = friends;
        this.callerData = callerData;
    }

    @Override
    public final void work() throws SQLException {
        // The server's list is the whole list, so friends missing from it leave the table.
        TableUtils.clearTable(db.controller.getHelper().getConnectionSource(), ImFriendInfo.class);
        final Dao dao = db.getDao(ImFriendInfo.class);
        // The inserts either commit together or, on an SQLException, roll back as one unit, and
        // the exception leaves work.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Object>() {
            @Override
            public Object call() throws SQLException {
                for (Object friend : friends) {
                    // The table was just cleared, so a friend that appears twice in the list
                    // updates the row written earlier instead of failing the insert.
                    dao.createOrUpdate(friend);
                }
                return null;
            }
        });
    }

    @Override
    public final void onSuccess(Object data) {
        Logger2.debug("ImDb", "saveFriendList succeeded");
        db.notifyClients(IImDbClient.class, "onSaveFriendList", friends, callerData, null);
    }

    @Override
    public final void onError(CoreError e) {
        Logger2.debug("ImDb", "saveFriendList failed! code = " + e.errorCode + ", message = " + e.message);
        db.notifyClients(IImDbClient.class, "onSaveFriendList", friends, callerData, e);
    }
}
