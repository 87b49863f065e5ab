package kec.android.ludo.angel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import kec.android.games.framework.Screen;
import kec.android.games.framework.impl.AndroidGraphics;

/**
 * Runs LudoGame as the host would: the test plays the frame clock and dispatches taps to the
 * render view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class RunningGameTest {
	/**
	 * One thirtieth of a second per frame.
	 */
	static final float FRAME = 1 / 30f;

	ActivityController<LudoGame> controller;
	LudoGame game;

	@Before
	public void startGame() {
		// Settings are static and outlive a test, so each test starts from these.
		Settings.sound = true;
		Settings.load = false;
		Settings.players = new int[4];
		// Gives every data source an empty MediaInfo, so the shadow MediaPlayer can prepare the
		// asset music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(LudoGame.class).setup();
		game = controller.get();
	}

	@After
	public void stopGame() {
		// pause joins the render thread before the activity is destroyed.
		controller.pause().stop().destroy();
	}

	Screen screen() {
		return game.getCurrentScreen();
	}

	void frames(float seconds) {
		// Whole frames until the time is reached: about 33 for 1.1 seconds.
		for (float t = 0; t < seconds; t += FRAME) {
			screen().update(FRAME);
			screen().present(FRAME);
		}
	}

	GameScreen gameScreen() {
		return (GameScreen) screen();
	}

	/** Goes past the Welcome screen to the Menu. */
	Menu menu() {
		// 2.1 seconds outlasts the Welcome screen.
		frames(2.1f);
		return (Menu) screen();
	}

	/** The colour that the last frame shows at x, y. */
	int pixel(int x, int y) throws ReflectiveOperationException {
		java.lang.reflect.Field frameBuffer = AndroidGraphics.class.getDeclaredField("frameBuffer");
		frameBuffer.setAccessible(true);
		// x and y are frame-buffer pixels, the same ones the touch handler gives.
		return ((Bitmap) frameBuffer.get(game.getGraphics())).getPixel(x, y);
	}

	/** True where the pixel is grey: no channel stands out. */
	boolean grey(int color) {
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		// 120, 128, 130 spread by 10 and count as grey.
		return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 24;
	}

	/** Taps the row of the seat: 0 blue, 1 red, 2 orange, 3 green. */
	void tapSeat(Menu menu, int seat) {
		// 30 pixels in from the right edge, on the row's middle.
		tap(game.getGraphics().getWidth() - 30, menu.topToBalls + seat * (menu.ballSize + menu.ballHeightSpace) + menu.ballSize / 2);
	}

	void tapStart(Menu menu) {
		// Start is the left half of the centred button pair, Continue the right.
		tap(game.getGraphics().getWidth() / 2 - menu.playContinueWidth / 2, menu.topToPlayContinueCenter);
	}

	void tapContinue(Menu menu) {
		tap(game.getGraphics().getWidth() / 2 + menu.playContinueWidth / 2, menu.topToPlayContinueCenter);
	}

	/** Taps each seat's row until it shows the state given for it: 0 computer, 1 human, 2 off. */
	void setSeats(Menu menu, int... seats) {
		for (int seat = 0; seat < 4; seat++)
			while (menu.playersStatus[seat] != seats[seat])
				tapSeat(menu, seat);
	}

	/** Sets each seat in the menu and taps Start. */
	GameScreen start(int... seats) {
		Menu menu = menu();
		setSeats(menu, seats);
		tapStart(menu);
		return gameScreen();
	}

	void tapExit(GameScreen gameScreen) {
		tap(gameScreen.exitStartWidth + 10, gameScreen.soundAndExitStartHeight + gameScreen.soundAndExitImageHeight / 2);
	}

	/** Taps Yes, or No, in the exit or the win dialog. */
	void tapDialog(GameScreen gameScreen, boolean yes) {
		int middle = game.getGraphics().getWidth() / 2;
		// Yes lies left of the middle, No right of it.
		tap(yes ? middle - gameScreen.exitYesNoSpace - 10 : middle + gameScreen.exitYesNoSpace + 10,
				gameScreen.exitYesNoStartHeight + gameScreen.exitYesNoHeight / 2);
	}

	void tap(int x, int y) {
		// The render view is the content's only child.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// One frame lets the screen read the taps.
		frames(FRAME);
	}
}
