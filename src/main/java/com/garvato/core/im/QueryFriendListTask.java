/*
 * Reads every ImFriendInfo row as a database task and reports the list through onQueryFriendList.
 * The caller-supplied listener object is passed back unchanged, next to the result or the error.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class QueryFriendListTask extends DbTask {
  final ImDbService dbCore;

  final Object listener;
  
  QueryFriendListTask(ImDbService dbCore, Object listener) {
    this.dbCore = dbCore;
    this.listener = listener;
  }
  
  @Override
  public final void onError(CoreError error) {
    Logger2.debug("ImDb", "queryFriendList failed! code = " + error.errorCode + ", message = " + error.message + ", throwable = " + error.cause.toString());
    // On failure the friend list slot is null rather than an empty list, unlike the system-message
    // query tasks.
    this.dbCore.notifyClients(IImDbClient.class, "onQueryFriendList", new Object[] { null, this.listener, error });
  }
  
  @Override
  public final void onSuccess(Object data) {
    List friends = (List)data;
    Logger2.debug("ImDb", "queryFriendList succeeded");
    this.dbCore.notifyClients(IImDbClient.class, "onQueryFriendList", new Object[] { friends, this.listener, null });
  }
  
  @Override
  public final void work() throws SQLException {
    Dao dao = this.dbCore.getDao(ImFriendInfo.class);
    // queryForAll loads the whole table with no limit or ordering.
    List friends = dao.queryForAll();
    this.result.data = friends;
  }
}
