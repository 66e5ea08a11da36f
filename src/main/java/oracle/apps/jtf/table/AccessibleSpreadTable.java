package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.table.SpreadTable;

/**
 * THIS CLASS performs these tasks:
 *
 *  1) Adds a parameter to the SpreadTable constructor so that the
 *     read-only grid can be attached to the accessible grid cells.
 *
 *  2) Overrides some of the EWT spreadtable stuff so that
 *     JTF SPT accessible objects are instead created.
 *
 *  @see     AccessibleGridCell
 *  @see     AccessibleRowHeader
 *  @see     AccessibleColumnHeader
 */

public class AccessibleSpreadTable extends SpreadTable
{
    public static final String RCS_ID = "$Header: AccessibleSpreadTable.java 115.0 2002/10/03 17:14:07 kchervel ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

  /**
   * A public constant with no use inside this class.
   */
  public static final int m_offset = 1;

  private AccessibleTableGrid _grid;

  /**
   * CONSTRUCTOR
   * @param     The 2D datasource
   * @param     The 1D column header datasource
   * @param     The 1D row header datasource
   * @param     The read-only grid supplying the cell data
   */

  public AccessibleSpreadTable(TwoDDataSource tds, OneDDataSource cds,
    OneDDataSource rds, ReadOnlyGrid ROG)
  {
    // The superclass constructor is expected to call createGrid, which sets _grid; the line below
    // relies on that having happened.
    super(tds, cds, rds);

    // Constructed only for its side effects on the accessibility messages
    new SptAccessibilityMessages();

    // And load the ROG into that accessible grid cell object
    _grid.getAccessibleGridCells().setReadOnlyGrid(ROG);

  }


  /**
   * Override of the super-class's (EWT table) method to return an enhanced
   * and accessible SPT representation of a columnheader
   * @param     The 1D column header dataSource
   * @return    The EWT header object
   */

  public Header createColumnHeader(OneDDataSource ds)
  {
    // Create the header, then attach the accessible column header to it
    Header header = new Header(ds, true);
    // The accessible header is created for its attachment to the header; the reference itself is
    // not kept.
    new AccessibleColumnHeader(header);
    return header;
  }

  /**
   * Override of the super-class's (EWT table) method to return an enhanced
   * and accessible SPT representation of a row header
   * @param     The 1D row header dataSource
   * @return    The EWT header object
   */

  public Header createRowHeader(OneDDataSource ds)
  {
    // Create the header, then attach the accessible row header to it
    Header header = new Header(ds, false);
    new AccessibleRowHeader(header);
    return header;
  }


  /**
   * Override of the super-class's (EWT table) method to return an enhanced
   * and accessible SPT representation of a grid
   * @param     The 2D dataSource
   * @return    The Grid object
   */

  public Grid createGrid(TwoDDataSource ds)
  {
    // Create the accessible grid
    _grid = new AccessibleTableGrid(ds);
    // The grid is kept so the constructor can later hand the read-only grid to its accessible
    // cells.
    return _grid;
  }

}
