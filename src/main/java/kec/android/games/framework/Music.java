/*
 * Controls one music track: play, pause and stop, looping and volume, plus state queries and
 * dispose.
 */
package kec.android.games.framework;

public interface Music {
	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();

	public boolean isStopped();

	public boolean isLooping();

	public void dispose();
}
