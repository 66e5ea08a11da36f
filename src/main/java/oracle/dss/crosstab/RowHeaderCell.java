package oracle.dss.crosstab;

import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
  * RowHeaderCell is described by the axis of slicing, the layer off of which
  * the members are, and the depth (start) and extent (count) of the slicing.
  */

public class RowHeaderCell extends CrosstabHeaderCell
{
  /**
   * Constructs a new header cell using the supplied parameters.
   * @param crosstab crosstab the cell belongs to.
   * @param layer layer aka dimension number.
   * @param depth depth (start) of the slice. For a member, depth and extent are both 1.
   * @param slice slice number.
   * @param extent extent (count) of the slice. For a member, depth and extent are both 1.
   */
  public RowHeaderCell(Crosstab crosstab, int layer, int depth, int slice, int extent)
  {
  super(crosstab, layer, depth, slice, extent);
  m_crosstab = crosstab;
  super.m_model = crosstab.getCrosstabModel();
  // Outside outline mode the display column is the member's layer.
  m_position = m_layer;
    if(m_model.isOutline())
    {
      try
      {
    // In outline mode every member sits in column 0, and the layer comes from the slice's outline
    // layer.
    m_layer = m_model.getDataAccess().getSliceOutlineLayer(getEdge(), m_slice);
      }
      catch(EdgeOutOfRangeException eoore)
      {
    m_model.getErrorHandler().log("edge out of range", getClass().getName(), m_rowHeaderCell);
      }
      catch(SliceOutOfRangeException soore)
      {
    m_model.getErrorHandler().log("slice out of range", getClass().getName(), m_rowHeaderCell);
      }
      // Set even when the lookup failed, leaving the layer from the constructor argument.
      m_position = 0;
  }
  }


  /** For the rows the column number is the member's layer, or 0 in outline mode.
  * @return column number of the cell.
  */
  public int getColumn()  { return m_position; }

 /** For the rows the row number is the member index.
  * @return row number of the cell.
  */
  public int getRow() { return m_slice; }

  /** For the rows the column extent is the depth.
  * @return column extent of the cell.
  */
  public int getColumnCount() { return  m_depth;   }

  /** For the rows the row count is the extent.
  * @return row extent of the cell.
  */
  public int getRowCount()    { return m_extent;  }

  /** Get axis of slicing.
   * @return axis of slicing.
   */
  protected int getEdge()
  {
  // Edge 1 is the row edge throughout this package.
  return 1;
  }

  /**
   * Takes a given string and prepends the correct number of space characters,
   * whose number is based on the member's level and the auto indent value.
   * 
   */
  protected String applyIndent(String data, int edge, int layer, int slice)
  throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
  // Outline mode shows levels by layer, so no spaces are added.
  if(m_model.isIndentEnabled() && !m_model.isOutline())
  {
      Object spaceObj = null;
    // Relative indent metadata is preferred over the hierarchy level when both are supported.
    if(m_crosstab.isMetadataRelIndentSupported())
      spaceObj=m_model.getDataAccess().getMemberMetadata(edge, m_layer, m_slice, "relIndent");
      else if(m_crosstab.isMetadataIndentSupported())
      spaceObj=m_model.getDataAccess().getMemberMetadata(edge, m_layer, m_slice, "hierLevel");
      if(spaceObj != null && (spaceObj instanceof Integer))
    {
      int spaces = ((Integer) spaceObj).intValue();
      StringBuffer prefix = new StringBuffer();

      // Generate the number of spaces based on the spaces number
      for (int i=0; i<(spaces*m_model.getAutoIndent()); i++)
      {
    prefix.append(INDENT_UNIT);
      }
      data = new StringBuffer().append(prefix).append(data).toString();
    }
  }
  return data;
  }

  private int m_position = 0;
  protected static final StringBuffer INDENT_UNIT = new StringBuffer(" ");
  private static final String m_rowHeaderCell =  "RowHeaderCell(CrosstabModel model, int layer, int depth, int slice, int extent)";
    protected Crosstab m_crosstab = null;
}
