/*
 * Splash screen that draws a background image until more than two seconds have passed, then
 * replaces itself with a Menu screen.
 */
package kec.android.ludo.angel;

import android.graphics.Paint;
import android.graphics.Rect;

import kec.android.games.framework.Game;
import kec.android.games.framework.Graphics;
import kec.android.games.framework.Screen;

public class Welcome extends Screen {

	private float welcameTime = 2.0f;
	private float welcameDeltaTime = 0;

	public Welcome(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {

		welcameDeltaTime += deltaTime;
		// Strictly greater, so the Menu appears on the first update after the total passes 2.0.
		if (welcameDeltaTime > welcameTime) {
			game.setScreen(new Menu(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// The rectangle spans the whole graphics surface, so the image fills the screen.
		Rect bounds = new Rect(0, 0, g.getWidth(), g.getHeight());
		g.drawPixmap(Assets.welcome_background, bounds, new Paint());

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
