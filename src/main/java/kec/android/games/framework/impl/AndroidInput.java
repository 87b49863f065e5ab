/*
 * Key events arrive on the UI thread and go into a buffer that the game drains through
 * getKeyEvents; touches are left to a MultiTouchHandler. This object's lock guards the buffer,
 * because the listener and the reader run on different threads.
 */
package kec.android.games.framework.impl;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kec.android.games.framework.Input;

/**
 * Touches through a MultiTouchHandler and keys through this listener, both set on the render
 * view.
 */
public class AndroidInput implements Input, View.OnKeyListener {
	TouchHandler touchHandler;
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public AndroidInput(View view, Bitmap frameBuffer) {
		touchHandler = new MultiTouchHandler(view, frameBuffer);
		view.setOnKeyListener(this);
		// Key events only reach a focused view; focusable in touch mode keeps the focus after
		// touches.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// ACTION_MULTIPLE events are dropped. Any other action except ACTION_DOWN is recorded as
		// KEY_UP.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;

		synchronized (this) {
			KeyEvent keyEvent = new KeyEvent();
			keyEvent.keyCode = keyCode;
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
			keyEventsBuffer.add(keyEvent);
		}
		// Returns false so the key is not consumed and the system still handles it.
		return false;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}

	@Override
	public List<KeyEvent> getKeyEvents() {
		synchronized (this) {
			List<KeyEvent> keyEvents = keyEventsBuffer;
			keyEventsBuffer = new ArrayList<KeyEvent>();
			return keyEvents;
		}
	}
}
