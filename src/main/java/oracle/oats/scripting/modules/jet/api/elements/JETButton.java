/*
 * Wraps a button component for scripts. A recorded click or context-menu action is mapped to click
 * or showContextMenu. click runs a page script on the element's tag, index and type and records a
 * PASS, or FAIL then WARN, result on the virtual user. isDisabled and getLabel read component
 * options, and _getAttributes reports both as attributes.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * The button of Oracle JET UI components.
 */
@UIObjectName(name = "%jet.button.uiObjectName")
public class JETButton extends BaseJETComponent {
	/**
	 * Only used to log failures that the getters and createJETAction swallow.
	 */
	private static final Logger m_logger = Logger.getLogger(JETButton.class.getName());

	/** The class name of JETButton. */
	private final static String OBJECT_CLASS    = "JETButton";
	
	/**
	 * Method names handed to handleDOMAction, one for each recorded action type that
	 * createJETAction accepts.
	 */
	private final static String METHOD_NAME_CLICK   = "click";
	private final static String METHOD_NAME_SHOW_CONTEXTMENU   = "showContextMenu";
	
	/**
	 * Wraps a DOM node that has already been found; all four values go to the base class.
	 */
	public JETButton(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public JETButton() {

	}
	
    /**
     * Extends the base attribute map with "label" and "disabled". Each value needs its own option
     * query, and failures fall back to null or "false".
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception
    {
        Map<String, String> m_attributes = super.getAttributes();
 
        m_attributes.put("label", getLabel());
        // isDisabled returns false on any error, so this stores "false" both when the button is
        // enabled and when the query fails.
        m_attributes.put("disabled", Boolean.toString(this.isDisabled()));
  
        return m_attributes;
    }

	/**
	 * "ojclick" maps to click and "ojcontextmenu" maps to showContextMenu, with case ignored after
	 * the "Custom_" prefix is removed. Any other type gives null.
	 */
	@Override
	protected DOMAction createJETAction(DOMAction action) {
		DOMAction customAction = null;
		
		String actionType = action.getType();
								
		if(actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			
			try
			{
				
				if("ojclick".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					// Unlike the accordion and collapsible mappings, button actions are marked as
					// not cacheable.
					customAction.setCanCache(false);	
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
				}
				else if("ojcontextmenu".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(false);	
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SHOW_CONTEXTMENU);
				}
			}
			catch(Exception ex)
			{
				m_logger.error("JETButton: createJETAction failed.", ex);
			}
		}
		
		return customAction;
	}
	
	
	 /**
	  * Performs a click on the button.
	  * 
	  * @throws AbstractScriptException
	  */
	 @Parameters(ids = {})
	 @DialogCaption(text = "%JETButton.click.DialogCaptionText")
	 @InsertDialog(name = "%JET.click.InsertDialogName", treeOrder = 10)
     @TreeText(text = "%JETButton.click.TreeText")
     @TreeIcon(icon = "icons/mouse.gif")
	 public void click() throws AbstractScriptException {

	  Result result = null;
	  long startTime = System.currentTimeMillis();
	  AttachedData data = new AttachedData();
	  try {
	   if (checkTestObject()) {
	    onStartAction(this.getClass());

	    // The click passes no arguments beyond the tag, index and type that locate the element.
	    executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Button.click", getTag(), getIndex(),
	      getType());

	    onEndAction();
	   }
	   result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()
	     - startTime, null, data, "Button.click");
	   getVUser().setLastResult(result);
	  } catch (Exception e) {
	   // FAIL is recorded first and then replaced by WARN once onActionFail returns; if
	   // onActionFail throws, FAIL remains as the last result.
	   result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis()
	     - startTime, new ScriptException(e), data, e.getLocalizedMessage());
	   getVUser().setLastResult(result);
	   onActionFail(e);
	   result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
	     .currentTimeMillis()
	     - startTime, new ScriptException(e), data, e.getLocalizedMessage());
	   getVUser().setLastResult(result);
	  }
	 }
	   /**
     * Show Context Menu
     * 
     * @throws AbstractScriptException
     */
 
    @Override
    @Parameters(ids = {})
    @DialogCaption(text = "%JETButton.showContextMenu.DialogCaptionText")
    @InsertDialog(name = "%JETButton.showContextMenu.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETButton.showContextMenu.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void showContextMenu() throws AbstractScriptException
    {
    	// Adds the button's own annotations and delegates all behaviour to the base class.
    	super.showContextMenu();
    }
    
	/**
	 * Reads the first value of the "disabled" option. Only a case-insensitive "true" gives true;
	 * any other text, an empty list or an error gives false.
	 */
	public boolean isDisabled()
    {
        boolean ret = false;
        try
        {
            ret = Boolean.parseBoolean(this.getOption("disabled").get(0));
        }
        catch (Exception e)
        {
            m_logger.error("OATS.OpenScript.JETExtension.Button.isDisable failed. The details is" + e.getMessage());
        }

        return ret;
    }
	
	/**
	 * String.valueOf turns a null first element into the text "null". A failed query, or an empty
	 * list, returns null instead.
	 */
	public String getLabel(){
		String ret = null;
		try{
			ret = String.valueOf(this.getOption("label").get(0));
		}catch(Exception e){
			m_logger.error("OATS.OpenScript.JETExtension.Button.getLabel failed. The details is" + e.getMessage());
		}
		return ret;
	}
	
	
	
}
