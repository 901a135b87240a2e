package com.bratevik.report;

import com.bratevik.base.ChannelListener;

public abstract interface ReportListener
{
  public abstract void addListener(ChannelListener paramChannelListener);
}
