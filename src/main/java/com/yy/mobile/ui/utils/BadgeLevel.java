/*
 * One rung in a chain of count ranges, with its icon decoded from a resource at construction;
 * passing a parent also sets that parent's child to the new rung.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.mobile.GarvaToApp;

final class BadgeLevel {
	//当前level的最小界线
	public int minCount;
	//当前level的最大界线
	public int maxCount;
	//当前level用到的图片
	public Bitmap icon;
	
	//父级Level
	public BadgeLevel parent = null;
	//子级Level
	public BadgeLevel child = null;
	
	public BadgeLevel(int minCount, int maxCount, BadgeLevel parent, int source) {
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.parent = parent;
		if (parent != null) {
			parent.child = this;
		}
		this.icon = BitmapFactory.decodeResource(GarvaToApp.context.getResources(), source);
	}
	
	/**
	 * Climbs to the parent while the count is below minCount and to the child while it is above
	 * maxCount, stopping at either end of the chain.
	 */
	public final BadgeLevel findLevel(final int count) {
		BadgeLevel result = this;
		while (true) {
			if (count < result.minCount && result.parent != null) {
				result = result.parent;
			} else if (count > result.maxCount && result.child != null) {
				result = result.child;
			} else {
				break;
			}
		}
		return result;
	}
	
}
