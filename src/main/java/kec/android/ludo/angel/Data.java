/*
 * Computes the pixel positions of every Ludo board square from one starting corner and a square
 * size, filling lists the caller supplies rather than returning values. fillFieldsPosition walks
 * the 40-square loop, then the four ending lanes of four squares, then the four 2x2 starting
 * blocks, moving a cursor by whole square widths. It also creates one PlayersField per starting
 * square and links the two. fillLinesPositions walks the same outline to produce line segments.
 * Both methods keep no state, so calls are independent.
 */
package kec.android.ludo.angel;

import java.util.List;

public class Data {

    /**
     * Appends 40 path squares to field, 16 to endingFields, 16 to startingFields and 16 pieces to
     * playerFields. All four lists must be empty on entry, because entries are read back with
     * get(0..15) right after being added. xCor1 and yCor1 are local copies used as a moving
     * cursor, so the caller's values are untouched.
     */
    public void fillFieldsPosition(List<Field> startingFields, List<Field> field,
                                                List<Field> endingFields, List<PlayersField> playerFields, int xCor1,
                                                int yCor1, int bmpLudoFieldWidth)
    {

        //Start
        field.add(new Field(xCor1, yCor1, 1, 0, "P1"));
        // The path is built in four quarters of ten squares. Each quarter starts on a P1..P4
        // square (indices 0, 10, 20, 30), runs 4 squares along one axis, 4 along the other, then 1
        // more, and a further step reaches the next P square. Example with w = 10 from (100, 200):
        // indices 1-4 climb to (100, 160), 5-8 go left to (60, 160), 9 is (60, 150) and P2 lands
        // at (60, 140).
        for (int i = 1; i < 5; i++) {
            yCor1 -= bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        for (int i = 5; i < 9; i++) {
            xCor1 -=  bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        yCor1 = yCor1 -  bmpLudoFieldWidth;
        field.add(new Field(xCor1, yCor1, 1, 9, "GF"));
        yCor1 -=  bmpLudoFieldWidth;

        // The second quarter goes right then up; with the example values P3 ends at (120, 100).
        field.add(new Field(xCor1, yCor1, 1, 10, "P2"));
        for (int i = 11; i < 15; i++) {
            xCor1 += bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        for (int i = 15; i < 19; i++) {
            yCor1 -= bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        xCor1 = xCor1 +  bmpLudoFieldWidth;
        field.add(new Field(xCor1, yCor1, 1, 19, "GF"));
        xCor1 +=  bmpLudoFieldWidth;

        // The third quarter goes down then right; P4 follows at (160, 160) in the example.
        field.add(new Field(xCor1, yCor1, 1, 20, "P3"));
        for (int i = 21; i < 25; i++) {
            yCor1 += bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        for (int i = 25; i < 29; i++) {
            xCor1 += bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        yCor1 +=  bmpLudoFieldWidth;
        field.add(new Field(xCor1, yCor1, 1, 29, "GF"));
        yCor1 +=  bmpLudoFieldWidth;

        // The fourth quarter goes left then down, reaching (120, 200) in the example.
        field.add(new Field(xCor1, yCor1, 1, 30, "P4"));
        for (int i = 31; i < 35; i++) {
            xCor1 -= bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        for (int i = 35; i < 39; i++) {
            yCor1 +=  bmpLudoFieldWidth;
            field.add(new Field(xCor1, yCor1, 1, i, "GF"));
        }
        // Square 39 lands one step right of index 0, at (110, 200) in the example, so the loop
        // closes and the cursor is reused for the ending lanes.
        xCor1 = xCor1 -  bmpLudoFieldWidth;
        field.add(new Field(xCor1, yCor1, 1, 39, "GF"));

        //Ending 1. place
        for (int i = 0; i < 4; i++) {
            // Each ending lane has four squares, indexed 0-15 overall and tagged P1..P4, and runs
            // toward the board centre. P1's lane starts one step up from square 39, going from
            // (110, 190) to (110, 160) in the example.
            yCor1 -=  bmpLudoFieldWidth;
            endingFields.add(new Field(xCor1, yCor1, 2, i, "P1"));
        }

        //Ending 2. place
        xCor1 -=  (4 * bmpLudoFieldWidth);
        // Jump four squares left and one up, so P2's lane runs rightward at y = 150 from x = 70 to
        // 100; the loop leaves x at 110.
        yCor1 -=  bmpLudoFieldWidth;
        for (int i = 4; i < 8; i++) {
            endingFields.add(new Field(xCor1, yCor1, 2, i, "P2"));
            xCor1 +=  bmpLudoFieldWidth;
        }

        //Ending 3. place
        yCor1 -=  (4 *  bmpLudoFieldWidth);
        // P3's lane runs downward at x = 110 from y = 110 to 140, leaving y at 150.
        for (int i = 8; i < 12; i++) {
            endingFields.add(new Field(xCor1, yCor1, 2, i, "P3"));
            yCor1 +=  bmpLudoFieldWidth;
        }

        //Ending 4. place
        xCor1 +=  (4 * bmpLudoFieldWidth);
        // P4's lane runs leftward from x = 150. The loop adds only three squares, so the cursor
        // stops on the fourth, (120, 150), which is added afterwards without moving past it.
        for (int i = 12; i < 15; i++) {
            endingFields.add(new Field(xCor1, yCor1, 2, i, "P4"));
            xCor1 -=  bmpLudoFieldWidth;
        }
        endingFields.add(new Field(xCor1, yCor1, 2, 15, "P4"));

        //Starting places
        xCor1 -=  (4 * bmpLudoFieldWidth);
        // Each starting block is a 2x2 group of squares placed by relative jumps from the last
        // lane square, indexed 0-15 with four per player. In the example, P1's block is (80, 190),
        // (80, 180), (70, 180), (70, 190); each later 7-square jump crosses to the next corner.
        yCor1 +=  4 * bmpLudoFieldWidth;
        startingFields.add(new Field(xCor1, yCor1, 0, 0, "P1"));
        yCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 1, "P1"));
        xCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 2, "P1"));
        yCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 3, "P1"));
        // Jump 7 squares up to P2's block: (70, 120), (80, 120), (80, 110), (70, 110).
        yCor1 -= (7 * bmpLudoFieldWidth);

        startingFields.add(new Field(xCor1, yCor1, 0, 4, "P2"));
        xCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 5, "P2"));
        yCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 6, "P2"));
        xCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 7, "P2"));
        // Jump 7 squares right to P3's block, which starts at (140, 110).
        xCor1 += (7 * bmpLudoFieldWidth);

        startingFields.add(new Field(xCor1, yCor1, 0, 8, "P3"));
        yCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 9, "P3"));
        xCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 10, "P3"));
        yCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 11, "P3"));
        // Jump 7 squares down to P4's block, which starts at (150, 180).
        yCor1 +=  (7 * bmpLudoFieldWidth);

        startingFields.add(new Field(xCor1, yCor1, 0, 12, "P4"));
        xCor1 -=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 13, "P4"));
        yCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 14, "P4"));
        xCor1 +=  bmpLudoFieldWidth;

        startingFields.add(new Field(xCor1, yCor1, 0, 15, "P4"));

        // Create one PlayersField per starting square, numbered 1-4 by block, and store it back on
        // that square so the square and the piece refer to each other. Index i in playerFields
        // matches index i in startingFields.
        playerFields.add(new PlayersField(startingFields.get(0), 1));
        startingFields.get(0).setPlayersField(playerFields.get(0));
        playerFields.add(new PlayersField(startingFields.get(1), 1));
        startingFields.get(1).setPlayersField(playerFields.get(1));
        playerFields.add(new PlayersField(startingFields.get(2), 1));
        startingFields.get(2).setPlayersField(playerFields.get(2));
        playerFields.add(new PlayersField(startingFields.get(3), 1));
        startingFields.get(3).setPlayersField(playerFields.get(3));


        playerFields.add(new PlayersField(startingFields.get(4), 2));
        startingFields.get(4).setPlayersField(playerFields.get(4));
        playerFields.add(new PlayersField(startingFields.get(5), 2));
        startingFields.get(5).setPlayersField(playerFields.get(5));
        playerFields.add(new PlayersField(startingFields.get(6), 2));
        startingFields.get(6).setPlayersField(playerFields.get(6));
        playerFields.add(new PlayersField(startingFields.get(7), 2));
        startingFields.get(7).setPlayersField(playerFields.get(7));


        playerFields.add(new PlayersField(startingFields.get(8), 3));
        startingFields.get(8).setPlayersField(playerFields.get(8));
        playerFields.add(new PlayersField(startingFields.get(9), 3));
        startingFields.get(9).setPlayersField(playerFields.get(9));
        playerFields.add(new PlayersField(startingFields.get(10), 3));
        startingFields.get(10).setPlayersField(playerFields.get(10));
        playerFields.add(new PlayersField(startingFields.get(11), 3));
        startingFields.get(11).setPlayersField(playerFields.get(11));

        playerFields.add(new PlayersField(startingFields.get(12), 4));
        startingFields.get(12).setPlayersField(playerFields.get(12));
        playerFields.add(new PlayersField(startingFields.get(13), 4));
        startingFields.get(13).setPlayersField(playerFields.get(13));
        playerFields.add(new PlayersField(startingFields.get(14), 4));
        startingFields.get(14).setPlayersField(playerFields.get(14));
        playerFields.add(new PlayersField(startingFields.get(15), 4));
        startingFields.get(15).setPlayersField(playerFields.get(15));
    }

    /**
     * Appends 12 segments {x1, y1, x2, y2} that trace the cross-shaped board outline from (xCor,
     * yCor), each starting where the previous one ended. Lengths alternate between 4 and 2 square
     * widths and the net movement is zero, so the last segment ends back at the starting point.
     */
    public void fillLinesPositions(List<int[]> cors, int xCor, int yCor, int bmpLudoFieldWidth)
    {
        // Example with w = 10 from (100, 200): the first segment runs to (100, 160), the second to
        // (60, 160) and the third to (60, 140).
        cors.add(new int[]{xCor, yCor, xCor, yCor - (4 * bmpLudoFieldWidth)});
        yCor = yCor - (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor - (4 * bmpLudoFieldWidth), yCor});
        xCor = xCor - (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor, yCor - (2 * bmpLudoFieldWidth)});
        yCor = yCor - (2 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor + (4 * bmpLudoFieldWidth), yCor});
        xCor = xCor + (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor, yCor - (4 * bmpLudoFieldWidth)});
        yCor = yCor - (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor + (2 * bmpLudoFieldWidth), yCor});
        xCor = xCor + (2 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor, yCor + (4 * bmpLudoFieldWidth)});
        yCor = yCor + (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor + (4 * bmpLudoFieldWidth), yCor});
        xCor = xCor + (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor, yCor + (2 * bmpLudoFieldWidth)});
        yCor = yCor + (2 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor - (4 * bmpLudoFieldWidth), yCor});
        xCor = xCor - (4 * bmpLudoFieldWidth);

        cors.add(new int[]{xCor, yCor, xCor, yCor + (4 * bmpLudoFieldWidth)});
        yCor = yCor + (4 * bmpLudoFieldWidth);

        // No cursor update follows, because this closing segment returns to the original start; in
        // the example it ends at (100, 200).
        cors.add(new int[]{xCor, yCor, xCor - (2 * bmpLudoFieldWidth), yCor});
    }
}
