/*
 * Checks the menu by tapping at positions computed from its layout fields, then reading back its
 * state and the frame buffer's pixels. A grey label or button means it is not selected.
 */
package kec.android.ludo.angel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends RunningGameTest {

	@Test
	public void aTapOnARowCyclesTheSeatAndItsLabelShowsIt() throws Exception {
		Menu menu = menu();
		// Vertical middle of seat 1's row, the second row.
		int y = menu.topToBalls + menu.ballSize + menu.ballHeightSpace + menu.ballSize / 2;
		// Three pixels into the Computer label; Human and Off follow, each after the same text
		// gap.
		int computerX = menu.leftToRedBall + menu.ballSize + menu.playersTextSpace + 3;
		int humanX = computerX + menu.computerWidth + menu.playersTextSpace;
		int offX = humanX + menu.humanWidth + menu.playersTextSpace;
		assertEquals(0, menu.playersStatus[1]);
		assertFalse(grey(pixel(computerX, y)));
		assertTrue(grey(pixel(humanX, y)) && grey(pixel(offX, y)));

		// Each tap cycles computer 0, human 1, off 2, then back to 0.
		tapSeat(menu, 1);
		assertEquals(1, menu.playersStatus[1]);
		assertTrue(grey(pixel(computerX, y)) && grey(pixel(offX, y)));
		assertFalse(grey(pixel(humanX, y)));

		tapSeat(menu, 1);
		assertEquals(2, menu.playersStatus[1]);
		assertFalse(grey(pixel(offX, y)));
		tapSeat(menu, 1);
		assertEquals(0, menu.playersStatus[1]);
		// Only seat 1 was tapped, so the other seats keep their starting values.
		assertArrayEquals(new int[] {1, 0, 0, 0}, menu.playersStatus);
	}

	@Test
	public void theSoundButtonTurnsSoundAndMusicOffAndOn() throws Exception {
		Menu menu = menu();
		int x = menu.leftToBlueBall + 5;
		int y = menu.topToPlayContinueCenter - menu.playContinueHeight - menu.soundAndExitImageHeight / 2;
		assertTrue(Assets.menu_music.isPlaying());
		assertFalse(grey(pixel(x, y)));

		tap(x, y);
		assertFalse(Settings.sound);
		assertFalse(Assets.menu_music.isPlaying());
		assertTrue(grey(pixel(x, y)));

		tap(x, y);
		assertTrue(Settings.sound);
		assertTrue(Assets.menu_music.isPlaying());
	}

	@Test
	public void startOpensTheGameWithTheChosenSeats() {
		GameScreen gameScreen = start(2, 1, 0, 2);
		assertArrayEquals(new int[] {2, 1, 0, 2}, gameScreen.world.playersPlay);
		// Seat 0 is off, so seat 1, the human seat, takes the first turn.
		assertEquals(2, gameScreen.world.playerTurn);
		assertFalse(gameScreen.computerPlay);
		frames(3);
		// For a human seat nothing rolls without a tap, even after three seconds.
		assertEquals(0, gameScreen.world.cubeNumber);
		assertSame(gameScreen, screen());
	}

	@Test
	public void startDoesNothingWhileEverySeatIsOff() {
		Menu menu = menu();
		setSeats(menu, 2, 2, 2, 2);
		tapStart(menu);
		assertSame(menu, screen());
	}
}
