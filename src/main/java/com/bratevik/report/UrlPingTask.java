/*
 * Fires one HTTP request whose address is first + "?" + second from the decoded response, with
 * 5-second connect and read timeouts. getInputStream alone sends the request; the body is never
 * read. Any exception is printed and swallowed, and a connection that was opened is disconnected
 * in finally.
 */
package com.bratevik.report;

import com.bratevik.protocol.BytesPairResponse;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlPingTask
  implements Runnable
{
  final PacketDispatcher dispatcher;
  final BytesPairResponse pairResponse;

  UrlPingTask(PacketDispatcher paramPacketDispatcher, BytesPairResponse paramBytesPairResponse)
  {
    this.dispatcher = paramPacketDispatcher;
    this.pairResponse = paramBytesPairResponse;
  }

  public final void run()
  {
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      // Both byte arrays become text through the platform default charset.
      localHttpURLConnection = (HttpURLConnection)new URL(new String(this.pairResponse.first) + "?" + new String(this.pairResponse.second)).openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      localHttpURLConnection.setReadTimeout(5000);
      localHttpURLConnection.getInputStream();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }
}
