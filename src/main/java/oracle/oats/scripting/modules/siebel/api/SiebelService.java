/*
 * Adds Siebel value solving and page checking on top of a virtual user's HTTP service. Loading the
 * class registers seven custom transform functions with SegmentParser. initializeService, or the
 * first setCurrentVUser, builds the settings wrapper, sets the correlation mode and registers this
 * object as a validator with the HTTPService, so one of them must run before solve or validate.
 * solve transforms a pattern, matches it against a cached copy of the last browser response's
 * text, stores the value in a script variable and records a PASS, WARN or FAIL result. validate
 * scans HTML bodies for Siebel error messages and attaches a SiebelScriptException to the
 * response.
 */
package oracle.oats.scripting.modules.siebel.api;

import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;
import oracle.oats.scripting.modules.siebel.api.exceptions.SiebelScriptException;
import oracle.oats.scripting.modules.siebel.api.internal.CounterRefID;
import oracle.oats.scripting.modules.siebel.api.internal.SWECInc;
import oracle.oats.scripting.modules.siebel.api.internal.SWECSet;
import oracle.oats.scripting.modules.siebel.api.internal.SWECount;
import oracle.oats.scripting.modules.siebel.api.internal.SiebelDecPrefix;
import oracle.oats.scripting.modules.siebel.api.internal.SiebelErrorConfig;
import oracle.oats.scripting.modules.siebel.api.internal.SiebelHexPrefix;
import oracle.oats.scripting.modules.siebel.api.internal.SiebelSolveUtil;
import oracle.oats.scripting.modules.siebel.api.internal.SiebelTimestampSecsFunction;
import oracle.oats.siebel.EmpSLPropset;
import oracle.oats.siebel.SiebelErrorFinder;

public class SiebelService implements IScriptService, IValidator {
	
	/**
	 * Together with m_lastSourceType and m_lastSource, this caches the page last read by solve; a
	 * different response object or source type triggers a re-read and a correlation reset.
	 */
	private Response m_lastBrowserResponse = null;
	private HTTPService.Source m_lastSourceType = null;
	/**
	 * One solve helper per service instance, whose correlation state follows the page cached in
	 * the fields above.
	 */
	private SiebelSolveUtil m_siebelSolveUtil = new SiebelSolveUtil();
	protected IteratingVUser m_vu = null;
	protected String m_lastSource = null;
	protected HTTPService m_http;
	protected SiebelSettings m_siebelSettings;

	static {
		// Runs once when the class loads, before any instance exists, so every service instance
		// shares these SegmentParser registrations.
		SegmentParser.addCustomTransformFunction(new SWECount());
		SegmentParser.addCustomTransformFunction(new SWECSet());
        SegmentParser.addCustomTransformFunction(new SWECInc());
        SegmentParser.addCustomTransformFunction(new CounterRefID());
		SegmentParser.addCustomTransformFunction(new SiebelDecPrefix());
		SegmentParser.addCustomTransformFunction(new SiebelHexPrefix());
		SegmentParser.addCustomTransformFunction(new SiebelTimestampSecsFunction());
	}

	/**
	 * Needs the HTTPService to be in vu.scriptServices already, since this object is added to it
	 * as a validator straight away.
	 */
	public void initializeService(IteratingVUser vu) {
		m_vu = vu;
		m_siebelSettings = new SiebelSettings(m_vu.settings);
		m_siebelSolveUtil.initialiseCorrelationWrapper(m_vu.settings.get("siebel.correlationMode"));
	    m_http = (HTTPService) m_vu.scriptServices.get(HTTPService.class);
		m_http.addValidator(this);
	}

