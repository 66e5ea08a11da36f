package oracle.oats.jagent.results;

import java.io.Serializable;

/**
 * Returns the test result information
 */
public interface IStepResult extends Serializable
{
	/**
	 * This enum class defines the various types of step 
	 * logged within the ScriptRun Result.
	 */
	public enum StepType
	{
		/**
		 * The enum constants are part of the serialized form of IStepResult, because the interface
		 * extends Serializable. Renaming or removing a constant breaks reading data written
		 * earlier, since enums are serialized by name.
		 */
		ScriptResult,
		IterationResult,
		/**
		 * StepResult here is a type tag and not the interface itself. It is what setStepType or
		 * getStepType hold for an ordinary step.
		 */
		StepResult,
		TestResult,
		VariableResult,
		ResourceResult,
		CommentResult,
		CallableResult,
		/**
		 * OtherResult covers any step that fits none of the types above. New kinds can be added
		 * here without changing the meaning of the existing names.
		 */
		OtherResult		
	} 
    
    /**
     * Gets the step type of the step
     * @return Step Type
     */
    public StepType getStepType();
    
    /**
     * Sets the step type of a step
     * @param stepType The step type i.e. IteartionResult, CallableResult etc.
     */
    public void setStepType(StepType stepType);
    
    /**
     * Gets the name of the step
     * @return step name
     */
    public String getStepName();
    
    /**
     * Whether the step has failed or not
     * @return whether the step has failed
     */
    public boolean hasError();
    
    /**
     * Returns the error message, stack trace or empty string in case the step has no error.
     * @return the erro message as String
     */
    public String getErrorString();
    
    /**
     * Returns the error exception caused by step or null if there were no erros.
     * @return the error exception object
     */
    public Exception getError();
    
    /**
     * Gets the warnings of a step
     * @return the warnings stored within the step
     */
    public String[] getWarnings();
    
    /**
     * Gets all comments written at the logging
     * @return comments messages
     */
    public String[] getComments();
    
    /**
     * Gets an array of step results iterated under another one.
     * @return An array of step results iterated under another step
     */
    public IStepResult[] getSteps();
    
    /**
     * Gets a sub step result with a given name
     * @param name The sub step result name.
     * @return A specific sub step result
     */
    public IStepResult getStepResult(String name);
    
    /**
     * Gets the latest sub step result under another one
     * @return the latest sub step result
     */
    public IStepResult getLastStepResult();
    
    /**
     * Gets at what time a step starts
     * @return the start time of the step
     */
    public long getStartTime();
    
    /**
     * Gets at what time does a step finishes
     * @return the system time in milliseconds
     */
    public long getFinishTime();
    
    /**
     * Gets the attached data object
     * @return returns the attached data as IAttachedData object
     */
    public IAttachedData getAttachedData();
    
    /**
     * Whether the step result has been finished with success or not.
     * @return whether the result is "passed" or not
     */
    public boolean isPassed();
    
    
	/**
	 * Gets the Unique ID associated with this step result.
	 */
    public String getUniqueID();
    
    /**
	 * Gets the Unique ID associated with the parent of this step result.
     */
    public String getParentUniqueID();
   
    /**
     * Sets a step result line number.
     */
    public void setLineNumber(int lineNumber);
    
    /**
     * Gets a step result line number.
     */
    public int getLineNumber();
    
    
}
