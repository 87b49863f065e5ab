/*
 * Shows the player-setup menu: each of four colored rows cycles between computer, human and off,
 * and buttons start a new game, continue a saved one, or toggle sound. The constructor stores the
 * graphics object, loads every menu pixmap and sound into the shared Assets fields, then turns the
 * screen size into pixel layout values. update and present both read those same values, so each
 * tap area lines up with what is drawn. The chosen row states and the new-or-load flag reach
 * GameScreen through Settings just before the screen is switched.
 */
package kec.android.ludo.angel;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

import kec.android.games.framework.Game;
import kec.android.games.framework.Graphics;
import kec.android.games.framework.Input;
import kec.android.games.framework.Pixmap;
import kec.android.games.framework.Screen;

public class Menu extends Screen {
    /**
     * One entry per row (blue, red, orange, green); present shows 0 as computer, 1 as human and 2
     * as off. The start is blue human and the other three computer.
     */
    int[] playersStatus = {1, 0, 0, 0};
    /**
     * Layout sizes in pixels, all zero until the constructor computes them from the screen size;
     * update and present read them but never change them.
     */
    int topToBalls = 0;
    int leftToBlueBall = 0;
    int leftToRedBall = 0;
    int leftToOrangeBall = 0;
    int leftToGreenBall = 0;
    int ballSize = 0;
    int whiteHeigth = 0;
    int playersHeigth = 0;
    int computerWidth = 0;
    int humanWidth = 0;
    int offWidth = 0;
    int playersTextSpace = 0;
    int ballHeightSpace = 0;
    int playContinueWidth = 0;
    int playContinueHeight = 0;
    int topToPlayContinueCenter = 0;
    int spacePlayContinue = 0;
    int soundAndExitImageWidth = 0;
    int soundAndExitImageHeight = 0;
    /**
     * Graphics object cached by the constructor; loadAssets and every layout and drawing call use
     * it.
     */
    Graphics g;

    public Menu(Game game) {
        super(game);

        // g must be set before loadAssets, because loadAssets creates its pixmaps through this.g.
        g = this.game.getGraphics();
        loadAssets();
        // Worked example for a 480x800 screen: ballSize = (int)(18.75*480/100) = 90, topToBalls =
        // 160, leftToBlueBall = (int)20.016 = 20.
        ballSize = (int) (18.75 * g.getWidth() / 100);
        topToBalls = 20 * g.getHeight() / 100;
        // Screens narrower than 250 px start the rows higher, at 15% of the height instead of 20%.
        if (g.getWidth() < 250)
            topToBalls = 15 * g.getHeight() / 100;
        leftToBlueBall = (int) (4.17 * g.getWidth() / 100);
        // Each row's ball is shifted right by half a ball from the row above, so the rows step
        // across diagonally: 20, 65, 110 and 155 px on a 480 px width.
        leftToRedBall = leftToBlueBall + ballSize / 2;
        leftToOrangeBall = leftToRedBall + ballSize / 2;
        leftToGreenBall = leftToOrangeBall + ballSize / 2;
        whiteHeigth = (int) (5.50 * g.getHeight() / 100);
        playersHeigth = 4 * g.getHeight() / 100;
        computerWidth = (int) (18.75 * g.getWidth() / 100);
        humanWidth = 15 * g.getWidth() / 100;
        offWidth = (int) (8.75 * g.getWidth() / 100);
        playersTextSpace = 1 * g.getWidth() / 100;
        // The gap between rows is taken from the width even though it spaces rows vertically:
        // 480*1/100 = 4 px by integer division.
        ballHeightSpace = 1 * g.getWidth() / 100;
        playContinueWidth = 42 * g.getWidth() / 100;
        playContinueHeight = (int) (7.50 * g.getHeight() / 100);
        spacePlayContinue = 5 * g.getWidth() / 100;
        // The center line of the play and continue buttons sits one ball height below the fourth
        // row: 160 + 360 + 16 + 90 = 626 px for 480x800. On narrow screens only half a ball is
        // added, so a 240x320 screen gets 48 + 180 + 8 + 22 = 258.
        topToPlayContinueCenter = topToBalls + ballSize * 4 + ballHeightSpace * 4 + ballSize;
        if (g.getWidth() < 250)
            topToPlayContinueCenter = topToBalls + ballSize * 4 + ballHeightSpace * 4 + (ballSize / 2);
        // These two lines take the screen size through game.getGraphics() instead of g; the sizes
        // size the sound toggle.
        soundAndExitImageWidth = (int) (16.67 * game.getGraphics().getWidth() / 100);
        soundAndExitImageHeight = 7 * game.getGraphics().getHeight() / 100;
    }

