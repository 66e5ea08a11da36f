/*
 * Shows resource load as a bar graph above a sortable three-column table, with two views picked by
 * list index: index 0 uses ResLoadCumlData and index 1 uses ResLoadTimeData. layoutPanel builds
 * the table, the graph container and the splitter, then calls getGraphData. getGraphData fetches
 * or reuses the data source for the chosen index, puts either the graph or a no-data message into
 * content, and rebuilds the table. Both data sources stay cached in fields until refreshGraph or
 * clear drops them. tabDeselected releases only the widgets, so getGraphData must not run before
 * layoutPanel has created content, dataGraph, table and panel again.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.apps.wip.graph.BarGraph;
import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.ImageMessageContainer;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class Tab_Resource_Load extends DetailsPanelTab_GraphMulti
{
  /**
   *  RCS ID
   */
  public static final String RCS_ID = 
    "$Header: Tab_Resource_Load.java 120.0 2005/05/25 08:20:02 appldev noship $";

  /**
   * One bar graph serves both views; getGraphData swaps its data source.
   */
  BarGraph dataGraph;
  SpreadTable table;
  /**
   * Cache for view 0. Null means the next getGraphData call fetches it again; refreshGraph(0) and
   * clear set it to null.
   */
  GraphDataSource graph1Datum;
  /**
   * Cache for view 1. refreshGraph(1) and clear reset it the same way as graph1Datum.
   */
  GraphDataSource graph2Datum;
  /**
   * Kept in a field so getGraphData can lay it out again after content changes.
   */
  LWComponent panel;
  /**
   * Graph side of the splitter. It holds either dataGraph or the no-data message, never both,
   * because getGraphData empties it first.
   */
  Container content;

/**
 * Initialize Date Range
 */

  protected void initDates()
  {
    // If the date is not set reset the date property to today.
    if (datesNeedInit())
      dateRange.setDateRange(0, 6);
    else
      dateRange.setDateRange(getTheToDate(), 6);

    // Copies the range that dateRange just computed back into the tab's own dates.
    setDates(dateRange.getFromDate(), dateRange.getToDate(), false);
    setDatesChanged(false);
  }

/**
 * Override tabLeft so that dates are not cleared
 */

  public void tabLeft()
  {
    // There is no call to super, so leaving this tab only resets the dates-changed flag.
    setDatesChanged(false);
  }

/**
 * Override tabDeselected to clear data.
 */

  public void tabDeselected()
  {
    // Only the widgets are dropped. graph1Datum and graph2Datum survive, so reselecting the tab
    // rebuilds the widgets from cached data without a new fetch.
    super.tabDeselected();

    dataGraph = null;
    table = null;
    panel = null;
  }

  protected LWComponent layoutPanel()
  {
    panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    // create array data sources. Set them when the data is fetched
    table = new SpreadTable(
                    new ArrayTwoDDataSource(0, 0),
                    new ArrayOneDDataSource(0),
                    null);

    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);
    // Selection on the column header and grid is turned off. Clicking a column header still sorts,
    // through the SortInputHandler that createTable1 and createTable2 install.
    table.getColumnHeader().setHeaderSelection (NullItemSelection.getHeaderSelection());
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    TableScrollBox list = new TableScrollBox(table);

    // create a container the graph
    content = new LWContainer();
    content.setLayout(new BorderLayout());

    // Must exist before getGraphData, which adds it to content.
    dataGraph = new BarGraph();

    // Runs only after table, content, dataGraph and panel exist, since getGraphData uses all four.
    // If the dates fail the check, the table keeps its empty 0x0 placeholder.
    getGraphData(getSelectedIndex());

    // Graph and Table is displayed at once.
    Splitter split = new Splitter(content, list, true);
    split.setSizeRatio(0.75);
    panel.add (split, "Center");

    return panel;
  }


//////////////////////////////////////////////////////////////////////////////
//
//  DetailsPanelTab_GraphMulti Methods
//
//////////////////////////////////////////////////////////////////////////////


  protected String [] getListItems ()
  {
    // The array order must match the indexes in getGraphData: item 0 selects the ResLoadCumlData
    // view and item 1 selects ResLoadTimeData.
    ControlBoard board = getParent().getControlBoard();

    String values [] = new String [2];
    values[0] = board.getText ("WIP", "CUMULATIVE_LOAD_TITLE");
    values[1] = board.getText ("WIP", "DAILY_LOAD_TITLE");

    return values;
  }

/**
 * gets graph data for index and creates appropriate table
 * @param   index      index of selected option
 */

  private void getGraphData(int index)
  {
    // A non-zero result from checkDateRanges leaves the graph, the table and the layout untouched.
    if (checkDateRanges() != 0)
      return;

    // Any index other than 0 or 1 loads nothing and only lays the panel out again.
    if (index==0)
    {
      // Fetches only on a cache miss, so switching between the views does not refetch.
      if (graph1Datum == null)
        graph1Datum = new ResLoadCumlData(getParent(), getFromDate(), getToDate());

      int count = graph1Datum.getColumns();

      // Remove all components first.
      if (content.getComponentCount() > 0)
        content.removeAll();

      // A count of zero shows the message in place of the graph.
      if (count==0)
        DisplayNoDataMessage ();
      else
      {
        content.add (dataGraph, "Center");
        dataGraph.setData(graph1Datum);
        dataGraph.repaint();
      }
      // The table is rebuilt even when the count is zero, which leaves headings with no rows.
      createTable1(graph1Datum);
    }
    else if (index==1)
    {
      if (graph2Datum == null)
        graph2Datum = new ResLoadTimeData(getParent(), getFromDate(), getToDate());

      int count = graph2Datum.getColumns();

      // Remove all components first.
      if (content.getComponentCount() > 0)
        content.removeAll();

      if (count==0)
        DisplayNoDataMessage ();
      else
      {
        content.add (dataGraph, "Center");
        dataGraph.setData(graph2Datum);
        dataGraph.repaint();
      }
      // The first column of this table comes from series 2 of the data source, not from the column
      // labels.
      createTable2(graph2Datum);
    }

    // The children of content have changed, so the panel is laid out again.
    panel.doLayout();
    panel.repaint();
  }

