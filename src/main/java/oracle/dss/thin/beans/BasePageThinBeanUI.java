package oracle.dss.thin.beans;

import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.PageButtonBarBean;

/**
 * Page-level UI base: each page accessor defers to the active child dialog when one exists,
 * otherwise uses the getComponent* hook of this dialog.
 */
public abstract class BasePageThinBeanUI extends BaseThinBeanUI
                         implements PageThinBeanUI
{
  /**
   * Returns the onClick script for the specified button.
   */
  public String getPageButtonEventOnClick(String event)
  {
    // Call into the thin bean to generate onclick for the specified event.
    return generateOnClickSubmit(event);
  }

  /**
   * Returns the list of Cabo button events implemented by this dialog.
   */
  public String[] getPageButtonEvents()
  {
    // getPregeneratedEvents always returns null here and is final, so unless a subclass overrides
    // this method no buttons are built.
    return getPregeneratedEvents();
  }

  /**
   * Returns the label for the specified button.
   */
  public String getPageButtonEventLabel(String event)
  {
    return getEventLabel(event);
  }

  /**
   * Returns the short descrition for the specified button.
   */
  public String getPageButtonEventShortDesc(String event)
  {
    // The label doubles as the short description.
    return getPageButtonEventLabel(event);
  }

  /**
   * No pregenerated events for now.
   */
  public final String[] getPregeneratedEvents()
  {
    return null;
  }

  /**
   * No labels for now.
   */
  public final String getEventLabel(String event)
  {
    return null;
  }

  /**
   * Generates the "onClick" attribute for the specified event.
   */
  public final String generateOnClickSubmit(String event)
  {
    // For event "ok" the result is the event origin, then "ok();return false;"; the return stops
    // further handling of the click.
    StringBuffer onClick = new StringBuffer();

    // Add the correct context information.
    onClick.append(getEventOrigin());

    // Add the event name.
    onClick.append(event);

    // Add the ending parentheses.
    onClick.append("();");

    // Disable event bubbling.
    onClick.append("return false;");

    return onClick.toString();
  }

  /**
   * Closes the underlying configuration component.
   */
  protected void close(QueryParameterProvider queryParameters)
            throws ThinException
  {
    // Let our "parent" know that the child dialog is closing.
    if (getParentThinBean() != null)
    {
      getParentThinBean().closeChildDialog(queryParameters);
    }
  }

  /**
   * This method should be called to get the location UINode.
   */
  public final UINode getLocationUINode(RenderingContext arc)
  {
    // Get the active child page, if any.
    PageThinBeanUI childPI = getActiveChildDialog();
    if (childPI != null)
    {
      return childPI.getLocationUINode(arc);
    }
    else
    {
      // Get the location UINode for this dialog.
      return getComponentLocationUINode(arc);
    }
  }

  /**
   * This method should return the location UINode for this dialog.
   */
  protected UINode getComponentLocationUINode(RenderingContext arc)
  {
    return null;
  }


  /**
   * This method should be called to get the page title.
   */
  public final String getPageTitle(RenderingContext arc)
  {
    // Get the active child page, if any.
    PageThinBeanUI childPI = getActiveChildDialog();
    if (childPI != null)
    {
      return childPI.getPageTitle(arc);
    }
    else
    {
      // Get the page title for this dialog.
      return getComponentPageTitle(arc);
    }
  }

  /**
   * This method should return the page title for this dialog.
   */
  protected String getComponentPageTitle(RenderingContext arc)
  {
    return null;
  }

  /**
   * Returns the name of the process associated with this dialog.
   */
  public String getProcessName()
  {
    return m_processName;
  }

  /**
   * Sets the name of the process for this dialog.
   */
  public void setProcessName(String name)
  {
    m_processName = name;
  }

  /**
   * This method should return the name of the parent dialog process, for
   * use in child dialogs to determine where to return to.
   */
  protected String getParentProcessName(RenderingContext arc)
  {
    // Attempt to get the value directly.
    String processName = getProcessName();

    if (processName == null)
    {
      // Find the nearest parent which is a BasePageThinBeanUI
      ChildThinBeanUI parent = this.getParentThinBean();
      // Skips parents that are not page beans and stops at the first one found.
      while (parent != null && !(parent instanceof BasePageThinBeanUI))
      {
        parent = parent.getParentThinBean();
      }

      // If found, attempt to get the parent process name from it.
      if (parent instanceof BasePageThinBeanUI)
      {
        // Asks the parent for its component-level value, not its own process name.
        processName = ((BasePageThinBeanUI)parent).
                       getComponentParentProcessName(arc);
      }
    }

    return processName;
  }

  /**
   * This method should return the name of the parent dialog process, for
   * use in child dialogs to determine where to return to.
   */
  public String getComponentParentProcessName(RenderingContext arc)
  {
    return null;
  }

  /**
   * This method should be called to get the current message type.
   */
  public final String getPageMessageType(RenderingContext arc)
  {
    // Get the active child page, if any.
    PageThinBeanUI childPI = getActiveChildDialog();
    if (childPI != null)
    {
      return childPI.getPageMessageType(arc);
    }
    else
    {
      // Get the message type for this dialog.
      return getComponentPageMessageType(arc);
    }
  }

  /**
   * This method should return the page message type for this dialog.
   */
  protected String getComponentPageMessageType(RenderingContext arc)
  {
    return "none";
  }

  /**
   * This method should be called to get the status UINode.
   */
  public final UINode getPageStatusUINode(RenderingContext arc)
  {
    // Get the active child page, if any.
    PageThinBeanUI childPI = getActiveChildDialog();
    if (childPI != null)
    {
      return childPI.getPageStatusUINode(arc);
    }
    else
    {
      UINode statusNode = getComponentPageStatusUINode(arc);

      // The status node sits in a full-width cell followed by an 8-pixel spacer cell.
      if (statusNode != null)
      {
        TableLayoutBean table = new TableLayoutBean();
        RowLayoutBean row = new RowLayoutBean();
        table.addIndexedChild(row);

        // Add the table cell holding the status node
        CellFormatBean cell = new CellFormatBean();

        // Make the cell content fill the table
        cell.setWidth("100%");

        cell.addIndexedChild(statusNode);
        row.addIndexedChild(cell);

        cell = new CellFormatBean();
        cell.addIndexedChild(new SpacerBean(8, 0));
        row.addIndexedChild(cell);

        return table;
      }

      // Null here means no status row is shown.
      return statusNode;
    }
  }

  /**
   * This method should return the status UINode for this dialog.
   */
  protected UINode getComponentPageStatusUINode(RenderingContext arc)
  {
    UINode statusChild = null;
    String statusText = getPageStatusText(arc);
    String statusClass = "OraInstructionText";

    // If we still don't have status text, get the default status text.
    if (statusText == null)
    {
      // The context-free text is used only when the rendering-context version gives null.
      statusText = getPageStatusText();
    }

    // If we have status text, put it in the component.
    if (statusText != null)
    {
      statusChild = new StyledTextBean(statusText, statusClass);
    }

    return statusChild;
  }

  /**
   * This method should return the status string for this dialog.
   */
  protected String getPageStatusText(RenderingContext arc)
  {
    return null;
  }
  protected String getPageStatusText()
  {
    return null;
  }

  /**
   * This method should be called to get the buttons UINode.
   */
  public final UINode getPageButtonsUINode(RenderingContext arc)
  {
    // Get the active child page, if any.
    PageThinBeanUI childPI = getActiveChildDialog();
    if (childPI != null)
    {
      return childPI.getPageButtonsUINode(arc);
    }
    else
    {
      // Get the buttons for this dialog.
      return getComponentPageButtonsUINode(arc);
    }
  }

  /**
   * This method should return the page buttons UINode for this dialog.  If
   * you override this method, you should return a NavigationBarBean or
   * PageButtonBarBean.
   *
   * <p>The current implementation simply adds a button for each of the events
   * returned by <code>getPageButtonEvents()</code>.  For other types of
   * action,just override <code>getComponentPageButtonsUINode()</code>.
   *
   * @see PageButtonBarBean
   */
  protected UINode getComponentPageButtonsUINode(RenderingContext arc)
  {
    // The page button bar is created lazily on the first event.
    PageButtonBarBean pageButtons = null;

    // Get the array of events supported by this dialog.
    String[] eventNames = getPageButtonEvents();

    // Fill in the page buttons, if any.
    if (eventNames != null)
    {
      for (int i = 0; i < eventNames.length; i++)
      {
        // Ensure we have a page button bar.
        if (pageButtons == null)
        {
          // Created only when there is at least one event, so an empty array gives null rather
          // than an empty bar.
          pageButtons = new PageButtonBarBean();
        }

        // Allocate the button.
        ButtonBean button = new ButtonBean();

        // Get the event label.
        String eventLabel = getPageButtonEventLabel(eventNames[i]);

        // Get the short description of the event.
        String shortDesc = getPageButtonEventShortDesc(eventNames[i]);

        // Set the text and access key.
        NodeUtils.setTextAndAccessKey(button, eventLabel);

        // Set the short description based on the label and access key.
        CaboUtils.setAccessKeyShortDesc(arc, button,
                                        getResourceString("accessFormat"),
                                        eventLabel, shortDesc);

        // Set the onClick script for the button.
        button.setOnClick(getPageButtonEventOnClick(eventNames[i]));

        // Add the button to the Page Button Bar.
        pageButtons.addIndexedChild(button);
      }
    }

    // Return the Page Button Bar.
    return pageButtons;
  }

  protected String m_processName;
}
