package com.bratevik.db;

/**
 * A fetched row, read by column index as int, String or bytes.
 */
public abstract interface DbRecord
{
  public abstract int getInt(int paramInt);

  public abstract String getString(int paramInt);

  public abstract byte[] getBytes(int paramInt);
}
