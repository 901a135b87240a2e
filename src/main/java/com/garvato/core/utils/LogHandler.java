/*
 * Writes timestamped log lines to one file on a Handler thread. Callers post messages, and
 * handleMessage writes plain lines (what 0), lines with a stack trace (what 2), or only runs the
 * flush check (what 1 and 3). The constructor opens the file, appending unless the policy is
 * PerLaunch, and writes a begin marker. When periodSec is positive, it also starts a Timer whose
 * LogFlushTask posts what 1 every periodSec seconds. Output is buffered and flushed only by
 * flushIfDue, once idleFlushSec has passed since the last flush.
 */
package com.garvato.core.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

final class LogHandler extends Handler {
	/**
	 * Null when the file could not be opened; every write path checks it, so logging then does
	 * nothing.
	 */
	private BufferedWriter writer;
	private SimpleDateFormat timeFormat;
	// 自上次flush以来的写入次数
	private int writeCount;
	// 上次flush的时间戳
	private long lastFlushTime;
	private LogConfig config;

	/**
	 * Each line is the time formatted as yyyy-MM-dd HH:mm:ss.SSS, one space, then content. Nothing
	 * is flushed here.
	 */
	final void writeLine(String content) throws IOException {
		if (this.writer != null) {
			Date date = new Date();
			String timePrefix = timeFormat.format(date);
			writer.write(timePrefix + " " + content);
			writer.newLine();
		}
	}

	public LogHandler(LogConfig logConfig) {
		config = logConfig;
		timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// 非 PerLaunch 策略时以追加方式打开文件
		boolean append = this.config.options.policy != Logger.LogFilePolicy.PerLaunch;
		try {
			FileWriter fileWriter = new FileWriter(this.config.filePath, append);
			writer = new BufferedWriter(fileWriter);
			// PerDay files get an empty line before the marker, which separates this launch from
			// earlier text in the appended file.
			if (this.config.options.policy == Logger.LogFilePolicy.PerDay) {
				writer.newLine();
			}
			// 添加一行分隔符
			String msgPre = LogConfig.formatLine("Logger",
					this.config.options.tag,
					"---------------------Log Begin---------------------"
			);
			writeLine(msgPre);
			// 刷新一记，同时改变lastFlushTime
			flushIfDue();
		} catch (IOException e) {
			// On open failure the writer becomes null, and the flush Timer below is not started.
			this.writer = null;
			e.printStackTrace();
		}
		if (writer != null && config.options.periodSec > 0) {
			// For example, periodSec 5 gives a 5000 ms first delay and a 5000 ms period.
			long ms = config.options.periodSec * 1000;
			Timer timer = new Timer();
			timer.schedule(new LogFlushTask(this), ms, ms);
		}
	}

	public final void flushIfDue() throws IOException {
		// 距上次flush超出间隔时长则flush，否则只计数
		if (writer != null) {
			long idleFor = System.currentTimeMillis() - lastFlushTime;
			// With idleFlushSec 3, a call 3001 ms after the last flush flushes and resets
			// writeCount, while a call at 2000 ms only increments writeCount. lastFlushTime starts
			// at 0, so the call from the constructor flushes.
			if (idleFor > config.options.idleFlushSec * 1000) {
				writer.flush();
				lastFlushTime = System.currentTimeMillis();
				writeCount = 0;
			} else {
				writeCount++;
			}
		}
	}

	/**
	 * 计数，超出次数则flush
	 */
	private void countWrite() throws IOException {
		// Once writeCount exceeds maxWrites, each write calls flushIfDue, which still flushes only
		// when the idle interval has passed.
		if (writeCount > config.options.maxWrites) {
			flushIfDue();
		} else {
			writeCount++;
		}
	}
	@Override
	public final void handleMessage(Message msg) {
		if (writer != null) {
			try {
				switch(msg.what) {
					// writeLine
					case 0:
					{
						writeLine((String)(msg.obj));
						countWrite();
						break;
					}
					case 1:
					{
						flushIfDue();
						break;
					}
					case 2:
					{
						String content = (String)(msg.obj);
						writeLine(content);
						Bundle bundle = msg.getData();
						if (bundle != null) {
							// The throwable is read from the message's data bundle under the key
							// "throwable". When it is present, its stack trace follows the line
							// and the flush check runs at once instead of countWrite.
							Throwable throwable = (Throwable)(bundle.getSerializable("throwable"));
							if (throwable != null) {
								PrintWriter printWriter = new PrintWriter(writer);
								throwable.printStackTrace(printWriter);
								writer.newLine();
								flushIfDue();
								break;
							}
						}
						countWrite();
						break;
					}
					case 3:
					{
						flushIfDue();
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
