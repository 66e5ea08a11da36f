package oracle.apps.wip.search.client;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import oracle.apps.wip.search.common.SearchCriteria;

/**
 *  A SearchCoordinator class is prety much what its name implies.  Fed with a
 *  SearchCriteria object, it returns a SearchExecutor that can be used to
 *  locate objects whose attributes fall within those ranges to be collected
 *  and delivered to the calling object as a SearchResultSet.
 */

public interface SearchCoordinator
{
    /**
     * Version-control keyword string; nothing in these files reads it.
     */
    public static final String RCS_ID =
        "$Header: SearchCoordinator.java 120.0 2005/05/25 10:40:06 appldev " +
            "noship $";


    //  *** SearchCriteriaEntryForm-related methods. ***

    public static final String PROPERTY_DEFAULT_SEARCH_CONTEXT =
        "default search context";
        /**  The Object returned by the getNewValue() method of any
             PropertyChangeEvent emitted with this tag will be of type
             SearchContext.  These are triggered when the default search
             context changes. */



    public Enumeration getSupportedEntryForms();
    /**  Returns all the SearchCriteriaEntryForm objects supported by this
         SearchCoordinator  */

    public SearchContext getDefaultSearchContext();
    /**  Tells the caller which of the SearchCoordinator's supported contexts
         will be used as the default when they bring up a search user
         interface; may be null. */

    public void addPropertyChangeListener(
        PropertyChangeListener listener);
    /**  Allows the caller to register a PropertyChangeListener that will be
         notified whenever a new SearchContext is selected as the default. */

    public void removePropertyChangeListener(
        PropertyChangeListener listener);
    /**  Unregisters a listener */



    //  *** SearchExecutor-related methods. ***

    public SearchExecutor executeSearch(SearchCriteria criteria,
                                        SearchContext context);
    /**
     *  Conducts a search using these criteria and the indicated search
     *  context.
     *
     *  @param  criteria  a list of the criteria to be used to obtain a search
     *      result.
     *  @param  context  the search context to use when obtaining the results
     *      of this search.
     */
}
