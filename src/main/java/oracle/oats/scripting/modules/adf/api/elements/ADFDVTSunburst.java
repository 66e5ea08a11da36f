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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * ADF Sunburst.
 */
@UIObjectName (name="%adf.sunburst.uiObjectName")

public class ADFDVTSunburst extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFDVTSunburst.class.getName());
	/**
	 * Ctor.
	 * 
	 * @param webDOMService
	 *            Extends access to element attributes.
	 * @param node
	 *            Extends access to element attributes.
	 * @param path
	 *            Path to disambiguate instances of DOMElement that have the same properties.
	 * @param paramRecId
	 *            In case of re-recording use paramRecId as ambiguousIndex in the redefined method. setRecId
	 */
	public ADFDVTSunburst(final IBrowserHelperService webDOMService, final DOMNode node, final String path,
			final Integer paramRecId) {
		// Delegate to ancestor constructor
		super(webDOMService, node, path, paramRecId);
	}

	/**
	 * Def ctor. 
	 */
	public ADFDVTSunburst(){
		super();
	}
	
	/**
	 * Creates specific ADFActions.
	 * @param currentAction the current action
	 * @return Object, i.e. initialized ADFAction. 
	 */
	protected oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction createADFAction(DOMAction currentAction) {
		DOMAction action = null;

        String type = currentAction.getType();
        // Only "Custom_" action types are handled; others leave the action null.
        if (type != null && type.startsWith("Custom_")){
            type = type.substring("Custom_".length());

            // Needs at least one custom attribute, the sub id; without it get fails before any
            // action is built.
            String customData1 = this.getCustomAttributes().get(0);
            
            action = new DOMAction();
            action.setCanCache(true);
            action.setShouldCheckParameter(true);
            action.setType(type);
            
            // Every type other than "Click" falls back to "rightClick", so unknown types still
            // become right clicks.
            String faceletMethod = type.equals("Click") ? "leftClick" : "rightClick";
            
            // Set the facelet method
            handleDOMAction(action, ADFDVTSunburst.class.getSimpleName(), faceletMethod);

            // Add parameters to the action
            action.addParameter("subId", customData1);
        }

		// Return
		return action;
	}
	
    /**
     * This method will return a map with attributes name and value. The returned map should not be null nor empty and should contain at least the Id and the absolute locator.
     * @return A map with attributes name and value.
     * @throws Exception Thrown when encountering unexpected error.
     */
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        try {
        	// Add Id and Absolute Locator to the attribute map;
        	attributes.put("id",getID());
        	attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (Exception ex) {
        	m_logger.error("ADFSunburst getAttributes: Get attribute failed.", ex);
        }
        return attributes;
    }
    
    // Inner class, so each node reads through the enclosing sunburst's ID and page wait.
    public class ADFDVTSunburstNode {
    	
    	private String subId;
    	private int[] subIdNumArray;
    	
    	public ADFDVTSunburstNode(final String subIdArray) {
    		this.subId = subIdArray;
    		subIdNumArray = toNumArray(subIdArray);
    	}
 
    	public long getSize() throws Exception {
        	waitForPageLoadedProtected();
    		// Expects a numeric string from the script; anything else makes parseLong throw
    		// NumberFormatException.
    		long size = Long.parseLong(executeADFJsFunction("ADFDVTSunburstNodeGetAttr", getID(), subId,
    				"Size")[0]);
    		return size;
    	}
    	
    	public String getLabel() throws Exception {
        	waitForPageLoadedProtected();
    		String label = executeADFJsFunction("ADFDVTSunburstNodeGetAttr", getID(), subId, "Label")[0];
    		return label;
    	}
    	
    	public String getColor() throws Exception {
        	waitForPageLoadedProtected();
    		String color = executeADFJsFunction("ADFDVTSunburstNodeGetAttr", getID(), subId, "Color")[0];
    		return color;
    	}
    	
    	public String getTooltip() throws Exception {
        	waitForPageLoadedProtected();
    		String tooltip = executeADFJsFunction("ADFDVTSunburstNodeGetAttr", getID(), subId, "Tooltip")[0];
    		return tooltip;
    	}

        public void leftClick() throws AbstractScriptException {
            try {
                onStartAction(getClass());
                waitForPageLoadedProtected();
                
        		execAndGetJSObject("ADFDVTSunburstClick", new String[] { 
        				getID(),  subId, "LeftClick" });                		
                onEndAction();
            } catch (Exception ex) {
                onActionFail(ex);
            }
        }
        
        public int[] getSubIdNumArray() {
        	return subIdNumArray;
        }
        
        /**
         * Check if the node is parent of another node.
         * @param another node to check
         * @return true if this node is an ancestor of another
         */
		public boolean isParentNode(final ADFDVTSunburstNode another) {
			int[] anotherArray = another.getSubIdNumArray();
			// A path equal in length or longer cannot be a proper prefix of the other path.
			if(subIdNumArray.length >= anotherArray.length) {
				return false;
			}
			for (int i = 0; i < subIdNumArray.length; i++) {
				if(subIdNumArray[i] != anotherArray[i])
					return false;
			}
			return true;
		}

		// Parses the bracketed indexes of a sub id into numbers
		private int[] toNumArray(final String subIdArray) {
			// Splitting "x[0][2]" on "[" gives "x", "0]", "2]"; the leading part is dropped,
			// leaving the array {0, 2}.
			String[] array = subIdArray.split("\\[");
			
			int[] arrayNum = new int[array.length - 1];
			
			for (int i = 1; i < array.length; i++) {
				final String elem = array[i];
				// Removes the trailing "]"; each segment must be a bare integer followed by
				// exactly one "]", or parseInt throws.
				String tempId = elem.substring(0, elem.length() - 1);
				int tempIdAsNumber = Integer.parseInt(tempId);

				arrayNum[i - 1] = tempIdAsNumber;

			}

			return arrayNum;
		}
    	
    }
    
    
    // Parsing happens here, so a malformed sub id throws at getNode rather than at a later click.
    public ADFDVTSunburstNode getNode(final String subIdArray) {
    	return new ADFDVTSunburstNode(subIdArray);
    }
    
	@DialogCaption(text = "%ADFDVTSunburst.leftClick.DialogCaptionText")
	@InsertDialog(name = "%ADFDVTSunburst.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "subId" })
	@TreeText(text = "%sunburst.LeftClick.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void leftClick(final String subId) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();
			
			execAndGetJSObject("ADFDVTSunburstClick", new String[] { 
					getID(),  subId, "leftClick" });
			
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text = "%ADFDVTSunburst.rightClick.DialogCaptionText")
	@InsertDialog(name = "%ADFDVTSunburst.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "subId" })
	@TreeText(text = "%sunburst.RightClick.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void rightClick(final String subId) throws AbstractScriptException {
		try {
			onStartAction(getClass());
			waitForPageLoadedProtected();

			execAndGetJSObject("ADFDVTSunburstClick", new String[] { 
					getID(),  subId, "rightClick" });
			
			onEndAction();
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
}
