package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class Filter
{
  public static final String RCS_ID = "$Header: Filter.java 120.0 2005/05/24 17:52:51 appldev noship $";

  private SchedulerWorkbench workbench;
  private FilterExecutor executor;
  private FilterChoiceUserInterface filterChoice;
  private FilterWindow filterWindow;

  /**
   * Builds the executor before the window and choice panel, because both are handed the same
   * executor and share its filter criteria.
   */
  public Filter(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;

    executor = new FilterExecutor(workbench);
    // The filter window is created as a dialog owned by the main window; the false flag is passed
    // through as given.
    filterWindow = new FilterWindow(workbench, executor, WindowType.DIALOG, workbench.getMainWindow(), false);

    filterChoice = new FilterChoiceUserInterface(workbench, executor);

    // Runs last, since it needs filterChoice and executor to exist already.
    setFilters();
  }

	/**
	 * This is where the viewby filters are created. The predefined
	 * and custom viewby's are created here, and the standard viewby
	 * is set as the current one.
	 */
  protected void setFilters()
  {
    // Every ViewBy here takes the workbench's entity type, which needs the workbench to be a
    // SchedulerWorkbenchImpl or the cast throws.
    ViewBy    customViewBy = new ViewBy("Custom <noship>", ((SchedulerWorkbenchImpl)workbench).getEntityType());

    // The ViewBy ordering here should match the ordering in the menu.
    ViewBy    allViewBy = new ViewBy("All (u)", ((SchedulerWorkbenchImpl)workbench).getEntityType());
    ViewBy    standardViewBy = new ViewBy("Standard", ((SchedulerWorkbenchImpl)workbench).getEntityType());

    // This array order sets the order of the predefined entries in the choice list, and
    // getViewByAt depends on it to map a position back to a ViewBy.
    filterChoice.setPredefinedViewBys(new ViewBy[]{allViewBy, standardViewBy});

    filterChoice.setCustomViewBy(customViewBy);

    // Set the default
    executor.setFilterCriteria(standardViewBy);

  }

  public FilterChoiceUserInterface getFilterChoice()
  {
    return filterChoice;
  }


  /**
   * The cast assumes the filter window's user interface implements FilterInterface.
   */
  public FilterInterface getInterface()
  {
    return (FilterInterface)filterWindow.getUserInterface();
  }

  public void setFilterCriteria(ViewBy filterCriteria)
  {
    executor.setFilterCriteria(filterCriteria);
  }

  public ViewBy getFilterCriteria()
  {
    return executor.getFilterCriteria();
  }

  public FilterWindow getFilterWindow() {

    return filterWindow;
  }

}
