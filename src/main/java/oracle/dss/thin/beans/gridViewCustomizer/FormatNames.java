package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;

/**
 * The column of a format list that shows the name of each format.
 */
public class FormatNames extends BaseThinBeanUI implements ColumnAccess
{
  private static final String NAME_KEY = "fmName";
  protected ColumnBean m_column;

  public FormatNames()
  {
    setThinBeanName("fnames");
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
      text.setTextBinding(NAME_KEY);
      m_column.addIndexedChild(text);
    }
    m_column.setColumnHeader(new TextNode(getResourceString("fm_FormatName")));
    return m_column;
  }

  public void setRowData(RenderingContext rc, DictionaryData rowData, String formName, String eventOrigin,
                         String eventSource, String path, List rowValues, int rowIndex, int rowCount)
  {
    rowData.put(NAME_KEY, ((UIFormat)rowValues.get(rowIndex)).getName());
  }
}
