/*
 * Builds the result-model elements that record each executed step and keeps them up to date.
 * createResults picks an element class from the step result's type, while updateResults looks up
 * an existing element by its model id. Both pass the element to setBasicResultAttributes, which
 * fills in the name, outcome, error, warning and ignored-error details, times, ids and recorded
 * duration. Results that carry attached data are skipped by both paths. Recorded durations also
 * add into the parent element found through the result's parent GUID, so parent and child elements
 * share running totals in the context's result model.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.CommentStepResult;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultCommentElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultFinishElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultInitializeElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultIterationElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultResourceElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultScriptElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultVariableElement;

import org.apache.log4j.Logger;

public class BasicResultsCreator extends AbstractResultsCreator
{

	
	private static Logger s_logger = org.apache.log4j.Logger.getLogger(BasicResultsCreator.class);
	
	
	public BasicResultsCreator(String bundleID) {
		super(bundleID);
	}

	/**
	 * Returns true only when the result has no attached data and an element with the given id
	 * exists; otherwise nothing is changed and false is returned.
	 */
	@Override
	public boolean updateResults(ScriptRunContext runContext, Integer modelElementId, StepResult stepResult)
	{
		IAttachedData data = stepResult.getAttachedData();
		if (data == null)
		{
			ResultModelElement resultElement = (ResultModelElement) runContext.getResultModel().find(modelElementId);
			if (resultElement == null)
			{
				s_logger.error("updateResults: could not find ResultModelElement by its Id");
				return false;
			}
			
			// The switch holds only a default branch, so every result type is refreshed through
			// setBasicResultAttributes.
			switch (stepResult.getResultType())
			{
		
			default:
			// This will catch only the results that are created by this module
			// If results from other modules occur and updated is required, this must be revisited
			setBasicResultAttributes(resultElement, stepResult, runContext);
			return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a new element with its attributes already set, or null when the result has attached
	 * data or its type has no matching branch here.
	 */
	@Override
	public ResultModelElement createResults(ScriptRunContext runContext, StepResult stepResult)
	{	
		ResultModel resultModel = runContext.getResultModel();
		IAttachedData data = stepResult.getAttachedData();		
		if (data == null)
		{
			ResultModelElement resultModelElement = null;
			switch (stepResult.getResultType())
			{
			case ScriptResult:
				ScriptMarkerResult scriptResult = (ScriptMarkerResult)stepResult;
				ResultScriptElement resultScriptElem = new ResultScriptElement(resultModel);
				resultScriptElem.setInnerScript(scriptResult.isInnerScript());
				resultScriptElem.setModuleProperties(scriptResult.getModuleProperties());
				resultModelElement = resultScriptElem;
				break;
			case IterationResult:
				// The script section decides the element class: Run gives an iteration element,
				// Initialize and Finish their own elements, and any other section a plain element
				// with the section's name stored on it.
				if (stepResult instanceof IterationResult && ((IterationResult) stepResult).getSection() == ScriptSection.Run)
				{
					resultModelElement = new ResultIterationElement(resultModel);
				}
				else if (stepResult instanceof IterationResult && ((IterationResult) stepResult).getSection() == ScriptSection.Initialize)
				{
					resultModelElement = new ResultInitializeElement(resultModel);
				}
				else if (stepResult instanceof IterationResult && ((IterationResult) stepResult).getSection() == ScriptSection.Finish)
				{
					resultModelElement = new ResultFinishElement(resultModel);
				}
				else
				{
					resultModelElement = new ResultModelElement(resultModel);
					resultModelElement.setScriptSection(((IterationResult) stepResult).getSection().name());
				}


				break;
			case StepResult:
				resultModelElement = new ResultStepElement(resultModel);
				break;
			case TestResult:
				resultModelElement = new ResultTestElement(resultModel);
				break;
			case VariableResult:
				resultModelElement = new ResultVariableElement(resultModel);
				break;
			case ResourceResult:
				resultModelElement = new ResultResourceElement(resultModel);
				break;
			case CommentResult:
			 	resultModelElement = new ResultCommentElement(resultModel);
			 	// Each of the five comment types maps to the same-named result comment type; a
			 	// comment type outside these five leaves the element's type as constructed.
			 	if (stepResult instanceof CommentStepResult){			 		
			 		CommentStepResult commentResult = ((CommentStepResult)stepResult);
			 		ResultCommentElement commentResultElement = (ResultCommentElement) resultModelElement;
			 		if (commentResult.getCommentType().equals(CommentStepResult.CommentResultType.Fail))
			 			commentResultElement.setCommentType(ResultCommentElement.ResultCommentType.Fail);
					else if (commentResult.getCommentType().equals(CommentStepResult.CommentResultType.Info))
			 			commentResultElement.setCommentType(ResultCommentElement.ResultCommentType.Info);
					else if (commentResult.getCommentType().equals(CommentStepResult.CommentResultType.ReportFail))
			 			commentResultElement.setCommentType(ResultCommentElement.ResultCommentType.ReportFail);
					else if (commentResult.getCommentType().equals(CommentStepResult.CommentResultType.ReportPass))
			 			commentResultElement.setCommentType(ResultCommentElement.ResultCommentType.ReportPass);
					else if (commentResult.getCommentType().equals(CommentStepResult.CommentResultType.Warn))
			 			commentResultElement.setCommentType(ResultCommentElement.ResultCommentType.Warn);
			 	 }
			 	break;				
			 	
			// Callable results are shown with the same element class as ordinary steps.
			case CallableResult:
				resultModelElement = new ResultStepElement(resultModel);
				break;
			case OtherResult:
				resultModelElement = new ResultModelElement(resultModel);
				break;
			// Types not listed leave the element null, which makes the method return null below.
			default:
				break;
			}
			
			if (resultModelElement != null)
			{
				setBasicResultAttributes(resultModelElement, stepResult, runContext);
				return resultModelElement;
			}
		}				
		return null;
	}

	/**
	 * The outcome is chosen in this order: error, then warnings, then ignored error, then passed.
	 * For example, a result with both an error and two warnings is marked Failed, and its warnings
	 * are still copied onto the element in that branch.
	 */
	public static void setBasicResultAttributes(ResultModelElement resultNode, StepResult result, ScriptRunContext context)	
	{
		resultNode.setName(result.getStepName());
		if (result instanceof IterationResult)
		{
			resultNode.setIterationNum(((IterationResult)result).getIterationNum());
		}
		
		Exception e = result.getError();
		String errorMessage = null;
		
		if (e != null)
		{
			String details = null;
			String errorCode = null;
			String errorComponent = null;
			// If any of these calls throws, the message becomes that exception's message; values
			// read before the failure are kept and the rest stay null.
			try {		    	
				errorMessage = ExceptionUtilities.getErrorMessage(e);
				errorCode = ExceptionUtilities.getErrorCode(e);
				errorComponent = ExceptionUtilities.getErrorComponent(e);
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				details = sw.toString();
			} catch (Exception ex){
				errorMessage = ex.getMessage();
			}
			resultNode.setErrorMessage(errorMessage);
			resultNode.setErrorDetails(details);
			resultNode.setErrorCode(errorCode);
			resultNode.setErrorComponent(errorComponent);
			resultNode.setIsErrorFromChildren(result.isErrorFromChildren());
			resultNode.setOutcome(ResultModelElement.Outcome.Failed);
			// The comment is set only when non-empty, so an element being updated keeps its
			// earlier comment when this result has none.
			String comment = createDataUsedComment(result);
			if (comment.length() > 0)
				resultNode.setComment(comment);
			resultNode.setWarning(result.getWarningsString());
			
			resultNode.setIsWarningFromChildren(result.isWarningFromChildren());			
		}		
		else if (result.getWarnings() != null && result.getWarnings().length> 0)
		{
			// Clears any error message left on an element from an earlier update of the same step.
			resultNode.setErrorMessage(null);
			resultNode.setOutcome(ResultModelElement.Outcome.Warning);
			resultNode.setWarning(result.getWarningsString());
			resultNode.setIsWarningFromChildren(result.isWarningFromChildren());
			String comment = createDataUsedComment(result);
			if (comment.length() > 0)
				resultNode.setComment(comment);
		}	
		else if (result.getIgnoredError() != null)
		{
			String details = null;
			String errorMessageStr = result.getIgnoredErrorString();
			try {																   	    	  
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				result.getIgnoredError().printStackTrace(pw);
				details = sw.toString();																	
			} catch(Exception ex) {
				errorMessageStr = ex.getMessage();
			}
			// Clears warning and error text so an updated element shows only the ignored error.
			resultNode.setWarning(null);
			resultNode.setErrorMessage(null);
			resultNode.setIgnoredErrorMessage(errorMessageStr);
			resultNode.setIgnoredErrorDetails(details);
			resultNode.setOutcome(ResultModelElement.Outcome.Ignored);
			String comment = createDataUsedComment(result);
			if (comment.length() > 0)
				resultNode.setComment(comment);
		}	
		else
		{		
			// Unlike the other branches, a passed result always overwrites the comment, even with
			// an empty string.
			resultNode.setOutcome(ResultModelElement.Outcome.Passed);
			String comment = createDataUsedComment(result);
			resultNode.setComment(comment);
		}
		
		// step times
		long st = result.getStartTime();
		long ft = result.getFinishTime();
		// A finish time before the start time is clamped: start 1000 and finish 900 give a total
		// time of 0, while the start time is stored as given.
		long duration = ft - st;
		if (duration < 0)
		{
			duration = 0;
		}
		
		resultNode.setTotalTime(duration);
		resultNode.setStartTime(st);
		resultNode.setRecordedId(result.getRecId());
		resultNode.setGUID(result.getGUID());
		resultNode.setParentGUID(result.getParentGUID());
		
		// recorded time
		long recordedDuration = getRecordedDuration(result,context.getRecordedModel());
		if (recordedDuration != 0)
		{	
			resultNode.setRecordedDuration(recordedDuration);
			if ( result.getParentGUID() != null )
			{
				// Adds this step's recorded time to the parent's running total: two children
				// recorded at 300 and 200 raise the parent by 500.
				ResultModelElement parent = context.getResultModel().getResultElement(result.getParentGUID());
				if ( parent != null )
					parent.setRecordedDuration(parent.getRecordedDuration()+recordedDuration);
			}
		}

		
	}

	/**
	 * Returns 0 when there is no recorded model, the recording id is 0, no recorded element has
	 * that id, or its begin timestamp is 0; otherwise end minus begin, e.g. begin 5000 and end
	 * 5750 give 750.
	 */
	private static long getRecordedDuration(StepResult step, RecordedModel recordedModel)
	{
		long duration = 0;
		if ( recordedModel == null )
			return 0;
		
		int recid = step.getRecId();
		if ( recid != 0 )
		{
			RecordedElement recoredElement = (RecordedElement) (Object) recordedModel.find(recid);
			if (recoredElement != null)
			{
				if ( recoredElement.getTimestampBegin() != 0L )
				{
					duration = recoredElement.getTimestampEnd() - recoredElement.getTimestampBegin();
				}
			}
		}
		return duration;
	}
	
	
	/**
	 * Joins the data-used text and the comment text with two spaces only when both are non-empty;
	 * "user=a" and "retry" give "user=a  retry", and an empty string is returned when neither is
	 * set.
	 */
	private static String createDataUsedComment(StepResult result)
	{
		String comment = "";
		if (result.getDataUsed() != null &&
				result.getDataUsed().length() > 0)
		{
			comment = comment + result.getDataUsed();
		}
		if (result.getCommentString() != null && result.getCommentString().length() > 0)
		{
			if (comment.length() > 0)
				comment = comment + "  ";
			comment = comment + result.getCommentString();
		}			
		return comment;		
	}	
}