	/**
	 * The setup runs only while no user is bound; later calls just swap m_vu and keep the first
	 * user's settings, correlation mode and HTTPService, which also keeps the validator from being
	 * added a second time.
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		if (m_vu == null) {
			m_siebelSettings = new SiebelSettings(vu.settings); 
			m_siebelSolveUtil.initialiseCorrelationWrapper(vu.settings.get("siebel.correlationMode"));
		    m_http = (HTTPService) vu.scriptServices.get(HTTPService.class);
			m_http.addValidator(this);
		}
		m_vu = vu;
	}
	
	/**
	 * Returns whichever user setCurrentVUser bound last.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

    /**
     * Solves a value using a regular expression for a parameter value.
     * 
     * @param varName
     *            Name of the parameter.
     * @param pattern
     *            Regular Expression pattern to solve for.
     * @param errorMsg
     *            Error Message to display if the pattern is not found.
     * @param isOptional
     *            Boolean value indicating if this is an optional solve or not.
     * @param sourceType
     *            Source to solve from.
     * @throws Exception If the solve fails.
     */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional,
            HTTPService.Source sourceType) throws Exception {
        Result solveResult = null;
        // Every result built below reports its duration measured from this moment.
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();

        // Null arguments are recorded as a FAIL result and then rethrown, so the caller gets both
        // the result and the exception.
        try {
            if (varName == null) {
                throw new NullPointerException("varName");
            }

            if (pattern == null) {
                throw new NullPointerException("pattern");
            }
        } catch (Exception e) {
            solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
                    System.currentTimeMillis() - startTime, new ScriptException(
                            e), data, e.getLocalizedMessage());
            m_vu.setLastResult(solveResult);
            throw e;
        }

        // A failure while transforming the pattern propagates directly, with no result recorded.
        pattern = transform(pattern);

        try {
            Response response = m_http.getLastBrowserResponse();
            SiebelSolveUtil.SolveResult solvedResult = null;

            // Having no response yet is treated like a failed match and handled by the
            // SolveException branch below.
            if (response == null) {
                throw SolveException.createSolveExceptionNoContents(varName);
            }
            
            // The source text is read and the correlation library reset only when a new response
            // arrives or the source type changes, so several solves against one page reuse the
            // parsed page.
            if (response != this.m_lastBrowserResponse || sourceType != this.m_lastSourceType) {
                this.m_lastSource = m_http.getLastResponseContents(response, sourceType);
                this.m_lastSourceType = sourceType;
                this.m_lastBrowserResponse = response;
                
                m_siebelSolveUtil.resetCorrelationLibrary();
            }

            solvedResult = m_siebelSolveUtil.solve(varName, pattern, m_lastSource);

            // A null result means the pattern found nothing; errorMsg is carried in the exception
            // so the failure branch can report it.
            if (solvedResult == null) {
                throw SolveException.createSolveExceptionRegex(varName, pattern, errorMsg);
            }

            if (solvedResult.getRowIndexUpdateFlag() == true) {
                // Generate a warning for index scenario.
                m_vu.stepResult.getLastStepResult().addWarning(ThinBrowserResources.getLocalizedMessage(
                        "SiebelService_ROW_UNIQUEID_CHANGE", new Object[] { varName }));
                // The same message is logged as well, so it appears both on the step result and in
                // the log.
                m_vu.logger.warn(ThinBrowserResources.getLocalizedMessage("SiebelService_ROW_UNIQUEID_CHANGE",
                        new Object[] { varName }));
            }

            // Only a successful solve writes the variable; on every failure path the variable
            // keeps its previous value.
            m_vu.variables.set(varName, solvedResult.getSolveValue());

            solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                    System.currentTimeMillis() - startTime, null, data, "");
            m_vu.setLastResult(solveResult);
        } catch (SolveException e) {
            // An optional solve turns a miss into a WARN result and returns, with no new step and
            // no exception handling.
            if (isOptional) {
                m_vu.setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
                                System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
                return;
            } else {
                // create a new step result for the solve.
                String stepName = ThinBrowserResources.getLocalizedMessage(
                        "HTTPService_SolveVariable", new Object[] { varName });
                // The failure gets its own step, nested under the step for the last request's URL
                // when such a step exists.
                createNewStepResult(stepName, StepResult.ResultType.VariableResult);

                solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
                        System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
                m_vu.setLastResult(solveResult);
                // If handleException returns instead of throwing, the FAIL result just set is
                // replaced by the WARN result below.
                m_vu.handleException(e);

                // after the failure is handled, record a warning result for the solve.
                solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
                                System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
                m_vu.setLastResult(solveResult);
            }
        }
    }

    /**
     * Nests the new step under the most recent step named after the last request's initial URL;
     * with no response, or no matching step, it is added at the top level.
     */
    private void createNewStepResult(String newStepName, StepResult.ResultType type) {
        final StepResult findResult = new StepResult(newStepName);
        findResult.setResultType(type);
        StepResult parentStepResult = null;

        Response response = m_http.getLastBrowserResponse();
        if (response != null) {
            final String parentStepName = response.getRequest().getInitRequest().getUrl();
            parentStepResult = m_vu.stepResult.findLastStepResult(parentStepName);
        }

        if (parentStepResult != null) {
            parentStepResult.addStep(findResult);
        } else {
            m_vu.stepResult.addStep(findResult);
        }
    }

	/**
	 * Reads the recorded-value and databank flags from the current user's settings on each call,
	 * so a later setCurrentVUser takes effect here.
	 */
	protected String transform(String input) throws AbstractScriptException {
        return SiebelSolveUtil.transform(input,
                m_vu.variables,
                m_vu.getSettings().getUseRecordedValue(),
                m_vu.getSettings().getIsUsingDatabank());
    }
	
	/**
	 * Registered as the HTTPService validator during setup; it reports a problem only by setting
	 * an exception on the response and the step result, never by throwing.
	 */
	public void validate(Response response) {
        if (response.getException() != null) return; // Skip validation if
                                                        // we already have an
                                                        // exception
        
        if(m_siebelSettings.getIsSiebelValidationEnabled() == false) return; // Skip validation if OpenScript setting disabled

        // The body is read from the response of the last request in the chain, while the
        // content-type test below uses the response passed in.
        Response lastResponse = response.getRequest().getLastRequest().getResponse();
		String content = lastResponse.getContents();
		String result = null;

		// Only non-empty HTML bodies are scanned; an empty body or a JSON content type, for
		// example, leaves result null and nothing is flagged.
		if (content != null && !"".equals(content) && response.getContentType() != null && response.getContentType().indexOf("text/html") >= 0) {
			try {
				// Login-error finders are tried first, and the EmpSL decoder runs only when none
				// of them matched; any exception from either leaves the response unflagged.
				result = SiebelLoginErrors(content);
				
				if(result == null) {
					result = EmpSLPropset.DecodeEmpSLErrors(content);
				}

			} catch (Exception exception) {
				// do nothing. Not solvable
			}
		}

		// Any message found fails both the response and the current step with a
		// SIEBEL_CONTENT_FAILURE exception.
		if (result != null) {
			SiebelScriptException validateException = SiebelScriptException.createSiebelContentFailure(result);
			response.setException(validateException);
			m_vu.stepResult.setError(validateException);
		}
	}
	
    /**
     * Returns the first non-null message from the configured finders, in list order, or null when
     * none matches or the list is empty.
     */
    @SuppressWarnings("rawtypes")
    private static String SiebelLoginErrors(String content) {
        List<SiebelErrorFinder> errorFinders = SiebelErrorConfig.getSiebelErrorFinders();
        for (Iterator iterator = errorFinders.iterator(); iterator.hasNext();) {
            SiebelErrorFinder errorFinder = (SiebelErrorFinder) iterator.next();
            String errorMessage = errorFinder.solve(content);
            if(errorMessage!= null)
            {
            	return  errorMessage;
            }
        }
        return null;
    }
	
    /**
     * Null until initializeService or the first setCurrentVUser has run.
     */
    public SiebelSettings getSettings() {
    	return m_siebelSettings;
    }
}
