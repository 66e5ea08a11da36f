package oracle.oats.scripting.modules.basic.api;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.LongPair;
import oracle.oats.utilities.CounterSegment;

/**
 * Acts as a building block for all results. Other results cannot be added, so if you want to create new results, you must inherit from the StepResult object. There are
 * numerous methods available internally, such as setError and isPassed to name a few. It is easy to add a step, as well as check to see if step exists. You can
 * also set the start and finish times so that you can calculate the overall duration of your script. setError passes the error exception and adds it to the results so
 * that it shows up in the reports.
 * 
 * addWarnings is similar to setError, and provides a warning that shows up in the reports.
 * 
 */
public class StepResult implements Serializable, IScriptStepResult {

    private static final long serialVersionUID = 1L;

    /**
     * Raw step name, never null after construction. getStepName() truncates it for display, but
     * lookups and the counter key use this full value.
     */
    private String m_name;

    /**
     * Incremented on every setError(AbstractScriptException) and never reset, even when
     * clearErrors() drops the exception, so it counts calls rather than current failures.
     */
    private int m_errorCount;

    /**
     * A non-null value alone makes the step fail. hasError(), isPassed() and getOutcome() all test
     * only this field.
     */
    private Exception m_exception;
    
    /**
     * Setting this clears the step's warnings and error. getOutcome() reports "ignored" only when
     * no error has been set since.
     */
    private Exception m_ignoredException;

    private boolean m_isErrorFromChildren;

    private boolean m_isWarningFromChildren;

    private ConcurrentLinkedQueue<Warning> m_warnings;

    private ConcurrentLinkedQueue<String> m_comments;

    private ConcurrentLinkedQueue<StepResult> m_subSteps;

    private long m_startTime;

    private long m_finishTime;

    /**
     * Transient, so it is false again after deserialization. Once set there is no way to clear it.
     */
    private transient volatile boolean m_isConcurrent;
    /**
     * Transient and created lazily, so it is null until the first addChildDownloadTime() call and
     * again after deserialization. Access is synchronized on this result.
     */
    private transient List<LongPair> m_childDownloadTimeList;
    private long m_downloadStartTime;
    private long m_downloadTime;

    // created lazily on first use
    private ArrayList<String> m_dataUsed;

    private IAttachedData m_attachedData;

    private int m_recId;

    /**
     * Random UUID assigned at construction and never reassigned. equalByGUID() relies on it, and
     * children record it as their parent id.
     */
    private final String m_guidStr;
    private String m_parentGuidStr;
    /**
     * Starts as NEW. writeObject() sets it to REPORTED after serializing, and setterUpdateState()
     * turns REPORTED into CHANGED, so CHANGED means modified since it was last written out.
     */
    private State m_state;

    public enum ResultType {
        ScriptResult, IterationResult, StepResult, TestResult, SubTestResult, VariableResult, ResourceResult, CommentResult, CallableResult, ActionResult, HTMLTestResult, OtherResult
    };
    

    public enum State {
            NEW, CHANGED, REPORTED
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example output: "StepResult_StepResult [name="Login" id="..." parent="null"
        // outcom="pass" state="NEW"]". The "outcom" spelling is part of the format as written.
        sb.append(getClass().getSimpleName()).append("_").append(getResultType()).append(" [");
        sb.append("name=\"").append(m_name).append("\" ");
        sb.append("id=\"").append(m_guidStr).append("\" ");
        sb.append("parent=\"").append(m_parentGuidStr).append("\" ");
        sb.append("outcom=\"").append(getOutcome()).append("\" ");
        sb.append("state=\"").append(m_state.toString()).append("\"]");
        return sb.toString();
    }
    
    @Override
    public String getOutcome() {
        // An error takes precedence over an ignored error. A step with both reports "fail".
        String ret = "pass";
        if(hasError())
            ret = "fail";
        else if (hasIgnoredError())
            ret = "ignored";
        return ret;
    }

