/*
 * Reads the MaxSeqInfo row with id 1 as a database task and reports it through onQueryMaxSeq
 * together with that id. A missing row yields null data and still takes the success path.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class QueryMaxSeqTask extends DbTask {
  final ImDbService dbCore;

  final int seqId;
  
  QueryMaxSeqTask(ImDbService dbCore) {
    this.dbCore = dbCore;
    // The constructor fixes seqId at 1, so every instance reads and reports the same row.
    this.seqId = 1;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.errorWithCause("ImDb", "queryMaxSeq failed: " + error.message, error.cause, new Object[0]);
    this.dbCore.notifyClients(IImDbClient.class, "onQueryMaxSeq", new Object[] { Integer.valueOf(this.seqId), null, error });
  }
  
  @Override
  public final void onSuccess(Object data) {
    MaxSeqInfo maxSeqInfo = (MaxSeqInfo)data;
    Object seqText;
    if (maxSeqInfo != null) {
      // The log joins both sequence numbers with a space; for example, 5 and 9 log as "5 9".
      seqText = maxSeqInfo.maxSeq1 + " " + maxSeqInfo.maxSeq2;
    } else {
      // With no stored row the log shows 0, but listeners receive a null MaxSeqInfo, not a zeroed
      // object.
      seqText = Integer.valueOf(0);
    }
    Logger2.info("ImDb", "queryMaxSeq succeeded: " + seqText);
    this.dbCore.notifyClients(IImDbClient.class, "onQueryMaxSeq", new Object[] { Integer.valueOf(this.seqId), maxSeqInfo, null });
  }
  
  @Override
  public final void work() throws SQLException {
    Logger2.info("ImDb", "queryMaxSeq id = " + this.seqId);
    Dao dao = this.dbCore.getDao(MaxSeqInfo.class);
    MaxSeqInfo maxSeqInfo = (MaxSeqInfo)dao.queryForId(Integer.valueOf(this.seqId));
    this.result.data = maxSeqInfo;
  }
}
