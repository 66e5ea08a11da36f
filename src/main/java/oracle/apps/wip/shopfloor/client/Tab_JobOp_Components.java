package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.math.BigDecimal;

import oracle.apps.wip.graph.BarGraph;
import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * Component Shortage tab
 */
public class Tab_JobOp_Components extends ContextAwareTab
{
  public static final String RCS_ID = "$Header: Tab_JobOp_Components.java 120.0 2005/05/25 08:31:16 appldev noship $";

  // define instance variables
  BarGraph barChart;
  SpreadTable table;
  GraphDataSource graphDatum;
  Container content;
  Image shortageImage;

  /**
   * Clean up the data objects in memory from this tab, 
   * but not from the object data cache for future use.
   */
  public void tabDeselected()
  {
    barChart = null;
    table = null;
    content = null;
    shortageImage = null;
    super.tabDeselected();
  }

  /**
   * Creates the (base) content region for the Component Shortage panel.
   * Sets the Middle Panel Tab layout to BorderLayout.
   */
  public Component createMainRegion()
  {
    // create base component
    LWComponent components = new LWComponent();
    components.setLayout(new BorderLayout());

    // load image for No Component Shortage problem
    ControlBoard cb = getParent().getControlBoard();
    shortageImage =
      cb.loadImage("wpcmpnts.gif");

    // create a nominal SpreadTable with no data
    table = new SpreadTable(new ArrayTwoDDataSource(1, 1), new ArrayOneDDataSource(1), null);
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(40);
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());
    TableScrollBox tableWrapper = new TableScrollBox(table);

    // Create the BarGraph instance
    barChart = new BarGraph();

    // Create content, which is a container for both
    // the Graph View and the message for no shortage.
    content = new LWContainer();
    content.setLayout(new BorderLayout());

    createGraph();

    // now group the graph panel and the tableWrapper into a Splitter
    // so that the user can adjust the layout at will.
    Splitter splitter = new Splitter(content, tableWrapper, true);
    splitter.setSizeRatio(0.75); // graph takes 3/4 of the size, the table 1/4

    components.add(splitter, BorderLayout.CENTER);

    return components;
  }

  /**
   * Creates the content region for the Component Shortages panel.
   *
   * Retrieves the number of columns of shortage data. If components exist,
   * the data is displayed in the graph. If no components are found, an
   * ImageCanvas with the shortage picture and a message to that effect are
   * displayed instead. After displaying either the graph or message, the
   * table is filled with the same data and set up for sorting.
   */
  private void createGraph()
  {
    // Get data
    ControlBoard cb = getParent().getControlBoard();

    // The shortage data is built once and reused until clear() nulls it; rebuilding the widgets on
    // reselect does not requery.
    if (graphDatum == null)
      graphDatum = new CompShrtgData(getParent());

    // If there are components defined, we will be going
    // into graph view.
    int columns = graphDatum.getColumns();

    //if data is requested, remove previous data from display
    if (content.getComponentCount() > 0)
      content.removeAll();

    // Zero columns means no component shortages; the image and message replace the bar chart and
    // the table gets no rows.
    if (columns == 0)
    {
      // no components found, will write message instead
      LWContainer noCompsFound = new LWContainer();
      noCompsFound.setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();

      // Image on the right of the left cell and label on the left of the right cell, with equal
      // weights, so the pair meets near the middle with a 5-pixel gap.
      gc.gridwidth=1;
      gc.gridheight=1;
      gc.anchor = GridBagConstraints.EAST;
      gc.gridx=0;
      gc.gridy=0;
      gc.fill=GridBagConstraints.NONE;
      gc.weightx=1;
      gc.weighty=1;
      gc.insets.right=5;
      noCompsFound.add(new ImageCanvas(shortageImage), gc);

      gc.gridwidth=1;
      gc.gridheight=1;
      gc.anchor = GridBagConstraints.WEST;
      gc.gridx=1;
      gc.gridy=0;
      gc.fill=GridBagConstraints.NONE;
      gc.weightx=1;
      gc.weighty=1;
      gc.insets.right=0;
      noCompsFound.add(new LWLabel(cb.getText("WIP",
                               "NO_COMP_SHORTAGE_TEXT")), gc);

      // Add me into the container
      content.add(noCompsFound, BorderLayout.CENTER);
    }
    else
    {
      // Graph View:  put barChart in the content, then give it the data
      content.add(barChart, BorderLayout.CENTER);

      barChart.setData(graphDatum);
      barChart.repaint();
    }

    // set up the table...

    // NOTE: the columns var, above, is also used here to determine how many
    // entries need to be set into the data model.  In other words, what is
    // in the Graph View is exactly the same data as what is in the data model.

    // labels for actual table, which is different from graph columns
    String[] labels = new String[] {
      cb.getText("WIP", "COMPONENT_PROMPT"),       /* Component */
      cb.getText("WIP", "DATE_PROMPT"),            /* Date */
      cb.getText("WIP", "REQUIRED_QUANTITY_PROMPT"),  /* Required */
      cb.getText("WIP", "ON_HAND_QUANTITY_PROMPT"),   /* On-Hand */
      cb.getText("WIP", "DIFFERENCE_PROMPT")       /* Difference */
    };

    ArrayOneDDataSource tableHeaders = new ArrayOneDDataSource(labels);

    // Rows equal the number of graph columns: each graph bar becomes one table row, so table and
    // chart show the same entries.
    SortableTwoDDataSource cps_dataModel = new SortableTwoDDataSource(labels.length, columns);
    // get number format (aka locale) to use for formatting the columns
    OracleNumberFormat intf = (OracleNumberFormat)cb.getUserContext().getNumberFormat();
    for (int i = 0; i < columns; i++)
    {
      // Rows 0 and 1 of the graph data are required and on-hand quantities and must be BigDecimal;
      // row 2 is the date as a String.
      BigDecimal or = (BigDecimal)graphDatum.getValue(0, i);
      BigDecimal oo = (BigDecimal)graphDatum.getValue(1, i);

      cps_dataModel.setData(0, i, graphDatum.columnLabel(i));  //component name
      cps_dataModel.setData(1, i, (String)graphDatum.getValue(2, i));  //date
      cps_dataModel.setData(2, i, new FormattedNumber((Number)graphDatum.getValue(0, i), intf));  //required
      cps_dataModel.setData(3, i, new FormattedNumber((Number)graphDatum.getValue(1, i), intf));  //on-hand
      // Difference is on-hand minus required, so a shortage is negative, for example on-hand 3 and
      // required 10 gives -7.
      cps_dataModel.setData(4, i, new FormattedNumber(oo.subtract(or), intf));  //difference on-hand - required
    }

    table.setDataSources(cps_dataModel, tableHeaders, null);
    // set up all the needed comparison classes that can sort table columns
    cps_dataModel.setColumnComparator(2, NumberComparator.getComparator());
    cps_dataModel.setColumnComparator(3, NumberComparator.getComparator());
    cps_dataModel.setColumnComparator(4, NumberComparator.getComparator());
    table.getGrid();
    // sort the table when a column header is clicked
    table.getColumnHeader().setItemInputHandler(new SortInputHandler(cps_dataModel));
  }

  /**
   * Removes contents from cache to force requery when refresh is
   * called.
   */
  public void clear(RefreshManager rm)
  {
    // Dropping the cached data makes the next createGraph rebuild CompShrtgData and requery.
    graphDatum = null;
    super.clear(rm);
  }
}
