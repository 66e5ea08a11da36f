/*
 * Shows resource utilization as a line graph above a sortable four-column table over a date range.
 * layoutPanel builds the table, the graph container and the splitter, then calls createGraph. When
 * checkDateRanges returns 0, createGraph fetches a new ResUtilizationData on every call, shows the
 * graph or a no-data message, and refills the table. tabDeselected drops lineChart and table, so
 * layoutPanel must run again before createGraph.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.graph.LineGraph;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.ImageMessageContainer;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.DateComparator;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class Tab_Resource_Utilization extends DetailsPanelTab_Graph
{
  /**
   *  RCS ID
   */
  public static final String RCS_ID = 
    "$Header: Tab_Resource_Utilization.java 120.0.12010000.2 2009/05/27 09:21:51 devuser ship $";

  /**
   * LineGraph object for chart display
   */
  LineGraph lineChart;

  /**
   * Starts with empty placeholder sources; createGraph replaces them.
   */
  SpreadTable table;

  /**
   * Graph data
   */
  GraphDataSource graphDatum;

  /**
   * Container for graph panels
   */
  Container content;

  // Release the graph and table when the tab is deselected.
  public void tabDeselected()
  {
    // lineChart and table are recreated by the next layoutPanel.
    super.tabDeselected();

    lineChart = null;
    table = null;
  }

  protected void setDateRanges (LWTextField from,
                                LWTextField to)
  {
    // Both ends of dateRange get the same bounds, Integer 0 and null.
    dateRange.setFromMaxMin(new Integer (0), null);
    dateRange.setToMaxMin(new Integer (0), null);
  }

  protected LWComponent layoutPanel()
  {
    // Local here; createGraph never lays out the outer panel.
    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    // create array data sources. Set them when the data is fetched
    table = new SpreadTable(
                    new ArrayTwoDDataSource(0, 0),
                    new ArrayOneDDataSource(0),
                    null);

    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);
    table.getColumnHeader().setHeaderSelection (NullItemSelection.getHeaderSelection());
    // Header and grid selection are disabled; sorting still works through the header input
    // handler.
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    TableScrollBox list = new TableScrollBox(table);

    // create a container for the graph
    //
    content = new LWContainer();
    content.setLayout(new BorderLayout());

    // create a LineGraph object
    lineChart = new LineGraph();
    // The legend is hidden.
    lineChart.setLegendDisplayStatus (false);

    // Needs table, content and lineChart to exist already.
    createGraph();

    // Graph and Table is displayed at once.
    Splitter split = new Splitter(content, list, true);
    // The splitter divides the space 0.75 to the graph container and the rest to the table.
    split.setSizeRatio(0.75);
    panel.add (split, "Center");

    return panel;
  }

  private void createGraph ()
  {
    // If the date is good then submit the request.
    if (checkDateRanges() == 0)
    {
      // There is no null check, so each call fetches new data, including every layoutPanel after
      // the tab is reselected.
      graphDatum = new ResUtilizationData (
        getParent(), getFromDate(), getToDate());

      int count = graphDatum.getColumns();

      // Remove all components first
      //
      if (content.getComponentCount() > 0)
        content.removeAll();

      // Zero columns shows the message instead of the graph.
      if (count == 0)
        DisplayNoDataMessage ();
      else
        DisplayGraph (graphDatum);

      // create table
      ControlBoard board = getParent().getControlBoard();

      int count1 = graphDatum.getColumns();

      String headings1[] = new String[4];
      headings1[0] = board.getText ("WIP", "DATE_PROMPT");
      headings1[1] = board.getText ("WIP", "ACTUAL_HOURS_PROMPT");
      headings1[2] = board.getText ("WIP", "AVAILABLE_HOURS_PROMPT");
      // The fourth heading has " %" appended to its text.
      headings1[3] = board.getText ("WIP", "UTILIZATION_PROMPT") + " %";

      ArrayOneDDataSource colHeader = new ArrayOneDDataSource (headings1);
      // 4 columns by count1 rows; graph column i becomes table row i.
      SortableTwoDDataSource sds = new SortableTwoDDataSource(4, count1);

      OracleNumberFormat numFormat =
          (OracleNumberFormat) board.getUserContext().getNumberFormat();

      // The series order differs from the column order. Column 0 gets series 3, column 1 gets
      // series 1, column 2 gets series 2, and column 3 gets series 0.
      for (int i=0; i<count1; i++)
      {
        // The date value is stored as is, not wrapped, so DateComparator can sort it.
        sds.setData(0, i, graphDatum.getValue(3, i));
        sds.setData(1, i, new FormattedNumber (
                    (Number)graphDatum.getValue(1, i), numFormat));
        sds.setData(2, i, new FormattedNumber (
                    (Number)graphDatum.getValue(2, i), numFormat));
        // Series 0 goes under the utilization percent heading.
        sds.setData(3, i, new FormattedNumber (
                    (Number)graphDatum.getValue(0, i), numFormat));
      }

      // The loop above runs zero times when there is no data, leaving headings with no rows.
      table.setDataSources (sds, colHeader, null);

      // Column 0 sorts as dates and columns 1 to 3 sort as numbers.
      sds.setColumnComparator(0, DateComparator.getComparator());
      sds.setColumnComparator(1, NumberComparator.getComparator());
      sds.setColumnComparator(2, NumberComparator.getComparator());
      sds.setColumnComparator(3, NumberComparator.getComparator());

      table.getGrid();
      // A new sort handler is bound to this sds each time createGraph rebuilds the table.
      table.getColumnHeader().setItemInputHandler
                    (new SortInputHandler (sds)); 
    }
  }

  protected void refreshGraph ()
  {
    // createGraph replaces graphDatum whether or not it is null.
    graphDatum = null;
    createGraph ();
  }

  /**
   * Displays message when no data is available
   */
  protected void DisplayNoDataMessage ()
  {
    String probStm =
      getParent().getControlBoard().getText ("WIP", "NO_DATA_AVAILABLE");

    ImageMessageContainer msgContainer =
      new ImageMessageContainer(probStm, null);
    // content was emptied in createGraph, so the message is its only child.
    content.add(msgContainer, "Center");
    content.validate();
  }

  /**
   * Displays the Graph
   * @param dsource - GraphDataSource object which has graph data
   */
  protected void DisplayGraph (GraphDataSource dsource)
  {
    // Add components for display
    //
    content.add (lineChart, "Center");
    lineChart.setData(dsource);
    // The graph's maximum scale is fixed at 100.0 whatever values the data holds.
    lineChart.setMaxScale(100.0);

    lineChart.repaint();
  }

  /**
   * Discard graph data for forcing refresh of data.
   * @param   refreshManager     Manager which calls this.
   */

   public void clear(RefreshManager refreshManager)
   {
     // Sets graphDatum to null before the parent's clear runs.
     graphDatum = null;
     super.clear(refreshManager);
   }

}
