package oracle.apps.jtf.table;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.Grid;

/**
 * THIS CLASS performs these tasks:
 *
 *  1) Creates a special AccessibleGridCell object and returns that
 *     representation upon request of the Screen Reading Utility.
 *
 *  @see     AccessibleColumnHeader
 *  @see     AccessibleTableGrid
 *  @see     AccessibleSpreadTable
 *  @see     AccessibleRowHeader
 */

public class AccessibleGridCell extends AccessibleGrid
{
   /**
    * Recorded under the table package like the other accessible classes.
    */
   public static final String RCS_ID = "$Header: AccessibleGridCell.java 115.0 2002/10/03 17:16:09 kchervel ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

// Source of the cell data and column definitions
   private ReadOnlyGrid    m_ROG;


  /**
   * CONSTRUCTOR
   * @param     The EWT Grid object that has had this object attached
   *            already (most likely a spreadtable.)
   */

   public AccessibleGridCell(Grid grid)
   {
      super(grid);
   }


   /**
   * Overrides the method in EWT's accessible grid cell object, the super class.
   * @param     Column of the cell
   * @param     Row of the cell
   * @return    The String 'name' of the cell
   */

   public String getAccessibleName(int column, int row)
   {
    String theName, header, data, rowNum;

    // The cell in question
    data = m_ROG.getCellData(column, row);

    // Get the header information
    header = m_ROG.getColumnDefinition(column).getHeaderLabel();

    // Get the one-based row number
    rowNum = String.valueOf(row+1);

    MessageToken[] tokens =
     {new MessageToken("COLUMN", header, true),
      new MessageToken("ROW", rowNum, true),
      new MessageToken("VALUE", data, true) };

   // get and return the proper message for the screen readers
    if (data == null || data.equals(""))
      theName =
        SptAccessibilityMessages.getMessage("JTA_GRID_NULL_CELL_NAME",
                                            tokens);
    else
    if (m_ROG.getColumnDefinition(column).getDisplayType().
           equals("LNK"))
      theName =
        SptAccessibilityMessages.getMessage("JTA_GRID_LINK_CELL_NAME",
                                            tokens);
    else
    if (m_ROG.getColumnDefinition(column).getDisplayType().
           equals("CHK"))
    {
      // A checkbox cell whose data matches neither the true nor the false string gets no name at
      // all, and null is returned.
      if (data.equals(m_ROG.getColumnDefinition(column).
                               getBooleanTrueString()))
        theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_BOOLEAN_CELL_TRUE",
                                            tokens);
      else
      if (data.equals(m_ROG.getColumnDefinition(column).
                              getBooleanFalseString()))
        theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_BOOLEAN_CELL_FALSE",
                                            tokens);
      else
        theName = null;
    }
    else
      theName =
        SptAccessibilityMessages.getMessage("JTA_GRID_FULL_CELL_NAME",
                                            tokens);
    return theName;
  }



  /**
   * Allows the setting of the member variable "m_ROG"
   * @param     The ReadOnlyGrid object
   */

  public void setReadOnlyGrid(ReadOnlyGrid ROG)
  {
    m_ROG = ROG;
  }

}
