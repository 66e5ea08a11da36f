package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.Grid;

/**
 * THIS CLASS performs these tasks:
 *
 *  1) Overrides EWT grid method in order to provide all accessible
 *     grid related stuff too
 *
 *  2) Keeps handle to the special AccessibleGridCell object and returns that
 *     representation upon request
 *
 *  @see     AccessibleGridCell
 *  @see     AccessibleRowHeader
 *  @see     AccessibleColumnHeader
 */

public class AccessibleTableGrid extends Grid
{
   public static final String RCS_ID = "$Header: AccessibleTableGrid.java 115.0 2002/10/03 17:15:31 kchervel ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

   private ReadOnlyGrid m_ROG;

    // Keep our own pointer to the special accessible grid cells
   private AccessibleGridCell _accessibleGrid;


    /**
     * CONSTRUCTOR
     * @param ds The 2Ddatasource
     */

   public AccessibleTableGrid(TwoDDataSource ds)
   {
      super(ds);
   }


  /**
   * Overrides the method in Grid
   * @return    An overridden EWT accessible grid object
   */

   public AccessibleGrid getAccessibleGrid()
   {

      // Created lazily and reused, so the object that later receives the read-only grid is the
      // same one screen readers get.
      if (_accessibleGrid == null)
         _accessibleGrid = new AccessibleGridCell(this);
      return _accessibleGrid;
   }


  /**
   * Returns the accessible grid cell object, if one has been created
   * @return   The accessible grid cell object, or null
   */

   public AccessibleGridCell getAccessibleGridCells()
   {
      // Unlike getAccessibleGrid, this never creates the object and returns null before the first
      // getAccessibleGrid call.
      return _accessibleGrid;
   }

}
