/*
 * Runs a batch upsert of system messages as a database task. work gets the SysMessageInfo DAO and
 * runs BatchInsertOrUpdateSysMessageCallable with this task and that DAO inside one transaction.
 * It then stores the input list as the result. Both callbacks report to IImDbClient listeners
 * through onBatchInsertOrUpdateSysMessage: on success with the list and a null error, on failure
 * with an empty list and the error.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

final class BatchInsertOrUpdateSysMessageTask extends DbTask {
  final ImDbService dbCore;

  final List messages;
  
  BatchInsertOrUpdateSysMessageTask(ImDbService dbCore, List messages) {
    this.dbCore = dbCore;
    this.messages = messages;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.debug(this, "onBatchInsertOrUpdateSysMessage failed: " + error.message, new Object[] { error.cause });
    this.dbCore.notifyClients(IImDbClient.class, "onBatchInsertOrUpdateSysMessage", new Object[] { Collections.emptyList(), error });
  }
  
  @Override
  public final void onSuccess(Object data) {
    Logger2.debug(this, "onBatchInsertOrUpdateSysMessage succeeded,insert size=%d", new Object[] { Integer.valueOf(((List)data).size()) });
    this.dbCore.notifyClients(IImDbClient.class, "onBatchInsertOrUpdateSysMessage", new Object[] { (List)data, null });
  }
  
  @Override
  public final void work() throws SQLException {
    Dao dao = this.dbCore.getDao(SysMessageInfo.class);
    // The callable's summed row count is discarded. Because the work runs through
    // callInTransaction, an exception on any message rolls back every write in the batch.
    TransactionManager.callInTransaction(dao.getConnectionSource(), new BatchInsertOrUpdateSysMessageCallable(this, dao));
    // The result is the whole input list, including messages the callable skipped for their type,
    // so the success log's "insert size" counts inputs, not written rows.
    this.result.data = this.messages;
  }
}
