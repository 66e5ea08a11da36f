/*
 * Builds the thresholds page of the format customizer: a three-row table with label, value and
 * color columns supplied by child beans. The constructor adds ThresholdItem, ThresholdValue and
 * ThresholdColor in that order. That is also the column order, because getTableBean and
 * createDictionary walk the children and use each one that implements ColumnAccess. setUIFormat
 * loads the values and colors, handleApplyEvent writes them back, and handleCancelEvent discards
 * edits; validity and messages come from the values child.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class ThresholdSection extends BaseFormatSection
{
  public ThresholdSection()
  {
    setThinBeanName("Threshold");

    // The child order sets the column order of the table.
    ThresholdItem item = new ThresholdItem();
    addChild(item);

    _values = new ThresholdValue();
    addChild(_values);

    _colors = new ThresholdColor();
    addChild(_colors);
  }

  public String getTitle()
  {
    if (super.getTitle() == null)
    {
      return getResourceString("fm_ThresholdsTitle");
    }

    return super.getTitle();
  }

  public String getDescription()
  {
    if (super.getDescription() == null)
    {
      return getResourceString("fm_ThresholdsDescription");
    }

    return super.getDescription();
  }

  public void setUIFormat(UIFormat format)
  {
    // Only threshold formats are handled by this section
    if (format.getGroup() != 5)
      return;

    // Formats in other groups return above, leaving both children as they were.
    _values.init(getGridView(), format);
    _colors.init(getGridView());
  }

  public boolean isValid()
  {
    // Only the values child can make the section invalid.
    return _values.isValid();
  }

  protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
  {
    // Base messages come first, then any messages from the values child.
    super.populateComponentMessageData(context, messageData);

    if (_values != null)
    {
      _values.populateComponentMessageData(context, messageData);
    }
  }

  public int handleApplyEvent(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    UIFormat format = getFormatCustomizerContext().getUIFormat();
    // The format is read from the context at apply time, not kept from the setUIFormat call.
    _values.apply(format);

    _colors.apply(getGridView());

    return 0;
  }

  public int handleCancelEvent(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    // Both children drop their edits before the base class handles the cancel.
    _values.resetComponent();
    _colors.resetComponent();

    return super.handleCancelEvent(queryParameterProvider);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    // The bean is created once and reused for later renders.
    if (m_UINode == null)
    {
      m_UINode = new ThresholdSectionBean(this);
    }

    return m_UINode;
  }

  /**
   * Create a DictionaryData object for each threshold row.
   */
  public DictionaryData[] createDictionary(RenderingContext rcontext, String formName)
  {
    // rows.length should be the total threshold count
    int rowCount = rows.length;
    // One dictionary per entry in rows, which is three rows.
    DictionaryData[] dictionaryData = new DictionaryData[rowCount];
    CaboUtils.getURLEncoder(rcontext);

    // For each row create a DataDictionary.
    for (int i = 0; i < rowCount; ++i)
    {
      dictionaryData[i] = new DictionaryData();

      // Iterate over the children and ask each ColumnAccess to set its value
      for (int j = 0; j < getChildCount(); ++j)
      {
        ChildThinBeanUI child = getChild(j);
        if (child instanceof ColumnAccess)
          ((ColumnAccess)child).setRowData(rcontext, dictionaryData[i], formName, null, null, null, null, i, rowCount);
      }
    }

    return dictionaryData;
  }

  public TableBean getTableBean(RenderingContext rcontext, String formName)
  {
    CaboUtils.getURLEncoder(rcontext);
    // The table and its columns are built once, but the row data is rebuilt on every call so that
    // it shows the current values.
    if (m_table == null)
    {
      m_table = new TableBean();
      m_table.setSummary(getResourceString("fm_ThresholdsSectionSummary"));
      // The table is named with the event origin, and the name is not transformed.
      m_table.setName(getEventOrigin());
      m_table.setNameTransformed(false);

      // Get Column Definitions from each of the child columns
      for (int i = 0; i < getChildCount(); ++i)
      {
        ChildThinBeanUI child = getChild(i);

        if (child instanceof ColumnAccess)
        {
          ColumnAccess access = (ColumnAccess)child;

          ColumnBean column = access.getColumnBean(rcontext);
          m_table.addIndexedChild(column);
        }
      }
    }

    m_table.setTableData(new ArrayDataSet(createDictionary(rcontext, formName)));

    return m_table;
  }

  /**
   * Row indexes shared with the label and color children, which store their rows in this order.
   */
  public static final int FM_BAD = 0;
  public static final int FM_WARNING = 1;
  public static final int FM_GOOD = 2;

  private int[] rows = {FM_BAD, FM_WARNING, FM_GOOD};

  protected UINode m_UINode = null;
  protected TableBean m_table = null;

  private ThresholdValue _values;
  private ThresholdColor _colors;

}
