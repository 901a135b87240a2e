/*
 * Decodes raw GIF bytes into a GifDrawable and starts its animation at once, since autoStart is
 * true. When the GIF library throws IOException, a message is logged and a white ColorDrawable is
 * returned instead.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.image.ImageDecoder;
import com.yy.mobile.util.log.Logger2;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public final class GifImageDecoder implements ImageDecoder {
	private boolean autoStart = true;

	@Override
	public final Drawable decode(byte[] data) {
		Drawable drawable = null;
		try {
			drawable = new GifDrawable(data);
			if (autoStart) {
				((GifDrawable) drawable).start();
			}
		} catch (IOException e) {
			Logger2.i(this, "Gif parse error");
			drawable = new ColorDrawable(Color.WHITE);
		}
		return drawable;
	}
}
