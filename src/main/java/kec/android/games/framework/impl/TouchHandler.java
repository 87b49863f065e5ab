/*
 * Touch listener for a View that also reports each pointer's down state and coordinates, and
 * returns a list of Input.TouchEvent.
 */
package kec.android.games.framework.impl;

import android.view.View;

import java.util.List;

import kec.android.games.framework.Input;

public interface TouchHandler extends View.OnTouchListener {
	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<Input.TouchEvent> getTouchEvents();
}
