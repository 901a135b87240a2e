package com.bratevik.db;

/**
 * A prepared statement whose fetch yields its result as a DbRecord.
 */
public abstract interface DbStatement
{
  public abstract DbRecord fetch();
}
