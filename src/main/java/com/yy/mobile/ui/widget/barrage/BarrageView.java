/*
 * Draws moving comment text over video, redrawn about fps times a second by InvalidateRunnable,
 * which is posted on a main-looper handler from attach until detach. In the full path, each frame
 * reads the playback time from the LibVLC instance and moves pending items due within the last
 * second into the active list. It also returns items past the left edge to the pending set and
 * gives each active item without a line a random lane. onLayout must run first: it sets
 * initialized and derives line height and lane counts from the text size. With simpleDraw set, a
 * frame only draws the active items where they are.
 */
package com.yy.mobile.ui.widget.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.videolan.libvlc.LibVLC;

import com.yy.mobile.R;

public class BarrageView extends View {
	
	/**
	 * the barrage text size
	 */
	private float textSize;
	private Paint paint;

	/**
	 * Bit mask of the lane groups in use:
	 * 0x1 - first third of the lines
	 * 0x2 - second third of the lines
	 * 0x8 - last third of the lines
	 */
	private int laneMask = 0x1;
	private boolean paused = false;
	private boolean simpleDraw = true;
	/**
	 * getFrameDelay turns this into 1000 / 30 = 33 ms by integer division.
	 */
	private int fps = 30;
	Handler handler;
	private BarrageTimeComparator timeComparator = new BarrageTimeComparator(this);
	/**
	 * Items waiting for their playback time, kept sorted by compareTo through timeComparator.
	 */
	private TreeSet<BarrageItem> pendingItems = new TreeSet<BarrageItem>(timeComparator);
	private List<BarrageItem> activeItems = new ArrayList<BarrageItem>();
	
	
	private int viewWidth = 0, viewHeight = 0;
	private boolean initialized = false;
	
	
	//configs
	private float lineSpacing = 15.0f;
	/**
	 * Set by the first frame of InvalidateRunnable and cleared on detach; onDraw draws nothing
	 * while it is false.
	 */
	boolean running = false;
	private boolean stopEnqueue = false;
	
