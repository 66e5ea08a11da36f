/*
 * Wraps an accordion component so scripts can expand its panels and read which ones are open.
 * createJETAction turns a recorded "Custom_ojoptionchange" action into a multi-argument expand
 * step. expand runs a named page script with the element's tag, index and type plus the joined
 * arguments, then stores a PASS, or FAIL followed by WARN, result on the virtual user. The two
 * query methods send the same tag/index/type triple, log any failure and return null instead of
 * throwing.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.jet.modelElements.step.JETAccordionExpandElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * The accordion of Oracle JET UI components.
 */
@UIObjectName(name = "%jet.accordion.uiObjectName")
public class JETAccordion extends BaseJETComponent
{
    /**
     * Shared by every instance; the query methods and createJETAction log failures here and do not
     * rethrow them.
     */
    private static final Logger m_logger = Logger.getLogger(JETAccordion.class.getName());
    
    /** The class name of JETAccordion. */
    private final static String OBJECT_CLASS    = "JETAccordion";
    
    /**
     * Passed to handleDOMAction so that a recorded option change is tied to the expand method of
     * this class.
     */
    private final static String METHOD_NAME_EXPAND = "expand";
    
    /**
     * Builds the wrapper around a DOM node that has already been found, handing all four values to
     * the base class.
     */
    public JETAccordion(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
    {
        super(webDOMService, node, path, recId);
    }
    
    public JETAccordion()
    {
        
    }
    
    /**
     * Adds no keys, so an accordion reports exactly the attributes the base class collects.
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception 
    {
        Map<String, String> attributes = super.getAttributes();
       
        return attributes;
    }
    
    /**
     * Only types that start with "Custom_" are looked at, and the match ignores case. An unknown
     * type, a null type or any exception gives null, so no step is made.
     */
    @Override
    protected DOMAction createJETAction(DOMAction action) {
    	DOMAction customAction = null;
    	String actionType = action.getType();
    							
    	if(actionType != null && actionType.startsWith("Custom_"))
    	{
    		// For example, "Custom_ojoptionchange" becomes "ojoptionchange" before the comparison.
    		actionType = actionType.substring("Custom_".length());
    		
    		try
    		{
    			
    			if("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new MultiArgsAction();
					// The step element type makes the action appear as an accordion expand; the
					// recorded type carries the list of arguments.
					customAction.setCustomStepModelElementType(JETAccordionExpandElement.ELEMENT_TYPE);
					customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
					
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
		            // This runs before the arguments are appended, so the action is registered
		            // first and filled in afterwards.
		            handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
					
					// The first custom attribute holds a comma-joined list; "a,b" yields two
					// literal arguments "a" and "b". A null attribute throws here and is logged,
					// and null is returned below.
					String objects = getCustomAttribute(0);
					for(String s : objects.split(","))
					{
						((MultiArgsAction)customAction).addVararg(new Literal(s));
					}
					
					return customAction;
				}
    			
    		}
    		catch(Exception ex)
    		{
    			m_logger.error("JETAccordion: createJETAction failed.", ex);
    			// Resets the result so that an action left half built by the failure is never
    			// returned.
    			customAction = null;
    		}
    		
    	}
    	
    	return customAction;
    }
    
	/**
	 * Each argument is a panel ID or index, and stringifyArray joins them into one script
	 * argument. If checkTestObject returns false, no script runs but PASS is still recorded.
	 */
	public void expand(Object... IDsOrIndices)  throws AbstractScriptException{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
		if ( checkTestObject()) {
			onStartAction(this.getClass());
			executeJETJsFunctionWithCheckingSucceed( "OATS.OpenScript.JETExtension.Accordion.expand", 
				getTag(), getIndex(), getType(), stringifyArray(IDsOrIndices));

			onEndAction();
		}
		// The duration is wall-clock milliseconds since startTime; for example, a start at 1000
		// and an end at 1250 records 250.
		result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()
									- startTime, null, data, "Accordion.expand");
		
		getVUser().setLastResult(result);
		} catch (Exception e) {
		result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
									System.currentTimeMillis() - startTime, new ScriptException(e),
									data, e.getLocalizedMessage());
		// FAIL is stored before onActionFail so that it is the last result while that call runs.
		getVUser().setLastResult(result);
		onActionFail(e);
		result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
									.currentTimeMillis()
									- startTime, new ScriptException(e), data, e.getLocalizedMessage());
		// WARN replaces FAIL only if onActionFail returns normally; if it throws, FAIL stays as
		// the last result.
		getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Returns null, not an empty array, when the call fails or finds no open panels. A returned
	 * list of "0" and "2" gives {0, 2}.
	 */
	public int[] getCurrentExpandedItems()  throws AbstractScriptException{
		List<String> ret = null;
		try{
			ret = executeJETJsFunctionReturnStringList(
			       "OATS.OpenScript.JETExtension.Accordion.getCurrentExpandedItems", 
			       getTag(), getIndex(), getType());
		}catch(Exception e){
			m_logger.error("OATS.OpenScript.JETExtension.Accordion.getCurrentExpandedItems failed. The details is"
			        +e.getMessage());
		}
		
		if(ret == null || ret.size() < 1){
			return null;
		}
		int[] result = new int[ret.size()];
		for(int i=0;i<ret.size();i++){
			// A non-numeric entry throws NumberFormatException here, outside the try, so it
			// reaches the caller.
			result[i]= Integer.parseInt(String.valueOf(ret.get(i)));
		}
		return result;
	}
	
	/**
	 * The index is sent as decimal text, and the first string returned is the ID. An empty list
	 * throws inside the try, so the method returns null.
	 */
	public String getIdByIndex(int index)  throws AbstractScriptException{
		String ret = null;
		try{
			ret = executeJETJsFunctionReturnStringList(
			       "OATS.OpenScript.JETExtension.Accordion.getIdByIndex", 
			       getTag(), getIndex(), getType(),Integer.toString(index)).get(0);
		}catch(Exception e){
			m_logger.error("OATS.OpenScript.JETExtension.Accordion.getCurrentExpandedItems failed. The details is"
			        +e.getMessage());
		}
		return ret;
	}

}
