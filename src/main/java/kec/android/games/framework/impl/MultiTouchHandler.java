package kec.android.games.framework.impl;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kec.android.games.framework.Input.TouchEvent;

/**
 * Turns the view's MotionEvents, every pointer of them, into TouchEvents in frame-buffer
 * coordinates. The listener runs on the UI thread and the game on the render thread, so the
 * buffer is guarded.
 */
public class MultiTouchHandler implements TouchHandler {
	/**
	 * Pointer ids from 10 up are ignored.
	 */
	static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	Bitmap frameBuffer;

	public MultiTouchHandler(View view, Bitmap frameBuffer) {
		view.setOnTouchListener(this);
		this.frameBuffer = frameBuffer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			// The view may differ in size from the frame buffer: a 960-wide view over a 480-wide
			// buffer gives 0.5, so a touch at 600 becomes 300.
			float scaleX = (float) frameBuffer.getWidth() / v.getWidth();
			float scaleY = (float) frameBuffer.getHeight() / v.getHeight();

			for (int i = 0; i < event.getPointerCount(); i++) {
				// Down and up events concern one pointer only; a move concerns them all.
				if (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex())
					continue;
				int pointerId = event.getPointerId(i);
				// Keeps the id inside the arrays below.
				if (pointerId >= MAX_TOUCHPOINTS)
					continue;

				TouchEvent touchEvent = new TouchEvent();
				touchEvent.pointer = pointerId;
				// The last position stays stored after the pointer goes up.
				touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * scaleX);
				touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * scaleY);
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					touchEvent.type = TouchEvent.TOUCH_DOWN;
					isTouched[pointerId] = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				// A cancelled gesture ends as an up, so no pointer is left touched.
				case MotionEvent.ACTION_CANCEL:
					touchEvent.type = TouchEvent.TOUCH_UP;
					isTouched[pointerId] = false;
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent.type = TouchEvent.TOUCH_DRAGGED;
					isTouched[pointerId] = true;
					break;
				// Other actions, such as hover, add no event.
				default:
					continue;
				}
				touchEventsBuffer.add(touchEvent);
			}
			// Returns true to get the rest of the gesture after the down.
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			// pointer must be 0 to 9 or this throws.
			return isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX[pointer];
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY[pointer];
		}
	}

	/**
	 * The events since the last call, in a new list: a list handed out earlier is never emptied
	 * or refilled, since a screen may still be walking it when the next screen asks.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = touchEventsBuffer;
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