	private int lineCount = 0;
	private int laneCountA = 0;
	private int laneCountB = 0;
	private int laneCountC = 0;
	private int lineHeight = 0;
	private int[] lanes = new int[3];
	private int lastLane = 0;
	private boolean started = false;

	
	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BarrageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!running)
			return;
		if (simpleDraw) {
			drawItems(canvas);
			super.onDraw(canvas);
			return;
		}
		long time = 0;
		if (initialized) {
			// With no LibVLC instance the time stays 0, so only items timed from -1000 to 0 ms are
			// promoted.
			if (LibVLC.getExistingInstance() != null)
				time = LibVLC.getExistingInstance().getTime();
			final long then = SystemClock.uptimeMillis();
			
			
			//process pending items
			final Iterator<BarrageItem> pendingIterator = pendingItems.iterator();
			if (!stopEnqueue) {

				while (pendingIterator.hasNext()) {
								
					final BarrageItem i = pendingIterator.next();
					final long t = i.getTime();
					// An item is promoted only if its time is at most one second behind playback:
					// at time 5000, items at 4000 to 5000 move, while items at 3999 or 5001 wait.
					if (t > time || time - t > 1000)
						continue;
					
					final int speed = viewWidth;
					
					activeItems.add(i);
					pendingIterator.remove();
				}
			}
			
			//process active items
			final Iterator<BarrageItem> activeIterator = activeItems.iterator();
			
			while(activeIterator.hasNext()) {
				BarrageItem i = activeIterator.next();
				// An item is off screen once its x is below minus its width. It goes back to
				// pending and is promoted again if playback is still within its one-second window.
				if (i.getX() < - i.getWidth()) {
					activeIterator.remove();
					pendingItems.add(i);
				} else if (i.getY() < 0) {
					
					// A y below 0 means the item has no lane yet and gets one here.
					int line = 0;
					int max = 0, min = -1;
					
					//add A
					if ((laneMask & 0x1) == 0x1) { 
						// Each enabled group adds one random candidate: group A starts at lane 1,
						// B after laneCountA and C after laneCountB, and each covers laneCountC
						// lanes. min becomes the first lane of the lowest enabled group, and max
						// the sum of the enabled group sizes.
						lanes[line++] = (int)(Math.random() * laneCountC) + 1;
						min = 1;
						max += laneCountC;
					}
					//add B
					if ((laneMask & 0x2) == 0x2) {
						lanes[line++] = (int)(Math.random() * laneCountC) + laneCountA + 1;
						max += laneCountC;
						if (min < 0)
							min = laneCountA + 1;
					}
					//add C
					if ((laneMask & 0x8) == 0x8) {
						lanes[line++] = (int)(Math.random() * laneCountC) + laneCountB + 1;
						max += laneCountC;
						if (min < 0)
							min = laneCountB + 1;
					}
					
					// Picks one of the collected candidates at random.
					int li = (int)(Math.random() * line);
					li = lanes[li];
					// Avoids reusing the last lane by picking within 4 lanes of it, clamped to
					// min..max; the item's baseline goes to the bottom of its lane.
					if (lastLane == li) {
						//introduce more randomness if it's the same lane 
						lanes[0] = Math.max(lastLane - (int)(Math.random() * 5), min);//don't allow too small
						lanes[1] = Math.min(lastLane + (int)(Math.random() * 5), max);//don't allow too large
						
						
						li = lanes[(int)(Math.random() * 2)];
					}
					lastLane = li;
					// For example, with lineHeight 41, lane 3 puts the baseline at y 123.
					i.setY(li * lineHeight);
				}
			}
			
			// fast clear and repaint
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			
			//if paused, don't draw
			if (paused) {
				return;
			}
			drawItems(canvas);
		}
		super.onDraw(canvas);
	};

	private void drawItems(Canvas canvas) {
		for(BarrageItem i : activeItems) {
			
			String text = i.getText();
			// Items with null text are skipped but stay in the active list.
			if (text == null)
				continue;//skip
			
			paint.setColor(i.getColor());
			paint.setTextSize(i.getTextSize());
			// x and y are the text baseline origin; the one shared paint gets each item's color
			// and size before its text is drawn.
			canvas.drawText(i.getText(), i.getX(), i.getY(), paint);
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed) {

			this.viewWidth = right - left;
			this.viewHeight = bottom - top;
			
			//initializing configurations if layout changed
			paint.setTextSize(textSize);
			final Paint.FontMetricsInt ts = paint.getFontMetricsInt();
			// A line is the font's full extent from top to bottom plus lineSpacing; an extent of
			// 26 pixels with spacing 15 gives 41.
			lineHeight = (int)(ts.bottom - ts.top + lineSpacing);
			
			// One line is held back: a 300-pixel view with 41-pixel lines gives 300 / 41 - 1 = 6
			// lines, so A and C get 2 lanes each and B starts after lane 4.
			lineCount = this.viewHeight / (lineHeight) - 1;
			laneCountA = lineCount / 3;
			laneCountC = laneCountA;
			laneCountB = laneCountA * 2;
		}
		// Set on the first layout, changed or not, and never cleared; until then onDraw skips the
		// full path.
		if (!initialized) {
			initialized = true;
		}
		super.onLayout(changed, left, top, right, bottom);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onAttachedToWindow() {
		if (started == false) {
			// The started flag keeps one handler and one frame chain per attach; detach clears
			// both, so the next attach starts a fresh chain.
			handler = new Handler(Looper.getMainLooper());
			started = true;
			handler.postDelayed(frameRunnable, getFrameDelay());
		}
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (started) {
			// Removing every callback stops the frame chain before handler is nulled, because
			// InvalidateRunnable uses handler on every frame.
			handler.removeCallbacksAndMessages(null);
			handler = null;
			running = false;
			started = false;
		}
		super.onDetachedFromWindow();
	}

	private Runnable frameRunnable = new InvalidateRunnable(this);
	
	private Handler.Callback messageCallback = new NoopMessageCallback(this);

	public void reset() {
		// Goes back to the first third of the lines only.
		laneMask = 1;
	}
	
	private void init() {
		textSize = 20;
		paint = new Paint();
		// Falls back to white when no resources are available; otherwise uses the default barrage
		// color resource.
		if (getResources() == null) {
			paint.setColor(Color.WHITE);
		} else {
			paint.setColor(getResources().getColor(R.color.default_barrage));
		}
	}

	final long getFrameDelay() {
        return 1000 / fps ;
    }

}