/**
 * creates table from specified graph data source
 * @param   gds      graph data source for which a table is to be created
 */

  private void createTable1(GraphDataSource gds)
  {
    ControlBoard board = getParent().getControlBoard();

    int count = gds.getColumns();

    String headings1[] = new String[3];
    // Three or more key values gives the resource heading. For example, a key with two values
    // gives the department heading.
    if (getParent().getKeyInfo().getKeyValues().length >= 3) // Resource Key
      headings1[0] = board.getText ("BOM", "RESOURCE_CAP");
    else
      headings1[0] = board.getText ("BOM", "DEPARTMENT_PROMPT");
    headings1[1]= board.getText ("WIP", "AVAILABLE_HOURS_PROMPT");
    headings1[2] = board.getText ("WIP", "REQUIRED_HOURS_PROMPT");
    

    ArrayOneDDataSource colHeader = new ArrayOneDDataSource (headings1);
    // 3 columns by count rows; column i of the graph becomes row i of the table.
    SortableTwoDDataSource sds = new SortableTwoDDataSource(3, count);

    OracleNumberFormat numFormat =
          (OracleNumberFormat) board.getUserContext().getNumberFormat();

    // For row i: the column label, then series 0 under the available-hours heading, then series 1
    // under the required-hours heading.
    for (int i=0; i<count; i++)
    {
      sds.setData(0, i, gds.columnLabel(i));
      // Each value is cast to Number and wrapped with the user's number format.
      sds.setData(1, i, new FormattedNumber (
                  (Number)gds.getValue(0, i), numFormat));
      sds.setData(2, i, new FormattedNumber (
                  (Number)gds.getValue(1, i), numFormat));
    }

    // Replaces the empty placeholder sources with real data; there is still no row header.
    table.setDataSources (sds, colHeader, null);

    // Numeric comparators go only on columns 1 and 2; the label column keeps its default ordering.
    sds.setColumnComparator(1, NumberComparator.getComparator());
    sds.setColumnComparator(2, NumberComparator.getComparator());

    table.getGrid();
    // A new sort handler is bound to this sds each time the table is rebuilt.
    table.getColumnHeader().setItemInputHandler
                  (new SortInputHandler (sds));
  }

  private void createTable2(GraphDataSource gds)
  {
    ControlBoard board = getParent().getControlBoard();

    int count = gds.getColumns();

    String headings1[] = new String[3];
    headings1[0] = board.getText ("WIP", "DATE_PROMPT");
    headings1[1]= board.getText ("WIP", "AVAILABLE_HOURS_PROMPT");
    headings1[2] = board.getText ("WIP", "REQUIRED_HOURS_PROMPT");

    ArrayOneDDataSource colHeader = new ArrayOneDDataSource (headings1);
    SortableTwoDDataSource sds = new SortableTwoDDataSource(3, count);

    OracleNumberFormat numFormat =
          (OracleNumberFormat) board.getUserContext().getNumberFormat();

    for (int i=0; i<count; i++)
    {
      // Series 2 holds the value shown under the date heading.
      sds.setData(0, i, gds.getValue(2, i));
      sds.setData(1, i, new FormattedNumber (
                  (Number)gds.getValue(0, i), numFormat));
      sds.setData(2, i, new FormattedNumber (
                  (Number)gds.getValue(1, i), numFormat));
    }

    table.setDataSources (sds, colHeader, null);

    sds.setColumnComparator(1, NumberComparator.getComparator());
    sds.setColumnComparator(2, NumberComparator.getComparator());

    table.getGrid();
    table.getColumnHeader().setItemInputHandler
                  (new SortInputHandler (sds));
  }


/**
 * refresh graph
 */

  protected void refreshGraph(int selectedIndex)
  {
    // Only the cache for the selected view is dropped; the other view keeps its data.
    if (selectedIndex==0)
      graph1Datum = null;
    else if (selectedIndex ==1)
      graph2Datum = null;
    getGraphData(selectedIndex);
  }

/**
 * Display message when no data is available
 */

  protected void DisplayNoDataMessage ()
  {
    String probStm =
      getParent().getControlBoard().getText ("WIP", "NO_DATA_AVAILABLE");

    ImageMessageContainer msgContainer =
      new ImageMessageContainer(probStm, null);
    // getGraphData has already emptied content, so the message is its only child.
    content.add(msgContainer, "Center");
    // Validating content lays out the newly added message.
    content.validate();
  }

  protected void graphChanged(int selectedIndex)
  {
    // Uses the cached data for the new index when it exists.
    getGraphData (selectedIndex);
  }

/**
 * In panel resources, clear the data only on overall resource change
 */

 public boolean clearOnOtherTabChangeContent()
 {
   // Returning false keeps the cached data when content changes on another tab.
   return false;
 }

/**
 * override clear.
 * Discard graph data for forcing refresh of data.
 * @param   refreshManager     Manager which calls this.
 */

 public void clear(RefreshManager refreshManager)
 {
   // Both caches are dropped, so the next getGraphData refetches whichever view is selected.
   graph1Datum = null;
   graph2Datum = null;
   super.clear(refreshManager);
 }
}
