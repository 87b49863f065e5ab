/*
 * Plays whole games through the running LudoGame. Seats are chosen in the menu, pawns are placed
 * straight into the World, and the die is rerolled in fresh games until it shows the number
 * needed. Moves then go through the entry points the screen uses, and frames pass so animations
 * settle before board, turn and screen are checked. Pawns are numbered 0 to 15, four per seat, and
 * playerTurn counts seats from 1.
 */
package kec.android.ludo.angel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.function.Consumer;

import org.junit.Test;

import kec.android.games.framework.Music;
import kec.android.games.framework.Pixmap;
import kec.android.games.framework.impl.AndroidPixmap;

public class GameTest extends RunningGameTest {

	/** Puts the pawn (0 to 15) on the field, having passed that many fields. */
	static void place(World world, int pawn, Field field, int passed) {
		PlayersField playersField = world.getPlayersFields().get(pawn);
		// Clears the old field's link first; otherwise that field would still report the pawn.
		playersField.getField().setPlayersField(null);
		playersField.setField(field);
		field.setPlayersField(playersField);
		playersField.setFieldPassed(passed);
	}

	/** Leaves for the menu and starts a new game with the same seats. */
	World newGame() {
		// Passing through Menu makes setScreen dispose the old game before the new GameScreen is
		// built.
		game.setScreen(new Menu(game));
		game.setScreen(new GameScreen(game));
		return gameScreen().world;
	}

	/**
	 * Starts a new game with the same seats, places the pawns and rolls, until the die shows the
	 * number; then lets the roll settle.
	 */
	World rolled(int number, Consumer<World> placement) {
		// The die is random, so each attempt starts a fresh game; 200 attempts make missing a
		// given number very unlikely.
		for (int attempt = 0; attempt < 200; attempt++) {
			World world = newGame();
			placement.accept(world);
			world.roll();
			if (world.cubeNumber == number) {
				frames(1.1f);
				return world;
			}
		}
		throw new AssertionError("the die never showed " + number);
	}

	void move(World world, int pawn) {
		// movePlayer takes an index into the list of movable pawns, not a pawn number.
		world.movePlayer(world.getPlayersToMove().indexOf(world.getPlayersFields().get(pawn)));
		frames(1.1f);
	}

	@Test
	public void aHumanRollsWithATapAndASixBringsARingedPawnOutForAnotherRoll() {
		GameScreen gameScreen = start(1, 2, 2, 2);
		World world = gameScreen.world;
		// Taps again until the state turns to PlayerPlay, which here happens only on a six, as the
		// assertion below checks.
		for (int tries = 0; gameScreen.state != GameScreen.GameState.PlayerPlay; tries++) {
			assertTrue(tries < 300);
			tap(world.getCubeX(), world.getCubeY());
			assertTrue(gameScreen.rollAnimation);
			frames(1.1f);
		}
		assertEquals(6, world.cubeNumber);
		for (int pawn = 0; pawn < 4; pawn++)
			assertTrue(world.getPlayersFields().get(pawn).getSelected());

		PlayersField pawn = world.getPlayersFields().get(2);
		tap(pawn.getField().getXCoordinates(), pawn.getField().getYCoordinates());
		frames(1.1f);
		// The pawn leaves base onto track field 0, seat 0's start, and that field links back to
		// it.
		assertSame(world.getInGameFileds().get(0), pawn.getField());
		assertSame(pawn, world.getInGameFileds().get(0).getPlayersField());
		assertFalse(world.getPlayersFields().get(0).getSelected());
		assertEquals(GameScreen.GameState.Roll, gameScreen.state);
		// A six keeps the turn with seat 0, which is playerTurn 1.
		assertEquals(1, world.playerTurn);
	}

	@Test
	public void withAllPawnsInBaseThreeTriesThenTheTurnSkipsTheSeatsThatAreOff() {
		start(1, 2, 1, 2);
		int[] turns = new int[3];
		World world;
		int attempt = 0;
		do {
			assertTrue(attempt++ < 50);
			world = newGame();
			// Stops early on a six, and the do-while then retries with a new game, so the checked
			// turns come from three rolls without a six.
			for (int roll = 0; roll < 3 && world.cubeNumber != 6; roll++) {
				world.roll();
				frames(1.1f);
				turns[roll] = world.playerTurn;
			}
		} while (world.cubeNumber == 6);
		// Seat 0 keeps the turn after its first and second miss. The third passes it over seat 1,
		// which is off, to seat 2, playerTurn 3.
		assertArrayEquals(new int[] {1, 1, 3}, turns);
	}

