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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * Provides access to and user actions on an ADF panelTabbed element - a
 * tabbed panel control whose tabs are child showDetailItem components.
 * <hr>
 * Supports the following user actions:
 * <ul>
 * <li>Get tab names
 * <li>Select a particular tab
 * <li>Select a tab by Index
 * <li>Close a tab
 * </ul>
 */
@UIObjectName(name = "%adf.panelTabbed.uiObjectName")
public class ADFPanelTabbed extends AbstractADFComponent
{
	/**
	 * Shared by all instances of this element type; failures in getAttributes and the read methods
	 * are logged here before being swallowed or rethrown.
	 */
	private static final Logger m_logger = Logger.getLogger(ADFPanelTabbed.class.getName());
	
	private static final String OBJECT_CLASS = "ADFPanelTabbed";
	
	private static final String METHOD_NAME_SELECT_TAB = "selectTabById";
	
	private static final String METHOD_NAME_CLOSE_TAB = "closeTabById";

	private static final String PARAMETER_TAB = "tab";
	
	public ADFPanelTabbed(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	/**
	 * The no-argument form only records which generic actions this element type offers; it is not
	 * given a DOM node, service or path.
	 */
	public ADFPanelTabbed(){
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
	}

	/**
	 * Returns a map including the id, short desc and absolute locator attributes.
	 */
    public Map<String,String> getAttributes() throws Exception {
    	// Each put runs in order, so if a later getter throws, the map keeps the entries already
    	// added, and the caller gets a partial map rather than an exception.
    	Map<String, String> attributes = new HashMap<String, String>();

    	try {
			attributes.put("id", getID());
			attributes.put("shortDesc", getShortDesc());
			attributes.put("absoluteLocator", getAbsoluteLocator());
    	} catch (Exception e) {
    		m_logger.error("ADFPanelTabbed getAttributes: Get attribute failed.", e);
		}
		
		return attributes;
    }
    
	// message id = 1
	private String getShortDesc() throws Exception {
		// Custom attribute 1 holds the short description here, while slot 0 holds the tab id used
		// by createADFAction; the page script is asked only when no recorded value exists.
		String ret = getCustomAttribute(1); // message id = 1, Short Description
		if (ret == null) {
            String id = getID();
            ret = (executeADFJsFunction("getShortDescAttribute", id, "ADFPanelTabbed getShortDesc"))[0];
		}
		
        return ret;
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		// Stays null for any type without the "Custom_" prefix or whose suffix matches neither tab
		// method, and null is also returned if building the action throws.
		DOMAction customAction = null;
		try {
		    String actionType = action.getType();
		    if(actionType!=null && actionType.startsWith("Custom_"))
		    {
		        //remove the custom string ahead of the action
		    	actionType = actionType.substring("Custom_".length());
			    // Matching ignores case, so "Custom_SELECTTABBYID" and "Custom_selectTabById" both
			    // map to selectTabById.
			    if(METHOD_NAME_SELECT_TAB.equalsIgnoreCase(actionType))
			    {
					customAction = new DOMAction();
					customAction.setType(METHOD_NAME_SELECT_TAB);
					
					// The tab id comes from custom attribute slot 0, not from the incoming
					// action's parameters.
					String tabid = getCustomAttribute(0);
					customAction.setCanCache(true);

					customAction.setShouldCheckParameter(true);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_TAB);
					// The tab parameter is added only after handleDOMAction has run, so the
					// parameter sits on the action that handleDOMAction has already processed.
					customAction.addParameter(PARAMETER_TAB, tabid);
				}
			    
			    // This is a separate if, not an else; the two names differ, so at most one branch
			    // builds an action.
			    if(METHOD_NAME_CLOSE_TAB.equalsIgnoreCase(actionType))
			    {
					customAction = new DOMAction();
					String tabid = getCustomAttribute(0);
					customAction.setCanCache(true);

					customAction.setShouldCheckParameter(true);
					customAction.setType(METHOD_NAME_CLOSE_TAB);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLOSE_TAB);
					customAction.addParameter(PARAMETER_TAB, tabid);
			    }				
		    }
		} catch (Exception exe) {
			m_logger.error("ADFPanelTabbed createADFAction : Failed", exe);
			customAction = null;
		}
		return customAction;
	}
		
	/**
	 * Selects the showDetailItem component associated with the specified tab
	 * within this panelTabbed / tabbed panel.
	 * 
	 * @param tab The tab you want to select.
	 */	
	@DialogCaption(text = "%ADFPanelTabbed.selectTab.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.selectTab.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_TAB })
	@TreeText(text = "%tab.SelectTab.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectTab(String tab)
	    throws AbstractScriptException
	{
	  	// onStartAction runs before checkTestObject, so a false check ends the method without
	  	// onEndAction or onActionFail.
	  	onStartAction(this.getClass(), new Object[] { tab });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
	            String id = getID();                
	            //check if the comp is null or disable
	            results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabled", id, tab);
	            compDisabledOrNull = results[0];
	            if ("false".equalsIgnoreCase(compDisabledOrNull)) {
	                try {
	                    executeADFJsFunction("ADFPanelTabbedRunSelectTab", id, tab);
				        onEndAction();
	                } catch (Exception e) {
	                	// The underlying exception is dropped; only this fixed message reaches
	                	// onActionFail.
	                	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed executeADFJsFunction fail...function name:ADFPanelTabbedRunSelectTab."));
	                }				
	            } else {
	            	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed runADFAction: Component is null or disabled. id:"+id));
	            }
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Selects the showDetailItem component associated with the specified tab
	 * id within this panelTabbed / tabbed panel.
	 * 
	 * @param tab The id of the tab you want to select.
	 */	
	@DialogCaption(text = "%ADFPanelTabbed.selectTabId.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.selectTabById.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { PARAMETER_TAB })
	@TreeText(text = "%tab.SelectTab.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectTabById(String tab)
	    throws AbstractScriptException
	{
	  	onStartAction(this.getClass(), new Object[] { tab });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
	            String id = getID();                
	            //check if the comp is null or disable
	            results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabledById", id, tab);
	            compDisabledOrNull = results[0];
	            if ("false".equalsIgnoreCase(compDisabledOrNull)) {
	                try {
	                    executeADFJsFunction("ADFPanelTabbedRunSelectTabById", id, tab);
				        onEndAction();
	                } catch (Exception e) {
	                	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed executeADFJsFunction fail...function name:ADFPanelTabbedRunSelectTab."));
	                }				
	            } else {
	            	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed runADFAction: Component is null or disabled. id:"+id));
	            }
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Closes the showDetailItem component associated with the specified tab
	 * within this panelTabbed / tabbed panel.
	 * 
	 * @param tab The tab you want to close.
	 */
	@DialogCaption(text = "%ADFPanelTabbed.closeTab.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.closeTab.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { PARAMETER_TAB })
	@TreeText(text = "%tab.CloseTab.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeTab(String tab)
	    throws AbstractScriptException
	{
	  	onStartAction(this.getClass(), new Object[] { tab });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
	            String id = getID();
	            //check if the comp is null or disable
	            results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabled", id, tab);
	            compDisabledOrNull = results[0];
	            if ("false".equalsIgnoreCase(compDisabledOrNull)) {
	                try {
	                    executeADFJsFunction("ADFPanelTabbedRunCloseTab", id, tab);
				        onEndAction();
	                } catch (Exception e) {
	                	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed executeADFJsFunction fail...function name:ADFPanelTabbedRunCloseTab."));
	                }				
	            } else {
	            	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed runADFAction: Component is null or disabled. id:"+id));
	            }
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Closes the showDetailItem component associated with the specified tab
	 * id within this panelTabbed / tabbed panel.
	 * 
	 * @param tabid The id of the tab you want to close.
	 */
	@DialogCaption(text = "%ADFPanelTabbed.closeTabById.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.closeTabById.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { PARAMETER_TAB })
	@TreeText(text = "%tab.CloseTab.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeTabById(String tabid)
	    throws AbstractScriptException
	{
	  	onStartAction(this.getClass(), new Object[] { tabid });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
	            String id = getID();
	            //check if the comp is null or disable
	            results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabledById", id, tabid);
	            compDisabledOrNull = results[0];
	            if ("false".equalsIgnoreCase(compDisabledOrNull)) {
	                try {
	                    executeADFJsFunction("ADFPanelTabbedRunCloseTabById", id, tabid);
				        onEndAction();
	                } catch (Exception e) {
	                	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed executeADFJsFunction fail...function name:ADFPanelTabbedRunCloseTab."));
	                }				
	            } else {
	            	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed runADFAction: Component is null or disabled. id:"+id+", tab:"+tabid));
	            }
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
		
	/**
	 * Closes the showDetailItem component associated with the specified tab
	 * index within this panelTabbed / tabbed panel.
	 * 
	 * @param index The index of the tab you want to close.
	 */
	@DialogCaption(text = "%ADFPanelTabbed.closeTabByIndex.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.closeTabByIndex.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { "tabIndex" })
	@TreeText(text = "%tab.CloseTabByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeTabByIndex(int index)
	    throws AbstractScriptException
	{
		
		// The index is turned into a string once and used for logging and both script calls; for
		// example, 3 is sent as "3". Any range check is left to the page script.
		String indexStr = Integer.toString(index);
	  	onStartAction(this.getClass(), new Object[] { indexStr });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
	            String id = getID();
	            //check if the comp is null or disable
	            results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabledByIndex", id, indexStr);
	            compDisabledOrNull = results[0];
	            if ("false".equalsIgnoreCase(compDisabledOrNull)) {
	                try {
	                    executeADFJsFunction("ADFPanelTabbedRunCloseTabByIndex", id, indexStr);
				        onEndAction();
	                } catch (Exception e) {
	                	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed executeADFJsFunction fail...function name:ADFPanelTabbedRunCloseTab."));
	                }				
	            } else {
	            	onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed runADFAction: Component is null or disabled. id:"+id+", tab:"+index));
	            }
			}
		}
		catch (Exception e) {
			onActionFail(e);
		}
	}
	
	/**
	 * Tab numbers are 1-based here: 0 or any negative value returns an empty string without
	 * calling the page script.
	 */
	@Deprecated
	public String GetText(int tabNumber) throws Exception {
		String[] returnValue = null;
		if (tabNumber>0){
			try{
				returnValue = executeADFJsFunction("ADFPanelTabbedGetTabText_Old", getID(), ""+tabNumber);
			} catch (Exception e){
				m_logger.error("ADFPanelTabbed GetText: GetText failed.", e);
				throw e;
			}
		}
		else{
			if (m_logger.isDebugEnabled())
				m_logger.debug("ADFPanelTabbed: tabNumber is less than 1. tabNumber=" + tabNumber);
			return "";
		}
		// Reached only when tabNumber > 0 and the script call returned normally.
		return returnValue[0];
	}
	
	/**
	 * Gets the text of the tab identified by the supplied index.
	 * 
	 * @param index The index of the tab whose text is required.
	 * 
	 * @return the associated text.
	 */
	public String getText(int index) throws Exception {
		String returnValue = null;

		try{
			// Unlike GetText, any index is passed through unchecked, and failures are logged and
			// rethrown to the caller.
			returnValue = (executeADFJsFunction("ADFPanelTabbedGetTabText", getID(), ""+index))[0];
		} catch (Exception e){
			m_logger.error("ADFPanelTabbed GetText: getText failed.", e);
			throw e;
		}

		return returnValue;
	}
	
	/**
	 * Gets an array of the names of all the tabs in this panelTabbed / tabbed panel.
	 * 
	 * @return an array of all tab names.
	 */
	public String[] getAllTabNames() throws Exception {
		try{
			List<String> value = new ArrayList<String>();
			
			waitForPageLoadedProtected();

			JSObject obj = execAndGetJSObject("ADFPanelTabbedGetAllTabNames", new String[] {getID()});
			// A JS null result yields a null array rather than an empty one, so callers must check
			// for null.
			if (obj.isNull()) return null;
			
			value = obj.getStringArray();
			String[] returnValue = new String[value.size()];
			value.toArray(returnValue);
		    return returnValue; 
		}catch (Exception e){
			m_logger.error("ADFPanelTabbed getAllTabNames failed.", e);
			throw e;
		}
	}
	
	/**
	 * Finds the currently selected tab in this panelTabbed / tabbed panel.
	 * 
	 * @return a string representation of the selected tab.
	 */
	public String getSelectedTabName() throws Exception {
		try{
			waitForPageLoadedProtected();
			JSObject obj = execAndGetJSObject("ADFPanelTabbedGetSelectedTabName", new String[] {getID()});
			// This null check also covers a null JSObject, which getAllTabNames does not check.
			if (obj==null || obj.isNull()) return null;
			return obj.getString();
		}catch (Exception e){
			m_logger.error("ADFPanelTabbed getSelectedTabName failed.", e);
			throw e;
		}
	}
	
	/**
	 * Selects a tab based on the supplied index.
	 * 
	 * @param index The index of the tab you want to select.
	 */	
	@DialogCaption(text = "%ADFPanelTabbed.selectTabByIndex.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelTabbed.selectTabByIndex.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "tabIndex" })
	@TreeText(text = "%tab.SelectTabByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectTabByIndex(int index)
	    throws AbstractScriptException
	{

		String indexStr = Integer.toString(index);
	  	onStartAction(this.getClass(), new Object[] { indexStr });
	  	String[] results;
	  	String compDisabledOrNull;
		try
		{
			// Unlike the other tab actions, this skips checkTestObject, so the script calls run
			// even when that check would return false.
			waitForPageLoadedProtected();
			String id = getID();
			    
			//check if the comp is null or disable
			results = executeADFJsFunction("ADFPanelTabbedIsTabNullOrDisabledByIndex", id, indexStr);
			compDisabledOrNull = results[0];
			if ("false".equalsIgnoreCase(compDisabledOrNull)) {
			    // getID is called a second time here instead of reusing id, and the script's
			    // return value is ignored.
			    execAndGetJSObject("ADFPanelTabbedRunSelectTabByIndex", new String[] {getID(), indexStr});
			    onEndAction();
		    }else{
		    	onActionFail(PlaybackException.createPlaybackException("The tab:'"+index+"' is null or disabled."));
		    }
		}catch (Exception e){
			// Any failure, including one from onEndAction, becomes a generic failure; the original
			// cause survives only in this log entry.
			m_logger.error("ADFPanelTabbed getSelectedTabName failed.", e);
			onActionFail(PlaybackException.createPlaybackException("ADFPanelTabbed selectTabByIndex failed."));
		}
	}
}
