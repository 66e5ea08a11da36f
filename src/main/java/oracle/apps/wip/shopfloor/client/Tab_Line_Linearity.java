/*
 * Shows one of two line-linearity views, chosen by list index, as a line chart above a sortable
 * table inside a vertical splitter. layoutPanel builds the table, the content container and the
 * chart, then calls getGraphData, which loads the selected view's data source, puts either the
 * chart or a no-data message into content, and rebuilds the table from the same source. Each
 * view's data source is fetched once with the current from/to dates and cached in graph1Datum or
 * graph2Datum. graphChanged reuses the cache. refreshGraph and clear null it so the next display
 * fetches again.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.math.BigDecimal;

import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.graph.LineGraph;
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
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/** Class for a line Linearity Tab
 */
public class Tab_Line_Linearity extends DetailsPanelTab_GraphMulti {
  // Filled out by CVS
  public final static String RCS_ID="$Header: Tab_Line_Linearity.java 120.0 2005/05/25 07:39:10 appldev noship $";

  /**
   * Created in layoutPanel and set to null in tabDeselected, so getGraphData may only run after
   * layoutPanel has rebuilt them.
   */
  LineGraph        lineChart;
  SpreadTable      table;
  /**
   * Cached data for list item 0. Rows 0 and 1 are scheduled and completed quantities and row 2 the
   * date, with one column per date. The from/to dates are fixed when it is built, so changed dates
   * show only after refreshGraph or clear discards it.
   */
  GraphDataSource  graph1Datum;
  /**
   * Cached data for list item 1. Row 0 is a Double percentage and row 1 the date, with one column
   * per date.
   */
  GraphDataSource  graph2Datum;
  /**
   * After each getGraphData it holds one CENTER child, either the chart or the no-data message.
   */
  Container        content;
  Image            shortageImage;

  public void init(DetailsPanel p) {
    super.init(p);
  }


  public void tabDeselected() {
    super.tabDeselected();
    lineChart = null;
    table     = null;
  }

  /**
   * The field arguments are not read. Both the from and the to bound on the shared dateRange get 0
   * as the first limit and null as the second.
   */
  protected void setDateRanges( LWTextField _fromDate,
                                LWTextField _toDate ) {
    dateRange.setFromMaxMin(new Integer(0), (Integer)null);
    dateRange.setToMaxMin(new Integer(0), (Integer)null);
  }

  /**
   * The table, content and chart must exist before getGraphData runs, because it writes into all
   * three.
   */
  protected LWComponent layoutPanel() {
     // Load table and graph

    LWComponent p = new LWComponent();
    p.setLayout(new BorderLayout());

    // Starts with empty 0x0 sources. createTable1 or createTable2 later installs the real ones.
    table = new SpreadTable( new ArrayTwoDDataSource(0,0),
                             new ArrayOneDDataSource(0),
                             null );
    table.setDefaultColumnWidth(80);
    table.setRowHeaderWidth(40);
    // Null header and grid selections mean clicks do not select cells. Header clicks are still
    // handled by the sort handler installed later.
    table.getColumnHeader().setHeaderSelection( NullItemSelection.getHeaderSelection() );
    table.getGrid().setGridSelection( NullGridSelection.getGridSelection() );
    TableScrollBox tableScroller = new TableScrollBox(table);

    content = new LWContainer();
    content.setLayout(new BorderLayout());
    lineChart = new LineGraph();

    getGraphData(getSelectedIndex());

    Splitter s = new Splitter(content, tableScroller, true);
    // The chart side gets 75% of the split and the table the rest.
    s.setSizeRatio(.75);
    p.add(s, BorderLayout.CENTER);

    return p;
  }  // layoutPanel


  /**
   * The array position is the index passed to getGraphData: 0 gives the planned-versus-actual view
   * and 1 the mix view.
   */
  protected String[] getListItems() {
    ControlBoard cb = getParent().getControlBoard();
    String listItem[] = new String[2];
    listItem[0] = cb.getText( "WIP", "WIP_PLANNED_VS_ACTUAL");
    listItem[1] = cb.getText( "WIP", "MIX_PROMPT");
    return listItem;
  }