    private ResultType m_resultType = ResultType.StepResult;
    
    /**
     * Transient, so a deserialized tree has null parents and propagation of errors and warnings
     * stops there. The parent GUID string does survive serialization.
     */
    private transient StepResult m_parent;

    private String m_bundleID;

    /**
     * Deprecated; always throws.
     * 
     * @param segment
     *            Ignored.
     */
    public void setCounterSegment(CounterSegment segment) {
        throw new RuntimeException("Deprecated method, do NOT use!");
    }

    /**
     * Deprecated; always throws.
     * 
     * @return Never returns normally.
     */
    public CounterSegment getCounterSegment() {
        throw new RuntimeException("Deprecated method, do NOT use!");
    }
    
	public String getGUID(){
		return m_guidStr;
	}
	
	public State getState() {
		return m_state;
	}
	
	public void setState(State newState) {
		m_state = newState;
	}
	
	public String getParentGUID(){
		return m_parentGuidStr;
	}
	
	private void setParentGUID(String parentID) {
		m_parentGuidStr = parentID;
		// Marks a reported result as changed so that re-parenting is reported again.
		setterUpdateState();
	}
	
	public StepResult(String stepName) {
		// A null name becomes "", so the name methods can call String methods on it without a null
		// check.
		m_name = (stepName != null) ? stepName : "";
        m_guidStr = UUID.randomUUID().toString();
        m_state = State.NEW;
	}

	public StepResult(String stepName, String error) {
		this(stepName);
        m_exception = new ScriptException(error);
    }

	public StepResult(String stepName, Exception exception) {
		this(stepName);
        m_exception = exception;
    }

    /**
     * Results that match up with a specific running instance of the test. Use this method rather than getStepName if you need to see if a step already exists.
     * 
     * @return The exact step name and step instance associated with the step.
     */
    public String getStepNameForCounter() {
        // Getting the line number never returns null here, but subclasses may override
        // getLineNumberPlusHashcode(). For "Initialize:", "Run:" and "Finish:" steps the key is a
        // fixed prefix plus the hash of the name.
        final String currentLineNumber = getCurrentLineNumber();
        return (getLineNumberPlusHashcode(currentLineNumber));
    }

    /**
     * @param currentLineNumber current line
     * @return the line number followed by the step name hash code, or the step name if there is no line number
     */
    protected String getLineNumberPlusHashcode(final String currentLineNumber) {
        // Returns the bare name only when the line number is null. An empty line number still gets
        // the hash appended.
        if (currentLineNumber != null) { // Null exception paranoia
            return new StringBuilder(currentLineNumber).append(BasicReportUtil.getHashcodeByStepName(m_name)).toString();
        }
        return m_name; // If we can't find the line number, use the name alone
    }
    
    /**
     * @return current line
     */
    private String getCurrentLineNumber() {
        String currentLineNumber = "";
        // Matches anywhere in the name, not only at its start, and the checks are tried in this
        // order. A name containing both "Run:" and "Finish:" gets "Ln00002-".
        if (m_name.indexOf("Initialize:") != -1) { // Initialize段落的第一个step
            currentLineNumber = "Ln00001-";
        } else if ((m_name.indexOf("Run:")) != -1) {  // Run段落的第一个step
            currentLineNumber = "Ln00002-";
        } else if ((m_name.indexOf("Finish:")) != -1) { // Finish及清理，main函数中大多输出为finish
            currentLineNumber = "Ln00003-";
        } else {
            // 段落代码的运行实例化 0.2.1.0.3
            final String fullName = getFullName();
            // 段落代码运行实例化，与原代码区段行号映射 Lnxxx
            return BasicReportUtil.getLineNumberByInstanceName(fullName);
        }
        return currentLineNumber;
    }

    /**
     * Name of the step that this result represents.
     * 
     * @return The step name.
     */
    @Override
    public String getStepName() {
        // Names longer than 255 characters are cut to 251 characters plus "...", giving exactly
        // 254 characters. Name searches compare against this truncated form.
        if (m_name.length() > 255) {
            return new StringBuilder(m_name.substring(0, 251)).append("...").toString();
        }
        return m_name;
    }

