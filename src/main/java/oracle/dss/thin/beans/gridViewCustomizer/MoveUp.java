package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.CaboUtils;

/**
 * Section that displays a "Move Up" button for each format.
 */
public class MoveUp extends BaseFormatSection implements ColumnAccess
{
  /**
   * Constructor. 
   */
  public MoveUp()
  {
    setThinBeanName("mu");
  }

  /**
   * Creates the UINode for this section. 
   * @param context The RenderingContext
   * @return The UINode for this section.
   */
  public UINode getContentUINode(RenderingContext context)
  {
    return getColumnBean(context);
  }

  /**
   * Gets a column that displays images for every format. 
   * When the format can be moved up, an enabled image is shown.
   * When it can't be moved up, a disabled image is shown.
   * @param context RenderingContext
   * @return The ColumnBean.
   */
  public ColumnBean getColumnBean(RenderingContext context)
  {
    // Built once and reused on later calls. Only the header text below is refreshed on each call.
    if (m_column == null)
    {
      m_column = new ColumnBean();
      DictionaryData df = new DictionaryData("width", "5%");
      df.put("columnDataFormat", "iconButtonFormat");
      m_column.setColumnFormat(df);

      df = new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnHeaderFormat(df);

      ImageBean imageBean = new ImageBean();
      imageBean.setShortDesc(getResourceString("moveUp"));
      // The image source comes from SELECT_KEY in each row's data, which setRowData sets to the
      // context URL plus the image name.
      imageBean.setSourceBinding(SELECT_KEY);
      imageBean.setWidth(IMAGE_SIZE);
      imageBean.setHeight(IMAGE_SIZE);

      // Add the javascript for moving a column up in the list.
      DataBoundValue dbv = new DataBoundValue(getEventKey());
      // onClick is bound to the event key. A row whose data has no entry under that key gets an
      // image without a script.
      imageBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, dbv);
      m_column.addIndexedChild(imageBean);
    }

    m_column.setColumnHeader(new TextNode(getResourceString("moveUp")));

    return m_column;
  }

  /**
   * Puts the image and, when the format can be moved up, the javascript for the given row into the row data.
   * @param context The RenderingContext
   * @param rowData The row data
   * @param parentFormName The form within which the javascript will be placed
   * @param eventOrigin The cell ID
   * @param eventSource The source
   * @param contextURL The prefix of the image path
   * @param formatList The format list
   * @param index The index of the format in the list
   * @param parentIndex Not used
   */
  public void setRowData(RenderingContext context,
                         DictionaryData rowData,
                         String parentFormName,
                         String eventOrigin,
                         String eventSource,
                         String contextURL,
                         List formatList,
                         int index,
                         int parentIndex)
  {
    // Put the image to display (enabled or disabled) in the dictionary data.
    FormatModel formatModel = getGridView().getFormatModel();
    boolean hasPrevious = formatModel.hasPrevious(formatList, index, true);
    String imgName = hasPrevious ? MOVE_UP_IMAGE : MOVE_UP_DISABLED_IMAGE;
    // For example, a contextURL of "/app/" yields "/app/bi/moveup_enabled.gif". Nothing is
    // inserted between the two parts, so the prefix needs its trailing slash.
    rowData.put(SELECT_KEY, contextURL + imgName);

    // Throws unless index is within formatList and that entry is a UIFormat.
    UIFormat format = (UIFormat)formatList.get(index);

    // The script is added only when the model reports a previous entry. Otherwise the row keeps
    // the disabled image and has no click action.
    if (hasPrevious)
    {
      // Put the javascript into the dictionary data to move the column.
      rowData.put(getEventKey(), getJavaScript(context, parentFormName, eventOrigin, eventSource, format.getGroup(), index));
    }
  }

  /**
   * Returns the event key. It is also the key of the javascript in the row data.
   * @return The event key.
   */
  private String getEventKey()
  {
    // Used both as the row data key for the script and as the submitted "event" value. A change
    // here changes both.
    return "bi_moveUp";
  }

  /**
   * Returns the javascript for moving a column up in the list.
   * @param context The RenderingContext.
   * @param formName The form within which the javascript will be placed.
   * @param cellId The cell ID.
   * @param source The source.
   * @param group The group
   * @param index The index.
   * @return The javascript for moving a column up in the list.
   */
  private String getJavaScript(RenderingContext context, String formName, String cellId, String source, int group, int index)
  {
    // Name and value pairs sent with the form submit. For group 1 and index 0, the last two are
    // "bi_group"="1" and "bi_index"="0".
    final String[][] eventTarget = new String[][]{{"bi_cPath", cellId}, {"source", source},
                                                  {"event", getEventKey()},
                                                  {"bi_group", Integer.toString(group)},
                                                  {"bi_index", Integer.toString(index)}};

    return CaboUtils.getBaseSubmitFormScript(context, false, true, true, formName, null, null, eventTarget, null,
                                             true, null);
  }
  
  /**
   * Number of pixels for the image height and width.
   */
  protected static final int IMAGE_SIZE = 24;

  /**
   * The key in the format dictionary for accessing the MOVE_UP_IMAGE.
   */
  private static final String SELECT_KEY = "fmUp";
  /**
   * The image to display if the row can be moved up.
   */
  private static final String MOVE_UP_IMAGE = "bi/moveup_enabled.gif";
  /**
   * The image to display if the row can't be moved up.
   */
  private static final String MOVE_UP_DISABLED_IMAGE = "bi/moveup_disabled.gif";
  
  /**
   * The ColumnBean associated with this section.
   */
  protected ColumnBean m_column = null;
}
