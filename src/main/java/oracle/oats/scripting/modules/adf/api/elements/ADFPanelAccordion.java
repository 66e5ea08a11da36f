/*
 * Drives an ADF panel accordion for script recording and playback. It gathers attributes that
 * identify the component, turns recorded custom actions into Expand, Collapse and Show steps, and
 * replays those steps through JavaScript helper functions keyed by the component id from getID.
 * Each playback method follows one sequence: onStartAction, checkTestObject, a wait for the page
 * to load, the helper calls, and then onEndAction or onActionFail. Expand and collapse read the
 * named panel's state first and call the shared toggle helper only when the panel is in the
 * opposite state.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelAccordion.uiObjectName")
public class ADFPanelAccordion extends AbstractADFComponent
{
  private static final Logger m_logger = Logger.getLogger(ADFPanelAccordion.class.getName());
  private static final String OBJECT_CLASS = "ADFPanelAccordion";
  private static final String METHOD_NAME_EXPAND     = "expand";
  private static final String METHOD_NAME_COLLAPSE     = "collapse";
  private static final String METHOD_NAME_SHOW     = "show";
  private static final String PARAMETER_PANEL_NAME = "panelName";
  private static final String PARAMETER_VALUE = "value";

  public ADFPanelAccordion(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
  {
    super(webDOMService, node, path, recId);
  }
  
  /**
   * Enables the generic click, check, set-text, double-click, key-press and mouse-over actions.
   * The browser service, node and path are left to the superclass's no-argument constructor.
   */
  public ADFPanelAccordion()
  {
    enableClickAction();
    enableCheckAction();
    enableSetTextAction();
    enableDoubleClickAction();
    enableKeyPressAction();    
    enableMouseOverAction();    
  }
  
  /**
   * A failure is logged, not thrown, and entries put before it stay in the map, so the caller can
   * get a partial or empty map.
   */
  public Map<String,String> getAttributes() throws Exception
  {
    Map<String, String> attributes = new HashMap<String, String>();
    try
    {
      attributes.put("id", getID());
      attributes.put("listofpanels", getListOfPanels());
      attributes.put("absoluteLocator", getAbsoluteLocator());
    }
    catch (Exception e)
    {
      m_logger.error("ADFPanelAccordion getAttributes: Get attribute failed.", e);
    }
    return attributes;
  }
  
  /**
   * Asks the page helper for the panel list by component id and returns the first element of the
   * reply array; an exception here stops getAttributes from adding the remaining entries.
   */
  private String getListOfPanels() throws Exception
  {
    String[] ret = null;
    String id = getID();
    ret = executeADFJsFunction("ADFPanelAccordionGetListOfPanelsAttribute", id);
    return ret[0];
  }
  
  /**
   * Only types beginning "Custom_" are translated: the prefix is stripped and the rest is matched
   * ignoring case, so "Custom_expand" becomes an Expand action. A null type or any other type
   * returns null.
   */
  @Override
  protected DOMAction createADFAction(DOMAction action)
  {
    DOMAction customAction = null;
    String actionType = action.getType();
    if (actionType != null)
    {
      if (actionType.startsWith("Custom_"))
      {
        actionType = actionType.substring("Custom_".length());
        if ("Expand".equalsIgnoreCase(actionType))
        {
          customAction = new DOMAction();
          customAction.setType("Expand");
          // Expand and Collapse actions are marked non-cacheable, while Show is cacheable.
          customAction.setCanCache(false);
          
          // Custom attribute slot 0 carries the recorded panel name; it is attached as the
          // panelName parameter after handleDOMAction has bound the action to this class and
          // method name.
          String showDetailItemId = getCustomAttribute(0);
          this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
          customAction.addParameter(PARAMETER_PANEL_NAME, showDetailItemId);
        }
        else if ("Collapse".equalsIgnoreCase(actionType))
        {
          customAction = new DOMAction();
          customAction.setType("Collapse");
          String showDetailItemId = getCustomAttribute(0);
          customAction.setCanCache(false);
          
          this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
          customAction.addParameter(PARAMETER_PANEL_NAME, showDetailItemId);
        }
        else if ("Show".equalsIgnoreCase(actionType))
        {
          customAction = new DOMAction();
          // For Show, slot 0 holds the value later passed to show rather than a panel name.
          String value = getCustomAttribute(0);
          customAction.setCanCache(true);
          customAction.setType("Show");
          this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SHOW);
          customAction.addParameter(PARAMETER_VALUE, value);
        }
      }
    }
    
    return customAction;
  }
  
  /**
   * Collapses the named panel only when it is currently expanded. Because one helper toggles in
   * both directions, the state check decides what the toggle does.
   */
  @DialogCaption(text = "%ADFPanelAccordion.collapse.DialogCaptionText")
  @InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)    
  @Parameters(ids = {PARAMETER_PANEL_NAME})
  @TreeText(text = "%panel.Collapse.TreeText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void collapse(String panel) throws AbstractScriptException
  {
    onStartAction(this.getClass(), new Object[0]);
    try
    {
      // When checkTestObject returns false, the method returns without calling onEndAction or
      // onActionFail.
      if (checkTestObject())
      {
        waitForPageLoadedProtected();
        String id = getID();
        // The availability check must reply exactly "false" (case-sensitive) for the panel to be
        // used; any other reply fails the action with the id and panel in the message.
        String result = executeADFJsFunction("isCompNullOrDisabled", panel, 
                              "ADFPanelAccordion collapse")[0];
        if ("false".equals(result))
        {
          // The expanded flag is lowercased before comparing, so "TRUE" and "true" are treated
          // alike; a reply that is neither fails the action.
          result = executeADFJsFunction("ADFPanelAccordionGetExpanded", id, panel)[0];
          if ("false".equals(result.toLowerCase()))
          {
            this.onActionFail(PlaybackException.createPlaybackException("The item has already been collapsed"));
          }
          else if ("true".equals(result.toLowerCase()))
          {
            executeADFJsFunction("ADFPanelAccordionExpandCollapse", id, panel);
            onEndAction();
          }
          else
          {
            this.onActionFail(PlaybackException.createPlaybackException("ADFPanelAccordion expand failed."));
          }
        }
        else
        {
          this.onActionFail(PlaybackException.createPlaybackException("ADFPanelAccordion id:" + id + ",panel:" 
                        + panel + " is null or disabled."));
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions from the helpers, including a null reply reaching toLowerCase, go to
      // onActionFail instead of propagating directly.
      onActionFail(e);
    }
    
  }
  
  /**
   * Mirrors collapse: fails when the panel already reports expanded and toggles only on a "false"
   * reply.
   */
  @DialogCaption(text = "%ADFPanelAccordion.expand.DialogCaptionText")
  @InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)    
  @Parameters(ids = {PARAMETER_PANEL_NAME})
  @TreeText(text = "%panel.Expand.TreeText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void expand(String panel) throws AbstractScriptException
  {
    onStartAction(this.getClass(), new Object[0]);
    try
    {
      if (checkTestObject())
      {
        waitForPageLoadedProtected();
        String id = getID();
        String result = executeADFJsFunction("isCompNullOrDisabled", panel, 
                                  "ADFPanelAccordion expand")[0];
        if ("false".equals(result))
        {
          result = executeADFJsFunction("ADFPanelAccordionGetExpanded", id, panel)[0];
          if ("true".equals(result.toLowerCase()))
          {
            this.onActionFail(PlaybackException.createPlaybackException("The item has already been expanded"));
          }
          else if ("false".equals(result.toLowerCase()))
          {
            executeADFJsFunction("ADFPanelAccordionExpandCollapse", id, panel);
            onEndAction();
          }
          else
          {
            this.onActionFail(PlaybackException.createPlaybackException("ADFPanelAccordion expand failed."));
          }
        }
        else
        {
          this.onActionFail(PlaybackException.createPlaybackException("ADFPanelAccordion id:" + id + ",panel:" 
            + panel + " is null or disabled."));
        }
      }
    }
    catch (Exception e)
    {
      onActionFail(e);
    }
  }
  
  /**
   * Applies the value with no state check, passing it straight to the show helper together with
   * the component id.
   */
  @DialogCaption(text = "%ADFPanelAccordion.show.DialogCaptionText")
  @InsertDialog(name = "%ADF.show.InsertDialogName", treeOrder = 30)    
  @Parameters(ids = {PARAMETER_VALUE})
  @TreeText(text = "%panelAccordion.Show.TreeText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void show(String value) throws AbstractScriptException
  {
    onStartAction(this.getClass(), new Object[0]);
    try
    {
      if (checkTestObject())
      {
        waitForPageLoadedProtected();
        String id = getID();
        executeADFJsFunction("ADFPanelAccordionRunShow", id, value);
        onEndAction();
      }
    }
    catch (Exception e)
    {
      // The caught exception is not passed on; onActionFail receives only this generic playback
      // exception.
      this.onActionFail(PlaybackException.createPlaybackException("ADFPanelAccordion executeADFJsFunction failed."));
    }
  }
  
  @Override
  public int getSrcTreeScope()
  {
    return 1;
  }
}
