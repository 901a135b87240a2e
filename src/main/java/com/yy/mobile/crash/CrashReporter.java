/*
 * Base class for crash uploaders. init installs a CrashHandler chained to the current default
 * handler and registers this reporter with it. It then replays each crash text left in
 * CrashPreferences from earlier runs, passing the key and text to the subclass's sendReport. The
 * lastCrash and lastCrashTime entries are skipped. Any exception while reading or sending is
 * logged and ends the loop.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.yy.mobile.util.log.Logger2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class CrashReporter implements CrashReportListener
{
    protected Context context;

    public final void init(Context context)
    {
        Logger2.info(this, "AbstractCrashReport init.");
        this.context = context;
        // The current default is captured before the CrashHandler constructor replaces it, so the
        // old handler still runs after a crash is recorded.
        CrashHandler handler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        handler.register(this);
        try
        {
            Map datas = CrashPreferences.getInstance().getAll();
            if ((datas == null) || (datas.isEmpty()))
            {
                return;
            }

            Set set = datas.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry) iterator.next();
                Logger2.info(this, "checkReport() send crash key:%s, data:%s", entry.getKey(), entry.getValue());
                String key = (String) entry.getKey();
                // These two keys only support duplicate detection in CrashHandler and are not
                // crash reports.
                if(key.equals("lastCrash") || key.equals("lastCrashTime")){
                	continue;
                }
                sendReport((String) entry.getKey(), (String) entry.getValue());
            }
        }
        catch (Exception e)
        {
            Logger2.error(this, e);
        }
    }

    protected abstract void sendReport(String key, String value);
}
