package kec.android.ludo.angel;

import kec.android.games.framework.Graphics;
import kec.android.games.framework.Screen;
import kec.android.games.framework.impl.AndroidGame;

/**
 * The activity that the manifest launches: it loads the images that Welcome, Menu and GameScreen
 * draw but do not load themselves, then shows Welcome.
 */
public class LudoGame extends AndroidGame {

	@Override
	public Screen getStartScreen() {
		// These are loaded before Welcome exists, since it draws them on its first frame.
		Graphics g = getGraphics();
		// The background has no transparency, so RGB565; the sound buttons keep alpha in ARGB4444.
		Assets.welcome_background = g.newPixmap(this, Graphics.PixmapFormat.RGB565, R.drawable.welcome_background);
		Assets.game_sound_off_pressed = g.newPixmap(this, Graphics.PixmapFormat.ARGB4444, R.drawable.game_sound_off_pressed);
		Assets.game_sound_off_not_pressed = g.newPixmap(this, Graphics.PixmapFormat.ARGB4444, R.drawable.game_sound_off_not_pressed);
		return new Welcome(this);
	}
}
