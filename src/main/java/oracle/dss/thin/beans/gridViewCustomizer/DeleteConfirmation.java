package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Dialog confirming deletion of one format, chosen by the list and index given to init. Yes
 * removes that format through the grid view's format model.
 */
public class DeleteConfirmation extends BaseFormatSection
{
  /**
   * Client state property that holds the format index, sent only when it differs from the base or
   * checkpoint index.
   */
  protected static final String S_FORMAT_INDEX = "fi";
  /**
   * Client state property marking this dialog as the page's active child.
   */
  protected static final String S_CHILD_DIALOG = "cd";


  public DeleteConfirmation()
  {
    setThinBeanName("delconf");
  }

  /**
   * Sets the format that the user wishes to delete.
   * @param list A list of UIFormat instances.
   * @param index The index of the particular UIFormat instance in the list.
   */
  public void init(
    List list,
    int index)
  {
    // init must run before apply or getFormatName, since both read this list and index. The list
    // is kept by reference.
    m_list = list;
    m_index = index;
  }

  /**
   * Handles various events such as apply, cancel, etc.
   * @param params Http query parameters
   */
  public int handleComponentEvent(
    QueryParameterProvider params)
  throws ThinException
  {
    String sEvent = params.getQueryParameter("event");
    if(sEvent.equals("bi_applyFormat"))
    {
      return handleApplyEvent(params);
    }
    else if(sEvent.equals("bi_cancel"))
    {
      return handleCancelEvent(params);
    }

    return super.handleComponentEvent(params);
  }

  /**
   * Handles the Apply event performed by a user when this dialog is open.
   */
  public int handleApplyEvent(
    QueryParameterProvider params)
  throws ThinException
  {
    FormatModel model = getGridView().getFormatModel();
    // The format is removed before the dialog closes. The parent check below affects only the
    // closing.
    model.removeFormat(m_list, m_index);
 
    // Closes the dialog
    if(getParentThinBean() instanceof PageThinBeanUI)
    {
      PageThinBeanUI page = (PageThinBeanUI)getParentThinBean();

      // Clear the active dialog
      page.setChildDialog(null);
    }

    // Unlike the delete-all dialog, apply ends in the base apply handler.
    return super.handleApplyEvent(params);
  }

  /**
   * Handles the Cancel event performed by a user when this dialog is open.
   */
  public int handleCancelEvent(
    QueryParameterProvider params)
  throws ThinException
  {
    // Closes the dialog
    if(getParentThinBean() instanceof PageThinBeanUI)
    {
      PageThinBeanUI page = (PageThinBeanUI)getParentThinBean();

      // Clear the active dialog
      page.setChildDialog(null);
    }
      
    return super.handleCancelEvent(params);
  }

  public String getFormatName()
  {
    // Requires a list from init and an index within it. A null entry gives a null name.
    UIFormat format = (UIFormat)m_list.get(m_index);
    if(format != null)
      return format.getName();

    return null;
  }
  
  /**
   * Gets the bean that represents the contents of the dialog.
   */
  public UINode getContentUINode(RenderingContext arg)
  {
    if(m_UINode == null)
      m_UINode = new DeleteConfirmationBean(this);

    return m_UINode;
  }

  /**
   * Used to identify the events for the standard page buttons displayed in this page.
   * @return An array of String, each specifying the event name attached to the button.
   */
  public String[] getPageButtonEvents()
  {
    return new String[] { "bi_cancel", "bi_applyFormat" };
  }

  /**
   * Returns the text to display in a page button.
   * @param event Event attached to the page button.
   * @return String for the button text.
   */
  public String getPageButtonEventLabel(
    String event)
  {
    if(event == null)
      return null;

    if(event.equals("bi_cancel"))
    {
      return getResourceString("thinNo");
    }
    else if(event.equals("bi_applyFormat"))
    {
      return getResourceString("thinYes");
    }

    return null;
  }

  /**
   * Returns a description for the button.
   * 
   * @param event Event attached to the page button
   * @return a text string for the button's description
   */
  public String getPageButtonEventShortDesc (
    String event)
  {
    if(event != null)
    {
      if(event.equals("bi_cancel"))
      {
        return getResourceString("thinNoDesc");
      }
      else if(event.equals("bi_applyFormat"))
      {
        return getResourceString("thinYesDesc");
      }
    }

    return super.getPageButtonEventShortDesc(event);
  }

