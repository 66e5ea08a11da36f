/*
 * Mutable integer x, y pair, built as the origin, from two values, as a copy of another
 * coordinate, or parsed from text of the form "x,y". An empty string leaves the origin. A string
 * missing its second value is reported through WFUtil.error, and the values read so far are kept.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;


public class Coordinate
{
	public static final String RCS_ID =   "$Header: Coordinate.java 120.0 2005/05/07 11:31:11 appldev ship $";
    public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public int x;
    public int y;

    public Coordinate()
    {
        x = 0;
        y = 0;
    }

    public Coordinate(int xx, int yy)
    {
        x = xx;
        y = yy;
    }

    public Coordinate(Coordinate theCoord)
    {
        x = theCoord.x;
        y = theCoord.y;
    }

    public Coordinate(String str)
    {
        StringTokenizer st = new StringTokenizer(str, ",");

        // An empty string is accepted as the origin without any error being reported.
        if (str.equals(""))
        {
            return;
        }
        // For "10,20" this sets x to 10 and y to 20; for "10" it sets x to 10, reports the error,
        // and y stays 0.
        try
        {
            x = Integer.parseInt(st.nextToken());
            y = Integer.parseInt(st.nextToken());
        }
        catch (NoSuchElementException e)
        {
            WFUtil.error("Parsing error, coordinate " + str + " improperly formatted.");
        }
    }
}
