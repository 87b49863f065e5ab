/*
 * Draws through one Canvas made on the frame buffer, so every call lands in the buffer and reaches
 * the display only when the render view copies it out. Pixmaps are decoded from assets or
 * resources into AndroidPixmap. Calls that take an int colour share one Paint and change its
 * colour; calls that take a Paint use the caller's.
 */
package kec.android.games.framework.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

import kec.android.games.framework.Graphics;
import kec.android.games.framework.Pixmap;

/**
 * Draws with a Canvas on the frame buffer; the render view puts the frame buffer on the screen.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint;
	/**
	 * Reused by the region form of drawPixmap on every call instead of being allocated each time.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
	}

	/**
	 * This is only a preference to the decoder: RGB565 and ARGB4444 ask for the matching config,
	 * and any other format, null included, asks for ARGB_8888.
	 */
	private static Options options(PixmapFormat format) {
		Options options = new Options();
		if (format == PixmapFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			options.inPreferredConfig = Config.ARGB_4444;
		else
			options.inPreferredConfig = Config.ARGB_8888;
		return options;
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		try (InputStream in = assets.open(fileName)) {
			return new AndroidPixmap(BitmapFactory.decodeStream(in, null, options(format)), format);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	@Override
	public Pixmap newPixmap(Context context, PixmapFormat format, int resourceId) {
		// Resources are read through the context passed in, not through the asset manager.
		return new AndroidPixmap(BitmapFactory.decodeResource(context.getResources(), resourceId, options(format)), format);
	}

	@Override
	public void clear(int color) {
		canvas.drawColor(color);
	}

	@Override
	public void drawCircle(int x, int y, int radius, Paint paint) {
		canvas.drawCircle(x, y, radius, paint);
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, Paint paint) {
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRoundRect(RectF rect, int rx, int ry, Paint paint) {
		canvas.drawRoundRect(rect, rx, ry, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		// Leaves the shared paint set to fill, and that style stays for later drawPixel and
		// drawLine calls too.
		paint.setStyle(Style.FILL);
		// Width and height become right and bottom: x 10 with width 20 gives right 30.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, Paint paint) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// The destination has the source's size, so nothing is scaled. Source 32, 0 of 32 by 32
		// drawn at 100, 50 copies 32..64 by 0..32 into 100..132 by 50..82.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		// The cast throws ClassCastException for a Pixmap that isn't an AndroidPixmap.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	/** Draws the whole pixmap stretched into the destination rectangle that the screens pass. */
	@Override
	public void drawPixmap(Pixmap pixmap, Rect dst, Paint paint) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, dst, paint);
	}

	@Override
	public void drawText(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public int getWidth() {
		// Sizes come from the frame buffer, the coordinate space all draw calls use, not from the
		// view.
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}

	@Override
	public AssetManager getAssetManager() {
		return assets;
	}
}
