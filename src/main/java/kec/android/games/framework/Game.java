/*
 * Central access point that hands out audio, input, file, graphics and context services and tracks
 * the current screen.
 */
package kec.android.games.framework;

import android.content.Context;

public interface Game {
    Audio getAudio();

    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    void setScreen(Screen screen);

    Screen getCurrentScreen();

    Screen getStartScreen();

    Context getContext();
}
