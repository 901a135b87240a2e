/*
 * Writes a task's 1v1 messages inside a transaction, creating or updating only those whose msgType
 * is 0, and returns null.
 */
package com.garvato.core.im;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class Save1v1MsgCallable implements Callable<Object> {
  final Save1v1MsgTask task;
  
  Save1v1MsgCallable(Save1v1MsgTask task) {
    this.task = task;
  }
  
  @Override
  public final Object call() throws SQLException {
    for (Im1v1MsgInfo message : (List<Im1v1MsgInfo>) this.task.messages)
    {
      // Messages with any other msgType are skipped without error.
      if ( message.msgType == 0) {
        this.task.dao.createOrUpdate(message);
      }
    }
    return null;
  }
}
