/*
 * Holds the mutable state of one game piece: the Field it occupies, its owning player index, and
 * flags for selection, movement, finishing, screen coordinates and a count of pieces eaten. Every
 * field is read and written only through its plain getters and setters, so all game rules live in
 * the callers.
 */
package kec.android.ludo.angel;

public class PlayersField {

	private boolean selected = false;
	/**
	 * Starts at 0 and changes only through setFieldPassed, so callers own the counting.
	 */
	private int fieldPassed = 0;
	private boolean finished = false;
	private int xCoordinates = 0;
	private int yCoordinates = 0;
	private boolean moving = false;
	private boolean eatenMoving = false;
	private int playersEaten = 0;

	private Field field;
	/**
	 * Fixed at construction, since no setter exists, unlike field.
	 */
	private int player;

	public PlayersField(Field field, int player) {
		this.field = field;
		this.player = player;

	}

	public Field getField() {
		return field;
	}

	public void setField(Field f) {
		field = f;
	}

	public int getPlayer() {
		return player;
	}

	public int getFieldPassed() {
		return fieldPassed;
	}

	public void setFieldPassed(int p) {
		fieldPassed = p;
	}

	public boolean getFinished() {
		return finished;
	}

	public void setFinished(boolean f) {
		finished = f;
	}

	public void setYCoordinates(int y) {
		yCoordinates = y;
	}

	public int getYCoordinates() {
		return yCoordinates;
	}

	public void setXCoordinates(int x) {
		xCoordinates = x;
	}

	public int getXCoordinates() {
		return xCoordinates;
	}

	public void setSelected(boolean s) {
		selected = s;
	}

	public boolean getSelected() {
		return selected;
	}

	public boolean getMoving() {
		return moving;
	}

	public void setMoving(boolean m) {
		moving = m;
	}

	public boolean getEatenMoving() {
		return eatenMoving;
	}

	public void setEatenMoving(boolean e) {
		eatenMoving = e;
	}

	public int getEatenPlayers() {
		return playersEaten;
	}

	/**
	 * Only increments the count; nothing here decrements or resets it.
	 */
	public void eatPlayer() {
		playersEaten++;
	}
}
