/*
 * Factory contract that creates Music and Sound objects from a file name.
 */
package kec.android.games.framework;

public interface Audio {
	public Music newMusic(String filename);

	public Sound newSound(String filename);
}
