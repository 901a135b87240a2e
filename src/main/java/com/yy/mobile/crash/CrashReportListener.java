package com.yy.mobile.crash;

/**
 * 崩溃捕获监听器
 *
 */
public abstract interface CrashReportListener {

}
