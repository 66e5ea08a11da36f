/*
 * Wraps an ADF menu so scripts can record and play back its show and hide actions and read its
 * attributes. createADFAction maps the recorded types "Custom_FocusShow", "Custom_ClickShow" and
 * "Custom_Hide" to actions, which it hands to handleDOMAction with the matching method name.
 * clickShow, hide and focusShow each wait for the page, then ask the browser whether the component
 * is null or disabled. They run their browser-side function only when the answer is exactly
 * "false". getAttributes collects text, items and disabled state; each is read from a custom
 * attribute first, and from a browser function when that attribute is null.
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

@UIObjectName(name = "%adf.menu.uiObjectName")
public class ADFMenu extends AbstractADFComponent {
    
	private static final Logger m_logger = Logger.getLogger(ADFMenu.class.getName());

    /**
     * OBJECT_CLASS is the object name passed to handleDOMAction. The three METHOD_NAME constants
     * are the lower-camel method names matched to the capitalised recorded types; for example,
     * "ClickShow" maps to "clickShow".
     */
    private static final String OBJECT_CLASS       = "ADFMenu";
    private static final String METHOD_NAME_FOCUS_SHOW = "focusShow";
    private static final String METHOD_NAME_CLICK_SHOW = "clickShow";
    private static final String METHOD_NAME_HIDE = "hide";
    
    public ADFMenu(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }
    
    /**
	 * Constructs a new object.
	 */
    public ADFMenu() {
    }

    /**
     * <p>
     * Returns a map of attributes for the web element. Attributes include
     * properties and values on an object.
     * </p>
     * 
     * @return A map of attributes for the element.
     */
    public Map<String, String> getAttributes() throws Exception {
        // If any getter throws, the error is logged and the map keeps only the entries put before
        // it. For example, a failing getItems leaves just "id" and "text".
        Map<String, String>  attributes = new HashMap<String, String>();
        try {
            attributes.put("id", getID());
            attributes.put("text", getText());
            attributes.put("items", getItems());
            attributes.put("disabled",getDisabled());            
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch(Exception exe) {
        	m_logger.error("ADFMenu getAttributes : Failed", exe);
        }
        return attributes;
    }
    
    /**
     * <P> 
     * Gets a text attribute for the calling ADFMenu.
     * </P>
     * 
     * <P>Returns a text attribute value</P>
     * @throws Exception 
     */
    private String getText() throws Exception{
    	// Custom attribute 0 is used when present. Only when it is null is the text fetched from
    	// the browser, taking the first element of the returned array.
    	String ret=getCustomAttribute(0); 
    	 if(ret==null){ 
    		 String id=getID();
             ret=executeADFJsFunction("ADFMenuGetText",id)[0];  
    	 }    	    	 
    	 return ret;
       
    }
    
    private String getItems() throws Exception{
   	 // Works like getText, using custom attribute 1 and the ADFMenuGetItems function.
   	 String ret=getCustomAttribute(1); 
   	 if(ret==null){ 
   		 String id=getID();
            ret=executeADFJsFunction("ADFMenuGetItems",id)[0];  
   	 }    	    	 
   	 return ret;    	
   }
    
    private String getDisabled() throws Exception{
	   	 String ret=getCustomAttribute(2); 
	   	 if(ret==null){ 
	   		 String id=getID(); 
	   		 // Falls back to the shared getDisabledAttribute function, which takes a third
	   		 // argument that labels the caller.
	   		 ret=executeADFJsFunction("getDisabledAttribute",id,"ADFMenu getDisabled")[0];	   			  
	   	 }    	    	 
	   	 return ret;
    }
    
    @Override
    public DOMAction createADFAction(DOMAction action) {
    	DOMAction customAction = null;
        try{
            String actionType = action.getType();
            if (actionType != null && actionType.startsWith("Custom_")) {
                // The prefix is stripped by its own length and the rest is compared
                // case-sensitively. A type such as "Custom_clickshow" matches nothing, and null is
                // returned.
                actionType = actionType.substring("Custom_".length());
                if ("FocusShow".equals(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    // The action type keeps its capitalised recorded spelling and is marked
                    // cacheable, unlike the list view's actions.
                    customAction.setCanCache(true);
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_FOCUS_SHOW);
                } else if ("ClickShow".equals(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK_SHOW);
                } else if ("Hide".equals(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_HIDE);
                }                
            }
        } catch(Exception exe) {
        	// Exceptions are only logged. If handleDOMAction threw, customAction is already set,
        	// and that object is still returned.
        	m_logger.error("ADFMenu createADFAction : Failed", exe);
        }
        return customAction;
    }
    
    /**
     * This function opens the menu on click
     */
    @DialogCaption(text = "%ADFMenu.clickShow.DialogCaptionText")
    @InsertDialog(name = "%ADFMenu.clickShow.InsertDialogName",treeOrder=10)
    @Parameters(ids = {})
    @TreeText(text = "%menu.clickShow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickShow() throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[] {});
		try{
		    if(checkTestObject()){		    	
			    waitForPageLoadedProtected();	
			    String id = getID();				
			    // The check returns strings, and only the exact value "false" lets the action run.
			    // "true" or any other reply is reported as a null or disabled component.
			    String[] results = executeADFJsFunction("isCompNullOrDisabled", id, "ADFMenu runADFAction");			
			    String compDisabledOrNull = results[0];
			    if("false".equals(compDisabledOrNull)){
					// The inner catch gives a failure of the menu function its own message. The
					// outer catch passes exceptions from getID, the page wait or the check itself
					// straight to onActionFail.
					try{						
					    executeADFJsFunction("ADFMenuRunClickShow", id);						
					    onEndAction();
			    	} catch (Exception e) {
			    		onActionFail(PlaybackException.createPlaybackException("ADFMenu executeADFJsFunction fail...function name:ADFMenuRunClickShow."));
					}
			    } else{
			    	onActionFail(PlaybackException.createPlaybackException("ADFMenu runADFAction: Component is null or disabled. id:"+id));						
			    }
			}
		} catch(Exception e){
		    onActionFail(e);
		}
    }
    
    /**
     * This function hides the menu
     */
    @DialogCaption(text = "%ADFMenu.hide.DialogCaptionText")
    @InsertDialog(name = "%ADFMenu.hide.InsertDialogName",treeOrder=20)
    @Parameters(ids = {})
    @TreeText(text = "%menu.hide.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void hide() throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[] {});
		try{
		    if(checkTestObject()){		    	
			    waitForPageLoadedProtected();	
			    String id = getID();				
			    String[] results = executeADFJsFunction("isCompNullOrDisabled", id, "ADFMenu runADFAction");			
			    String compDisabledOrNull = results[0];
			    if("false".equals(compDisabledOrNull)){
					try{						
					    // Follows the same sequence as clickShow, but runs ADFMenuRunHide.
					    executeADFJsFunction("ADFMenuRunHide", id);						
					    onEndAction();
			    	} catch (Exception e) {
			    		onActionFail(PlaybackException.createPlaybackException("ADFMenu Run Hide failed."));
					}
			    } else{
			    	onActionFail(PlaybackException.createPlaybackException("ADFMenu runADFAction: Component is null or disabled. id:"+id));						
			    }
			}
		} catch(Exception e){
		    onActionFail(e);
		}
    }
    
    /**
     * This function opens the menu on focus
     */
    @DialogCaption(text = "%ADFMenu.focusShow.DialogCaptionText")
    @InsertDialog(name = "%ADFMenu.focusShow.InsertDialogName",treeOrder=20)
    @Parameters(ids = {})
    @TreeText(text = "%menu.focusShow.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void focusShow() throws AbstractScriptException {
		onStartAction(this.getClass(), new Object[] {});
		try{
		    if(checkTestObject()){		    	
			    waitForPageLoadedProtected();	
			    String id = getID();				
			    String[] results = executeADFJsFunction("isCompNullOrDisabled", id, "ADFMenu runADFAction");			
			    String compDisabledOrNull = results[0];
			    if("false".equals(compDisabledOrNull)){
					try{						
					    // Follows the same sequence as clickShow, but runs ADFMenuRunFocusShow.
					    executeADFJsFunction("ADFMenuRunFocusShow", id);						
					    onEndAction();
			    	} catch (Exception e) {
			    		onActionFail(PlaybackException.createPlaybackException("ADFMenu executeADFJsFunction failed."));
					}
			    } else{
			    	onActionFail(PlaybackException.createPlaybackException("ADFMenu runADFAction: Component is null or disabled. id:"+getID()));						
			    }
			}
		} catch(Exception e){
		    onActionFail(e);
		}
    }

    
}
