/*
 * Schema and open hook for a per-user IM database at version 1. On creation it builds the
 * sequence, message, friend, group and group-read tables. An exception stops the remaining tables
 * from being made and is only logged. Each time the database opens while the IM core reports a
 * login, it sends onLoginDbReady with the name of the file it opened, which tells listeners that
 * the switched database is usable. onUpgrade only logs, so raising the version alone changes no
 * tables.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.im.IImDbReadyClient;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImGroupMsgReadInfo;
import com.garvato.core.im.MaxSeqInfo;
import com.garvato.core.im.MineMessageInfo;
import com.garvato.core.im.SysMessageInfo;
import com.garvato.core.utils.Logger;

final class ImDbHelper extends DbSqliteHelper {

    final ImDbWorker owner;

    private final String helperDbName;

    ImDbHelper(ImDbWorker worker, Context context, String dbName) {
        // Schema version 1.
        super(context, dbName, 1);
        this.owner = worker;
        this.helperDbName = dbName;
    }

    @Override
    protected final void onUpgrade(ConnectionSource connectionSource, int oldVersion) {
        Logger.debug("jdoe, db onDbUpgrade");

    }

    @Override
    protected final void onCreate(ConnectionSource connectionSource) {
        Logger.debug("DbManager, db onDbCreate");
        try {

            // Unlike the tables that follow, this one uses createTable rather than the IfNotExists
            // form, so if the table already exists the exception ends onCreate before any later
            // table is made.
            TableUtils.createTable(connectionSource, MaxSeqInfo.class);

            Logger2.info(this, "start create table im_mineMessage_list");
            TableUtils.createTableIfNotExists(connectionSource, MineMessageInfo.class);
            Logger2.info(this, "end create table im_mineMessage_list");

            Logger2.info(this, "start create table im_sysMessage_list");
            TableUtils.createTableIfNotExists(connectionSource, SysMessageInfo.class);
            Logger2.info(this, "end create table im_sysMessage_list");

            TableUtils.createTableIfNotExists(connectionSource, ImFriendInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ImGroupInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ImGroupMsgReadInfo.class);

        } catch (Exception e) {
            Logger2.warn(this, "onDbCreate error!" + e.toString());
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        try {
            super.onOpen(db);
            // owner.dbName is the worker's initial name and can differ from this helper's file
            // after a login switch; it is only logged here.
            Logger.debug("DbManager, db helper has opened, db = " + db + ", dbname = " + owner.dbName);
            // A file opened at startup before login sends no event here; DbManager's login
            // listener re-sends it when that same file is already open.
            if (CoreManager2.getImCore().isLoggedIn()) {
                Logger.debug("DbManager, db helper has opened and notify");
                // Sends the name of the file this helper actually opened.
                CoreManager2.invokeClient(IImDbReadyClient.class, "onLoginDbReady", helperDbName);
            }
        } catch (Exception e) {
            Logger2.warn(this, "onOpen error!" + e.toString());
        }
    }

}
