/*
 * Holds one board square's pixel coordinates, group and index, plus a link to the piece standing
 * on it. As Data assigns them, position separates the starting (0), path (1) and ending (2)
 * groups.
 */
package kec.android.ludo.angel;

public class Field {
    private int xCoordinates, yCoordinates, position, fieldIndex;
    /**
     * Public and non-final, so callers can change the status directly as well as read it through
     * getFieldStatus.
     */
    public String fieldStatus;
    /**
     * Null until setPlayersField is called; Data sets it only on starting squares.
     */
    private PlayersField playersField = null;

    public Field(int xCoordinates, int yCoordinates, int position, int fieldIndex, String fieldStatus)
    {
        this.xCoordinates = xCoordinates;
        this.yCoordinates = yCoordinates;
        this.position = position;
        this.fieldIndex = fieldIndex;
        this.fieldStatus = fieldStatus;
    }

    public void setPlayersField(PlayersField playersField)
    {
        this.playersField = playersField;
    }

    public  PlayersField getPlayersField()
    {
        return this.playersField;
    }

    public int getXCoordinates()
    {
        return this.xCoordinates;
    }

    public int getYCoordinates()
    {
        return this.yCoordinates;
    }

    public int getPosition()
    {
        return this.position;
    }

    public int getFieldIndex()
    {
        return this.fieldIndex;
    }

    public String getFieldStatus()
    {
        return this.fieldStatus;
    }
}
