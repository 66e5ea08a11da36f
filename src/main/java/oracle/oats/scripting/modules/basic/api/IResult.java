/*
 * Describes the outcome of an action: a pass, fail or warn code, a summary, an error, a duration
 * and attached data. Every getter may throw ResultUnavailableException. The key constants share
 * one prefix.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.Serializable;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultUnavailableException;

public interface IResult extends Serializable 
{
	public enum ResultCode
	{
		PASS,
		FAIL,
		WARN
	}

	/**
	 * Each key below is built by appending to this prefix, so RESULT_CODE is "result.code", and
	 * changing the prefix renames every key.
	 */
	public static final String RESULT_PREFIX 			= "result.";

	public static final String RESULT_ERROR 			= RESULT_PREFIX + "error";
	
	public static final String DURATION 				= RESULT_PREFIX + "duration";

	public static final String RETURN_VALUE 			= RESULT_PREFIX + "returnvalue";
	
	public static final String RESULT_CODE 				= RESULT_PREFIX + "code";
	
	public static final String RESULT_SUMMARY 			= RESULT_PREFIX + "summary";

	public String getSummary() throws ResultUnavailableException;

	public AbstractScriptException getError() throws ResultUnavailableException;

	public long getDuration() throws ResultUnavailableException; 

	public ResultCode getResultCode() throws ResultUnavailableException;
	
	public boolean hasError() throws ResultUnavailableException;
	
	public AttachedData getAttachedData() throws ResultUnavailableException;

	/**
	 * Returns one named item of result data. Like the other getters, it throws when the result is
	 * not available.
	 */
	public Object getData( String name ) throws ResultUnavailableException;

    public boolean isPassed() throws ResultUnavailableException;
	
    public boolean isFailed() throws ResultUnavailableException;
	
    public boolean isWarn() throws ResultUnavailableException;
}
