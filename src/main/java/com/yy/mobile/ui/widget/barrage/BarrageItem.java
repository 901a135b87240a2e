package com.yy.mobile.ui.widget.barrage;

/**
 * Ordering is expected to follow the target time.
 */
public interface BarrageItem extends BarrageItemBounds, Comparable<BarrageItem> {

	/**
	 * @return barrage text
	 */
	public String getText();

	/**
	 * @return barrage text color
	 */
	public int getColor();

	/**
	 * @return barrage target time position
	 */
	public long getTime();
}
