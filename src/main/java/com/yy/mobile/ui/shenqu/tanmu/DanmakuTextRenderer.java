/*
 * Draws a message's text onto a new ARGB bitmap sized to fit it, using one shared anti-aliased
 * Paint with a black shadow and one Canvas that is retargeted on each call. The result also
 * carries the message's duration.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.util.DensityUtil;

public final class DanmakuTextRenderer {
	
	private Paint paint = null;
	private Canvas canvas = null;
	private int type = 0;
	private static int padding = DensityUtil.dip2px(GarvaToApp.context, 5);
    
	public DanmakuTextRenderer(int type){
		this.type = type;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 18 scaled pixels converted to device pixels with rounding; at scaledDensity 2.0 this
		// gives 36.
		paint.setTextSize((int) (18 * GarvaToApp.context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setShadowLayer(2, 0, 0, Color.BLACK);
		canvas = new Canvas();
	}
	
	public final DanmakuBitmap render(final Danmaku danmaka) {
		DanmakuBitmap db = new DanmakuBitmap();
		// Width is at least 1 because Bitmap.createBitmap rejects a zero width, as empty text
		// would otherwise give.
		final int w = Math.max(1, (int)(paint.measureText(danmaka.text) + 0.5f));
		final int ascent = (int) (-paint.ascent() + 0.5f);
		// Height is ascent plus descent plus padding, and the baseline sits at y = ascent, so the
		// glyph tops start at row 0 and the padding falls below the text.
		final int h = (int)(ascent + paint.descent() + 0.5f + padding);
		db.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		paint.setColor(danmaka.textColor);
		canvas.setBitmap(db.bitmap);
		canvas.drawText(danmaka.text, 0, ascent, paint);
		
		db.duration = danmaka.duration;
		return db;
	}

	public final int getType() {
		return type;
	}
}