    /**
     * Sets the name of the step that this result represents.
     * 
     * @param stepName The step name.
     */
    @Override
    public void setStepName(final String stepName) {
        m_name = stepName;
        setterUpdateState();
    }

    private int getErrorCount() {
        return m_errorCount;
    }

    private void updateErrorCount(int m_errorCount) {
        this.m_errorCount = m_errorCount;
    }

    private void clearErrors() {
        if (m_exception != null) {
            m_exception = null;
            // The from-children flag is reset only when an exception was actually present.
            setIsErrorFromChildren(false);
        }
    }
    
    /**
     * Sets the step representing the thrown error that you can display to users.
     * 
     * @param error The error string. This string displays as an error on the results picture.
     */
    @Override
    public void setError(final String error) {
        setError(new ScriptException(error));
    }

    /**
     * Returns whether or not an error result contains an error.
     * 
     * @return true if an error is set.
     */
    @Override
    public boolean hasError() {
        if (m_exception != null) {
            return true;
        }
        return false;
    }


    /**
     * Sets the error for this result. It makes sure that if the error was set on a child result, then parent result also has a false value for isPassed() call. This is
     * needed to work consistently with scripts where step results are created with setError(<String>)
     * 
     * @param ex The exception representing the error.
     */
    public void setError(final AbstractScriptException ex) {
        // The new exception replaces any previous one. Only the latest error is kept.
        m_exception = ex;
        setterUpdateState();
        
        updateErrorCount(getErrorCount() + 1);
        
        // Errors bubble up recursively until they reach a parent of type ScriptResult. A
        // CallableResult never passes its error upward, and a ScriptMarkerResult whose parent is a
        // StepResult does not either.
        if (getParent() != null) {
            if (!getParent().m_resultType.equals(ResultType.ScriptResult)) {
                // comment as a specific singleton
                if (!(this instanceof ScriptMarkerResult) || !(getParent() instanceof StepResult)) {
                    if (!m_resultType.equals(ResultType.CallableResult)) {
                        // Recursion, so every eligible ancestor gets the same exception and its
                        // error count increases by one.
                        getParent().setError(ex);
                        getParent().setIsErrorFromChildren(true);
                    }
                }
            }
        }

    }

    /**
     * Whether this step has an error as a child step.
     * 
     * @param isErrorFromChildren An error as a child step.
     */
    public void setIsErrorFromChildren(boolean isErrorFromChildren) {
        m_isErrorFromChildren = isErrorFromChildren;
    }

    /**
     * Whether the error has occurred on the step level.
     * 
     * @return true if the error has occurred as a child step.
     */
    public boolean isErrorFromChildren() {
        return m_isErrorFromChildren;
    }

    /**
     * Whether this step has warning as a child step.
     * 
     * @param isWarningFromChildren A warning as a child step.
     */
    public void setIsWarningFromChildren(boolean isWarningFromChildren) {
        m_isWarningFromChildren = isWarningFromChildren;
    }

    /**
     * Whether this warning has occurred on the step level.
     * 
     * @return true if the warning occurred as a child step.
     */
    public boolean isWarningFromChildren() {
        return m_isWarningFromChildren;
    }

    /**
     * Error for this step.
     * 
     * @return The error string when it occurs.
     */
    @Override
    public String getErrorString() {
        if (m_exception != null) {
            final String errMsg = ExceptionUtilities.getErrorMessage(m_exception);
            return errMsg;
        }
        return null;
    }

    /**
     * When passed to a result record, an object of this type provides the type of error that occurred.
     * 
     * @return The error that occurred.
     */
    @Override
    public Exception getError() {
        return m_exception;
    }

    /**
     * Error code from attached exception.
     * 
     * @return Error code.
     */
    public String getErrorCode() {
        if (m_exception != null) {
            return ExceptionUtilities.getErrorCode(m_exception);
        }
        return null;
    }

