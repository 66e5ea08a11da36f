package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 *  Base class for the pages of the format customizer.
 *  A page has a breadcrumb at the top, controls for navigation at the bottom
 *  and the main body of the dialog in the middle to display the other controls.
 **/

public abstract class BaseFormatPage extends BaseFormatSection implements FormatPage
{
  /**
   * Link title used for the breadcrumb; when it is null, getLinkTitle falls back to getTitle.
   */
  protected String m_linkTitle;

  /**
   *  The default constructor.
   **/
  public BaseFormatPage()
  {
    setLinkTitle(null);
  }


  //
  // Interface implementation methods.
  //
  ////////////////////////////////////////////////////////////
  //
  // 1 Methods from FormatPage.
  //
  public void init(QueryParameterProvider qpp)
  {
    return;
  }

  /**
   * The request must carry an "event" parameter; if it is missing, event is null and the first
   * equals call throws a NullPointerException.
   */
  public int handleComponentEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    String event = qpp.getQueryParameter("event");
    if (event.equals("bi_applyFormat"))
    {
      // An invalid page is not closed on apply; it returns 0 and stays open.
      if (isValid())
        return handleApplyEvent(qpp);
      else
        return 0;
    }
    else if (event.equals("bi_cancel"))
      return handleCancelEvent(qpp);
    else if (event.equals("bi_fmBreadCrumb"))
      return handleBreadCrumbEvent(qpp);
    else
      return super.handleComponentEvent(qpp);
  }

  /**
   *  Close this page and pass an apply event to the parent.
   */
  public int handleApplyEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    // Event type 0 is passed for apply and 1 for cancel, and reaches
    // FormatCustomizer.fireDialogEvent unchanged.
    return backtoParent(qpp, 0);
  }

  public int handleCancelEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    return backtoParent(qpp, 1);
  }

  public int handleBreadCrumbEvent(QueryParameterProvider qpp)
    throws ThinException
  {
    // Close the top bread crumb and all the dialogs displayed from it.
    // The topmost active child dialog is closed.
    PageThinBeanUI dialog = getActiveChildDialog();
    // removeDialog returns false once no child dialog is active, or when the dialog is no longer
    // its parent's active child, which ends the loop.
    while (removeDialog(dialog))
    {
      getFormatCustomizerContext().removeBreadCrumb(dialog);
      dialog = getActiveChildDialog();
    }
    return 0;
  }

  /**
   *  backtoParent:  This method closes all the pages up to the first one
   *  or up until it reaches a dialog called FormatCustomizer.
   */
  protected int backtoParent(QueryParameterProvider qpp, int eventType)
  {
    // Child dialogs of this page are closed before the page takes itself off the breadcrumb.
    resetComponent();

    // Remove this page from the breadcrumb.
    getFormatCustomizerContext().removeBreadCrumb(this);
    // The walk stops at the first FormatCustomizer, or at the first page ancestor that has an
    // active child dialog. Page ancestors with no active dialog are passed over. If neither is
    // found, the walk runs to the root.
    ChildThinBeanUI parent = getParentThinBean();
    while (parent != null)
    {
      if (parent instanceof FormatCustomizer)
      {
        FormatCustomizer fc = (FormatCustomizer)parent;
        fc.reset();
        fc.fireDialogEvent(qpp, eventType);
        break;
      }
      else if (parent instanceof PageThinBeanUI)
      {
        PageThinBeanUI pt = (PageThinBeanUI)parent;
        PageThinBeanUI dlg= pt.getActiveChildDialog();

        if (dlg != null)
        {
          removeDialog(dlg);
          break;
        }
      }
      parent = parent.getParentThinBean();
    }
    return 0;
  }


  /**
   *  Close the dialog if it is still the active child dialog of its parent.
   *  Returns whether the dialog was closed.
   */
  protected boolean removeDialog(PageThinBeanUI dialog)
  {
    if (dialog == null)
      return false;

    // Let the child dialog reset itself.
    if (dialog instanceof FormatPage)
      ((FormatPage)dialog).resetComponent();

    // Deactivate the active child dialog and return.
    ChildThinBeanUI parent = dialog.getParentThinBean();
    // A stale dialog reference leaves the parent untouched and returns false, so the callers'
    // loops stop.
    if ((parent instanceof PageThinBeanUI) && (((PageThinBeanUI)parent).getActiveChildDialog() == dialog))
    {
      ((PageThinBeanUI)parent).setChildDialog(null);

      // It there is an BaseFormatPage in the hierarchy, 
      // we make sure no error page is shown.
      while (parent != null)
      {
        // Only the nearest BaseFormatPage ancestor has its error display switched off. The search
        // never goes past a FormatCustomizer.
        if (parent instanceof BaseFormatPage)
        {
          ((BaseFormatPage)parent).setDisplayError(false);
          break;
        }
        else
        {
          if (parent instanceof FormatCustomizer)
            break;
        }
        parent = parent.getParentThinBean();
      }
      return true;
    }
    return false;
  }


  /**
   * We modify the setChildDialog method to support
   * the BreadCrumb title. We add the active child dialog
   * into the <code>FormatCustomizerContext</code> when activated.
   * 
   * @param childDialog the dialog to activate, or null to clear it
   */
  @Override
  public void setChildDialog(PageThinBeanUI childDialog)
  {
    // If the dialog is cleared, we also clear the breadCrumb title.
    if (null == childDialog)
      getFormatCustomizerContext().removeBreadCrumb(m_childDialog);
    else
      getFormatCustomizerContext().addBreadCrumb(childDialog);
    // The breadcrumb is updated before the super call, so on a clear m_childDialog is read while
    // it still holds its value from entry.
    super.setChildDialog(childDialog);
  }


  @Override
  public void resetComponent()
  {
    // Dialogs are closed one level at a time until none is active. Each one is reset first, so a
    // FormatPage child closes its own dialogs too.
    PageThinBeanUI dialog = getActiveChildDialog();
    while (removeDialog(dialog))
    {
      dialog = getActiveChildDialog();
    }
  }


  @Override
  public String[] getPageButtonEvents()
  {
    return new String[] {
      "bi_cancel",
      "bi_applyFormat"
    };
  }

  public String getPageButtonEventLabel(String event)
  {
    if (event == null)
      return null;
    else if (event.equals("bi_cancel"))
      return getResourceString("cancel");
    else if (event.equals("bi_applyFormat"))
      return getResourceString("apply");
    else
      return null;
  }

  public String getPageButtonEventShortDesc(String event)
  {
    if (event != null)
    {
      if (event.equals("bi_cancel"))
        return getResourceString("cancelDesc");
      else if (event.equals("bi_applyFormat"))
        return getResourceString("applyDesc");
    }
    // Any event other than cancel or apply falls back to the superclass description.
    return super.getPageButtonEventShortDesc(event);
  }

  public String getSubmitFormFunction(RenderingContext rc, String rootId)
  {
    // The apply script validates the form first. The cancel script below submits even when errors
    // are shown. Both scripts are joined into one string.
    StringBuffer buffer = new StringBuffer(String.valueOf(
      CaboUtils.getSubmitValidateFormScript(
        rc,
        true,   // validate form
        rootId,
        getEventSource(),
        getEventOrigin(),
        null,   // saved view name not used
        "bi_applyFormat",
        null,   // no source argument
        getEventTarget("bi_applyFormat"))));

    // This portion of script does not validate the form
    // and it will be allowed to submit even if error messages
    // are displayed within the form.
    buffer.append(
      CaboUtils.getSubmitValidateFormScript(
        rc,
        false,  // no validate form
        rootId,
        getEventSource(), // request type
        getEventOrigin(),
        null,   // saved view name not used
        "bi_cancel",
        null,
        getEventTarget("bi_cancel")));
    return buffer.toString();
  }


  public String getLinkTitle()
  {
    if (m_linkTitle != null)
      return m_linkTitle;
    return getTitle();
  }

  public void setLinkTitle(String linkTitle)
  {
    m_linkTitle = linkTitle;
  }
  
  /**
   * Following a breadcrumb link submits this page with validation under the bi_fmBreadCrumb event.
   */
  public String getLinkDestination(RenderingContext rc, String rootId)
  {
    // This method returns JavaScript with which the current
    // page can be submitted.
    return (CaboUtils.getSubmitFormScriptWithEventTarget(
      rc,
      true,   // validate form
      false,  // no cancel popup
      true,   // show wait cursor
      rootId, // form id
      getEventSource(), // request type
      getEventOrigin(),
      null,   // saved view name not used
      "bi_fmBreadCrumb",
      null,
      getEventTarget("bi_fmBreadCrumb")));
  }
  
  public void setDialogFlag(boolean b)
  {
    // When true, BaseFormatSection.processInput skips this page and leaves its input to the parent
    // page.
    m_isChildDialog = b;
  }

  public boolean isDialogFlag()
  {
    return m_isChildDialog;
  }

  /*****************************************************************
   *  Methods for rendering this component.
   *****************************************************************
   */
  public String getComponentPageTitle(RenderingContext rc)
  {
    return getTitle();
  }

  protected String getPageStatusText()
  {
    return getDescription();
  }

  /**
   * Returns the nearest FormatCustomizer ancestor, or null if there is none.
   */
  private FormatCustomizer getFormatCustomizer()
  {
    // If this component is the child of the FormatCustomizer,
    // we use the location of this dialog to display our message box.
    ChildThinBeanUI parent = getParentThinBean();
    while (parent != null)
    {
      if (parent instanceof FormatCustomizer)
      {
        return (FormatCustomizer)parent;
      }
      parent = parent.getParentThinBean();
    }
    return null;
  }

  /**
   * Messages are placed at the FormatCustomizer's location when one is an ancestor.
   */
  protected UINode getComponentLocationUINode(RenderingContext rc)
  {
    FormatCustomizer fc = getFormatCustomizer();
    if (fc != null)
      return fc.getComponentLocationUINode(rc);
    return super.getComponentLocationUINode(rc);
  }

  protected boolean isComponentMessageDataAvailable()
  {
    // A false flag suppresses message data for a single check only. It is set back to true here,
    // so the next call asks the superclass again.
    if (m_displayError)
      return super.isComponentMessageDataAvailable();
    m_displayError = true;
    return false;
  }

  public void setDisplayError(boolean errorFlag)
  {
    m_displayError = errorFlag;
  }

  protected boolean   m_isChildDialog = false;
  protected boolean   m_displayError = true;
}