	@Test
	public void movesFollowTheTrackAndWrapRoundTheBoard() {
		start(2, 2, 1, 1);
		World world = rolled(5, w -> place(w, 8, w.getInGameFileds().get(38), 18));
		move(world, 8);
		PlayersField pawn = world.getPlayersFields().get(8);
		// 38 + 5 = 43 lands on track index 3, so the track wraps after 40 fields; fields passed
		// goes from 18 to 23.
		assertSame(world.getInGameFileds().get(3), pawn.getField());
		assertEquals(23, pawn.getFieldPassed());
		assertEquals(4, world.playerTurn);
	}

	@Test
	public void theHomeColumnTakesAnExactCountAndNoJumpAndAStuckRollPassesTheTurn() {
		start(1, 2, 1, 2);
		// Pawn 0 is one field before its home column, and pawn 1 is on home field 1. Passing 40
		// fields reaches home field 0, so passed minus 40 gives the home index.
		Consumer<World> placement = w -> {
			place(w, 0, w.getInGameFileds().get(39), 39);
			place(w, 1, w.getEndingFields().get(1), 41);
		};
		// 3 would jump the pawn in the home column, or overshoot it.
		World world = rolled(3, placement);
		// No pawn can move, so the turn goes on to seat 2.
		assertTrue(world.getPlayersToMove().isEmpty());
		assertEquals(3, world.playerTurn);
		world = rolled(5, placement);
		assertTrue(world.getPlayersToMove().isEmpty());

		world = rolled(1, placement);
		// With a 1 both pawns can move: pawn 0 to home 0, pawn 1 to home 2.
		assertEquals(2, world.getPlayersToMove().size());
		move(world, 0);
		assertSame(world.getEndingFields().get(0), world.getPlayersFields().get(0).getField());
		assertFalse(world.getPlayersFields().get(0).getFinished());

		world = rolled(2, placement);
		move(world, 1);
		assertSame(world.getEndingFields().get(3), world.getPlayersFields().get(1).getField());
		// Home field 3, reached with 43 passed, is the last one and marks the pawn finished.
		assertTrue(world.getPlayersFields().get(1).getFinished());
	}

	@Test
	public void aCaptureSendsThePawnToItsBaseAndOnlyTheFirstShowsTheMessage() {
		start(1, 1, 2, 2);
		Settings.sound = false;
		// Seat 1's pawn 4 is on track field 3 with 33 passed, which puts its start at field 10.
		Consumer<World> placement = w -> place(w, 4, w.getInGameFileds().get(3), 33);
		World world = rolled(3, placement.andThen(w -> place(w, 0, w.getInGameFileds().get(0), 0)));
		move(world, 0);
		PlayersField eaten = world.getPlayersFields().get(4);
		// The captured pawn returns to a base field, with position 0 and status P2 for the second
		// seat.
		assertEquals(0, eaten.getField().getPosition());
		assertEquals("P2", eaten.getField().getFieldStatus());
		assertSame(eaten, eaten.getField().getPlayersField());
		assertSame(world.getPlayersFields().get(0), world.getInGameFileds().get(3).getPlayersField());
		// On a game's first capture the message holds the turn at playerTurn 1 until about 2.6
		// seconds pass.
		assertTrue(gameScreen().eatenAnimation);
		assertEquals(1, world.playerTurn);
		frames(2.6f);
		assertFalse(gameScreen().eatenAnimation);
		assertEquals(2, world.playerTurn);

		// The next capture, in a game that has had its first, plays on at once.
		boolean firstBlood = world.firstBlood, firstBlood2 = world.firstBlood2;
		// Copying the flags from the finished game into the fresh one makes this capture not the
		// first.
		world = rolled(3, placement.andThen(w -> {
			place(w, 0, w.getInGameFileds().get(0), 0);
			w.firstBlood = firstBlood;
			w.firstBlood2 = firstBlood2;
		}));
		move(world, 0);
		assertFalse(gameScreen().eatenAnimation);
		assertEquals(2, world.playerTurn);
	}

