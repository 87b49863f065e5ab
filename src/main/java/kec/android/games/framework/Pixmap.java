/*
 * An image with a width, a height and a Graphics.PixmapFormat, disposable when done.
 */
package kec.android.games.framework;

public interface Pixmap {
	public int getWidth();

	public int getHeight();

	public Graphics.PixmapFormat getFormat();

	public void dispose();
}
