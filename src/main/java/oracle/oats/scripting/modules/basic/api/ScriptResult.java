/*
 * Adapts a tester-side result handler to IScriptResult and also keeps its own root marker that
 * holds the per-iteration step results. Warnings, timing and the last error are forwarded to the
 * handler. Iteration results are added to the root under a lock on it, and getStepResults and
 * cleanIterationResults take the same lock. The last error and the finish time are written to both
 * the handler and the root, while the start time has separate setters for each.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.ArrayList;

import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;

public class ScriptResult implements IScriptResult
{

    private oracle.oats.tester.script.ScriptResult m_resultHandler;

    /**
     * Every method that reads or changes the root's steps synchronizes on this object, so adds,
     * clears and snapshots never interleave.
     */
    private ScriptMarkerResult m_Root;

    private boolean isTopLevel;

    /**
     * Clearing under the root lock keeps a concurrent addIterationResults from adding a step
     * midway through removal.
     */
    public void cleanIterationResults()
    {
        synchronized (m_Root)
        {
            m_Root.removeAllSteps();
        }
    }

    /**
     * isTopLevel stays false until setTopLevel is called.
     */
    public ScriptResult(String scriptName, oracle.oats.tester.script.ScriptResult resultHandler)
    {
        m_resultHandler = resultHandler;
        m_Root = new ScriptMarkerResult(scriptName);
    }

    public void setModuleProperties(byte[] properties)
    {
        m_Root.setModuleProperties(properties);
    }

    public void setScriptFinished(boolean isScriptFinished)
    {
        m_Root.setScriptFinished(isScriptFinished);
    }

    /**
     * Goes only to the handler; the root's steps are filled only by addIterationResults.
     */
    public void addStepResults(IStepResult stepResult)
    {
        m_resultHandler.addStepResults(stepResult);
    }

    public void addIterationResults(StepResult result)
    {
        synchronized (m_Root)
        {
            // Drops a result whose GUID already appears among the root's steps. For example,
            // adding an iteration with GUID g twice keeps a single entry. The loop does not stop
            // at the first match and keeps scanning.
            boolean ifIterationExists = false;
            StepResult[] iterationsResults = m_Root.getSteps();
            if (iterationsResults != null)
            {
                for(StepResult iteration:iterationsResults)
                {
                    // The GUID of each existing step must be non-null, because equals is called on
                    // it.
                    if (iteration.getGUID().equals(result.getGUID()))
                    {
                        ifIterationExists = true;
                    }
                }
            }
            if (!ifIterationExists)
            {
                m_Root.addStep(result);
            }
        }
    }

    public void addWarning(oracle.oats.warning.Warning warning)
    {
        m_resultHandler.addWarning(warning);
    }

    public long getLastDownloadTime()
    {
        return m_resultHandler.getLastDownloadTime();
    }

    public Exception getLastError()
    {
        return m_resultHandler.getLastError();
    }

    public String getLastErrorString()
    {
        return m_resultHandler.getLastErrorString();
    }

    public long getLastTimeFinish()
    {
        return m_resultHandler.getLastTimeFinish();
    }

    public long getLastTimeStart()
    {
        return m_resultHandler.getLastTimeStart();
    }

    public IStepResult getStepResults()
    {
        synchronized (m_Root)
        {
            // The helper is built while the lock is held.
            return new StepResultHelper(m_Root);
        }
    }

    public int getTotalWarnings()
    {
        return m_resultHandler.getTotalWarnings();
    }

    public ArrayList<oracle.oats.warning.Warning> getWarnings()
    {
        return m_resultHandler.getWarnings();
    }

    public void setLastError(Exception e)
    {
        m_resultHandler.setLastError(e);
        // A null error still reaches the handler but leaves the root's error as it was.
        if (e != null)
        {
            final AbstractScriptException ase;
            if (e instanceof AbstractScriptException)
            {
                ase = (AbstractScriptException) e;
            }
            else
            {
                // Any exception that is not already an AbstractScriptException is wrapped, so the
                // root always stores that type.
                ase = ScriptException.createGeneralScriptException(e);
            }
            m_Root.setError(ase);
        }
    }

    public void setLastDownloadTime(long lastDownloadTime)
    {
        m_resultHandler.setLastDownloadTime(lastDownloadTime);
    }

    public void setLastTimeFinish(long lastTimeFinish)
    {
        m_resultHandler.setLastTimeFinish(lastTimeFinish);
        m_Root.setFinishTime(lastTimeFinish);
    }

    public void setLastTimeStart(long lastTimeStart)
    {
        m_resultHandler.setLastTimeStart(lastTimeStart);
    }

    /**
     * Sets only the root's start time; setLastTimeStart is the setter that updates the handler.
     */
    public void setStartTime(long startTime)
    {
        m_Root.setStartTime(startTime);
    }

    public boolean isTopLevel()
    {
        return isTopLevel;
    }

    public void setTopLevel(boolean isTopLevel)
    {
        this.isTopLevel = isTopLevel;
    }
}
