/*
 * Runs one background daemon thread that drains the Recorder queue while holding its queue lock.
 * Each item is turned into an Action by RecEventHandler and recorded through the Recorder: a
 * pending postponed click is resolved first, then the action itself, then any accompanying action.
 * getSingleInstance creates a shared instance lazily and clearInstance detaches it. stopRecording
 * only sets a flag checked at the top of the loop, so a thread waiting on an empty queue keeps
 * waiting until the lock is notified.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class RecDispatchThread extends Thread
{
	private Recorder m_rec;
	/**
	 * Volatile, so a flag set from another thread is seen by the loop.
	 */
	private volatile boolean m_isStopping;
	
	private static RecDispatchThread g_instance = null;
	
	/**
	 * Once an instance exists, later name and recorder arguments are ignored.
	 */
	public static RecDispatchThread getSingleInstance(String name, Recorder recorder)
	{
		synchronized (RecDispatchThread.class)
		{
			if (g_instance == null)
			{
				g_instance = new RecDispatchThread(name, recorder);
			}
		}
		
		return g_instance;
	}
	
	/**
	 * Forgets the shared instance and returns it so the next getSingleInstance builds a new one.
	 * This does not stop the returned thread.
	 */
	public static RecDispatchThread clearInstance()
	{
		RecDispatchThread ret = g_instance;
		
		g_instance = null;
		
		return ret;
	}
	
	
	private RecDispatchThread(String name, Recorder recorder)
	{
		super(name);
	
		m_rec = recorder;
		m_isStopping = false;
		
        // A daemon thread does not keep the JVM alive after recording ends.
        setDaemon(true);
	}
	
	
	public void stopRecording()
	{
		m_isStopping = true;
	}
	
	@Override
	public void run()
	{
		while(m_isStopping == false)
		{
		    synchronized (m_rec.m_queueLock)
		    {
		        RecQueueItem queue_item = m_rec.popQueue();

		        // Waits only when the queue is empty and no stop was requested. After a notify it
		        // loops round to pop again.
		        if ((queue_item == null) && (m_isStopping == false))
		        {
		            try
		            {
		                m_rec.m_queueLock.wait();
		            }
		            catch (InterruptedException e)
		            {
		            }
		
		        }
		        else
		        {
		            try
		            {
		                // Window-closing items are reported to the recorder before ordinary
		                // processing.
		                if (queue_item.eventId == EventId.CUSTOMWINCLOSING)
		                {
		                    m_rec.recordWinClosing(queue_item.event);
		                }
		
		                // Cleared so that a replacement source set while handling an earlier item
		                // is not reused. processEvent may set it to redirect this action.
		                RecEventHandler.modifiedSrc = null;
		                Action action = RecEventHandler.processEvent(queue_item);
		
		                action.setPreFilterAccepted(queue_item.preFilterAccepted);
		                action.setSourceTestObject(queue_item.testObject);
		                action.setSourceTree(queue_item.topNode);
		
		                if (((Object) action).equals(Action.IGNORE) == false)
		                {
		                    // TRACE actions leave the rollover sources intact.
		                    if (((Object) action).equals(Action.TRACE) == false)
		                    {
		                        RecEventHandler.clearRolloverSources();
		                    }
		
		                    // False means a substitutor took the pending click's place, so the
		                    // current action is skipped.
		                    if (recordPostponedClick(action, queue_item))
		                    {
		                        if (RecEventHandler.modifiedSrc != null)
		                        {
		                            m_rec.recOneAction(action,
		                                    RecEventHandler.modifiedSrc);
		                            RecEventHandler.modifiedSrc = null;
		                        }
		                        else
		                        {
		                            m_rec.recOneAction(action, queue_item.event
		                                    .getSource());
		                        }
		                    }
		
		                    // Recorded after the main action, then cleared so it is emitted once.
		                    if (RecEventHandler.accompaniedAction != null)
		                    {
		                        m_rec.recOneAction(
		                                RecEventHandler.accompaniedAction.action,
		                                RecEventHandler.accompaniedAction.objSrc);
		                        RecEventHandler.accompaniedAction = null;
		                    }
		                }
		
		            }
		            catch (Exception ex)
		            {
		                // reportError does nothing here, so exceptions end only this item and the
		                // loop continues.
		                reportError("", ex);
		            }
		        }
		    }
		}
		
		m_rec = null;
	}
	
	protected void reportError(String reason, Exception ex)
	{
	}
	
    /**
     * With SUBSTITUTE, records the substitutor's action when it is not IGNORE and has a source,
     * clears the substitutor and returns false. Any other non-IGNORE result is recorded against
     * the pending click's source, and pendingClick is cleared. In both of those cases, and for
     * IGNORE, it returns true.
     */
    protected boolean recordPostponedClick(Action action, RecQueueItem item)
    {
    	Action clickAction = RecEventHandler.resolvePostponedClick(action, item);
    	
        if (((Object) clickAction).equals(Action.SUBSTITUTE))
        {
        	Action subs_action = RecEventHandler.pendingClick.getSubstitutorAction();
        	Object subs_source = RecEventHandler.pendingClick.getSubstitutorSource();
        	
        	if (((Object) subs_action).equals(Action.IGNORE) == false && subs_source != null)
        	{
        		m_rec.recOneAction(subs_action, subs_source);
        	}
        	
            RecEventHandler.pendingClick.m_substitutor = null;
        	
        	return false;
        }
        else if (((Object) clickAction).equals(Action.IGNORE) == false)
        {
            m_rec.recOneAction(clickAction,
                             RecEventHandler.pendingClick.m_event.getSource());
            
            RecEventHandler.pendingClick = null;
        }
        
        return true;
    }
}
