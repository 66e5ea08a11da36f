/*
 * Builds a table column that shows, for each ConditionElement in a list, its member labels as
 * styled instruction text. getColumnBean creates the column once and caches it, binding the text
 * to SELECT_KEY and the element id to ID_KEY. setRowData then fills those keys for one row from
 * the element at that row index.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.ConditionElement;

public class SelectMembers extends BaseFormatSection implements ColumnAccess
{
  public SelectMembers()
  {
    setThinBeanName("sm");
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    return getColumnBean(rc);
  }
  
  public ColumnBean getColumnBean(RenderingContext rc)
  {
    if(m_column == null)
    {
      m_column = new ColumnBean();
      m_column.setColumnFormat(TableStyle.getTextFormat());
      DictionaryData df = new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnHeaderFormat(df);
      
      StyledTextBean ST = new StyledTextBean("OraInstructionText");
      ST.setTextBinding(SELECT_KEY);
      ST.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
      ST.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue(DISABLED_KEY));
      m_column.addIndexedChild(ST);
    }
    // The header text is read from resources again on every call, even though the column itself is
    // cached.
    m_column.setColumnHeader(new TextNode(getResourceString("fm_Members")));
    return m_column;
  }

  public void setRowData(RenderingContext rc, DictionaryData dd, String parentName,
                         String dimension, String sMeasure, String contextURL,
                         List formatList, int iRow, int iColumn)
  {
    ConditionElement ce = (ConditionElement)formatList.get(iRow);
    // A null element leaves the row data unchanged, so that row's text and id stay unset.
    if(ce != null)
    {
      dd.put(SELECT_KEY, ce.getMemberLabels(getGridView()));
      String sID = getMeasureParameterName(iRow);
      dd.put(ID_KEY, sID);
    }
  }
  protected String getMeasureParameterName(int iIndex)
  {
    // The id is the event origin followed by the row index, so the third row gets the origin with
    // 2 appended.
    String prefix = getEventOrigin() + iIndex;
    return prefix;
  }
  protected void setEditable(boolean enabled)
  {
  }

  protected ColumnBean m_column = null;
  private static final String ID_KEY = "sm";
  private static final String SELECT_KEY = "selMembers";
  private static final String DISABLED_KEY = "sMemberDisabled";
}
