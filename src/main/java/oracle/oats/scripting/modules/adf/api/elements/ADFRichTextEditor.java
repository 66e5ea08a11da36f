/*
 * Wraps an ADF rich text editor for scripted recording and playback. Each private attribute getter
 * first reads a cached custom attribute by index and, only when that is null, asks a browser-side
 * ADF JavaScript function for the value. createADFAction turns a recorded
 * "Custom_RichTextSetValue" action into a cacheable setValue step that carries the value from
 * custom attribute 6. setValue waits for the page, asks the browser whether the component is null,
 * disabled or read-only, and runs the set-value function only when the answer is "false".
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

@UIObjectName(name = "%adf.richTextEditor.uiObjectName")
public class ADFRichTextEditor extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFRichTextEditor.class.getName());
	
	private static final String OBJECT_CLASS = "ADFRichTextEditor";
	 private static final String METHOD_NAME_SET_VALUE =  "setValue";
	 private static final String PARAMETER_VALUE = "value";
	public ADFRichTextEditor(IBrowserHelperService webDOMService,
			DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFRichTextEditor() {
	}

	
	/**
	 * Any getter that throws aborts the whole call, so callers never receive a partly filled map.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("id", getID());
		attributes.put("label", getLabel());
		attributes.put("disabled", getDisabled());
		attributes.put("readonly", getReadOnly());
		attributes.put("editmode", getEditMode());
		attributes.put("value", getValue());
		attributes.put("rows", getRows());
        attributes.put("absoluteLocator", getAbsoluteLocator());
		return attributes;
	}
	
	/**
	 * Return the label of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getLabel() throws Exception {
		// Custom attribute indices 0 to 5 follow label, disabled, readOnly, editMode, value and
		// rows; index 6 holds the value used when recording a set-value action.
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			// Only the first element of the JavaScript result is used.
			ret = executeADFJsFunction("getLabelAttribute", id, "ADFRichTextEditor getLabel")[0];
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
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFRichTextEditor getDisabled")[0];
		}
		return ret;
	}
	
	/**
	 * Return the readOnly info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getReadOnly() throws Exception {
		String ret = getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getReadOnlyAttribute", id, "ADFRichTextEditor getReadOnly")[0];
		}
		return ret;
	}
	
	/**
	 * Return the EditMode info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getEditMode() throws Exception {
		String ret = getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			// editMode, value and rows use editor-specific functions called with the id alone,
			// unlike the shared label, disabled and readOnly functions.
			ret = executeADFJsFunction("ADFRichTextEditorGetEditModeAttribute", id)[0];
		}
		return ret;
	}
	/**
	 * Return the Value info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getValue() throws Exception {
		String ret = getCustomAttribute(4);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFRichTextEditorGetValueAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Return the Rows info of the objects.
	 * 
	 * @return String type.
	 * @throws Exception
	 */
	private String getRows() throws Exception {
		String ret = getCustomAttribute(5);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFRichTextEditorGetRowsAttribute", id)[0];
		}
		return ret;
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;
	      try {
	    	  String actionType = action.getType();
	    	  // Types without the "Custom_" prefix leave customAction null, so no action is
	    	  // recorded.
	    	  if (actionType != null && actionType.startsWith("Custom_"))
	    	     {
	    	        // strip the recorder prefix to get the ADF action name
	    	        actionType = actionType.substring("Custom_".length());
	    	        // For example, "Custom_RichTextSetValue" becomes "RichTextSetValue" and
	    	        // matches; any other custom name leaves customAction null.
	    	        if ("RichTextSetValue".equals(actionType))
	    	        {
	    	        	String value = getCustomAttribute(6);
	    	        	customAction = new DOMAction();
	    	        	customAction.setCanCache(true);
	    	        	customAction.setType(actionType);
	    	            this.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
	    	            // The value is read before the action is built, so it reflects custom
	    	            // attribute 6 at recording time.
	    	            customAction.addParameter(PARAMETER_VALUE, value);
	    	        }
	    	     }
	    	     else if (m_logger.isDebugEnabled())
	    	     {
	    	    	 m_logger.debug("ADFRichTextEditor createCustomAction Not recording action....actionType=" + actionType);
	    	     }
	      }
	      catch (Exception ex)
	      {
	    	  // Errors are logged, not thrown; the method returns whatever customAction held when
	    	  // the failure occurred.
	    	  m_logger.error("ADFRichTextEditor createCustomAction Unknown error.", ex);
	      }
		return customAction;
	}

	@DialogCaption(text = "%ADFRichTextEditor.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {"value"})
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value)
			throws AbstractScriptException {
		onStartAction(getClass(), new Object[] {});

		try {
			// When checkTestObject returns false, neither onEndAction nor onActionFail is reached
			// here.
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				 String id = getID();
					 String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
							 "isCompNullOrDisabledOrReadOnly", id, "ADFRichTextEditor runADFAction")[0];
					 // Case-insensitive check; any other answer, such as "true" or an error text,
					 // fails the action instead of setting the value.
					 if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
						 try {
							executeADFJsFunction("ADFRichTextEditorRunSetValue", id, value);
							onEndAction();
						} catch (Exception e) {
							// The caught exception is dropped and replaced by a fixed message
							// naming the JavaScript function.
							onActionFail(PlaybackException.createPlaybackException("ADFRichTextEditor executeADFJsFunction fail...function name:ADFRichTextEditorRunSetValue."));
						}
					 } else {
							onActionFail(PlaybackException.createPlaybackException("ADFRichTextEditor runADFAction: Component is null or disabled or readOnly."));
						}
				
			}
			
		} catch (Exception e) {
			// Failures from the page wait, getID or the state check reach onActionFail with their
			// original exception.
			onActionFail(e);
		}
	}
	
	/**
	 * Reads the live value from the browser without consulting custom attributes, and returns ""
	 * when the call fails.
	 */
	public String GetValue(){
		String returnValue= "";
		 try {
			returnValue = executeADFJsFunction("ADFRichTextEditorGetValue", getID())[0];
		} catch (Exception ex) {
	    	  m_logger.error("ADFRichTextEditor GetValue Unknown error.", ex);
		}
		return returnValue;
	}
}
