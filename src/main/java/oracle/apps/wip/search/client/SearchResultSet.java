package oracle.apps.wip.search.client;

// INTERFACE SPECIFICATION:
// interface SearchResultSet
//      What, really, does the eventual search result in a Search subsystem
//      give us?


public interface SearchResultSet
{
    /**
     * Version-control keyword string; nothing in these files reads it.
     */
    public static final String RCS_ID =
        "$Header: SearchResultSet.java 120.0 2005/05/25 08:35:01 appldev noship $";


    // METHODS TO ACCESS THE SEARCH RESULTS:

    public int getSearchResultCount();

    /**
     * Indexes run from 0 to getSearchResultCount() - 1.
     */
    public String getSearchResultTitle(int searchResultIndex);
    /**
     * Uses the same index range as getSearchResultTitle.
     */
    public void launchSearchResult(int searchResultIndex);


    /**
     * Call once; implementations may reject any later use of the set.
     */
    public void dispose();
    /**
     *  Frees all the resources associated with a search result.
     */
}
