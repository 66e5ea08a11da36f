/*
 * Wraps an ADF quick query component whose one recorded and replayed action is a click.
 * getAttributes reports the id, label and absolute locator. createADFAction maps every DOM action
 * type that starts with "Custom_" to a Click action bound to the click method. click then calls a
 * page-side ADF JavaScript function with the component id.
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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.quickQuery.uiObjectName")
public class ADFQuickQuery extends AbstractADFComponent
{

	
	/** Logger **/
	private static final Logger m_logger = Logger.getLogger(ADFQuickQuery.class.getName());

	/** Object Class of this object **/
	private static final String OBJECT_CLASS = "ADFQuickQuery";
	private static final String METHOD_NAME_CLICK = "click";

	public ADFQuickQuery(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public ADFQuickQuery()
	{
		super();
	}

	public Map<String,String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		// Exceptions are logged, not thrown, so entries added before a failure stay in the
		// returned map.
		try{
			attributes.put("id", getID());
			attributes.put("label", getLabel());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error("ADFQuickQuery getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}

	private String getLabel() throws Exception
	{
		// Uses custom attribute index 0 first and asks the page only when it is null. The label
		// stays null if the page returns a null or empty array.
		String ret = getCustomAttribute(0);
		if(ret == null){
			String id = this.getID();
				String[] labels = executeADFJsFunction("ADFQuickQueryGetLabelAttribute", id);
				if( labels != null && labels.length > 0){
					ret = labels[0];
				}
			}
		
		return ret;
	}
	
	
	

	protected DOMAction createADFAction(DOMAction action)
	{
		DOMAction customAction = null;
		try
		{
			String actionType = action.getType();
			// Every prefixed type yields the same Click action, so both "Custom_Click" and
			// "Custom_Expand" give Click, whatever follows the prefix.
			if(actionType != null && actionType.startsWith("Custom_")){
				actionType = actionType.substring("Custom_".length());
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setType("Click");
				handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
			}
		}
		catch(Exception exe)
		{
			m_logger.error("ADFQuickQuery createADFAction : Failed", exe);
		}
		// Null when the type is null, lacks the prefix, or an exception was logged.
		return customAction;
	}
	
	/******************
	 * Actions
	 ******************/
	
	@DialogCaption(text="%ADFQuickQuery.click.DialogCaptionText")
	@InsertDialog(name="%ADF.click.InsertDialogName",
			treeOrder=10)
	 @Parameters(ids = { })
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException
	{
		onStartAction(getClass());
		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				
				String id = getID();
				// The reply is ignored, and only an exception leads to onActionFail. If
				// checkTestObject returns false, neither onEndAction nor onActionFail runs.
				executeADFJsFunction("ADFQuickQueryRunClick", id);
				onEndAction();
			}
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
	
}
