package oracle.apps.jtf.table;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.table.TableAccessibleHeader;

/**
 * THIS CLASS performs these tasks:
 *
 *  1) Creates a special AccessibleRowHeader object and returns that
 *     representation upon request of the Screen Reading Utility.
 *
 *  @see     AccessibleSpreadTable
 *  @see     AccessibleTableGrid
 *  @see     AccessibleGridCell
 *  @see     AccessibleColumnHeader
 */

public class AccessibleRowHeader extends TableAccessibleHeader
{
   public static final String RCS_ID = "$Header: AccessibleRowHeader.java 115.0 2002/10/03 17:14:39 kchervel ship $";

   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

   /**
    * Transient, so the header is not carried through serialization.
    */
   private transient Header spreadtableHeader;

  /**
   * CONSTRUCTOR
   * @param     The EWT Header object that has had this object attached
   *            already (most likely a spreadtable.)
   */

   public AccessibleRowHeader(Header spreadtableHeader)
   {
      super(spreadtableHeader);
      this.spreadtableHeader = spreadtableHeader;
   }


  /**
   * Overrides the method in EWT's table accessible header object
   * @param     Row of the cell in the row header
   * @return    The String 'name' of the row header cell
   */

   public String getAccessibleName(int row)
   {
    String theName;

    // Converts the zero-based row to the one-based number spoken to the user; row 4 is read as row
    // 5.
    MessageToken[] tokens =
      {new MessageToken("ROW", String.valueOf(row+1), true) };

    theName =
      SptAccessibilityMessages.getMessage("JTA_GRID_ROW",tokens);

    return theName;

  }

}
