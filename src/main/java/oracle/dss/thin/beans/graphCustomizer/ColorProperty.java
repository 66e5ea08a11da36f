package oracle.dss.thin.beans.graphCustomizer;

import java.awt.Color;
import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.dss.graph.Series;
import oracle.dss.graph.UISeries;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * The colour column of the series table: a field per series holding its colour as #RRGGBB. The
 * field of series i is named and identified by the event origin followed by i; applying it
 * (validateNext) sets the colours that were changed.
 */
public class ColorProperty extends BaseGraphProperty
{
  public ColorProperty()
  {
    setThinBeanName("cp");
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_Color");
  }

  protected BaseWebBean createColumnBean(RenderingContext context)
  {
    TextInputBean field = new TextInputBean();
    field.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(NAME_KEY));
    field.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(NAME_KEY));
    field.setAttributeValue(UIConstants.VALUE_ATTR, new DataBoundValue(SELECT_KEY));
    field.setColumns(7);
    return field;
  }

  /** The row of a series (row -1 is all series, which has no colour of its own). */
  public void setSeriesRowData(RenderingContext context, HashMap rowData, String parentFormName,
                               UISeries series, int row, int rowCount, String[] partialTargets)
  {
    rowData.put(NAME_KEY, getEventOrigin() + (row + 1));
    Color c = row < 0 ? null : colorOf(row);
    rowData.put(SELECT_KEY, c == null ? "" : toHex(c));
  }

  private Color colorOf(int series)
  {
    try
    {
      Series s = getGraph().getSeries();
      return s.getColor(series);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  static String toHex(Color c)
  {
    String hex = Integer.toHexString(c.getRGB() & 0xFFFFFF).toUpperCase();
    return "#000000".substring(0, 7 - hex.length()) + hex;
  }

  protected void processComponentInput(QueryParameterProvider provider)
  {
    int count = getRowCount();
    m_posted = new String[count];
    for (int i = 1; i < count; i++)
      m_posted[i] = provider.getQueryParameter(getEventOrigin() + i);
  }

  public boolean validateNext(QueryParameterProvider provider)
  {
    if (m_posted == null || getGraph() == null)
      return true;
    boolean valid = true;
    for (int i = 1; i < m_posted.length; i++)
    {
      String value = m_posted[i];
      if (value == null || value.trim().length() == 0)
        continue;
      try
      {
        Color c = Color.decode(value.trim());
        if (!c.equals(colorOf(i - 1)))
          getGraph().getSeries().setColor(c, i - 1);
      }
      catch (Exception e)
      {
        valid = false;
      }
    }
    return valid;
  }

  public boolean isPropertySupported(ThinGraph graph)
  {
    return true;
  }

  public static final String SELECT_KEY = "goColor";
  private static final String NAME_KEY = "goColorName";
  private String[] m_posted;
}
