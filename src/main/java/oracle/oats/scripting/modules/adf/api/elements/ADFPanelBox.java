/*
 * Drives an ADF panel box for script recording and playback. It gathers identifying attributes,
 * maps recorded custom Collapse and Expand actions to playback steps, and runs those steps through
 * JavaScript helpers keyed by the component id from getID. The playback methods follow the
 * sequence onStartAction, checkTestObject, page-load wait, helper call, then onEndAction, with
 * failures turned into a generic playback exception.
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

@UIObjectName(name = "%adf.panelBox.uiObjectName")
public class ADFPanelBox extends AbstractADFComponent
{
  private static final Logger m_logger = Logger.getLogger(ADFPanelBox.class.getName());
  private static final String OBJECT_CLASS = "ADFPanelBox";

  private static final String METHOD_NAME_EXPAND = "expand";
  private static final String METHOD_NAME_COLLAPSE = "collapse";

  public ADFPanelBox(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
  {
    super(webDOMService, node, path, recId);
  }
  
  /**
   * Enables the generic click, check, set-text, double-click, key-press and mouse-over actions;
   * the service, node and path come from the superclass's no-argument constructor.
   */
  public ADFPanelBox()
  {
    enableClickAction();
    enableCheckAction();
    enableSetTextAction();
    enableDoubleClickAction();
    enableKeyPressAction();    
    enableMouseOverAction();    
  }
  
  
  /**
   * A failure is logged rather than thrown, and entries already put stay in the map, so callers
   * can get a partial or empty map.
   */
  public Map<String,String> getAttributes() throws Exception
  {
    Map<String, String> attributes = new HashMap<String, String>();
    try
    {
      attributes.put("id", getID());
      attributes.put("text", getText());
      attributes.put("background", getBackground());
      attributes.put("absoluteLocator", getAbsoluteLocator());
    }
    catch (Exception e)
    {
      m_logger.error("ADFPanelBox getAttributes: Get attribute failed.", e);
    }
    return attributes;
  }
  
  /**
   * The text comes from custom attribute slot 0 when that slot is set; only a null slot causes a
   * read from the page through getTextAttribute.
   */
  private String getText() throws Exception
  {
    String ret = getCustomAttribute(0);
    if (ret == null)
    {
      String id = getID();
      ret = executeADFJsFunction("getTextAttribute", id, "ADFPanelBox getText")[0];
    }    
    return ret;
  }

  private String getBackground() throws Exception
  {
    // The custom attribute slot holds the text value, so the background is always read from the
    // page.
    String id = getID();
    return executeADFJsFunction("ADFPanelBoxGetBackgroundAttribute", id)[0];
  }
  
  /**
   * Each call enables set-text, click and check again before matching. "Custom_" followed by
   * Collapse or Expand, in any case, becomes a cacheable action with no parameters; any other type
   * gives null.
   */
  @Override
  protected DOMAction createADFAction(DOMAction action)
  {
    DOMAction customAction = null;
    this.enableSetTextAction();
    this.enableClickAction();
    this.enableCheckAction();
    try
    {
      String actionType = action.getType();
      if (actionType != null)
      {
        if (actionType.startsWith("Custom_"))
        {
          actionType = actionType.substring("Custom_".length());
          if ("Collapse".equalsIgnoreCase(actionType))
          {
            customAction = new DOMAction();
            customAction.setCanCache(true);
            customAction.setType("Collapse");
            this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
          }
          else if ("Expand".equalsIgnoreCase(actionType))
          {
            customAction = new DOMAction();
            customAction.setType("Expand");
            customAction.setCanCache(true);
            this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
          }
        }
      }
     }
    catch (Exception ex)
    {
      m_logger.error("ADFPanelBox createADFAction: createADFAction failed.", ex);
    }
    return customAction;
  }
  /**
   * Runs the collapse helper with the component id and does not check the panel's current state
   * first.
   */
  @DialogCaption(text = "%ADFPanelBox.collapse.DialogCaptionText")
  @InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)    
  @Parameters(ids = {})
  @TreeText(text = "%panel.Collapse.TreeText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void collapse() throws AbstractScriptException
  {
    onStartAction(this.getClass(), new Object[0]);
    try
    {
      // When checkTestObject returns false, neither onEndAction nor onActionFail is called.
      if (checkTestObject())
      {
        waitForPageLoadedProtected();
        String id = getID();
        executeADFJsFunction("ADFPanelBoxRunCollapse", id);
        onEndAction();
      }
    }
    catch (Exception e)
    {
      // The caught exception is dropped; onActionFail receives only this generic playback
      // exception.
      this.onActionFail(PlaybackException.createPlaybackException("ADFPanelBox executeADFJsFunction failed."));
    }
  }

  /**
   * Runs the expand helper with the component id, with no prior state check and the same failure
   * handling as collapse.
   */
  @DialogCaption(text = "%ADFPanelBox.expand.DialogCaptionText")
  @InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)    
  @Parameters(ids = {})
  @TreeText(text = "%panel.Expand.TreeText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void expand() throws AbstractScriptException
  {
    onStartAction(this.getClass(), new Object[0]);
    try
    {
      if (checkTestObject())
      {
        waitForPageLoadedProtected();
        String id = getID();
        executeADFJsFunction("ADFPanelBoxRunExpand", id);
        onEndAction();
      }
    }
    catch (Exception e)
    {
        this.onActionFail(PlaybackException.createPlaybackException("ADFPanelBox executeADFJsFunction failed."));
    }
  }
}
