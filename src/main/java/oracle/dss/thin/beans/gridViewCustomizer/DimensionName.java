package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.ConditionElement;

/**
 * Table column showing the dimension label of each condition.
 */
public class DimensionName extends BaseFormatSection implements ColumnAccess
{
  /**
   * Default constructor.
   */
  public DimensionName()
  {
    setThinBeanName("dn");
  }

  /**
   * Returns the content node which is a ColumnBean.
   */
  public UINode getContentUINode(
    RenderingContext arg)
  {
    return getColumnBean(arg);
  }

  /**
   * Returns the column bean with the dimension name text.
   */
  public ColumnBean getColumnBean(
    RenderingContext arg)
  {
    // The column is built once and reused. The header text is reset on every call.
    if(m_column == null)
    {
      m_column = new ColumnBean();

      // Setup the column format.
      m_column.setColumnFormat(TableStyle.getTextFormat());

      // Setup the content of the column
      StyledTextBean text = new StyledTextBean("OraInstructionText");
      // The text comes from each row's SELECT_KEY entry, which setRowData fills.
      text.setTextBinding(SELECT_KEY);

      // Add the text node to the column.
      m_column.addIndexedChild(text);
    }

    m_column.setColumnHeader(new TextNode(
      getResourceString("fm_Dimension")));

    return m_column;
  }

  /**
   * Puts the dimension label of the condition into the row data.
   */
  public void setRowData(
    RenderingContext arg,
    DictionaryData rowData,
    String parentFormName,
    String eventOrigin,
    String eventSource,
    String imgPath,
    List list,
    int currentIndex,
    int totalIndex)
  {
    // Entries must be ConditionElement instances. A null entry leaves SELECT_KEY unset for that
    // row.
    ConditionElement element = (ConditionElement)list.get(currentIndex);
    if(element != null)
    {
      rowData.put(SELECT_KEY, element.getDimensionLabel());
    }
  }

  protected void setEditable(boolean editable)
  {
    m_editable = editable;
  }

  protected ColumnBean m_column = null;
  protected boolean m_editable = true;

  private static final String SELECT_KEY = "dimName";
}