	@Test
	public void computerSeatsAlonePlayToTheEnd() {
		GameScreen gameScreen = start(0, 0, 0, 0);
		// At 0.25 seconds a frame, 40000 frames allow 10000 seconds of play before the test fails.
		for (int frame = 0; gameScreen.state != GameScreen.GameState.GameOver; frame++) {
			assertTrue(frame < 40000);
			gameScreen.update(0.25f);
		}
		for (int pawn = 0; pawn < 4; pawn++)
			assertTrue(gameScreen.world.getPlayersFields().get((gameScreen.world.playerTurn - 1) * 4 + pawn).getFinished());
	}

	@Test
	public void soundAndExitButtonsInTheGame() {
		GameScreen gameScreen = start(1, 2, 2, 2);
		int y = gameScreen.soundAndExitStartHeight + gameScreen.soundAndExitImageHeight / 2;
		tap(gameScreen.soundStartWidth + 10, y);
		assertFalse(Settings.sound);
		// Turning sound off also stops the game music, and turning it on restarts it.
		assertFalse(Assets.game_music.isPlaying());
		tap(gameScreen.soundStartWidth + 10, y);
		assertTrue(Settings.sound);
		assertTrue(Assets.game_music.isPlaying());

		tapExit(gameScreen);
		assertTrue(gameScreen.exitClicked);
		// While the exit dialog is open, a tap on the die does not roll it.
		tap(gameScreen.world.getCubeX(), gameScreen.world.getCubeY());
		assertFalse(gameScreen.rollAnimation);
		tapDialog(gameScreen, false);
		assertFalse(gameScreen.exitClicked);
		assertSame(gameScreen, screen());
		tap(gameScreen.world.getCubeX(), gameScreen.world.getCubeY());
		assertTrue(gameScreen.rollAnimation);

		tapExit(gameScreen);
		tapDialog(gameScreen, true);
		assertTrue(screen() instanceof Menu);
	}

	@Test
	public void whenAPlayersPawnsAreAllHomeTheWinDialogShowsItsColour() throws Exception {
		start(2, 1, 2, 2);
		Consumer<World> placement = w -> {
			for (int pawn = 5; pawn < 8; pawn++) {
				place(w, pawn, w.getEndingFields().get(pawn), 41 + pawn - 5);
				w.getPlayersFields().get(pawn).setFinished(true);
			}
			// Pawns 5 to 7 are already finished on home fields 1 to 3. Pawn 4 needs one step from
			// 39 passed into home field 0, which completes seat 1, the red seat.
			place(w, 4, w.getInGameFileds().get(9), 39);
		};
		World world = rolled(1, placement);
		move(world, 4);
		GameScreen gameScreen = gameScreen();
		assertEquals(GameScreen.GameState.GameOver, gameScreen.state);
		int red = 0;
		for (int x = 0; x < gameScreen.exitWinWidth; x++) {
			int color = pixel(game.getGraphics().getWidth() / 2 - gameScreen.exitWinWidth / 2 + x,
					gameScreen.exitTextStartHeight + gameScreen.exitTextHeight / 2);
			// Counts strongly red pixels along the middle row of the win text, which is drawn in
			// the winner's colour.
			if (Color.red(color) > 150 && Color.green(color) < 100 && Color.blue(color) < 100)
				red++;
		}
		assertTrue(red > 0);

		Music music = Assets.game_music;
		Pixmap background = Assets.game_background;
		tapDialog(gameScreen, false);
		GameScreen newGame = gameScreen();
		assertNotSame(gameScreen, newGame);
		// No starts a new game with the same seats, and seat 1, the only active one, takes the
		// first turn.
		assertArrayEquals(new int[] {2, 1, 2, 2}, newGame.world.playersPlay);
		assertEquals(2, newGame.world.playerTurn);
		assertEquals(0, newGame.world.getPlayersFields().get(4).getField().getPosition());
		// The new game loads its own music and background, while the old music stops and the old
		// bitmap is recycled.
		assertNotSame(music, Assets.game_music);
		assertFalse(music.isPlaying());
		assertTrue(Assets.game_music.isPlaying());
		// The bitmap field is package-private in another package, so it is read by reflection.
		java.lang.reflect.Field bitmap = AndroidPixmap.class.getDeclaredField("bitmap");
		bitmap.setAccessible(true);
		assertTrue(((Bitmap) bitmap.get(background)).isRecycled());
		assertFalse(((Bitmap) bitmap.get(Assets.game_background)).isRecycled());

		rolled(1, placement);
		move(gameScreen().world, 4);
		tapDialog(gameScreen(), true);
		assertTrue(screen() instanceof Menu);
	}
}
