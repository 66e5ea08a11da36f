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

@UIObjectName(name = "%adf.selectBooleanRadio.uiObjectName")
public class ADFSelectBooleanRadio extends AbstractADFComponent {
	/**
	 * Test object for an ADF boolean radio button: records select with its text and replays it.
	 */
	private static final Logger m_logger = Logger.getLogger(ADFSelectBooleanRadio.class.getName());
   private static final String OBJECT_CLASS = "ADFSelectBooleanRadio";
   private static final String METHOD_NAME_SELECT = "select";
   private static final String PARAMETER_NAME_ITEM = "item";

	public ADFSelectBooleanRadio(IBrowserHelperService webDOMService,
			DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}


	public ADFSelectBooleanRadio() {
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
       DOMAction customAction = null;
       String actionType = action.getType();
       // Only "Custom_select" is recorded; every other type returns null with no debug log.
       if (actionType != null && actionType.startsWith("Custom_"))
       {
          actionType = actionType.substring("Custom_".length());
          if ("select".equals(actionType))
          {
       	   try {
              // The text is read before the action is built so a lookup failure leaves
              // customAction null rather than half filled.
              String get_text = getText();
              customAction = new DOMAction();
              customAction.setCanCache(true);
              customAction.setType("Select");
              handleDOMAction(customAction, OBJECT_CLASS,METHOD_NAME_SELECT);
              // The recorded item is the radio's text, which may be "" if the button has only a
              // label.
              customAction.addParameter(PARAMETER_NAME_ITEM, get_text);
           }
           catch (Exception ex)
           {
        	   m_logger.error("ADFSelectBooleanRadio createADFAction: createADFAction failed.", ex);
           }
          }
       }
       return customAction;
    }


	/**
	 * Select the RadioButton
	 * 
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%ADFSelectBooleanRadio.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "item" })
	@TreeText(text = "%select.select.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item) throws AbstractScriptException {
		// The item argument is never used; the radio found by this object's id is the one
		// selected.
		onStartAction(getClass(), new Object[] {});

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				
				String id = getID();
				 
				 String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						 "isCompNullOrDisabledOrReadOnly", id, "ADFSelectBooleanRadio runADFAction")[0];
				 // Case-sensitive match on "false"; any other reply, including null, fails the
				 // action.
				 if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					 try {
						executeADFJsFunction("ADFSelectBooleanRadioRunSelect",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanRadio executeADFJsFunction failed."));
					}
				 } else {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectBooleanRadio runADFAction: Component is null or disabled or readOnly. id:"+id));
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
		// Throws NullPointerException when the disabled lookup returns null.
		if (getDisabled().equalsIgnoreCase("false")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Return the Label info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getLabel() throws Exception {
		// Radio slots: 0 label, 1 disabled, 2 readOnly, 3 required, 4 selected, 5 text.
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getLabelAttribute", id, "ADFSelectBooleanRadio")[0];
		}
		return ret;
	}
	
	/**
	 * Return the disabled info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFSelectBooleanRadio getDisabled")[0];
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
			ret = executeADFJsFunction("getReadOnlyAttribute", id, "ADFSelectBooleanRadio getReadOnly")[0];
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
			ret = executeADFJsFunction("ADFSelectBooleanRadioGetRequiredAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Return the selected info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getSelectedAttribute() throws Exception {
		String ret = getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectBooleanRadioGetSelectedAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Return the status of the object.
	 * 
	 * @return true if value is "true", otherwise return false.
	 *         if any Exception happened, throw the Exception.
	 * @throws Exception
	 */
	public boolean isSelected() throws Exception {
		// Null from the lookup makes this throw rather than report unselected.
		String ret = getSelectedAttribute();
		if (ret.equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Return the text info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getText() throws Exception {
		String ret = getCustomAttribute(5);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFSelectBooleanRadioGetTextAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Return the text or, if the text is empty, the label of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getTextOrLabel() throws Exception {
		// Throws NullPointerException if the text lookup returns null; only an exact empty string
		// falls back to the label.
		String ret = getText();
		if(ret.equals("")) {
			ret = getLabel();
		}
		return ret;
	}

	public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        // A failing getter leaves later keys out but the partial map is still returned and the
        // error only logged.
        try {
	        attributes.put("id", getID());
			attributes.put("disabled", getDisabled());
			attributes.put("label",getLabel());
			attributes.put("readOnly", getReadOnly());
			attributes.put("required", getRequired());
			attributes.put("selected", getSelectedAttribute());
			attributes.put("text", getText());
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch(Exception e){
        	m_logger.error("ADFSelectBooleanRadio getAttributes: Get attribute failed.", e);
        }
		return attributes;

	}
}