    /**
     * Error component from attached exception.
     * 
     * @return Error component.
     */
    public String getErrorComponent() {
        if (m_exception != null) {
            return ExceptionUtilities.getErrorComponent(m_exception);
        }
        return null;
    }

    /**
     * Warnings for the step.
     * 
     * @return An array of added warnings, or null if none were added.
     */
    public Warning[] getWarnings() {
        if (m_warnings == null) {
            return null;
        }
        // Gives a snapshot array. Later additions to the queue do not affect it.
        return m_warnings.toArray(new Warning[m_warnings.size()]);
    }

    /**
     * Returns the description of the last warning, wrapped in a message with the warning count when there are multiple warnings.
     * 
     * @return Warning description.
     */
    @Override
    public String getWarningsString() {
        if ((m_warnings == null) || (m_warnings.size() == 0)) {
            return "";
        }
        else {
            Warning[] warnings = getWarnings();
            StringBuilder bf = new StringBuilder();
            // Only the last warning's description is kept. For example, with 3 warnings the result
            // is the localized "StepResult_Warnings" message with 3 and the third warning's text.
            for (int i = 0; i < warnings.length; i++) {

                if (i == warnings.length - 1) {
                    bf.append(warnings[i].getDescription());
                }

            }

            int warningCount = m_warnings.size();
            if (warningCount > 1) {
                return (MainResources.getLocalizedMessage("StepResult_Warnings", warningCount, bf.toString()));
            }
            else {
                return (bf.toString());
            }
        }
    }

    /**
     * Adds a Warnings item.
     * 
     * @param warning A Warnings item to add.
     */
    public void addWarning(Warning warning) {

        // Lazy creation is synchronized, so threads adding the first warning at the same moment
        // share one queue.
        synchronized (this) {
            if (m_warnings == null) {
                m_warnings = new ConcurrentLinkedQueue<Warning>();
            }
        }
        
        // Duplicates are detected with Warning.equals, so re-adding an equal warning does nothing
        // and does not propagate again.
        if (m_warnings.contains(warning)) {
            return;
        }

        m_warnings.add(warning);

        if (getParent() != null) {
            if (!getParent().m_resultType.equals(ResultType.ScriptResult)) {
                // comment as a specific singleton
                if (!(this instanceof ScriptMarkerResult) || !(getParent() instanceof StepResult)) {
                    if (!m_resultType.equals(ResultType.CallableResult)) {
                        // A SubTestResult forwards its warning only if the parent has never had a
                        // warning queue. This way a sub-test contributes at most its first warning
                        // upward.
                        if (m_resultType.equals(ResultType.SubTestResult)) {
                            if (getParent().getWarnings() == null) {
                                getParent().addWarning(warning);
                                getParent().setIsWarningFromChildren(true);
                            }
                        }
                        else {
                            getParent().addWarning(warning);
                            getParent().setIsWarningFromChildren(true);
                        }
                    }
                }
            }
        }

        // Runs after propagation, so ancestors are updated before this step's own state is.
        setterUpdateState();

    }
    
    private void clearWarnings() {
        if (m_warnings != null) {
            m_warnings.clear();
        }
    }

    /**
     * Adds an array of warning items.
     * 
     * @param warnings Warning items.
     * 
     */
    public void addWarnings(Warning[] warnings) {

        synchronized (this) {
            if (m_warnings == null) {
                m_warnings = new ConcurrentLinkedQueue<Warning>();
            }
        }

        // A null array throws NullPointerException after the queue has been created.
        for (Warning warning : warnings) {
            addWarning(warning);
        }
    }

    /**
     * Add warning to the step result. A warning doesn't interupt the execution of a script as an error does.
     * 
     * @param sWarning String warning text.
     */
    @Override
    public void addWarning(String sWarning) {
        addWarning(sWarning, false);
    }

