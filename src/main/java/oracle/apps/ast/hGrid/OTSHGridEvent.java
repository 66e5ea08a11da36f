/*
 * Carries one grid notification: its kind, which is one of the two id constants, plus the 0-based
 * column and row of the cell involved.
 */
package oracle.apps.ast.hGrid;

import oracle.apps.fnd.common.VersionInfo;

public class OTSHGridEvent 
{
	public static final String RCS_ID = "$Header: OTSHGridEvent.java 120.0 2005/05/31 01:55:36 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
    public static final int WHEN_NEW_RECORD_INSTANCE = 1;
    public static final int WHEN_MOUSE_DOUBLE_CLICKED = 2;
    public int row;
    public int column;
    public int id;
    
    /**
     * The column argument comes before the row.
     */
    OTSHGridEvent(int id_, int c,int r)
    {
        row=r;
        column=c;
        id=id_;
    }
}
