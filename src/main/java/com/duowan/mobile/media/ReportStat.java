/*
 * Unpacks one statistics item from the SDK into sendStatisticsData, which posts it as message 611
 * to the client at that index.
 */
package com.duowan.mobile.media;

class ReportStat implements MediaSDK.IOnReportStat
{
    final YYMediaService service;
    ReportStat(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onResult(int index, MediaStatsItem item)
    {
        service.sendStatisticsData(index, item.sid, item.getAvgRttMS(), item.getAvgRTTRS(),
                item.getMissingPackage(), item.getNormalPackage(), item.getBytesRead(),
                item.getBytesWrite(), item.getIpList(), item.mSpeakTime,
                item.mListenTime);
    }
}
