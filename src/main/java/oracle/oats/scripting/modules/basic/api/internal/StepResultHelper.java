/*
 * Adapts a StepResult from the scripting API to the agent-side IStepResult interface. The
 * constructor maps the wrapped result's type to a StepType once, and most getters then read
 * straight through to the wrapped result. Child steps, the last step and steps looked up by name
 * are wrapped in new helpers on every call, so each call returns different objects and each new
 * helper maps its own type. Attached data is adapted by one of two private inner wrappers, chosen
 * by its runtime interface. The line number is the only value held apart from the wrapped result.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.io.Serializable;

import oracle.oats.jagent.results.IAttachedData;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IObjectData;
import oracle.oats.scripting.modules.basic.api.StepResult;

public class StepResultHelper implements IStepResult, Serializable
{
	/**
	 * Output looks like "StepResultHelper [Login{Open}{Submit}]" for a step Login with sub-steps
	 * Open and Submit, or "StepResultHelper [NULL]" when no result is wrapped.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("StepResultHelper [");
		
		if (null != m_stepResult)
		{
			sb.append(m_stepResult.getStepName());
			
			StepResult[] subSteps = m_stepResult.getSteps();
			if (null != subSteps)
			{
				for (int i = 0, length = subSteps.length; i < length; i++)
				{
					StepResult currentSubStep = subSteps[i];
					sb.append("{").append(currentSubStep.getStepName()).append("}"); 
				}
			}
		}
		else
		{
			sb.append("NULL");
		}
		
		sb.append("]");
		
		return sb.toString();
	}

	/**
	 * Presents scripting-side name/value data through the agent-side interface; getValue reads the
	 * named entry through get(name).
	 */
	private class NameValueDataHelper implements oracle.oats.jagent.results.INameValueData
	{
		private INameValueData m_nameValueData;

		public NameValueDataHelper(INameValueData nameValueData) 
		{
			this.m_nameValueData = nameValueData;
		}

		public Object getValue(String name) 
		{
			return m_nameValueData.get(name);
		}

		public String getType() 
		{
			return m_nameValueData.getType();
		}
		
	}

	/**
	 * Presents scripting-side object data through the agent-side interface by passing both calls
	 * through.
	 */
	private class ObjectDataHelper implements oracle.oats.jagent.results.IObjectData
	{
		private IObjectData m_objectData;

		public ObjectDataHelper(IObjectData objectData) 
		{
			this.m_objectData = objectData;
		}

		public Object getData() 
		{
			return m_objectData.getData();
		}

		public String getType() 
		{
			return m_objectData.getType();
		}
		
	}

	/**
	 * Keeps OtherResult when the constructor's switch reaches its default branch.
	 */
	private StepType m_stepType = StepType.OtherResult;
	private static final long serialVersionUID = 1L;
	private final StepResult m_stepResult;
	/**
	 * Starts at 0 and is never taken from the wrapped result; only setLineNumber changes it.
	 */
	private int m_lineNumber;
	
	/**
	 * Each scripting result type maps to the StepType of the same name, except ResourceResult (see
	 * below).
	 */
	public StepResultHelper(StepResult stepResult) 
	{
		m_stepResult = stepResult;
		switch(m_stepResult.getResultType()) {
		case ScriptResult :
			setStepType(StepType.ScriptResult);
			break;
		case IterationResult :
			setStepType(StepType.IterationResult);
			break;
		case StepResult :
			setStepType(StepType.StepResult);
			break;
		case TestResult :
			setStepType(StepType.TestResult);
			break;
		case VariableResult :
			setStepType(StepType.VariableResult);
			break;
		case ResourceResult :
			// A resource result that carries attached data is reported as an ordinary StepResult;
			// only one without attached data stays a ResourceResult.
			if (stepResult.getAttachedData() == null) {
				setStepType(StepType.ResourceResult);
			} else {
				setStepType(StepType.StepResult);
			}
			break;
		case CommentResult :
			setStepType(StepType.CommentResult);
			break;
		case CallableResult :
			setStepType(StepType.CallableResult);
			break;
		case OtherResult :
			setStepType(StepType.OtherResult);
			break;			
		default :
			break;
		}
	}

	public StepResult getStepResult() 
	{
		return m_stepResult;
	}

	@Override
	public String getStepName() 
	{
		return m_stepResult.getStepName();
	}

	public long getStartTime() 
	{
		return m_stepResult.getStartTime();
	}

	public long getFinishTime() 
	{
		return m_stepResult.getFinishTime();
	}

	/**
	 * A new wrapper is built on each call. The name/value check comes first, so data implementing
	 * both interfaces is treated as name/value data; data implementing neither gives null.
	 */
	public IAttachedData getAttachedData() 
	{
		oracle.oats.scripting.modules.basic.api.IAttachedData resultAttachedData = m_stepResult.getAttachedData();
		if (resultAttachedData == null) return null;
		if (resultAttachedData instanceof INameValueData) {
			return new NameValueDataHelper((INameValueData)resultAttachedData);
		} else if (resultAttachedData instanceof IObjectData) {
			return new ObjectDataHelper((IObjectData)resultAttachedData);
		}
		return null;
	}

	@Override
	public Exception getError() 
	{
		return m_stepResult.getError();
	}
	
	@Override
	public String getErrorString() 
	{
		return m_stepResult.getErrorString();
	}

	public boolean hasError() 
	{
		return m_stepResult.hasError();
	}

	public boolean isPassed() 
	{
		return m_stepResult.isPassed();
	}

	public IStepResult[] getSteps() 
	{
		// Gives null rather than an empty array when there are no children; otherwise each child
		// gets its own helper, in the same order.
		if ((m_stepResult == null) || (m_stepResult.getSteps() == null)) return null;
		IStepResult[] stepsHelper = new StepResultHelper[m_stepResult.getSteps().length];
		for (int i = 0 ; i < m_stepResult.getSteps().length ; i++) {
			stepsHelper[i] = new StepResultHelper(m_stepResult.getSteps()[i]);
		}
		return stepsHelper;
	}

	public String[] getComments() 
	{
		return null;
	}

	public IStepResult getLastStepResult() 
	{
		return new StepResultHelper(m_stepResult.getLastStepResult());
	}
	
	public IStepResult getStepResult(String stepName)
	{
		return new StepResultHelper(m_stepResult.getStepResult(stepName));
	}

	public String[] getWarnings() 
	{
		return null;
	}

	public StepType getStepType()
	{
		return m_stepType;
	}

	public void setStepType(StepType stepType) 
	{
		m_stepType = stepType;
	}

	public String getUniqueID()
	{
		return m_stepResult.getGUID();
	}

	public String getParentUniqueID() 
	{		
		return m_stepResult.getParentGUID();
	}

	@Override
	public void setLineNumber( int lineNumber )
	{
		m_lineNumber = lineNumber;
	}
	
	public int getLineNumber()
	{
		return m_lineNumber;
	}
}
