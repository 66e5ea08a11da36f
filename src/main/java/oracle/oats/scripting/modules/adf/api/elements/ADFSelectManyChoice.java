/*
 * Drives an ADF multi-select choice list during script recording and playback. createADFAction
 * converts recorded "Custom_select" or "Custom_unselect" actions into Select or Unselect actions
 * whose item comes from custom attribute slot 5. select and unselect check the component through
 * an embedded JavaScript function, then send the item to the matching JavaScript routine and
 * report the outcome to the action lifecycle. The getters read cached custom attributes, including
 * an ID override in slot 4, and fall back to JavaScript queries. getAttributes gathers them into
 * one map, and getContents joins the live item list with commas.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

@UIObjectName(name="%adf.selectManyChoice.uiObjectName")
public class ADFSelectManyChoice extends AbstractADFComponent{
	private static final Logger m_logger = Logger.getLogger(ADFSelectManyChoice.class.getName());

    /** Object class & method names for DOM action */
    private static final String OBJECT_CLASS = "ADFSelectManyChoice";
    private static final String METHOD_NAME_SELECT = "select";
    private static final String METHOD_NAME_UNSELECT = "unselect";

    /** Parameter names  */
    private static final String PARAMETER_NAME_ITEM = "item";

	public ADFSelectManyChoice(IBrowserHelperService webDOMService, DOMNode node,
			String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	public ADFSelectManyChoice(){
		super();
	}

    /**
     * Registers no events for this component.
     */
    @Override
    public void registerEvents() {
    }
	
	public Map<String,String>getAttributes() throws Exception {
		Map<String,String> attributes = new HashMap<String, String>();
		try{
			// The ID is resolved once and reused for the per-attribute queries, but getItemCount
			// and getContents resolve it again themselves. If any getter throws, the error is
			// logged and the partly filled map is returned.
			String realId = this.getID();
			attributes.put("id", realId);
			attributes.put("label",getLabel(realId));
			attributes.put("disabled", getDisabled(realId));
			attributes.put("readonly", getReadOnly(realId));
			attributes.put("required", getRequired(realId));
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
			attributes.put("value", getSelectionValue(realId));
			attributes.put("itemCount", String.valueOf(getItemCount()));
			attributes.put("contents", getContents());
		}
		catch(Exception e)
		{
			m_logger.error("ADFSelectManyChoice getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	
	private String getLabel(String id) throws Exception{
  	  // Slot 0 caches the label here, a different slot numbering from the checkbox class; the
  	  // JavaScript query runs only when the slot is null.
  	  String ret = this.getCustomAttribute(0);

  	  if (ret == null) {
  		ret = executeADFJsFunction("getLabelStrict",id,"ADFSelectOneChoice")[0];
  	  }

  	  return ret;
	}
	
	private String getDisabled(String id) throws Exception{
	  	  // Slot 1 caches the disabled value, with the same fallback.
	  	  String ret = this.getCustomAttribute(1);

	  	  if (ret == null) {
	  	    ret = executeADFJsFunction("getDisabledAttribute",id,"ADFSelectManyChoice getDisabled")[0];
	  	  }

	  	  return ret;
	}
	
	private String getReadOnly(String id) throws Exception{
	  	  // Slot 2 caches the read-only value.
	  	  String ret = this.getCustomAttribute(2);

	  	  if (ret == null) {
	  	    ret = executeADFJsFunction("getReadOnlyAttribute",id,"ADFSelectManyChoice getReadonly")[0];
	  	  }

	  	  return ret;
	}
	
	private String getRequired(String id) throws Exception{
	  	  // Slot 3 caches the required value.
	  	  String ret = this.getCustomAttribute(3);

	  	  if (ret == null) {
	  	    ret = executeADFJsFunction("getRequiredAttribute",id,"ADFSelectManyChoice getRequired")[0];
	  	  }

	  	  return ret;
	}

	@Override
	protected String getID() throws AbstractScriptException {
		// Slot 4 can override the ID, and the inherited lookup is used only when it is null. Every
		// getID call in this class, including those in select, unselect and getItems, goes through
		// this override.
		String id = getCustomAttribute(4);
		if (id == null) {
			return super.getID();
	    }
	        return id;
	}
	
	protected String getSelectionValue(String id) throws Exception {
		// Slot 6 caches the selection value; getSelection reads the same slot and falls back to
		// the same query.
		String value = this.getCustomAttribute(6);
		if (value == null) {
	    	value = executeADFJsFunction("ADFSelectManyChoiceGetSelectionValue", id, "ADFSelectManyChoice getValue")[0];
	    }
		return value;
	}

	@Override
	public DOMAction createADFAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        try {
            // The prefix is stripped and the rest compared case-insensitively against the
            // method-name constants, so "Custom_Select" yields a Select action. Any other type
            // leaves customAction null, and null is returned.
            if (actionType != null && actionType.startsWith("Custom_")) {
                actionType = actionType.substring("Custom_".length());
                if(METHOD_NAME_SELECT.equalsIgnoreCase(actionType)) {
                	customAction = new DOMAction();
                	customAction.setType("Select");
                	customAction.setCanCache(true);
                	customAction.setShouldCheckParameter(true);
                	// The item text from slot 5 is added before handleDOMAction receives the
                	// action.
                	String text = this.getCustomAttribute(5);
                	customAction.addParameter(PARAMETER_NAME_ITEM, text);
                	handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT);
                }
                else if(METHOD_NAME_UNSELECT.equalsIgnoreCase(actionType)) {
                	customAction = new DOMAction();
                	customAction.setType("Unselect");
                	String text = this.getCustomAttribute(5);
                	customAction.setCanCache(true);
                	customAction.setShouldCheckParameter(true);
                	customAction.addParameter(PARAMETER_NAME_ITEM, text);
                	handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_UNSELECT);
                }
            }
        } catch (Exception ex) {
            m_logger.error("ADFSelectManyChoice createADFAction: createADFAction failed.", ex);
        }
        return customAction;
	}

    /**
     * Insert option: "select"
     * @throws AbstractScriptException PlaybackException
     */
    @DialogCaption(text = "%ADFSelectManyChoice.select.DialogCaptionText")
    @InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
    @Parameters(ids = { PARAMETER_NAME_ITEM})
    @TreeText(text = "%select.select.TreeText.item")
    @TreeIcon(icon = "icons/mouse.gif")

    public void select(String item) throws AbstractScriptException {
        // After onStartAction, every path ends in onEndAction or onActionFail, except when
        // checkTestObject returns false or the item is null.
        onStartAction(this.getClass(), new Object[] {});

        try {

        	if (checkTestObject()) {
        		waitForPageLoadedProtected();
                String id = getID();
                String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, "ADFSelectManyChoice runADFAction")[0];
                // The action proceeds only when the check returns "false" in any letter case;
                // every other answer fails the action with the component ID in the message.
                if("False".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
                    try {	
                    	// When item is null, nothing is sent and neither onEndAction nor
                    	// onActionFail is called from this block.
                    	if(item!=null) {
	                    	String valueToSet = "";
	                    	// Both branches set valueToSet to the same text as item, so the
	                    	// JavaScript routine receives item unchanged, "All" included.
	                    	if ("All".equals(item)) {
	                    		valueToSet = "All";
	                    	} 
	                    	else {
	                    		valueToSet = item;
	                    	}
	                        executeADFJsFunction("ADFSelectManyChoiceRunSelect",id, valueToSet);
	                        onEndAction();
                    	}
                    } catch (Exception e) {
                    	onActionFail(PlaybackException.createPlaybackException(
                    			"ADFSelectManyChoice executeADFJsFunction fail...function name:ADFSelectManyChoiceRunSelect."));
                    }
                } else {
                	onActionFail(PlaybackException.createPlaybackException(
                			"ADFSelectManyChoice runADFAction: Component is null or disabled or readOnly. id:" + id));                 
                }

        	}
        } catch(Exception e) {
        	// Failures from checkTestObject, page-load waiting, getID or the usability check
        	// arrive here unchanged.
        	onActionFail(e);
        }
    }

	@DialogCaption(text = "%ADFSelectManyChoice.unselect.DialogCaptionText")
	@InsertDialog(name="%ADF.unselect.InsertDialogName", treeOrder = 20)
	@Parameters(ids = {PARAMETER_NAME_ITEM})
	@TreeText(text="%select.unselect.TreeText.item")
	@TreeIcon(icon = "icons/mouse.gif")
	public void unselect(String item) throws AbstractScriptException {
		// The flow matches select, but the item goes to the unselect JavaScript routine.
		onStartAction(this.getClass(), new Object[] {});

        try {
        	if (checkTestObject()) {
        		waitForPageLoadedProtected();
        		
            	String id = getID();
    	    	String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, "ADFSelectManyChoice runADFAction")[0];
                if("False".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
                    try {	
                    	// A null item again skips both the JavaScript call and onEndAction.
                    	if(item!=null) {
	                    	String valueToSet = "";
	                    	if ("All".equals(item)) {
	                    		valueToSet = "All";
	                    	} 
	                    	else {
	                    		valueToSet = item;
	                    	}
	                        executeADFJsFunction("ADFSelectManyChoiceRunUnselect",id, valueToSet);
	                        onEndAction();
                    	}
                    } catch (Exception e) {
                    	onActionFail(PlaybackException.createPlaybackException(
                    			"ADFSelectManyChoice executeADFJsFunction fail...function name:ADFSelectManyChoiceRunUnselect."));
                    }
                } else {
                	onActionFail(PlaybackException.createPlaybackException(
                			"ADFSelectManyChoice runADFAction: Component is null or disabled or readOnly. id:" + id));                 
                }
        	}
        } catch(Exception e) {
        	onActionFail(e);
        }


	}
	
	public List<String> getItems() throws Exception {
		// The JavaScript result array is copied element by element into a new list; a null result
		// gives an empty list rather than null.
		String[] ret = executeADFJsFunction("ADFSelectManyChoiceGetItems",getID());
		List<String> items = new ArrayList<String>();
		if(ret!=null) {
			for(String item:ret) {
				items.add(item);
			}
			return items;
		}
		return items;
	}
	
	public int getItemCount() throws Exception {
    	String id = getID();
    	int ret = 0;
    	// getID runs before the cache check, so an ID lookup failure throws even when slot 7 holds
    	// a cached count. The count text is parsed with Integer.parseInt, e.g. "5" gives 5.
    	if (this.getCustomAttribute(7) == null)
    	{
    		ret = Integer.parseInt(executeADFJsFunction("ADFSelectManyChoiceGetItemCount",id)[0]);
    	}
    	else
    	{
    		ret = Integer.parseInt(this.getCustomAttribute(7));
    	}
		return ret;
	}
	
	public String getSelection() throws Exception {
		String ret = "";
		String id = getID();
    	// This returns the same value as getSelectionValue: cached slot 6 if present, otherwise
    	// the JavaScript query. The ID is resolved even when the cached value is used.
    	if (this.getCustomAttribute(6) != null)
    	{
    		ret = this.getCustomAttribute(6);
    	}
    	else
    	{
    		ret = executeADFJsFunction("ADFSelectManyChoiceGetSelectionValue", id, "ADFSelectManyChoice getValue")[0];
    	}
		return ret;
	}
	
	protected String getContents() throws Exception {
		String ret = "";
		// This always queries the live item list and has no cached slot. Items ["A","B","C"] give
		// "A,B,C", and an empty list gives an empty string.
		List<String> items = this.getItems();
		for(int i=0;i<items.size();i++) {
			if(i==0) {
				ret = items.get(i);
			}
			else {
				ret+=","+items.get(i);
			}
        }
		return ret;
	}
}
