package oracle.oats.scripting.modules.formsLT.api.internal;

import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.ConcurrencyManager;
import oracle.oats.scripting.modules.http.api.internal.EncodingUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalEncodeOptions;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class InternalFormsService implements IIteratingVUserListener
{
    private FormsService m_formsService;
    
    /**
     * Instance of ConcurrencyManager.
     */
    protected final ConcurrencyManager m_concurrencyMgr;
    
    private OracleFormsPlayback m_OracleFormsPlayback;
    
    /**
     * Creates a new instance of InternalFormsService.
     * 
     * @param service
     */
    public InternalFormsService(FormsService service, OracleFormsPlayback oraclePlayback)
    {
        m_formsService = service; 
        m_concurrencyMgr = new ConcurrencyManager(service);
        m_OracleFormsPlayback = oraclePlayback;
    }

    
    /**
     * Solves a variable from the last known contents of the given source.
     * 
     * @param varName  The name of the variable.
     * @param pattern  The pattern.
     * @param errorMsg  The error message.
     * @param nonFatal True for a non-fatal error; false otherwise.
     * @param sourceType Helps identify what is being used as the source: <tt>NcaSource.NEXT_CONTENT</tt>,
     *        <tt>NcaSource.LAST_KNOWN_CONTENT</tt>.
     * @param resultIndex Zero based index for which result to return in the event there is more than one (from matching capture groups).
     *        <tt>null</tt> means gather them all.
     * @param encodeOption The encode option.
     * @throws Exception If an error occurs.
     */
	public void solve(
        String varName, 
        String pattern, 
        String errorMsg, 
        boolean nonFatal,
        FormsService.NcaSource sourceType, 
        Integer resultIndex, 
        HTTPService.EncodeOptions encodeOption) 
		throws Exception
	{
		// The contents are read before the argument checks, so a later null check on source
		// reports a missing-contents solve failure rather than a null argument.
		String source = m_formsService.getLastKnownContents(sourceType);
		Result solveResult = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        try
        {
			// Null arguments are recorded as a FAIL result on the virtual user and then rethrown,
			// unlike solve failures, which the nonFatal flag can downgrade.
			if (varName == null)
			{
				throw new NullPointerException("varName");
			}

			if (pattern == null)
			{
				throw new NullPointerException("pattern");
			}
		}
        catch (Exception e)
        {
            solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, 
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVU().setLastResult(solveResult);
			throw e;
		}

        // Skip the solve and report a pass when concurrent execution is prevented.
        if(m_concurrencyMgr.preventConcurrentExecution("solve"))
        {
            getVU().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, ""));
            return;
        }

        // The pattern is transformed only after the concurrency check; a transform failure is
        // reported to the virtual user and the raw pattern is used instead.
        pattern = transform(pattern);

        try {
        	if (source == null)
			{
				throw SolveException.createSolveExceptionNoContents(varName);
			}
			
			// Do the solve
			if (!solve(varName, pattern, source, resultIndex, (encodeOption == null) ? null : encodeOption.toInternal(), getVU().variables))
			{
				throw SolveException.createSolveExceptionRegex(varName, pattern, errorMsg);
			}
			
			solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "");
			getVU().setLastResult(solveResult);

        } catch (SolveException e) {
        	// A non-fatal failure records a WARN and returns normally; only the fatal branch adds
        	// a step and passes the exception to the virtual user.
        	if (nonFatal)
        	{
                getVU().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, 
                        e, data, e.getLocalizedMessage()));
        	}
        	else
            {
                String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", new Object[]{varName});
                StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
                // createNewStepResult returns the parent step result, so stepName takes the
                // parent's name when it is not null.
                if(pageStep != null) stepName = pageStep.getStepName();
                solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, 
                        e, data, e.getLocalizedMessage());
                getVU().setLastResult(solveResult);
                getVU().handleException(e);
            }
        }
	}
	
	
	protected String getDatabankDescription()
	{
		StringBuilder databankDesc = new StringBuilder();
        for(String data: getVU().databank.getDatabankDescription())
        {
            // Joins the descriptions with commas and no trailing separator; for example "a", "b"
            // gives "a,b", and an empty list gives "".
            databankDesc.append( databankDesc.length() == 0 ? "" : "," );
            databankDesc.append( data );
        }
        
        return databankDesc.toString();
	}
    
    /**
     * Do the actual solve processing for <tt>solve</tt> and <tt>solveAll</tt>.
     * <p>
     * This method checks for <tt>null</tt> encoder options.
     * 
     * @param varName The variable name.
     * @param pattern The regular expression pattern.
     * @param source The source string that match will be performed upon.
     * @param resultIndex Optional for single- only return the "n-th" hit.
     * @param encodeOption Encode according to this choice.
     * @return true if the operation succeeded; false otherwise.
     */
    public static boolean solve(String varName, String pattern, String source, Integer resultIndex, InternalEncodeOptions encodeOption, Variables variables) throws EncodingException
    {
        // Every match is collected, including capture groups, and resultIndex selects among them;
        // no matches or a null list count as failure.
        List<String> values = PatternSolver.solveIt(PatternSolver.getPerlPatternEx(pattern), source);
        int size = values == null ? 0 : values.size();
        if (size == 0) return false;
		
        if (resultIndex != null)
        {
        	// A negative index is not rejected here and would make values.get throw.
        	if (resultIndex >= size) return false;
        	String result = values.get(resultIndex).toString();
        	if (encodeOption != null && encodeOption != InternalEncodeOptions.None)
        	{
        		result = EncodingUtil.encode(result, encodeOption);
        	}
        	variables.setAsObject(varName, result);
        }
        else
        {
        	// The values are copied into an array so they can be encoded in place without changing
        	// the list the solver returned.
        	Object[] results = values.toArray();
        	
        	// Do encoding of the result. 
        	if (encodeOption != null && encodeOption != InternalEncodeOptions.None)
        	{
        		for(int i = 0; i < results.length; i++)
        		{
        			// The cast assumes the solver returns only strings, which the List<String>
        			// type implies.
        			String result = (String) results[i];
        			result = EncodingUtil.encode(result, encodeOption);
        			results[i] = result;
        		}
        	}
        	
        	// Without an index, every match is stored under the one variable name.
        	variables.setAllAsObject(varName, results);
        }

        return true;
    }
    
    
    protected StepResult createNewStepResult(String newStepName, StepResult.ResultType type)
    {
    		// The new step is attached as a child of the virtual user's current step result, and
    		// that parent is returned, not the new step.
    		StepResult findResult = new StepResult(newStepName);
		findResult.setResultType(type);
		getVU().stepResult.addStep(findResult);
    
		return getVU().stepResult;
    }
    
	/**
	 * Helper method which calls the TransformsUtil transform
	 * method using the current VU.
	 * 
	 * @param s string to transform
	 * 
	 * @return transformed string
	 */
	public String transform(String s) throws AbstractScriptException
	{
		String result = s;
		
		// A null input is returned unchanged without consulting the virtual user.
		if (s == null)
		{
			return s;
		}
		
		try
		{
			result = TransformsUtil.transform(getVU(), 
											  s, 
											  getVU().variables, 
											  getVU().settings.getUseRecordedValue(), 
											  getVU().settings.getIsUsingDatabank());
		}
		
		catch (AbstractScriptException e)
		{
			// Report the failure and fall back to the untransformed string.
			getVU().handleException(e);
			return s;
		}

		return result;
	}
	
	public final IteratingVUser getVU()
	{
		// The virtual user is looked up on every call, so results go to whichever user the service
		// currently reports.
		return m_formsService.getCurrentVUSer();
	}


	@Override
	public void onEvent(IteratingVUserEvent event) 
	{
		// No events are handled.
	}
}
