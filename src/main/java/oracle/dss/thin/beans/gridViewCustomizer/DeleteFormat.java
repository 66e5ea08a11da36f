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
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;

/**
 * Table column holding a delete button for each format.
 */
public class DeleteFormat extends BaseThinBeanUI implements ColumnAccess
{
  /**
   * Default constructor.
   */
  public DeleteFormat()
  {
    setThinBeanName("del");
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
   * Returns the column bean with the delete image.
   */
  public ColumnBean getColumnBean(
    RenderingContext arg)
  {
    // The column structure is built once. The header text below is reset on every call.
    if(m_column == null)
    {
      m_column = new ColumnBean();

      // Setup the column format.
      DictionaryData format = new DictionaryData("width", "5%");
      format.put("columnDataFormat", "iconButtonFormat");
      m_column.setColumnFormat(format);

      format = new DictionaryData("cellNoWrapFormat", Boolean.TRUE);
      m_column.setColumnHeaderFormat(format);

      // Setup the content of the column
      ImageBean image = new ImageBean();
      image.setShortDesc(getResourceString("delete"));
      // The image source comes from each row's SELECT_KEY entry, which setRowData fills.
      image.setSourceBinding(SELECT_KEY);
      image.setWidth(IMAGE_SIZE);
      image.setHeight(IMAGE_SIZE);

      // The click handler is bound to each row's entry under the event key, so every row submits
      // its own script.
      DataBoundValue javascript = new DataBoundValue(getEventKey());
      image.setAttributeValue(UIConstants.ON_CLICK_ATTR, javascript);

      // Add the image to the column.
      m_column.addIndexedChild(image);
    }

    m_column.setColumnHeader(new TextNode(getResourceString("delete")));
    return m_column;
  }

  /**
   * Puts the delete image and its click script into the row data.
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
    String image = DELETE_IMAGE;
    // imgPath is prefixed directly, so it must end with a separator. Example: "img/" gives
    // "img/bi/delete.gif".
    rowData.put(SELECT_KEY, imgPath + image);

    // Entries must be UIFormat instances, and currentIndex must lie within the list.
    UIFormat returnVal = (UIFormat)list.get(currentIndex);
    String sJavaScript = getJavaScript(arg, parentFormName, eventOrigin, 
      eventSource, returnVal.getGroup(), currentIndex);
    rowData.put(getEventKey(), sJavaScript);
  }

  /**
   * Gets the key for this version of the delete button.
   */
  private String getEventKey()
  {
    // The same string serves as the row data key and as the event name sent to the server.
    return "bi_deleteFormat";
  }

  /**
   * Gets the javascript to submit the form from the browser
   *   after a user clicks the delete image.
   */
  private String getJavaScript(
    RenderingContext arg,
    String parentFormName,
    String eventOrigin,
    String eventSource,
    int group,
    int index)
  {
    // The request carries the format's group and row index. Example: group 2 at index 0 sends
    // bi_group=2 and bi_index=0.
    String[][] parameters =
      new String[][] {
                     { "bi_cPath", eventOrigin },
                     { "source", eventSource },
                     { "event", getEventKey() },
                     { "bi_group", Integer.toString(group) },
                     { "bi_index", Integer.toString(index) }
                   };

    String sJavaScript = CaboUtils.getBaseSubmitFormScript(arg, 
                                                           false, 
                                                           true, 
                                                           true, 
                                                           parentFormName, 
                                                           null, 
                                                           null,
                                                           parameters, 
                                                           null, 
                                                           true, 
                                                           null);

    return sJavaScript;
  }

  protected ColumnBean m_column = null;

  private static final String SELECT_KEY = "fmDelete";
  private static final String DELETE_IMAGE = "bi/delete.gif";
  private static final String DELETE_DISABLED_IMAGE = "bi/delete_disabled.gif";
  /**
   * Used as both the width and the height of the delete image.
   */
  protected static final int IMAGE_SIZE = 24;
}
