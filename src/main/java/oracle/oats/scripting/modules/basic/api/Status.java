package oracle.oats.scripting.modules.basic.api;

import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.scripting.modules.basic.api.internal.IteratingAgent;

/**
 * <p>
 * This class passes the status of a running scripting module to the status report and the agent.
 * </p>
 */
@Deprecated
public class Status
{
    /**
     * THe statusReport
     */
    private final StatusPollReport m_statusReport;

    /**
     * The IteratingAgent
     */
    private final IteratingAgent m_agent;

    /**
     * Enum of the next states
     */
    public enum State
    {

        /**
         * States a module can report to the status report and agent.
         */
        Starting, Running, Thinking, Delaying, Finished, RunningWithErrors, Stopping, Bad;
    }

    /**
     * Construct the status with the STatusReport.
     * 
     * @param statusReport
     */
    @Deprecated
    public Status(StatusPollReport statusReport, IteratingAgent agent)
    {
        // Both collaborators are used without null checks; each setter needs the matching one to
        // be non-null.
        m_statusReport = statusReport;
        m_agent = agent;
    }

    /**
     * Sets the number of iterations for this run of the agent
     * 
     * @param iterationCount
     *            - the number of iterations for this run
     */
    @Deprecated
    public void setIterationCount(int iterationCount)
    {
        // The remaining setters forward their value unchanged to the status report.
        m_statusReport.setTotalRuns(iterationCount);
    }

    /**
     * Set the description of the current databank iteration.
     * 
     * @param description
     *            - the description for this iteration
     */
    @Deprecated
    public void setDatabankDescription(String description)
    {
        m_statusReport.setCurrentDatabankRecordDescription(description);
    }

    /**
     * Sets the script name displayed to the user as a name of the script being executed
     * 
     * @param scriptName
     */
    @Deprecated
    public void setScriptName(String scriptName)
    {
        m_statusReport.setCurrentItemName(scriptName);
    }

    /**
     * Sets the state of this scripting module to any new state.
     * 
     * @param state
     */
    @Deprecated
    public void setState(State state)
    {
        // Map each state to the agent's numeric state code; Stopping is not forwarded
        switch (state)
        {
            // Each case passes the agent the numeric state code written beside it; Stopping
            // matches no case, so the agent's state is left as it was.
            case Starting:
                m_agent.setState(3);
                break;
            case Running:
                m_agent.setState(4);
                break;
            case Thinking:
                m_agent.setState(11);
                break;
            case Delaying:
                m_agent.setState(10);
                break;
            case Finished:
                m_agent.setState(16);
                break;
            case RunningWithErrors:
                m_agent.setState(6);
                break;
            case Bad:
                m_agent.setState(1);
                break;
        }

    }

    /**
     * Sets the failedCount after the current run of the scripting module.
     * 
     * @param failedCount
     */
    @Deprecated
    public void setFailedCount(int failedCount)
    {
        m_statusReport.setFailedRuns(failedCount);
    }

    /**
     * Set the time that it took to run the scripting module.
     * 
     * @param time
     */
    @Deprecated
    public void setLastRunTime(float time)
    {
        m_statusReport.setLastRunAvgElaspedTime(time);
    }

    /**
     * Sets the the step name under the current running itterated script.
     * 
     * @param stepName
     */
    @Deprecated
    public void setStepName(String stepName)
    {
        m_statusReport.setCurrentPageName(stepName);
    }

    /**
     * Report an error by setting an exception to the underlying status.
     * 
     * @param errorDescription
     */
    @Deprecated
    public void setError(String errorDescription)
    {
        // Wraps the text in a JavaAgentException because the status report only takes exceptions.
        m_statusReport.IStatusPoll_SetError(new JavaAgentException(errorDescription));
    }

    /**
     * Report an exception directly to the status.
     * 
     * @param e
     */
    @Deprecated
    public void setError(Exception e)
    {
        m_statusReport.IStatusPoll_SetError(e);
    }

}
