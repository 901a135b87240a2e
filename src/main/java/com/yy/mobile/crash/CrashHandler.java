/*
 * Records uncaught exceptions before passing them on. The constructor installs this object as the
 * default uncaught-exception handler and keeps the previous handler. uncaughtException turns the
 * throwable into trimmed stack-trace text, logs it, appends it to uncaught_exception.txt and
 * stores it in CrashPreferences under a "crash-<millis>" key, which CrashReporter reads back on a
 * later init. Identical text seen again within an hour is not stored a second time. The previous
 * handler is then called with the same arguments.
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.log.LogFileWriter;
import com.yy.mobile.util.log.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler
        implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Each listener is its own key, so registering the same listener twice leaves one entry.
     */
    private Map<CrashReportListener, CrashReportListener> handlers;

    public CrashHandler(Thread.UncaughtExceptionHandler paramUncaughtExceptionHandler)
    {
        this.defaultHandler = paramUncaughtExceptionHandler;
        // The handler is installed before the map exists, so a crash during construction reaches
        // this object while handlers is still null.
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.handlers = new HashMap();
    }

    public final void register(CrashReportListener paramCrashReportListener)
    {
        this.handlers.put(paramCrashReportListener, paramCrashReportListener);
    }

    public final void uncaughtException(Thread paramThread, Throwable paramThrowable)
    {
        try
        {
            StringWriter localStringWriter = new StringWriter();
            PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
            // A null throwable yields empty text, which is then compared and stored like any
            // other.
            if (paramThrowable != null)
                paramThrowable.printStackTrace(localPrintWriter);
            String crash = localStringWriter.toString();
            localPrintWriter.close();
            // Trimming removes the trailing line break printStackTrace writes, so a repeated crash
            // compares equal to the stored lastCrash.
            crash = crash.trim();
            Logger2.write("Vendor.crash", crash);
            try
            {
            	LogFileWriter.writeToFile(LogFileWriter.getLogDir(),
                        "uncaught_exception.txt", crash,
                        true, System.currentTimeMillis());
                Logger2.error(this, paramThrowable);
            }
            catch (Exception e)
            {
                Logger2.error(this, e);
            }
            boolean isSameCrash = false;
            CrashPreferences prefs = CrashPreferences.getInstance();
            String lastCrash = prefs.getString("lastCrash");
            // Example: the same text 30 minutes after the stored time is treated as a repeat and
            // not saved. After 2 hours the time is refreshed and it is saved. A missing
            // lastCrashTime reads as -1, which makes the gap huge, so the crash counts as new.
            if (crash.equals(lastCrash))
            {
                long lastCrashTime = prefs.getLong("lastCrashTime", -1L);
                
                if (System.currentTimeMillis() - lastCrashTime < 1000 * 3600L)//one hour.
                {
                    isSameCrash = true;
                }
                else
                {
                	prefs.putString("lastCrash", crash);
                    prefs.putLong("lastCrashTime", System.currentTimeMillis());
                    isSameCrash = false;
                }
            }
            else
            {
            	prefs.putString("lastCrash", crash);
                prefs.putLong("lastCrashTime", System.currentTimeMillis());
                isSameCrash = false;
            }
            if (!isSameCrash){
            	 // The "crash-" prefix keeps report entries apart from the lastCrash and
            	 // lastCrashTime bookkeeping keys that CrashReporter skips.
            	 String skey = "crash-" + System.currentTimeMillis();
            	 prefs.putString(skey, crash);
            	Logger2.info("CrashHandler", "save crash, key:%s,vlue:%s!", skey, crash);
            }
        }
        catch (Exception e)
        {
            // A failure while recording still falls through to the previous handler below.
            Logger2.error(this, paramThrowable);
        }
        if (this.defaultHandler != null)
            this.defaultHandler.uncaughtException(paramThread, paramThrowable);
    }
}
