package com.bratevik.db;

public abstract interface DbConnection
{
  public abstract DbStatement getStatement(int paramInt);

  public abstract int getState();
}
