package oracle.apps.wip.search.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import oracle.apps.wip.util.Debug;
import oracle.ewt.event.ListenerManager;

// CLASS SPECIFICATION:
// class SearchExecutor
//      This class actually "does the work" and "gets the goods"; subclasses
//      deliver their results through setResults().

// NOTES:
//
// 1)  Changes in search execution state are announced to the registered
//     PropertyChangeListeners on whichever thread made the change.


public class SearchExecutor
{

    // REACHING CERTAIN SEARCH EXECUTOR STATES:

    public final synchronized int getSearchExecutionState()
        {return executionState;}

    /**
     * Listeners are told of state changes only; the new value is an Integer state code.
     */
    public final void addPropertyChangeListener(
        PropertyChangeListener listener)
        {listenerManager.addListener(listener);}

    public final void removePropertyChangeListener(
        PropertyChangeListener listener)
        {listenerManager.removeListener(listener);}


    public final void cancelSearch()
    {
        // Has an effect only if the search was not already cancelled; cancelling after completion
        // still disposes the results.
        if (changeExecutionState(SEARCH_CANCELLED))
        {
            //  Any results already delivered are no longer wanted, so
            //  release them right away.

            SearchResultSet sr;
            // The results are read under the lock but disposed outside it.
            synchronized (this) {sr = results;}
            if (sr != null) sr.dispose();
        }
    }


    public final SearchResultSet getResults()
    {
        // Fails unless the search has completed; the state is read without the lock.
        Debug.ourAssert(executionState == SEARCH_COMPLETE);
        return results;
    }


    // METHOD FOR THOSE WHO WILL ACTUALLY "DO THE WORK"

    protected final void setResults(SearchResultSet results)
    {
        boolean cancelled;
        synchronized (this)
        {
            // Results may be set only once, and never null.
            Debug.ourAssert        (results != null);

            //  We do NOT assert that the search executor is in the
            //  SEARCH_RUNNING state.
            Debug.ourAssert(this.results == null);
            cancelled = (executionState == SEARCH_CANCELLED);
            if (!cancelled) this.results = results;
        }

        // If the search was already cancelled, the late results are disposed here; once they
        // are stored, a later cancel disposes them, so each result set is disposed exactly once.
        if (cancelled)
            results.dispose();
        else
            changeExecutionState(SEARCH_COMPLETE);
    }

    private boolean changeExecutionState(int newExecutionState)
    {
        boolean newStateIsLegal = false;
        int oldExecutionState;
        synchronized (this)
        {
            oldExecutionState = executionState;
            // Cancelled is final: no later change, including completion, takes effect, and no
            // event is fired.
            if (executionState != SEARCH_CANCELLED)
            {
                executionState = newExecutionState;
                newStateIsLegal = true;
            }
        }

        // Events go out after the lock is released, on whichever thread changed the state.
        if (newStateIsLegal)
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this,
                    PROPERTY_EXECUTION_STATE, new Integer(oldExecutionState),
                    new Integer(newExecutionState));
            Enumeration e = listenerManager.getListeners();
            if (e != null)
                while (e.hasMoreElements())
                    ((PropertyChangeListener)e.nextElement()).
                        propertyChange(event);
        }

        return newStateIsLegal;
    }



    // INSTANCE DATA MEMBERS:

    private int executionState   = SearchExecutor.SEARCH_RUNNING;
    /**
     * Kept separate from the coordinator's listeners; each executor has its own.
     */
    private ListenerManager listenerManager = new ListenerManager();
    private SearchResultSet results         = null;


    public static final String RCS_ID =
        "$Header: SearchExecutor.java 120.1 2005/06/02 12:54:12 appldev  $";

    public static final String PROPERTY_EXECUTION_STATE =
        "SEARCH_EXECUTION_STATE";
        /**  The Object returned by the getNewValue() method of any
             PropertyChangeEvent emitted with this tag will be of type Integer
             and will hold one of two values: SEARCH_CANCELLED if the search
             was cancelled, SEARCH_COMPLETE if it has been completed. */


    //  *** All of the permissible constants we will allow... ***


    public static final int SEARCH_RUNNING   = 0;
    /**  The search is still running.  */
    public static final int SEARCH_CANCELLED = 1;
        /**  The search was cancelled; any results delivered are disposed. */
    public static final int SEARCH_COMPLETE  = 2;
        /**  Search complete means the results are available through
             getResults().  */
}
