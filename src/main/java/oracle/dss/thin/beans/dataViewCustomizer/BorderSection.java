package oracle.dss.thin.beans.dataViewCustomizer;

import java.awt.Color;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinChoice;

/**
 * The border part of a style customizer: one row for each side of a cell (top, left, bottom,
 * right, the ViewStyle side flags 1, 2, 4, 8) and one column each for the line style, width and
 * colour of that side. Each column is a child that implements BorderColumnAccess; the rows of the
 * table are the dictionary that createDictionary builds.
 */
public class BorderSection extends FormatContainer
{
  public BorderSection()
  {
    this(null);
  }

  public BorderSection(ViewStyle viewStyle)
  {
    setThinBeanName("bd");
    addChild(new Column("bdStyle", "vs_BorderStyle", STYLES, STYLE_VALUES));
    addChild(new Column("bdWidth", "vs_BorderWidth", WIDTHS, WIDTH_VALUES));
    addChild(new Column("bdColor", "vs_BorderColor", COLORS, COLOR_VALUES));
    setViewStyle(viewStyle);
  }

  public ViewStyle getViewStyle() { return m_viewStyle; }

  /** Takes the style, width and colour of each side from the view style (the first entry when unset). */
  public void setViewStyle(ViewStyle viewStyle)
  {
    m_viewStyle = viewStyle;
    for (int s = 0; s < SIDES.length; s++)
    {
      int side = SIDES[s];
      int style = viewStyle != null && viewStyle.isBorderStyleUsed(side) ? viewStyle.getBorderStyle(side) : -1;
      column(0).m_selected[s] = style < 0 ? 0 : style == 0 ? STYLES.length - 1 : Math.max(1, indexOf(STYLE_VALUES, style));
      column(1).m_selected[s] = viewStyle != null && viewStyle.isBorderWidthUsed(side) ? indexOf(WIDTH_VALUES, viewStyle.getBorderWidth(side)) : 0;
      Color c = viewStyle != null && viewStyle.isBorderColorUsed(side) ? viewStyle.getBorderColor(side) : null;
      column(2).m_selected[s] = c == null ? 0 : indexOf(COLOR_VALUES, c.getRGB() & 0xFFFFFF);
    }
  }

  /** The key of the rows that holds the side's label. */
  public String getBorderSelectKey()
  {
    return "border";
  }

  /** The rows of the border table: the side label, and for each column its parameter name and selection. */
  public ArrayDataSet createDictionary(RenderingContext context, String parentFormName)
  {
    DictionaryData[] rows = new DictionaryData[SIDES.length];
    for (int s = 0; s < SIDES.length; s++)
    {
      rows[s] = new DictionaryData(getBorderSelectKey(), getResourceString(SIDE_NAMES[s]));
      for (int c = 0; c < getChildCount(); c++)
      {
        Column col = column(c);
        rows[s].put(col.nameKey(), col.parameterName(s));
        rows[s].put(col.indexKey(), new Integer(col.m_selected[s]));
      }
    }
    return new ArrayDataSet(rows);
  }

  /** The index of the entry selected for a side (0 top, 1 left, 2 bottom, 3 right) in a column. */
  public int getSelectedIndex(int column, int sideIndex)
  {
    return column(column).m_selected[sideIndex];
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    if (notRendered(provider))
      return;
    for (int c = 0; c < getChildCount(); c++)
    {
      Column col = column(c);
      for (int s = 0; s < SIDES.length; s++)
      {
        String value = provider.getQueryParameter(col.parameterName(s));
        if (value != null)
        {
          try
          {
            int i = Integer.parseInt(value);
            if (i >= 0 && i < col.m_labels.length)
              col.m_selected[s] = i;
          }
          catch (NumberFormatException e)
          {
          }
        }
      }
    }
  }

  /** Writes the borders into the view style; the first entry of the style column leaves a side unset. */
  public void apply(ViewStyle viewStyle)
  {
    if (viewStyle == null)
      return;
    for (int s = 0; s < SIDES.length; s++)
    {
      int side = SIDES[s];
      int style = column(0).m_selected[s];
      if (style == 0)
        continue;
      viewStyle.setBorderStyle(side, STYLE_VALUES[style]);  // "none" is style 0
      viewStyle.setBorderWidth(side, WIDTH_VALUES[column(1).m_selected[s]]);
      viewStyle.setBorderColor(side, new Color(COLOR_VALUES[column(2).m_selected[s]]));
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    if (m_UINode == null)
      m_UINode = new BorderSectionBean(this);
    return m_UINode;
  }

  private Column column(int index)
  {
    return (Column)getChild(index);
  }

  private static int indexOf(int[] values, int value)
  {
    for (int i = 0; i < values.length; i++)
      if (values[i] == value)
        return i;
    return 0;
  }

  /** A choice column: each row holds a select list named after the column and the side. */
  private class Column extends ThinChoice implements BorderColumnAccess
  {
    Column(String name, String headerKey, String[] labels, int[] values)
    {
      super(name, BorderSection.this);
      m_headerKey = headerKey;
      m_labels = labels;
    }

    String nameKey() { return getThinBeanName() + "_name"; }
    String indexKey() { return getThinBeanName() + "_index"; }

    String parameterName(int sideIndex)
    {
      return BorderSection.this.getEventOrigin() + "_" + getThinBeanName() + sideIndex;
    }

    public String getColumnName()
    {
      return BorderSection.this.getResourceString(m_headerKey);
    }

    public TableStyle getColumnFormat()
    {
      return TableStyle.getTextFormat();
    }

    public UINode getContentUINode(RenderingContext context)
    {
      ChoiceBean choice = new ChoiceBean();
      choice.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(nameKey()));
      for (int i = 0; i < m_labels.length; i++)
        choice.addOption(BorderSection.this.getResourceString(m_labels[i]), String.valueOf(i));
      choice.setSelectedIndexBinding(new DataBoundValue(indexKey()));
      return choice;
    }

    protected void setPostedValue(String value)
    {
    }

    private String m_headerKey;
    private String[] m_labels;
    private int[] m_selected = new int[SIDES.length];
  }

  private static final int[] SIDES = { 1, 2, 4, 8 };
  private static final String[] SIDE_NAMES = { "vs_BorderTop", "vs_BorderLeft", "vs_BorderBottom", "vs_BorderRight" };
  private static final String[] STYLES = { "vs_BorderDefault", "vs_BorderSolid", "vs_BorderDashed", "vs_BorderDotted", "vs_BorderDouble", "vs_BorderNone" };
  private static final int[] STYLE_VALUES = { 0, 1, 2, 3, 6, 0 };
  private static final String[] WIDTHS = { "1", "2", "3", "4" };
  private static final int[] WIDTH_VALUES = { 1, 2, 3, 4 };
  private static final String[] COLORS = { "black", "gray", "silver", "white", "red", "blue", "green" };
  private static final int[] COLOR_VALUES = { 0x000000, 0x808080, 0xC0C0C0, 0xFFFFFF, 0xFF0000, 0x0000FF, 0x008000 };

  protected ViewStyle m_viewStyle;
  protected UINode m_UINode = null;
}
