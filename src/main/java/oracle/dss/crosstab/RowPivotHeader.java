package oracle.dss.crosstab;

import oracle.dss.dataView.managers.ViewStyle;

/**
  * RowPivotHeader is the pivot header for row headers.
  */
public class RowPivotHeader extends CrosstabPivotHeader
{
  /**
  * Constructs the pivot header using a {@link Crosstab} whose
  * model holds onto the original data source for the crosstab.
  *
  * @param ct crosstab to get data from.
  */
  public RowPivotHeader(Crosstab ct)
  {
    super(ct, ct.getCrosstabModel().getRowDataSource(), 1);
   // The column header of the row pivot header holds one pivot handle per row layer.
   getColumnHeader().setModel(ct.getCrosstabModel().getRowHeaderHandleDataSource());
  }

  /**
   * Returns internal identifier that represents this component.
   * @return int  internal identifier for RowPivotHeader.
   */
  public int getID()
  {
    return 11;
  }

  /**
   * Get name of the component.
   * @return String  name of the component.
   */
  public String getComponentName()
  {
    
    return crosstab.getNameFromID(11);
  }

  /**
  * Determines the axis of slicing this header represents.
  *
  * @return the row edge.
  */
  protected int getEdge()
  {
    return 1;
  }

  /**
  * Returns the layer corresponding to the supplied coordinates.
  *
  * @param column the column index of the cell in the pivot table.
  * @param row the row index of the cell in the pivot table.
  *
  * @return layer number for the row/column.
  */
  protected int getDepth(int column, int row)
  {
    // Columns map to layers and rows map to slices on the row edge.
    return column;
  }


  /**
  * Returns the slice index corresponding to the supplied coordinates.
  *
  * @param column the column index of the cell in the pivot table.
  * @param row the row index of the cell in the pivot table.
  *
  * @return slice index for the row/column.
  */
  protected int getIndex(int column, int row)
  {
    return row;
  }

    /**
  * Creates appropriate styles for the pivot handles.
  */
  protected void  refreshPivotHandleStyle()  {
      int handles = getColumnHeader().getItemCount();
  for (int col=0; col < handles; col++)  {
      Object data = null;
      Object oCell = getColumnHeader().getModel().getData(col);
      // Non-handle entries pass null data, so they get the default metadata style.
      if (oCell != null && oCell instanceof PivotHandleCell)
      {
      data = ((PivotHandleCell)oCell).getData();
    }

      ViewStyle vs = crosstab.getGridViewHeaderStyleManager().getMetadataStyle(crosstab, data, getViewStyle(), getEdge(), col, -1);
      // Clones the header style so changes to a handle do not alter the shared one.
      if (vs == null)
    vs = (ViewStyle)getViewStyle().clone();
    vs.setView(crosstab);
      if (crosstab.getZoomFactor() != Crosstab.DEFAULT_ZOOM_FACTOR)
      {
         // scaleStyle returns a new style, so the view is set on it again.
         vs = vs.scaleStyle(vs.getFont());
         vs.setView(crosstab);
      }
      getColumnHeader().setItemAppearance(col, vs);
  }

  // Handle sizes are recomputed after fonts change.
  crosstab.updateRowPivotHandleSize();
  }
}
