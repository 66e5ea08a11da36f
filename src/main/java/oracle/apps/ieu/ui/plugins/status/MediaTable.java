package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.MediaType;
import oracle.apps.ieu.util.UUID;
import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/*==========================================================================*
 |   Class: MediaTable
 *==========================================================================*/
public class MediaTable extends EwtComponent
{
  // ---------------------------CLASS ATTRIBUTES------------------------------
  public static final String RCS_ID =
     "$Header: MediaTable.java 115.3.11510.2 2004/11/24 19:26:48 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  // ---------------------------INSTANCE ATTRIBUTES------------------------------
  private Grid m_grid;
  private Header m_topHeader;
  private Header m_sideHeader;
  private HArrayTwoDDataSource m_gridDSrc;
  private GenericHeaderDataSource m_rowHeaderDSrc;
  private GenericHeaderDataSource m_colHeaderDSrc;
  private HCellHandler m_cellHandler;
  private Painter m_painter;
  private TableScrollBox m_box;
  private SpreadTable m_table;
  private int m_currIndex;
  /**
   * m_local stays false in this file, so init never loads the sample rows unless this initializer
   * is changed.
   */
  private boolean m_local = false;

  public MediaTable()
  {
    init();
  }

  // ----------------------------METHODS-------------------------------------
  //-------------------------------------------------------------------------
  // Initialize the class
  //-------------------------------------------------------------------------
  private void init()
  {
    // Two 1D header data sources and one 2D grid data source call for a
    // SpreadTable
    m_gridDSrc = new HArrayTwoDDataSource(7, 0);
    m_rowHeaderDSrc = new GenericHeaderDataSource();
    m_colHeaderDSrc = new GenericHeaderDataSource();
    // Header labels are filled in before the SpreadTable is built on these sources.
    populateHeaderData();

    // Set up the spread table using the members previously initialized
    m_table = new SpreadTable(m_gridDSrc, m_rowHeaderDSrc,
                              m_colHeaderDSrc);

    // These references are cached so that initializeGrid and initializeHeaders can configure the
    // table; they must be taken after the table exists.
    m_grid = m_table.getGrid();
    m_topHeader = m_table.getColumnHeader();
    m_sideHeader = m_table.getRowHeader();

    // Set the painters for the first column
    initializeGrid();

    // Some headers related settings for the table
    initializeHeaders();

    // Add the table to this component
    m_box = new TableScrollBox(m_table, 0, 0);
    this.add(m_box);

    // This removes the left expand bar
    m_table.setRowHeaderVisible(false);

    if (m_local)
    {
      populateTestData();
    }
  }

  //-------------------------------------------------------------------------
  // Set up the grid for this table
  //-------------------------------------------------------------------------
  private void initializeGrid()
  {
    // Column 0's existing painter is wrapped in an HCellHandler, which then paints and handles
    // input for that column.
    m_painter = m_grid.getColumnPainter(0);
    m_cellHandler = new HCellHandler(m_painter);
    m_grid.setColumnPainter(0, m_cellHandler);
    m_grid.setColumnCellInputHandler(0, m_cellHandler);

    // Not really needed ..
    m_grid.setGridSelection(new SingleRowSelection());

    // Set the column widths
    adjustColumnLengths();
  }


  //-------------------------------------------------------------------------
  // Adjust the column width ...
  //-------------------------------------------------------------------------
  private void adjustColumnLengths()
  {
    // The widths add up to 585 pixels across the seven columns.
    m_table.setColumnWidth(0, 85);
    m_table.setColumnWidth(1, 95);
    m_table.setColumnWidth(2, 75);
    m_table.setColumnWidth(3, 75);
    m_table.setColumnWidth(4, 125);
    m_table.setColumnWidth(5, 65);
    m_table.setColumnWidth(6, 65);
  }

  //-------------------------------------------------------------------------
  // Set up the headers for this table
  //-------------------------------------------------------------------------
  private void initializeHeaders()
  {
    // Set the column header height and the row header width
    m_table.setColumnHeaderHeight(18);
    m_table.setRowHeaderWidth(115);

    // Set up the top header
    Appearance appearance = m_topHeader.getAppearance();
    m_topHeader.setAppearance(appearance);
    m_topHeader.setDefaultPainter(new TextPainter());
    m_topHeader.setItemInputHandler(NullInputHandler.getHeaderItemInputHandler());

    // Set up the side header
    Appearance sideAppearance = m_sideHeader.getAppearance();
    m_sideHeader.setAppearance(sideAppearance);
    m_sideHeader.setDefaultPainter(new TextPainter());
    m_topHeader.setItemInputHandler(NullInputHandler.getHeaderItemInputHandler());

    // Make the headers visible finally ...
    m_table.setColumnHeaderVisible(true);
    // This is overridden later in init, which hides the row header again.
    m_table.setRowHeaderVisible(true);

  }

