/*
 * Wraps a collapsible component so scripts can open it, close it and ask whether it is open.
 * createJETAction maps recorded "ojexpand" and "ojcollapse" actions to the public expand and
 * collapse methods. Both of those funnel into one private expand(boolean), which sends "true" or
 * "false" to a single page script and stores a PASS, or FAIL then WARN, result on the virtual
 * user. isExpanded reads the state back, and any failure shows up as false.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * The collapsible of Oracle JET UI components.
 */
@UIObjectName(name = "%jet.collapsible.uiObjectName")
public class JETCollapsible extends BaseJETComponent {
	/**
	 * Logs the failures that isExpanded and createJETAction catch and do not rethrow.
	 */
	private static final Logger m_logger = Logger.getLogger(JETCollapsible.class.getName());

	/** The class name of JETCollapsible. */
	private final static String OBJECT_CLASS    = "JETCollapsible";
	
	/**
	 * Method names handed to handleDOMAction so that recorded expand and collapse events link to
	 * the public methods below.
	 */
	private final static String METHOD_NAME_EXPAND   = "expand";
	private final static String METHOD_NAME_COLLAPSE   = "collapse";
 

	
	/**
	 * Wraps a DOM node that has already been found; all four values go to the base class.
	 */
	public JETCollapsible(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	/**
	 * Create instance of JET collapsible
	 */
	public JETCollapsible() {

	}
	
    /**
     * Adds no keys, so the collapsible reports only the attributes the base class collects.
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception
    {
    	Map<String, String> attributes = super.getAttributes();
       
        return attributes;        
    }
    
	/**
	 * "ojexpand" maps to expand and "ojcollapse" maps to collapse, with case ignored after the
	 * "Custom_" prefix is removed. Both actions are marked cacheable, and any other type gives
	 * null.
	 */
	@Override
	protected DOMAction createJETAction(DOMAction action) {
		DOMAction customAction = null;
		
		String actionType = action.getType();
								
		if(actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			
			try
			{
				
				if("ojexpand".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);	
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
				}
				else if("ojcollapse".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);	
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
				}
			}
			catch(Exception ex)
			{
				m_logger.error("JETCollapsible: createJETAction failed.", ex);
			}
		}
		
		return customAction;
	}
	
	 @Parameters(ids = {})
	 @DialogCaption(text = "%JETCollapsible.expand.DialogCaptionText")
	 @InsertDialog(name = "%JET.expand.InsertDialogName", treeOrder = 35)
	   @TreeText(text = "%element.expand.TreeText")
	   @TreeIcon(icon = "icons/mouse.gif")
	 public void expand() throws AbstractScriptException {
	  // Sends true to the shared private helper.
	  expand(true);
	 }
	 
	 @Parameters(ids = {})
	 @DialogCaption(text = "%JETCollapsible.collapse.DialogCaptionText")
	 @InsertDialog(name = "%JET.collapse.InsertDialogName", treeOrder = 40)
	   @TreeText(text = "%element.collapse.TreeText")
	   @TreeIcon(icon = "icons/mouse.gif")
	 public void collapse() throws AbstractScriptException {
	  // Collapsing uses the same script as expanding, with the flag set to false.
	  expand(false);
	 }
 
	 /**
	  * Parses the first returned string as a boolean. An empty list, a script error or any text
	  * other than "true" gives false, so false also covers failed reads.
	  */
	 public boolean isExpanded() throws AbstractScriptException {
	   boolean ret = false;
	   try {

	    String src = executeJETJsFunctionReturnStringList(
	      "OATS.OpenScript.JETExtension.Collapsible.getExpanded", getTag(),
	      getIndex(), getType()).get(0);

	    ret = Boolean.parseBoolean(src);
	   } catch (Exception e) {
	    m_logger
	      .error("OATS.OpenScript.JETExtension.Collapsible.getExpanded failed. The details is"
	        + e.getMessage());
	   }

	   return ret;

	 }
  
	 /**
	  * Both directions record the result text "Collapsible.expand". When checkTestObject returns
	  * false, no script runs but PASS is still recorded.
	  */
	 private void expand(boolean expanded) throws AbstractScriptException {
		  Result result = null;
		      long startTime = System.currentTimeMillis();
		      AttachedData data = new AttachedData();
		      String strExpandParameter;
		      // The flag travels as text, so the page script receives "true" or "false".
		      strExpandParameter = String.valueOf(expanded);
		      try {
		       if (checkTestObject()) {
		        onStartAction(this.getClass());

		        executeJETJsFunctionWithCheckingSucceed(
		          "OATS.OpenScript.JETExtension.Collapsible.expand", getTag(),
		          getIndex(), getType(), strExpandParameter);

		        onEndAction();
		       }
		       result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
		        System.currentTimeMillis() - startTime, null, data,
		        "Collapsible.expand");
		       getVUser().setLastResult(result);
		      } catch (Exception e) {
		       // FAIL is set first; WARN replaces it only if onActionFail returns normally.
		       result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
		        System.currentTimeMillis() - startTime, new ScriptException(e),
		        data, e.getLocalizedMessage());
		       getVUser().setLastResult(result);
		       onActionFail(e);
		       result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
		        .currentTimeMillis()
		        - startTime, new ScriptException(e), data,
		        e.getLocalizedMessage());
		       getVUser().setLastResult(result);
		      }
		 }
	 
	 
}
