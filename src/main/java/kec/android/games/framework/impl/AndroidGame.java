/*
 * Builds the framework objects around one shared RGB_565 frame buffer and ties the current Screen
 * to the activity's lifecycle. Graphics draws into the buffer, the render view's thread updates
 * and presents the screen and then copies the buffer out, and input maps touches into buffer
 * coordinates.
 */
package kec.android.games.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import kec.android.games.framework.Audio;
import kec.android.games.framework.FileIO;
import kec.android.games.framework.Game;
import kec.android.games.framework.Graphics;
import kec.android.games.framework.Input;
import kec.android.games.framework.Screen;

/**
 * The activity that hosts a game: a frame buffer the size of the display, drawn by the render view,
 * and the current Screen that the render view updates and presents.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics display = getResources().getDisplayMetrics();
		Bitmap frameBuffer = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.RGB_565);

		// The render view must exist before AndroidInput, which sets its touch and key listeners
		// on it.
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, frameBuffer);
		// Runs after graphics is set, since a start screen may call getGraphics to load images, as
		// LudoGame does.
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Joins the render thread first, so no frame runs while the screen pauses or is disposed.
		renderView.pause();
		screen.pause();

		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed before the new one resumes, and the new one gets
		// one zero-time update before it becomes current.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public Context getContext() {
		return this;
	}
}
