/*
 * Wraps an ADF DVT diagram so scripts can click its nodes and read node attributes by calling
 * named JavaScript functions in the browser. createADFAction turns a recorded action whose type
 * starts with "Custom_" into a leftClick or rightClick action, using the first custom attribute as
 * its subId. leftClick and rightClick replay such an action: each waits for the page, then calls
 * the diagram click script with the component id, the subId and the click kind. getNode returns an
 * inner ADFDVTDiagramNode bound to this diagram's id. The node parses its bracketed subId into
 * numbers and reads its ShortDesc with the same wait-then-script sequence.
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

@UIObjectName(name = "%adf.diagram.uiObjectName")
public class ADFDVTDiagram extends AbstractADFComponent{
    
    /**
     * Shared by all diagram instances; getAttributes logs its failures here instead of rethrowing
     * them.
     */
    private static final Logger m_logger = Logger.getLogger(ADFDVTDiagram.class.getName());

    /**
     * Diagram constructor.
     * 
     * @param webDOMService       browser helper service
     * @param node                DOM node
     * @param path                path
     * @param recId               record id
     */
    public ADFDVTDiagram(final IBrowserHelperService webDOMService,
                         final DOMNode node,
                         final String path,
                         final Integer recId)
    {                
        super(webDOMService, node, path, recId);    
    }
    
    public ADFDVTDiagram()
    {   
    }
    

    @Override
    protected DOMAction createADFAction(final DOMAction action)
    {
        // Stays null for any action type without the Custom_ prefix, so such actions come back as
        // null rather than translated.
        DOMAction customAction = null;
        String actionType = action.getType();
        if (actionType != null && actionType.startsWith("Custom_"))
        {
           // Remove the Custom_ prefix to get the action name
           actionType = actionType.substring("Custom_".length());    
           // Only the first custom attribute is read; it is cast to String and becomes the subId
           // parameter of the translated action.
           final String subId = (String)getCustomAttributes().get(0);
           customAction = new DOMAction();
           customAction.setCanCache(true);
           customAction.setShouldCheckParameter(true); 
           customAction.setType(actionType);
           // Only the exact suffix "Click" maps to leftClick, so "Custom_Click" gives leftClick
           // while "Custom_RightClick" or any other suffix gives rightClick.
           final String methodName = actionType.equals("Click") ? "leftClick" :"rightClick"; 
           handleDOMAction(customAction,ADFDVTDiagram.class.getSimpleName(), methodName);        
           // The parameter name matches the "subId" id declared in @Parameters on leftClick and
           // rightClick.
           customAction.addParameter("subId", subId);       
        }
        return customAction;
    }
    
    /**
     * {@inheritDoc}
     */
   public Map<String, String> getAttributes() throws Exception
    {
        Map<String, String> attributes = new HashMap<String, String>();        
        try
        {
            attributes.put("id", getID());     
            attributes.put("absoluteLocator", getAbsoluteLocator());
        }
        catch (final Exception e)
        {
            // A failure in getID or getAbsoluteLocator is logged, not thrown, so the caller gets
            // whatever entries were put before it, possibly an empty map.
            m_logger.error("ADFDVTDiagram getAttributes: Get attribute failed.",  e);            
        }
        return attributes;
    }
    
   /**
    *  Represents one ADF diagram node.
    *
    */
   public class ADFDVTDiagramNode
   {
       /** Identifier */
       private String id;
       
       /** Index of the value in array. */
       private String subId;
       
       /**
        * Numeric form of subId, filled once in the constructor; "[0][1]" becomes {0, 1}.
        */
       private int[] subIdNumArray;
       
       
       
       /**
        * Constructor of  ADFDVTDiagramNode.
        * 
        * @param id         The diagram identifier.
        * @param subIdArray The sub id of the node, such as "[0][1]".
        */
       public ADFDVTDiagramNode(final String id, final String subIdArray)
       {         
           this.id = id;
           this.subId = subIdArray;
           // Parsing happens at construction, so a malformed subId such as "[]" or "[a]" throws
           // NumberFormatException here, and a null one throws NullPointerException.
           subIdNumArray = toNumArray(subIdArray); 
           
       }
       
       /**
        * get ShortDesc of the node
        * 
        * @return the ShortDesc of the node
        * @throws Exception
        */
       public String getShortDesc() throws Exception
       {
           waitForPageLoadedProtected();
           // The unparsed subId string is sent, not the numeric array, and only the first element
           // of the script result is returned.
           final String desc = executeADFJsFunction("ADFDVTDiagramNodeGetAttr", id, subId, "ShortDesc")[0];
           return desc; 
       }
       
       public int[] getSubIdNumArray()
       {
           return subIdNumArray;
       }
       
       // Parses "[a][b]..." into the numbers a, b, ...
       private int[] toNumArray(final String subIdArray)
       {
           // For "[0][1]" the split gives "", "0]" and "1]"; the leading empty piece is skipped,
           // hence the length minus one. An empty string gives an empty array.
           String[] array = subIdArray.split("\\["); 
           int[] arrayNum = new int[array.length-1];
           for(int i=1; i<array.length;i++)
           {
             // Drops the last character of each piece as its closing bracket; "12]" becomes "12",
             // but extra text after the bracket reaches parseInt and throws.
             String tempId = array[i].substring(0, array[i].length()-1);
             int tempIdAsNumber = Integer.parseInt(tempId);
             arrayNum[i-1] = tempIdAsNumber;
           }            
           return arrayNum;
       }
       
                
   }
   
   public ADFDVTDiagramNode getNode(final String index)throws AbstractScriptException
   {
       // The index string is passed through as the node's subId and parsed at once, so a bad index
       // fails in this call.
       return new ADFDVTDiagramNode(getID(),index);
   }
                       
    @InsertDialog(name = "%ADFDVTDiagram.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%ADFDVTDiagram.leftClick.DialogCaptionText")
    @Parameters(ids = {
        "subId"
    })
    @TreeText(text = "%diagram.LeftClick.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")   
    public void leftClick(final String subId) throws AbstractScriptException
    {
        try
        {
            // The start is reported with an empty argument array, so subId is not passed to
            // onStartAction.
            onStartAction(this.getClass(), new Object[]
                { });
            waitForPageLoadedProtected();
            execAndGetJSObject("ADFDVTDiagramClick", new String[]
                    { getID(), subId, "leftClick" });    
            // Reached only when the script call succeeds; any exception before it, including one
            // from the page wait, skips this and goes to onActionFail.
            onEndAction();
        }
        catch (Exception ex)
        {    onActionFail(ex);
        }       
    }
    
    @InsertDialog(name = "%ADFDVTDiagram.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%ADFDVTDiagram.rightClick.DialogCaptionText")
    @Parameters(ids = {
        "subId"
    })
    @TreeText(text = "%diagram.RightClick.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")   
    public void rightClick(final String subId) throws AbstractScriptException
    {
        try
        {
            onStartAction(this.getClass(), new Object[]
                { });
            waitForPageLoadedProtected();
            // Same steps as leftClick except that the third script argument is "rightClick".
            execAndGetJSObject("ADFDVTDiagramClick", new String[]
                    { getID(), subId, "rightClick" });    
            onEndAction();
        }
        catch (Exception ex)
        {    onActionFail(ex);
        }       
    }
    
    
}
