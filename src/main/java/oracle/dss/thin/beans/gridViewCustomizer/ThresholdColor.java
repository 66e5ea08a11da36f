/*
 * Edits the three threshold colors (bad, warning, good) of a ThinGridView as one column of the
 * threshold table. init copies the grid's colors into a three-slot array, and setRowData gives
 * each row's color field the slot at its row index. processComponentInput overwrites slots from
 * request parameters named with the parameter name plus that index. apply writes the slots back to
 * the grid and applies its format model, and resetComponent drops the array until init runs again.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.color.ColorFieldBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;

public class ThresholdColor extends BaseThinBeanUI implements ColumnAccess
{
  public ThresholdColor()
  {
    setThinBeanName(ABBREV);
  }

  protected void init(ThinGridView grid)
  {
    colorValues = new String[3];

    // The order must match the row indexes FM_BAD, FM_WARNING and
    // FM_GOOD in ThresholdSection.
    // 
    colorValues[0] = grid.getBadColor();
    colorValues[1] = grid.getWarningColor();
    colorValues[2] = grid.getGoodColor();
  }

  protected void apply(ThinGridView grid)
  {
    // Requires init to have run since the last reset, because the slots are read directly.
    grid.setBadColor(colorValues[0]);
    grid.setWarningColor(colorValues[1]);
    grid.setGoodColor(colorValues[2]);

    grid.getFormatModel().apply();
    // Clears the slots after applying, so later input is ignored until init runs again.
    resetComponent();
  }

  public void resetComponent()
  {
    colorValues = null;
  }

  protected void processComponentInput(QueryParameterProvider queryParameterProvider) throws ThinException
  {
    // With no slots, init has not run since the last reset, so all input is ignored.
    if (colorValues == null)
      return;

    String baseName = getParameterName();
    
    for (int i = 0; i < colorValues.length; i++)
    {
      String name = baseName + i;
      String value = queryParameterProvider.getQueryParameter(name);
      // A missing or empty parameter keeps the current color. For example, with parameter name P,
      // a value for P1 replaces only the warning color.
      if (value != null && value.length() > 0)
        colorValues[i] = value;
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return getColumnBean(context);
  }

  public ColumnBean getColumnBean(RenderingContext context)
  {
    // The column and swatch are built once; the header text is set again on every call.
    if (m_column == null)
    {
      m_column = new ColumnBean();
      m_column.setColumnFormat(TableStyle.getIconButtonFormat());

      ColorFieldBean swatch = new ColorFieldBean();
      // The ID and name are bound to the same key, which setRowData fills with the per-row
      // parameter name that processComponentInput later reads.
      swatch.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
      swatch.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(ID_KEY));
      swatch.setAttributeValue(UIConstants.VALUE_ATTR, new DataBoundValue(VALUE_KEY));
      swatch.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue(DESC_KEY));
      swatch.setAttributeValue(UIConstants.COMPACT_ATTR, Boolean.TRUE);

      FlowLayoutBean flow = new FlowLayoutBean();
      // Places a 7 by 8 spacer before the swatch in the cell.
      flow.addIndexedChild(new SpacerBean(7, 8));
      flow.addIndexedChild(swatch);

      m_column.addIndexedChild(flow);
    }

    m_column.setColumnHeader(new TextNode(getResourceString("fm_ThresholdColor")));

    return m_column;
  }

  /**
   * Set the data for this column.
   */
  public void setRowData(RenderingContext rcontext, DictionaryData rowData, String formName, String eventOrigin, String eventSource, String path, List rowValues, int rowIndex, int rowCount)
  {
    // The row index selects the slot, so it must be 0 to 2, and init must have run before
    // rendering.
    URLEncoder encoder = CaboUtils.getURLEncoder(rcontext);

    // Set Selection id
    String duplicateID = getParameterName() + String.valueOf(rowIndex);
    String selectionID = encoder.encodeParameter(duplicateID);

    rowData.put(ID_KEY, selectionID);
    rowData.put(VALUE_KEY, colorValues[rowIndex]);
    rowData.put(DESC_KEY, getResourceString("fm_ThresholdColor"));
  }

  public String getParameterName()
  {
    return getEventOrigin() + TCOL_NAME;
  }

  private static final String ABBREV = "thc";
  private static final String TCOL_NAME = "tcol";

  private static final String ID_KEY = "thColorID";
  private static final String VALUE_KEY = "thColorVal";
  private static final String DESC_KEY = "thColorDesc";

  /**
   * Slots are in the order bad, warning, good, and the array is null between reset and init.
   */
  private String[] colorValues = null;

  protected ColumnBean m_column = null;
}
