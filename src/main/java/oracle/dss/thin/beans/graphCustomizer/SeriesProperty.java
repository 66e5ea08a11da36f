package oracle.dss.thin.beans.graphCustomizer;

import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.dss.graph.UISeries;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * SeriesProperty supports <code>SeriesGrid</code> by providing information
 * about the series in a graph.
 */
public class SeriesProperty extends BaseGraphProperty
{
  /**
   * Constructs a SeriesProperty bean.
   */
  public SeriesProperty()
  { this.setThinBeanName("sp"); }

  /**
   * Returns the component's title
   */
  public String getTitle()
  { return (super.getTitle() == null ? getResourceString("gc_Series") : super.getTitle()); }

  /**
   * Creates the text bean that shows the series label.
   */
  protected BaseWebBean createColumnBean(RenderingContext context)
  {
    // The label is plain text bound to SELECT_KEY, so the row data has to supply the string.
    StyledTextBean stBean = new StyledTextBean("OraInstructionText");
    stBean.setTextBinding(SeriesProperty.SELECT_KEY);
    return stBean;
  }

  public void setParetoRowData(RenderingContext context,
                               HashMap rowData,
                               ThinGraph graph,
                               int row)
  {
    // Only rows 0 and 1 have a label. Any other row leaves SELECT_KEY unset.
    switch (row)
    {
      case 0:
        rowData.put(SeriesProperty.SELECT_KEY, getResourceString("gc_Bar"));
        break;
      case 1:
        rowData.put(SeriesProperty.SELECT_KEY, getResourceString("gc_Line"));
        break;
    }
  }

  /**
   * This method only called by the people who uses BasePagedPropertyBean
   * following the "protocol" of refreshing and partial rendering components.
   */
  public void setSeriesRowData(RenderingContext context,
                               HashMap rowData,
                               String parentFormName,
                               UISeries series,
                               int row,
                               int aggregateRow,
                               String[] partialTargets)
  {
    // Row -1 is the "All series" row, so it takes a fixed label instead of a data slice.
    if(row == -1)
      rowData.put(SeriesProperty.SELECT_KEY, getResourceString("gc_AllSeries"));
    else
    {
      ThinGraph graph = getGraph();
      // The label stays empty if the slice lookup throws.
      String name = "";
      try
      {
        // The edge holding the series depends on whether data rows are shown as series.
        int edge = (graph.isDataRowShownAsASeries()) ? 1 : 0;
        name = (String)graph.getDataAccessSliceLabel(edge, row, graph.getMemberMetadataLabelType(edge));
      }
      catch(EdgeOutOfRangeException e)
      { e.printStackTrace(); }
      catch(SliceOutOfRangeException e)
      { e.printStackTrace(); }
      rowData.put(SeriesProperty.SELECT_KEY, name);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //// ---------- fields...
  ////////////////////////////////////////////////////////////////////////////
  private static final String SELECT_KEY = "goSeries";

  /**
   * This gives outside callers the key that this bean's column is bound to.
   */
  public String getSelectKey() { return SELECT_KEY; }

  /**
   * <code>protected void resetComponent()</code> resets is own state.
   */
  protected void resetComponent()
  {
    // nothing to do, this component has no state of its own.
  }
}
