/*
 * Pairs one list-of-values cell's text with a display percentage, where a percentage above zero
 * marks the cell as shown.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class LovCell
    {
    public static final String RCS_ID = "$Header: LovCell.java 120.0 2005/05/07 11:31:29 shipacct ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.wf");	

	private String cellData = null;
	private int cellDisplayPercent = 0;

	public LovCell(String data, int percent)
	    {	
	    cellData = data;
	    cellDisplayPercent = percent;
	    
	    }//end constructor


	public int cellPercent()
	    {
	    return cellDisplayPercent;
	    
	    }//end cellPercent method


	public boolean displayCell()
	    {
	    boolean cellDisplay = false;
	    // Zero or a negative percent hides the cell; any positive value, even 1, shows it.
	    if(cellDisplayPercent > 0)
		{
		cellDisplay = true;
		}//end if cellDisplayPercent > 0
		    
	    return cellDisplay;
	    }

    }//end cell class
