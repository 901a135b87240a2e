/*
 * Click handler for the live entry in the main activity that reopens the current channel, or, when
 * the current channel's top sid is zero, asks the home core to reload home data.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.stats.HiidoStatisticApi;

final class LiveChannelClickListener implements View.OnClickListener {

  final MainActivity activity;

  LiveChannelClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();

    long subSid = 0L;
    long topSid = channelInfo.topSid;
    // A zero top sid skips both navigation and the statistic report; subSid is read only on the
    // channel path.
    if (topSid == 0L) {
      activity.homeCore.requestHomeData(Boolean.valueOf(true));
    } else {
      subSid = channelInfo.subSid;
      Navigator.toChannel(activity, topSid, subSid, "90000");
      CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(
        CoreManager.getCore(IAuthCore.class).getUserId(), "Live", "LivePlay");
    }
  }
}
