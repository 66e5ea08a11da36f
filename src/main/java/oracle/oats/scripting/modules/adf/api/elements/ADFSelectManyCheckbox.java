/*
 * Drives an ADF multi-select checkbox group during script recording and playback. createADFAction
 * turns recorded actions whose type starts with "Custom_" into Select or Unselect actions. Each
 * carries an item label and an index taken from cached custom attributes. select and unselect
 * first ask an embedded JavaScript check whether the component is usable, then call the matching
 * JavaScript routine with the item and report success or failure to the action lifecycle. Each
 * attribute getter reads a cached custom attribute at a fixed slot and falls back to a JavaScript
 * query by component ID only when that slot is null; getAttributes collects them into one map.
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

@UIObjectName (name = "%adf.selectManyCheckbox.uiObjectName")
public class ADFSelectManyCheckbox extends AbstractADFComponent {


	private static final Logger m_logger = Logger.getLogger(ADFSelectManyCheckbox.class.getName());

    /** Object class & method names for DOM action */
    private static final String OBJECT_CLASS = "ADFSelectManyCheckbox";
    // These method names are passed to handleDOMAction together with OBJECT_CLASS when
    // createADFAction converts a recorded action.
    private static final String METHOD_NAME_SELECT = "select";
    private static final String METHOD_NAME_UNSELECT = "unselect";

    /** Parameter names  */
    private static final String PARAMETER_NAME_ITEM = "item";
    // These are the keys under which createADFAction stores the label and the index; the same ids
    // are listed in the @Parameters annotations of select and unselect.
    private static final String PARAMETER_NAME_INDEX = "index";
    
	/**
	 * Constructor.
	 * @param webDOMService The web DOM service.
	 * @param node The DOM node.
	 * @param path The path.
	 * @param recId The recorded ID.
	 */
	public ADFSelectManyCheckbox(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	/**
	 * Default constructor.
	 */
	public ADFSelectManyCheckbox() {
		super();
	}

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.adf.api.elements.AbstractADFComponent#createADFAction(oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction)
     */
    @Override
    protected DOMAction createADFAction(DOMAction action) {        
        // The result stays null for any action type that is null or does not start with "Custom_",
        // and the caller then receives null.
        DOMAction customAction = null;
        String actionType = action.getType();
        try {
            if (actionType != null && actionType.startsWith("Custom_")) {
                // Only the prefix is removed, and the rest is compared case-insensitively, so
                // "Custom_SELECT" and "Custom_select" both produce a Select action.
                actionType = actionType.substring("Custom_".length());

                if ("unselect".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setCanCache(true);
                    customAction.setShouldCheckParameter(true);
                    customAction.setType("Unselect");
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_UNSELECT);
                } 

                else if ("select".equalsIgnoreCase(actionType)) {
                	customAction = new DOMAction();
                	customAction.setCanCache(true);
                	customAction.setShouldCheckParameter(true);
                    customAction.setType("Select");
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT);
                }

            	// The item label comes from custom attribute slot 6 and the index from slot 5,
            	// added after the type-specific setup; the values are whatever those slots hold.
            	String label = this.getCustomAttribute(6);
                customAction.addParameter(PARAMETER_NAME_ITEM, label);

            	String index = this.getCustomAttribute(5);
                customAction.addParameter(PARAMETER_NAME_INDEX, index);
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed, and the method still returns customAction as
            // far as it was built.
            m_logger.error("ADFSelectManyCheckbox createADFAction: createADFAction failed.", ex);
        }
        return customAction;
    }

	/**
	 * Insert option: "select"
	 * @throws AbstractScriptException PlaybackException
	 */
	@DialogCaption(text = "%ADFSelectManyCheckbox.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_NAME_ITEM, PARAMETER_NAME_INDEX })
	@TreeText(text = "%select.select.TreeText.item.index")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item, String index) throws AbstractScriptException
	{
		// After onStartAction, each path below ends in either onEndAction or onActionFail, except
		// when checkTestObject returns false, in which case nothing else happens.
		onStartAction(this.getClass(), new Object[] {});

	    try {

	    	if (checkTestObject()) {
	    		waitForPageLoadedProtected();
	    		String id = getID();
				// Only the first element of the returned array is read. Only the string "false",
				// in any letter case, lets the action proceed.
				String is_disabledorreadonly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly",id,"ADFSelectManyCheckbox runADFAction")[0];
	
		    	// if the component is null, disabled or read-only, the action fails.
		    	if("false".equalsIgnoreCase(is_disabledorreadonly)) {
		    		try {
		    			// The item is passed unchanged, which is how selectAll sends its token
		    			// through the same route; any exception from this call or from onEndAction
		    			// becomes a new PlaybackException with a fixed message.
		    			executeADFJsFunction("ADFSelectManyCheckboxRunSelect", id, item);
		                onEndAction();
		    		}
		    		catch(Exception e) {
		    			onActionFail(PlaybackException.createPlaybackException(
								"ADFSelectManyCheckbox executeADFJsFunction fail...function name:ADFSelectManyCheckboxRunSelect."));
		    		}
		    	}
		    	else {
					// Any other answer from the check is reported as a playback failure that names
					// the component ID.
					onActionFail(PlaybackException.createPlaybackException(
							"ADFSelectManyCheckbox runADFAction: Component is disabled or readOnly. id:" + getID()));
		    	}

	    	}
	    }
	    catch(Exception e) {
			// Exceptions from checkTestObject, waitForPageLoadedProtected, getID or the usability
			// check land here and are passed to onActionFail unchanged.
			onActionFail(e);
	    }
	}
	
	/*
	 * Interface for calling embedded ADF JavaScript.  
	 */
	
	public void selectAll() throws AbstractScriptException {
		// This goes through select with the item token "_All__" and an empty index, so it gets the
		// same usability check and failure reporting.
		select("_All__", "");
	}

	public void unselectAll() throws AbstractScriptException {
        // This goes through unselect with the same "_All__" token and an empty index.
        unselect("_All__", "");
    }
	
	/**
	 * Insert option: "unselect"
	 * @throws AbstractScriptException PlaybackException
	 */
	@DialogCaption(text = "%ADFSelectManyCheckbox.unselect.DialogCaptionText")
	@InsertDialog(name = "%ADF.unselect.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { PARAMETER_NAME_ITEM, PARAMETER_NAME_INDEX })
	@TreeText(text = "%select.unselect.TreeText.item.index")
	@TreeIcon(icon = "icons/mouse.gif")

	public void unselect(String item, String index) throws AbstractScriptException
	{
		// This mirrors select, but the usability check has its own try, so a failing check is
		// reported with a specific message instead of reaching the outer catch.
		onStartAction(this.getClass(), new Object[] {});

	    try {

	    	if (checkTestObject()) {
	    		waitForPageLoadedProtected();
	    		
	    		// Starts empty; if the check below fails, that failure is reported once and the
	    		// method returns without reaching the else branch.
	    		String is_disabledorreadonly = "";
	
	    		String id = getID();
	    		
				try {
					is_disabledorreadonly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly",id,"ADFSelectManyCheckbox runADFAction")[0];
				}
				catch(Exception e) {
					onActionFail(PlaybackException.createPlaybackException(
							"ADFSelectManyCheckbox execute ADFJsFunction ADFSelectManyCheckboxDisabledReadOnly failed."));
					return;
				}
		    	// if the component is null, disabled or read-only, the action fails.
		    	if("false".equalsIgnoreCase(is_disabledorreadonly)) {
		    		try {
		    			// Only the id and the item reach the JavaScript routine; a failure here or
		    			// in onEndAction is reported with a fixed message rather than the original
		    			// exception.
		    			executeADFJsFunction("ADFSelectManyCheckboxRunUnselect", id, item);
		    			onEndAction();
		    		}
		    		catch(Exception e) {
		    			onActionFail(PlaybackException.createPlaybackException(
								"ADFSelectManyCheckbox execute ADFJsFunction ADFSelectManyCheckboxRunUnselect failed."));
		    		}
		    	}
		    	else {
					onActionFail(PlaybackException.createPlaybackException(
							"ADFSelectManyCheckbox runADFAction: Component is disabled or readOnly. id:" + getID()));
		    	} 

	    	}
	    }
	    catch(Exception e) {
			onActionFail(e);
	    }

	}

	/*
	 * Interface for retrieving attributes.
	 */
	private String getDisabled() throws Exception {
		// Slot 0 caches the disabled value. The JavaScript query runs only when that slot is null,
		// and its exceptions propagate to the caller.
		String ret = this.getCustomAttribute(0);

	    if (ret == null) {
	    	String id = getID();
	    	ret = executeADFJsFunction("getDisabledAttribute",id,"ADFSelectManyCheckbox getDisabled")[0];
	    }
		return ret;
	}

	private String getLabel() throws Exception {
		// This uses the same cache-then-query pattern with slot 1 for the label.
		String ret = this.getCustomAttribute(1);
		
		if (ret == null) {
	    	String id = getID();
	    	ret = executeADFJsFunction("getLabelStrict",id,"ADFSelectManyCheckbox")[0];
	    }
		return ret;
	}

	private String getReadOnly() throws Exception {
		// Slot 2 caches the read-only value.
		String ret = this.getCustomAttribute(2);
		if (ret == null) {
	    	String id = getID();
	    	ret = executeADFJsFunction("getReadOnlyAttribute",id,"ADFSelectManyCheckbox getReadOnly")[0];
	    }
		return ret;
	}

	private String getRequired() throws Exception {
		// Slot 3 caches the required value.
		String ret = this.getCustomAttribute(3);
		if (ret == null) {
	    	String id = getID();
	    	ret = executeADFJsFunction("getRequiredAttribute",id,"ADFSelectManyCheckbox getRequired")[0];
	    }
		return ret;
	}

	private String getValue() throws Exception {
		// Slot 4 caches the value; unlike the other queries, this JavaScript call takes only the
		// ID.
		String ret = this.getCustomAttribute(4);
		if (ret == null) {
	    	String id = getID();
			ret = executeADFJsFunction("ADFSelectManyCheckboxGetValueAttribute", id)[0];
	    }
		return ret;
	}

	public int getItemCount() throws Exception {
		int ret = 0;
		// Slot 7 holds the cached count as text. Either source is parsed with Integer.parseInt, so
		// "4" gives 4, and a non-numeric string throws NumberFormatException to the caller.
		if (this.getCustomAttribute(7) == null)
		{
			String id = getID();
			ret = Integer.parseInt(executeADFJsFunction("ADFSelectManyCheckboxGetItemCount",id)[0]);
		}
		else
		{
			ret = Integer.parseInt(this.getCustomAttribute(7));
		}
		return ret;
	}

	private String getContents() throws Exception {
		// Slot 8 caches the raw contents string.
		String ret = this.getCustomAttribute(8);
		if (ret == null) {
	    	String id = getID();
	    	ret = executeADFJsFunction("ADFSelectManyCheckboxGetContents",id)[0];
	    }
		return ret;
	}
	
	public String getTextContents() throws Exception{
		// Each doubled separator collapses into one, e.g. "Red;;Green;;Blue" becomes
		// "Red;Green;Blue", and a null from getContents yields null. getContents is called twice,
		// so without a cached slot 8 the JavaScript query runs twice.
		return getContents() != null ? getContents().replace(";;", ";"):null;
	}

	public String getSelected() {
		// Unlike the other getters, this one swallows any failure of getID or the JavaScript
		// query. It then returns null, because ret is replaced only on success.
		String ret = this.getCustomAttribute(9);
		try {
			if (ret == null) {
		    	String id = getID();
		    	ret = executeADFJsFunction("ADFSelectManyCheckboxGetSelected",id)[0];
		    }
		}
		catch(Exception e) {

		}
		return ret;
	}

	public Map<String,String> getAttributes() throws Exception
	{
		// The map is filled in a fixed order. If any getter throws, the error is logged and the
		// map is returned holding only the entries put before the failure.
		Map<String, String> attributes = new HashMap<String, String>();
		try{
	    	attributes.put("id", getID());
	    	attributes.put("disabled", getDisabled());
	    	attributes.put("label", getLabel());
	    	attributes.put("readOnly", getReadOnly());
	    	attributes.put("required", getRequired());
	    	attributes.put("value", getValue());
	    	attributes.put("itemCount", String.valueOf(getItemCount()));
	    	attributes.put("contents", getTextContents());
	    	// getSelected never throws, so a failure there only adds a null entry.
	    	attributes.put("selected", getSelected());
	    	attributes.put("absoluteLocator", this.getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error("ADFSelectManyCheckbox getAttributes: Get attribute failed.", e);
		}

    	return attributes;
		
	}

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.adf.api.elements.AbstractADFComponent#getSrcTreeScope()
     */
	@Override
	public int getSrcTreeScope() {
		return 1;
	}
	

}
