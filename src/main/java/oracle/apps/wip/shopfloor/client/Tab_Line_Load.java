/*
 * Shows one of two line-load views as a bar chart above a sortable table inside a vertical
 * splitter: available against required quantity per date, or available against required hours per
 * resource. The selected list index drives getGraphData, which lazily builds and caches that
 * view's data source. It then replaces the chart area with the chart or a no-data message and
 * rebuilds the table. initDates sets the date window before data is fetched. Caches are discarded
 * by refreshGraph for one view and by clear for both.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.Date;

import oracle.apps.wip.graph.BarGraph;
import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.util.DateField;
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

/** Class for a line Load Tab
 */
public class Tab_Line_Load extends DetailsPanelTab_GraphMulti {
  // Filled out by CVS
  public final static String RCS_ID="$Header: Tab_Line_Load.java 120.0 2005/05/25 08:10:41 appldev noship $";

  /**
   * Created in layoutPanel and nulled in tabDeselected, so layoutPanel must run again before any
   * redraw.
   */
  BarGraph         dataChart;
  SpreadTable      table;
  /**
   * Per-date data. Row 0 is available, row 1 is required and row 2 is the date.
   */
  GraphDataSource  graph1Datum;
  /**
   * Per-resource data. Rows 0 and 1 are available and required hours, and columnLabel gives each
   * resource's name.
   */
  GraphDataSource  graph2Datum;
  Container        content;
  Image            shortageImage;

  /**
   * On first use the range is set from 0 with a span argument of 6. Otherwise it starts from the
   * current to date with the same span. The changed flag is then cleared so this setup is not
   * counted as a user change.
   */
  protected void initDates() {
    if( datesNeedInit() ) {
      dateRange.setDateRange(0, 6);
    } else {
      dateRange.setDateRange(getTheToDate(), 6);
    }

    setDates(dateRange.getFromDate(), dateRange.getToDate(), false);
    setDatesChanged(false);
  }  // initDates

  /**
   * Leaving the tab clears the dates-changed flag.
   */
  public void tabLeft() {
    setDatesChanged(false);
  }

  public void tabDeselected() {
    super.tabDeselected();
    dataChart = null;
    table     = null;
  }

  /**
   * Intentionally empty, so no from/to bounds are placed on the date fields.
   */
  protected void setDateRanges(DateField _fromDate, DateField _toDate) {
  }

  protected LWComponent layoutPanel() {
     // Load table and graph

    LWComponent p = new LWComponent() ;
    p.setLayout(new BorderLayout());

    table = new SpreadTable( new ArrayTwoDDataSource(0,0),
                             new ArrayOneDDataSource(0),
                             null );
    // Columns are 100 wide by default, while the linearity tab uses 80.
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);
    table.getColumnHeader().setHeaderSelection( NullItemSelection.getHeaderSelection() );
    table.getGrid().setGridSelection( NullGridSelection.getGridSelection() );
    TableScrollBox tableScroller = new TableScrollBox((Component) table);

    content = new LWContainer();
    content.setLayout(new BorderLayout());
    dataChart = new BarGraph();

    // This runs after table, content and dataChart are built, because getGraphData writes into all
    // three.
    getGraphData(getSelectedIndex());

    Splitter s = new Splitter(content, tableScroller, true);
    s.setSizeRatio(.75);
    p.add(s, BorderLayout.CENTER);

