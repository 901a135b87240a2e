package com.bratevik.db;

/**
 * A connection that prepares statements by int; DbManager reuses id 0.
 */
public abstract interface DbConnection
{
  public abstract DbStatement prepare(int paramInt);

  public abstract int getId();
}
