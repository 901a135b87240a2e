/*
 * Saves a batch of 1v1 messages through a caller-supplied DAO, running Save1v1MsgCallable in one
 * transaction. On success, listeners get onSave1v1MsgSuceess with the table id and the full
 * message list. On failure, only a warning naming the table is logged and no listener is told.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class Save1v1MsgTask extends DbTask {
  final ImDbService dbCore;

  final Dao dao;
  
  final List messages;
  
  /**
   * tableConfig is used only to put the table name in log lines.
   */
  final DatabaseTableConfig tableConfig;
  
  final int tableId;
  
  Save1v1MsgTask(ImDbService dbCore, Dao dao, List messages, int tableId, DatabaseTableConfig tableConfig) {
    this.dbCore = dbCore;
    this.dao = dao;
    this.messages = messages;
    this.tableId = tableId;
    this.tableConfig = tableConfig;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.warn("ImDb", "save1v1Msg error, table name = " + this.tableConfig.getTableName());
  }
  
  @Override
  public final void onSuccess(Object data) {
    // The list sent includes messages the callable skipped because their msgType was not 0.
    this.dbCore.notifyClients(IImDbClient.class, "onSave1v1MsgSuceess", new Object[] { Integer.valueOf(this.tableId), this.messages });
    Logger2.debug("ImDb", "save1v1Msg success, table name = " + this.tableConfig.getTableName());
  }
  
  @Override
  public final void work() throws SQLException {
    TransactionManager.callInTransaction(this.dao.getConnectionSource(), new Save1v1MsgCallable(this));
  }
}
