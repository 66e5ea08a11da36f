package oracle.apps.wip.shopfloor.client.lov;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.client.ShopfloorTreeViewer;
import oracle.apps.wip.shopfloor.client.ShopfloorUserPage;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;

/**
 * This class is a general implementation of List of Values (LOV) for the
 * shop floor client.  It shows a list with a name and a description column,
 * and Find, OK and Cancel buttons.
 * <P>
 * @see oracle.apps.wip.util.Lov
 */

public class ShopfloorLov
{
    /**
     * Standard constructor.
     * @param      userPage    The requesting ShopfloorUserPage.
     * @param      executor    LovExecutor object.
     */
    public ShopfloorLov(ShopfloorUserPage userPage, ShopfloorLovExecutor executor)
    {
      this.userPage = userPage;
      this.executor = executor;
      // The third column is given an empty header and width 0 in both width tables, so it is
      // carried in the data but never shown.
      this.columnHeaders = new String[] {"Name<u>", "Description<u>", ""};
    }

    /**
     * Set the column headers.
     * @param	nameHeader	Header for the first column.
     * @param	descHeader	Header for the second column.
     */
    public void setColumnHeaders(String nameHeader, String descHeader)
    {
      this.columnHeaders = new String[] {nameHeader, descHeader, ""};
    }

    /**
     * Shows the LOV Window.
     */
    public void show()
    {
      ControlBoard cb = userPage.getControlBoard();
      // Show "busy state" for the LOV pop up.
      ((ShopfloorTreeViewer)cb).setCursorBusy();

      // Create the Lov
      lov = new Lov(userPage.getUserWindow(), 
                    false, 
		    LOV_ROWS_TO_GET, 
		    LOV_ROWS_VISIBLE);
      // The LOV and executor are linked both ways before updateList. setLov installs the data
      // source and the close listener that the list and window rely on.
      lov.setExecutor(executor);
      executor.setLov(lov);

      // default width 100, 150
      if (columnHeaders[1] != null)
      {
        // With a description header, the columns are 100 and 150 pixels wide. A null description
        // header collapses the list to one 150-pixel name column.
        lov.setColumnHeaders(columnHeaders, LOV_COLUMN_WIDTHS);
      }
      else // Only one visible column.
      {
        lov.setColumnHeaders(columnHeaders, LOV_ONE_VISIBLE_WIDTHS);
      }

      // Set button labels.
      lov.setButtonLabels(cb.getText("WPS", "FIND"),
                          cb.getText("FND", "HE_OK"),
                          cb.getText("FND", "HE_CANCEL"));
      // Update the LOV for real data.
      lov.updateList();

      // Add the LOV to the Desktop.
      userPage.getControlBoard().getPCBDesktop().addWindow(lov);
      
      // Set this window locally busy, otherwise the other view items (NavBar)
      // will still be accessible and allow user to take action before closing
      // this lov.
      userPage.getUserWindow().getUserInterface().
      setRegionLocallyBusy(true);

      // Finalize the created LOV and show.
      lov.pack();
      ((ShopfloorTreeViewer)cb).resetCursor();

      // The busy cursor has already been reset above, so it is never left busy once the window
      // appears.
      lov.requestFocus();
      lov.setVisible(true);
      lov.setActive(true);
    }

    /**
     * Returns the executor.
     * @return	LovExecutor object.
     */
    public LovExecutor getLovExecutor()
    {
      return executor;
    }

    /**
     * Attach the LOV listener
     * @param	listener	To be attached.
     */
    public void addLovListener(LovListener listener)
    {
      executor.addLovListener(listener);
    }

    /*--------------------------------
    |	protected/private/public members
    --------------------------------*/
    protected int LOV_COLUMN_WIDTHS[] = {100,150,0};
    protected int LOV_ONE_VISIBLE_WIDTHS[] = {150,0,0};
    /**
     * This must stay equal to the length of the header and width arrays (three).
     */
    public static int NUMBER_OF_COLUMNS = 3;
    public static int LOV_ROWS_VISIBLE  = 10;
    /**
     * This matches the executor's LOV_ROWS_TO_GET, which sizes the initial data source.
     */
    public static int LOV_ROWS_TO_GET  = 500;
    protected String[] columnHeaders;
    private ShopfloorUserPage userPage;
    private ShopfloorLovExecutor executor;
    private Lov lov;
    public final static String LOV_SIGN = "...";

    public final static String RCS_ID="$Header: ShopfloorLov.java 120.0 2005/05/25 08:44:26 appldev noship $";
}