    @Override
    public void update(float deltaTime) {
        // Events are read in list order, and a single update can handle several taps, each applied
        // in turn.
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only TOUCH_UP is handled, so a tap acts once when it is released, not on every
            // down or drag event.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Each row's tap area runs from its ball's left edge to the right edge of the
                // screen and is one ball tall, so tapping the bar or any label cycles that row.
                // The branches are checked in order and only the first match acts.
                if (inBounds(event, leftToBlueBall, topToBalls, g.getWidth() - leftToBlueBall, ballSize)) {
                    setNewStatus(0);
                } else if (inBounds(event, leftToRedBall, topToBalls + ballSize + ballHeightSpace, g.getWidth() - leftToRedBall, ballSize)) {
                    setNewStatus(1);
                } else if (inBounds(event, leftToOrangeBall, topToBalls + ballSize * 2 + ballHeightSpace * 2, g.getWidth() - leftToOrangeBall, ballSize)) {
                    setNewStatus(2);
                } else if (inBounds(event, leftToGreenBall, topToBalls + ballSize * 3 + ballHeightSpace * 3, g.getWidth() - leftToGreenBall, ballSize)) {
                    setNewStatus(3);
                } else if (inBounds(event, g.getWidth() / 2 - playContinueWidth - spacePlayContinue / 2, topToPlayContinueCenter - playContinueHeight / 2, playContinueWidth, playContinueHeight)) {
                    // The game is refused only when all four rows are off (2); any other mix
                    // starts.
                    if (playersStatus[0] != 2 || playersStatus[1] != 2 || playersStatus[2] != 2 || playersStatus[3] != 2) {
                        // The array itself is assigned, not a copy, so Settings.players and this
                        // screen share one array.
                        Settings.players = playersStatus;
                        // false means a new game and true (the continue branch) means load;
                        // GameScreen is built after the flag is set so it can read it.
                        Settings.load = false;
                        game.setScreen(new GameScreen(game));
                    }
                } else if (inBounds(event, g.getWidth() / 2 + spacePlayContinue / 2, topToPlayContinueCenter - playContinueHeight / 2, playContinueWidth, playContinueHeight)) {
                    if (playersStatus[0] != 2 || playersStatus[1] != 2 || playersStatus[2] != 2 || playersStatus[3] != 2) {
                        Settings.players = playersStatus;
                        Settings.load = true;
                        game.setScreen(new GameScreen(game));
                    }
                } else if (inBounds(event, leftToBlueBall, topToPlayContinueCenter - playContinueHeight - soundAndExitImageHeight, soundAndExitImageWidth, soundAndExitImageHeight)) {
                    // Flipping the flag both persists the choice for other screens and decides
                    // whether menu music plays or pauses right away.
                    Settings.sound = !Settings.sound;
                    if (Settings.sound) {
                        Assets.menu_music.play();
                    } else {
                        Assets.menu_music.pause();
                    }
                }
            }
        }
    }

    /**
     * Cycles one row 0 → 1 → 2 → 0, so three taps bring it back to where it started. The click
     * sound plays on every tap. Any value other than 0 or 1 falls to the last branch and resets to
     * 0.
     */
    private void setNewStatus(int color) {
        Assets.menu_click_sound.play(1);
        if (playersStatus[color] == 0) {
            playersStatus[color] = 1;
        } else if (playersStatus[color] == 1) {
            playersStatus[color] = 2;
        } else {
            playersStatus[color] = 0;
        }
    }

    /**
     * Bounds are strict on both sides and the far edge is pulled in by one more pixel. For x=10
     * and width=20, only x from 11 to 28 counts; taps on the border lines miss.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    @Override
    public void present(float deltaTime) {
        // Drawing order sets layering: background first, then each row's white bar, then its ball
        // over the bar's left end, then the labels, and last the buttons.
        Rect dest = new Rect(0, 0, g.getWidth(), g.getHeight());
        // A new Paint is passed on each draw call; none of them is changed before use.
        g.drawPixmap(Assets.menu_background, dest, new Paint());

        // White bar for the blue row: it starts at the ball's center and runs to the right screen
        // edge. It is whiteHeigth tall and centered on the ball's vertical middle, so the ball
        // covers its left end.
        dest = new Rect(leftToBlueBall + ballSize / 2, topToBalls + ballSize / 2 - whiteHeigth / 2, g.getWidth(), topToBalls + ballSize / 2 + whiteHeigth / 2);
        g.drawPixmap(Assets.menu_white, dest, new Paint());
        dest = new Rect(leftToBlueBall, topToBalls, leftToBlueBall + ballSize, topToBalls + ballSize);
        g.drawPixmap(Assets.menu_ball_blue, dest, new Paint());
        // Each label has a colored and a clear image. The colored one is drawn only when the row's
        // status matches that label (computer 0, human 1, off 2), so exactly one label per row is
        // highlighted.
        Pixmap pixmap = Assets.menu_computer_blue;
        if (playersStatus[0] != 0)
            pixmap = Assets.menu_computer_clear;
        // The labels sit in a line to the right of the ball, each separated by playersTextSpace.
        // Each is vertically centered on the ball and playersHeigth tall; the widths differ per
        // label.
        dest = new Rect(leftToBlueBall + ballSize + playersTextSpace, topToBalls + ballSize / 2 - playersHeigth / 2, leftToBlueBall + ballSize + playersTextSpace + computerWidth, topToBalls + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_human_blue;
        if (playersStatus[0] != 1)
            pixmap = Assets.menu_human_clear;
        dest = new Rect(leftToBlueBall + ballSize + computerWidth + playersTextSpace * 2, topToBalls + ballSize / 2 - playersHeigth / 2, leftToBlueBall + ballSize + computerWidth + playersTextSpace * 2 + humanWidth, topToBalls + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_off_blue;
        if (playersStatus[0] != 2)
            pixmap = Assets.menu_off_clear;
        dest = new Rect(leftToBlueBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3, topToBalls + ballSize / 2 - playersHeigth / 2, leftToBlueBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3 + offWidth, topToBalls + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());

        // The red row repeats the blue layout one row lower, offset by ballSize + ballHeightSpace
        // in y and starting from leftToRedBall.
        dest = new Rect(leftToRedBall + ballSize / 2, topToBalls + ballSize + ballHeightSpace + ballSize / 2 - whiteHeigth / 2, g.getWidth(), topToBalls + ballSize + ballHeightSpace + ballSize / 2 + whiteHeigth / 2);
        g.drawPixmap(Assets.menu_white, dest, new Paint());
        dest = new Rect(leftToRedBall, topToBalls + ballSize + ballHeightSpace, leftToRedBall + ballSize, topToBalls + ballHeightSpace + ballSize * 2);
        g.drawPixmap(Assets.menu_ball_red, dest, new Paint());
        pixmap = Assets.menu_computer_red;
        if (playersStatus[1] != 0)
            pixmap = Assets.menu_computer_clear;
        dest = new Rect(leftToRedBall + ballSize + playersTextSpace, topToBalls + ballSize + ballHeightSpace + ballSize / 2 - playersHeigth / 2, leftToRedBall + ballSize + playersTextSpace + computerWidth, topToBalls + ballSize + ballHeightSpace + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_human_red;
        if (playersStatus[1] != 1)
            pixmap = Assets.menu_human_clear;
        dest = new Rect(leftToRedBall + ballSize + computerWidth + playersTextSpace * 2, topToBalls + ballSize + ballHeightSpace + ballSize / 2 - playersHeigth / 2, leftToRedBall + ballSize + computerWidth + playersTextSpace * 2 + humanWidth, topToBalls + ballSize + ballHeightSpace + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_off_red;
        if (playersStatus[1] != 2)
            pixmap = Assets.menu_off_clear;
        dest = new Rect(leftToRedBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3, topToBalls + ballSize + ballHeightSpace + ballSize / 2 - playersHeigth / 2, leftToRedBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3 + offWidth, topToBalls + ballSize + ballHeightSpace + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());

        // The orange row is offset two rows down, 2*(ballSize + ballHeightSpace), from
        // leftToOrangeBall.
        dest = new Rect(leftToOrangeBall + ballSize / 2, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 - whiteHeigth / 2, g.getWidth(), topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 + whiteHeigth / 2);
        g.drawPixmap(Assets.menu_white, dest, new Paint());
        dest = new Rect(leftToOrangeBall, topToBalls + ballSize * 2 + ballHeightSpace * 2, leftToOrangeBall + ballSize, topToBalls + ballSize * 3 + ballHeightSpace * 2);
        g.drawPixmap(Assets.menu_ball_orange, dest, new Paint());
        pixmap = Assets.menu_computer_orange;
        if (playersStatus[2] != 0)
            pixmap = Assets.menu_computer_clear;
        dest = new Rect(leftToOrangeBall + ballSize + playersTextSpace, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 - playersHeigth / 2, leftToOrangeBall + ballSize + playersTextSpace + computerWidth, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_human_orange;
        if (playersStatus[2] != 1)
            pixmap = Assets.menu_human_clear;
        dest = new Rect(leftToOrangeBall + ballSize + computerWidth + playersTextSpace * 2, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 - playersHeigth / 2, leftToOrangeBall + ballSize + computerWidth + playersTextSpace * 2 + humanWidth, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_off_orange;
        if (playersStatus[2] != 2)
            pixmap = Assets.menu_off_clear;
        dest = new Rect(leftToOrangeBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 - playersHeigth / 2, leftToOrangeBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3 + offWidth, topToBalls + ballSize * 2 + ballHeightSpace * 2 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());

        // The green row is offset three rows down, from leftToGreenBall. Its bottom, topToBalls +
        // 4*ballSize + 3*gap, sets where the play row center starts.
        dest = new Rect(leftToGreenBall + ballSize / 2, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 - whiteHeigth / 2, g.getWidth(), topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 + whiteHeigth / 2);
        g.drawPixmap(Assets.menu_white, dest, new Paint());
        dest = new Rect(leftToGreenBall, topToBalls + ballSize * 3 + ballHeightSpace * 3, leftToGreenBall + ballSize, topToBalls + ballSize * 4 + ballHeightSpace * 3);
        g.drawPixmap(Assets.menu_ball_green, dest, new Paint());
        pixmap = Assets.menu_computer_green;
        if (playersStatus[3] != 0)
            pixmap = Assets.menu_computer_clear;
        dest = new Rect(leftToGreenBall + ballSize + playersTextSpace, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 - playersHeigth / 2, leftToGreenBall + ballSize + playersTextSpace + computerWidth, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_human_green;
        if (playersStatus[3] != 1)
            pixmap = Assets.menu_human_clear;
        dest = new Rect(leftToGreenBall + ballSize + computerWidth + playersTextSpace * 2, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 - playersHeigth / 2, leftToGreenBall + ballSize + computerWidth + playersTextSpace * 2 + humanWidth, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());
        pixmap = Assets.menu_off_green;
        if (playersStatus[3] != 2)
            pixmap = Assets.menu_off_clear;
        dest = new Rect(leftToGreenBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 - playersHeigth / 2, leftToGreenBall + ballSize + computerWidth + humanWidth + playersTextSpace * 3 + offWidth, topToBalls + ballSize * 3 + ballHeightSpace * 3 + ballSize / 2 + playersHeigth / 2);
        g.drawPixmap(pixmap, dest, new Paint());

        // Same rectangle as the sound tap area in update, so the two must be changed together.
        dest = new Rect(leftToBlueBall, topToPlayContinueCenter - playContinueHeight - soundAndExitImageHeight, leftToBlueBall + soundAndExitImageWidth, topToPlayContinueCenter - playContinueHeight);
        // The pressed image is shown while sound is on and the not-pressed image while it is off.
        pixmap = Assets.game_sound_off_pressed;
        if (!Settings.sound)
            pixmap = Assets.game_sound_off_not_pressed;
        g.drawPixmap(pixmap, dest, new Paint());

        // These rectangles match the play and continue tap areas in update. The two buttons mirror
        // each other around the screen center, with spacePlayContinue between them.
        dest = new Rect(g.getWidth() / 2 - playContinueWidth - spacePlayContinue / 2, topToPlayContinueCenter - playContinueHeight / 2, g.getWidth() / 2 - spacePlayContinue / 2, topToPlayContinueCenter + playContinueHeight / 2);
        g.drawPixmap(Assets.menu_play, dest, new Paint());
        dest = new Rect(g.getWidth() / 2 + spacePlayContinue / 2, topToPlayContinueCenter - playContinueHeight / 2, g.getWidth() / 2 + spacePlayContinue / 2 + playContinueWidth, topToPlayContinueCenter + playContinueHeight / 2);
        g.drawPixmap(Assets.menu_continue, dest, new Paint());
    }

    @Override
    public void pause() {
        // Music is paused whatever the sound setting, and resume restarts it only if sound is on,
        // so a muted menu stays silent after resume.
        Assets.menu_music.pause();
    }

    @Override
    public void resume() {
        if (Settings.sound) {
            Assets.menu_music.play();
        }
    }

    @Override
    public void dispose() {
        // Releases every asset loadAssets created, 23 pixmaps plus the music and click sound. The
        // Assets fields keep the released objects until a new Menu runs loadAssets again.
        Assets.menu_background.dispose();
        Assets.menu_ball_blue.dispose();
        Assets.menu_ball_red.dispose();
        Assets.menu_ball_orange.dispose();
        Assets.menu_ball_green.dispose();
        Assets.menu_computer_blue.dispose();
        Assets.menu_computer_red.dispose();
        Assets.menu_computer_orange.dispose();
        Assets.menu_computer_green.dispose();
        Assets.menu_human_blue.dispose();
        Assets.menu_human_red.dispose();
        Assets.menu_human_orange.dispose();
        Assets.menu_human_green.dispose();
        Assets.menu_off_blue.dispose();
        Assets.menu_off_red.dispose();
        Assets.menu_off_orange.dispose();
        Assets.menu_off_green.dispose();
        Assets.menu_computer_clear.dispose();
        Assets.menu_human_clear.dispose();
        Assets.menu_off_clear.dispose();
        Assets.menu_play.dispose();
        Assets.menu_continue.dispose();
        Assets.menu_white.dispose();
        Assets.menu_music.dispose();
        Assets.menu_click_sound.dispose();
    }

    /**
     * Fills the shared Assets fields that update, present and dispose all use, so it must run
     * before any of them.
     */
    private void loadAssets() {
        // The full-screen background is loaded as RGB565 with no alpha. Every other image uses
        // ARGB4444 so its transparent edges blend over the background.
        Assets.menu_background = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.RGB565, R.drawable.menu_background);
        Assets.menu_ball_blue = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_ball_blue);
        Assets.menu_ball_red = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_ball_red);
        Assets.menu_ball_orange = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_ball_orange);
        Assets.menu_ball_green = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_ball_green);
        Assets.menu_computer_blue = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_computer_blue);
        Assets.menu_computer_red = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_computer_red);
        Assets.menu_computer_orange = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_computer_orange);
        Assets.menu_computer_green = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_computer_green);
        Assets.menu_human_blue = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_human_blue);
        Assets.menu_human_red = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_human_red);
        Assets.menu_human_orange = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_human_orange);
        Assets.menu_human_green = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_human_green);
        Assets.menu_off_blue = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_off_blue);
        Assets.menu_off_red = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_off_red);
        Assets.menu_off_orange = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_off_orange);
        Assets.menu_off_green = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_off_green);
        Assets.menu_computer_clear = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_computer_clear);
        Assets.menu_human_clear = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_human_clear);
        Assets.menu_off_clear = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_off_clear);
        Assets.menu_play = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_play);
        Assets.menu_continue = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_continue);
        Assets.menu_white = this.g.newPixmap(this.game.getContext(), Graphics.PixmapFormat.ARGB4444, R.drawable.menu_white);
        // The music loops so it keeps playing for as long as the menu stays open; update and
        // resume start it, and pause and the sound toggle stop it.
        Assets.menu_music = this.game.getAudio().newMusic("menu_music.ogg");
        Assets.menu_music.setLooping(true);
        Assets.menu_click_sound = this.game.getAudio().newSound("menu_click_sound.ogg");
    }
}
