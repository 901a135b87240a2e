/*
 * Turns a report-module payload into an event chosen by request type: types 1, 3, 4 and 6 are
 * decoded into response objects and passed to ReportImpl.notifyListeners, type 2 is decoded and
 * only its name logged, and type 5 is decoded and queued as a UrlPingTask on ImDbService. Any
 * other type is dropped without decoding.
 */
package com.bratevik.report;

import com.duowan.mobile.utils.DebugLog;
import com.bratevik.base.ImDbService;
import com.bratevik.protocol.AckResponse;
import com.bratevik.protocol.BytesPairResponse;
import com.bratevik.protocol.CountResponse;
import com.bratevik.protocol.NameResponse;
import com.bratevik.protocol.ScoreResponse;
import com.bratevik.protocol.StringResponse;

public final class PacketDispatcher
{
  private ReportImpl handler;

  public PacketDispatcher(ReportImpl paramReportImpl)
  {
    this.handler = paramReportImpl;
  }

  public final void dispatch(int paramInt, byte[] paramArrayOfByte)
  {
    switch (paramInt)
    {
    default:
      return;
    case 1:
      ScoreResponse localScoreResponse = new ScoreResponse();
      localScoreResponse.decodeScore(paramArrayOfByte);
      this.handler.notifyListeners(localScoreResponse);
      return;
    case 3:
      CountResponse localCountResponse = new CountResponse();
      localCountResponse.decodeCount(paramArrayOfByte);
      this.handler.notifyListeners(localCountResponse);
      return;
    case 2:
      NameResponse localNameResponse = new NameResponse();
      localNameResponse.decode(paramArrayOfByte);
      DebugLog.info("YYSDK", localNameResponse.name);
      return;
    case 4:
      StringResponse localStringResponse = new StringResponse();
      localStringResponse.decode(paramArrayOfByte);
      this.handler.notifyListeners(localStringResponse);
      return;
    case 5:
      BytesPairResponse localBytesPairResponse = new BytesPairResponse();
      localBytesPairResponse.decode(paramArrayOfByte);
      // The HTTP request is posted to ImDbService as a task rather than run here.
      ImDbService.getInstance().postTask(new UrlPingTask(this, localBytesPairResponse));
      return;
    // Case 6 is the only branch that leaves the switch, so the AckResponse code below runs for it
    // alone.
    case 6:
    }
    AckResponse localAckResponse = new AckResponse();
    localAckResponse.decode(paramArrayOfByte);
    this.handler.notifyListeners(localAckResponse);
  }
}