  /**
   * An index other than 0 or 1 does nothing. The data source is built only when its cache field is
   * null.
   */
  private void getGraphData(int index) {

    // Check data ranges. Draw graph if data is OK

    if (checkDateRanges() == 0) {
      if (index == 0) {
        if (graph1Datum == null)
          graph1Datum = new LinearityVolData( getParent(),
                                              getFromDate(), getToDate() );

        int columnCount = graph1Datum.getColumns();

        // Removing the old child first keeps the CENTER slot holding only the new chart or
        // message.
        if ( content.getComponentCount() > 0 ) content.removeAll();
        if ( columnCount == 0 )
          DisplayNoDataMessage();
        else
          DisplayGraph(graph1Datum);

        // The table is rebuilt even with zero columns, so an empty table replaces rows from an
        // earlier range.
        createTable1(graph1Datum);
      } // index 0

      else if (index == 1) {
        if (graph2Datum == null)
          graph2Datum = new LinearityMixData( getParent(),
                                              getFromDate(), getToDate() );
        int columnCount = graph2Datum.getColumns();
        if ( content.getComponentCount() > 0 ) content.removeAll();
        if ( columnCount == 0 )
          DisplayNoDataMessage();
        else
          DisplayGraph(graph2Datum);

        createTable2(graph2Datum);
      }  // index 1
    }  // check data ranges
  }  // getGraphData


