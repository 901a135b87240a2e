/*
 * Plain data holder for one right-side button: its id, icon, title, badge and toggle state.
 */
package com.garvato.core.live.gson;

import com.yy.mobile.util.DontProguardClass;

/**
 * 右边按钮信息类。<br/>
 */
@DontProguardClass
public class RightBtnInfo {

	/**
	 * 该按钮的唯一识别号。
	 */
	public int    identifier;

	/**
	 * 该按钮的图标。
	 */
	public int    icon;

	/**
	 * 该按钮的标题。
	 */
	public String title;

	/**
	 * 该按钮的徽标。
	 */
	public String badge;
	/**
	 * 该按钮的开关状态
	 */
	public boolean selected;
	/**
	 * 该按钮是否支持切换
	 */
	public boolean selectable;



	/**
	 * Prints all six fields in declaration order, and title and badge print as null when unset.
	 */
	@Override
	public String toString() {
		return  "[ identifier = " + identifier +
				", icon = " + icon +
				", title = " + title +
				", badge = " + badge +
				", selected =" + selected +
				", selectable =" + selectable + "]";
	}
}