  //-------------------------------------------------------------------------
  // Populate status labels ...
  //-------------------------------------------------------------------------
  private void populateHeaderData()
  {
    // The array from StatusPanel needs at least six entries, or this method throws
    // ArrayIndexOutOfBoundsException.
    String[] detailsArray = StatusPanel.getDetailsArray();
    // Row header 0 gets an empty label, and details entries 0 to 5 fill rows 1 to 6.
    m_rowHeaderDSrc.setData(0, "");
    // Element 0 is for the blank row which is hidden actually
    m_rowHeaderDSrc.setData(1, detailsArray[0]);
    m_rowHeaderDSrc.setData(2, detailsArray[1]);
    m_rowHeaderDSrc.setData(3, detailsArray[2]);
    m_rowHeaderDSrc.setData(4, detailsArray[3]);
    m_rowHeaderDSrc.setData(5, detailsArray[4]);
    m_rowHeaderDSrc.setData(6, detailsArray[5]);
  }

  //--------------------------------------------------------------------------
  // Get the table scroll box
  //--------------------------------------------------------------------------
  public TableScrollBox getBox()
  {
    return m_box;
  }

  //--------------------------------------------------------------------------
  // Get the spreadsheet
  //--------------------------------------------------------------------------
  public SpreadTable getSpreadTable()
  {
    return m_table;
  }

  //-------------------------------------------------------------------------
  // Add or update the row of data for a media type
  //-------------------------------------------------------------------------
  public void updateStatusTable(ImageLabelCanvas canvas,
                                boolean isNewRow,
                                int row)
  {
    MediaType mediaType = canvas.getMediaType();

    // If the table needs to contain a new row ...
    if (isNewRow)
    {
      // A new row is always appended at m_currIndex, so the row argument is ignored and replaced
      // by that index; rows keep the order in which their media types were first added.
      m_gridDSrc.addRootRows(m_currIndex,1);
      m_gridDSrc.setData(0,m_currIndex, mediaType.getTitle());
      row = m_currIndex;
      // m_currIndex counts the rows added so far and is the next free row index; it only ever
      // grows, since nothing here removes rows.
      m_currIndex ++;
    }

    // Grid columns are 0 title, 1 server name, 2 server type, 3 host, 4 port, 5 connected and 6
    // logged in, which matches the seven columns the grid source is built with.
    m_gridDSrc.setData(1, row, mediaType.getServerName());
    m_gridDSrc.setData(2, row, mediaType.getServerType());
    m_gridDSrc.setData(4, row, mediaType.getServerPort());

    m_gridDSrc.setData(3, row, mediaType.getHostName());
    // The two flags are stored as text, for example "true" or "false", because every grid cell
    // here holds a string.
    m_gridDSrc.setData(5, row, String.valueOf(mediaType.getSvrConnected()));
    m_gridDSrc.setData(6, row, String.valueOf(mediaType.getLoggedIn()));
  }

  //-------------------------------------------------------------------------
  // Populate test data ...
  //-------------------------------------------------------------------------
  private void populateTestData()
  {
    // Instantiate and add the mediaTypes
    UUID uuid = new UUID("14255151515136373737373737373737");
    UUID uuid1 = new UUID("25226262662233566363636363636363");
    MediaType type = new MediaType(uuid, uuid1, "UWQ", null,
                                   "Localhost", "2532",
                                   "LocalHost");
    MediaType clientType = new MediaType(uuid, uuid1, "Client", "client.gif",
                                         "Localhost", "2532",
                                         "LocalHost");


    // Add the status and details table entries
    ImageLabelCanvas canvas = new ImageLabelCanvas(type);
    ImageLabelCanvas clientCanvas = new ImageLabelCanvas(clientType);

    // Both sample rows use isNewRow true, so the 0 and 1 passed here are not used.
    updateStatusTable(canvas, true, 0);
    updateStatusTable(clientCanvas, true, 1);
  }
}