  /**
   * Turns the per-date data into a five-column table with one row per date: date, scheduled,
   * completed, difference, and variance percent.
   */
  private void createTable1(GraphDataSource data) {
    ControlBoard cb = getParent().getControlBoard();

    int _numberOfDates = data.getColumns();
    String[] _headerLabels = new String[5];
    _headerLabels[0] = cb.getText( "WIP", "DATE_PROMPT");
    _headerLabels[1] = cb.getText( "WIP", "SCHEDULED_QUANTITY_PROMPT");
    _headerLabels[2] = cb.getText( "WIP", "COMPLETED_QTY_PROMPT");
    _headerLabels[3] = cb.getText( "WIP", "DIFFERENCE_PROMPT");
    _headerLabels[4] = cb.getText( "WIP", "VARIANCE_PROMPT") + " %";

    ArrayOneDDataSource header = new ArrayOneDDataSource(_headerLabels);

    SortableTwoDDataSource resultTable = new SortableTwoDDataSource(5, _numberOfDates);
    OracleNumberFormat _format = (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    for( int _date=0; _date<_numberOfDates; _date++ ) {
      // Row 2 of the source holds the dates, while rows 0 and 1 hold the quantities read below as
      // BigDecimal.
      resultTable.setData( 0, _date, data.getValue(2, _date) );  // dates
      BigDecimal scheduled = (BigDecimal) data.getValue(0, _date);
      BigDecimal completed = (BigDecimal) data.getValue(1, _date);

      int _variance = 0;

      // A zero scheduled quantity skips the divide and leaves the variance at 0. The test is on
      // the sign, so a fractional scheduled below 1 is still divided.
      if (scheduled.signum() != 0) {  // prevent division by 0
        try {
          // The fraction is rounded half-up to 2 decimals, then shifted to a whole percent. For
          // scheduled 200 and completed 150, 50/200 gives 0.25 and then 25. For scheduled 3 and
          // completed 2, 1/3 rounds to 0.33 and gives 33. Completed above scheduled gives a
          // negative value, as 80 and 100 give -25.
          _variance = scheduled.subtract(completed).divide(scheduled, 2,
                                                           BigDecimal.ROUND_HALF_UP).movePointRight(2).intValue();
        }

        catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      // Scheduled is stored as the raw source value. Completed, difference and variance are
      // wrapped in FormattedNumber with the user's number format.
      resultTable.setData( 1, _date, data.getValue(0, _date) );  // scheduled
      resultTable.setData( 2, _date,
                           new FormattedNumber( (Number) data.getValue(1, _date),
                                                _format ) );  // completed
      resultTable.setData( 3, _date,
                           new FormattedNumber(scheduled.subtract(completed),
                                               _format) );  // difference
      resultTable.setData( 4, _date,
                           new FormattedNumber(new Integer(_variance), _format) );
    }  // for

    table.setDataSources(resultTable, header, null);
    table.setColumnWidth(1, 100);
    // Numeric comparators make header sorting on columns 1 to 3 compare values, not display text.
    resultTable.setColumnComparator(1, NumberComparator.getComparator());
    resultTable.setColumnComparator(2, NumberComparator.getComparator());
    resultTable.setColumnComparator(3, NumberComparator.getComparator());

    table.getGrid();

    // Header clicks sort resultTable, which is the source the table shows.
    table.getColumnHeader().setItemInputHandler(new SortInputHandler(resultTable));
  }

  /**
   * Builds a two-column table of date and mix percent, one row per date. Row 0 of the source must
   * be a Double, or the cast fails.
   */
  private void createTable2(GraphDataSource data) {
    ControlBoard cb = getParent().getControlBoard();

    int _numberOfDates = data.getColumns();
    String[] _headerLabels = new String[2];
    _headerLabels[0] = cb.getText( "WIP", "DATE_PROMPT");
    _headerLabels[1] = cb.getText( "WIP", "PERCENT_PROMPT");
    ArrayOneDDataSource header = new ArrayOneDDataSource(_headerLabels);


    SortableTwoDDataSource resultTable = new SortableTwoDDataSource(2, _numberOfDates);
    OracleNumberFormat _format = (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    for( int _date=0; _date<_numberOfDates; _date++ ) {
      resultTable.setData( 0, _date, data.getValue(1, _date) );  // dates
      double linearity = ( (Double) data.getValue(0, _date) ).doubleValue();
      // The percentage is rounded to a whole number, so 72.5 shows as 73 and 72.4 as 72.
      resultTable.setData( 1, _date, new FormattedNumber(Integer.valueOf(
          (int)Math.round(linearity)), _format) );  // linearity
    }  // for

    table.setDataSources(resultTable, header, null);

    resultTable.setColumnComparator(1, NumberComparator.getComparator());
    table.getGrid();

    table.getColumnHeader().setItemInputHandler(new SortInputHandler(resultTable));
  }

  /**
   * Only the selected view's cache is discarded, and it is refetched at once with the current
   * dates. The other view keeps its cached data.
   */
  protected void refreshGraph(int index) {
    if (index == 0) graph1Datum = null;
    else if (index == 1) graph2Datum = null;
    getGraphData(index);
  }


  /**
   * validate lays out the message that was just added to content.
   */
  protected void DisplayNoDataMessage() {

    // Replace graph with message

    ControlBoard cb = getParent().getControlBoard();
    shortageImage = cb.loadImage("wpcmpnts.gif");
    String text = cb.getText( "WIP", "NO_DATA_AVAILABLE");
    ImageMessageContainer messageContainer =
       new ImageMessageContainer( text, null );
    content.add( messageContainer, BorderLayout.CENTER );
    content.validate();
  }


  /**
   * The same chart instance is reused for both views, and only its data source is swapped.
   */
  protected void DisplayGraph(GraphDataSource grapherData) {
    content.add(lineChart, BorderLayout.CENTER);
    lineChart.setData(grapherData);
    lineChart.repaint();
  }


  /**
   * Switching views reuses any cached data source and fetches only a view that has not been loaded
   * yet.
   */
  protected void graphChanged(int graphIndex) {
    getGraphData(graphIndex);
  }


  /**
   * Both caches are dropped before the base class clears, so the next display fetches fresh data.
   */
  public void clear( RefreshManager refreshman ) {
    graph1Datum = null;
    graph2Datum = null;
    super.clear(refreshman);
  }
}
