/*
 * First-in, first-out queue of ClientCommand objects: add appends at the back and stamps the time
 * of insertion, getNext removes from the front. The inherited list methods lock on this queue, so
 * callers that synchronize on it exclude each other.
 */
package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ClientCommand;
import oracle.apps.jtf.schedulingChart.server.exception.EmptyListException;
import oracle.apps.jtf.schedulingChart.server.exception.EmptyQueueException;

public class SchedulingDataQueue extends SchedulingDataList
{
	public static final String RCS_ID="$Header: SchedulingDataQueue.java 115.4 2004/11/11 00:52:32 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(SchedulingDataQueue.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );
	
	private long m_timeOfLastEntry;
	
    SchedulingDataQueue() {
    	super();
    }
    
    /**
     * Returns 0 for an empty queue, otherwise the element count kept by the list.
     */
    public synchronized int getCount() {
    	if (isEmpty())
    		return 0;
    	else 
    		return super.getElementCount();
    }
    
    /**
     * Drains by repeated getNext while holding this queue's lock, so an add from another thread
     * cannot slip in before the loop ends.
     */
    public synchronized void flush() {
		 while (!isEmpty()) {
			 getNext();
		 }
    }
    
    /**
     * The timestamp is written after the insert, so a reader may see the new command before the
     * new time.
     */
    public void add(ClientCommand command) {
    	
    	insertAtBack(command);
		
		// update timer of last insertion to command queue
		m_timeOfLastEntry = System.currentTimeMillis();
    }
    
    public long getTimeOfLastEntry() {
    	return m_timeOfLastEntry;
    }
    
    ClientCommand getNext() {
    	
    	try {
    		return (ClientCommand)removeFromFront();
    	}
    	catch (EmptyListException eple) {
    		// getNext declares no exception, so EmptyQueueException is unchecked and callers must
    		// test isEmpty first, as flush does.
    		throw new EmptyQueueException(eple.getMessage());
    	}
    	
    }

    
}
