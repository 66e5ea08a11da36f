/*
 * Plays back and records clicks on the nodes of a train component, and reads which stop is
 * selected. The click methods identify a node by text, by index or by name. Each passes the
 * component id and that key to an ADF JavaScript helper, framed by onStartAction, checkTestObject
 * and waitForPageLoadedProtected, then onEndAction. On exception they call onActionFail.
 * createADFAction turns a recorded custom Click into a clickNode call whose text is the
 * component's shortDesc. The two getSelected queries skip the start and end hooks, and return -1
 * or null instead of failing.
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
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

// class ADFTrain >>>>
@UIObjectName(name = "%adf.train.uiObjectName")
public class ADFTrain extends AbstractADFComponent
{
	/* final static variables **************************************************/
	private final static Logger m_logger = Logger
			.getLogger(ADFTrain.class.getName());
	private final static String OBJECT_CLASS = "ADFTrain"; //$NON-NLS-1$
	/**
	 * Method name given to handleDOMAction for recorded clicks. It ties them to clickNode, whose
	 * single "text" parameter matches the one NameValuePair built in createADFAction.
	 */
	private final static String METHOD_NAME_CLICK = "clickNode"; //$NON-NLS-1$

	/* Constructors ************************************************************/
	public ADFTrain(IBrowserHelperService service, DOMNode objectProperties,
			String absoluteLocator, Integer recordActionClassifier)
	{
		super(service, objectProperties, absoluteLocator,
				recordActionClassifier);
	}

	/**
	 * Zero parameter constructor
	 */
	public ADFTrain()
	{
	}

	/* external methods ********************************************************/
	/**
	 * This method is used to return a map of attributes for the component.
	 * 
	 * @return A Map containing attribute name and attribute value pairs.
	 */
	public Map<String, String> getAttributes() throws Exception 
	{
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			// getShortDesc may run a JavaScript call. If it throws, absoluteLocator is never
			// added, and the map holds only "id".
			attributes.put("shortDesc", getShortDesc());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (Exception e)
		{
			m_logger.error("ADFTrain getAttributes: Get attribute failed.",e);
		}
		return attributes;
	}

	/* internal methods ********************************************************/
	private String getShortDesc() throws Exception {
		// use the custom attribute value if it exists
		String ret = getCustomAttribute(0);
		// Custom attribute 0 takes precedence. getID and the getShortDescAttribute JavaScript
		// lookup run only when it is null.
		if(ret == null) {
			// step 1: get product ID
			String id = this.getID();
			// step 2: get webcontrol ADF attribute value
			// JS:getShortDescAttribute(id)
			ret = executeADFJsFunction("getShortDescAttribute",id, "ADFTrain getShortDesc")[0];
		}
		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action)
	{
		 // The whole body is inside the try, including action.getType(). A null action, or a
		 // failure in getShortDesc or handleDOMAction, makes the method return null.
		 DOMAction customAction = null;
		try
		{
			// Step 1: get action's type
			String actionType = action.getType();
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			if(actionType!=null && actionType.startsWith("Custom_"))
            {
				actionType = actionType.substring("Custom_".length());
				// Only Click is recorded, and the type is normalized. For example, "Custom_CLICK"
				// becomes "CLICK", matches ignoring case, and is stored as "Click".
				if ("Click".equalsIgnoreCase(actionType)){
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					customAction.setType("Click");
					// Step 2:getShortDesc as text
					String text = getShortDesc();
					// The text is captured at recording time from getShortDesc and becomes the
					// argument that clickNode receives on replay.
					parameters.add(new NameValuePair("text", text));
					customAction.setParameters(parameters);
					// Step 3: create DOMAction 
					handleDOMAction(customAction,OBJECT_CLASS,METHOD_NAME_CLICK);
				}
            }
		}
		catch (Exception exe)
		{
			m_logger.error("ADFTrain createADFAction : Failed", exe);
			customAction = null;
		}
		
		return customAction;
	}

	@DialogCaption(text = "%ADFTrain.clickNode.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickNode.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "text" })
	@TreeText(text = "%element.clickNode.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void clickNode(String text) throws AbstractScriptException 
	{
		try{
			// An empty argument array is passed even though clickNode takes text; the methods
			// below do the same.
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: get product ID
				String id = this.getID();
				// Step 2: run ADFTrainRunClick method with text
				// JS:ADFTrainRunClick(id,text);
				executeADFJsFunction("ADFTrainRunClick", id, text);
				onEndAction();
			}
		}catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTrain executeADFJsFunction failed."));
		}
	}

	/**
	 * The index is sent to JavaScript as a decimal string, so 2 becomes "2". No range check is
	 * done here.
	 */
	@DialogCaption(text = "%ADFTrain.clickNodeByIndex.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickNodeByIndex.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "indexInt" })
	@TreeText(text = "%element.clickNodeByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void clickNodeByIndex(int index) throws AbstractScriptException 
	{
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: get product ID
				String id = this.getID();
				// Step 2: run ADFTrainRunClickByIndex method with idx
				// JS:ADFTrainRunClickByIndex(id,idx);
				executeADFJsFunction("ADFTrainRunClickByIndex", id, Integer.toString(index));
				onEndAction();
			}
		}catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTrain executeADFJsFunction failed."));
		}
	}

	/**
	 * The name is forwarded unchanged, including null, to ADFTrainRunClickByName.
	 */
	@DialogCaption(text = "%ADFTrain.clickNodeByName.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickNodeByName.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "name" })
	@TreeText(text = "%element.clickNodeByName.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void clickNodeByName(String name) throws AbstractScriptException 
	{
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: get product ID
				String id = this.getID();
				// Step 2: run ADFTrainRunClickByName method with name
				// JS:ADFTrainRunClickByName(id,name);
				executeADFJsFunction("ADFTrainRunClickByName", id, name);
				onEndAction();
			}
		} catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFTrain executeADFJsFunction failed."));
		}
	}

	/**
	 * Query without onStartAction or onEndAction. It returns -1 when checkTestObject is false and
	 * on any exception.
	 */
	public int getSelectedTrainStopIndex() 
	{
		try
		{
			if(!checkTestObject()) return -1;
			waitForPageLoadedProtected();
			// Step 1: get product ID
			String id = this.getID();
			// Step 2: run ADFTrainGetSelectedTrainStopIndex method
			// JS:ADFTrainGetSelectedTrainStopIndex(id)
			String[] paramValues = executeADFJsFunction("ADFTrainGetSelectedTrainStopIndex", id);
			// Step 3: return number for selected train
			String index = paramValues[0];
			// "3" parses to 3. A null or non-numeric result throws NumberFormatException, which
			// the catch turns into -1.
			return Integer.parseInt(index);
		}catch (Exception e) {
			m_logger.error("ADFTrain.getSelectedTrainStopIndexn failed.",e); 
		}
		return -1;
	}

	public String getSelectedTrainStopName() 
	{
		try
		{
			// Returns null in three cases: checkTestObject fails, an exception occurs, or the
			// JavaScript value is null.
			if(!checkTestObject()) return null;
			waitForPageLoadedProtected();
			// Step 1: get product ID
			String id = this.getID();
			//step 2: ADFTrainGetSelectedTrainStopName
			//JS:ADFTrainGetSelectedTrainStopName(id)
			JSObject jsobj = execAndGetJSObject("ADFTrainGetSelectedTrainStopName", new String[]{id});
			// execAndGetJSObject is used instead of executeADFJsFunction so that a JavaScript null
			// can be checked with isNull before getString is called.
			return jsobj.isNull()? null : jsobj.getString();
		}catch (Exception e) {
			m_logger.error("ADFTrain.getSelectedTrainStopIndexn failed.",e);
		}
		return null;
	}
}
// class ADFTrain <<<<
