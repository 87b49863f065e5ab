/*
 * Drawing contract over a surface with a width and height. Pixmaps are created from a file name or
 * a resource id, then drawn whole, as a source region, or into a destination rectangle, alongside
 * primitives and text.
 */
package kec.android.games.framework;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public interface Graphics {

    /**
     * Pixel layouts a pixmap can be created in; Pixmap.getFormat reports the layout of an existing
     * one.
     */
    public static enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }

    Pixmap newPixmap(String fileName, PixmapFormat format);

    Pixmap newPixmap(Context context, PixmapFormat format, int resourceId);

    void clear(int color);

    void drawCircle(int x, int y, int radius, Paint paint);

    void drawPixel(int x, int y, int color);

    void drawLine(int x, int y, int x2, int y2, int color);

    void drawLine(int x, int y, int x2, int y2, Paint paint);

    void drawRoundRect(RectF rect, int rx, int ry, Paint paint);

    void drawRect(int x, int y, int width, int height, int color);

    void drawRect(int x, int y, int width, int height, Paint paint);

    void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
                    int srcWidth, int srcHeight);

    void drawPixmap(Pixmap pixmap, int x, int y);

    void drawPixmap(Pixmap pixmap, Rect dst, Paint paint);

    void drawText(String text, int x, int y, Paint paint);

    int getWidth();

    int getHeight();

    AssetManager getAssetManager();
}
