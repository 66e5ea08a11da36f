package oracle.apps.wip.search.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.util.Debug;
import oracle.ewt.event.ListenerManager;

// CLASS SPECIFICATION:
// class SearchCoordinator_Sample -- what the name implies
//
// NOTES:
// 1)  In addition to the work done in constructors, this class also fires and
//     regularly changes the default SearchContext.  On the other hand, search
//     results never appear unless executeSearch() is called.  In all
//     cases, however, the interaction with the various UI components that are
//     generated using (more-or-less properly configured) subclasses of the
//     abstract classes should be able to be exercised without the need to
//     bother any real-life database.


public class SearchCoordinator_Sample implements SearchCoordinator
{

    // CONSTRUCTORS:

    public SearchCoordinator_Sample(SearchCriteriaEntryForm[] criteriaForms)
    {
        // The constructor needs at least one form, because the default-context changer loops until
        // a new context supports at least one of these forms; with none it would never finish.
        Debug.ourAssert(criteriaForms != null);
        Debug.ourAssert(criteriaForms.length > 0);

        // The global context holds every form given here; each later default context draws its
        // forms as a random subset of this one.
        globalSearchContext = new SearchContext_Sample(getRandomSearchResult());

        // Every form is registered as not filtering results, so the global context's
        // contextFiltersSearchResults is always false.
        for (int i = criteriaForms.length-1; i >= 0; i--)
            globalSearchContext.addSupportedEntryForm(criteriaForms[i], false);
            //  @todo  Figure out a way to set that false to an argument.

        (new Thread()
            {
                // This thread never ends and keeps a reference to the coordinator, so each
                // instance changes its default context forever, every 0 to 3999 ms.
                public void run()
                {
                    for ( ; ; )
                    {
                        // An interrupt only shortens the current wait; the loop goes on.
                        try{Thread.sleep(getRandomIntUnder(4000));}
                        catch(InterruptedException ignored){}

                        changeDefaultSearchContext();
                    }
                }
            }
        ).start();
    }


    // INSTANCE METHODS:

    /**
     *  This is where we figure out how to start up one of those changes in
     *  default search context we talked about above.
     */

    private void changeDefaultSearchContext()
    {
        SearchContext_Sample newDefaultSearchContext = null;
        // One change in four sets the default to null, which getDefaultSearchContext allows.
        if (getRandomIntUnder(4) != 0)   //  75% of how often it will happen.
        {
            newDefaultSearchContext = new SearchContext_Sample(
                getRandomSearchResult());
            // Each pass keeps each global form with odds of one half; with three forms a pass adds
            // none one time in eight, so the loop retries until at least one form is added.
            boolean supportsNothing = true;
            while (supportsNothing)
            {
                Enumeration e =
                    globalSearchContext.getSupportedEntryForms();
                while (e.hasMoreElements())
                {
                    SearchCriteriaEntryForm criteriaForm =
                        (SearchCriteriaEntryForm)e.nextElement();
                    if (getRandomIntUnder(2) == 0)  //  50% of the time.
                    {
                        newDefaultSearchContext.addSupportedEntryForm(
                            criteriaForm, getRandomIntUnder(2) == 0);
                            //  The default is 50-50 as well.
                        supportsNothing = false;
                    }
                }
            }
        }

        SearchContext oldDefaultSearchContext;
        // Only the swap is done under the lock; the event is fired outside it so listeners can
        // call back into this coordinator without deadlocking.
        synchronized (this)
        {
            oldDefaultSearchContext = defaultSearchContext;
            defaultSearchContext = newDefaultSearchContext;
        }
        // Listeners run on the changer thread, not on the thread that registered them.
        deliverPropertyChangeEvent(this, PROPERTY_DEFAULT_SEARCH_CONTEXT,
            oldDefaultSearchContext, newDefaultSearchContext,
            contextChangeListenerManager);
    }


    /**
     *  Returns every entry form known to this coordinator.
     *
     *  @see SearchContext#contextFiltersSearchResults
     */

