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
 * Section that displays a "Move Down" button for each format.
 */
public class MoveDown extends BaseFormatSection implements ColumnAccess
{
  /**
   * Constructor. 
   */
  public MoveDown()
  {
    setThinBeanName("md");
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
   * Gets a column that displays images for every format. When the format can be moved down, an enabled image is shown.
   * When it can't be moved down, a disabled image is shown.
   * @param context The RenderingContext
   * @return The ColumnBean
   */
  public ColumnBean getColumnBean(RenderingContext context)
  {
    // The column and its image child are built once and reused on later calls. Only the header
    // text below is replaced every time.
    if (m_column == null)
    {
      m_column = new ColumnBean();
      DictionaryData df = new DictionaryData("width", "5%");
      df.put("columnDataFormat", "iconButtonFormat");
      m_column.setColumnFormat(df);

      df = new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnHeaderFormat(df);

      ImageBean imageBean = new ImageBean();
      imageBean.setShortDesc(getResourceString("moveDown"));
      // The image source is read per row from SELECT_KEY, which setRowData fills with the context
      // URL plus the image name.
      imageBean.setSourceBinding(SELECT_KEY);
      imageBean.setWidth(IMAGE_SIZE);
      imageBean.setHeight(IMAGE_SIZE);

      // Add the javascript for moving a column down in the list.
      DataBoundValue dbv = new DataBoundValue(getEventKey());
      // The click handler is read per row from the event key. A row whose data lacks that key
      // renders the image with no script.
      imageBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, dbv);
      m_column.addIndexedChild(imageBean);
    }

    m_column.setColumnHeader(new TextNode(getResourceString("moveDown")));

    return m_column;
  }

  /**
   * Puts the image and, when the format can be moved down, the javascript for the given row into the row data.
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
  public void setRowData(RenderingContext context, DictionaryData rowData, String parentFormName, String eventOrigin, String eventSource, String contextURL, List formatList, int index,
                         int parentIndex)
  {
    // Put the image to display (enabled or disabled) in the dictionary data.
    FormatModel formatModel = getGridView().getFormatModel();
    boolean hasNext = formatModel.hasNext(formatList, index, true);
    String imgName = hasNext ? MOVE_DOWN_IMAGE : MOVE_DOWN_DISABLED_IMAGE;
    // For example, a contextURL of "/app/" gives "/app/bi/movedown_enabled.gif". No separator is
    // added, so the prefix must end with its own slash.
    rowData.put(SELECT_KEY, contextURL + imgName);

    // index must be a valid position in formatList and the entry must be a UIFormat, or this
    // throws.
    UIFormat format = (UIFormat)formatList.get(index);

    // Only rows the model reports as having a next entry get a script. Other rows show the
    // disabled image with no click action.
    if (hasNext)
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
    // The same string is both the row data key for the script and the "event" value submitted with
    // it, so changing it affects both.
    return "bi_moveDown";
  }

  /**
   * Returns the javascript for moving a column down in the list.
   * @param context The RenderingContext.
   * @param formName The form within which the javascript will be placed.
   * @param cellId The cell ID.
   * @param source The source.
   * @param group The group
   * @param index The index.
   * @return The javascript for moving a column down in the list.
   */
  private String getJavaScript(RenderingContext context, String formName, String cellId, String source, int group, int index)
  {
    // Each pair is a parameter name and value sent with the submit. For group 2 and index 5, the
    // last two are "bi_group"="2" and "bi_index"="5".
    final String[][] eventTarget = new String[][]{{"bi_cPath", cellId}, {"source", source},
                                                  {"event", getEventKey()},
                                                  {"bi_group", Integer.toString(group)},
                                                  {"bi_index", Integer.toString(index)}};

    return CaboUtils.getBaseSubmitFormScript(context, false, true, true, formName, null,  null, eventTarget, null, true, null);
  }

  /**
   * Number of pixels for the image height and width.
   */
  protected static final int IMAGE_SIZE = 24;

  /**
   * The key in the format dictionary for accessing the MOVE_DOWN_IMAGE.
   */
  private static final String SELECT_KEY = "fmDown";
  /**
   * The image to display if the row can be moved down.
   */
  private static final String MOVE_DOWN_IMAGE = "bi/movedown_enabled.gif";
  /**
   * The image to display if the row can't be moved down.
   */
  private static final String MOVE_DOWN_DISABLED_IMAGE = "bi/movedown_disabled.gif";
  /**
   * The ColumnBean associated with this section.
   */
  protected ColumnBean m_column = null;
}
