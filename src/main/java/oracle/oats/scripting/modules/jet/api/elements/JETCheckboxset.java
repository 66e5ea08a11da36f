/*
 * Wraps a checkbox set component so scripts can check boxes by value or label and read its state.
 * createJETAction turns a recorded "Custom_ojoptionchange" action into a checkByValues step whose
 * arguments come from the first custom attribute. The check methods run page scripts through
 * executeJETJsFunctionWithCheckingSucceed and store PASS, or FAIL then WARN, results on the
 * virtual user. The getters return the lists of strings the page scripts give back and let
 * exceptions propagate to the caller.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.jet.modelElements.step.JETCheckboxsetCheckByValuesElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * The checkboxset of Oracle JET UI components.
 */
@UIObjectName(name = "%jet.checkboxset.uiObjectName")
public class JETCheckboxset extends BaseJETComponent
{
    private static final Logger m_logger = Logger.getLogger(JETCheckboxset.class.getName());
    /**
     * The component name that getValue sends to the shared getOption script; the other calls use
     * scripts that are specific to the checkbox set.
     */
    private String m_componentName = "Checkboxset";
    
    /** The class name of JETCheckboxset. */
    private final static String OBJECT_CLASS    = "JETCheckboxset";
    
    /**
     * Wraps a DOM node that has already been found; all four values go to the base class.
     */
    public JETCheckboxset(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
    {
        super(webDOMService, node, path, recId);
    }
    
    public JETCheckboxset()
    {
        
    }
    
    /**
     * Only the "ojoptionchange" type, matched without regard to case after the "Custom_" prefix is
     * removed, yields an action. Any other type, a null type or an exception yields null.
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
    			
    			if("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new MultiArgsAction();
					// Gives the recorded change the checkByValues step type, with multi-argument
					// recording so that each value becomes its own argument.
					customAction.setCustomStepModelElementType(JETCheckboxsetCheckByValuesElement.ELEMENT_TYPE);
					customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
					
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
		            // The method name is written as a literal here, and it must match the public
		            // checkByValues below.
		            handleDOMAction(customAction, OBJECT_CLASS, "checkByValues");
		            
					// Values come comma-joined in the first custom attribute, so "x,y" becomes two
					// arguments; a value that itself has a comma is split too. A null attribute
					// throws, is logged, and null is returned below.
					String values = getCustomAttribute(0);
					for(String s : values.split(","))
					{
						((MultiArgsAction)customAction).addVararg(new Literal(s));
					}
					
					return customAction;
				}
    			
    		}
    		catch(Exception ex)
    		{
    			m_logger.error("JETSelect: createJETAction failed.", ex);
    			// Clears the action so that a MultiArgsAction left half filled by the failure is
    			// not returned.
    			customAction = null;
    		}
    		
    	}
    	
    	return customAction;
    }

  /**
   * All values are joined by stringifyArray into a single script argument. When checkTestObject
   * returns false, nothing is checked but PASS is still recorded.
   */
  public void checkByValues(String... values)  throws AbstractScriptException {
   Result result = null;
      long startTime = System.currentTimeMillis();
      AttachedData data = new AttachedData();
      try {
       if (checkTestObject()) {
        onStartAction(this.getClass());

        executeJETJsFunctionWithCheckingSucceed(
         "OATS.OpenScript.JETExtension.Checkboxset.checkByValues", getTag(),
         getIndex(), getType(), stringifyArray(values));

        onEndAction();
       }
       result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
        System.currentTimeMillis() - startTime, null, data,
        "Checkboxset.checkByValues");
       getVUser().setLastResult(result);
      } catch (Exception e) {
       // FAIL is stored, onActionFail runs, and then WARN overwrites it as the last result unless
       // onActionFail throws first.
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
  
  /**
   * Same flow as checkByValues, but the boxes are matched by visible label. createJETAction never
   * records a step for this method.
   */
  public void checkByLabels(String... labels)  throws AbstractScriptException {
		   Result result = null;
		      long startTime = System.currentTimeMillis();
		      AttachedData data = new AttachedData();
		      try {
		       if (checkTestObject()) {
		        onStartAction(this.getClass());

		        executeJETJsFunctionWithCheckingSucceed(
		         "OATS.OpenScript.JETExtension.Checkboxset.checkByLabels", getTag(),
		         getIndex(), getType(), stringifyArray(labels));

		        onEndAction();
		       }
		       result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
		        System.currentTimeMillis() - startTime, null, data,
		        "Checkboxset.checkByLabels");
		       getVUser().setLastResult(result);
		      } catch (Exception e) {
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
  
  /**
   * Reads the "value" option through the shared getOption script, using m_componentName. Unlike
   * the other wrappers' getters, any exception propagates to the caller.
   */
  public List<String> getValue()  throws Exception{
   List<String> values = null;
   values = executeJETJsFunctionReturnStringList(
             "OATS.OpenScript.JETExtension.Global.getOption", getTag(),
             getIndex(), getType(), m_componentName, "value");
      
   return values;
  }
  
  /**
   * Returns the labels of the boxes that are checked, so a caller can compare them with the
   * arguments passed to checkByLabels.
   */
  public List<String> getCheckedLabels()  throws Exception{
   
   return executeJETJsFunctionReturnStringList(
          "OATS.OpenScript.JETExtension.Checkboxset.getCheckedLabels", getTag(),
          getIndex(), getType());
  }
  
  /**
   * Lists every value the set offers, checked or not. These are the strings that checkByValues
   * accepts.
   */
  public List<String> getAllValues()  throws Exception{
   
   return executeJETJsFunctionReturnStringList(
          "OATS.OpenScript.JETExtension.Checkboxset.getAllValues", getTag(),
          getIndex(), getType());
  }
  
  /**
   * Lists every label the set offers, checked or not. These are the strings that checkByLabels
   * accepts.
   */
  public List<String> getAllLabels()  throws Exception{
   
   return executeJETJsFunctionReturnStringList(
          "OATS.OpenScript.JETExtension.Checkboxset.getAllLabels", getTag(),
          getIndex(), getType());
  }
    
}
