package oracle.apps.fnd.flow;

import java.awt.Point;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A point read from a flow record, where each activity is placed by its icon centre.
 */
public class Coordinate extends Point {
    public static final String RCS_ID = "$Header: Coordinate.java 115.2 99/07/17 00:27:09 porting sh $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

    public Coordinate() {
        super(0, 0);
    } // end of constructor Coordinate

    public Coordinate(int x, int y) {
        super(x, y);
    } // end of constructor Coordinate

    public Coordinate(Coordinate coord) {
        super(coord.x, coord.y);
    } // end of constructor Coordinate

    /**
     * Parses an "x,y" string; an empty string leaves the point at 0,0 and a missing y leaves y at
     * 0.
     */
    public Coordinate(String xyCoord) {
        StringTokenizer st = new StringTokenizer(xyCoord, ",");
        if (xyCoord.equals("")) {
            return;
        } // end of if ()

        try {
            this.x = Integer.parseInt(st.nextToken());
            this.y = Integer.parseInt(st.nextToken());
        } catch (NoSuchElementException nee) {
            System.out.println("Malformatted coordinate: " + xyCoord);
        } // end of try-catch

    } // end of constructor Coordinate

}   // Coordinate
