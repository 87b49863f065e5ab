package kec.android.games.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the frames on a thread of its own: update and present the current screen, then draw the
 * frame buffer scaled onto the surface. Until the surface gives a canvas, nothing runs.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	/**
	 * volatile, since pause writes it on the UI thread and the render thread reads it.
	 */
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		// A new thread on every resume, since a Thread cannot be started twice.
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				// No surface yet: wait a little and try again.
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
				// Restarts the clock so the time spent waiting is not handed to update as one long
				// delta.
				startTime = System.nanoTime();
				continue;
			}

			// Seconds since the last frame: 33,000,000 ns gives 0.033.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			// The clip bounds cover the surface, so the frame buffer is stretched to fill it.
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		// Keeps joining until the render thread has ended, so no frame runs after pause returns.
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}
}
