package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.UserInterfaceRegion;

/**
 * Provides the basic interface methods needed for the filter canvas
 *
 */
public interface FilterInterface extends UserInterfaceRegion
{
    /**
     * Version tag string; not read by the code shown.
     */
    public static final String RCS_ID = "$Header: FilterInterface.java 120.0 2005/05/24 17:41:24 appldev noship $";

    /**
     * Sets the FilterExecutor for this class.
     * When a Filter needs to operate on data the backend (FilterCriteria saves,
     * loads, or re-filters), it asks the FilterExecutor to do it for it.
     */
    public abstract void setFilterExecutor(FilterExecutor exe);


   /**
    * Retrieves the preset FilterExecutor.  It may be null.
    */
    public abstract FilterExecutor getFilterExecutor();

   /**
    * Operational method used to update the FilterInterface when external
    * information is available and could be reflected in the interface.  An
    * example of this is making a new Department Preference appear in the
    * department interface if it was added as a preference by an external UI.
    */
    public abstract void updateInterface();

   /**
    * Shows up the filter canvas
    */
    public abstract void show();
}
