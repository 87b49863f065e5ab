/*
 * Runs one game of the board game: the constructor builds World, sizes the buttons, cube and
 * message box as fractions of the screen, restores a saved game when Settings.load is set, and
 * loads every image and sound into the static Assets fields. Each frame update() reads the touch
 * list once and, by a fixed priority of exit dialog, running animations, game over and then the
 * current GameState, either answers the dialog, only advances World, or turns touches into a cube
 * roll or a piece move. present() then draws background, lines, fields, pieces, cube, turn marker,
 * buttons and overlays from World's fields and this screen's flags. World is handed this screen at
 * construction, and the animation flags are public fields. pause() writes the save file from lists
 * World keeps, in the same line layout loadSavedData() reads back.
 */
package kec.android.ludo.angel;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

import kec.android.games.framework.Game;
import kec.android.games.framework.Graphics;
import kec.android.games.framework.Graphics.PixmapFormat;
import kec.android.games.framework.Input.TouchEvent;
import kec.android.games.framework.Pixmap;
import kec.android.games.framework.Screen;

/**
 * Screen for one running game; holds the phase of play, the overlay and animation flags, and pixel
 * sizes that are computed once in the constructor and reused by both the touch tests and the
 * drawing.
 */
public class GameScreen extends Screen
{
	/**
	 * Phase of play that update() and present() branch on; update() has branches for Roll,
	 * PlayerPlay and GameOver, so in Animation with no flag set it only handles the exit and sound
	 * buttons and does not advance World.
	 */
	enum GameState
	{
		Roll,
		PlayerPlay,
		Animation,		
		GameOver 
	}
	
	/**
	 * Board geometry, pieces, cube values and save lists; it must exist before the sizes that read
	 * getCubeY() and getCenterY() are computed.
	 */
	World world;
	/**
	 * Play starts in the Roll phase, and loadSavedData() resets it to Roll as well, so a restored
	 * game always resumes waiting for a roll.
	 */
	GameState state = GameState.Roll;
	/**
	 * While set, update() only advances World and present() shows the rolled_ image for
	 * world.rollRandomNumber instead of the resting cube.
	 */
	public boolean rollAnimation = false; //Animation state

	/**
	 * While set, update() only advances World, and present() draws the cube from world.cubeNumber
	 * even in the Roll phase.
	 */
	public boolean rollStopAnimation = false;
	public boolean	playerAnimation = false;
	/**
	 * When set, updateRoll() and updatePlay() ignore touches and act only once World reports
	 * computerRolled or computerPlayed.
	 */
	public boolean	computerPlay = false;
	/**
	 * While set, World alone advances and present() shows the message box with the "first down"
	 * image, unless the exit dialog is open.
	 */
	public boolean	eatenAnimation = false;
	/**
	 * Set by touching the Exit button and cleared by No; while set it takes priority over
	 * everything else in update(), so World stops advancing.
	 */
	public boolean	exitClicked = false;	
	
	int soundAndExitImageWidth = 0; // The width of the Sound button and Exit button images
	int soundAndExitImageHeight = 0; // The height of the Sound button and Exit button images	
	int	soundStartWidth = 0; // The starting X coordinate of the Sound button image
	int soundAndExitStartHeight = 0; // The starting Y coordinate of the Sound button and Exit button images
	int	exitStartWidth = 0; // The starting X coordinate of the Exit button image 
	int exitStartHeight = 0; // The starting Y coordinate of the Exit button image
	int	exitTextWidth = 0; // The width of the exit question image
	int	exitTextHeight = 0; // The height of the exit question image
	int exitYesNoWidth = 0; // The width of the Yes and No button images
	int exitYesNoHeight = 0; // The height of the Yes and No button images
	int exitYesNoSpace = 0; // The space between the Yes and No button images
	int exitYesNoStartHeight = 0; // The starting Y coordinate of the Yes and No button images	
	int messageBoxWidth = 0; // The width of the message box image
	int messageBoxHeight = 0; // The height of the message box image
	int exitTextStartHeight = 0; // The starting Y coordinate of the exit question image
	int messageFirstDownWidth = 0; // The width of the image "First Down"
	int messageFirstDownHeight = 0; // The height of the image "First Down"
	int exitWinWidth = 0; // The width of the win images
	int cubeSize = 0; // The size of the cube image
	
	/**
	 * dispose() frees the shared Assets only while this is true; updateWin() clears it after
	 * freeing them early so the next dispose() leaves the new screen's assets alone.
	 */
	boolean disposeAssets = true;
	
