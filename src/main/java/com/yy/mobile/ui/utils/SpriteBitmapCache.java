/*
 * Cuts one sprite-strip resource into square tiles and caches them by id in two SparseArrays, a
 * normal set and a selected set. Both sets are filled from that same resource whenever getSprite
 * finds either one empty. Lookups choose the set by selectedSprite and the id variant by
 * constellation, under the shared lock.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.DebugLog;

public class SpriteBitmapCache {
	/**
	 * Guards the writes during splitting and the reads in getSprite.
	 */
	private static Object lock = new Object();

	// key: sprite id; value: bitmap
	static private SparseArray<Bitmap> normalSprites = new SparseArray<Bitmap>();
	static private SparseArray<Bitmap> selectedSprites = new SparseArray<Bitmap>();

	/**
	 * Entry i is the tile at x = i × tile width. Each id is followed by its variant with bit
	 * 0x10000 set, which getSprite uses when constellation is false.
	 */
	static private final int[] spriteIds = { 1000, 1000 | 0x10000, 300, 300 | 0x10000, 255, 255 | 0x10000, 230, 230 | 0x10000, 200, 200 | 0x10000, 150, 150 | 0x10000, 175, 175 | 0x10000, 100, 100 | 0x10000, 88, 88 | 0x10000, 66, 66 | 0x10000, 25, 25 | 0x10000, 50, 50 | 0x10000 };

	private static void splitSprites(Context context, BitmapFactory.Options options, DisplayMetrics disp, SparseArray<Bitmap> sprites) {
		Bitmap sprt = BitmapFactory.decodeResource(context.getResources(), 2130838154, options);
		int bmpWidth = sprt.getWidth();
		// Tiles are at most 24 px square, taken from the top of the strip.
		int width = Math.min(24, bmpWidth);
		int count = spriteIds.length;
		synchronized (lock) {
			for (int i = 0; i < count; i++) {
				int x = i * width;
				if (x + width > bmpWidth) {
					DebugLog.e(SpriteBitmapCache.class, String.format("idx: %d, x: %d, width: %d, bmpWidth: %d", i, x, width, bmpWidth));
				}
				Bitmap spirit = Bitmap.createBitmap(sprt, x, 0, width, width);
				spirit.setDensity(disp.densityDpi);
				sprites.put(spriteIds[i], spirit);
			}
		}

		sprt.recycle();
	}

	public static Bitmap getSprite(int spriteId, boolean constellation, boolean selectedSprite) {
		// Both caches are filled together, so this branch runs only until they are populated.
		if (normalSprites.size() == 0 || selectedSprites.size() == 0) {
			Context context = YYApp.context;
			DisplayMetrics disp = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(disp);

			// use the 565 per pixel to decode this sprite asset
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at the asset's raw pixel size; each tile is then tagged with the screen's
			// densityDpi.
			options.inScaled = false;

			options.inPreferredConfig = Bitmap.Config.RGB_565;
			splitSprites(context, options, disp, normalSprites);
			splitSprites(context, options, disp, selectedSprites);
		}

		int adjustedSpriteId = spriteId;
		if (!constellation) {
			// Example: id 100 with constellation false becomes 0x10064, entry 15, cut from x =
			// 360.
			adjustedSpriteId |= 0x10000;
		}

		Bitmap sprite = null;
		synchronized (lock) {
			if (selectedSprite) {
				sprite = selectedSprites.get(adjustedSpriteId);
			} else {
				sprite = normalSprites.get(adjustedSpriteId);
			}
		}

		// fall back to sprite 25 when the requested one is missing
		if (sprite == null) {
			// Both variants of 25 are in the table, so once the caches are filled this recursion
			// ends after one step.
			sprite = getSprite(25, constellation, selectedSprite);
		}
		return sprite;
	}
}
