/*
 * Records one script step: its name, outcome, error, warnings, comments, start and finish times,
 * and the data used. Warnings, comments and data are added one item at a time and read back as
 * strings. setVariables is deprecated.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.ArrayList;

public interface IScriptStepResult
{	
	public String getOutcome();
	
	public String getStepName();
	
	public void setStepName(String stepName);
	
	public void setError(String errorMessage);
	
	public boolean hasError();
	
	public String getErrorString();
	
	public Exception getError();
	
	public void addWarning(String message);
	
	public String  getWarningsString();
	
	public String getCommentString();
	
	public void addComment(String message);
	
	public long getStartTime();
	
	public long getFinishTime(); 
	
	public void setStartTime(long startTime);
	
	public void setFinishTime(long finishTime);
	
	public boolean isPassed();
	
	public String getDataUsed();
	
	public void addDataUsed(String dataUsed);
	
	/**
	 * Replaces the whole data-used list at once, where addDataUsed appends a single item.
	 */
	public void setDataUsed(ArrayList<String> dataUsed);
	
	@Deprecated
	public void setVariables(Variables variables);
	
}
