/*
 * Deletes one system message row by primary key as a database task. work stores the deleted-row
 * count, which onSuccess only logs. Listeners get onDeleteSysMessageById with the requested id and
 * either null or the error.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class DeleteSysMessageByIdTask extends DbTask {
  final ImDbService dbCore;

  final long msgId;
  
  DeleteSysMessageByIdTask(ImDbService dbCore, long msgId) {
    this.dbCore = dbCore;
    this.msgId = msgId;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.debug(this, "deleteSysMessageById failed: " + error.message, new Object[] { error.cause });
    this.dbCore.notifyClients(IImDbClient.class, "onDeleteSysMessageById", new Object[] { Long.valueOf(this.msgId), error });
  }
  
  @Override
  public final void onSuccess(Object data) {
    Logger2.debug(this, "deleteSysMessageById succeeded,effectCount=%d", new Object[] { (Integer)data });
    this.dbCore.notifyClients(IImDbClient.class, "onDeleteSysMessageById", new Object[] { Long.valueOf(this.msgId), null });
  }
  
  @Override
  public final void work() throws SQLException {
    Dao dao = this.dbCore.getDao(SysMessageInfo.class);
    // deleteById returns the number of rows removed; an id with no row gives 0 and still takes the
    // success path with a null error.
    this.result.data = Integer.valueOf(dao.deleteById(Long.valueOf(this.msgId)));
  }
}