    public Enumeration getSupportedEntryForms()
        {return globalSearchContext.getSupportedEntryForms();}

    /**
     * Synchronized to pair with the swap above, so readers see the latest context set by the
     * changer thread.
     */
    public synchronized SearchContext getDefaultSearchContext()
        {return defaultSearchContext;}
    public void addPropertyChangeListener(
        java.beans.PropertyChangeListener listener)
        {contextChangeListenerManager.addListener(listener);}

    public void removePropertyChangeListener(
        java.beans.PropertyChangeListener listener)
        {contextChangeListenerManager.removeListener(listener);}


    public SearchExecutor executeSearch(SearchCriteria criteria,
                                        SearchContext context)
    {
        // The context argument is not consulted; each call returns a fresh executor with random
        // results.
        Debug.ourAssert(criteria != null);
        return new SearchExecutor_Sample();
        //  @todo Something here about need to know whether we are filtering
        //        the search.
    }



    // INSTANCE DATA MEMBERS:

    Random numberGenerator = new Random();
    ListenerManager contextChangeListenerManager =
        new ListenerManager();

    SearchContext_Sample globalSearchContext = null;
    SearchContext defaultSearchContext = null;


    // CLASS SEARCHEXECUTOR_SAMPLE:
    // CLASS GIVEN (YET ANOTHER) METHOD TO DELIVER RESULTS

    private class SearchExecutor_Sample extends SearchExecutor
    {
        /**
         * One time in four the results are set during construction, before the caller can add a
         * listener, so callers should check getSearchExecutionState before waiting for an event.
         */
        SearchExecutor_Sample()
        {
            final SearchResultSet_Sample results =
                new SearchResultSet_Sample();

            //  We need to decide here whether to deliver our meager results to
            //  our caller right away...
            if (getRandomIntUnder(4) == 0)
                setResults(results);

            // Otherwise a thread delivers the same results after 0 to 9999 ms; if the search was
            // cancelled first, setResults disposes them.
            if (getSearchExecutionState() != SEARCH_COMPLETE)
                (new Thread()
                    {
                        public void run()
                        {
                            try{Thread.sleep(getRandomIntUnder(10000));}
                            catch(InterruptedException ignored){}
                            setResults(results);
                        }
                    }
                ).start();
        }
    }


    // CLASS SEARCHRESULT_SAMPLE:
    // CLASS GIVEN METHOD TO DELIVER RESULTS

    private class SearchResultSet_Sample implements SearchResultSet
    {
        public SearchResultSet_Sample()
        {
            //  Sometimes no results will be "found".

            int searchResultCount = (getRandomIntUnder(3) == 0) ? 0 :
                getRandomIntUnder(MAX_SEARCH_RESULT_COUNT);
            // Zero results one time in three; otherwise a count from 0 to 9999, so an empty set
            // can occur either way.
            searchResultTitles = new String[searchResultCount];
            for (int i = searchResultCount-1; i >= 0; i--)
                searchResultTitles[i] = getRandomSearchResult();
        }

        public int getSearchResultCount()
        {
            // Every accessor fails once dispose has run, since the titles array is released then.
            Debug.ourAssert(!disposed);
            return searchResultTitles.length;
        }

        public String getSearchResultTitle(int i)
        {
            Debug.ourAssert(!disposed);
            return searchResultTitles[i];
        }

        public void launchSearchResult(int i)
        {
            Debug.ourAssert(!disposed);
            // Launching only checks the index; nothing is opened.
            Debug.ourAssert(0 <= i && i < searchResultTitles.length);
        }

        public void dispose()
        {
            // A second dispose is treated as an error.
            Debug.ourAssert(!disposed);
            disposed = true;
            searchResultTitles = null;
        }

        /**
         * A set collected without dispose ends the program through Debug.die, so every holder must
         * dispose it.
         */
        public void finalize()
            {if (!disposed) Debug.die(
                "SearchResultSet_Sample finalized without being disposed");}


        // INSTANCE DATA MEMBERS:

        String[] searchResultTitles = null;
        boolean disposed = false;
    }


