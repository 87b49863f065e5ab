/*
 * Saves a game's pawns, turn, seats and settings, resumes it through the menu's continue action
 * and checks that the restored world matches; state flattens a world into an array that is
 * compared before leaving and after resuming.
 */
package kec.android.ludo.angel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SaveTest extends RunningGameTest {

	/** Each pawn's field kind, field index, fields passed and finished flag, then the turn. */
	static int[] state(World world) {
		// Four entries per pawn for 16 pawns, so pawn 3 uses indices 12 to 15 and the turn lands
		// at index 64.
		int[] state = new int[16 * 4 + 1];
		for (int pawn = 0; pawn < 16; pawn++) {
			PlayersField playersField = world.getPlayersFields().get(pawn);
			state[pawn * 4] = playersField.getField().getPosition();
			state[pawn * 4 + 1] = playersField.getField().getFieldIndex();
			state[pawn * 4 + 2] = playersField.getFieldPassed();
			state[pawn * 4 + 3] = playersField.getFinished() ? 1 : 0;
		}
		state[64] = world.playerTurn;
		return state;
	}

	/**
	 * True only when every pawn's field kind is 0, which a fresh game is expected to show.
	 */
	static boolean allInBase(World world) {
		for (PlayersField pawn : world.getPlayersFields())
			if (pawn.getField().getPosition() != 0)
				return false;
		return true;
	}

	GameScreen tapContinue() {
		tapContinue(menu());
		return gameScreen();
	}

	@Test
	public void continueResumesTheGameThatWasPaused() {
		World world = start(0, 0, 2, 2).world;
		int turn;
		int frame = 0;
		do {
			// Caps the wait at 20000 frames so a stuck game fails instead of hanging.
			assertTrue(frame++ < 20000);
			turn = world.playerTurn;
			frames(FRAME);
		} while (world.playerTurn == turn || allInBase(world));
		int[] saved = state(world);

		// A fresh activity replaces the destroyed one, so the resumed state can only come from
		// what was saved.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(LudoGame.class).setup();
		game = controller.get();
		GameScreen resumed = tapContinue();
		assertArrayEquals(saved, state(resumed.world));
		assertArrayEquals(new int[] {0, 0, 2, 2}, resumed.world.playersPlay);
		assertTrue(resumed.computerPlay);
		frames(1.5f);
		assertTrue(resumed.world.cubeNumber > 0);
	}

	@Test
	public void continueWithNoSavedGameStartsANewOneWithTheChosenSeats() {
		Menu menu = menu();
		setSeats(menu, 1, 1, 2, 0);
		World world = tapContinue().world;
		assertArrayEquals(new int[] {1, 1, 2, 0}, world.playersPlay);
		assertEquals(1, world.playerTurn);
		assertTrue(allInBase(world));
	}

	@Test
	public void leavingByTheExitDialogKeepsEveryKindOfFieldSoundAndCaptures() {
		GameScreen gameScreen = start(1, 0, 1, 2);
		World world = gameScreen.world;
		GameTest.place(world, 0, world.getEndingFields().get(3), 43);
		world.getPlayersFields().get(0).setFinished(true);
		GameTest.place(world, 1, world.getEndingFields().get(1), 41);
		GameTest.place(world, 4, world.getInGameFileds().get(35), 25);
		GameTest.place(world, 8, world.getInGameFileds().get(2), 22);
		world.getPlayersFields().get(5).setFieldPassed(-1);
		world.playerTurn = 3;
		world.firstBlood2 = false;
		Settings.sound = false;
		world.saveGame();
		int[] saved = state(world);

		tapExit(gameScreen);
		tapDialog(gameScreen, true);
		// Flipped after leaving so the later check proves the saved false value is read back.
		Settings.sound = true;
		GameScreen resumed = tapContinue();
		assertArrayEquals(saved, state(resumed.world));
		assertFalse(Settings.sound);
		assertTrue(resumed.world.firstBlood);
		assertFalse(resumed.world.firstBlood2);
		assertFalse(resumed.computerPlay);
		// Each pawn's field must point back to that pawn, so the links are restored both ways.
		for (int pawn = 0; pawn < 16; pawn++)
			assertEquals(resumed.world.getPlayersFields().get(pawn), resumed.world.getPlayersFields().get(pawn).getField().getPlayersField());
	}
}
