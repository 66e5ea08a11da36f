/*
 * Supplies the label column of the threshold table, which is read-only text naming each row.
 * getColumnBean builds a column holding one styled text bean bound to a data key. setRowData fills
 * that key with the resource string at the row index, so rows 0, 1 and 2 show the bad, warning and
 * good labels.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.BaseThinBeanUI;

public class ThresholdItem extends BaseThinBeanUI implements ColumnAccess
{
  public ThresholdItem()
  {
    setThinBeanName(ABBREV);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return getColumnBean(context);
  }

  public ColumnBean getColumnBean(RenderingContext context)
  {
    // The column is built once; the header text is set again on every call.
    if (m_column == null)
    {
      m_column = new ColumnBean();
      m_column.setColumnFormat(TableStyle.getTextFormat());

      StyledTextBean instruction = new StyledTextBean("OraInstructionText");
      instruction.setTextBinding(SELECT_KEY);

      m_column.addIndexedChild(instruction);
    }

    m_column.setColumnHeader(new TextNode(getResourceString("fm_ThresholdItem")));

    return m_column;
  }

  /**
   * Set the data for this column.
   */
  public void setRowData(RenderingContext rcontext, DictionaryData rowData, String formName, String eventOrigin, String eventSource, String path, List rowValues, int rowIndex, int rowCount)
  {
    // The row index must be 0 to 2, the length of items.
    rowData.put(SELECT_KEY, getResourceString(items[rowIndex]));
  }

  private static final String ABBREV = "thi";
  private static final String SELECT_KEY = "thitem";

  /**
   * The order matches the row indexes FM_BAD, FM_WARNING and FM_GOOD in ThresholdSection.
   */
  private String[] items = {"fm_BadThreshold", "fm_WarningThreshold", "fm_GoodThreshold"};

  protected ColumnBean m_column = null;
}
