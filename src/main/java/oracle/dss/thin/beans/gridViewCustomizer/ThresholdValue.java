package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * The value column of the threshold table: the bad and good thresholds of a stoplight format
 * as text fields (the warning row lies between them and has no field). The values must be
 * numbers; apply writes them to the format's value condition.
 */
public class ThresholdValue extends BaseThinBeanUI implements ColumnAccess
{
  private static final String ABBREV = "thv";
  private static final String ID_KEY = "thvid";
  private static final String VALUE_KEY = "thvval";
  private static final String READ_ONLY_KEY = "thvro";

  /** The texts of the rows FM_BAD, FM_WARNING, FM_GOOD; null before init. */
  protected String[] m_values;
  protected boolean[] m_errors = new boolean[3];
  protected ColumnBean m_column;

  public ThresholdValue()
  {
    setThinBeanName(ABBREV);
  }

  protected void init(ThinGridView grid, UIFormat format)
  {
    m_values = new String[] {"", "", ""};
    ConditionElement c = format == null ? null : format.getValueCondition();
    if (c != null)
    {
      m_values[ThresholdSection.FM_BAD] = c.getBadThreshold() == null ? "" : c.getBadThreshold().toString();
      m_values[ThresholdSection.FM_GOOD] = c.getGoodThreshold() == null ? "" : c.getGoodThreshold().toString();
    }
  }

  public boolean isValid()
  {
    boolean valid = true;
    for (int i = 0; m_values != null && i < m_values.length; i++)
    {
      m_errors[i] = i != ThresholdSection.FM_WARNING && toNumber(m_values[i]) == null;
      valid &= !m_errors[i];
    }
    return valid;
  }

  protected void populateComponentMessageData(RenderingContext context, BIMessageData data)
  {
    for (int i = 0; i < m_errors.length; i++)
      if (m_errors[i])
      {
        BIMessage message = new BIMessage();
        message.setError(getParameterName() + i, getResourceString("fm_ThresholdNotNumber"), null,
                         getResourceString("fm_ThresholdValue"), null);
        data.addMessage(message);
        m_errors[i] = false;
      }
  }

  protected void apply(UIFormat format)
  {
    if (format == null || m_values == null)
      return;
    ConditionElement c = format.getValueCondition();
    if (c == null)
    {
      c = new ConditionElement();
      c.setValueType("Double");
      format.setValueCondition(c);
    }
    c.setBadThreshold(toNumber(m_values[ThresholdSection.FM_BAD]));
    c.setGoodThreshold(toNumber(m_values[ThresholdSection.FM_GOOD]));
  }

  public void resetComponent()
  {
    m_values = null;
  }

  private static Double toNumber(String s)
  {
    try
    {
      return s == null || s.trim().length() == 0 ? null : Double.valueOf(s.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    if (m_values == null)
      return;
    for (int i = 0; i < m_values.length; i++)
    {
      String value = provider.getQueryParameter(getParameterName() + i);
      if (value != null)
        m_values[i] = value.trim();
    }
  }

  public String getParameterName()
  {
    return getEventOrigin() + "_v";
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return getColumnBean(context);
  }

  public ColumnBean getColumnBean(RenderingContext context)
  {
    if (m_column == null)
    {
      m_column = new ColumnBean();
      TextInputBean field = new TextInputBean();
      field.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
      field.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(ID_KEY));
      field.setAttributeValue(UIConstants.VALUE_ATTR, new DataBoundValue(VALUE_KEY));
      field.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue(READ_ONLY_KEY));
      field.setColumns(10);
      m_column.addIndexedChild(field);
    }
    m_column.setColumnHeader(new TextNode(getResourceString("fm_ThresholdValue")));
    return m_column;
  }

  public void setRowData(RenderingContext rcontext, DictionaryData rowData, String formName,
                         String eventOrigin, String eventSource, String path, List rowValues,
                         int rowIndex, int rowCount)
  {
    URLEncoder encoder = CaboUtils.getURLEncoder(rcontext);
    rowData.put(ID_KEY, encoder.encodeParameter(getParameterName() + rowIndex));
    rowData.put(VALUE_KEY, m_values == null ? "" : m_values[rowIndex]);
    rowData.put(READ_ONLY_KEY, Boolean.valueOf(rowIndex == ThresholdSection.FM_WARNING));
  }
}
