/*
 * Handles module-3 report packets: SdkCore calls onPacket, which passes the request type and
 * payload to PacketDispatcher, and decoded events come back through notifyListeners to every
 * registered listener in order. Listeners register directly or, through addEventHandler, as an
 * EventBridge wrapping a bus. Registering and notifying both lock this object, so a registration
 * from another thread waits for a delivery to finish.
 */
package com.bratevik.report;

import android.util.Log;

import com.bratevik.base.ChannelEvent;
import com.bratevik.base.EventBridge;
import com.bratevik.base.ChannelListener;
import com.bratevik.core.SdkCore;
import com.yy.mobile.SdkEventBus;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportImpl
  implements ReportListener
{
  SdkCore core;
  ArrayList<ChannelListener> listeners = new ArrayList();
  PacketDispatcher dispatcher = new PacketDispatcher(this);

  public ReportImpl(SdkCore paramSdkCore)
  {
    this.core = paramSdkCore;
  }

  @Override
  public final void addListener(ChannelListener paramChannelListener)
  {
    if (paramChannelListener == null)
      return;
    synchronized (this)
    {
      // Duplicates, as judged by equals, are ignored, so registering the same listener twice still
      // delivers each event once.
      if ((paramChannelListener != null) && (!this.listeners.contains(paramChannelListener)))
      {
        Log.i("ReportImpl", "watch");
        this.listeners.add(paramChannelListener);
      }
      return;
    }
  }

  /**
   * Posts the report events to the bus too, as the events 30000 + type.
   */
  @Override
  public final void addEventHandler(SdkEventBus paramSdkEventBus)
  {
    addListener(new EventBridge(paramSdkEventBus, 30000));
  }

  public final void onPacket(int paramInt1, int paramInt2, byte[] paramArrayOfByte)
  {
    // Packets for any other module are ignored.
    if (paramInt1 == 3)
      this.dispatcher.dispatch(paramInt2, paramArrayOfByte);
  }

  public final void notifyListeners(ChannelEvent paramChannelEvent)
  {
    if (paramChannelEvent == null)
      return;
    synchronized (this)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext())
      {
        ChannelListener localChannelListener = (ChannelListener)localIterator.next();
        // Listeners run on the caller's thread while the lock is held, so a slow listener delays
        // other deliveries and registrations.
        localChannelListener.onEvent(paramChannelEvent);
      }
    }
  }
}
