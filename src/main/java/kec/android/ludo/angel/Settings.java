/*
 * Static settings shared across screens for sound, loading and four player slots.
 */
package kec.android.ludo.angel;

public class Settings {

	public static boolean sound = true;
	public static boolean load = false;
	public static int[] players = new int[4];

	/**
	 * Puts 0 in slot zero and 1 in the other three.
	 */
	public static void setDefaultValues() {
		players[0] = 0;
		players[1] = 1;
		players[2] = 1;
		players[3] = 1;
	}
}
