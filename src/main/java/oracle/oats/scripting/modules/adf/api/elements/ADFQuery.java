/*
 * Wraps an ADF query component for recording and playback. getAttributes gathers identifying
 * values. createADFAction turns a recorded DOM action whose type starts with "Custom_" into a
 * Click, Collapse or Expand action, and clickButton, collapse and expand replay those actions.
 * Attribute reads first use a stored custom attribute and fall back to a page-side ADF JavaScript
 * function keyed by the component id. Each replay method starts with onStartAction, waits for the
 * page to load, then ends with onEndAction or onActionFail.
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

@UIObjectName(name = "%adf.query.uiObjectName")
public class ADFQuery extends AbstractADFComponent
{

	
	/** Logger **/
	private static final Logger m_logger = Logger.getLogger(ADFQuery.class.getName());

	/** Object Class of this object **/
	private static final String OBJECT_CLASS = "ADFQuery";
	/**
	 * These method names match the action methods of this class (clickButton, expand and
	 * collapse), which is how handleDOMAction binds each recorded action to one of them.
	 */
	private static final String METHOD_NAME_CLICK_BUTTON = "clickButton";
	private static final String METHOD_NAME_EXPAND = "expand";
	private static final String METHOD_NAME_COLLAPSE = "collapse";
	/**
	 * The same key names the parameter declared on clickButton and the parameter that
	 * createADFAction attaches to a Click action.
	 */
	private static final String PARAMETER_BUTTON = "button";

	public ADFQuery(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public ADFQuery()
	{
		super();
	}

	public Map<String,String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		// Entries are added in order, and any exception stops the filling. The error is logged,
		// not thrown, so the caller can get a partial map, such as only "id" when getHeaderText
		// fails.
		try{
			attributes.put("id", getID());
			attributes.put("headerText", getHeaderText());
			attributes.put("modeChangeVisible", getModeChangeVisible());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error("ADFQuery getAttributes: Get attribute failed.", e);
		}
		
		return attributes;
	}

	private String getHeaderText() throws Exception
	{
		// Uses custom attribute index 1 first and asks the page only when that value is null,
		// taking the first element of the reply.
		String ret = getCustomAttribute(1);
		if(ret == null){
			String id = this.getID();
			ret = executeADFJsFunction("ADFQueryGetHeaderTextAttribute", id)[0];
		}
		
		return ret;
	}
	
	private String getModeChangeVisible()  throws Exception
	{
		String[] ret = (String[])null;
		String id = this.getID();
		// Always asks the page, because no custom attribute is checked first here.
		ret = executeADFJsFunction("ADFQueryGetModeChangeVisibleAttribute", id);	
		return ret[0];
	}
	

	protected DOMAction createADFAction(DOMAction action)
	{
		DOMAction customAction = null;
		try
		{
			String actionType = action.getType();
			boolean startWithCustomAction = actionType.startsWith("Custom_");
			if(actionType != null && startWithCustomAction){
				// Strips the prefix, so "Custom_Collapse" becomes "Collapse".
				actionType = actionType.substring("Custom_".length());
				// Click is matched ignoring case, but Collapse and Expand below need exact case.
				// So "Custom_click" gives a Click action, while "Custom_expand" gives none.
				if("Click".equalsIgnoreCase(actionType))
				{
					String value;
					/****************
					 * Click
					 ***************/
					customAction = new DOMAction();
					customAction.setCanCache(true);
					// Only the Click action turns on parameter checking, and it is also the only
					// action that carries a parameter.
					customAction.setShouldCheckParameter(true);
					customAction.setType("Click");
					// The button value comes from the first custom attribute and is added under
					// the parameter id that clickButton declares.
					value = getCustomAttributes().get(0);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_BUTTON);
					customAction.addParameter(PARAMETER_BUTTON, value);
				}
				else if ("Collapse".equals(actionType))
				{
					/******************
					 * Collapse
					 ******************/
					customAction = new DOMAction();					
					customAction.setCanCache(true);
					customAction.setType("Collapse");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
				}
				else if ("Expand".equals(actionType))
				{
					/*****************
					 * Expand
					 *****************/
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Expand");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
				}
			}
		}
		catch(Exception exe)
		{
			m_logger.error("ADFQuery createADFAction : Failed", exe);
		}
		
		// Null when the type has no prefix, matches no known action, or an exception was logged.
		return customAction;
	}
	
	/******************
	 * Actions
	 ******************/

	/**
	 * Clicks the given button of the query component.
	 */
	@DialogCaption(text="%ADFQuery.clickButton.DialogCaptionText")
	@InsertDialog(name="%ADFQuery.clickButton.InsertDialogName",
			treeOrder=10)
	@Parameters( ids = { PARAMETER_BUTTON })
    @TreeText(text="%query.clickButton.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
	public void clickButton(final String button) throws AbstractScriptException
	{
		onStartAction(getClass());
		try{
			// When checkTestObject returns false, the method returns without calling onEndAction
			// or onActionFail.
			if (checkTestObject()) {
				waitForPageLoadedProtected();
			
				// Sends the component id and button name to the page. A first reply element other
				// than "success" (case ignored) is reported as a playback failure.
				String ret = executeADFJsFunction("ADFQureyRunClick", getID(), button)[0];
				if(!"success".equalsIgnoreCase(ret)){
					onActionFail(PlaybackException.createPlaybackException("ADFQuery executeADFJsFunction failed."));
				}
				
				onEndAction();
			}
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
	
	@DialogCaption(text="%ADFQuery.collapse.DialogCaptionText")
	@InsertDialog(name="%ADF.collapse.InsertDialogName",
			treeOrder=10)
	@Parameters(ids = { })
    @TreeText(text = "%panel.Collapse.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void collapse() throws AbstractScriptException
	{
		onStartAction(getClass());

		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				
				String id = getID();
				// The reply is not checked, so only an exception counts as failure.
				executeADFJsFunction("ADFQueryRunCollapse", id);
				onEndAction();
			}
		}
		catch (Exception e)
		{
			// Any exception is replaced by a generic playback exception, so its own message is not
			// passed to onActionFail.
			onActionFail(PlaybackException.createPlaybackException("ADFQuery executeADFJsFunction failed."));
		}
	}
	
	@DialogCaption(text="%ADFQuery.expand.DialogCaptionText")
	@InsertDialog(name="%ADF.expand.InsertDialogName", 
			treeOrder=20)
	@Parameters(ids = { })
    @TreeText(text = "%panel.Expand.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws AbstractScriptException
	{
		onStartAction(getClass());
		
		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
			
				// The inner catch turns failures of the id lookup or the script call into a
				// generic playback exception. The outer catch passes errors from checkTestObject
				// or the page-load wait on unchanged.
				try
				{
					String id = getID();
					executeADFJsFunction("ADFQueryRunExpand", id);
					onEndAction();
				}
				catch (Exception e)
				{
					onActionFail(PlaybackException.createPlaybackException("ADFQuery executeADFJsFunction failed."));
				}
			}
			
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
	
	
}