	/** Constructor - handles initial setup of variables, images and sounds */
	public GameScreen(Game game) 
	{
		super(game);
		// Define a new World object
		world = new World(this, game.getGraphics().getWidth(), game.getGraphics().getHeight());
		
		// Example with a 480 px wide screen: (int)(28.75 * 480 / 100.0) = 138 px for the cube
		// square.
		cubeSize = (int)(28.75 * game.getGraphics().getWidth() / 100.0);
		// Below 250 px the share drops to 14 percent: a 240 px screen gives 240 * 14 / 100 = 33
		// px, where the default formula would give 69.
		if(game.getGraphics().getWidth()<250)
			cubeSize = game.getGraphics().getWidth()*14/100;
		
		// Sizes and positions of the Sound and Exit buttons
		soundAndExitImageWidth = (int)(16.67 * game.getGraphics().getWidth() / 100.0);
		// Integer arithmetic truncates: an 800 px high screen gives 800 * 7 / 100 = 56 px.
		soundAndExitImageHeight = game.getGraphics().getHeight() * 7 / 100;
		// Left margin of the Sound button; at 480 px wide this is (int)10.08 = 10.
		soundStartWidth = (int)(game.getGraphics().getWidth() * 2.1 / 100.0);
		// Centres the Sound and Exit buttons vertically on the cube's row: the cube's centre
		// minus half a button height.
		soundAndExitStartHeight = world.getCubeY() - soundAndExitImageHeight/2;
		// Mirrors the Sound button's margin on the right edge: at 480 px wide the button is
		// (int)80.016 = 80 px, so it spans x 390 to 470.
		exitStartWidth = game.getGraphics().getWidth() - soundStartWidth - soundAndExitImageWidth;		
		
		// Sizes and positions of the message box contents
		messageBoxWidth = (int)(79.17 * game.getGraphics().getWidth() / 100.0);
		messageBoxHeight = (int)(43.13 * game.getGraphics().getHeight() / 100.0);
		exitTextWidth = game.getGraphics().getWidth() * 48 / 100;
		exitTextHeight = game.getGraphics().getHeight() * 5 / 100;
		// The question text starts at the board's centre Y, so it and the Yes/No row sit in the
		// lower half of the message box, which drawMessageBox() centres on that same Y.
		exitTextStartHeight = world.getCenterY();
		exitYesNoWidth = (int)(15.63 * game.getGraphics().getWidth() / 100.0);
		exitYesNoHeight = (int)(6.13 * game.getGraphics().getHeight() / 100.0);
		exitYesNoSpace = (int)(game.getGraphics().getWidth() * 2.1 / 100.0);
		// The Yes/No row begins one exitYesNoSpace below the text; at 480 x 800 that is centreY +
		// 40 + 10 = centreY + 50.
		exitYesNoStartHeight = exitTextStartHeight + exitTextHeight + exitYesNoSpace;
		messageFirstDownWidth = (int)(60.42 * game.getGraphics().getWidth() / 100.0);
		messageFirstDownHeight = (int)(12.5 * game.getGraphics().getHeight() / 100.0);
		exitWinWidth = (int)(58.33 * game.getGraphics().getWidth() / 100.0);
		
		// Runs after World exists because it writes into World's pieces and fields, and it may
		// change Settings.sound before any music is loaded.
		if(Settings.load)
			loadSavedData();
		// Overwrites the static Assets fields each time a GameScreen is built, which is why
		// updateWin() frees the old ones first.
		loadAssets();		
	}

	/** Runs every frame: handles the user input and advances the world depending on the
	 * current state and on the running animations (roll, roll stop, player and eaten animation).
	*/
	@Override
	public void update(float deltaTime) 
	{
		// The touch list is fetched once and handed to every handler below in the same frame.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();		
		// Runs before the priority chain, so the Exit button works during animations and on the
		// game-over box too.
		updateExit(touchEvents);
		
		// Only one branch runs per frame: the open dialog freezes the game, any animation flag
		// lets World play out while touches other than Exit are ignored, and game over accepts
		// only its Yes/No buttons.
		if(exitClicked)
			updateExitYesNo(touchEvents);
		else if(rollAnimation)
			world.update(deltaTime);
		else if(rollStopAnimation)
			world.update(deltaTime);
		else if(playerAnimation)
			world.update(deltaTime);	
		else if(eatenAnimation)
			world.update(deltaTime);
		else if(state == GameState.GameOver)
			updateWin(touchEvents);
		else
		{		
			// The Sound button is live only when no dialog, animation or game-over box is showing.
			updateSound(touchEvents);
			if(state == GameState.Roll)
			{
				// World is advanced before touches are read, in both the Roll and the PlayerPlay
				// phase.
				world.update(deltaTime);				
				updateRoll(touchEvents);
			}
			else if(state == GameState.PlayerPlay)
			{
				world.update(deltaTime);				

				updatePlay(touchEvents, deltaTime);
			}
		}
	}
	
