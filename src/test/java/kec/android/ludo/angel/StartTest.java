/*
 * Checks that the welcome screen appears first with its background loaded, and that the menu, with
 * its background and sound-off images, replaces it after about two seconds.
 */
package kec.android.ludo.angel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends RunningGameTest {

	@Test
	public void welcomeShowsFirstThenTheMenuAfterTwoSeconds() {
		System.out.println("screen: " + screen().getClass().getSimpleName());
		assertTrue(screen() instanceof Welcome);
		assertNotNull(Assets.welcome_background);
		// Waiting 1.9 and then 0.2 seconds brackets the two-second switch.
		frames(1.9f);
		assertTrue(screen() instanceof Welcome);
		frames(0.2f);
		System.out.println("screen after 2.1 s: " + screen().getClass().getSimpleName());
		assertTrue(screen() instanceof Menu);
		assertNotNull(Assets.menu_background);
		assertNotNull(Assets.game_sound_off_pressed);
		assertNotNull(Assets.game_sound_off_not_pressed);
	}
}
