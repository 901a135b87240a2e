/*
 * The entry point for statistics reporting. It keeps one instance of each registered statistic
 * type and the report URL and uid source. Creating it starts a ReportTask that uploads queued data
 * periodically, and discardData lets failed uploads be retried.
 */
package com.yy.mobile.statistic;

import com.yy.mobile.util.SecondsConverter;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.thread.TaskScheduler;

import java.util.HashMap;
import java.util.Map;

public class StatisticReporter {

    private static StatisticReporter instance;

    public static synchronized StatisticReporter getInstance() {
        if (null == instance) {
            instance = new StatisticReporter();
        }
        return instance;
    }

    private StatisticReporter() {
        registeredStats = new HashMap<Class<? extends StatisticData>, StatisticData>();
        scheduler = TaskScheduler.getInstance();
        reportTask = new ReportTask(this);
        // The first report runs one interval after the singleton is created, and ReportTask then
        // reschedules itself after every run.
        scheduler.schedule(reportTask, REPORT_INTERVAL);
    }


    static final String TAG = StatisticReporter.class.getName();
    static final long REPORT_INTERVAL = SecondsConverter.toMillis(30L);

    /**
     * ReportTask reads these fields on every run, so a change made through the setters takes
     * effect from the next report.
     */
    UidProvider uidProvider;
    String reportUrl;
    TaskScheduler scheduler;

    private Runnable reportTask;
    private Map<Class<? extends StatisticData>, StatisticData> registeredStats;

    public final void setReportUrl(String url) {
        this.reportUrl = url;
    }

    public final void setUidProvider(UidProvider uidProvider) {
        this.uidProvider = uidProvider;
    }

    /**
     * @param statsClazz the statistics data type need to register
     */
    public final void register(Class<? extends StatisticData>... statsClazz) {
        if (statsClazz != null) {
            for (Class<? extends StatisticData> clazz : statsClazz) {
                try {
                    // Each class is created through its no-argument constructor. A class that
                    // fails to instantiate is logged and skipped, and registering the same class
                    // again replaces its instance.
                    registeredStats.put(clazz, clazz.newInstance());
                } catch (Exception e) {
                    Logger2.warn(TAG, "register  " + e.toString());
                }
            }
        }
    }

    public final <T extends StatisticData> T get(Class<T> clazz) {
        // This returns null for a class that was never registered or whose instantiation failed.
        return (T) registeredStats.get(clazz);
    }

    /**
     * A null tag is ignored, because markUnsent would otherwise reset entries whose source is
     * null.
     */
    static void discardData(Object mContext) {
        if (null != mContext) {
            StatisticManager.getInstance().markUnsent(mContext);
        }
    }
}
