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

/**
 * 
 * ADF Select Boolean Checkbox
 *  
 */
@UIObjectName(name = "%adf.selectBooleanCheckbox.uiObjectName")
public class ADFSelectBooleanCheckbox extends AbstractADFComponent {
	/**
	 * Test object for an ADF boolean checkbox: records and replays select and unselect, and
	 * reports its attributes.
	 */
	private static final Logger m_logger = Logger.getLogger(ADFSelectBooleanCheckbox.class.getName());
   private static final String OBJECT_CLASS = "ADFSelectBooleanCheckbox";
   private static final String METHOD_NAME_SELECT = "select";
   private static final String METHOD_NAME_UNSELECT = "unselect";

	public ADFSelectBooleanCheckbox(IBrowserHelperService webDOMService,
			DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}


	public ADFSelectBooleanCheckbox() {
	}
	
	/**
    * Creates and returns any custom RAC ADF DOMActions for this instance.
    * 
    * @param action the DOMAction recorded so far
    * @return the custom action, or <code>null</code> if should be ignored.
    */
    @Override
    protected DOMAction createADFAction(DOMAction action) 
    {
       // Null means nothing is recorded; only "Custom_select" and "Custom_unselect" produce an
       // action.
       DOMAction customAction = null;
       String actionType = action.getType();
       try
       {
	        if (actionType != null && actionType.startsWith("Custom_"))
	        {
	           actionType = actionType.substring("Custom_".length());
	           if ("select".equals(actionType))
	           {
	        	   customAction = new DOMAction();
		           customAction.setCanCache(true);
		           // The recorded type is capitalised ("Select"), unlike the incoming custom name
		           // "select".
		           customAction.setType("Select");
		           handleDOMAction(customAction, OBJECT_CLASS,METHOD_NAME_SELECT);
	               
	           }else if ("unselect".equals(actionType)) {
	        	   customAction = new DOMAction();
		           customAction.setCanCache(true);
		           customAction.setType("Unselect");
		           handleDOMAction(customAction, OBJECT_CLASS,METHOD_NAME_UNSELECT);
	               
	           }else if (m_logger.isDebugEnabled())
	    	     {
	    	    	 // Reached for any other custom action name, so the message text does not
	    	    	 // reflect the real cause.
	    	    	 m_logger.debug("ADFSelectBooleanCheckbox createADFAction:" +
	    	    	 		" Component is null or disabled. id:" + getID());
	    	     }
	        }
       }catch (Exception ex) {
    	   // Errors are logged, not thrown, so recording is never interrupted by this component.
    	   m_logger.error("ADFSelectBooleanCheckbox createADFAction: createADFAction failed.", ex);
       }
       return customAction;
    }


	
	/**
	 * Select the checkbox
	 * 
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFSelectBooleanCheckbox.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { })
	@TreeText(text = "%select.select.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select() throws AbstractScriptException {
		onStartAction(getClass(), new Object[] {});
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id, "ADFSelectBooleanCheckbox runADFAction")[0];
				// Unlike the rich text editor, this check is case sensitive: "FALSE" would fail
				// the action.
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					try {
						executeADFJsFunction("ADFSelectBooleanCheckboxRunSelect",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanCheckbox executeADFJsFunction fail...function name:ADFSelectBooleanCheckboxRunSelect."));
					}
				} else {
					onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanCheckbox runADFAction:" +
							" Component is null or disabled or readOnly. id:" + id));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}
	
	
	/**
	 * Overload of select; the item is ignored.
	 * 
	 * @param item
	 * @throws AbstractScriptException
	 */
	public void select(String item) throws AbstractScriptException {
		// The checkbox has no items; this overload lets scripts written against list-style select
		// calls run unchanged.
		select();
	}
	
	
	/**
	 * Overload of unselect; the item is ignored.
	 * 
	 * @param item
	 * @throws AbstractScriptException
	 */
	public void unselect(String item) throws AbstractScriptException {
		// Same as select(String): the item is ignored and the plain unselect runs.
		unselect();
	}
	
	
	@DialogCaption(text = "%ADFSelectBooleanCheckbox.unselect.DialogCaptionText")
	@InsertDialog(name = "%ADF.unselect.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%select.unselect.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void unselect() throws AbstractScriptException {
		// Same flow as select, differing only in the browser function; keep both in step when
		// changing one.
		onStartAction(getClass(), new Object[] {});
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				 String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						 "isCompNullOrDisabledOrReadOnly", id, "ADFSelectBooleanCheckbox runADFAction")[0];
				 if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					 try {
						executeADFJsFunction("ADFSelectBooleanCheckboxRunUnselect",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanCheckbox executeADFJsFunction fail...function name:ADFSelectBooleanCheckboxRunUnselect."));
					}
				 } else {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanCheckbox runADFAction:" +
								" Component is null or disabled or readOnly. id:" + id));
					}
			}
		} catch (Exception e) {
			onActionFail(e);
		} 
	}
	
	/**
	 * Return the status of the object.
	 * 
	 * @return true if disabled is false, otherwise return false.
	 *         if any Exception happened, throw the Exception.
	 * @throws Exception
	 */
	public boolean isEnabled() throws Exception {
		// Throws NullPointerException if the disabled lookup returns null; any value other than
		// "false" in any case counts as disabled.
		if (getDisabled().equalsIgnoreCase("false")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Return the status of the object.
	 * 
	 * @return true if value is "true", otherwise return false.
	 *         if any Exception happened, throw the Exception.
	 * @throws Exception
	 */
	public boolean isSelected() throws Exception {
		// Reads slot 5; a null value makes this throw instead of returning false.
		if (getValue().equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Return the disabled info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getDisabled() throws Exception {
		// Slot order here (0 disabled, 1 label, 2 readOnly, 3 required, 4 text, 5 value) differs
		// from the radio and rich text editor classes.
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFSelectBooleanCheckbox getDisabled")[0];
		}
		return ret;
	}
	/**
	 * Return the Label info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getLabel() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getLabelAttribute", id, "ADFSelectBooleanCheckbox")[0];
		}
		return ret;
	}
	
	/**
	 * Return the ReadOnly info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getReadOnly() throws Exception {
		String ret = getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getReadOnlyAttribute", id, "ADFSelectBooleanCheckbox getReadOnly")[0];
		}
		return ret;
	}
	
	/**
	 * Return the Required info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getRequired() throws Exception {
		String ret = getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectBooleanCheckboxGetRequiredAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Return the text info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getText() throws Exception {
		String ret = getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getTextAttribute", id, "ADFSelectBooleanCheckbox getText")[0];
		}
		return ret;
	}
	
	/**
	 * Return the value info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getValue() throws Exception {
		String ret = getCustomAttribute(5);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectBooleanCheckboxGetValueAttribute", id)[0];
		}
		return ret;
	}


	public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        // A failing getter stops filling the map but the partial map is still returned, unlike the
        // rich text editor which throws.
        try {
	        attributes.put("id", getID());
			attributes.put("disabled", getDisabled());
			attributes.put("label",getLabel());
			attributes.put("readOnly", getReadOnly());
			attributes.put("required", getRequired());
			// The "selected" key comes from the value slot, not a separate selected attribute.
			attributes.put("selected", getValue());
			attributes.put("text", getText());
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch(Exception e){
        	m_logger.error("ADFSelectBooleanCheckbox getAttributes: Get attribute failed.", e);
        }
		return attributes;

	}
}
