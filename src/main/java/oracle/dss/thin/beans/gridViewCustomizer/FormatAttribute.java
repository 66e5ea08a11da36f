package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.style.CSSStyle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;

/**
 * The column of a format list that shows what each format does: a sample text in the format's
 * style, or for a stoplight format its thresholds.
 */
public class FormatAttribute extends BaseThinBeanUI implements ColumnAccess
{
  private static final String TEXT_KEY = "fmAttr";
  private static final String STYLE_KEY = "fmAttrStyle";
  protected ColumnBean m_column;

  public FormatAttribute()
  {
    setThinBeanName("fattr");
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return getColumnBean(context);
  }

  public ColumnBean getColumnBean(RenderingContext rc)
  {
    if (m_column == null)
    {
      m_column = new ColumnBean();
      StyledTextBean text = new StyledTextBean();
      text.setStyleClass("OraTableCellText");
      text.setTextBinding(TEXT_KEY);
      text.setAttributeValue(UIConstants.INLINE_STYLE_ATTR, new DataBoundValue(STYLE_KEY));
      m_column.addIndexedChild(text);
    }
    m_column.setColumnHeader(new TextNode(getResourceString("fm_FormatAttribute")));
    return m_column;
  }

  public void setRowData(RenderingContext rc, DictionaryData rowData, String formName, String eventOrigin,
                         String eventSource, String path, List rowValues, int rowIndex, int rowCount)
  {
    UIFormat format = (UIFormat)rowValues.get(rowIndex);
    ConditionElement c = format.getValueCondition();
    if (format.isStoplightFormat() && c != null)
    {
      rowData.put(TEXT_KEY, getResourceString("fm_BadThreshold") + " " + c.getBadThreshold() + ", "
                            + getResourceString("fm_GoodThreshold") + " " + c.getGoodThreshold());
      return;
    }
    rowData.put(TEXT_KEY, getResourceString("fm_Sample"));
    ViewStyle s = format.getViewStyle();
    if (s == null)
      return;
    CSSStyle css = new CSSStyle();
    if (s.isFontBold())
      css.setProperty("font-weight", "bold");
    if (s.isFontItalic())
      css.setProperty("font-style", "italic");
    if (s.isUnderline())
      css.setProperty("text-decoration", "underline");
    if (s.getForeground() != null)
      css.setProperty("color", CaboUtils.getColorValue(s.getForeground()));
    if (s.getBackground() != null)
      css.setProperty("background-color", CaboUtils.getColorValue(s.getBackground()));
    rowData.put(STYLE_KEY, css.toInlineString());
  }
}