	/** This method is responsible for what should the game do after the user pushed the exit key */  
	private void updateExitYesNo(List<TouchEvent> touchEvents) 
	{
		// Tests each released touch against the Yes and No rectangles that present() draws for the
		// exit dialog.
		Graphics g = game.getGraphics();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);														
			if(event.type == TouchEvent.TOUCH_UP) 
			{				
				// Yes lies left of the screen centre: at 480 px wide, space 10 and button
				// (int)75.024 = 75, it spans x 155 to 230; bounds are strict, so a touch exactly
				// on an edge is ignored.
				if(event.x > g.getWidth()/2-exitYesNoSpace-exitYesNoWidth && event.x < g.getWidth()/2-exitYesNoSpace 
					&& event.y > exitYesNoStartHeight && event.y < exitYesNoStartHeight+exitYesNoHeight) 
				{										
					// Leaving replaces this screen with the menu.
					game.setScreen(new Menu(game));
				}
				else if(event.x > g.getWidth()/2+exitYesNoSpace && event.x < (g.getWidth()/2)+exitYesNoSpace+exitYesNoWidth  
						&& event.y > exitYesNoStartHeight && event.y < exitYesNoStartHeight+exitYesNoHeight) 
				{
					// No closes the dialog; the next frame resumes the normal update chain.
					exitClicked = false;					
				} 		
			}
		}
	}
	
	/** Handles the Yes and No buttons of the message box shown when the game is over */  
	private void updateWin(List<TouchEvent> touchEvents) 
	{
		// Uses the same Yes and No rectangles as the exit dialog: Yes returns to the menu, No
		// starts a new game.
		Graphics g = game.getGraphics();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);														
			if(event.type == TouchEvent.TOUCH_UP) 
			{				
				if(event.x > g.getWidth()/2-exitYesNoSpace-exitYesNoWidth && event.x < g.getWidth()/2-exitYesNoSpace 
					&& event.y > exitYesNoStartHeight && event.y < exitYesNoStartHeight+exitYesNoHeight) 
				{										
					game.setScreen(new Menu(game));
				}
				else if(event.x > g.getWidth()/2+exitYesNoSpace && event.x < (g.getWidth()/2)+exitYesNoSpace+exitYesNoWidth  
						&& event.y > exitYesNoStartHeight && event.y < exitYesNoStartHeight+exitYesNoHeight) 
				{
					// The Assets fields are static, and the new GameScreen's constructor reloads
					// them before this screen is replaced. This screen's images, music and sounds
					// are freed now, before that; with disposeAssets still true afterwards, the
					// dispose() that replacing the screen runs would free the new screen's.
					dispose();
					disposeAssets = false;
					// Clears the flag so the new GameScreen starts a fresh board instead of
					// reading the save file.
					Settings.load = false;
					game.setScreen(new GameScreen(game));
				} 		
			}
		}
	}
	
	/** Checks whether the exit button has been touched and if so sets exitClicked 
	 * @param touchEvents stores the information regarding user input - such as whether the screen was touched, which part of the screen had been touched, etc. */  
	private void updateExit(List<TouchEvent> touchEvents) 
	{
		// Hit box matches the Exit rectangle drawn in present(); break stops at the first matching
		// release.
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);														
			if(event.type == TouchEvent.TOUCH_UP) 
			{				
				if(event.x > exitStartWidth
						&& event.x < exitStartWidth + soundAndExitImageWidth
						&& event.y > soundAndExitStartHeight && event.y < soundAndExitStartHeight+soundAndExitImageHeight) 
				{
					exitClicked = true;
					break;
				}				
			}
		}
	}
	
	/** Periodically checks for user input on sound button on game screen, if it finds it
	 * will play or pause sound (depending on current status) and change image accordingly 
	 * @param touchEvents stores the information regarding user input - such as whether the screen was touched, which part of the screen had been touched, etc. */  
	private void updateSound(List<TouchEvent> touchEvents) 
	{
		// Hit box matches the Sound rectangle drawn in present().
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) 
		{
			TouchEvent event = touchEvents.get(i);														
			if(event.type == TouchEvent.TOUCH_UP) 
			{
				if(event.x > soundStartWidth
						&& event.x < soundStartWidth + soundAndExitImageWidth
						&& event.y > soundAndExitStartHeight && event.y < soundAndExitStartHeight+soundAndExitImageHeight) 
				{
					// Flips the setting, then plays or pauses the looping music to match.
					Settings.sound = (Settings.sound) ? false : true;
					if (Settings.sound) 
						Assets.game_music.play();
					else 
						Assets.game_music.pause();
							
					// break keeps two taps in one frame from toggling twice and cancelling out.
					break;						
				}				
			}
		}
	}
	
	/** Method holds the code for how the game behaves when in state of PlayerPlay */ 
	private void updatePlay(List<TouchEvent> touchEvents, float deltaTime) 
	{		
		// On the computer's turn it waits for World to set computerPlayed, then moves entry 0 of
		// the movable pieces.
		if(computerPlay)
		{
			if(world.computerPlayed)
				world.movePlayer(0);
		}
		else
		{
			int len = touchEvents.size();
			for(int i = 0; i < len; i++) 
			{
				TouchEvent event = touchEvents.get(i);														
				if(event.type == TouchEvent.TOUCH_UP) 
				{
					// Each movable piece is tested against two squares centred on its field, half
					// a fieldSpace and one playerRadius wide each side, with inclusive bounds; a
					// touch must fall in both. With fieldSpace 40 and radius 15, a touch 18 px
					// right of centre passes the first test and fails the second.
					for(int j=0; j<world.getPlayersToMove().size(); j++)
					{					
						if(event.x >= world.getPlayersToMove().get(j).getField().getXCoordinates()-world.getFieldSpace()/2 
						&& event.x <= world.getPlayersToMove().get(j).getField().getXCoordinates()+world.getFieldSpace()/2
						&& event.y >= world.getPlayersToMove().get(j).getField().getYCoordinates()-world.getFieldSpace()/2 
						&& event.y <= world.getPlayersToMove().get(j).getField().getYCoordinates()+world.getFieldSpace()/2) 
						{
							if(event.x >= world.getPlayersToMove().get(j).getField().getXCoordinates()-world.getPlayerRadius()
							&& event.x <= world.getPlayersToMove().get(j).getField().getXCoordinates()+world.getPlayerRadius()
							&& event.y >= world.getPlayersToMove().get(j).getField().getYCoordinates()-world.getPlayerRadius() 
							&& event.y <= world.getPlayersToMove().get(j).getField().getYCoordinates()+world.getPlayerRadius())
							{																					
								world.movePlayer(j);
								// break ends the search over pieces for this touch only; later
								// touch events in the list are still tested.
								break;		
							}				
						}
					}
				}	
			}
		}
	}
	
	/** Method holds the code for how the game behaves when in state of Roll, it roles the cube */ 
	private void updateRoll(List<TouchEvent> touchEvents) 
	{
		// A human roll needs a release strictly inside the cube square, the same rectangle
		// present() draws.
		if(!computerPlay)
		{
			int len = touchEvents.size();
			for(int i = 0; i < len; i++) 
			{
				TouchEvent event = touchEvents.get(i);														
				if(event.type == TouchEvent.TOUCH_UP) 
				{
					if(event.x > world.getCubeX()-cubeSize/2
					&& event.x < world.getCubeX()+cubeSize/2
					&& event.y > world.getCubeY()-cubeSize/2 
					&& event.y < world.getCubeY()+cubeSize/2) 
					{	
						// return makes sure at most one roll is started per frame.
						world.roll();						
						return;						 
					}				
				}					
			}				
		}
		else
		{						
			// On the computer's turn the roll starts once World sets computerRolled.
			if(world.computerRolled)
				world.roll();
		}
	}

	/** Code for the game behaviors when in state of present, it makes images/text appear */ 
	@Override
	public void present(float deltaTime) 
	{
		// Drawing follows a fixed order, and each item covers those drawn before it.
		Graphics g = game.getGraphics();		
		int left, top, right, bottom;

		// Draw the world screen
		// Draw the background
		Rect backgroundRect = new Rect(0,0,
									   g.getWidth(), g.getHeight());
		// The background is stretched over the whole screen.
		g.drawPixmap(Assets.game_background,backgroundRect,new Paint());
		
		// Draw the lines that join the game fields
		drawLines(g);
		
		// Draw the fields
		for(int i=0; i<world.getInGameFileds().size(); i++)
		{
			// Each field is drawn as a square of side 2 * fieldRadius around its centre.
			left = world.getInGameFileds().get(i).getXCoordinates()-world.getFieldRadius();
			top = world.getInGameFileds().get(i).getYCoordinates()-world.getFieldRadius();
			right = world.getInGameFileds().get(i).getXCoordinates()+world.getFieldRadius();
			bottom = world.getInGameFileds().get(i).getYCoordinates()+world.getFieldRadius();			
			Rect gamefieldRect = new Rect(left,top,right,bottom);
			Pixmap fieldPixmap = Assets.game_field_all;
			// Status "P1" to "P4" chooses the coloured field image; any other status uses
			// game_field_all.
			if(world.getInGameFileds().get(i).getFieldStatus().equals("P1")) 
				fieldPixmap = Assets.game_field_blue;
			else if(world.getInGameFileds().get(i).getFieldStatus().equals("P2")) 
				fieldPixmap = Assets.game_field_red;
			else if(world.getInGameFileds().get(i).getFieldStatus().equals("P3")) 
				fieldPixmap = Assets.game_field_orange;
			else if(world.getInGameFileds().get(i).getFieldStatus().equals("P4")) 
				fieldPixmap = Assets.game_field_green;
			
			g.drawPixmap(fieldPixmap,gamefieldRect,new Paint());
		}
		
		// Draw the ending fields
		for(int i=0; i<world.getEndingFields().size(); i++)
		{
			left = world.getEndingFields().get(i).getXCoordinates()-world.getFieldRadius();
			top = world.getEndingFields().get(i).getYCoordinates()-world.getFieldRadius();
			right = world.getEndingFields().get(i).getXCoordinates()+world.getFieldRadius();
			bottom = world.getEndingFields().get(i).getYCoordinates()+world.getFieldRadius();			
			Rect gamefieldRect = new Rect(left,top,right,bottom);
			Pixmap fieldPixmap;
			// Ending fields are coloured in groups of four by list index: 0-3 blue, 4-7 red, 8-11
			// orange, 12 and above green.
			if(i<4)
				fieldPixmap = Assets.game_field_blue;
			else if(i>3 && i<8)
				fieldPixmap = Assets.game_field_red;
			else if(i>7 && i<12)
				fieldPixmap = Assets.game_field_orange;
			else
				fieldPixmap = Assets.game_field_green;
			g.drawPixmap(fieldPixmap,gamefieldRect,new Paint());
		}
		
		// Draw the player fields
		for(int i=0; i<world.getPlayersFields().size(); i++)
		{
			// Pieces are inset 1 px on each side: with radius 15 the box is centre - 14 to centre
			// + 14.
			left = world.getPlayersFields().get(i).getField().getXCoordinates()-world.getPlayerRadius()+1;
			top = world.getPlayersFields().get(i).getField().getYCoordinates()-world.getPlayerRadius()+1;
			right = world.getPlayersFields().get(i).getField().getXCoordinates()+world.getPlayerRadius()-1;
			bottom = world.getPlayersFields().get(i).getField().getYCoordinates()+world.getPlayerRadius()-1;			
			Rect playerfieldRect = new Rect(left,top,right,bottom);
			// Player 1, and any player number other than 2, 3 or 4, is drawn blue.
			Pixmap playerPixmap = Assets.game_player_blue;
			if(world.getPlayersFields().get(i).getPlayer() == 2)
				playerPixmap = Assets.game_player_red;
			else if(world.getPlayersFields().get(i).getPlayer() == 3)
				playerPixmap = Assets.game_player_orange;
			else if(world.getPlayersFields().get(i).getPlayer() == 4)
				playerPixmap = Assets.game_player_green;
			// A new Paint for each piece keeps one piece's alpha from carrying over to the next.
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			
			if(world.getPlayersFields().get(i).getSelected())
			{
				Paint selectedPaint = new Paint();
				selectedPaint.setColor(Color.CYAN);
				selectedPaint.setStyle(Paint.Style.STROKE);
				// Ring width is 3, 2 below 350 px, and 1 below 250 px; the later check overrides
				// the earlier one.
				selectedPaint.setStrokeWidth(3);
				if(g.getWidth()<350)
					selectedPaint.setStrokeWidth(2);
				if(g.getWidth()<250)
					selectedPaint.setStrokeWidth(1);
				selectedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				// The ring sits 1, 2 or 3 px outside the piece radius according to
				// world.playerSelectedStatus; values other than 2 or 3 give 1.
				int extra = 1;
				if(world.playerSelectedStatus == 2)
					extra = 2;
				else if(world.playerSelectedStatus == 3)
					extra = 3;
				g.drawCircle(world.getPlayersFields().get(i).getField().getXCoordinates(), 
						world.getPlayersFields().get(i).getField().getYCoordinates(),
						world.getPlayerRadius()+extra, selectedPaint);
			}			
			
			// A moving piece fades by world.curentAlpha and an eaten piece by world.eatenAlpha;
			// being moving wins if both are set.
			if(world.getPlayersFields().get(i).getMoving())
				paint.setAlpha(world.curentAlpha);
			else if(world.getPlayersFields().get(i).getEatenMoving())
				paint.setAlpha(world.eatenAlpha);
		
			g.drawPixmap(playerPixmap,playerfieldRect,paint);
		}
		
		// Draw the cube
		left = world.getCubeX()-cubeSize/2;
		top = world.getCubeY()-cubeSize/2;
		right = world.getCubeX()+cubeSize/2;
		bottom = world.getCubeY()+cubeSize/2;			
		Rect cubeRect = new Rect(left,top,right,bottom);
		// Only a starting value; each branch below replaces it.
		Pixmap cube = Assets.game_cube_roll_6;
		// Three cases: waiting to roll shows the roll_ face of world.cubeNumber, rolling shows the
		// rolled_ face of world.rollRandomNumber, and every other case shows the rolled_ face of
		// world.cubeNumber. Any number outside 1 to 5 shows the 6 image.
		if(state == GameState.Roll && !rollStopAnimation)
		{
			if(state == GameState.Roll && !rollAnimation)
			{
				if(world.cubeNumber == 1)
					cube = Assets.game_cube_roll_1;			
				else if(world.cubeNumber == 2)
					cube = Assets.game_cube_roll_2;
				else if(world.cubeNumber == 3)
					cube = Assets.game_cube_roll_3;
				else if(world.cubeNumber == 4)
					cube = Assets.game_cube_roll_4;			
				else if(world.cubeNumber == 5)
					cube = Assets.game_cube_roll_5;
				else
					cube = Assets.game_cube_roll_6;	
			}
			else
			{
				if(world.rollRandomNumber == 1)
					cube = Assets.game_cube_rolled_1;			
				else if(world.rollRandomNumber == 2)
					cube = Assets.game_cube_rolled_2;
				else if(world.rollRandomNumber == 3)
					cube = Assets.game_cube_rolled_3;
				else if(world.rollRandomNumber == 4)
					cube = Assets.game_cube_rolled_4;
				else if(world.rollRandomNumber == 5)
					cube = Assets.game_cube_rolled_5;
				else
					cube = Assets.game_cube_rolled_6;
			}
		}			
		else
		{
			if(world.cubeNumber == 1)
				cube = Assets.game_cube_rolled_1;			
			else if(world.cubeNumber == 2)
				cube = Assets.game_cube_rolled_2;
			else if(world.cubeNumber == 3)
				cube = Assets.game_cube_rolled_3;
			else if(world.cubeNumber == 4)
				cube = Assets.game_cube_rolled_4;
			else if(world.cubeNumber == 5)
				cube = Assets.game_cube_rolled_5;
			else
				cube = Assets.game_cube_rolled_6;
		}	
			
		g.drawPixmap(cube,cubeRect,new Paint());		
		
		// Turn marker outline: stroke 5 px, 3 below 350 px wide, 2 below 250 px.
		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.CYAN);
		p.setStrokeWidth(5);
		if(g.getWidth()<350)
			p.setStrokeWidth(3);
		if(g.getWidth()<250)
			p.setStrokeWidth(2);
		p.setStyle(Paint.Style.STROKE);
		RectF rectAngle;
		// The marker is a square of side 3 * fieldSpace whose top-left is one fieldSpace up and
		// left of a starting field chosen by turn (index 2, 7, 8 or 13; any turn value other than
		// 1 to 3 uses 13). Example: fieldSpace 40 and field at (100, 100) give RectF(60, 60, 180,
		// 180).
		if(world.playerTurn == 1)		
			rectAngle = new RectF(world.getStartingFileds().get(2).getXCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(2).getYCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(2).getXCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3, 
					world.getStartingFileds().get(2).getYCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3);
		else if(world.playerTurn == 2)		
			rectAngle = new RectF(world.getStartingFileds().get(7).getXCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(7).getYCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(7).getXCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3, 
					world.getStartingFileds().get(7).getYCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3);
		else if(world.playerTurn == 3)		
			rectAngle = new RectF(world.getStartingFileds().get(8).getXCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(8).getYCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(8).getXCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3, 
					world.getStartingFileds().get(8).getYCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3);
		else 
			rectAngle = new RectF(world.getStartingFileds().get(13).getXCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(13).getYCoordinates()-world.getFieldSpace(),
					world.getStartingFileds().get(13).getXCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3, 
					world.getStartingFileds().get(13).getYCoordinates()-world.getFieldSpace()+world.getFieldSpace()*3);
		// Corner radii of 20 px on both axes.
		g.drawRoundRect(rectAngle, 20, 20, p);
		
		
		// Draw Sound button		
		left = soundStartWidth;
		top = soundAndExitStartHeight;
		right = soundStartWidth + soundAndExitImageWidth;
		bottom = soundAndExitStartHeight + soundAndExitImageHeight;			
		Rect soundRect = new Rect(left,top,right,bottom);
		// The _pressed image is shown while Settings.sound is true and the _not_pressed image
		// while it is false.
		Pixmap sound = Assets.game_sound_off_pressed;
		if (!Settings.sound) 
			sound = Assets.game_sound_off_not_pressed;
		g.drawPixmap(sound,soundRect,new Paint());
		
		// Draw Exit button
		left = exitStartWidth;
		top = soundAndExitStartHeight;
		right = exitStartWidth + soundAndExitImageWidth;
		bottom = soundAndExitStartHeight + soundAndExitImageHeight;			
		Rect exitRect = new Rect(left,top,right,bottom);
		// The Exit button appears pressed for as long as the dialog is open.
		Pixmap exit = Assets.game_exit_not_pressed;
		if (exitClicked) 
			exit = Assets.game_exit_pressed;
		g.drawPixmap(exit,exitRect,new Paint());
		
		// Draw Exit/Play Again yes/no features
		if(exitClicked)
		{
			// Surround the game with a transparent rectangle
			Paint transparentPaint = new Paint();
			// setAlpha comes after setColor because setColor replaces the alpha with the opaque
			// alpha of CYAN; 100 of 255 lets the board show through.
			transparentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			transparentPaint.setColor(Color.CYAN);
			transparentPaint.setAlpha(100);
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), transparentPaint);
			
			// Draw Message Box
			drawMessageBox(g);
				
			// Draw the exit question text
			left = g.getWidth()/2-exitTextWidth/2;
			top = exitTextStartHeight;
			right = g.getWidth()/2+exitTextWidth/2;
			bottom = exitTextStartHeight + exitTextHeight;			
			Rect exitTextRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_exit_text,exitTextRect,new Paint());
			
			// Draw Yes button
			left = g.getWidth()/2-exitYesNoSpace-exitYesNoWidth;
			top = exitYesNoStartHeight;
			right = g.getWidth()/2-exitYesNoSpace;
			bottom = exitYesNoStartHeight + exitYesNoHeight;			
			Rect exitYesRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_exit_yes,exitYesRect,new Paint());
			
			// Draw No button 
			left = g.getWidth()/2+exitYesNoSpace;
			top = exitYesNoStartHeight;
			right = g.getWidth()/2+exitYesNoSpace+exitYesNoWidth;
			bottom = exitYesNoStartHeight + exitYesNoHeight;			
			Rect exitNoRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_exit_no,exitNoRect,new Paint());
		}						
		else if(eatenAnimation)
		{
			// Draw Message Box
			drawMessageBox(g);
			
			left = g.getWidth()/2-messageFirstDownWidth/2;
			top = world.getCenterY();
			right = g.getWidth()/2+messageFirstDownWidth/2;
			bottom = world.getCenterY() + messageFirstDownHeight;			
			Rect messageFirstDownRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_message_first_down,messageFirstDownRect,new Paint());
		}
		
		// Checked separately from the dialog, so the game-over box is drawn on top of an open exit
		// dialog.
		if(state == GameState.GameOver)
		{
			// Surround the game with a transparent rectangle
			Paint transparentPaint = new Paint();
			transparentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			transparentPaint.setColor(Color.CYAN);
			transparentPaint.setAlpha(100);
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), transparentPaint);
						
			// Draw Message Box
			drawMessageBox(g);

			// Draw the win text of the current player
			left = g.getWidth()/2-exitWinWidth/2;
			top = exitTextStartHeight;
			right = g.getWidth()/2+exitWinWidth/2;
			bottom = exitTextStartHeight + exitTextHeight;			
			Rect exitWinRect = new Rect(left,top,right,bottom);
			// The winner image follows world.playerTurn; 1 and any other value show blue.
			Pixmap exitWin = Assets.game_win_blue;
			if(world.playerTurn == 2)
				exitWin = Assets.game_win_red;
			else if(world.playerTurn == 3)
				exitWin = Assets.game_win_orange;
			else if(world.playerTurn == 4)
				exitWin = Assets.game_win_green;
			g.drawPixmap(exitWin,exitWinRect,new Paint());
			
			// Draw Yes button
			left = g.getWidth()/2-exitYesNoSpace-exitYesNoWidth;
			top = exitYesNoStartHeight;
			right = g.getWidth()/2-exitYesNoSpace;
			bottom = exitYesNoStartHeight + exitYesNoHeight;			
			Rect exitYesRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_exit_yes,exitYesRect,new Paint());
			
			// Draw No button 
			left = g.getWidth()/2+exitYesNoSpace;
			top = exitYesNoStartHeight;
			right = g.getWidth()/2+exitYesNoSpace+exitYesNoWidth;
			bottom = exitYesNoStartHeight + exitYesNoHeight;			
			Rect exitNoRect = new Rect(left,top,right,bottom);
			g.drawPixmap(Assets.game_exit_no,exitNoRect,new Paint());
		}
	}
	
	/** Draws the message box image */ 
	private void drawMessageBox(Graphics g) 
	{
		// The box is centred on the screen's horizontal middle and World's centre Y; at 480 px
		// wide it is (int)380.016 = 380 px, spanning x 50 to 430.
		Rect messageBoxRect = new Rect(g.getWidth()/2-messageBoxWidth/2, 
				world.getCenterY()-messageBoxHeight/2,
				g.getWidth()/2+messageBoxWidth/2, 
				world.getCenterY()+messageBoxHeight/2);
		g.drawPixmap(Assets.game_message_box,messageBoxRect,new Paint());
	}
	
	/** Draws the lines joining the in-game fields */	 
	private void drawLines(Graphics g) 
	{
		for(int i=0; i<world.getLines().size(); i++)
		{
			Paint paint = new Paint();
			paint.setColor(Color.rgb(255, 255, 255));
			paint.setStrokeWidth(5);
			paint.setAlpha(100);
			g.drawLine(world.getLines().get(i)[0], world.getLines().get(i)[1],
					world.getLines().get(i)[2], world.getLines().get(i)[3], paint);
		}	
	}
	
	/** Method loads the state of the saved game */ 
	public void loadSavedData()
	{
		// Reads the ".angel" file line by line: general status, then settings, then one line for
		// each of the 16 pieces, in the layout pause() writes.
		BufferedReader in = null;
		try 
		{
			in = new BufferedReader(new InputStreamReader(game.getFileIO().readFile(".angel")));
			// Of the general fields, index 1 is the turn, 2 and 3 are the firstBlood flags and 5
			// is computerPlay; indexes 0 and 4 are not read.
			String[] generalGameStatusSave = in.readLine().split(",");	
			state = GameState.Roll;
			world.playerTurn = Integer.parseInt(generalGameStatusSave[1]);
			world.firstBlood = Boolean.parseBoolean(generalGameStatusSave[2]);
			world.firstBlood2 = Boolean.parseBoolean(generalGameStatusSave[3]);
			// Set to true instead of being restored from the file.
			world.passAnimation = true;
			computerPlay = Boolean.parseBoolean(generalGameStatusSave[5]);
			String[] settingsSave = in.readLine().split(",");
			Settings.sound = Boolean.parseBoolean(settingsSave[0]);					
			Settings.players[0] = Integer.parseInt(settingsSave[1]);
			Settings.players[1] = Integer.parseInt(settingsSave[2]);
			Settings.players[2] = Integer.parseInt(settingsSave[3]);
			Settings.players[3] = Integer.parseInt(settingsSave[4]);
			// Copies the four restored player values from Settings into World.
			for(int i=0; i<4; i++)		
				world.playersPlay[i] = Settings.players[i];
			// Clears the occupants of all 16 starting fields first, so pieces restored elsewhere
			// are not still recorded on their starting fields.
			for(int i=0; i<16; i++)
			{
				world.getStartingFileds().get(i).setPlayersField(null);
			}
			for(int i=0; i<16; i++)
			{
				// Each piece line holds fields passed, finished, field index and a list selector:
				// "0" for starting fields, "1" for in-game fields, anything else for ending
				// fields.
				String[] filedsGameStatusSave = in.readLine().split(",");
				world.getPlayersFields().get(i).setFieldPassed(Integer.parseInt(filedsGameStatusSave[0]));
				world.getPlayersFields().get(i).setFinished(Boolean.parseBoolean(filedsGameStatusSave[1]));
				if(filedsGameStatusSave[3].equals("0"))
				{
					// Piece and field are linked both ways, so the field knows its occupant and
					// the piece knows its field.
					world.getPlayersFields().get(i).setField(
							world.getStartingFileds().get(Integer.parseInt(filedsGameStatusSave[2])));
					world.getStartingFileds().get(Integer.parseInt(filedsGameStatusSave[2])).setPlayersField(
								world.getPlayersFields().get(i));
				}
				else if(filedsGameStatusSave[3].equals("1"))
				{
					world.getPlayersFields().get(i).setField(
							world.getInGameFileds().get(Integer.parseInt(filedsGameStatusSave[2])));
					world.getInGameFileds().get(Integer.parseInt(filedsGameStatusSave[2])).setPlayersField(
								world.getPlayersFields().get(i));
				}
				else
				{
					world.getPlayersFields().get(i).setField(
							world.getEndingFields().get(Integer.parseInt(filedsGameStatusSave[2])));
					world.getEndingFields().get(Integer.parseInt(filedsGameStatusSave[2])).setPlayersField(
								world.getPlayersFields().get(i));
				}
			}							
		} 
		catch(IOException e) 
		{
		} 
		catch(NumberFormatException e) 
		{
		} 
		finally 
		{
			// The reader is closed on every path, and a failure to close is ignored.
			try {
				if(in != null)
					in.close();
			} catch(IOException e) {
			}
		}			
	}

	@Override
	public void pause() 
	{
		// Music is paused before saving, but only if sound is on.
		if (Settings.sound) 
			Assets.game_music.pause();
		BufferedWriter out = null;	
		try 
		{
			// Nothing is written while World's general status list is empty.
			if(world.generalGameStatusSave.size() > 0)
			{
				out = new BufferedWriter(new OutputStreamWriter(game.getFileIO().writeFile(".angel")));
				
				// Six comma-separated general fields, then five settings fields, then 16 lines of
				// four piece fields each, matching what loadSavedData() parses.
				out.write(world.generalGameStatusSave.get(0) + "," +
						world.generalGameStatusSave.get(1) + "," +
						world.generalGameStatusSave.get(2) + "," +
						world.generalGameStatusSave.get(3) + "," +
						world.generalGameStatusSave.get(4) + "," +
						world.generalGameStatusSave.get(5));
				out.write("\n");
				out.write(world.settingsSave.get(0) + "," + world.settingsSave.get(1) + "," +
						world.settingsSave.get(2) + "," + world.settingsSave.get(3) + "," + 
						world.settingsSave.get(4));
				out.write("\n");
				for(int i=0; i<16; i++)
				{
					out.write(world.filedsGameStatusSave.get(i).get(0) + "," +
							world.filedsGameStatusSave.get(i).get(1) + "," +
							world.filedsGameStatusSave.get(i).get(2) + "," +
							world.filedsGameStatusSave.get(i).get(3));
					out.write("\n");
				}					
			}
		} 
		catch(IOException e) 
		{
		} 
		finally 
		{
			// Closing also flushes the BufferedWriter; text still in its buffer reaches the file
			// only through this close.
			try {
				if(out != null)
					out.close();
			} catch( IOException e) {
			}
		}
	}

	@Override
	public void resume() 
	{
		// Music restarts only when sound is enabled.
		if (Settings.sound) 
			Assets.game_music.play();
	}

	@Override
	public void dispose() 
	{
		// Frees the same images, music and sounds that loadAssets() creates, unless updateWin()
		// has already freed them and cleared the flag.
		if(disposeAssets)
		{
			Assets.welcome_background.dispose();
			Assets.game_background.dispose();
			Assets.game_field_blue.dispose();
			Assets.game_field_red.dispose();
			Assets.game_field_orange.dispose();
			Assets.game_field_green.dispose();
			Assets.game_field_all.dispose();
			Assets.game_player_blue.dispose();
			Assets.game_player_red.dispose();
			Assets.game_player_orange.dispose();
			Assets.game_player_green.dispose();
			Assets.game_cube_roll_1.dispose();
			Assets.game_cube_roll_2.dispose();
			Assets.game_cube_roll_3.dispose();
			Assets.game_cube_roll_4.dispose();
			Assets.game_cube_roll_5.dispose();
			Assets.game_cube_roll_6.dispose();
			Assets.game_cube_rolled_1.dispose();
			Assets.game_cube_rolled_2.dispose();
			Assets.game_cube_rolled_3.dispose();
			Assets.game_cube_rolled_4.dispose();
			Assets.game_cube_rolled_5.dispose();
			Assets.game_cube_rolled_6.dispose();
			Assets.game_exit_pressed.dispose();
			Assets.game_exit_not_pressed.dispose();
			Assets.game_exit_text.dispose();
			Assets.game_exit_yes.dispose();
			Assets.game_exit_no.dispose();
			Assets.game_message_box.dispose();
			Assets.game_message_first_down.dispose();
			Assets.game_win_blue.dispose();
			Assets.game_win_green.dispose();
			Assets.game_win_orange.dispose();
			Assets.game_win_red.dispose();
			
			Assets.game_music.dispose();
			Assets.game_eat_player_sound.dispose();
			Assets.game_roll_sound.dispose();
			Assets.game_teleport_sound.dispose();		
		}
	}

	/** Loads all images, music and sounds into memory */ 
	private void loadAssets() 
	{
		// Backgrounds use RGB565, which has no alpha; the other images use ARGB4444, which keeps
		// their transparent edges.
		Assets.welcome_background = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.RGB565,R.drawable.welcome_background);
		Assets.game_background = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.RGB565,R.drawable.game_background);
		Assets.game_field_blue = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_field_blue);	
		Assets.game_field_red = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_field_red);
		Assets.game_field_orange = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_field_orange);
		Assets.game_field_green = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_field_green);
		Assets.game_field_all = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_field_all);
		Assets.game_player_blue = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_player_blue);
		Assets.game_player_red = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_player_red);
		Assets.game_player_orange = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_player_orange);
		Assets.game_player_green = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_player_green);
		Assets.game_cube_roll_1 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_1);
		Assets.game_cube_roll_2 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_2);
		Assets.game_cube_roll_3 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_3);
		Assets.game_cube_roll_4 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_4);
		Assets.game_cube_roll_5 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_5);
		Assets.game_cube_roll_6 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_roll_6);
		Assets.game_cube_rolled_1 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_1);
		Assets.game_cube_rolled_2 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_2);
		Assets.game_cube_rolled_3 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_3);
		Assets.game_cube_rolled_4 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_4);
		Assets.game_cube_rolled_5 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_5);
		Assets.game_cube_rolled_6 = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_cube_rolled_6);
		Assets.game_exit_pressed = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_exit_pressed);
		Assets.game_exit_not_pressed = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_exit_not_pressed);
		Assets.game_exit_text = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_exit_text);
		Assets.game_exit_yes = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_exit_yes);
		Assets.game_exit_no = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_exit_no);
		Assets.game_message_box = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_message_box);
		Assets.game_message_first_down = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_message_first_down);
		Assets.game_win_blue = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_win_blue);
		Assets.game_win_green = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_win_green);
		Assets.game_win_orange = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_win_orange);
		Assets.game_win_red = game.getGraphics().newPixmap(game.getContext(),PixmapFormat.ARGB4444,R.drawable.game_win_red);
		
		// Music is set to loop but is not started here; resume() and the Sound button play it when
		// Settings.sound is true.
		Assets.game_music = game.getAudio().newMusic("game_music.ogg");
		Assets.game_music.setLooping(true);
		Assets.game_eat_player_sound = game.getAudio().newSound("game_eat_player_sound.ogg");
		Assets.game_roll_sound = game.getAudio().newSound("game_roll_sound.ogg");
		Assets.game_teleport_sound = game.getAudio().newSound("game_teleport_sound.ogg");
	}

}
