package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Upserts each system message by its natural key and returns the number of rows affected.
 */
final class BatchInsertOrUpdateSysMessageCallable implements Callable {
  final Dao dao;
  final BatchInsertOrUpdateSysMessageTask task;
  
  BatchInsertOrUpdateSysMessageCallable(BatchInsertOrUpdateSysMessageTask task, Dao dao) {
    this.task = task;
    this.dao = dao;
  }
  
  @Override
  public final Object call() throws SQLException {
    Logger2.debug(this, "execute batchInsertOrUpdateSysMessage,list size=%d", new Object[] { Integer.valueOf(this.task.messages.size()) });
    int count = 0;
    for (SysMessageInfo message : (List<SysMessageInfo>) this.task.messages) {
      SysMessageInfo existing;
      // an existing row is matched by sender uid for friend requests, by group and folder id for group invites
      if (message.msgType == MineMsgType.AddFriend) {
        existing = (SysMessageInfo)this.dao.queryForFirst(this.dao.queryBuilder().where().eq("senderUid", message.senderUid).prepare());
      } else {
        // A message that is neither AddFriend nor AddGroup is skipped. Later messages in
        // the list are still written.
        if (message.msgType != MineMsgType.AddGroup) {
          continue;
        }
        existing = (SysMessageInfo)this.dao.queryForFirst(this.dao.queryBuilder().where().eq("senderGid", message.senderGid).and().eq("senderFid", message.senderFid).prepare());
      }
      if (existing != null)
      {
        // Takes over the existing row's id so that update() overwrites that row instead of adding
        // a duplicate.
        message.id = existing.id;
        count += this.dao.update(message);
      } else {
        count += this.dao.create(message);
      }
    }
    return Integer.valueOf(count);
  }
}
