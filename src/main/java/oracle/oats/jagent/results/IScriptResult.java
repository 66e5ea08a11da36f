package oracle.oats.jagent.results;

import java.util.ArrayList;

import oracle.oats.warning.Warning;

/**
 * This interface introduces the method to gather information required for the
 * SummaryReport to be generated for a Test run.
 */
public interface IScriptResult
{    
	/*
     * Sets the last error.
     */
	public void setLastError(Exception lastError);
	
	/* 
	 * @return:Gets the last error as a string
	 */
	public String getLastErrorString();
	
	/* 
	 * @return:Gets the last error
	 */
	public Exception getLastError();
    
	/*
     * @return: Gets the total number of warnings
     */
	public int getTotalWarnings();
    
    /*
     * This function is for adding warning to script Result
     */
    public void addWarning(Warning w);
    
    /*
     * @return: Returns the last download time in milliseconds 
     * download time of all request sent during the last iteration.
     */
    public long getLastDownloadTime();
    
    /*
     * @return: Returns the start time of last script run
     */
    public long getLastTimeStart();
    
    /*
     * @return: Returns the finish time of last script run
     */    
    public long getLastTimeFinish();
        
    /*
     * @return: Gets the warnings
     */
    public ArrayList getWarnings();
    
    /*
     * Adds the step results
     */
    public void addStepResults(IStepResult stepResult);
    
    /*
     * Get Overall result of step
     */
    public IStepResult getStepResults();
    
    /*
     * Sets whether this is the top-level result
     */
    public void setTopLevel(boolean top_level);
    
    /*
     * @return: Whether this is the top-level result
     */
    public boolean isTopLevel();
    
}
