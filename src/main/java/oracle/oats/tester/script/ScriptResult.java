package oracle.oats.tester.script;

import java.util.ArrayList;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.warning.Warning;

/**
 * When executing a script, a ScriptResult object is returned.
 * Stores tracking information about the test as it progresses
 *
 */
public final class ScriptResult implements IScriptResult {
    /**
     * This list is created lazily on the first warning, so it stays null until then.
     */
    private ArrayList<Warning> m_warnings;
    private long m_lastTimeStart;
    private long m_lastTimeFinish;
    private long m_lastDownloadTime;
    private Exception m_lastError;
    private IStepResult m_stepResult;
    /**
     * This field has no m_ prefix, unlike the other fields; the setter therefore qualifies it with
     * this.
     */
    private boolean isTopLevel;

    /**
     * If applicable, the time the last object download took.
     *
     * @return The last download time, or 0 if there wasn't one.
     */
    @Override
    public long getLastDownloadTime() {
        return m_lastDownloadTime;
    }

    /**
     * Sets the time the last object download took.
     *
     * @param lastDownloadTime
     *            The last download time.
     */
    public void setLastDownloadTime(long lastDownloadTime) {
        m_lastDownloadTime = lastDownloadTime;
    }

    /**
     * Gets the time the last test started.
     *
     * @return The last test's start time.
     */
    @Override
    public long getLastTimeStart() {
        return m_lastTimeStart;
    }

    /**
     * Sets the time the last test started.
     *
     * @param lastTimeStart
     *            The last test's start time.
     */
    public void setLastTimeStart(long lastTimeStart) {
        m_lastTimeStart = lastTimeStart;
    }

    /**
     * Gets the time the last test finished.
     *
     * @return The finish time.
     */
    @Override
    public long getLastTimeFinish() {
        return m_lastTimeFinish;
    }

    /**
     * Sets the time the last test finished.
     *
     * @param lastTimeFinish
     *            The finish time.
     */
    public void setLastTimeFinish(long lastTimeFinish) {
        m_lastTimeFinish = lastTimeFinish;
    }

    /**
     * Saves the most recent error that encountered.
     *
     * @param e
     *            The error that occured, or null if none.
     */
    @Override
    public void setLastError(Exception e) {
        m_lastError = e;
    }

    /**
     * Gets the last error that was encountered during execution. Convenience
     * method that obtains a message string describing the error.
     *
     * @return Message describing error.
     */
    @Override
    public String getLastErrorString() {
        return ExceptionUtilities.getErrorDescription(m_lastError);
    }

    /**
     * Gets the last error that was encountered during execution.
     *
     * @return The error, or null if no error has yet been logged.
     */
    @Override
    public Exception getLastError() {
        return m_lastError;
    }

    /**
     * Gets the total number of warnings saved up to this point.
     *
     * @return The total.
     */
    @Override
    public int getTotalWarnings() {
        // A list that has not been created counts as 0 warnings.
        return m_warnings != null ? m_warnings.size() : 0;
    }

    /**
     * Adds a new warning to the warning list.
     *
     * @param warning
     *            The warning to add.
     */
    @Override
    public void addWarning(Warning warning) {
        if (m_warnings == null) {
            m_warnings = new ArrayList<Warning>();
        }
        m_warnings.add(warning);
    }

    /**
     * Gets the current list of warnings.
     *
     * @return The warnings, or null if there is none.
     */
    @Override
    public ArrayList<Warning> getWarnings() {
        // Returns the live list, not a copy, so callers can change the warnings stored here.
        return m_warnings;
    }

    /**
     * Sets the step result, replacing any previous one.
     *
     * @param stepResult
     *            The step result.
     */
    @Override
    public void addStepResults(IStepResult stepResult) {
        // Despite the plural name, only one step result is kept, and each call replaces the
        // previous one.
        m_stepResult = stepResult;
    }

    /**
     * Get the StepResult object.
     *
     * @return The StepResult object.
     */
    @Override
    public IStepResult getStepResults() {
        return m_stepResult;
    }


    /**
     * Exposed for top level flag of Script result.
     * @return boolean True if this is the top level script.
     */
    @Override
    public boolean isTopLevel(){
        return isTopLevel;
    }

    /**
     * Exposed for top level flag of Script result.
     * @param isTopLevel Boolean true if this is the top level script.
     */
    @Override
    public void setTopLevel(boolean isTopLevel) {
        this.isTopLevel = isTopLevel;
    }

}
