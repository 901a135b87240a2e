package com.bratevik.report;

import com.bratevik.base.ChannelListener;
import com.yy.mobile.SdkEventBus;

/**
 * Registration contract for report events, taking either a listener or an event bus.
 */
public abstract interface ReportListener
{
  public abstract void addListener(ChannelListener paramChannelListener);

  public abstract void addEventHandler(SdkEventBus paramSdkEventBus);
}
