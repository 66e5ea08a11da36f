/*
 * Drives an ADF Faces command button in the browser under test. It reads the button's id, text and
 * disabled state for the attribute map, turns a recorded Custom_Click action into a cacheable
 * Click action, and replays a click through the ADFCommandButtonRunClick helper. Text and disabled
 * state come from preset custom attribute slots when these are set, and otherwise from ADF
 * JavaScript helpers keyed by the component id. click runs between onStartAction and onEndAction
 * and reports failure through onActionFail, either from a helper result code or from an exception.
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

@UIObjectName(name = "%adf.commandButton.uiObjectName")
public class ADFCommandButton extends AbstractADFComponent {	
	
	private static final Logger m_logger = Logger.getLogger(ADFCommandButton.class.getName());
	
	public ADFCommandButton(final IBrowserHelperService browserHelperService,
			final DOMNode underlyingDOMNode, final String frameLocator,
			final Integer frameLocatorType) {
		super(browserHelperService, underlyingDOMNode, frameLocator,
				frameLocatorType);
	}	

	public ADFCommandButton() {
	}

	/**
	 * constant definitions for this class
	 */
	private static final String OBJECT_CLASS = "ADFCommandButton";
	/**
	 * OBJECT_CLASS and this name are handed to handleDOMAction when a recorded click is converted
	 * in createADFAction.
	 */
	private static final String METHOD_NAME_CLICK = "click";
	
	@Override
	protected String getCustomAttribute(int index) {
		return super.getCustomAttribute(index);
	}
	
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();		
		// An exception while reading an attribute is only logged, so the returned map may lack the
		// later keys, for example disabled and absoluteLocator if getText throws.
		try {
			attributes.put("id", getID());
			attributes.put("text", getText());
			attributes.put("disabled", getDisabled());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
    		m_logger.error("ADFCommandButton getAttributes: Unknown error.", ex);
		}
		return attributes;
	}
	
	
	/**
	 * get text attribute
	 * @return: commandButtonText 
	 */	
	private String getText() throws Exception {  
        // Here slot 1 holds the text, and a null slot falls back to the page helper.
        String ret = getCustomAttribute(1);
		if (ret == null) {
	        String id = this.getID();
	        ret = executeADFJsFunction("ADFCommandButtonGetTextAttribute", id)[0];    
		}
        return ret;
	}
	
	/**
	 * get disabled attribute
	 * @return: commandButtonDisabled 
	 */	
	private String getDisabled() throws Exception {  
        // Slot 2 of the custom attributes holds disabled; slot 1 holds the text.
        String ret = getCustomAttribute(2);
		if (ret == null) {
	        String id = this.getID();
	        // The shared getDisabledAttribute helper is called here rather than a button-specific
	        // one, with a caller label as its third argument.
	        ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCommandButton getDisabled")[0];    
		}
        return ret;
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			// After the Custom_ prefix is removed, the rest is compared ignoring case, so
			// Custom_click and Custom_CLICK both match; any other type gives null.
			if ("Click".equalsIgnoreCase(actionType)) {
				try {
					customAction = new DOMAction();
					customAction.setType("Click");
					// Unlike the carousel's Select, this action carries no parameters and is
					// marked cacheable.
					customAction.setCanCache(true);
					handleDOMAction(customAction, OBJECT_CLASS,METHOD_NAME_CLICK);
					} catch (Exception ex) {
	    			m_logger.error("ADFCommandButton createADFAction: createADFAction failed.", ex);
				}
			}
		}

		return customAction;
	}
	
	/**
	 * click Function 
	 * 
	 */
    @Parameters(ids = {})
    @DialogCaption(text = "%ADFCommandButton.click.DialogCaptionText")
    @InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void click () throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            // Result "0" is reported as a null or disabled button and "-1" as a failed script
            // call; any other returned value counts as success.
            ret=executeADFJsFunction("ADFCommandButtonRunClick",getID())[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCommandButton with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCommandButtonRunClick with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            // Any exception lands here, including one from getID or a NullPointerException from a
            // null helper result at the equals checks.
            this.onActionFail(e);
        }
    }
}
