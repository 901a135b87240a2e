/*
 * Turns a count into a row of badge icons. computeLevel maps the count to a level. buildBitmap
 * then writes that level as base-4 digits, highest first, each digit as that many copies of its
 * rung's icon (rungs start at 1, 4, 16, 64 and 256). measureBitmaps sizes the row and drawBitmaps
 * paints it into one ARGB_4444 bitmap. The first constructor call builds the static level chain,
 * and each instance rebuilds only when the level changes.
 */
package com.yy.mobile.ui.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("FloatMath")
public final class BadgeBitmapBuilder {
	/**
	 * Entry into the shared chain, set to the 16–63 rung so findLevel can search in both
	 * directions from the middle.
	 */
	private static BadgeLevel rootLevel = null;
	
	private int tileWidth = 0;
	/**
	 * Holds the last built level, not the raw count.
	 */
	private int lastCount = 0;
	private Bitmap cachedBitmap = null;
	private Bitmap placeholderBitmap = null;
	
	public BadgeBitmapBuilder() {
		if (rootLevel == null) {
			final BadgeLevel oneLevel = new BadgeLevel(1, 3, null, 2130838034);
			final BadgeLevel tenLevel = new BadgeLevel(4, 15, oneLevel, 2130837977);
			final BadgeLevel hundredLevel = new BadgeLevel(16, 63, tenLevel, 2130838107);
			final BadgeLevel thousandLevel = new BadgeLevel(64, 255, hundredLevel, 2130837972);
			// The 256–1023 rung stays reachable only through thousandLevel's child link.
			new BadgeLevel(256, 1023, thousandLevel, 2130838033);
			rootLevel = hundredLevel;
		}
	}
	
	/** 给出实际数字计算level */
	public static int computeLevel(int count) {
		//(sqrt(16 * k + 1) + 1) / 2
		return (int) ((FloatMath.sqrt(16 * count + 1) + 1) / 2);
	}
	
	public static int getLevel(int count) {
		return computeLevel(count);
	}

	public final Bitmap buildLevelBitmap(int count) {
		return buildBitmap(count);
	}

	public final Bitmap buildBitmap(int count) {
		final int level = computeLevel(count);
		Bitmap result = cachedBitmap;
		
		if (lastCount != level || result == null) {
			//构建level得到的bitmap
			//1.找到每一个icon的bitmap
			final List<Bitmap> list = new ArrayList<Bitmap>();
			int newCount = level;
			while (newCount > 0) {
				final BadgeLevel badge = rootLevel.findLevel(newCount);
				// Example: count 10 gives level 6, and findLevel(6) lands on the 4–15 rung, adding
				// 1 icon and leaving 2, which adds 2 copies of the 1–3 icon. The cap of 3 matters
				// only above 1023, where the top rung takes everything.
				final int stackSize = Math.min(newCount / badge.minCount, 3);
				for (int i = 0; i < stackSize; i++) {
					list.add(badge.icon);
				}
				newCount = newCount % badge.minCount;
			}
			
			//2.计算得到合并后的size
			if (list.size() > 0) {
				final int[] size = measureBitmaps(list);
				result = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_4444);
				drawBitmaps(result, list, size);
			}
			lastCount = level;
			cachedBitmap = result;
		}
		
		return result;
	}
	
	/** 计算所有Bitmap拼接后所占的空间 返回 [ w, h ] */
	private int[] measureBitmaps(List<Bitmap> sources) {
		final int[] size = new int[]{0, 18};
		
		for (Bitmap bitmap : sources) {
			//高度以最高的为准, 至少18
			final int height = size[1] = Math.max(size[1], bitmap.getHeight());
			//统一宽高
			tileWidth = (int) ((float) bitmap.getWidth() / bitmap.getHeight() * height);
			size[0] += tileWidth;
		}
		// Adds one more copy of the last tile width, so the row ends with a blank tile; two 20×20
		// icons give a 60×20 bitmap.
		size[0] += tileWidth;
		return size;
	}
	
	/**
	 * Every tile is drawn at the tileWidth left behind by measureBitmaps, so measuring must run
	 * first.
	 */
	private void drawBitmaps(Bitmap holder, List<Bitmap> sources, int[] holderSize) {
		final Canvas canvas = new Canvas(holder);
		//初始化canvas的可绘制区域
		final Rect dst = new Rect(0, 0, 0, holderSize[1]);
		for (Bitmap bitmap : sources) {
			final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			dst.right += tileWidth;
			canvas.drawBitmap(bitmap, src, dst, null);
			dst.left += tileWidth;
		}
	}
	
}