    return p;
  }  // layoutpanel


  /**
   * Position 0 is the daily view and position 1 the by-resource view, matching the indices handled
   * in getGraphData.
   */
  protected String[] getListItems() {
    ControlBoard cb = getParent().getControlBoard();
    String listItem[] = new String[2];
    listItem[0] = cb.getText( "WIP", "DAILY_LINE_LOAD_TITLE");
    listItem[1] = cb.getText( "WIP", "BY_RESOURCE_PROMPT");
    return listItem;
  }


  /**
   * Each view's source is fetched with the from/to dates current at creation and kept until
   * nulled. Indices other than 0 and 1 change nothing, and a nonzero checkDateRanges leaves the
   * display as it was.
   */
  private void getGraphData(int index) {

    // Check data ranges. Draw graph if data is OK

    if (checkDateRanges() == 0) {
      if( index == 0 ) {
        if( graph1Datum == null )
          graph1Datum = new LineLoadDayData( getParent(),
                                             getFromDate(), getToDate() );
        int _numberOfDates = graph1Datum.getColumns();
        if ( content.getComponentCount() > 0 ) content.removeAll();
        if ( _numberOfDates == 0 )
          DisplayNoDataMessage();
        else
          DisplayGraph(graph1Datum);
        // The table is refreshed even when there are no dates, so it empties instead of showing
        // stale rows.
        createTable1(graph1Datum);
      } // index 0

      else if( index == 1 ) {
        if( graph2Datum == null )
          graph2Datum = new LineLoadResData( getParent(),
                                             getFromDate(), getToDate() );
        int _numberOfResources = graph2Datum.getColumns();
        if ( content.getComponentCount() > 0 ) content.removeAll();
        if ( _numberOfResources == 0 )
          DisplayNoDataMessage();
        else
          DisplayGraph(graph2Datum);
        createTable2(graph2Datum);
      } // index 1
    }  // check data ranges
  }  // getGraphData


  /**
   * Produces three columns (date, available, required) with one row per date. Both numbers are
   * formatted with the user's number format.
   */
  private void createTable1( GraphDataSource data ) {
    ControlBoard cb = getParent().getControlBoard();

    int _numberOfDates = data.getColumns();
    String[] _headerLabels = new String[3];
    _headerLabels[0] = cb.getText( "WIP", "DATE_PROMPT");
    _headerLabels[1] = cb.getText( "WIP", "AVAILABLE");
    _headerLabels[2] = cb.getText( "WIP", "REQUIRED");
    ArrayOneDDataSource header = new ArrayOneDDataSource(_headerLabels);

    SortableTwoDDataSource resultTable = new SortableTwoDDataSource(3, _numberOfDates);
    OracleNumberFormat _format = (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    for( int _date=0; _date<_numberOfDates; _date++ ) {
      resultTable.setData( 0, _date, data.getValue(2, _date) );  // dates
      resultTable.setData( 1, _date,
                           new FormattedNumber( (Number) data.getValue(0, _date),
                                                _format ) );  // available
      resultTable.setData( 2, _date,
                           new FormattedNumber( (Number) data.getValue(1, _date),
                                                _format ) );  // required
    }  // for

    table.setDataSources(resultTable, header, null);

    resultTable.setColumnComparator(1, NumberComparator.getComparator());
    resultTable.setColumnComparator(2, NumberComparator.getComparator());

    table.getGrid();
    table.getColumnHeader().setItemInputHandler(new SortInputHandler(resultTable));
  }

  /**
   * The first column is filled from the source's column labels instead of a data row, so each
   * table row is one resource.
   */
  private void createTable2( GraphDataSource data ) {
    ControlBoard cb = getParent().getControlBoard();

    int _numberOfResources = data.getColumns();
    String[] _headerLabels = new String[3];
    _headerLabels[0] = cb.getText( "BOM", "RESOURCE_CAP");
    _headerLabels[1] = cb.getText( "WIP", "AVAILABLE_HOURS_PROMPT");
    _headerLabels[2] = cb.getText( "WIP", "REQUIRED_HOURS_PROMPT");

    ArrayOneDDataSource header = new ArrayOneDDataSource(_headerLabels);

    SortableTwoDDataSource resultTable = new SortableTwoDDataSource(3,
       _numberOfResources);
    OracleNumberFormat _format = (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    for( int _resource=0; _resource<_numberOfResources; _resource++ ) {
      resultTable.setData( 0, _resource, data.columnLabel(_resource) );  // resources
      resultTable.setData( 1, _resource,
                           new FormattedNumber( (Number) data.getValue(0, _resource),
                                                _format ) );  // available
      resultTable.setData( 2, _resource,
                           new FormattedNumber( (Number) data.getValue(1, _resource),
                                                _format ) );  // required
    }  // for

    table.setDataSources(resultTable, header, null);

    // Numeric comparators on the two hour columns let header clicks order them by value.
    resultTable.setColumnComparator(1, NumberComparator.getComparator());
    resultTable.setColumnComparator(2, NumberComparator.getComparator());
    table.getColumnHeader().setItemInputHandler(new SortInputHandler(resultTable));
  }


  /**
   * Discards the cache of the given view only and reloads it immediately with the current dates.
   */
  protected void refreshGraph(int index) {
    if( index == 0 ) graph1Datum = null;
    else if( index == 1 ) graph2Datum = null;
    getGraphData(index);
  }


  /**
   * Uses the cached source if the view was already loaded, so switching back and forth does not
   * refetch.
   */
  protected void graphChanged(int index) {

    // Graph changed, replot

    getGraphData(index);
  }


  /**
   * The message replaces the chart in content's CENTER, and validate lays out the new child.
   */
  protected void DisplayNoDataMessage() {

    // Replace graph with message

    ControlBoard cb = getParent().getControlBoard();
    String text = cb.getText( "WIP", "NO_DATA_AVAILABLE");
    ImageMessageContainer messageContainer =
       new ImageMessageContainer( text, null );
    content.add( messageContainer, BorderLayout.CENTER );

    content.validate();
  }


  /**
   * The single BarGraph instance serves both views, and setData swaps which source it draws.
   */
  protected void DisplayGraph(GraphDataSource grapherData) {
    content.add(dataChart, BorderLayout.CENTER);
    dataChart.setData(grapherData);
    dataChart.repaint();
  }

  public boolean clearOnOtherTabChangeContent() {
    return false;
  }



  /**
   * Builds a Date from the user context's sysdate value.
   */
  private Date getSysdate() {
    return new Date( getParent().
                       getControlBoard().
                         getUserContext().
                           getSysdate() );
  }


  /**
   * Both caches are dropped before the base clear, forcing the next display to fetch with the
   * dates then in effect.
   */
  public void clear(RefreshManager _manager) {
    graph1Datum = null;
    graph2Datum = null;
    super.clear(_manager);
  }

}
