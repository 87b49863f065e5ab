/*
 * Pairs a decoded Bitmap with the format it was requested in. getFormat returns that request, and
 * dispose recycles the bitmap so it can't be drawn any more.
 */
package kec.android.games.framework.impl;

import android.graphics.Bitmap;

import kec.android.games.framework.Graphics.PixmapFormat;
import kec.android.games.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
	Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}
}
