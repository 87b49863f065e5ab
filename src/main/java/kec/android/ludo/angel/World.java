/*
 * Runs the rules and timing of a four-seat race game on a 40-field track. The constructor lays out
 * the board from the screen width. roll draws a die value and gathers the current seat's legal
 * moves, and movePlayer starts one chosen move. Per-frame update drives timed phases through flags
 * on GameScreen: roll animation, roll pause, fade-out/fade-in move, capture animation and computer
 * delays. Each phase ends in setGameStatus, which decides whether the seat rolls again, must pick
 * a move, hands the turn on or ends the game. Turn order skips seats marked 2, and every turn
 * change snapshots the game into string lists.
 */
package kec.android.ludo.angel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {

    /**
     * Sixteen pieces, four per seat; seat p's pieces are always read at indices (p-1)*4 to
     * (p-1)*4+3.
     */
    private List<PlayersField> playersFields = new ArrayList<PlayersField>();
    /**
     * Base fields, read per seat with the same (p-1)*4 layout; a captured piece goes back to the
     * first empty one of its owner's block.
     */
    private List<Field> startingFields = new ArrayList<Field>();
    /**
     * Home-stretch slots, four per seat at (p-1)*4 to (p-1)*4+3; a track piece enters slot
     * fieldPassed + cubeNumber - 40 of its block.
     */
    private List<Field> endingFields = new ArrayList<Field>();
    /**
     * Shared track read as indices 0 to 39; seat p enters it at (p-1)*10, so the entry fields are
     * 0, 10, 20 and 30.
     */
    private List<Field> inGameFields = new ArrayList<Field>();
    private List<int[]> lines = new ArrayList<int[]>();
    /**
     * Filled by selectPlayers and emptied by movePlayer; entry i here and entry i of
     * whereToMovePlayers form one legal move, so both lists must stay in step.
     */
    private List<PlayersField> playersToMove = new ArrayList<PlayersField>();
    private List<Field> whereToMovePlayers = new ArrayList<Field>();

    /**
     * The move in progress, set by movePlayer and setEatenPlayer and cleared when the move
     * animation ends; update relocates these pieces at the animation midpoint.
     */
    private PlayersField eatenPlayer = null;
    private PlayersField curentPlayer = null;
    private Field curentPlayerPosition = null;
    private Field moveCurentPlayer = null;
    private Field moveEatenPlayer = null;
    /**
     * Last piece that captured another; eatenPlayerNumber holds that piece's capture count.
     */
    PlayersField playerPlayerd = null;

    public int curentAlpha = 255;
    public int eatenAlpha = 255;

    /**
     * Seat modes: 1 is a human seat, 2 is skipped in turn order, and any other value sets
     * computerPlay when that seat's turn starts.
     */
    int[] playersPlay = new int[4];

    public int playerTurn;
    /**
     * Last die value, 1 to 6, drawn by genereteNumber.
     */
    int cubeNumber;

    int width;
    int height;

    int fieldSpace;
    int fieldRadius;
    int playerRadius;
    int cubeX, cubeY;
    int centerX, centerY;
    int borderRadius;

    float tickTimeRollAnimation = 0;
    float rollAnimationTime = 0.5f;

    float tickTimeRollAnimationNewNumber = 0;
    /**
     * A new face is shown every 0.5 / 6 s, about 0.083 s, so roughly six faces flash during one
     * roll animation.
     */
    float rollAnimationNewNumberTime = rollAnimationTime / 6;
    int rollRandomNumber = 1;

    float tickTimeRollStopAnimation = 0;
    float rollStopAnimationTime = 0.5f;

    float tickTimePlayerAnimation = 0;
    float playerAnimationFullTime = 1.0f;
    /**
     * Counts frames of the move animation and returns to 1 when the move ends.
     */
    int playerAnimationNumer = 1;

    float tickTimeSelectedAnimation = 0.25f;
    float selectedTime = 0.25f;
    /**
     * Cycles 1, 2, 3 every selectedTime seconds while a move is awaited; movePlayer sets it back
     * to 1.
     */
    int playerSelectedStatus = 1;

    float tickTimeComputerRoll = 0;
    float computerRollTime = 1;
    float tickTimeComputerPlay = 0;
    float computerPlayTime = 1;

    boolean computerRolled = false;
    boolean computerPlayed = false;

    float tickTimeEatenAnimation = 0;
    float eatenAnimationTime = 2.5f;
    public int eatenPlayerNumber =0;

    /**
     * Together with firstBlood2 these flags let only the first capture of the game play the eaten
     * animation; playEatenSound flips them.
     */
    public boolean firstBlood = true;
    public boolean firstBlood2 = true;

    GameScreen gameScreen;

    /**
     * Stays true until the pieces are relocated at the move midpoint, so the relocation runs once
     * per move.
     */
    boolean passAnimation = true;
    /**
     * Last track index; a piece has walked the full lap once fieldPassed would exceed it.
     */
    int fieldNumber = 39;// 40 fields

    /**
     * Rolls taken this turn, with special values: setGameStatus sets 2 after an unusable six and 3
     * after a usable one, and nextPlayer resets it to 0.
     */
    int rolled = 0;

    /**
     * Filled by saveGame: general turn state, one row per piece, and the seat settings.
     */
    ArrayList<String> generalGameStatusSave = new ArrayList<String>(); // Stan rozgrywki
    List<ArrayList<String>> filedsGameStatusSave = new ArrayList<ArrayList<String>>(); // Pionki stan current and ending
    ArrayList<String> settingsSave = new ArrayList<String>(); // Settings

    public World(GameScreen gameScreen, int width, int height) {

        this.gameScreen = gameScreen;
        this.width = width;
        this.height = height;

        // The board is 11 cells across. Example, width 480: fieldSpace 43, xStart 197, yStart 483;
        // 43 is odd, so borderRadius 10, fieldRadius 9, playerRadius 19, the die at (240, 612) and
        // the center at (240, 268).
        fieldSpace = width / 11;
        int xStart = width / 2 - (fieldSpace);
        int yStart = fieldSpace * 11 + 10;

        // Screens narrower than 350 pixels use 10.5 cells plus 2 pixels as the base row.
        if (width < 350) {
            yStart = fieldSpace * 10 + fieldSpace / 2 + 2;
        }

        if (fieldSpace % 2 == 0) {
            borderRadius = fieldSpace / 4 - 1;
        } else {
            borderRadius = fieldSpace / 4;
        }

        fieldRadius = borderRadius - 1;
        playerRadius = fieldSpace / 2 - 2;
        cubeX = fieldSpace + xStart;
        cubeY = fieldSpace * 3 + yStart;

        // Narrower widths bring the die closer: 2.5 cells below yStart under 350 and 1.5 cells
        // under 250, the later test overriding the earlier.
        if (width < 350) {
            cubeY = (int) (yStart + fieldSpace * 2.5);
        }

        if (width < 250) {
            cubeY = (int) (yStart + fieldSpace * 1.5);
        }

        centerX = fieldSpace + xStart;
        centerY = yStart - fieldSpace * 5;

        // Data fills the line coordinates and every field list from the same origin and cell size,
        // so all positions scale with fieldSpace.
        Data data = new Data();
        data.fillLinesPositions(lines, xStart, yStart, fieldSpace); // wypełnienie tablicy linii
        data.fillFieldsPosition(startingFields, inGameFields, endingFields, playersFields, xStart, yStart, fieldSpace); // Fill fields position

        // This refers to the same array as Settings.players, not a copy.
        playersPlay = Settings.players; // Ustawienie graczy ktorzy beda grali

        // Ustawienie pierwszego gracza
        whoPlaysFirst();

        // Must follow whoPlaysFirst, since it indexes the seat array with playerTurn.
        if (playersPlay[playerTurn - 1] == 1) {
            gameScreen.computerPlay = false;
        } else {
            gameScreen.computerPlay = true;
        }

    }

    /**
     * Picks the lowest seat not marked 2; if all four are 2, playerTurn keeps its default 0.
     */
    private void whoPlaysFirst()    {
        if(playersPlay[0] != 2) {
            playerTurn = 1;
        } else if(playersPlay[1] != 2 ) {
            playerTurn = 2;
        } else if(playersPlay[2] != 2) {
            playerTurn = 3;
        } else if(playersPlay[3] != 2)  {
            playerTurn = 4;
        }
    }

    /**
     * Runs exactly one phase per frame, in a fixed priority: roll animation, roll pause, move
     * animation, capture animation, computer roll delay, then the wait for a move choice.
     */
    public void update(float deltaTime) {

        if (gameScreen.rollAnimation) {
            tickTimeRollAnimation += deltaTime;
            tickTimeRollAnimationNewNumber += deltaTime;

            if (tickTimeRollAnimationNewNumber > rollAnimationNewNumberTime) {
                tickTimeRollAnimationNewNumber = 0;
                // Only a displayed face; the real value was already drawn in roll.
                rollRandomNumber = new Random().nextInt(6) + 1;
            }

            // rollStopAnimation is set before setGameStatus so that call takes the deciding branch
            // instead of starting the animation again.
            if (tickTimeRollAnimation > rollAnimationTime) {
                tickTimeRollAnimation = 0;
                gameScreen.rollAnimation = false;
                gameScreen.rollStopAnimation = true;
                setGameStatus();
            }

        } else if (gameScreen.rollStopAnimation) {
            tickTimeRollStopAnimation += deltaTime;

            // The pause ends without another setGameStatus; the state decided when the roll
            // animation ended stays.
            if (tickTimeRollStopAnimation > rollStopAnimationTime) {
                tickTimeRollStopAnimation = 0;
                gameScreen.rollStopAnimation = false;
            }
        } else if (gameScreen.playerAnimation) {
            tickTimePlayerAnimation += deltaTime;
            playerAnimationNumer++;

            // At the midpoint both pawns are invisible, so the board references swap here. The
            // eaten piece goes to its base field first with fieldPassed -1, then the mover
            // overwrites the target field, leaving the mover there.
            if(tickTimePlayerAnimation > playerAnimationFullTime / 2 && passAnimation) {
                passAnimation = false;

                if(eatenPlayer != null) {
                    moveEatenPlayer.setPlayersField(eatenPlayer);
                    eatenPlayer.setField(moveEatenPlayer);
                    eatenPlayer.setFieldPassed(-1);
                }

                // A piece leaving base lands on its entry field with 0 steps walked; otherwise the
                // roll is added, e.g. 37 + 4 = 41, which selectPlayers mapped to home slot 1.
                if(curentPlayer.getField().getPosition() == 0) {
                    curentPlayer.setFieldPassed(0);
                } else {
                    curentPlayer.setFieldPassed(curentPlayer.getFieldPassed() + cubeNumber);
                }

                moveCurentPlayer.setPlayersField(curentPlayer);
                curentPlayerPosition.setPlayersField(null);
                curentPlayer.setField(moveCurentPlayer);


            }

            // After the midpoint alpha rises linearly from 0 back to 255, so the pawn fades in on
            // its new field.
            if(tickTimePlayerAnimation > playerAnimationFullTime / 2 ) {
                float timeValue = 100 * tickTimePlayerAnimation / (playerAnimationFullTime / 2);
                float alphaTime = 255 * timeValue / 100 - 255;
                if(alphaTime < 0) {
                    alphaTime = 0;
                }
                curentAlpha = (int) alphaTime;
                eatenAlpha = (int) alphaTime;
            } else {
                // Before the midpoint alpha falls from 255 to 0; at t = 0.25 s timeValue is 50 and
                // alpha 127.
                float timeValue = 100 * tickTimePlayerAnimation / (playerAnimationFullTime / 2);
                float alphaTime = 255 - 255 * timeValue / 100 ;
                curentAlpha = (int) alphaTime;
                eatenAlpha = (int) alphaTime;
            }

            // After one second the move completes. The finish check reads the mover's new field,
            // and setGameStatus runs now unless the first capture's animation must play, in which
            // case the eatenAnimation phase calls it.
            if (tickTimePlayerAnimation > playerAnimationFullTime) {
                playerAnimationNumer = 1;
                curentPlayer.setMoving(false);
                isPlayerFinish(curentPlayer);
                if (eatenPlayer != null) {
                    eatenPlayer.setEatenMoving(false);
                    // Both flags are true only at the first capture of the game; playEatenSound
                    // changes them right after.
                    if(firstBlood && firstBlood2) {
                        gameScreen.eatenAnimation = true;
                    }
                    curentPlayer.eatPlayer(); // Zwiększenie licznika zjedzonych graczy
                    playerPlayerd = curentPlayer; // Gracz, który zjadł
                    eatenPlayerNumber = curentPlayer.getEatenPlayers();
                    playEatenSound(eatenPlayerNumber);
                    // On every later capture playEatenSound has cleared firstBlood by now, so the
                    // turn goes on at once.
                    if(!firstBlood) {
                        setGameStatus(); //Wywołanie bezpośrednie gdy nie trzeba puścic animacji
                    }
                } else {
                    setGameStatus();
                }

                // Clearing the move references and restoring full alpha readies the next move;
                // playerAnimation is switched off last.
                curentPlayer = null;
                eatenPlayer = null;
                moveEatenPlayer = null;
                moveCurentPlayer = null;
                curentPlayerPosition = null;
                curentAlpha = 255;
                eatenAlpha = 255;
                tickTimePlayerAnimation = 0;
                passAnimation = true;
                gameScreen.playerAnimation = false;
            }
        } else if (gameScreen.eatenAnimation) {
            tickTimeEatenAnimation += deltaTime;
            // After 2.5 s the turn resumes through the setGameStatus call held back at the end of
            // the first capture.
            if(tickTimeEatenAnimation > eatenAnimationTime) {
                gameScreen.eatenAnimation = false;
                tickTimeEatenAnimation = 0;
                setGameStatus();
            }

        } else if(gameScreen.computerPlay && gameScreen.state == GameScreen.GameState.Roll) {
            // The computer's roll is only flagged after one second; roll resets the flag.
            tickTimeComputerRoll += deltaTime;
            if(tickTimeComputerRoll > computerRollTime) {
                computerRolled = true;
                tickTimeComputerRoll = 0;
            }
        } else if(gameScreen.state == GameScreen.GameState.PlayerPlay) {
            tickTimeSelectedAnimation += deltaTime;

            if(gameScreen.computerPlay) {
                tickTimeComputerPlay += deltaTime;
                // The computer acts after computerPlayTime seconds, counted again for each move.
                if(tickTimeComputerPlay > computerPlayTime) {
                    computerPlayed = true;
                    tickTimeComputerPlay = 0;
                }
            }

            // Steps the selection blink through 1, 2, 3 and back to 1, one step per 0.25 s.
            if(tickTimeSelectedAnimation > selectedTime) {
                if(playerSelectedStatus == 3) {
                    playerSelectedStatus = 1;
                } else {
                    playerSelectedStatus++;
                }
                tickTimeSelectedAnimation = 0;
            }
        }

    }

    private void playEatenSound(int eatenNumber) {
        // After the first capture, the next call clears firstBlood so later captures skip the
        // eaten animation; this runs with sound off too, only the sound itself needs it on.
        if(!firstBlood2) {
            firstBlood = false;
            firstBlood2 = true;
        }

        // First capture: firstBlood2 becomes false, so the next call enters the branch above,
        // clearing firstBlood for good and setting firstBlood2 back to true.
        if(firstBlood) {
            firstBlood2 = false;
        }
        if(Settings.sound) {
            Assets.game_eat_player_sound.play(1);
        }
    }

    /**
     * A home-stretch piece is finished when its own slot and every later slot of the current
     * seat's block are taken. Example, seat 2 with slots 4 to 7: a piece on 6 finishes once 6 and
     * 7 are both occupied. It relies on playerTurn, so it must run for a piece of the current
     * seat.
     */
    private void isPlayerFinish(PlayersField playerField) {
        if(playerField.getField().getPosition() == 2) {
            boolean canMove = false;
            // The scan starts at the piece's own slot, which already holds it after the move.
            for(int i = playerField.getField().getFieldIndex() ; i < playerTurn * 4 ; i++) {
                if(endingFields.get(i).getPlayersField() == null) {
                    canMove = true;
                    break;
                }
            }
            if(canMove == false) {
                playerField.setFinished(true);
            }
            return;
        }
    }

    /**
     * True only when all four pieces of the current seat are marked finished.
     */
    private boolean isGameFinished() {
        boolean finished = true;
        for(int i = 0; i < 4 ; i++) {
            if (playersFields.get((playerTurn-1)*4 + i).getFinished() == false) {
                finished = false;
            }
        }

        return  finished;
    }

    /**
     * The value is drawn and moves gathered before setGameStatus, which here only starts the roll
     * animation; the decision waits until the animation ends.
     */
    public void roll() {
        computerRolled = false;
        if (Settings.sound) {
            Assets.game_roll_sound.play(1);
        }

        rolled++;
        genereteNumber();
        selectPlayers();
        setGameStatus();
    }

    public void genereteNumber(){
        int minimum = 1;
        Random rn = new Random();
        int range = 5 + 1;
        // nextInt(6) yields 0 to 5, so cubeNumber is 1 to 6.
        cubeNumber = rn.nextInt(range) + minimum;
    }

    public List<int[]> getLines() {
        return lines;
    }

    public List<Field> getStartingFileds() {
        return startingFields;
    }

    public List<Field> getInGameFileds() {
        return inGameFields;
    }

    public List<Field> getEndingFields() { return  endingFields; }

    public List<PlayersField> getPlayersFields() {
        return playersFields;
    }

    public int getFieldRadius() {
        return fieldRadius;
    }

    public int getPlayerRadius() {
        return playerRadius;
    }

    public int getCubeX() {
        return cubeX;
    }

    public int getCubeY() {
        return cubeY;
    }

    public int getCenterX() { return centerX; }

    public int getCenterY() { return  centerY; }

    public int getFieldSpace() {return  fieldSpace; }

    /**
     * Adds each piece of the current seat that can move cubeNumber steps to playersToMove, with
     * its target at the same index of whereToMovePlayers, and marks it selected. Landing on
     * another seat's piece is a capture; landing on the seat's own piece is refused. The lists are
     * appended to, so they must be empty on entry.
     */
    private void selectPlayers() {

        for(int i = 0; i < 4 ; i++) {

            // Field position 0 is base, 1 the track, 2 the home stretch.
            if(playersFields.get((playerTurn-1)*4+i).getField().getPosition() == 0 ) {
                // Gracz w bazie
                if (cubeNumber == 6) {

                    // Player is in base, check if can be pop out to spawn field
                    if(inGameFields.get((playerTurn-1)*10).getPlayersField() == null || inGameFields.get((playerTurn-1)*10).getPlayersField().getPlayer() != playerTurn) {
                        // Jeśli jest innym graczem to bije
                        playersFields.get((playerTurn - 1) * 4 + i).setSelected(true);
                        // Each base piece gets the same entry-field target, so several pieces in
                        // base give repeated targets.
                        playersToMove.add( playersFields.get((playerTurn-1)*4+i));
                        whereToMovePlayers.add(inGameFields.get((playerTurn-1)*10));
                    }

                }
            } else if(playersFields.get((playerTurn-1)*4+i).getField().getPosition() == 1) {
                // Gracz w polu
                // Sprawdzenie czy może się ruszyć
                if(playersFields.get((playerTurn-1)*4+i).getFieldPassed() + cubeNumber > fieldNumber) { // Próba wjazdu do mety
                    // Entering home is only allowed when fieldPassed + cubeNumber is 40 to 43, one
                    // of the four slots.
                    if( playersFields.get((playerTurn-1)*4+i).getFieldPassed() + cubeNumber <= fieldNumber + 4) {
                        // The slot is fieldPassed + cubeNumber - 40 within the block. Example,
                        // seat 1 with 37 steps and a 4: 4 - (39 - 37) - 1 = 1, so slot 1.
                        if(endingFields.get(cubeNumber - (fieldNumber - playersFields.get((playerTurn-1)*4+i).getFieldPassed())-1 + (playerTurn-1)*4).getPlayersField() == null || endingFields.get(cubeNumber - (fieldNumber - playersFields.get((playerTurn-1)*4+i).getFieldPassed())-1 + (playerTurn-1)*4).getPlayersField().getPlayer() != playerTurn) {
                            // Check if no body else blocking to finish
                            boolean canPass = true;
                            // All lower home slots, from the block start up to the target, must be
                            // empty; pieces do not jump over others in home.
                            for(int j= (playerTurn-1)*4 ; j < cubeNumber - (fieldNumber - playersFields.get((playerTurn-1)*4+i).getFieldPassed())-1 + (playerTurn-1)*4 ; j++) {
                                if(endingFields.get(j).getPlayersField() != null) {
                                    canPass = false;
                                    break;
                                }
                            }
                            // Jeśli jest innym graczem to bije
                            if(canPass == true) {
                                playersFields.get((playerTurn - 1) * 4 + i).setSelected(true);
                                playersToMove.add( playersFields.get((playerTurn-1)*4+i));
                                whereToMovePlayers.add(endingFields.get(cubeNumber - (fieldNumber - playersFields.get((playerTurn-1)*4+i).getFieldPassed())-1 + (playerTurn-1)*4));
                            }
                        }
                    }
                } else {
                    // The absolute position is the entry (p-1)*10 plus steps walked; while that
                    // plus the roll stays at most 39, the target is the current index plus the
                    // roll.
                    if(playersFields.get((playerTurn-1)*4+i).getFieldPassed() + (playerTurn-1)*10 + cubeNumber <= fieldNumber) {
                        if(inGameFields.get(playersFields.get((playerTurn - 1) * 4 + i).getField().getFieldIndex() + cubeNumber).getPlayersField() == null || inGameFields.get(playersFields.get((playerTurn - 1) * 4 + i).getField().getFieldIndex() + cubeNumber).getPlayersField().getPlayer() != playerTurn) {
                            // Jeśli jest innym graczem to bije
                            playersFields.get((playerTurn - 1) * 4 + i).setSelected(true);
                            playersToMove.add( playersFields.get((playerTurn-1)*4+i));
                            whereToMovePlayers.add(inGameFields.get(playersFields.get((playerTurn - 1) * 4 + i).getField().getFieldIndex() + cubeNumber));
                        }
                    } else {
                        // Otherwise the track wraps past 39 to 0. Example, seat 3 with 15 steps
                        // and a 6: 15 + 20 + 6 - 39 - 1 = 1.
                        if(inGameFields.get(playersFields.get((playerTurn - 1) * 4 + i).getFieldPassed() + (playerTurn-1)*10 + cubeNumber - fieldNumber - 1).getPlayersField() == null || inGameFields.get(playersFields.get((playerTurn-1)*4+i).getFieldPassed() + (playerTurn-1)*10 + cubeNumber - fieldNumber - 1).getPlayersField().getPlayer() != playerTurn) {
                            // Jeśli jest innym graczem to bije
                            playersFields.get((playerTurn - 1) * 4 + i).setSelected(true);
                            playersToMove.add( playersFields.get((playerTurn-1)*4+i));
                            whereToMovePlayers.add(inGameFields.get(playersFields.get((playerTurn-1)*4+i).getFieldPassed() + (playerTurn-1)*10 + cubeNumber - fieldNumber - 1));
                        }
                    }
                }
            } else if(playersFields.get((playerTurn-1)*4+i).getField().getPosition() == 2) {
                // Gracz w mecie

                if(playersFields.get((playerTurn-1)*4+i).getField().getFieldIndex() + cubeNumber <= (playerTurn-1)*4+3) {

                    // Home pieces only move forward inside their own block to an empty slot, so no
                    // capture happens in home.
                    if (endingFields.get(playersFields.get((playerTurn-1)*4+i).getField().getFieldIndex() + cubeNumber).getPlayersField() == null ) {

                        // Check if no body else blocking to finish
                        boolean canPass = true;
                        // Slots strictly between the current slot and the target must be empty as
                        // well.
                        for(int j= playersFields.get((playerTurn-1)*4+i).getField().getFieldIndex() + 1 ; j < playersFields.get((playerTurn-1)*4+i).getField().getFieldIndex() + cubeNumber ; j++) {
                            if(endingFields.get(j).getPlayersField() != null) {
                                canPass = false;
                                break;
                            }
                        }
                        if(canPass == true) {
                            playersFields.get((playerTurn - 1) * 4 + i).setSelected(true);
                            playersToMove.add( playersFields.get((playerTurn-1)*4+i));
                            whereToMovePlayers.add(endingFields.get(playersFields.get((playerTurn-1)*4+i).getField().getFieldIndex() + cubeNumber));
                        }

                    }
                }

            }

        }
    }

    /**
     * Called from roll to start the animation and again at the end of each phase; the state and
     * rollStopAnimation choose what it decides.
     */
    public void setGameStatus() {
        if (gameScreen.state == GameScreen.GameState.Roll)  {
            if (gameScreen.rollStopAnimation) {
                if (playersToMove.isEmpty()) {
                    // The seat counts as blocked when every piece is in base or finished, so only
                    // a six can help.
                    boolean userBlocked = true;
                    for (int i = 0; i < 4; i++) {
                        if (playersFields.get((playerTurn - 1) * 4 + i).getField().getPosition() != 0 && playersFields.get((playerTurn - 1) * 4 + i).getFinished() == false) {
                            userBlocked = false;
                            break;
                        }
                    }

                    // Example, all pieces in base: rolls of 3 and 2 leave rolled at 1 and 2 and
                    // the seat rolls again; a third non-six makes it 3 and the turn passes. A seat
                    // with pieces out but no legal move passes at once unless it rolled a six.
                    if (userBlocked == false || rolled > 2) {
                        if (cubeNumber != 6) {
                            gameScreen.state = GameScreen.GameState.Roll;
                            callNextPlayer();
                        } else {
                            // An unusable six grants one more roll, which makes rolled 3, so a
                            // further unusable non-six ends the turn.
                            rolled = 2; // Żeby nie trzeba było przyciskać roll
                        }
                    }

                } else {
                    // After a usable six rolled is set to 3, so a bonus roll with no legal move
                    // passes the turn even with every piece in base.
                    gameScreen.state = GameScreen.GameState.PlayerPlay;
                    if (cubeNumber == 6) {
                        rolled = 3;
                    } else {
                        rolled = 0;
                    }
                }
                gameScreen.rollStopAnimation = true;
            } else {
                gameScreen.rollAnimation = true;
            }
        } else if (gameScreen.state == GameScreen.GameState.PlayerPlay) {
            // Reached after a move finishes: the game ends once the current seat has all four
            // pieces finished, otherwise a six keeps the same seat rolling.
            if (isGameFinished()) {
                gameScreen.state = GameScreen.GameState.GameOver;
            } else {
                if (cubeNumber != 6) {
                    callNextPlayer();
                }
                gameScreen.state = GameScreen.GameState.Roll;
            }
        }
    }

    /**
     * Each turn change is followed by a snapshot in saveGame.
     */
    private void callNextPlayer() {
        nextPlayer();
        saveGame();
    }

    /**
     * Moves to the next seat not marked 2, wrapping from 4 to 1, by recursing once per skipped
     * seat. Example, seats 1 and 2 marked 2: from 4 it tries 2, recurses and lands on 3. Then
     * computerPlay follows the new seat's mode and rolled is reset.
     */
    private void nextPlayer()  {
        if ( playerTurn == 4) {
            if(playersPlay[0] != 2) {
                playerTurn = 1;
            } else {
                playerTurn = 2;
                if(playerTurn == 2 && playersPlay[1] == 2) {
                    nextPlayer();
                } else if(playerTurn == 3 && playersPlay[2] == 2) {
                    nextPlayer();
                } else if(playerTurn == 4 && playersPlay[3] == 2) {
                    nextPlayer();
                }
            }
        } else {
            playerTurn++;
            if(playerTurn == 2 && playersPlay[1] == 2) {
                nextPlayer();
            } else if(playerTurn == 3 && playersPlay[2] == 2) {
                nextPlayer();
            } else if(playerTurn == 4 && playersPlay[3] == 2) {
                nextPlayer();
            }
        }

        if (playersPlay[(playerTurn-1)] == 1) {
            gameScreen.computerPlay = false;
        } else {
            gameScreen.computerPlay = true;
        }

        rolled = 0;

    }

    public List<PlayersField> getPlayersToMove() {return playersToMove;}

    /**
     * Commits the legal move at index player of the two parallel lists and starts the move
     * animation; the pieces change fields at its midpoint in update.
     */
    public void movePlayer(int player) {
        tickTimeSelectedAnimation = selectedTime;
        playerSelectedStatus = 1;
        computerPlayed = false;
        gameScreen.playerAnimation = true;
        // Selection flags are cleared while playersToMove still holds the candidates, before both
        // lists are emptied below.
        clearSelectedPlayers();


        // An occupied target always means a capture, since selectPlayers never offers a field held
        // by the same seat.
        if (whereToMovePlayers.get(player).getPlayersField() != null) {
            setEatenPlayer(playersToMove.get(player).getField(), player);
        } else {
            if(Settings.sound) {
                Assets.game_teleport_sound.play(1);
            }
        }

        // These overwrite what setEatenPlayer set for the same move with the same values.
        curentPlayer = playersToMove.get(player);
        curentPlayerPosition = playersToMove.get(player).getField();
        moveCurentPlayer = whereToMovePlayers.get(player);
        curentPlayer.setMoving(true);

        // Emptying both lists lets the next selectPlayers start from nothing.
        playersToMove.clear();
        whereToMovePlayers.clear();
    }

    private void clearSelectedPlayers() {
        for(int i = 0; i < playersToMove.size();i++) {
            playersToMove.get(i).setSelected(false);
        }
    }

    /**
     * Records a capture: the mover is the piece on the given field, the victim the piece on the
     * target, and the victim's destination the first empty base field in its owner's block,
     * scanned from (owner-1)*4 upward.
     */
    private void setEatenPlayer(Field field, int player) {

        curentPlayer = field.getPlayersField();
        eatenPlayer = whereToMovePlayers.get(player).getPlayersField();
        eatenPlayer.setEatenMoving(true);
        curentPlayerPosition = field;
        moveCurentPlayer = whereToMovePlayers.get(player);
        int playerNumber = whereToMovePlayers.get(player).getPlayersField().getPlayer();

        for(int i = 0 ; i < 4 ; i++) {
            if(startingFields.get((playerNumber-1)*4+i).getPlayersField() == null) {
                moveEatenPlayer = startingFields.get((playerNumber-1)*4+i);
                break;
            }
        }

    }

    /**
     * Rebuilds three string lists: general state with a fixed "Roll" phase, since each save
     * happens as the next seat is about to roll; one row per piece; then the sound flag and the
     * four seat modes.
     */
    public void saveGame() {

        generalGameStatusSave.clear();
        generalGameStatusSave.add("Roll");
        generalGameStatusSave.add(Integer.toString(playerTurn));
        generalGameStatusSave.add(Boolean.toString(firstBlood));
        generalGameStatusSave.add(Boolean.toString(firstBlood2));
        generalGameStatusSave.add(Boolean.toString(true));
        generalGameStatusSave.add(Boolean.toString(gameScreen.computerPlay));


        filedsGameStatusSave.clear();

        // Rows follow playersFields order, so row (p-1)*4+i is piece i of seat p: steps walked,
        // finished flag, field index and position kind.
        for(int i = 0; i < 16; i++) {
            ArrayList<String> row = new ArrayList<String>();
            row.add(Integer.toString(playersFields.get(i).getFieldPassed()));
            row.add(Boolean.toString(playersFields.get(i).getFinished()));
            row.add(Integer.toString(playersFields.get(i).getField().getFieldIndex()));
            row.add(Integer.toString(playersFields.get(i).getField().getPosition()));
            filedsGameStatusSave.add(row);
        }

        settingsSave.clear();
        settingsSave.add(Boolean.toString(Settings.sound));
        settingsSave.add(Integer.toString(Settings.players[0]));
        settingsSave.add(Integer.toString(Settings.players[1]));
        settingsSave.add(Integer.toString(Settings.players[2]));
        settingsSave.add(Integer.toString(Settings.players[3]));

    }
}
