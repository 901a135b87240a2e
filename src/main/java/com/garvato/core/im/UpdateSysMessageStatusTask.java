/*
 * Sets the status column of one system message by id as a database task. work stores the number of
 * rows changed, which onSuccess only logs. Listeners get onUpdateSysMessageStatus with the id, the
 * requested status, and either null or the error.
 */
package com.garvato.core.im;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class UpdateSysMessageStatusTask extends DbTask {
  final ImDbService dbCore;

  final long msgId;
  
  final SysMessageInfo.SysMsgStatus status;
  
  UpdateSysMessageStatusTask(ImDbService dbCore, SysMessageInfo.SysMsgStatus status, long msgId) {
    this.dbCore = dbCore;
    this.status = status;
    this.msgId = msgId;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.debug(this, "updateSysMessageStatus id=" + this.msgId + ",failed: " + error.message, new Object[] { error.cause });
    this.dbCore.notifyClients(IImDbClient.class, "onUpdateSysMessageStatus", new Object[] { Long.valueOf(this.msgId), this.status, error });
  }
  
  @Override
  public final void onSuccess(Object data) {
    Logger2.debug(this, "updateSysMessageStatus succeeded,id=%d,effectCount=%d", new Object[] { Long.valueOf(this.msgId), (Integer)data });
    this.dbCore.notifyClients(IImDbClient.class, "onUpdateSysMessageStatus", new Object[] { Long.valueOf(this.msgId), this.status, null });
  }
  
  @Override
  public final void work() throws SQLException {
    UpdateBuilder updateBuilder = this.dbCore.getDao(SysMessageInfo.class).updateBuilder();
    // Only the status column is written and other columns stay unchanged. An unknown id updates 0
    // rows yet still reports success.
    updateBuilder.updateColumnValue("status", this.status).where().idEq(Long.valueOf(this.msgId));
    this.result.data = Integer.valueOf(updateBuilder.update());
  }
}
