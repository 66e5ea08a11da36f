/*
 * Wraps an ADF list view on a web page so scripts can record and play back actions on it. When
 * recording, createADFAction turns a "Custom_" DOM action into a selectItemByIndex, unselectAll,
 * multiSelectByIndex or fetchMoreItems action. Every playback method follows one order:
 * onStartAction, checkTestObject, waitForPageLoadedProtected, a named browser-side JavaScript
 * function called with the component id first, then onEndAction. Any exception goes to
 * failExecuteMsg. Item lookups turn the clientId and type sent back by the browser into
 * ADFListItem wrappers through makeADFListItem, which finds each item by a
 * window/document/component path that getComponentXPath builds.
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
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.listview.uiObjectName")
public class ADFListView extends AbstractADFComponent {
    private static final Logger m_logger = Logger.getLogger(ADFListView.class.getName());
        
	/**
	 * These are three of the action names that createADFAction recognises. Each is matched against
	 * the recorded type ignoring case, then written back in this exact spelling as the new
	 * action's type, so a recorded "SELECTITEMBYINDEX" is stored as "selectItemByIndex".
	 */
	private static final String METHOD_SELECT = "selectItemByIndex";
	private static final String METHOD_FETCHMOREITEMS = "fetchMoreItems";
	private static final String METHOD_UNSELECTALL = "unselectAll";
	
	/**
	 * Constructs a new object.
	 * 
	 * @param webDOMService
	 * @param node
	 * @param path
	 * @param recId
	 */
	public ADFListView(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);		
	}
	
	/**
	 * Constructs a new object.
	 */
	public ADFListView() {		
	}	
	
    /**
     * Returns null when the type is null, does not start with "Custom_", or names none of the four
     * handled actions. Callers get a non-null action only for those four names.
     */
    @Override
    protected DOMAction createADFAction(DOMAction action){
       DOMAction customAction = null;       
       String actionType = action.getType();
       if (actionType != null && actionType.startsWith("Custom_")) {
          // The first CUSTOM_ACTION_LENGTH characters are dropped. The rest is compared in the
          // branches below and passed to handleDOMAction as the method name.
          actionType = actionType.substring(InternalCustomDOMElement.CUSTOM_ACTION_LENGTH);
		 if(METHOD_SELECT.equalsIgnoreCase(actionType)){
            customAction = new DOMAction();
            customAction.setType(METHOD_SELECT);
            customAction.setCanCache(false); // This causes all Selections to be recorded
            // The index to select comes from custom attribute 0 of this element. It is stored
            // under "indexInt", the same id that the @Parameters annotation on selectItemByIndex
            // declares.
            String value = getCustomAttribute(0);
            customAction.addParameter("indexInt", value); 
			handleDOMAction(customAction,ADFListView.class.getSimpleName(),actionType);
         }
		 else if(METHOD_UNSELECTALL.equalsIgnoreCase(actionType)){
            customAction = new DOMAction();
            customAction.setType(METHOD_UNSELECTALL);
            customAction.setCanCache(false); // method call always should be replayed
			handleDOMAction(customAction,ADFListView.class.getSimpleName(),actionType);		
		}
		else if("multiSelectByIndex".equals(actionType)){
			customAction = createADFMultiSelectAction(actionType, null); // no dialog
			handleDOMAction(customAction,ADFListView.class.getSimpleName(),actionType);
		}
		else if(METHOD_FETCHMOREITEMS.equalsIgnoreCase(actionType)){
            customAction = new DOMAction();
            customAction.setType(METHOD_FETCHMOREITEMS);
            customAction.setCanCache(false); // method call always should be replayed
			handleDOMAction(customAction,ADFListView.class.getSimpleName(),actionType);
		}            
       }
       return customAction;
    }
	
	/**
	 * Get the attributes for this component
	 */
    public Map<String, String> getAttributes() throws Exception {
        // Entries are added one at a time. If a later lookup throws, the error is only logged and
        // the map keeps what was already put; for example, a failing getAbsoluteLocator leaves
        // just "id".
        Map<String, String>  attributes = new HashMap<String, String>();        
        try {
			attributes.put("id", getID());
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (Exception e) {
        	m_logger.error("ADFListView getAttributes: Get attribute failed.",e);
        }        
        return attributes;
    }
	
	/**
	 * Selects the item for the specified row key in the listView
	 * @param rowKey the row key of the item to select
	 */
     @Deprecated
     @Parameters(ids = {"selectRowKeys"})
    @TreeText(text = "%listview.select.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")	
    public void select(String rowKey) throws AbstractScriptException {
        // The browser function gets the id and the row key. It returns an object whose property
        // named by that row key holds a boolean success flag, and a false flag is reported as a
        // failure that names the row key.
        onStartAction(this.getClass(), new Object[] {rowKey}); 
        
        if (checkTestObject()) {
            try {            
				waitForPageLoadedProtected();
				JSObject ret = execAndGetJSObject("ADFListViewSelectItem", new String[]{getID(),rowKey});								
				
				// onEndAction runs before the success flag is read, so the action is already
				// closed when the select is then reported as failed.
				onEndAction();
				
				JSObject propRet=ret.getProperties().get(rowKey);
				boolean success=propRet.getBoolean();
				if(!success)	{
					// This report sits inside the try, so if failExecuteMsg throws, the catch
					// below receives that exception and also reports the general JavaScript
					// failure message.
					failExecuteMsg("ADFListViewSelectItem failed to select "+rowKey+" ListItem");
				}										
    
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewSelectItem failed");
            }
        }
    }
    
    /**
	 * Selects an item for the specified index in the listView
	 * @param index the index of the item to select
	 */
 	@Parameters(ids = {"indexInt"})
 	@DialogCaption(text = "%ADFListView.select.DialogCaptionText")
 	@InsertDialog(name = "%ADFListView.select.InsertDialogName",treeOrder=10)
    @TreeText(text = "%listview.selectByIndex.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")	
    public void selectItemByIndex(int index) throws AbstractScriptException {
        onStartAction(this.getClass(), new Object[] {index}); 
        
        if (checkTestObject()) {
            try {            
            	waitForPageLoadedProtected();
            	// The index is sent as a decimal string after the component id; for example, 3
            	// becomes "3".
            	executeADFJsFunction("ADFListViewSelectItemByIndex", getID(), Integer.toString(index));
                onEndAction();
                					
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewSelectItem failed");
            }
        }
    }
    
    /**
	 * Selects the items for the specified indexes in the listView
	 * @param indexes the indexes of the items to select
	 */
 	public void multiSelectByIndex(int... indexes) throws AbstractScriptException {
       	onStartAction(this.getClass(), new Object[] {indexes});
       	
       	if (checkTestObject()) {
           try {
        	   waitForPageLoadedProtected();
		   		
        	    // first parameter is the component id, followed by the indexes
        	    String parameters[] = new String[(indexes == null) ? 1 : indexes.length + 1] ;
        	    
        	    parameters[0] = getID(); 
        	    if (indexes != null){
	        	    for(int i=0; i<indexes.length; i++){
	    	    		parameters[i+1] = Integer.toString(indexes[i]);
	    	    	}
        	    }
        	    
        	    executeADFJsFunction("ADFListViewMultiSelectItemsByIndex", parameters); 
        	    
            	onEndAction();
    		   							    					
           } catch (Exception e) {
        	   failExecuteMsg("Executing JS function ADFListViewSelectItem failed");
           }
       }
    }

    /**
	 * Fetches more Items in the listView
	 */
 	@Parameters(ids = {})
 	@DialogCaption(text = "%ADFListView.fetchMoreItems.DialogCaptionText")
 	@InsertDialog(name = "%ADFListView.fetchMoreItems.InsertDialogName",treeOrder=30)
    @TreeText(text = "%listview.fetchMoreItems.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")	
    public void fetchMoreItems() throws AbstractScriptException {
        onStartAction(this.getClass(), new Object[] {}); 
        
        if (checkTestObject()) {
            try {            
            	waitForPageLoadedProtected();
            				
            	// The returned object is never read, so only an exception from the call counts as
            	// a failure.
            	execAndGetJSObject("ADFListViewFetchMoreItems", new String[]{getID()});							
                
                onEndAction();
    							    					
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewFetchMoreItems failed");
            }
        }
     }
	
	/**
	 * To unselect all of the items in the listView
	 */
    @Deprecated
	@Parameters(ids = {})
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void unselect() throws AbstractScriptException {      
        onStartAction(this.getClass(), new Object[] { });        
       
        if (checkTestObject()) {
            try {   	            
            	waitForPageLoadedProtected();            	
                // The result is discarded. unselectAll reaches the same browser function through
                // executeADFJsFunction instead.
                execAndGetJSObject("ADFListViewUnselectAll", new String[]{getID()});                                    
                onEndAction();                
                   
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewUnselect failed");
            }
        }               
    }
    
    /**
	 * To unselect all of the items in the listView
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%ADFListView.unselect.DialogCaptionText")
 	@InsertDialog(name = "%ADFListView.unselect.InsertDialogName",treeOrder=10)
    @TreeText(text = "%listview.unselectAll.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void unselectAll() throws AbstractScriptException {      
        onStartAction(this.getClass(), new Object[] { });        
       
        if (checkTestObject()) {
            try {            	            	            	            	            
            	waitForPageLoadedProtected();
            				
            	executeADFJsFunction("ADFListViewUnselectAll", getID());                
                                    
                onEndAction();                
                   
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewUnselect failed");
            }
        }               
    }
    
    /*
     * Get the total number of items in the ListView
     */
    @TreeText(text = "%listview.getItemCount.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public int getItemCount() throws AbstractScriptException {
	    // Callers receive Integer.MIN_VALUE when checkTestObject() is false, or when the failure
	    // report after an exception returns instead of throwing.
	    int count = Integer.MIN_VALUE;      
	    onStartAction(this.getClass(), new Object[] { });        
	       
	    if (checkTestObject()) {
            try {          	            	            	            
            	waitForPageLoadedProtected();
            	
            	JSObject ret = execAndGetJSObject("ADFListViewGetItemsCount", new String[]{getID()});                
                
				onEndAction();
                
				// The count is read only after onEndAction. A result that is not an integer makes
				// getInteger fail, and the catch below reports it after the action has already
				// ended.
				count = ret.getInteger();
                   
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewGetItemsCount failed");
            }
        }
       
        return count;               
	}
    
    /**
     * Get the current selected items
     */
    @Parameters(ids = {})
    @TreeText(text = "%listview.getSelectedItems.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public List<ADFListItem> getCurrentSelectedItems() throws AbstractScriptException {		
    	// The list starts empty and is returned even when checkTestObject() is false. If building
    	// one item throws, the items already added stay in the returned list after the failure is
    	// reported.
    	List<ADFListItem> items =  new ArrayList<ADFListItem>(); 
		
		onStartAction(this.getClass(), new Object[] {});	
		
		if (checkTestObject()) {
            try {								
				waitForPageLoadedProtected();   
								
				JSObject ret = execAndGetJSObject("ADFListViewSelectedItems", new String[]{getID()});				
				
				onEndAction();
				
				// The browser result is read as an array of objects, each with "clientId" and
				// "type" string properties. makeADFListItem turns each one into a wrapper, and the
				// list keeps the browser's order.
				for(JSObject o : ret.getArray()) {					
					ADFListItem item = makeADFListItem(o.getProperty("clientId").getString(), o.getProperty("type").getString());
					items.add(item);
				}
				       																
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewSelectedItems failed");				            	
            }            
            return items;            
		}
    
		return items;		    	
	}
    
    /**
     * Get wrapper ADF object for ListItem for a given rowKey
     */
    @Parameters(ids = {})
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    @Deprecated
    public ADFListItem getListItem(String rowKey) throws AbstractScriptException {		
		// The row key is passed after the id to the same browser function that getListItemByIndex
		// uses. The method returns null when checkTestObject() is false or after a failure has
		// been reported.
		onStartAction(this.getClass(), new Object[] {});
		
		if (checkTestObject()) {
            try {								
				waitForPageLoadedProtected();   
								
				JSObject ret = execAndGetJSObject("ADFListViewGetItem", new String[]{getID(), rowKey});				
				
				onEndAction();
				
				return makeADFListItem(ret.getProperty("clientId").getString(), ret.getProperty("type").getString());							
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewGetItem failed");
            	return null;
            }            			    	
		}
    
		return null;		    	
	}
    
    @TreeText(text = "%listview.getListItemByIndex.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public ADFListItem getListItemByIndex(int index) throws AbstractScriptException {		
		onStartAction(this.getClass(), new Object[] {});
		
		if (checkTestObject()) {
            try {								
				waitForPageLoadedProtected();   
								
				// The index is passed as a string in the same argument position where getListItem
				// passes a row key, so ADFListViewGetItem receives either form there.
				JSObject ret = execAndGetJSObject("ADFListViewGetItem", new String[]{getID(), Integer.toString(index)});				
				
				onEndAction();
				
				return makeADFListItem(ret.getProperty("clientId").getString(), ret.getProperty("type").getString());							
            } catch (Exception e) {
            	failExecuteMsg("Executing JS function ADFListViewGetItem failed");
            	return null;
            }            			    	
		}
    
		return null;		    	
	}
    
    
    /**
     * Builds the item's path from its clientId and type, then gives a fresh DOMNode the list
     * view's window and document indexes. It creates the element through
     * constructCustomDOMElement, using the class name mapped from type. The cast needs that class
     * to be ADFListItem or a subclass; otherwise the ClassCastException propagates to the calling
     * method's catch and is reported as a JavaScript failure.
     */
    private ADFListItem makeADFListItem(final String clientId, final String type) throws Exception{
		final String path = getComponentXPath(clientId, type);				
		final DOMNode node = new DOMNode();
		node.setAttribute("WindowIndex", getWindowIndex());		
		node.setAttribute("DocumentIndex", getDocumentIndex());
		
		// instantiate the object
		final ADFListItem customElement = (ADFListItem) InternalCustomDOMElement.constructCustomDOMElement(getObjectClassName(type), getInternalService(), node, path, null);
				
		if(customElement != null) {				
			//set HTMLElement
			JSObject obj = execAndGetJSObject("getDOMElement",new String[]{ clientId });
			customElement.setHTMLElement(obj.getRawHtmlElement());
		}			
		return customElement;
	}
    
    /*
	* Constructs the xpath which is used to construct wrapper elements.
	*/ 
	private String getComponentXPath(final String clientId, final String type) throws AbstractScriptException {    	        
    	// Three segments are appended in order: web:window keyed by index, web:document keyed by
    	// index, and "web:" plus the class name for type, keyed by an id equal to clientId.
    	// PathUtil.printPath joins them into one path string.
    	final PathSegments pathSegments = new PathSegments();    	
    	final PathSegment winSeg = new PathSegment("web:window");    	
    	winSeg.addAttribute(new Attribute(true, "index", Operator.EQUALS, getWindowIndex(), null));
    	pathSegments.add(winSeg);    	
    	final PathSegment docSeg = new PathSegment("web:document");    	
    	docSeg.addAttribute(new Attribute(true, "index", Operator.EQUALS, getDocumentIndex(), null));
    	pathSegments.add(docSeg);    	
    	final PathSegment adfSeg = new PathSegment("web:"+getObjectClassName(type));    	
    	adfSeg.addAttribute(new Attribute(true, "id", Operator.EQUALS, clientId, null));
    	pathSegments.add(adfSeg);    	
    	final String path = PathUtil.printPath(pathSegments);    	
    	return path; 
    }
	
	/**
	 * Wraps msg in a PlaybackException and passes it to onActionFail. Every playback method in
	 * this class reports its errors only through this helper.
	 */
	private void failExecuteMsg(final String msg) throws AbstractScriptException {
		onActionFail(PlaybackException.createPlaybackException(msg));
	}    
}
