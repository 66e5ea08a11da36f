package oracle.apps.jtf.table;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.table.TableAccessibleHeader;

/**
 * THIS CLASS performs these tasks:
 *
 *  1) Creates special AccessibleColumnHeader object and returns that
 *     representation upon request of the Screen Reading Utility.
 *
 *  @see     AccessibleSpreadTable
 *  @see     AccessibleTableGrid
 *  @see     AccessibleGridCell
 *  @see     AccessibleRowHeader
 */

public class AccessibleColumnHeader extends TableAccessibleHeader
{
   public static final String RCS_ID = "$Header: AccessibleColumnHeader.java 115.0 2002/10/03 17:15:05 kchervel ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

   private transient Header spreadtableHeader;

  /**
   * CONSTRUCTOR
   * @param     The EWT Header object that has had this object attached
   *            already (most likely a spreadtable.)
   */

   public AccessibleColumnHeader(Header spreadtableHeader)
   {
      // The header is also kept in a field because the superclass reference is not reached from
      // this class.
      super(spreadtableHeader);
      this.spreadtableHeader = spreadtableHeader;

   }


   /**
   * Overrides the method in EWT's table accessible column header object
   * @param     Column of the cell in the column header
   * @return    The String 'name' of the column header cell
   */

   public String getAccessibleName(int column)
   {
    String theName;

    // Create and load the ColumnHeaderDataSource
    ColumnHeaderDataSource CHDS =
      (ColumnHeaderDataSource) spreadtableHeader.getDataSource();

    // The column label token is built from the raw header data; a null entry at this column throws
    // here.
    MessageToken[] tokens = { new MessageToken("COLUMN",
                              spreadtableHeader.getDataSource().
                              getData(column).toString(), true) };

    // Return the proper message string for the screen reader to speak
    if (CHDS.getSortableAndOrder(column).equals("SORT_ASC"))
      theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_COLUMN_SORT_ASC",
                                            tokens);
    else
    if (CHDS.getSortableAndOrder(column).equals("SORT_DES"))
      theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_COLUMN_SORT_DESC",
                                            tokens);
    else
    if (CHDS.getSortableAndOrder(column).equals("SORTABLE"))
      theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_COLUMN_SORTABLE",
                                            tokens);
    else
      theName =
          SptAccessibilityMessages.getMessage("JTA_GRID_COLUMN_NOT_SORTABLE",
                                            tokens);

    return theName;

  }

}
