/*
 * Stores a MaxSeqInfo row with createOrUpdate as a database task, logging both sequence numbers
 * before and after the write. Success notifies onSaveMaxSeq with the task's result data. Failure
 * notifies onSaveMaxSeq with no arguments, so listeners cannot see the error.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class SaveMaxSeqTask extends DbTask {
  final ImDbService dbCore;

  final MaxSeqInfo maxSeqInfo;
  
  SaveMaxSeqTask(ImDbService dbCore, MaxSeqInfo maxSeqInfo) {
    this.dbCore = dbCore;
    this.maxSeqInfo = maxSeqInfo;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.errorWithCause("ImDb", "saveMaxSeq failed: " + error.message, error.cause, new Object[0]);
    this.dbCore.notifyClients(IImDbClient.class, "onSaveMaxSeq");
  }
  
  @Override
  public final void onSuccess(Object data) {
    Object seqText;
    if (this.maxSeqInfo != null) {
      seqText = this.maxSeqInfo.maxSeq1 + " " + this.maxSeqInfo.maxSeq2;
    } else {
      seqText = Integer.valueOf(0);
    }
    Logger2.info("ImDb", "saveMaxSeq succeeded: " + seqText);
    // work assigns no result.data, so whatever value the result holds is passed through unchanged.
    this.dbCore.notifyClients(IImDbClient.class, "onSaveMaxSeq", new Object[] { data });
  }
  
  @Override
  public final void work() throws SQLException {
    Object seqText;
    if (this.maxSeqInfo != null) {
      seqText = this.maxSeqInfo.maxSeq1 + " " + this.maxSeqInfo.maxSeq2;
    } else {
      seqText = Integer.valueOf(0);
    }
    Logger2.info("ImDb", "save1v1MsgMaxSeq info = " + seqText);
    // createOrUpdate inserts the row when its id is not stored yet and updates the existing row
    // otherwise.
    this.dbCore.getDao(MaxSeqInfo.class).createOrUpdate(this.maxSeqInfo);
  }
}