    public void addWarning(String sWarning, boolean bClearErrors) {
        // With bClearErrors the current error is dropped before the warning is added. The error
        // count is not changed.
        if (bClearErrors) {
            clearErrors();
        }

        Warning warning = new Warning(sWarning);
        addWarning(warning);
    }

    /**
     * Comments added to the step.
     * 
     * @return An array of comments.
     */
    public String[] getComments() {
        if (m_comments == null) {
            return null;
        }
        return m_comments.toArray(new String[m_comments.size()]);
    }

    /**
     * Returns comments as a single string.
     * 
     * @return A single comment string.
     */
    @Override
    public String getCommentString() {
        if ((m_comments == null) || (m_comments.size() == 0)) {
            return "";
        }
        else {
            StringBuilder bf = new StringBuilder(MainResources.getLocalizedMessage("StepResult_Comments"));
            String[] comments = getComments();
            for (int i = 0; i < comments.length; i++) {
                if (i == comments.length - 1) {
                    bf.append(comments[i]);
                }
                else {
                    bf.append(comments[i]).append(", ");
                }
            }
            return (bf.toString());
        }
    }

    /**
     * Add a comment to this step.
     * 
     * @param comment The comment string.
     */
    @Override
    public void addComment(String comment) {
        if (m_comments == null) {
            m_comments = new ConcurrentLinkedQueue<String>();
        }
        // A null comment is stored as "", so the joined string still shows an empty entry.
        m_comments.add((comment == null) ? "" : comment);

        setterUpdateState();
    }

    /**
     * Get the steps for this result.
     * 
     * @return An array of steps.
     */
    public StepResult[] getSteps() {
        if (m_subSteps == null) {
            return null;
        }
        return m_subSteps.toArray(new StepResult[m_subSteps.size()]);
    }

    /**
     * Use this method if there is more than one instance of a step with the same name.
     * 
     * @param stepName Step name to check.
     * @return The first step result that matches the search text in the name. If you need to find the last result, use findLastStepResult instead.
     */
    public StepResult getStepResult(String stepName) {
        // Matching is case-insensitive, ignores surrounding whitespace, and uses the truncated
        // display name. A null stepName throws.
        stepName = stepName.toLowerCase().trim();
        if ((m_subSteps == null) || (m_subSteps.size() == 0)) {
            return null;
        }

        Iterator<StepResult> iterator = m_subSteps.iterator();

        while (iterator.hasNext()) {
            StepResult stepResult = iterator.next();
            if (stepResult.getStepName().toLowerCase().trim().equals(stepName)) {
                return stepResult;
            }
        }

        return null;
    }

    /**
     * Sets the bundle ID of the step.
     * 
     * @param bundleID The bundle ID.
     */
    public void setBundleID(String bundleID) {
        m_bundleID = bundleID;
    }

    /**
     * Returns the bundle ID of the step.
     * 
     * @return The bundle ID.
     */
    public String getBundleID() {
        return m_bundleID;
    }

    /**
     * Finds a step result recursively, including children, whose name matches the step name parameter. Returns the first result found and returns
     * null if step result is not found.
     * 
     * @param stepName String The step name to be matched. This will include children.
     * @return STepResult or null.
     */
    public StepResult findStepResult(String stepName) {
        stepName = stepName.toLowerCase().trim();

        if (getStepName().toLowerCase().trim().equals(stepName)) {
            return this;
        }

        if ((m_subSteps == null) || (m_subSteps.size() == 0)) {
            return null;
        }

        Iterator<StepResult> iterator = m_subSteps.iterator();

        StepResult stepResult;
        StepResult ret = null;
        while (iterator.hasNext()) {
            stepResult = iterator.next();
            // Depth-first, pre-order search. The current node is checked before its children.
            ret = stepResult.findStepResult(stepName);
            if (ret != null) {
                return ret;
            }
        }

        return null;
    }
    
