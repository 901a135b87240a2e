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
	 * @param y the line the view placed it on
	 */
	public void setY(int y);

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
