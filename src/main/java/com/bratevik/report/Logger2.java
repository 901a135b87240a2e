package com.bratevik.report;

/**
 * Logging contract with one two-string method per level, verbose, debug, info, warn and error;
 * only verbose has an extra overload that takes a Throwable.
 */
public abstract interface Logger2
{
  public abstract void verbose(String paramString1, String paramString2);

  public abstract void verbose(String paramString1, String paramString2, Throwable paramThrowable);

  public abstract void debug(String paramString1, String paramString2);

  public abstract void info(String paramString1, String paramString2);

  public abstract void warn(String paramString1, String paramString2);

  public abstract void error(String paramString1, String paramString2);
}
