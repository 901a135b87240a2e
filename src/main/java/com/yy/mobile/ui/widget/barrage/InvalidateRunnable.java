/*
 * One frame tick for BarrageView: it marks the view running, requests a redraw and posts itself
 * again after getFrameDelay, until detach removes it.
 */
package com.yy.mobile.ui.widget.barrage;

final class InvalidateRunnable implements Runnable {
	final BarrageView view;

	 InvalidateRunnable(BarrageView barrageView) {
		this.view = barrageView;
	}

	@Override
	public final void run() {
		view.running = true;
		view.invalidate();
		view.handler.postDelayed(this, view.getFrameDelay());
	}
}
