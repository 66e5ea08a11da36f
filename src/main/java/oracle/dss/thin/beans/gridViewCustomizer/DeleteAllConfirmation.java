package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.FormatModel;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Dialog asking whether to clear all formats of the grid view. Yes sends bi_applyFormat and No
 * sends bi_cancel.
 */
public class DeleteAllConfirmation extends BaseFormatSection
{
  /**
   * Property name under which the client state records that this dialog is open.
   */
  protected static final String S_CHILD_DIALOG = "v";


  public DeleteAllConfirmation()
  {
    setThinBeanName("delAllcf");
  }

  /**
   * Dispatches the apply and cancel events; other events go to the base class.
   * @param params Http query parameters
   */
  public int handleComponentEvent(
    QueryParameterProvider params)
  throws ThinException
  {
    String sEvent = params.getQueryParameter("event");
    // Requires an "event" query parameter.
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
    // Formats are cleared only while the dialog is shown. An apply on a hidden dialog returns 1
    // without touching the model.
    if(isVisible())
    {
      FormatModel model = getGridView().getFormatModel();
      model.clearAllFormats();
      // After clearing, the dialog closes through the cancel path rather than the base apply
      // handler.
      return handleCancelEvent(params);
    }      

    return 1;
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
      // Only a page parent holds the active dialog. With any other parent the dialog stays visible
      // and only the base cancel runs.
      PageThinBeanUI page = (PageThinBeanUI)getParentThinBean();

      // Clear the active dialog
      page.setChildDialog(null);

      setVisible(false);
    }

    return super.handleCancelEvent(params);
  }

  /**
   * Gets the bean that represents the contents of the dialog.
   */
  public UINode getContentUINode(RenderingContext arg)
  {
    // The content bean is created on first request and reused afterwards.
    if(m_UINode == null)
      m_UINode = new DeleteAllConfirmationBean(this);

    return m_UINode;
  }

  /**
   * Used to identify the events for the standard page buttons displayed in this page.
   * @return An array of String, each specifying the event name attached to the button.
   */
  public String[] getPageButtonEvents()
  {
    // Cancel comes first, then apply.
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
      // Cancel is labelled No and apply Yes, matching the yes/no question of the dialog.
      return getResourceString("thinNo");
    }
    else if(event.equals("bi_applyFormat"))
    {
      return getResourceString("thinYes");
    }

    // Any other event gets no label.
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

    // Null or unknown events fall back to the base description.
    return super.getPageButtonEventShortDesc(event);
  }

  /**
   * Returns a function used for submitting the apply and cancel events of this dialog.
   */
  public String getSubmitFormFunction(
    RenderingContext arg,
    String sFormName)
  {
    // The apply and cancel submit scripts are joined into one string.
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
    // Base state is restored before this dialog's own flag is read.
    super.setStateAsObjectNode(delta, bCheckpoint);

    // Gets the node that remembers the active child dialog.
    PropertyNode pnode = (delta == null) ? null : delta.getProperty(S_CHILD_DIALOG);

    // The dialog is shown only when the state marks it open and a parent exists; otherwise it is
    // hidden. The parent must be a PageThinBeanUI here.
    if((pnode != null) && (getParentThinBean() != null))
    {
      // Make this dialog the active one
      ((PageThinBeanUI)getParentThinBean()).setChildDialog(this);
      setVisible(true);
    }
    else
    {
      setVisible(false);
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

   
    // If the base class already produced state, the node is returned even when this class adds
    // nothing.
    if(srcNode != null)
    {
      bAdded = true;
    }
    else
    {
      srcNode = new ObjectNode(srcProperty);
    }

    // Handles the scenario when the delete all dialog opens.
    PageThinBeanUI page = (PageThinBeanUI)getParentThinBean();
    // The parent must be a PageThinBeanUI. The open flag is sent only when this dialog is both the
    // page's active child and visible.
    if((page.getActiveChildDialog() == this) && isVisible())
    {
      bAdded = true;

      // Notifies the client side that the dialog is active.
      srcNode.addProperty(S_CHILD_DIALOG, Utility.getBooleanAsChar(true));
    }

    // null tells the caller there is no state to send.
    return bAdded ? srcNode : null;
  }

  protected UINode m_UINode;
}
