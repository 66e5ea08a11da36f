package oracle.dss.thin.beans.graphCustomizer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.TextNode;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The series section of the graph customizer: a table with a row for all series and a row for
 * each series of the graph, and a column for each series property (name, colour, line width,
 * marker type and shape). Each property fills its keys of a row; applying the section applies
 * each property.
 */
public class SeriesSection extends BaseGraphPage
{
  public SeriesSection()
  {
    setThinBeanName("ss");
    addChild(new SeriesProperty());
    addChild(new ColorProperty());
    addChild(new LineProperty());
    addChild(new MarkerTypeProperty());
    addChild(new MarkerShapeProperty());
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_Series");
  }

  /** Rows of the table: all series, then each series. */
  public int getRowCount()
  {
    ThinGraph graph = getGraph();
    if (graph == null)
      return 0;
    int series = graph.getSeriesObjectCount();
    try
    {
      // no more rows than the data has series
      series = Math.min(series, graph.isDataRowShownAsASeries() ? graph.getRowCount() : graph.getColumnCount());
    }
    catch (Exception e)
    {
      // no data: the graph's series objects
    }
    return series + 1;
  }

  /** Hidden for the graph types whose series have none of these properties (pie graphs keep names and colours). */
  public void determineVisibility()
  {
    setVisible(getGraph() != null && getRowCount() > 1);
  }

  /** The table of the series and their properties. */
  public TableBean getTableBean(RenderingContext context, String parentFormName)
  {
    ThinGraph graph = getGraph();
    int rows = getRowCount();
    // each property takes its per-series values from the graph once, and shows only where the graph type has it
    for (int c = 0; c < getChildCount(); c++)
    {
      ChildThinBeanUI child = getChild(c);
      if (child instanceof LineProperty)
      {
        ((LineProperty)child).init(graph);
        ((LineProperty)child).setVisible(((LineProperty)child).isPropertySupported(graph));
      }
      else if (child instanceof MarkerTypeProperty)
        ((MarkerTypeProperty)child).init(graph);
      else if (child instanceof MarkerShapeProperty)
      {
        ((MarkerShapeProperty)child).init(graph);
        ((MarkerShapeProperty)child).setVisible(((MarkerShapeProperty)child).isPropertySupported(graph));
      }
    }
    DataObject[] data = new DataObject[rows];
    for (int r = 0; r < rows; r++)
    {
      HashMap rowData = new HashMap();
      for (int c = 0; c < getChildCount(); c++)
        if (((BaseGraphProperty)getChild(c)).isVisible())
          setRowData(getChild(c), context, rowData, parentFormName, graph, r - 1, rows);
      DictionaryData row = new DictionaryData();
      for (Iterator i = rowData.entrySet().iterator(); i.hasNext(); )
      {
        Map.Entry e = (Map.Entry)i.next();
        row.put(e.getKey(), e.getValue());
      }
      data[r] = row;
    }
    TableBean table = new TableBean(getEventOrigin(), new ArrayDataSet(data));
    table.setSummary(getTitle());
    for (int c = 0; c < getChildCount(); c++)
    {
      if (!(getChild(c) instanceof BaseGraphProperty))
        continue;
      BaseGraphProperty property = (BaseGraphProperty)getChild(c);
      if (!property.isVisible())
        continue;
      ColumnBean column = new ColumnBean();
      column.setColumnHeader(new TextNode(property.getTitle()));
      BaseWebBean bean = property.createColumnBean(context);
      if (bean != null)
        column.addIndexedChild(bean);
      table.addIndexedChild(column);
    }
    return table;
  }

  private static void setRowData(ChildThinBeanUI child, RenderingContext context, HashMap rowData, String form,
                                 ThinGraph graph, int row, int rows)
  {
    if (child instanceof SeriesProperty)
      ((SeriesProperty)child).setSeriesRowData(context, rowData, form, graph.getUISeries(), row, rows, null);
    else if (child instanceof ColorProperty)
      ((ColorProperty)child).setSeriesRowData(context, rowData, form, graph.getUISeries(), row, rows, null);
    else if (child instanceof LineProperty)
      ((LineProperty)child).setSeriesRowData(context, rowData, form, graph.getUISeries(), row, rows, null);
    else if (child instanceof MarkerTypeProperty)
      ((MarkerTypeProperty)child).setSeriesRowData(context, rowData, form, graph.getUISeries(), row, rows, null);
    else if (child instanceof MarkerShapeProperty)
      ((MarkerShapeProperty)child).setSeriesRowData(context, rowData, form, graph.getUISeries(), row, rows, null);
  }

  public boolean validateNext(QueryParameterProvider provider)
  {
    boolean valid = true;
    for (int c = 0; c < getChildCount(); c++)
      if (getChild(c) instanceof BaseGraphProperty && !((BaseGraphProperty)getChild(c)).validateNext(provider))
        valid = false;
    return valid;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new SeriesSectionBean(this);
  }
}
