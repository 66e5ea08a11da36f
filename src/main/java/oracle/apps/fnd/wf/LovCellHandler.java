package oracle.apps.fnd.wf;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

/*
 *  Special handling for calling the double click for this dialog.
 */

public class LovCellHandler extends CellInputHandler

    {
    public static final String RCS_ID = "$Header: LovCellHandler.java 120.0 2005/05/07 11:31:30 shipacct ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.wf");

    private PickValue _lov;
    
    public LovCellHandler(PickValue lov)
	{
	_lov = lov;

	}//end constructor


    //For a double click, just call the ok
    public void mouseClicked(MouseEvent evt, Grid gridListener, int row, int col)

	{
	// Only a double click accepts the choice; single clicks keep the grid's normal handling.
	if(evt.getClickCount() == 2)
	    {
	    _lov.okPressed();
	    }//end if double click
	}//end mouse click

}//end class
