/*
 * Renders a checkbox column that shows and edits whether each format in a list is selected, and
 * writes the submitted checkbox states back through the format model. getColumnBean builds the
 * column once with a checkbox bound to row keys, and setRowData fills those keys for one row.
 * processComponentInput reads one query parameter per row, named by getParameterName plus the row
 * index. init must supply the list and model first, or input processing does nothing.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class SelectFormat extends BaseThinBeanUI implements ColumnAccess
{
  public SelectFormat()
  {
    setThinBeanName("sel");
  }
  /**
   * Must run before processComponentInput, because the indices of this list are the ones matched
   * against the submitted parameter names.
   */
  protected void init(FormatModel fm, List fl)
  {
    m_formatList = fl;
    m_formatModel = fm;
  }
  public UINode getContentUINode(RenderingContext rc)
  {
    return getColumnBean(rc);
  }

  public ColumnBean getColumnBean(RenderingContext rc)
  {
    // The column and its checkbox are built once and cached, while the header text is set again on
    // every call.
    if(m_column == null)
    {
      m_column = new ColumnBean();
      DictionaryData df1 = new DictionaryData("width", "5%");
      df1.put("columnDataFormat", "iconButtonFormat");
      df1.put("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnFormat(df1);
      df1 = new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnHeaderFormat(df1);

      CheckBoxBean CB = new CheckBoxBean();
      CB.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
      CB.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(ID_KEY));
      CB.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue(DESC_KEY));
      // The checked state comes from the row's SELECT_KEY value. ID_KEY and NAME_KEY hold the same
      // key, so the id and name both read the encoded parameter name that setRowData puts.
      CB.setCheckedBinding(SELECT_KEY);
      
      m_column.addIndexedChild(CB);
    }
    m_column.setColumnHeader(new TextNode(getResourceString("fm_Display")));
    return m_column;
  }
  public void setRowData(RenderingContext rc, DictionaryData dd, String parentName, String cellId, String sSource, String contextURL, List formatList, int iRow, int iColumn)
  {
    String prefix = getParameterName();
    URLEncoder theEncoder = CaboUtils.getURLEncoder(rc);
    UIFormat format = (UIFormat)formatList.get(iRow);
    dd.put(SELECT_KEY, new Boolean(format.isSelected()));
    // For row 3 the name is the encoded form of getParameterName() followed by 3, the same
    // parameter processComponentInput reads for index 3.
    dd.put(NAME_KEY, theEncoder.encodeParameter(prefix + iRow));
    dd.put(DESC_KEY, getResourceString("fm_Display"));
  }

  public String getParameterName()
  {
    String prefix = "bi_isSelected" + getEventOrigin();
    return prefix;
  }

  protected boolean isCheckBoxChecked(QueryParameterProvider qpp, String cfieldName)
  {
    // Only the value "on" counts as checked, and a missing parameter counts as unchecked.
    String Data = qpp.getQueryParameter(cfieldName);
    if (Data != null)
      return (Data.equals("on"));
    else
      return false;
  }
  protected void processComponentInput(QueryParameterProvider qpp) throws ThinException
  {
    String prefix = getParameterName();
    boolean b = true;

    if (m_formatList == null) return;

    for(int i=0; i<m_formatList.size();  i++)
    {
      UIFormat format = (UIFormat)m_formatList.get(i);
      b = isCheckBoxChecked(qpp, prefix + i);
      // Only rows whose submitted state differs are changed. For example, a selected, non-dirty
      // format whose box came back unchecked is cloned, marked dirty, set unselected and stored at
      // the same index through the model.
      if(format.isSelected() != b)
      {
        // Work on a copy unless the format is already a modified one.
        if(!format.isDirty())
        {
          format = (UIFormat) format.clone();
          format.setDirty(true);
        }
        format.setSelected(b);
        m_formatModel.setFormat(m_formatList, i, format);
      }
    }
  }

  protected ColumnBean m_column = null;
  protected List m_formatList = null;
  protected FormatModel m_formatModel = null;
  private static final String SELECT_KEY = "fmSelect";
  private static final String NAME_KEY = "fmSelectID";
  private static final String ID_KEY = "fmSelectID";
  private static final String DESC_KEY = "fmSelectDesc";
}
