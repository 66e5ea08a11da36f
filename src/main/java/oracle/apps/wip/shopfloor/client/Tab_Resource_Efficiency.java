/*
 * Shows resource efficiency per date as a line chart capped at 100 above a sortable table inside a
 * vertical splitter. layoutPanel builds the table, content container and chart, then calls
 * createGraph. createGraph lazily builds one cached data source for the current from/to dates,
 * puts the chart or a no-data message into content, and fills the table from the same source.
 * refreshGraph and clear discard the cache so the next call fetches again.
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

/** Class for a Resource Efficiency Tab
 */
public class Tab_Resource_Efficiency extends DetailsPanelTab_Graph {

  // Filled out by CVS
  public final static String RCS_ID="$Header: Tab_Resource_Efficiency.java 120.0 2005/05/25 10:40:14 appldev noship $";

  /**
   * Created in layoutPanel and nulled in tabDeselected. createGraph depends on it, on table and on
   * content.
   */
  LineGraph        lineChart;
  SpreadTable      table;
  /**
   * Row 0 holds efficiency, row 1 actual hours, row 2 standard hours and row 3 the date, with one
   * column per date.
   */
  GraphDataSource  graphDatum;
  Container        content;


  public Tab_Resource_Efficiency() {
  }

  public void tabDeselected() {
    super.tabDeselected();
    lineChart = null;
    table     = null;
  }

  /**
   * The text-field arguments are unused. The shared dateRange gets 0 as the first and null as the
   * second limit for both ends.
   */
  protected void setDateRanges( LWTextField _fromDate,
                                LWTextField _toDate ) {
    dateRange.setFromMaxMin(new Integer(0), (Integer)null);
    dateRange.setToMaxMin(new Integer(0), (Integer)null);
  }

  protected LWComponent layoutPanel() {

     // Load table and graph

    LWComponent p = new LWComponent();
    p.setLayout(new BorderLayout());

    table = new SpreadTable( new ArrayTwoDDataSource(0,0),
                             new ArrayOneDDataSource(0),
                             null );
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);
    table.getColumnHeader().setHeaderSelection( NullItemSelection.getHeaderSelection() );
    table.getGrid().setGridSelection( NullGridSelection.getGridSelection() );
    TableScrollBox tableScroller = new TableScrollBox(table);

    content = new LWContainer();
    content.setLayout(new BorderLayout());
    lineChart = new LineGraph();
    // The legend is hidden for this chart.
    lineChart.setLegendDisplayStatus(false);

    // Called only after table, content and lineChart exist, since createGraph uses all three.
    createGraph();

    Splitter s = new Splitter(content, tableScroller, true);
    s.setSizeRatio(.75);
    p.add(s, BorderLayout.CENTER);

    return p;
  }  // layoutPanel


  private void createGraph() {
    int _maxValue = 100;

    // Check data ranges; the graph is drawn before the table is filled

    if (checkDateRanges() == 0) {
      if( graphDatum == null )
        graphDatum = new ResEfficiencyData( getParent(), getFromDate(), getToDate() );

      int _numberOfDates = graphDatum.getColumns();
      // Clearing content first keeps only one child in its CENTER slot.
      if ( content.getComponentCount() > 0 ) {
        content.removeAll();
      }

      if ( _numberOfDates == 0 )
        DisplayNoDataMessage();
      else
        DisplayGraph( graphDatum );

      // The table is built even for zero dates, so it empties rather than keeping old rows.
      ControlBoard cb = getParent().getControlBoard();
      int _columnSize = graphDatum.getColumns();

      String[] _headerLabels = new String[4];
      _headerLabels[0] = cb.getText( "WIP", "DATE_PROMPT" );
      _headerLabels[1] = cb.getText( "WIP", "ACTUAL_HOURS_PROMPT" );
      _headerLabels[2] = cb.getText( "WIP", "STANDARD_HOURS_PROMPT" );
      _headerLabels[3] = cb.getText( "WIP", "EFFICIENCY_PROMPT" ) + " %";
      ArrayOneDDataSource  header = new ArrayOneDDataSource(_headerLabels);

      SortableTwoDDataSource resultTable = new SortableTwoDDataSource(4, _columnSize);
      OracleNumberFormat _format = (OracleNumberFormat)cb.getUserContext().getNumberFormat();

      // The table reorders the source rows into date, actual, standard, efficiency, which is
      // source rows 3, 1, 2, 0.
      for( int _date=0; _date<_columnSize; _date++ ) {
        resultTable.setData( 0, _date, graphDatum.getValue(3, _date) );  // dates
        resultTable.setData( 1, _date,
                             new FormattedNumber( (Number) graphDatum.getValue(1, _date),
                                                  _format ) );  // actual
        resultTable.setData( 2, _date,
                             new FormattedNumber( (Number) graphDatum.getValue(2, _date),
                                                  _format ) );  //  standard
        resultTable.setData( 3, _date,
                             new FormattedNumber( (Number) graphDatum.getValue(0, _date),
                                                  _format ) );  //  efficiency
      }  // for

      table.setDataSources(resultTable, header, null);
      // Numeric comparators on the three number columns make header clicks sort by value.
      resultTable.setColumnComparator(1, NumberComparator.getComparator());
      resultTable.setColumnComparator(2, NumberComparator.getComparator());
      resultTable.setColumnComparator(3, NumberComparator.getComparator());

      table.getGrid();
      table.getColumnHeader().setItemInputHandler(new SortInputHandler(resultTable));
    }
  }  // createGraph


  /**
   * validate lays out the message added in place of the chart.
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


  protected void DisplayGraph(GraphDataSource grapherData) {
    content.add(lineChart, BorderLayout.CENTER);
    lineChart.setData(grapherData);
    // The scale is capped after setData on every display, so the y axis tops out at 100.
    lineChart.setMaxScale(100.0);
    lineChart.repaint();
  }


  /**
   * Drops the cached data and rebuilds the chart and table with the current dates.
   */
  protected void refreshGraph() {
    graphDatum = null;
    createGraph();
  }


  /**
   * The next display fetches fresh data instead of reusing the cache.
   */
  public void clear(RefreshManager _manager) {
    graphDatum = null;
    super.clear(_manager);
  }
} // Tab_Resource_Efficiency
