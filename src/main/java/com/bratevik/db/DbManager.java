/*
 * Lazily created singleton pooling connections: acquireConnection returns the first pooled
 * connection whose getId is 0, and otherwise creates a DbConnectionImpl, adds it to the pool and
 * returns it.
 */
package com.bratevik.db;

import com.bratevik.db.row.DbConnectionImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DbManager
{
  private static DbManager instance = null;
  private List<DbConnection> connections = new ArrayList();

  private DbManager()
  {
  }

  public static DbManager getInstance()
  {
    if (instance == null)
      instance = new DbManager();
    return instance;
  }

  public final DbConnection acquireConnection()
  {
    DbConnection localObject = null;
    Iterator localIterator = this.connections.iterator();
    while (localIterator.hasNext())
    {
      DbConnection localDbConnection = (DbConnection)localIterator.next();
      // A connection with a nonzero id is skipped; nothing here removes connections, so the pool
      // only grows.
      if (localDbConnection.getId() != 0)
        continue;
      localObject = localDbConnection;
      break;
    }
    if (localObject == null)
    {
      localObject = new DbConnectionImpl();
      this.connections.add(localObject);
    }
    return localObject;
  }
}
