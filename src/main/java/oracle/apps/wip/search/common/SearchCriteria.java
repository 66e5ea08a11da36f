package oracle.apps.wip.search.common;

import java.io.Serializable;

/**
 * What to search for, sent to the server. Subclasses hold the values, each with a _matters flag
 * telling whether it counts, and name the server class that runs the search.
 */
public abstract class SearchCriteria implements Serializable
{
  /** The name of the server class that finds what these criteria describe. */
  public abstract String getFinderClassName();
}
