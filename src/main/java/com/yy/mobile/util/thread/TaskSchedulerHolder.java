/*
 * The JVM builds INSTANCE once, thread-safely, on first access from getInstance.
 */
package com.yy.mobile.util.thread;

/**
 * TaskScheduler单例持有者
 *
 */
final class TaskSchedulerHolder {
	public static final TaskScheduler INSTANCE = new TaskScheduler();
}
