/*
 * Receives the agent's lifecycle callbacks and forwards only two of them to the controller:
 * onStart queues a StartedEvent, and onFinished queues a FinishedEvent and then ends the process.
 * Every other callback only logs at debug level or does nothing, so step, page, transaction and
 * counter data are not sent from here. All sending goes through the shared RemoteController, whose
 * queue and sender thread do the writing.
 */
package oracle.oats.jagent.scripting;

import java.util.Map;
import java.util.concurrent.TimeoutException;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.jagent.scripting.messages.events.FinishedEvent;
import oracle.oats.jagent.scripting.messages.events.StartedEvent;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;

public class ScriptingListener implements IJavaAgentEventListener2
{
    private RemoteController m_remoteController;
    private Logger           m_logger = Logger.getLogger(ScriptingListener.class.getName());
    
    /**
     * The ScriptInfo argument is not kept.
     */
    public ScriptingListener(RemoteController remoteController, ScriptInfo scriptInfo)
    {
        m_remoteController = remoteController;
    }

    /**
     * The first flush pushes out earlier messages so they precede the FinishedEvent; the second
     * waits for the FinishedEvent itself. Each uses the default 30-second limit, so exit can be
     * delayed about 60 seconds. System.exit(0) in finally runs whether or not sending succeeded,
     * and lastTimeFinish is unused.
     */
    public void onFinished(long lastTimeFinish)
    {
        try
        {
            m_logger.debug("onFinished");
            flushPendingMessages();
            m_remoteController.sendEventMessage(new FinishedEvent(FinishedEvent.Reason.ScriptEnded));
            flushPendingMessages();
            m_logger.info("Agent Finished, exiting.");
        }
        catch (Throwable e)
        {
            m_logger.error("Failed to triggering onFinished on listener " + getClass().getName());
        }
        finally
        {            
            System.exit(0);    
        }
    }

    /**
     * Logs and swallows a timeout or interrupt so onFinished still reaches its exit; anything left
     * in the queue is then never sent.
     */
    private void flushPendingMessages()
    {
        try
        {
            m_remoteController.flush();
        }
        catch (TimeoutException e)
        {
            m_logger.error("Timeout while sending data back to controller. Controller may not have received all script results!", e);
        }
        catch (InterruptedException e)
        {
            m_logger.error("Unexpected interruption occurred while sending data back to controller. Controller may not have received all script results!", e);
        }
    }

    /**
     * Dropped with a warning if a FinishedEvent was already queued.
     */
    public void onStart()
    {
        m_logger.debug("onStart");
        m_remoteController.sendEventMessage(new StartedEvent());    
    }

    public void onInitialize(AbstractJavaAgent vu,
            Master threadPool, AgentInfoVUser infor, IDBManagers dbManagers,
            AbstractController controller)
    {
    }

    public void onStartScript()
    {
    }

    /**
     * Only the step name is logged; the step result is not sent.
     */
    public void onStepEnd(IStepResult stepResult)
    {
        m_logger.debug("onStepEnd: " + stepResult.getStepName());
    }

    public void onTransactionEnd(IScriptResult scriptResult)
    {
        m_logger.debug("onTransactionEnd: " + scriptResult);    
    }

    public void onPageEnd(IPageResult pageResult)
    {
    }

    public void onHitsEnd(INavResult navResult)
    {
    }

    public void onBeginStep(IStepResult stepResult)
    {
        m_logger.debug("onBeginStep: " + stepResult.getStepName());
    }

    public void onBeforeInitialize(Object retianedSize)
    {
        m_logger.debug("onBeforeInitialize");
    }

    public void onAfterGC()
    {
        m_logger.debug("onAfterGC");
    }

    public void onAfterInitialize()
    {
        m_logger.debug("onAfterInitialize");
    }

    public void onAfterThinkTime()
    {
        m_logger.debug("onAfterThinkTime");
    }

    public void onBeforeFinish()
    {
        m_logger.debug("onBeforeFinish");
    }

    public void onBeforeThinkTime()
    {
        m_logger.debug("onBeforeThinkTime");
    }

    public void onThinking(IThinkTimeResult thinkTimeResult)
    {
        m_logger.debug("onThinking");
    }

    /**
     * Logs only; unlike onFinished, no event goes to the controller and the process is not ended.
     */
    public void onAbort()
    {
        m_logger.debug("onAbort");    
    }

    public void onFailOneTransaction(IScriptResult scriptResult)
    {
        m_logger.debug("onFailOneTransaction"+scriptResult);   
    }

    public void onIterationBegin(IScriptResult iterationResult)
    {
        m_logger.debug("Iteration Begin");
    }

    public void onIterationEnd(IScriptResult iterationResult)
    {
        m_logger.debug("Iteration Ended");
    }

    /**
     * This and the remaining hooks, including the RCC ones, are no-ops.
     */
    public void onMergeCounterData(ICounter mergeTo)
    {
    }

    public void onNewDatabankValues(Map dbTable)
    {
    }

    public void onPrepareForNewIteration()
    {
    }

    public void onRCCAddRunSettings(AgentRunSettings newRunSettings)
    {
    }

    public void onRCCRestart()
    {
    }

    public void onRCCSatisfiedSync()
    {        
    }

    public void onRCCSetReport(boolean bReport)
    {       
    }

    public void onRCCStopVUser(boolean soft)
    {        
    }
}
