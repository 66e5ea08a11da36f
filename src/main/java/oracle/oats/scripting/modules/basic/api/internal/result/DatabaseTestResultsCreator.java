/*
 * Turns a database-test StepResult into a new node for the run's result model, and refreshes an
 * existing node when a later result arrives for it. createResults picks the element class from the
 * result type and, for resource results, from the "ActionType" entry in the attached name/value
 * data. It then lets BasicResultsCreator.setBasicResultAttributes fill in the shared fields.
 * updateResults finds an element by id in the same model and reapplies those fields.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.DatabaseTestActionType;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultResourceActionElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultResourceElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;

/**
 * Database Test implementation of the IResultsCreator
 * This class is responsible for creating the result element for
 * the result tree.
 */
public class DatabaseTestResultsCreator extends AbstractResultsCreator 
{
	public DatabaseTestResultsCreator(String bundleID){
		super(bundleID);
	}

	/**
	 * Create a model result element
	 * @param context the Basic Module script run context
	 * @param result the step result of a call 
	 * @return result element
	 */
	@Override
	public  ResultModelElement createResults(ScriptRunContext context, StepResult result){
		ResultModel resultModel = context.getResultModel();
		// Attached data must be an INameValueData or null, because the cast accepts no other
		// IAttachedData type.
		INameValueData data = (INameValueData)result.getAttachedData();
		DatabaseTestActionType actionType = DatabaseTestActionType.UNKNOWNACTION;
		// Without an "ActionType" entry the type stays UNKNOWNACTION, which falls to the inner
		// default branch, so a resource result then yields no element. A value that is not an
		// exact constant name makes valueOf throw IllegalArgumentException.
		if(data != null && data.get("ActionType") != null){
			actionType = DatabaseTestActionType.valueOf((String) data.get("ActionType"));
		}
		
		Object o = null;
		switch(result.getResultType()){
		// at the beginning of each step, this is where the step element is created.
		case StepResult:
			// this is a step element
			o = new ResultStepElement(resultModel);
			break;
		case TestResult:
			// this is a test resource element
			o = new ResultTestElement(resultModel);
			break;
		case ResourceResult:
			// for each resource enumeration element, a specific resource result element is created
			switch(actionType)
			{
				case CONNECT:
				case DISCONNECT:
				case BEGINTRANSACTION:
				case ENDTRANSACTION:
				case DEFINEDB:
				case CREATECALLABLESTMT:
				case PREPARESTMT:
					o = new ResultResourceElement(resultModel);
					break;
				// QUERY and EXECUTE get the action element class. Connection, transaction and
				// statement-setup actions get the plain resource element.
				case QUERY:
				case EXECUTE:
					o = new ResultResourceActionElement(resultModel);
					break;
				default:
					break;
	        	
			}
			break;
		default:
			break;
		};
		
		// Set the attributes of the several base result elements created above
		if(o != null)
			BasicResultsCreator.setBasicResultAttributes((ResultModelElement)o, result, context);
		return (ResultModelElement)o;
	}
	

	/**
	 * This method updates the result element and the result model with attached data.
	 * @param context the Basic Module script run context
	 * @param modelElementId id of the element to update
	 * @param result a step result of a call
	 * @return true if the result is updated successfully. false if not
	 */
	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult result) {
		IAttachedData data = result.getAttachedData ();
		// A result with no attached data is rejected before the model is searched.
		if (data == null)
			return false;
		// step 1: find the element to update
		ResultModelElement resultElement = (ResultModelElement) context.getResultModel().find(modelElementId);
		if (resultElement == null)
			return false;
		// step 2: check the type of the element to update
		// only resource result elements are updated
		if (resultElement instanceof ResultResourceElement) {
			// step 3: set the attributes
			// use setBasicResultAttributes() to set the result, time, etc
			BasicResultsCreator.setBasicResultAttributes(resultElement, result, context);
			return true;
		}
		return false;
	}
}