  /**
   * Returns a function used for submitting the apply and cancel events of this dialog.
   */
  public String getSubmitFormFunction(
    RenderingContext arg,
    String sFormName)
  {
    return new StringBuffer(
               CaboUtils.getViewToolSubmitFormScript(arg,
                                                     sFormName,
                                                     getEventSource(),
                                                     getEventOrigin(),
                                                     null,
                                                     "bi_applyFormat",
                                                     null,
                                                     getEventTarget("bi_applyFormat")))
             .append(CaboUtils.getViewToolSubmitFormScript(arg,
                                                           sFormName,
                                                           getEventSource(),
                                                           getEventOrigin(),
                                                           null,
                                                           "bi_cancel",
                                                           null,
                                                           getEventTarget("bi_cancel"))).toString();
  }


  // ****** Initialize/GetState management methods ********************************************************************************* 
  /**
   * Initializes the base state.
   */
  public void establishBaseState()
  throws ThinException
  {
    // The base index is the value assumed known to the client. getStateAsObjectNode sends the
    // index only when it differs from this value.
    super.establishBaseState();

    // Remembers the base format index
    m_baseIndex = m_index;
  }

  /**
   * Initializes the checkpoint state.
   */
  public void establishCheckpointState()
  throws ThinException
  {
    super.establishCheckpointState();

    // Remembers the checkpoint index
    m_checkpointIndex = m_index;
  }

  /**
   * Restores the state of this dialog from the given node.
   * @param delta The node containing the state, or <code>null</code>.
   * @param bCheckpoint Whether the checkpoint state is restored.
   * @throws ThinException
   */
  public void setStateAsObjectNode(
    ObjectNode delta,
    boolean bCheckpoint)
  throws ThinException
  {
    super.setStateAsObjectNode(delta, bCheckpoint);

    // Gets the node that remembers the format index.
    PropertyNode pnode = null;
    if(delta != null)
    {
      pnode = delta.getProperty(S_FORMAT_INDEX);
    }

    if(pnode != null)
    {
      m_index = pnode.getValueAsInteger(); 
    }
    else
    {
      // Without an index in the delta, the index falls back to the checkpoint or base value that
      // getStateAsObjectNode left out. Example: base 2, current 5 sends "fi" = "5"; a delta
      // without "fi" restores 2.
      m_index = (bCheckpoint) ? m_checkpointIndex : m_baseIndex;
    }

    // Gets the node that remembers the active child dialog.
    pnode = (delta == null) ? null : delta.getProperty(S_CHILD_DIALOG);

    // Marks this dialog active but, unlike the delete-all dialog, leaves visibility alone. The
    // parent must be a PageThinBeanUI.
    if((pnode != null) && (getParentThinBean() != null))
    {
      // Make this dialog the active one
      ((PageThinBeanUI)getParentThinBean()).setChildDialog(this);
    }
  }


  /**
   * After the rendering has completed this method will be called to send the state of the
   * base class back to the thin client via a javascript field.
   * @param srcProperty Name of the node to create.
   * @return ObjectNode containing the state defined in the class, or <code>null</code> if there is no state
   *   to send back to the thin client.
   * @throws ThinException
   */
  public ObjectNode getStateAsObjectNode(
    String srcProperty,
    boolean bCheckpoint)
  throws ThinException
  {
    ObjectNode srcNode = super.getStateAsObjectNode(srcProperty, bCheckpoint);
    boolean bAdded = false;

   
    if(srcNode != null)
    {
      bAdded = true;
    }
    else
    {
      srcNode = new ObjectNode(srcProperty);
    }

    // Handles the scenario when the format index changes.
    int baseFormatIndex = (bCheckpoint) ? m_checkpointIndex : m_baseIndex;
    // Example: base 3 and current 3 add nothing, while current 5 adds fi = "5".
    if(baseFormatIndex != m_index)
    {
      bAdded = true;

      srcNode.addProperty(S_FORMAT_INDEX, Integer.toString(m_index));
    }

    // Handles the scenario when the delete dialog opens.
    PageThinBeanUI page = (PageThinBeanUI)getParentThinBean();
    // The parent must be a PageThinBeanUI. Only the active-child test applies here, with no
    // visibility check.
    if(page.getActiveChildDialog() == this)
    {
      bAdded = true;

      // Notifies the client side that the dialog is active.
      srcNode.addProperty(S_CHILD_DIALOG, Utility.getBooleanAsChar(true));
    }

    // null tells the caller there is no state to send.
    return bAdded ? srcNode : null;
  }

  protected UINode m_UINode;
  /**
   * Both start at 0 until the base and checkpoint states are established.
   */
  protected int m_baseIndex;
  protected int m_checkpointIndex; 
  protected List m_list = null;
  /**
   * Stays at -1 until init supplies an index.
   */
  protected int m_index = -1;
}
