/*
 * Runs the frame loop for an IconAnimationView on its own thread. Each pass locks the surface
 * canvas, has the view draw a frame, posts the canvas, then sleeps to hold the view's frame
 * interval. The loop ends when running is cleared or the view reports idle, and then the view is
 * stopped and cleared.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Canvas;

import com.yy.mobile.util.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

final class DrawThread extends Thread
{
	final IconAnimationView v;
	AtomicBoolean running = new AtomicBoolean(true);

	public DrawThread(final IconAnimationView v)
	{
		super("Animation Thread");
		this.v = v;
		
		if(1 == v.bufferMode) {
			this.setPriority(Thread.NORM_PRIORITY - 1);
		}
	}

	@Override
	public final void run()
	{
		long time = System.currentTimeMillis();
		while(running.get() && !v.isIdle()) {
			Canvas canvas = null;
			try {
				canvas = v.surfaceHolder.lockCanvas();
				if(null != canvas) {
					v.drawFrame(canvas);
				}
			} catch (Exception e) {
				Logger2.error(DrawThread.this, e);
			} finally {
				try {
					if(canvas!=null)
					{
						v.surfaceHolder.unlockCanvasAndPost(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Keep a fixed frame rate: sleep for the rest of the frame interval
			final long current = System.currentTimeMillis();
			final int diff = (int) (current - time);
			if(diff < v.frameIntervalMs) {
				try {
					Thread.sleep(v.frameIntervalMs - diff);
				} catch (InterruptedException e) {
					Logger2.error(DrawThread.this, e);
				}
				
				// Advancing the schedule by one interval, rather than rereading the clock, stops
				// drift; with an interval of 40 and a 15 ms frame, the thread sleeps 25 ms.
				time += v.frameIntervalMs;
			} else {
				time = current;
			}
		}
		
		v.stopAndClear();
		running.set(false);
	}
}