    /**
     * 与	findStepResult()类似
     * @param stepName
     * @return
     */
    public StepResult findLastStepResult(String stepName) {
        stepName = stepName.toLowerCase().trim();

        StepResult last_ret = null;
        if (getStepName().toLowerCase().trim().equals(stepName)) {
            last_ret = this;
        }

        if ((m_subSteps == null) || (m_subSteps.size() == 0)) {
            return last_ret;
        }

        Iterator<StepResult> iterator = m_subSteps.iterator();

        StepResult stepResult;
        StepResult ret = null;
        while (iterator.hasNext()) {
            stepResult = iterator.next();
            // Each child subtree is searched recursively with findLastStepResult(), so the last
            // match in pre-order wins.
            ret = stepResult.findLastStepResult(stepName);
            if (ret != null) {
            	last_ret = ret;
            }
        }
        return last_ret;
    }

    /**
     * Follows the last child at each level down to a leaf. Returns this if there are no children.
     */
    public StepResult getLastStepResult() {
        if ((m_subSteps == null) || (m_subSteps.size() == 0)) {
            return this;
        }

        Iterator<StepResult> it = m_subSteps.iterator();
        StepResult subStep;
        // Only the last child is followed; earlier children are skipped.
        subStep = it.next();

        while(it.hasNext())
        {
            subStep = it.next();
        }
        return subStep.getLastStepResult();
    }

    public StepResult findLastResultForTestResult() {
        StepResult result = this;
        if ((m_subSteps == null) || (m_subSteps.size() == 0)) {
            return result;
        }

        Iterator<StepResult> it = m_subSteps.iterator();
        StepResult subStep;
        boolean bFound = false;
        while (it.hasNext()) {
            subStep = it.next();
            if ((subStep.getResultType() == ResultType.ResourceResult) || (subStep.getResultType() == ResultType.StepResult)) {
                result = subStep;
                bFound = true;
            }
        }
        if (bFound == false) {
            return result;
        }
        else {
            return result.findLastResultForTestResult();
        }
    }

    public StepResult getParent() {
        return m_parent;
    }

    // Generated full name of the step
    // 生成每一问的段落名称 + CounterID
    private String getFullName() {
        final StringBuilder sb = new StringBuilder(255);
        StepResult cursor = this;
        // Builds a dotted path from the root down to this step by prepending each ancestor's
        // counter string. ScriptMarkerResult iteration levels are skipped.
        while (cursor != null) {
            if (cursor instanceof IterationResult) {
                // 不是注释行
                if (!(cursor instanceof ScriptMarkerResult)) {
                    sb.insert(0, CounterSegment.toCounterString(cursor.getStepName()));
                    sb.insert(0, ".");
                }
                cursor = cursor.getParent();
            } else {
                final StepResult parent = cursor.getParent();
                // 将段落名称加进分割符
                sb.insert(0, CounterSegment.toCounterString(cursor.getStepName()));
                sb.insert(0, ".");
                cursor = parent;
            }
        }
        // 去除最前的分割符.
        if (sb.length() > 0 && ".".charAt(0) == sb.charAt(0)) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }

	public void addStep(StepResult stepResult) {
        if (m_subSteps == null) {
            m_subSteps = new ConcurrentLinkedQueue<StepResult>();
		}
		// Links the child both by GUID, which is serialized, and by reference, which is transient,
		// before adding it. The child is not removed from any previous parent.
		stepResult.setParentGUID(m_guidStr);
		stepResult.m_parent = this;
		m_subSteps.add(stepResult);
	}

    /**
     * Lets you add a step with just the step name.
     * 
     * @param stepName The step name.
     */
    public void addStep(String stepName) {
        addStep(new StepResult(stepName));
    }

    /**
     * Lets you add a step with just a step name and an error.
     * 
     * @param stepName The step name.
     * @param error Error message as a string.
     */
    public void addStep(String stepName, String error) {
        addStep(new StepResult(stepName, error));
    }

