package com.yy.mobile.ui.widget.barrage;

/**
 * Position and size in pixels.
 */
public interface BarrageItemBounds {
	/**
	 * @return x
	 */
	public int getX();

	/**
	 * @return y
	 */
	public int getY();

	/**
	 * @return width
	 */
	public int getWidth();

	/**
	 * @return height
	 */
	public int getHeight();
	/**
	 * @return barrage text size
	 */
	float getTextSize();
}
