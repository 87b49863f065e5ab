/*
 * A short sound effect that is played at a given volume, then disposed.
 */
package kec.android.games.framework;

public interface Sound {
	public void play(float volume);

	public void dispose();
}
