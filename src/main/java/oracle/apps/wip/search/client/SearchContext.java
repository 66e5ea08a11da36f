package oracle.apps.wip.search.client;

import java.util.Enumeration;

/**
 *  User input to a search session will always start with the choice of a
 *  SearchContext, i.e. somethng that determines what the filters (if any)
 *  applied to each results set in this particular search session can be.
 */

public interface SearchContext
{
    /**
     * Version-control keyword string; nothing in these files reads it.
     */
    public static final String RCS_ID =
        "$Header: SearchContext.java 120.0 2005/05/25 08:31:40 appldev noship $";

    /**
     * The title is shown to the user when choosing a context; the sample coordinator uses a
     * randomly chosen sample result string as the title.
     */
    public String getContextTitle();

    //  *** Entry form-related methods. ***

    /**
     *  Gets all the SearchCriteriaEntryForm s this particular context is
     *  known to support.
     */
    public Enumeration getSupportedEntryForms();

    /**
     *  Checks if this particular SearchContext supports the indicated entry
     *  form.
     */
    public boolean supportsEntryForm(SearchCriteriaEntryForm entryForm);

    /**
     *  Checks if this particular SearchContext filters the search results
     *  obtained with the indicated entry form.
     */
    public boolean contextFiltersSearchResults(
        SearchCriteriaEntryForm entryForm);
}
