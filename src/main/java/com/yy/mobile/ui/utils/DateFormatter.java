/*
 * Appends year, month and day, each followed by its own resource string. formatCompactDate splits
 * an int's decimal text 4+2+2 first, so 12345678 becomes 1234, 56, 78.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.GarvaToApp;

/**
 * 日期格式化帮助类
 */
public final class DateFormatter {
	/**
	 * 格式化日期，返回年月日拼接后的字符串
	 * @param year 对应yyyy
	 * @param month 对应MM
	 * @param day 对应dd
	 */
	public static String formatDateParts(Object year, Object month, Object day) {
		StringBuffer buf = new StringBuffer();
		buf.append(year)
			.append(GarvaToApp.context.getResources().getString(2131034469))
			.append(month)
			.append(GarvaToApp.context.getResources().getString(2131034470))
			.append(day)
			.append(GarvaToApp.context.getResources().getString(2131034471));
		return buf.toString();
	}
	
	public static String formatCompactDate(int compactDate) {
		final String dateStr = String.valueOf(compactDate);
		// Any other length returns an empty string; a negative 7-digit int also passes, its minus
		// sign counted in the year part.
		if (dateStr.length() == 8) {
			return formatDateParts(dateStr.substring(0, 4), dateStr.substring(4, 6), dateStr.substring(6));
		} else {
			return "";
		}
	}
}