    /**
     * Removes the specified step.
     * 
     * @param stepResult The step to remove.
     */
	public void removeStep(IScriptStepResult stepResult) {

		if (m_subSteps == null) {
			return;
		}

		// Removal uses the element's equals method. StepResult does not override equals, so only
		// the same instance is removed.
		m_subSteps.remove(stepResult);

	}

    /**
     * Removes all the steps.
     */
	public void removeAllSteps() {
		if (m_subSteps != null) {
			m_subSteps.clear();
			// Setting the queue to null makes getSteps() return null rather than an empty array.
			m_subSteps = null;
		}
		
	}

    /**
     * The time the step started executing.
     * 
     * @return Time when the step started.
     */
    @Override
    public long getStartTime() {
        return m_startTime;
    }

    /**
     * The time the step finished executing.
     * 
     * @return Time the step finished.
     */
    @Override
    public long getFinishTime() {
        return m_finishTime;
    }

    /**
     * Sets the time that the step started.
     * 
     * @param startTime Time that the step started.
     */
    @Override
    public void setStartTime(long startTime) {
        // Setting the same value again is a no-op, so a reported result is not marked changed.
        if (m_startTime == startTime) {
            return;
        }
        m_startTime = startTime;
        setterUpdateState();
    }

    /**
     * Sets the time the step finished.
     * 
     * @param finishTime Time that the step finished.
     */
    @Override
    public void setFinishTime(long finishTime) {
        if (m_finishTime == finishTime) {
            return;
        }
        m_finishTime = finishTime;
        setterUpdateState();
    }
    
    
    public long getDownloadTime() {
		return m_downloadTime;
	}

    
    public long getDownloadStartTime() {
		return m_downloadStartTime;
	}

    
    /**
     * The download timing setters do not call setterUpdateState(), so they never mark a reported
     * result as changed.
     */
    public void setDownloadTime(long downloadTime) {
		m_downloadTime = downloadTime;
	}

    
    public void setDownloadStartTime(long downloadStartTime) {
		m_downloadStartTime = downloadStartTime;
	}
    
    public boolean isConcurrent() {
        return m_isConcurrent;
    }

    public void setConcurrent() {
        this.m_isConcurrent = true;
    }
    
    
    public synchronized void addChildDownloadTime(long startTime, long finishTime) {
		if(m_childDownloadTimeList == null) {
			m_childDownloadTimeList = new ArrayList<LongPair>();
		}
		m_childDownloadTimeList.add(new LongPair(startTime, finishTime));
		
	}
    
    
    public synchronized List<LongPair> getConcurrentTimeList() {
		return m_childDownloadTimeList;
	}
    
    
    /**
     * Enables you to attach a custom object with the results. To have the value show up in the reports after it is set, the attached object must implement IAttachedData
     * .
     * 
     * @param attachedData The attachment object.
     */
    public void setAttachedData(IAttachedData attachedData) {
        // A null argument clears the attachment only if one is set. Otherwise equals decides
        // whether anything changes.
        if ((m_attachedData == null) || (m_attachedData.equals(attachedData) == false)) {
            m_attachedData = attachedData;
            setterUpdateState();
        }
    }

    /**
     * Returns the attached object, typically used for reading the attached object from reported results. The attached object must implement the IAttachedData interface.
     * 
     * @return The object that has been attached.
     */
    public IAttachedData getAttachedData() {
        return m_attachedData;
    }