    // CLASS SEARCHCONTEXT_SAMPLE:
    // CLASS GIVEN METHOD TO DECIDE WHAT KIND OF ENTRY FORM TO SHOW

    private class SearchContext_Sample implements SearchContext
    {
        SearchContext_Sample(String title)
            {this.contextTitle = title;}

        void addSupportedEntryForm(
            SearchCriteriaEntryForm supportedEntryForm,
            boolean isSupportedOnlyInBrowsingMode)
        {
            // The stored flag is what contextFiltersSearchResults returns for that form; adding a
            // form again replaces its flag.
            supportedEntryForms.put(supportedEntryForm,
                new Boolean(isSupportedOnlyInBrowsingMode));
        }

        public String getContextTitle() {return contextTitle;}

        public Enumeration getSupportedEntryForms()
            {return supportedEntryForms.keys();}
        public boolean supportsEntryForm(SearchCriteriaEntryForm form)
            {return supportedEntryForms.containsKey(form);}

        public boolean contextFiltersSearchResults(
            SearchCriteriaEntryForm form)
        {
            Boolean returnValue = (Boolean)supportedEntryForms.get(form);
            // Asking about a form this context does not support is an error.
            Debug.ourAssert(returnValue != null);
            return returnValue.booleanValue();
        }

        // INSTANCE DATA MEMBERS:

        private Hashtable supportedEntryForms = new Hashtable();

        private String contextTitle;
    }


        // CLASS METHOD MAKING IT EASY TO GET PROPERTY CHANGE EVENTS GOING

        private static void deliverPropertyChangeEvent(
            Object source, String propertyName,
            Object oldValue, Object newValue,
            ListenerManager manager)
        {
            PropertyChangeEvent event = new PropertyChangeEvent(source,
                propertyName, oldValue, newValue);
            // getListeners may return null when no listener is registered, which is why it is
            // checked.
            Enumeration e = manager.getListeners();
            if (e != null)
                while (e.hasMoreElements())
                    ((PropertyChangeListener)e.nextElement()).
                        propertyChange(event);
        }


        // INSTANCE METHODS WHICH MAKE IT SIMPLE TO USE THIS CLASS'S
        // RANDOMNESS

        public int getRandomIntUnder(int number)
            {return Math.abs(numberGenerator.nextInt() % number);}

        /**
         * Gives 1 to number-1; number must be at least 2 or the remainder below divides by zero.
         */
        public int getPositiveIntUnder(int number)
            {return 1 + getRandomIntUnder(number-1);}

        /**
         * Picks one of the sample strings; also used for context titles.
         */
        private String getRandomSearchResult()
            {return SAMPLE_SEARCH_RESULTS[
                getRandomIntUnder(SAMPLE_SEARCH_RESULTS.length)];}


    // CLASS DATA MEMBERS:

    static final String[] SAMPLE_SEARCH_RESULTS = new String[]
        {"/LBR-ASSY/Immediate Dispatch List/rb_needbydate:10",
         "/LBR-ASSY/Immediate Dispatch List/SAM-JOB_2A2-1:10",
         "/LBR-ASSY/Upstream Dispatch List/11:20",
         "/FLOWLINE004/Open Schedules/SOMEITEM:20-JAN-3005:GRP4:SEQ5",
         "/There/Is/Nothing/New/Under/The/Sun/This/Too/Is/Meaningless/"+
             "Chasing/After/The/Wind",
         "/Hello/World"};
    public static final String RCS_ID =
        "$Header: SearchCoordinator_Sample.java 120.1 2005/06/02 12:52:09 " +
            "appldev  $";

    /**
     * Results counts stay below this; the time constants below are not read by the code, which
     * uses 10000 and 4000 ms directly.
     */
    public static final int MAX_SEARCH_RESULT_COUNT      = 10000;
    public static final int MAX_SECS_SEARCH_TIME         =    10;
    public static final int MAX_SECS_BETWEEN_DEFAULT_CONTEXT_CHANGE = 4;
}
