/*
 * Plain record of one home page cell: its grid position, payload and adapter item type.
 */
package com.yy.mobile.ui.home;

public final class HomePageItem {

	public int row;
	public int column;
	public Object data;
	public HomePageAdapter.ItemType itemType;

}