    /**
     * Returns whether or not the step passed.
     * 
     * @return true if the step passed, false if it failed.
     */
    @Override
    public boolean isPassed() {
        if (m_exception == null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the recordID of the step that this result represents..
     * 
     * @return The recordID of the step.
     */
    public int getRecId() {
        return m_recId;
    }

    /**
     * Sets the recordID of the step that this result represents.
     * 
     * @param id Sets the recordID for the step.
     */
    public void setRecId(Integer id) {
        // A null id is stored as 0.
        m_recId = (id == null) ? 0 : id;
        setterUpdateState();
    }

    /**
     * This method is for debugging only.
     * 
     * @return The result tree starting at this step.
     */
    public String printAll() {
        final StringBuilder ret = new StringBuilder(toString());
        StepResult[] results = getSteps();

        if (results != null) {
            ret.append("{");
            for (int i = 0; i < results.length; i++) {
                if (i > 0) {
                    ret.append(", ");
                }

                ret.append(results[i].printAll());
            }
            ret.append("}");
        }
        return ret.toString();
    }

    /**
     * Returns the data that correlation used.
     * 
     * @return String, of the data used.
     */
    @Override
    public String getDataUsed() {
        if ((m_dataUsed == null) || (m_dataUsed.size() == 0)) {
            return "";
        }
        else {
            StringBuilder bf = new StringBuilder(MainResources.getLocalizedMessage("StepResult_DataUsed"));
            for (int i = 0; i < m_dataUsed.size(); i++) {
                if (i == m_dataUsed.size() - 1) {
                    bf.append(m_dataUsed.get(i));
                }
                else {
                    bf.append(m_dataUsed.get(i)).append(", ");
                }
            }

            return (bf.toString());
        }
    }

    /**
     * Adds an item to the data used by the step result.
     * 
     * @param data The used data.
     */
    @Override
    public void addDataUsed(String data) {
        if (m_dataUsed == null) {
            m_dataUsed = new ArrayList<String>();
        }
        m_dataUsed.add(data);

        setterUpdateState();
    }

    
    /* Undocumented method. DO NOT USE. */
    @Override
    public void setDataUsed(ArrayList<String> dataUsed) {
        // The list is created even when the argument is null. Items already present are skipped,
        // so repeated calls do not add duplicates.
        if (m_dataUsed == null) {
            m_dataUsed = new ArrayList<String>();
        }

        if(dataUsed == null){
        	return;
        }
        
        for (String data : dataUsed) {
            if (m_dataUsed.contains(data) == false) {
                m_dataUsed.add(data);
            }
        }
        
        setterUpdateState();
    }

    public boolean equalByGUID(StepResult other) {
        // Throws NullPointerException if other is null.
        return m_guidStr.equals(other.getGUID());
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Set only after the default write, so the stream still carries the previous state, for
        // example NEW or CHANGED.
        m_state = State.REPORTED;
    }
    
    private void setterUpdateState() {
        if(m_state == State.REPORTED) {
            m_state = State.CHANGED;
        }
    }

    /** Does nothing. */
    @Override
    @Deprecated
    public void setVariables(Variables variables) {
        /* removed method. DO NOT USE. */
    }

    /**
     * @return the resultType
     */
    public ResultType getResultType() {
        return m_resultType;
    }

    /**
     * @param resultType the resultType to set
     */
    public void setResultType(ResultType resultType) {
        m_resultType = resultType;
    }
    
    public boolean isIgnored() {
        // Returns true when an ignored error is set, the same as hasIgnoredError().
        return hasIgnoredError();
    }
    
    public void setIgoredError(AbstractScriptException ex) {
        // The misspelled name only delegates to setIgnoredError(AbstractScriptException).
        setIgnoredError(ex);
    }
    
    public void setIgnoredError(AbstractScriptException ex) {
        m_ignoredException = ex;
        clearWarnings();
        // Errors and warnings are removed from this step only. Ancestors that received them keep
        // them.
        clearErrors();
        setterUpdateState();
    }
    
    public boolean hasIgnoredError () {
        if (m_ignoredException != null ) {
            return true;
        }
        return false;
    }
    
    public String getIgnoredErrorString() {
        if (m_ignoredException != null) {
            final String errMsg = ExceptionUtilities.getErrorMessage(m_ignoredException);
            return errMsg;
        }
        return null;
    }

    /**
     * When passed to a result record, an object of this type provides the type of error that occurred.
     * 
     * @return The error that occurred.
     */
    public Exception getIgnoredError() {
        return m_ignoredException;
    }

}
