/*
 * A spreadsheet-like read-only table that wraps a spread table in a scroll box and keeps its cell
 * data in a two-dimensional cache, with the column definitions and a row header as separate data
 * sources over that cache. Callers define columns, fill rows through the cache-facing methods, and
 * register listeners for row, selection, sort, move, resize, link, double-click, popup and find
 * events; one adapter registered on the table, grid and headers receives their input events.
 * Clipboard export and text search run on a worker thread through run(), which shares the work
 * type, work row and work column fields with the UI thread. Starting either job freezes repaints
 * and pins the on-screen rows in the cache, and the end of run releases both. Column layout, sort
 * order and display settings are written to and restored from a persistence stream in one fixed
 * field order, and the popup menu over the grid is built lazily with default items relabeled from
 * a resource store.
 */
package oracle.apps.jtf.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.BeanAreaResourceStore;
import oracle.apps.jtf.clientUtil.ModalThreadWorkIndicator;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.clientUtil.ThreadWorker;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.TwoImagePainter;
import oracle.ewt.header.Header;
import oracle.ewt.header.MultipleItemSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.WrappingTextPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
*   A table component visually similar to a spreadsheet.
*<p>
*   Every <code>ReadOnlyGrid</code> is composed of columns where each column
*   contains the same kind of information for each row of the table.  The set
*   of rows and columns that make up the table constitutes the table data.
*<p>
*   Data from the table can be sorted by column header.  The sort order of a
*   column is either ascending or descending.
*/

public final class ReadOnlyGrid extends LWContainer
                            implements Persistable,
                                       ActionListener,
                                       ClipboardOwner,
                                       Runnable,
                                       ThreadWorker
{

  /**
   * The spread table that draws the grid, row header and column header; almost every table
   * operation here goes through it, mostly via a cast to SpreadTable.
   */
  private AccessibleSpreadTable     m_tableImpl;

  /**
   * Single listener object registered for focus, move, resize, key and row-select events on the
   * table, grid and column header, and also used as the column header's item input handler.
   */
  private SpreadTableAdapter        m_adapter;

  /**
   * False while columns are being rebuilt; readFrom sets it true at the end. While false, sortOn
   * skips its empty-table check and processPopupEvent ignores grid commands.
   */
  private boolean                   m_initialized       = false;

  /**
   * Cleared whenever the grid is marked uninitialized; read through isPopulated.
   */
  private boolean                   m_populated         = false;

  /**
   * When false, setCurrentRow updates the row without firing a current-row event; insertRowsAt and
   * deleteRowsAt change it around their refocusing.
   */
  private boolean                   m_fireRowEvent      = true;

  /**
   * Name of the color scheme under which the alternate row color is white.
   */
  private static final String       BLAF_COLORSCHEME    = "BLAF";

  /**
   * Scroll box holding the spread table; it is this container's only child, placed in the center
   * of a BorderLayout.
   */
  TableScrollBox                    m_scrollBox;

  /**
   * Popup menu over the grid, created on first use by initGridPopup and dropped by
   * removeAllGridPopupItems.
   */
  private LWPopupMenu               m_gridPopup;

  /**
   * Mouse, motion and focus listener for the popup; it is attached to and detached from the grid
   * together with the menu.
   */
  private GridPopupAdapter          m_gridPopupAdapter;

  /**
   * Column definitions in column index order; getColumnCount and getColumnDefinition read from it.
   */
  private ColumnHeaderDataSource    m_columnHeaders     =
                                      new ColumnHeaderDataSource();

  /**
   * Cell data store shared by the spread table and the row header.
   */
  private ReadOnlyTwoDCache         m_gridCache         =
                                      new ReadOnlyTwoDCache();

  /**
   * Row header source built on the same cache; this initializer relies on m_gridCache being
   * declared, and so already set, above it.
   */
  private RowHeaderDataSource       m_rowHeader         =
                                      new RowHeaderDataSource(m_gridCache);

  /**
   * Pixels added on top of the font's line height for row heights and the column header height.
   */
  private static final int          VERTICAL_WHITESPACE   = 4;

  /**
   * Accessible description of the grid; it is written to and read from persistence storage.
   */
  private String                    m_title             = "";

  private String                    m_gridName          = "";

  /**
   * Row selection helper created in the constructor with this grid.
   */
  private ReadOnlyGridSelection     m_gridSelection;

  /**
   * Two background colors, indexed by MAIN_BACKGROUND and ALTERNATE_BACKGROUND.
   */
  private Color[]                   m_backgrounds       = new Color[2];

  private static final int          MAIN_BACKGROUND    = 0;

  private static final int          ALTERNATE_BACKGROUND = 1;

  /**
   * Appearance manager that alternates a main and an alternate appearance by row; installed on the
   * grid only when the grid starts with a single appearance manager.
   */
  private PinStripeAppearance       m_pinStripeAppearance;

  /**
   * Row height in text lines; stays 1 until setDefaultLinesPerRow succeeds with a font present.
   */
  private int                       m_defaultLinesPerRow       = 1;

  /**
   * Persisted flag reported by isCustomized; this class only stores and saves it.
   */
  private boolean                   m_customized        = false;

  /**
   * Row of the current cell, or INVALID_ROW_INDEX; not persisted.
   */
  private transient int             m_currentRow        = INVALID_ROW_INDEX;

  private transient int             m_currentColumn     = INVALID_COLUMN_INDEX;

  /**
   * Current column remembered when the row count drops to zero, so focus can return to it when
   * rows come back.
   */
  private transient int             m_lastFocusColumn   = INVALID_COLUMN_INDEX;

  /**
   * One of NO_SELECTION, SINGLE_SELECTION or MULTIPLE_SELECTION; a change fires a selection-state
   * event.
   */
  private transient int             m_currentSelectionState = NO_SELECTION;

  /**
   * The three find directions also serve as work types stored in m_workType.
   */
  public static final int           FIND_FIRST          = 1;

  public static final int           FIND_NEXT           = 2;

  public static final int           FIND_PREVIOUS       = 3;

  /**
   * Export work types start at 4 so they never equal a find direction held in the same m_workType
   * field.
   */
  private static final int          EXPORT_ALL          = 4;

  private static final int          EXPORT_SELECTION    = 5;

  private static final int          EXPORT_CELL         = 6;

  /**
   * Marks the worker as idle in m_workType, m_workRowIndex and m_workColumnIndex. It equals
   * INVALID_ROW_INDEX and INVALID_COLUMN_INDEX, so a grid answer of no further row ends the work
   * directly.
   */
  private static final int          NO_WORK_IN_PROGRESS  = -1;

  /**
   * Exported text for a checked checkbox cell; unchecked cells export as CHAR_STR_FALSE.
   */
  private static final String       CHAR_STR_TRUE       = "*";

  private static final String       CHAR_STR_FALSE      = "";

  private static final String       CHAR_STR_NEW_LINE   = "\n";

  /**
   * Exported cells are separated by tabs and rows by newlines, which is why tabs and line breaks
   * inside cell text are replaced by spaces during export.
   */
  private static final String       CHAR_STR_TAB        = "\t";

  private static final char         CHAR_TAB            = '\t';

  private static final char         CHAR_RETURN         = '\r';

  private static final char         CHAR_NEW_LINE       = '\n';

  private static final char         CHAR_SPACE          = ' ';

  /**
   * Row, column and kind of the running find or export; set on the UI thread before the worker
   * starts and then advanced by the worker.
   */
  private int                       m_workRowIndex      = NO_WORK_IN_PROGRESS;

  private int                       m_workColumnIndex   = NO_WORK_IN_PROGRESS;

  private int                       m_workType          = NO_WORK_IN_PROGRESS;

  /**
   * Progress window created on first use; it calls stopWorkThread when the user aborts the work.
   */
  private ModalThreadWorkIndicator  m_workProgressIndicator;

  /**
   * Worker thread running this object's run method; setting it to null ends the run loop at its
   * next check.
   */
  private Thread                    m_workThread;

  /**
   * m_offset plus ROWS_ON_SCREEN gives the stride of 2 used to walk the (first row, count) pairs
   * in fireCurrentRowEvent.
   */
  private static final int          m_offset            = 1;

  private static final int          ROWS_ON_SCREEN      = 1;

  /**
   * One-shot guard shared by all grids: setImageProfileValues applies its settings only on the
   * first call.
   */
  private static boolean            setImageValues      = true;

  /**
   * Class used to locate image resources; the first image initializer that finds it null loads it
   * and the rest reuse it.
   */
  static Class m_class = null;

  /**
   * Image paths handed to the progress window for print, export and find; setImageProfileValues
   * can set them to null.
   */
  static String      IMAGE_PRINT          = "/oracle/apps/media/jtfgrecp.gif";

  static String      IMAGE_EXPORT         = "/oracle/apps/media/jtfgcprc.gif";

  static String      IMAGE_FIND           = "/oracle/apps/media/jtfgsrcr.gif";

  /**
   * Each icon is loaded from a class-path resource when the class initializes;
   * setImageProfileValues may set groups of them to null, which affects every grid.
   */
  static Image IMAGE_ICON_COPYCELL =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfgcpcl.gif"
                                );

  static Image IMAGE_ICON_COPYROW =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfgcprw.gif"
                                );

  static Image IMAGE_ICON_COPYALLROWS =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                              "oracle.apps.jtf.table.ReadOnlyGrid")),
                              "/oracle/apps/media/jtfgcpal.gif"
                             );

  static Image IMAGE_ICON_PRINT =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfgprnt.gif"
                             );

  static Image IMAGE_ICON_FIND =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfgfind.gif"
                             );

  static Image IMAGE_ICON_REFRESH =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfgrefr.gif"
                             );

  static Image IMAGE_ICON_GOTO =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                 "oracle.apps.jtf.table.ReadOnlyGrid")),
                                 "/oracle/apps/media/jtfggoto.gif"
                             );

  static Image IMAGE_ICON_ACTIVE_ASC =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                         	    "/oracle/apps/media/jtfgaasc.gif"
                         	   );

  static Image IMAGE_ICON_ACTIVE_DES =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                         	    "/oracle/apps/media/jtfgades.gif"
                         	   );

  /**
   * Null second image given to the row header's two-image painter.
   */
  static Image IMAGE_ICON_NULL = null;

  static Image IMAGE_ICON_SORTDOT =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgsdot.gif"
                         	   );

  static Image IMAGE_ICON_ROW_INDICATOR =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgrind.gif"
                             );

  static Image IMAGE_ICON_CUSTOMIZATIONS =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgcust.gif"
                             );

  static Image IMAGE_ICON_SHOW_ALL_COLS =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgsacl.gif"
                             );

  static Image IMAGE_ICON_SHOW_COL =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgscol.gif"
                             );


  static Image IMAGE_ICON_HIDE_COL =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfghide.gif"
                             );

  static Image IMAGE_ICON_SORT_COL =
  ImageUtils.getImageResource(m_class != null ? m_class :
                             (m_class = loadClass(
                                  "oracle.apps.jtf.table.ReadOnlyGrid")),
                                  "/oracle/apps/media/jtfgsort.gif"
                             );

  /**
   * Static display switches read through the static getters and cleared by setImageProfileValues.
   */
  private static boolean displayCustomImages = true;

  private static boolean displayCheckboxImages = true;

  /**
   * Resource keys looked up in the resource store for the progress window titles and messages.
   */
  static final String RESOURCE_FIND_TITLE           = "JTF_GRID_FIND_IN_PROGRESS";

  static final String RESOURCE_FIND_MESSAGE         = "JTF_GRID_FIND_IN_PROGRESS_MESS";

  static final String RESOURCE_EXPORT_TITLE         = "JTF_GRID_EXPORT_IN_PROGRESS";

  static final String RESOURCE_EXPORT_MESSAGE       = "JTF_GRID_EXPORT_PROGRESS_MESS";

  static final String RESOURCE_PRINT_TITLE          = "JTF_GRID_PRINT_IN_PROGRESS";

  static final String RESOURCE_PRINT_MESSAGE        = "JTF_GRID_PRINT_PROGRESS_MESS";

  /**
   * Popup keys serve both as action commands of the default menu items and as resource keys for
   * their labels.
   */
  static final String RESOURCE_POPUP_COPY_CELL      = "JTF_GRID_POPUP_COPY_CELL";

  static final String RESOURCE_POPUP_COPY_SEL_ROWS  = "JTF_GRID_POPUP_COPY_SEL_ROWS";

  static final String RESOURCE_POPUP_COPY_ALL_ROWS  = "JTF_GRID_POPUP_COPY_ALL_ROWS";

  static final String RESOURCE_POPUP_FIND           = "JTF_GRID_POPUP_FIND";

  static final String RESOURCE_POPUP_REFRESH        = "JTF_GRID_POPUP_REFRESH";

  static final String RESOURCE_POPUP_GOTO           = "JTF_GRID_POPUP_GOTO";

  static final String RESOURCE_POPUP_SORT           = "JTF_GRID_POPUP_SORT";

  /**
   * Specifies that the menu item is enabled.
   * @see #setGridPopupItemProperty
   */
  public static final int POPUP_ITEM_ENABLED = 1;

  /**
   * Where a popup action came from; processPopupEvent chooses which commands it handles by this
   * value.
   */
  static      final int POPUP_ACTION_SOURCE_HEADER    = 1;

  static      final int POPUP_ACTION_SOURCE_GRID      = 2;

  static      final int POPUP_ACTION_SOURCE_KEYSTROKE = 3;

  /**
   * Index and string sentinels; INVALID_INDEX is also what getDefaultHeight returns when the grid
   * has no font.
   */
  public static final int INVALID_ROW_INDEX = -1;

  public static final int INVALID_COLUMN_INDEX = -1;

  public static final int INVALID_INDEX = -1;

  public static final String INVALID_POPUP_ACTION = null;

  public static final String INVALID_STRING = "";

  /**
   * Selection states derived from the number of selected rows: none, one, or more than one.
   */
  public static final int NO_SELECTION = 0;

  public static final int SINGLE_SELECTION = 1;

  public static final int MULTIPLE_SELECTION = 2;

  /**
   * Default menu items whose labels still wait for a resource; translatePopupLabels relabels and
   * removes them.
   */
  private Vector m_defaultPopupItems = new Vector(10, 1);

  /**
   * Tab-separated text built by a running export; set back to null when the export is reset.
   */
  private StringBuffer m_exportData;

  /**
   * Selected row indices being exported, walked by m_exportSelectionIndex.
   */
  private int [] m_exportSelection;

  private int m_exportSelectionIndex = -1;

  /**
   * Search text and case flag of the running find.
   */
  private String m_searchString;

  private boolean m_matchCase;

  /**
   * Registered listeners, kept without duplicates; dispatch works on a snapshot copy.
   */
  private Vector m_ROGListeners = new Vector(10);

  /**
   * Selected rows last read by isRowSelectionStateChanged.
   */
  private int [] m_currentSelection;

  private PersistableWriter m_rowSelection;

  /**
   * Sort columns as Integer indices with the primary first; the vector is also the lock for sort
   * changes.
   */
  Vector                   m_sortedColumns     = new Vector(4);

  private static final ColumnDefinition[] NO_COLUMNS = {};

  /**
   * First LWWindow ancestor, cached by getParentLWWindow once found.
   */
  private LWWindow         m_parentWindow;

  /**
   * The persistent version of this bean.
   * @see #readFrom
   */
  public static final int PERSISTENT_VERSION = 1;

  public static final String RCS_ID =
   "$Header: ReadOnlyGrid.java 115.47 2004/04/16 17:55:53 devuser ship $";

  /**
   * Evaluated when the class loads, recording RCS_ID with VersionInfo under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

  /**
   * Creates a <code>ReadOnlyGrid</code> with a default state.
   */
  public ReadOnlyGrid()
    {
      // The table is built over the cache, the column definitions and the row header source, and
      // is given this grid.
      m_tableImpl = new AccessibleSpreadTable(getReadOnlyTwoDCache(),
                                m_columnHeaders, m_rowHeader, this);

      // Both scroll bar display policies are then set, and the grid gets its key navigator, a
      // visible column header and a row header width taken from the row header source.
      m_scrollBox = new TableScrollBox(m_tableImpl);

      ((ScrollBox)m_scrollBox).setVDisplayPolicy(0);
      ((ScrollBox)m_scrollBox).setHDisplayPolicy(0);

      ((SpreadTable)m_tableImpl).getGrid()
                                .setGridKeyNavigator(ReadOnlyGridKeyNavigator
                                            .getGridKeyNavigator());

      ((SpreadTable)m_tableImpl).setColumnHeaderVisible(true);

      ((SpreadTable)m_tableImpl).setRowHeaderWidth(m_rowHeader.getWidth());

      // One adapter instance is registered for every listener type below; dropping a registration
      // would stop those events from reaching the adapter.
      m_adapter = new SpreadTableAdapter(this);

      ((SpreadTable)m_tableImpl).addFocusListener((TableFocusListener)m_adapter);

      ((SpreadTable)m_tableImpl).getGrid().addFocusListener(m_adapter);

      ((SpreadTable)m_tableImpl).addMoveListener(m_adapter);

      ((SpreadTable)m_tableImpl).addResizeListener(m_adapter);

      ((SpreadTable)m_tableImpl).getGrid().addKeyListener(m_adapter);

      ((SpreadTable)m_tableImpl).addRowSelectListener(m_adapter);

      ((SpreadTable)m_tableImpl).getColumnHeader()
                                .addFocusListener(m_adapter);

      ((SpreadTable)m_tableImpl).getColumnHeader()
                                .addKeyListener(m_adapter);

      Grid grid = ((SpreadTable)m_tableImpl).getGrid();

      // Cell text is drawn with a wrapping painter, so text can spread over the taller rows set by
      // setDefaultLinesPerRow.
      grid.setDefaultPainter(new WrappingTextPainter());

      m_gridSelection = new ReadOnlyGridSelection(this);

      Header rowHeader = ((SpreadTable)m_tableImpl).getRowHeader();

      // Row header items cannot be dragged, allow multiple selection and paint the row indicator
      // image.
      rowHeader.setCanMoveItems(false);

      rowHeader.setHeaderSelection(new MultipleItemSelection());

      rowHeader.setDefaultPainter(new TwoImagePainter(
                                           IMAGE_ICON_ROW_INDICATOR,
                                           IMAGE_ICON_NULL));

      Header columnHeader = ((SpreadTable)m_tableImpl).getColumnHeader();

      // Column header items are never selected; input on them goes to the adapter, and each header
      // paints an image joined with its text.
      columnHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());

      columnHeader.setItemInputHandler(m_adapter);

      columnHeader.setDefaultPainter(
        new PainterJoiner(new JointImagePainter(), new JointTextPainter(),
                          10, true));

      columnHeader.setToolTipValue(HeaderToolTipClient.getToolTipClient());

      grid.setDrawFocusCellHighlite(true);

      grid.setToolTipValue(ImageToolTipClient.getToolTipClient());

      // The pin-stripe manager gets the grid's own appearance as main and a copy as alternate, so
      // changing the alternate background leaves the main one alone; it replaces the grid's
      // manager only in the single-appearance case.
      m_pinStripeAppearance = new PinStripeAppearance(m_columnHeaders);

      AppearanceManager appearanceManager = grid.getAppearanceManager();

      if (appearanceManager instanceof SingleAppearanceManager)
      {
        Appearance appearance =
        ((SingleAppearanceManager)appearanceManager).getAppearance();

        appearance.setHorizontalJustify(0);
        if (appearance != null)
        {
          m_pinStripeAppearance.setMainAppearance(appearance);

          m_pinStripeAppearance.setAlternateAppearance(appearance.copy());

          grid.setAppearanceManager(m_pinStripeAppearance);
        }
      }

      setLayout(new BorderLayout());

      add(BorderLayout.CENTER, m_scrollBox);
    }

  /**
   * Removes all columns from the table.
   *
   */
  public synchronized void removeAllColumns()
    {
      // Marks the grid uninitialized first, which also clears the populated flag, then empties the
      // cache, the sort list and the column definitions.
      setInitialized(false);

      getReadOnlyTwoDCache().removeAllColumns();

      m_sortedColumns.removeAllElements();

      m_columnHeaders.removeAllColumns();
    }

  /**
   * Returns the number of columns in the table.
   *
   * @return The number of columns in the table.
   */
  public int getColumnCount()
    {
      return m_columnHeaders == null ? 0 : m_columnHeaders.getColumnCount();
    }

  /**
   * Returns the column definition for a specified column.
   *
   * @param columnIndex The index for the column.
   * @return The column definition for a specified column.
   */
  public ColumnDefinition getColumnDefinition(int columnIndex)
    {
      return m_columnHeaders.getColumnDefinition(columnIndex);
    }

  /**
   * Appends a column with a default column definition to the end of the
   * table.
   *
   * @return The index of the new, appended column.
   */
  public synchronized int appendColumn()
    {
      // The new column's index is the count before appending; the cache gets one matching column
      // at that position so data and definitions stay aligned.
      int insertAt = getColumnCount();

      ColumnDefinition defaultColumn = new ColumnDefinition(this);

      m_columnHeaders.appendColumn(defaultColumn);

      getReadOnlyTwoDCache().addColumns(insertAt, 1);

      return insertAt;
    }

  /**
   * Specifies the background for the table's cells.
   * <p>
   * <b>NOTE:</b> if <code>setCellBackground</code> is called with a null
   * <code>Color</code>, the cells will be rendered using the color of the
   * table.
   *
   * @param background The <code>Color</code> to use for the cells'
   *                   background.
   */
  public void setCellBackground(Color background)
    {
      if (background == null)
      {
        background = getSpreadTable().getBackground();
      }

      // The color is stored even without a pin-stripe appearance, so getCellBackground still
      // returns it.
      m_backgrounds[MAIN_BACKGROUND] = background;

      if (m_pinStripeAppearance != null)
      {
        Appearance appearance = m_pinStripeAppearance.getMainAppearance();

        if (appearance != null)
        {
          appearance.setBackground(background);
        }
      }
    }

  public Color getCellBackground()
  {
    return m_backgrounds[MAIN_BACKGROUND];
  }

  /**
   * Sets the secondary background color for the table's cells.
   * The color is taken from the current color scheme; the argument is not
   * used.
   *
   * @see ReadOnlyGrid#setAlternateRowInterval
   */
  public void setAlternateCellBackground(Color background)
  {
    // The color comes from getPinStripeColor: white under the BLAF scheme, otherwise a fixed light
    // color; the table background is a fallback only if that is null.
    Color tmpColor = getPinStripeColor();

    if(tmpColor == null)
    {
      tmpColor = getSpreadTable().getBackground();
    }

    m_backgrounds[ALTERNATE_BACKGROUND] = tmpColor;

    if(m_pinStripeAppearance != null)
    {
      Appearance appearance = m_pinStripeAppearance.getAlternateAppearance();

      if(appearance != null)
      {
        appearance.setBackground(tmpColor);
      }
    }
  }


  /**
   * Sets the default number of lines per row.
   */
  public void setDefaultLinesPerRow(int lines)
  {
    // Row height is lines times the font's line height plus VERTICAL_WHITESPACE; for a 15-pixel
    // line and 2 lines that gives 2 * 15 + 4 = 34 pixels.
    int defaultLineHeight = getDefaultHeight();

    // Without a font nothing changes, not even the stored line count.
    if(defaultLineHeight != INVALID_INDEX)
    {
      // Values below 1, including 0 and negatives, are raised to 1.
      if (lines < 1) lines = 1;

      ((SpreadTable)m_tableImpl).setDefaultRowHeight((lines * defaultLineHeight) + VERTICAL_WHITESPACE);

      m_defaultLinesPerRow = lines;
    }
  }

  /**
   * Returns the default number of lines per row.
   */
  public int getDefaultLinesPerRow()
  {
    return m_defaultLinesPerRow;
  }


  /**
   * Returns the secondary background color for the table's cells.
   */
  public Color getAlternateCellBackground()
    {
      return m_backgrounds[ALTERNATE_BACKGROUND];
    }

  /**
   * Specifies the number of rows in the table that should use the main
   * background, before using the alternate background.
   *
   * @param rows The number of rows to use the main background color.
   * @see #setAlternateCellBackground
   */
  public void setAlternateRowInterval(int rows)
  {
    // The pin-stripe appearance decides which rows receive the alternate background.
    m_pinStripeAppearance.setAlternateRowInterval(rows);
  }

  /**
   * Returns the number of rows in the table that should use the main
   * background, before using the alternate background.
   *
   * @see #setAlternateRowInterval
   */
  public int getAlternateRowInterval()
  {
    return m_pinStripeAppearance.getAlternateRowInterval();
  }

  /**
   * Sets whether the columns in the table can be repositioned.
   * <p>
   * This property corresponds to the value of
   * {@link oracle.ewt.table.SpreadTable#getColumnHeader}
   * <code>.</code>{@link
   * oracle.ewt.header.Header#getCanMoveItems}.
   * @see ReadOnlyGrid#getColumnsReorderable
   */
  public void setColumnsReorderable(boolean enable)
    {
      getSpreadTable().getColumnHeader().setCanMoveItems(enable);
    }

  /**
   * Specifies whether a column is visible.
   * Only columns that are visible can receive the focus.
   * @see ColumnDefinition#setVisible
   * @see ColumnDefinition#setColumnWidth
   * @see ReadOnlyGrid#getColumnCount
   */
  public void setColumnVisible(int columnIndex, boolean visible)
    {
      getColumnDefinition(columnIndex).setVisibleAndFocus(visible);
    }

  /**
   * Sets the visibility of all columns in the table.
   *
   * @param visible <code>true</code> makes all columns visible.
   * @see #setColumnVisible
   * @see ColumnDefinition#setVisibleAndFocus
   * @see ReadOnlyGrid#getColumnCount
   */
  public void setAllColumnsVisible(boolean visible)
    {
      // Calls setColumnVisible for every column index in ascending order.
      for(int i = 0; i < getColumnCount(); i++)
      {
        setColumnVisible(i, visible);
      }
    }

  /**
   * Focus is sent to the spread table rather than to this container.
   */
  public void requestFocus()
  {
    ((SpreadTable)m_tableImpl).requestFocus();
  }

  /**
   * Requests that the focus cell in the table move to the specified visible
   * cell.
   *
   * @param column the column of the cell to move the focus to
   * @param row    the row of the cell to move the focus to
   * @return     <code>true</code> if the focus was moved
   */
  public boolean requestFocus(int column, int row, boolean requestTableFocus)
    {
      // An INVALID row or column is replaced by the first visible one, so passing
      // INVALID_COLUMN_INDEX and INVALID_ROW_INDEX focuses the first visible cell in reading
      // order.
      row = (row == ReadOnlyGrid.INVALID_ROW_INDEX) ?
                 ((SpreadTable)m_tableImpl).getGrid().getNextVisibleRow(ReadOnlyGrid.INVALID_ROW_INDEX) : row;

      column = (column == ReadOnlyGrid.INVALID_COLUMN_INDEX) ?
                    getNextVisibleColumn(ReadOnlyGrid.INVALID_COLUMN_INDEX) : column;

      if ((column == ReadOnlyGrid.INVALID_COLUMN_INDEX) || (row == ReadOnlyGrid.INVALID_ROW_INDEX))
      {
        // there is nothing to focus on
        return false;
      }

      ((SpreadTable)m_tableImpl).getGrid().getGridSelection().setRowSelected(row, true);

      // The target row is selected before focusing. Table focus is requested only when asked for
      // and the grid does not already have global focus.
      if (requestTableFocus && !((SpreadTable)m_tableImpl).getGrid().hasGlobalFocus())
      {
        requestFocus();
      }

      System.out.println(" ");

      // The grid is asked to focus the cell with a synthetic FOCUS_GAINED event; only on success
      // are the current column and row updated, and setCurrentRow may then fire a current-row
      // event.
      if (((SpreadTable)m_tableImpl).getGrid().requestFocus(column,
                                                      row,
                                                      new FocusEvent(((SpreadTable)m_tableImpl).getGrid(),
                                                                     FocusEvent.FOCUS_GAINED)))
      {
        // Update the current column and row
        setCurrentColumn(column);

        setCurrentRow(row);

        return true;
      }

      return false;
    }


  /**
   * Returns whether the columns in the table can be repositioned.
   * <p>
   * This property corresponds to the value of
   * {@link oracle.ewt.table.SpreadTable#getColumnHeader}
   * <code>.</code>{@link
   * oracle.ewt.header.Header#getCanMoveItems}.
   *
   * @see ReadOnlyGrid#setColumnsReorderable
   */
  public boolean getColumnsReorderable()
    {
      return getSpreadTable().getColumnHeader().getCanMoveItems();
    }

  /**
   * Row count as held by the cache, not the number of visible rows.
   */
  public int getRowCount()
    {
      return getReadOnlyTwoDCache().getRowCount();
    }

  /**
   * Returns the current row, in row coordinates, of the current cell.
   */
  public int getCurrentRow()
    {
      return m_currentRow;
    }

  /**
   * Returns the current column, in column coordinates, of the current cell.
   */
  public int getCurrentColumn()
    {
      return m_currentColumn;
    }

  /**
   * Returns the display index of the specified column.
   * <p>
   * The actual index at which a column is displayed on the screen may be
   * different from its intended index, especially when a user is using
   * drag-n-drop to reorder columns.  To find out where a column actually
   * appears you must ask for its display index.
   *
   * @param columnIndex A specified column.
   * @return The display index of the specified column.
   */
  public int getColumnDisplayIndex(int columnIndex)
    {
      return getSpreadTable().getGrid().getColumnVisibleIndex(columnIndex);
    }

  /**
   * Returns the columns that are currently sorted.  The primary sort column
   * is always returned in element position zero.
   *
   * @return The sorted columns.
   */
  public int [] getSortedColumns()
    {
      Integer sortColumnObject = null;

      synchronized(m_sortedColumns)
      {
        // Copies under the vector's lock so a concurrent sortOn cannot change the list mid-copy;
        // the caller gets its own array.
        int size = m_sortedColumns.size();

        int [] sortColumns = new int[size];

        for(int i = 0; i < size; i++)
        {
          sortColumns[i] = ((Integer)m_sortedColumns.elementAt(i)).intValue();
        }

        return sortColumns;
      }
    }

  /**
   * Returns the object responsible for handling row selection.
   *
   * @see oracle.apps.jtf.table.ReadOnlyGridSelection
   */
  public ReadOnlyGridSelection getReadOnlyGridSelection()
    {
      return m_gridSelection;
    }

  /**
   * The title to use as an accessible description in this table.
   */
  public String getTitle()
    {
      return m_title;
    }

  /**
   * The title to use as an accessible description in this table.
   */
  public void setTitle(String titleValue)
    {
      synchronized(m_title)
      {
        m_title = titleValue;
      }

      ((SpreadTable)m_tableImpl).getGrid().getAccessibleContext()
                                .setAccessibleDescription(titleValue);
    }

  /**
   * Names the table after the argument and derives the grid and column header names from it; for
   * "orders" they become "orders:GRID" and "orders:HEADER".
   */
  public void setGridName(String gridNameValue)
    {
      synchronized(m_gridName)
      {
        m_gridName = gridNameValue;
      }

      m_tableImpl.setName(gridNameValue);

      ((SpreadTable)m_tableImpl).getGrid().setName(gridNameValue + ":GRID");

      ((SpreadTable)m_tableImpl).getColumnHeader().setName(gridNameValue + ":HEADER");
    }

  /**
   * Changes the label for a specified column definition, to redisplay the label
   * in ths column's header.
   *
   * @param columnName The name of the column whose label to change.
   * @param label The new label for the specified column.
   */
  public void setColumnLabel(String columnName, String label)
  {
    // Scans columns in index order and relabels only the first whose name matches, repainting just
    // that header item; an unknown name changes nothing.
    int size = getColumnCount();

    for(int i = 0; i < size; i++)
     {
       ColumnDefinition columnDef = getColumnDefinition(i);

       if (columnDef.getColumnName().equals(columnName))
       {
         columnDef.setHeaderLabel(label);

         ((SpreadTable)m_tableImpl).getColumnHeader().paintItem(i);

         return;
       }
     }
  }

  public int getCurrentSelectionState()
  {
    return m_currentSelectionState;
  }

  public void setCurrentSelectionState(int currentSelectionValue)
  {
    m_currentSelectionState = currentSelectionValue;
  }

  /**
   * Takes an already computed state and fires the selection-state event only when it differs from
   * the stored one, so repeated calls with the same state are silent.
   */
  public void isRowSelectionStateChanged(int selectionValue)
  {
    if (selectionValue != getCurrentSelectionState())
    {
      setCurrentSelectionState(selectionValue);

      fireCurrentSelectionStateChangedEvent();
    }
  }

  /**
   * Recomputes the state from the grid's selected rows: null or empty gives NO_SELECTION, one row
   * SINGLE_SELECTION, more MULTIPLE_SELECTION; for example rows {3, 8} give MULTIPLE_SELECTION.
   */
  public void isRowSelectionStateChanged()
  {
    int new_selection_state = INVALID_INDEX;

    m_currentSelection = ((SpreadTable)m_tableImpl).getGrid().getGridSelection().getSelectedRows();

    if(m_currentSelection == null || m_currentSelection.length == 0)
    {
      new_selection_state = NO_SELECTION;
    }
    else
    if(m_currentSelection.length == 1)
    {
      new_selection_state = SINGLE_SELECTION;
    }
    else
    {
      new_selection_state = MULTIPLE_SELECTION;
    }

    isRowSelectionStateChanged(new_selection_state);
  }


  /**
   * Sorts the table by the specified column.
   * <p>
   * If the table is already sorted by the specified column and that column is
   * set to be sorted ascending, then that column will be sorted descending.
   * <p>
   * If the table is already sorted by the specified column and that column is
   * set to be sorted descending, then that column will be sorted ascending.
   * <p>
   * If the table is sorted by another column then that other column will no
   * longer be sorted.
   *
   * @param columnIndex The index of the column you wish to sort on.
   */
  public void sortOn(int columnIndex)
    {
      // Public sorting fires a columns-sorted event and trims the sort list to the primary column
      // alone.
      sortOn(columnIndex, true);
    }

  /**
   * Cache listeners are registered on the cache, not on this component.
   */
  public void addTwoDCacheListener(TwoDCacheListener listener)
    {
      getReadOnlyTwoDCache().addTwoDCacheListener(listener);
    }

  public void removeTwoDCacheListener(TwoDCacheListener listener)
    {
      getReadOnlyTwoDCache().removeTwoDCacheListener(listener);
    }

  /**
   * Adds a <code>ReadOnlyGridListener</code> to receive
   * events from the table.
   *
   * @param listener A <code>ReadOnlyGridListener</code>.
   */
  public void addReadOnlyGridListener(ReadOnlyGridListener listener)
   {
     // Adding a listener that is already present does nothing, so no listener receives an event
     // twice.
     synchronized(m_ROGListeners)
     {
       if(!m_ROGListeners.contains(listener))
        {
          m_ROGListeners.addElement(listener);
        }
    }
  }


  /**
   * Removing a listener that was never added does nothing.
   */
  public void removeReadOnlyGridListener(ReadOnlyGridListener listener)
    {
      m_ROGListeners.removeElement(listener);
    }


  /**
   * Exports the contents of the focus cell in the table to the system
   * clipboard.
   */
  public void exportCell()
    {
      String data = null;

      // Nothing is copied when no row or no column is visible.
      if (!areAnyCellsVisible()) return;

      Cell focus_cell  = ((SpreadTable)m_tableImpl).getGrid().getFocusCell();

      // The focus cell must have both a row and a column.
      if ((focus_cell.column !=INVALID_COLUMN_INDEX) && (focus_cell.row != INVALID_ROW_INDEX))
      {
        data = getCellData(focus_cell.column, focus_cell.row);

        // Checkbox cells export as "*" when the value equals the column's true string, as empty
        // when it equals the false string, and otherwise by the column's boolean default.
        if(getColumnDefinition(focus_cell.column).getDisplayType().equals("CHK"))
        {
          data = data.equals(getColumnDefinition(focus_cell.column).getBooleanTrueString()) ? CHAR_STR_TRUE :
                 (data.equals(getColumnDefinition(focus_cell.column).getBooleanFalseString()) ? CHAR_STR_FALSE :
                 (getColumnDefinition(focus_cell.column).getBooleanDefault() ? CHAR_STR_TRUE : CHAR_STR_FALSE));
        }

        // A single cell is copied immediately on this thread, without the worker or the progress
        // window.
        exportToClipBoard(data);
      }
    }


  /**
   * Exports the contents of the entire table to the system clipboard.
   */
  public void exportAll()
    {
      if (!areAnyCellsVisible()) return;

      // Export starts at the first visible row; when there is none the call ends without any work.
      setWorkRowIndex(((SpreadTable)m_tableImpl).getGrid().getNextVisibleRow(INVALID_ROW_INDEX));

      if (getWorkRowIndex() == NO_WORK_IN_PROGRESS)
      {
        // there is no data in the grid, lets get out of here
        return;
      }

      setWorkType(EXPORT_ALL);

      // startExportThread writes the header line and hands the rows to the worker, which walks
      // visible rows with getNextVisibleRow.
      startExportThread();
  }


       /**
       * Exports the contents of the selected rows to the system clipboard.
       */
  public void exportSelectedRows()
    {
      if (!areAnyCellsVisible()) return;

      // Rows are exported in the order of this array, one line per row; a null or empty selection
      // exports nothing.
      m_exportSelection = ((SpreadTable)m_tableImpl).getGrid().getGridSelection().getSelectedRows();

      if ((m_exportSelection != null) && (m_exportSelection.length > 0))
      {
        setWorkType(EXPORT_SELECTION);

        setWorkRowIndex(m_exportSelection[0]);

        m_exportSelectionIndex = 0;

        startExportThread();
      }
    }


  /**
   * Finds a string in the table.
   * This method starts the find on a separate thread and fires an
   * <code>EndOfFindEvent</code> when the find is over.
   * Registered listeners can pick this up to find out the result
   * of the find.
   * <p>
   * <code>FIND_FIRST</code> starts from the first visible row and column,
   * <code>FIND_NEXT</code> searches forward from the current cell and
   * <code>FIND_PREVIOUS</code> searches backward from the current cell.
   * If <code>matchCase</code> is false, the search ignores case.
   * <p>
   * While the search runs, a progress window lets the user abort it. If the
   * string is found, the focus moves to the matching cell and its row and
   * column are passed in the <code>EndOfFindEvent</code>.
   *
   * @param direction   <code>FIND_FIRST</code>, <code>FIND_NEXT</code> or
   *                    <code>FIND_PREVIOUS</code>.
   * @param  matchCase false to allow case insensitive search
   * @param  search    String to search for in the table
   * @exception IllegalArgumentException  if <code>direction</code> is not one of
   *                                 <code>FIND_FIRST</code>, <code>FIND_NEXT</code>
   *                                 or <code>FIND_PREVIOUS</code>
   */
  public void find(int direction, boolean matchCase, String search)
    {
      if (!areAnyCellsVisible()) return;

      if ((direction != FIND_FIRST) && (direction != FIND_NEXT) && (direction != FIND_PREVIOUS))
      {
        throw new IllegalArgumentException("ReadOnlyGrid.find():Invalid direction, must be either FIND_FIRST, FIND_NEXT, or FIND_PREVIOUS");
      }

      // The direction is stored as the work type, which run, getNextCellToProcess and
      // skipToNextRow all branch on.
      setWorkType(direction);

      m_matchCase = matchCase;

      m_searchString = search;

      // FIND_FIRST begins at the first visible cell, which is itself tested. The other directions
      // begin at the cell after, or before, the current one, so the current cell is not matched
      // again.
      if (direction == FIND_FIRST)
      {
        setWorkRowIndex(((SpreadTable)m_tableImpl).getGrid().getNextVisibleRow(INVALID_ROW_INDEX));

        setWorkColumnIndex(getNextVisibleColumn(INVALID_COLUMN_INDEX));
      }
      else if (!getNextCellToProcess(getCurrentRow(), getCurrentColumn()))
      {
        // Running out of cells is reported as not found only for FIND_NEXT; FIND_PREVIOUS just
        // clears the find state without an event.
        if (direction == FIND_NEXT)
        {
          fireEndOfFindEvent(false, getCurrentRow(), getCurrentColumn());
        }

        resetFindVariables();

        return;
      }

      // Repaints are frozen and the on-screen rows pinned in the cache before the worker starts;
      // run releases both when it ends.
      freezeRepaints();

      getReadOnlyTwoDCache().pinRowsInMemory(((SpreadTable)m_tableImpl).getGrid().getFirstRowOnScreen(),
                                       ((SpreadTable)m_tableImpl).getGrid().getOnScreenRowCount()
                                );

      showProgressIndicator(direction);

      m_workThread = new Thread( this );

      m_workThread.start();
  }

  public boolean areAnyCellsVisible()
  {
    // True only when the grid has at least one visible column and one visible row; export and find
    // check this before anything else.
    if((((SpreadTable)m_tableImpl).getGrid().getVisibleColumnCount() > 0) &&
       (((SpreadTable)m_tableImpl).getGrid().getVisibleRowCount() > 0))
    {
      return true;
    }

    return false;
  }

  /**
   * Removes all items from the popup menu which appears over the grid and
   * restores the default items.
   *
   * @see ReadOnlyGrid#addGridPopupItem
   */
  public void removeAllGridPopupItems()
    {
      // Tearing down the popup removes its items and detaches the popup adapter from the grid, so
      // initGridPopup builds a fresh menu and listeners when the defaults are added back.
      if(m_gridPopup != null)
      {
        ((BaseMIContainer)m_gridPopup).getContent().removeAll();

        ((SpreadTable)m_tableImpl).getGrid().removeMouseListener(m_gridPopupAdapter);

        ((SpreadTable)m_tableImpl).getGrid()
                                  .removeMouseMotionListener(m_gridPopupAdapter);

        ((SpreadTable)m_tableImpl).getGrid().removeFocusListener(m_gridPopupAdapter);

        m_gridPopupAdapter = null;

        m_gridPopup = null;

        m_defaultPopupItems.removeAllElements();
      }

      // The defaults are added back even when no popup existed before.
      addDefaultGridPopupItems();
    }


  /**
   * Changes a property associated with a particular menu item in the grid
   * popup menu, including items in its sub-menus.
   *
   * @param action The action command associated with the menu item in a
   *               popup menu.
   * @param property A menu item property; only
   *                 <code>POPUP_ITEM_ENABLED</code> is supported.
   * @param newValue The new value for the menu item property.
   * @see ReadOnlyGrid#removeAllGridPopupItems
   */
  public void setGridPopupItemProperty(String action,
                                 int property, boolean newValue)
  {
    // Property codes other than POPUP_ITEM_ENABLED are ignored.
    if(property != POPUP_ITEM_ENABLED)
    {
      return;
    }

    // The popup must already exist. Top-level items and one level of sub-menu items are searched,
    // and every item whose action command matches is changed, not just the first.
    Container myContainer = ((BaseMIContainer)m_gridPopup).getContent();

    for(int i = 0; i < myContainer.getComponentCount(); i++)
    {
      if(myContainer.getComponent(i) instanceof LWMenu)
      {
        Container subMenu =
            ((BaseMIContainer)((LWMenu)myContainer.getComponent(i)).getSubMenu())
                                                          .getContent();

        for(int j = 0; j < subMenu.getComponentCount(); j++)
        {
          if(subMenu.getComponent(j) instanceof LWMenuItem)
          {
            LWMenuItem menuItem = (LWMenuItem)subMenu.getComponent(j);

            if(menuItem.getActionCommand().equals(action))
             {
                menuItem.setEnabled(newValue);
            }
          }
        }
      }
      else
      if(myContainer.getComponent(i) instanceof LWMenuItem)
      {
        LWMenuItem menuItem = (LWMenuItem)myContainer.getComponent(i);

        if(menuItem.getActionCommand().equals(action))
         {
          menuItem.setEnabled(newValue);
        }
     }
  }
 }


  /**
   * Adds a new item to the popup menu associated with the grid.
   * <p>
   * The new item is added to the bottom of the popup menu, or to the
   * sub-menu whose action command is <code>parentCommand</code>.
   *
   * @param actionCommand The action command associated with the menu item.
   * @param labelString The <code>String</code> to use as the label for the
   *                          menu item. If this is a hyphen symbol (-), a
   *                          menu item separator will be added.
   * @param enabled The enabled value of the menu item.
   * @param parentCommand The action command of the sub-menu to add this
   *                         item to, or null to add it to the popup menu
   *                         itself. "GOTO" stands for the default Go To
   *                         sub-menu.
   * @param isDefaultMenu true to have the label replaced from the resource
   *                         store once the resource is available.
   * @param menuImage Image, or null.
   */
  public void addGridPopupItem(String actionCommand,
                          String labelString, boolean enabled,
                          String parentCommand,
                          boolean isDefaultMenu, Image menuImage
                         )
  {
    // Creates the popup and its listeners on first use.
    initGridPopup();

    Component tmpComponent;

    // "GOTO" stands for the default Go To sub-menu's action command.
    if (parentCommand != null && parentCommand.equals("GOTO"))
    {
      parentCommand = RESOURCE_POPUP_GOTO;
    }

    // A "-" label adds a separator; the action command, enabled flag, image and default flag are
    // then not used.
    if(labelString.equals("-"))
    {
      tmpComponent = new LWMenuSeparator();
    }
    else
    {
      // The mnemonic marker is stripped from the label and its position kept as the mnemonic
      // index.
      LWMenuItem m = new LWMenuItem(
         StringUtils.stripMnemonic(labelString));

      m.setActionCommand(actionCommand);

      m.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));

      m.setEnabled(enabled);

      // The grid is the item's action listener, so choosing it reaches actionPerformed and then
      // processPopupEvent.
      m.addActionListener(this);

      if (menuImage != null)
      {
         m.setImage(menuImage);
      }

      tmpComponent = m;

      // A default item is queued for relabeling only while its resource is unavailable; when the
      // resource exists, the label passed in is kept.
      if(isDefaultMenu)
      {
         if (!BeanAreaResourceStore.getResourceStore().isResourceAvailable
                                                       (actionCommand))
         {
            m_defaultPopupItems.addElement(m);
         }
      }

    }

    // A null or blank parent adds the item to the top-level menu.
    if(parentCommand == null || parentCommand.trim().length() == 0)
    {
      ((Container)m_gridPopup).add(tmpComponent);

      return;
    }

    Container topContainer = ((BaseMIContainer)m_gridPopup).getContent();

    // Otherwise the item goes into each top-level sub-menu whose action command equals the parent,
    // enabling that sub-menu; when none matches, the item is not added anywhere.
    for(int i = 0; i < topContainer.getComponentCount(); i++)
    {
      if(topContainer.getComponent(i) instanceof LWMenu)
      {
        LWMenu subMenu =
          (LWMenu)topContainer.getComponent(i);

        if(((LWMenuItem)subMenu).getActionCommand().equals(parentCommand))
        {
          ((Container)subMenu.getSubMenu()).add(tmpComponent);

          subMenu.setEnabled(true);
        }
      }
    }
  }

  /**
   * Adds a new, initially disabled sub-menu to the popup menu associated with
   * the grid. The sub-menu is enabled when an item is added to it.
   *
   * @param actionCommand The action command associated with the sub-menu.
   * @param labelString The <code>String</code> to use as the label for the
   *                       sub-menu.
   * @param isDefaultMenu true to have the label replaced from the resource
   *                       store once the resource is available.
   * @param menuImage Image, or null.
   */
  public void addGridPopupSubMenu(String actionCommand, String labelString,
                                    boolean isDefaultMenu, Image menuImage)
  {
    initGridPopup();

    // The sub-menu starts disabled and is enabled by addGridPopupItem when its first item arrives.
    LWPopupMenu subMenuPopup = new LWPopupMenu();

    LWMenu subMenu = new LWMenu(
                       StringUtils.stripMnemonic(labelString), subMenuPopup);

    ((Container)m_gridPopup).add(subMenu);

    ((LWMenuItem)subMenu).setActionCommand(actionCommand);

    subMenu.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));

    subMenu.setEnabled(false);

    if (menuImage != null)
    {
      ((LWMenuItem)subMenu).setImage(menuImage);
    }

    // Queued for relabeling under the same rule as in addGridPopupItem.
    if(isDefaultMenu)
    {
      if (!BeanAreaResourceStore.getResourceStore().isResourceAvailable(actionCommand))
      {
        m_defaultPopupItems.addElement(subMenu);
      }
    }
  }


  /**
   * Update the cell at the specified row and column with the specified data.
   *
   * @param columnIndex The column index of some cell.
   * @param rowIndex The row index of some cell.
   * @param newData The data used to update the cell.
   * @param userInitiated True for user initiated action
   */
  public void updateCell(int columnIndex, int rowIndex, Object newData, boolean userInitiated)
  {
    // For "IMG" columns the value's string form is converted to image data by the cache before
    // storing, so newData must be non-null there; other display types store the value as given.
    String displayType = getColumnDefinition(columnIndex).getDisplayType();

    ColumnDefinition columnDef = getColumnDefinition(columnIndex);

    if(displayType.equals("IMG"))
    {
      newData = getReadOnlyTwoDCache().getImageData(newData.toString());
    }

    getReadOnlyTwoDCache().setData(columnIndex, rowIndex, newData, userInitiated);
  }



  /**
   * Insert rows at the specified row.
   *
   * @param rowIndex The row portion of the cell to initially set.
   * @param add The number of rows to insert at the specified index.
   * @param userInitiated Not used.
   */
  public void insertRowsAt(int rowIndex, int add, boolean userInitiated)
  {
    getReadOnlyTwoDCache().insertRowsAt(rowIndex, add, false);

    // The focus cell is re-requested after the insert with row events off, so the shift of rows
    // does not fire a current-row event; events are switched back on afterwards.
    setFireRowEvent(false);

    requestFocus(((SpreadTable)m_tableImpl).getGrid().getFocusCell().column,
                 ((SpreadTable)m_tableImpl).getGrid().getFocusCell().row, false);

    setFireRowEvent(true);
  }

  /**
   * Delete the rows at the specified rows.
   *
   * @param rows The rows (prior to any deletions) to remove.
   */
  public void deleteRowsAt(Vector rows)
  {
    // Row events stay on for this delete only when the focus row lies in a deleted range;
    // fireCurrentRowEvent then also resets the current row to INVALID, so the refocus below sees a
    // change and fires.
    setFireRowEvent(fireCurrentRowEvent(
                          ((SpreadTable)m_tableImpl).getGrid().getFocusCell().row, rows));

    getReadOnlyTwoDCache().deleteRowsAt(rows);

    // When at most one row fits on screen and rows remain, the last row is scrolled into view.
    if((((SpreadTable)m_tableImpl).getGrid().getOnScreenRowCount() > 1) || (getRowCount() == 0))
    {
      // No-Op
    }
    else
    {
      ((SpreadTable)m_tableImpl).getGrid().scrollRowIntoView(getRowCount()-1);
    }

    // Refocusing the grid's focus cell brings the current row up to date after the delete.
    requestFocus(((SpreadTable)m_tableImpl).getGrid().getFocusCell().column,
                 ((SpreadTable)m_tableImpl).getGrid().getFocusCell().row, false);

    setFireRowEvent(true);

    // The selection state is recomputed because deleted rows may have been selected.
    isRowSelectionStateChanged();
  }

  /**
   * Select all the rows in the table.
   */
  public void selectAllRows()
  {
    // All rows are selected only in multiple-selection mode; otherwise nothing changes.
    if(getReadOnlyGridSelection().isMultipleRowSelection())
    {
      ((SpreadTable)m_tableImpl).getGrid().getGridSelection().selectAll();
    }
   }


  /**
   * Deselect all the rows in the table.
   */
  public void deselectAllRows()
  {
    ((SpreadTable)m_tableImpl).getGrid().getGridSelection().deselectAll();

    // Reports NO_SELECTION directly instead of reading the grid again.
    isRowSelectionStateChanged(NO_SELECTION);
  }


  /**
   * Select a range of rows in the table.
   */
  public void selectRows(int from, int to)
  {
    // Both ends are inclusive and rows are selected only in multiple-selection mode; this method
    // itself fires no selection-state event.
    for (int i = from; i <=to; i++)
     {
      if(getReadOnlyGridSelection().isMultipleRowSelection())
      {
        ((SpreadTable)m_tableImpl).getGrid().getGridSelection().setRowSelected(i, true);
      }
    }
   }


  /**
   * Deselects a range of rows in the table.
   */
  public void deselectRows(int from, int to)
  {
    // Both ends are inclusive; when from is greater than to nothing is deselected, and the
    // selection state is recomputed either way.
    for (int i = from; i <=to; i++)
     {
       ((SpreadTable)m_tableImpl).getGrid().getGridSelection().setRowSelected(i, false);
    }

    isRowSelectionStateChanged();
   }


  /**
   * Sets which JTF images to use for the grid.
   *
   * @param customizeIcon Customization.
   * @param toolbarIcon Toolbar.
   * @param sortingIcon Sorting images.
   * @param rowIndicatorIcon Row indicator.
   * @param printExportStatus Print and export images.
   * @param customImages Should display custom images?
   * @param checkboxImages Should display checkbox images?
   */
  public void setImageProfileValues(String customizeIcon, String toolbarIcon,
                                    String sortingIcon, String rowIndicatorIcon,
                                    String printExportStatus, String customImages,
                                    String checkboxImages
                                   )
  {
    // Only the first call on any grid applies; later calls are ignored. Each argument is compared
    // with "N", so all of them must be non-null.
    if (setImageValues)
    {
      setImageValues = false;

      // "N" sets a group of shared static images to null; any other value leaves that group
      // loaded.
      if (customizeIcon.equals("N"))
      {
        IMAGE_ICON_CUSTOMIZATIONS = null;
        IMAGE_ICON_SHOW_ALL_COLS = null;
        IMAGE_ICON_SHOW_COL = null;
        IMAGE_ICON_HIDE_COL = null;
      }
      if (toolbarIcon.equals("N"))
      {
        IMAGE_ICON_COPYCELL = null;
        IMAGE_ICON_COPYROW = null;
        IMAGE_ICON_COPYALLROWS = null;
        IMAGE_ICON_PRINT = null;
        IMAGE_ICON_FIND = null;
        IMAGE_ICON_REFRESH = null;
        IMAGE_ICON_GOTO = null;
        IMAGE_ICON_SORT_COL = null;
      }
      if (printExportStatus.equals("N"))
      {
        IMAGE_PRINT = null;
        IMAGE_EXPORT = null;
        IMAGE_FIND = null;
      }
      if (sortingIcon.equals("N"))
      {
        IMAGE_ICON_ACTIVE_ASC = null;
        IMAGE_ICON_ACTIVE_DES = null;
        IMAGE_ICON_SORTDOT = null;
      }
      // This grid's row header gets a new painter without the indicator image; other existing
      // grids keep their painters.
      if (rowIndicatorIcon.equals("N"))
      {
        IMAGE_ICON_ROW_INDICATOR = null;
        ((SpreadTable)m_tableImpl).getRowHeader()
                 .setDefaultPainter(
                                  new TwoImagePainter(
                                        IMAGE_ICON_ROW_INDICATOR,
                                        IMAGE_ICON_NULL));
      }
      if (customImages.equals("N"))
      {
        setDisplayCustomImages(false);
      }
      if (checkboxImages.equals("N"))
      {
        setDisplayCheckboxImages(false);
      }
    }
  }

  /**
   * Should this component display custom images?
   */
  public static boolean getDisplayCustomImages()
  {
    return displayCustomImages;
  }

  /**
   * Should this component display checkbox images?
   */
  public static boolean getDisplayCheckboxImages()
  {
    return displayCheckboxImages;
  }

  /**
   * Creates a <code>ReadOnlyGrid</code> populated with data from a
   * persistence stream.
   * <p>
   * The column definitions are populated from persistence storage.
   *
   * @param in The persistence storage.
   * @return A <code>ReadOnlyGrid</code>.
   * @exception IOException An I/O error has occurred.
   */
  public static ReadOnlyGrid createFrom(PersistableReader in) throws IOException
    {
      // Builds a default grid and restores it with readFrom, so the stream must start with
      // PERSISTENT_VERSION.
      ReadOnlyGrid created = new ReadOnlyGrid();

      created.readFrom(in);

      return created;
    }


  /**
   * Restore this <code>ReadOnlyGrid</code> in place from persistence storage.
   *
   * @param in The persistence storage.
   * @exception IOException An I/O error has occurred.
   * @see oracle.apps.jtf.clientUtil.Persistable
   */
  public void readFrom(PersistableReader in) throws IOException
    {
      // Repaints stay frozen for the whole restore and are unfrozen only at the end; an
      // IOException midway leaves them frozen and the grid uninitialized.
      freezeRepaints();

      int version = in.readInt();

      // The first int must be PERSISTENT_VERSION; any other value throws before any state is read.
      if (version != PERSISTENT_VERSION)
        throw new IOException("Mismatched persistent version: "+version);

      // The remembered focus column belongs to the old column set, so it is dropped.
      m_lastFocusColumn = INVALID_COLUMN_INDEX;

      setCustomized(in.readBoolean());

      // The red, green and blue ints must still be read to keep the stream position, even though
      // the alternate color itself comes from the color scheme.
      setAlternateCellBackground(new Color(in.readInt(), // Red
                                           in.readInt(), // Green
                                           in.readInt()  // Blue
                                 ));

      setAlternateRowInterval(in.readInt());

      setDefaultLinesPerRow(in.readInt());

      setTitle(in.readString());

      // Clearing the columns also marks the grid uninitialized, so the sortOn calls below skip
      // their empty-table check.
      removeAllColumns();

      // 2 is the right-to-left reading direction
      if(getActualReadingDirection() == 2)
      {
        // Reverse locale, and fix headings
        setLocale(LocaleUtils.US);
      }

      // Columns are first created with default definitions so each stored definition can be read
      // into an existing one by index.
      int columnCount = in.readInt();

      for(int i = 0; i < columnCount; i++)
      {
        appendColumn();
      }

      // Maps each stored display index to its column name, then applies display indices in
      // ascending order; for stored A at 2, B at 0 and C at 1 it sets B to 0, then C to 1, then A
      // to 2. Every index from 0 to columnCount - 1 must be present.
      Hashtable colTab = new Hashtable();

      for(int i = 0; i < columnCount; i++)
      {
        getColumnDefinition(i).readFrom(in);

        colTab.put(new Integer(getColumnDefinition(i).getDisplayIndex()), getColumnDefinition(i).getColumnName());
      }

      for(int index = 0; index < columnCount; index++)
      {
        String columnName = colTab.get(new Integer(index)).toString();

        for(int columnCtr = 0; columnCtr < columnCount; columnCtr++)
        {
          if(getColumnDefinition(columnCtr).getColumnName().equals(columnName))
          {
            getColumnDefinition(columnCtr).setDisplayIndex(index);
          }
        }
      }

      // When no column ended up visible, the first column not frozen invisible is shown; if every
      // column is frozen, column 0 is forced visible through the spread table, so a column can
      // take focus.
      if (getNextVisibleColumn(INVALID_COLUMN_INDEX) == INVALID_COLUMN_INDEX)
      {
        for(int i = 0; i < columnCount; i++)
        {
          ColumnDefinition columnDef = getColumnDefinition(i);

          if (!columnDef.isVisibleFrozen())
          {
            columnDef.setVisible(true);

            break;
          }
        }

        if (getNextVisibleColumn(INVALID_COLUMN_INDEX) == INVALID_COLUMN_INDEX)
         {
          ((SpreadTable)m_tableImpl).setColumnVisible(0, true);
        }
      }

      // Sort columns are applied in stream order with sortOn(index, false); each call moves its
      // column to the front, so the last index read becomes the primary and at most three are
      // kept.
      int sortColumns = in.readInt();

      for(int i = 0; i < sortColumns; i++)
      {
        sortOn(in.readInt(), false);
      }

      // Clears any locale set on this component, including the temporary US locale above.
      setLocale(null);

      // The popup is rebuilt with only the default items.
      removeAllGridPopupItems();

      getReadOnlyGridSelection().setMultipleRowSelection(true);

      unfreezeRepaints();

      // Marking initialized last enables grid popup commands and the empty-table sort check.
      setInitialized(true);
    }


  /**
   * Saves the state of the table columns to persistence storage.
   *
   * @param out persistence storage
   * @exception IOException an I/O error has occurred
   * @see Persistable
   */
  public void writeTo(PersistableWriter out) throws IOException
    {
      // For right-to-left reading the component uses the US locale while writing and clears it
      // with setLocale(null) at the end.
      if(getActualReadingDirection() == 2)
      {
        // Reverse locale, and fix headings
        setLocale(LocaleUtils.US);
      }

      int columns = getColumnCount();

      // Writes in the order readFrom reads: version, customized flag, red, green, blue, row
      // interval, lines per row, title, column count, column definitions, sort count, and then
      // the sort column indexes.
      out.writeInt(PERSISTENT_VERSION);

      out.writeBoolean(isCustomized());

      // Requires the alternate color to have been set, for example by readFrom, since its channels
      // are read here.
      out.writeInt(getAlternateCellBackground().getRed());
      out.writeInt(getAlternateCellBackground().getGreen());
      out.writeInt(getAlternateCellBackground().getBlue());

      out.writeInt(getAlternateRowInterval());

      out.writeInt(getDefaultLinesPerRow());

      out.writeString(getTitle());

      out.writeInt(columns);

      for(int i = 0; i < columns; i++)
      {
        getColumnDefinition(i).writeTo(out);
      }

      // Sort indices go out primary first, as getSortedColumns returns them.
      int [] sorts = getSortedColumns();

      out.writeInt(sorts.length);

      for(int i = 0; i < sorts.length; i++)
      {
        out.writeInt(sorts[i]);
      }

      setLocale(null);
    }


  /**
   * Method causing this object to lose its clipboard contents.
   * <p>
   * This method must be implemented because this class implements
   * ClipboardOwner.
   */
  public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

  /**
   * Abort callback from the progress window: it acts only for the window this grid created and
   * only while an export or find is running. Resetting the work type to NO_WORK_IN_PROGRESS and
   * the thread field to null makes the run loop stop at its next check.
   */
  public void stopWorkThread(ModalThreadWorkIndicator progressIndicator)
  {
    if ((progressIndicator == m_workProgressIndicator) &&
        ((getWorkType() == EXPORT_ALL) || (getWorkType() == EXPORT_SELECTION)))
    {
      resetExportVariables();
    }
    else
    if ((progressIndicator == m_workProgressIndicator) &&
        ((getWorkType() == FIND_FIRST) || (getWorkType() == FIND_NEXT) ||
         (getWorkType() == FIND_PREVIOUS)
        )
       )
    {
      resetFindVariables();
    }
  }

  private ReadOnlyTwoDCache getReadOnlyTwoDCache()
  {
    return m_gridCache;
  }

  /**
   * Worker loop: each pass runs one step of the current export or find, then sleeps 50 ms. A step
   * returns early while rows it needs are still queued in the cache, so the loop retries them on a
   * later pass. It ends when the work type or work row becomes NO_WORK_IN_PROGRESS, the thread
   * field is cleared or the thread is interrupted.
   */
  public void run()
  {
     while((getWorkType() != NO_WORK_IN_PROGRESS) &&
           (getWorkRowIndex() != NO_WORK_IN_PROGRESS) && (m_workThread != null) &&
           !(m_workThread.isInterrupted())
          )
     {
        try
        {
          if(getWorkType() == EXPORT_ALL || getWorkType() == EXPORT_SELECTION)
          {
            resumeExport();

            Thread.sleep(50);
          }
          else
           if(getWorkType() == FIND_FIRST ||
              getWorkType() == FIND_NEXT ||
              getWorkType() == FIND_PREVIOUS
             )
            {
              findMatch();

              Thread.sleep(50);
            }
        }
        catch(Exception e)
        {
           // Any exception, including an interrupt during the sleep, ends the loop.
           System.out.println("Work Interrupted "+e);

           break;
        }
      }

      // Cleanup runs however the loop ended, undoing the pinning and the repaint freeze done
      // before the thread started.
      getReadOnlyTwoDCache().releasePinnedRows();

      unfreezeRepaints();
  }

  /**
   * Popup menu items created here report to this method; the command is handled as coming from the
   * grid, for the current cell.
   */
  public void actionPerformed(ActionEvent event)
  {
    processPopupEvent(POPUP_ACTION_SOURCE_GRID, event, m_currentColumn,
                       m_currentRow
                      );
  }

    /**
     * Each fire method builds one event and passes it to a snapshot of the listeners, last
     * registered first; with no listeners no event is built.
     */
    protected void fireEndOfFindEvent(boolean found, int row, int column)
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 6,
                                 row, column, found);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].endOfFind(readonlygridEvent);
          }
        }
      }

  /**
   * Popup events carry the action command together with the row and column it applies to.
   */
  protected void fireGridPopupMenuSelectedEvent(String action,
                                           int row, int column
                                          )
    {
      ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

      if(listeners != null)
      {
         ReadOnlyGridEvent readonlygridEvent =
                 new ReadOnlyGridEvent(this, 5,
                               row, column, action);

        for(int i = listeners.length - 1; i >= 0; i--)
        {
            listeners[i].popupMenuSelected(readonlygridEvent);
        }
      }
    }


    /**
     * Resize events carry the column and its width after clamping to the minimum.
     */
    protected void fireColumnResizedEvent(int columnIndex, int columnWidth)
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 2,
                                 0, columnIndex, columnWidth, 0);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].columnResized(readonlygridEvent);
          }
        }
      }


    /**
     * setCurrentRow passes INVALID_ROW_INDEX here when the current row is cleared.
     */
    protected void fireCurrentRowChangedEvent(int row)
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 0, row, 0, 0, 0);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].currentRowChanged(readonlygridEvent);
          }
        }
      }

    /**
     * Carries no row or column; listeners read the new state with getCurrentSelectionState.
     */
    protected void fireCurrentSelectionStateChangedEvent()
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if (listeners != null)
        {
          ReadOnlyGridEvent iryev = new ReadOnlyGridEvent(this,
                                                          8,
                                                          0,
                                                          0,
                                                          0,
                                                          0);
          for (int i = listeners.length - 1; i >= 0; i--)
          {
            listeners[i].selectionStateChanged(iryev);
          }
        }
      }

    /**
     * Link and double-click events are fired from linkClicked and doubleClick with the cell's row
     * and column.
     */
    protected void fireLinkClickedEvent(int row, int column)
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 4, row,
                                 column, 0, 0);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].linkClicked(readonlygridEvent);
          }
        }
      }

    protected void fireDoubleClickedEvent(int row, int column)
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 7, row,
                                 column, 0, 0);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].doubleClick(readonlygridEvent);
          }
        }
      }

    /**
     * Fired by sortOn only when its fireEvent flag is set, after the sort list is updated.
     */
    protected void fireColumnsSortedEvent()
    {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                   new ReadOnlyGridEvent(this, 3);

          for(int i = listeners.length - 1; i >= 0; i--)
          {
              listeners[i].columnsSorted(readonlygridEvent);
          }
        }
    }

    protected void fireColumnsMovedEvent()
      {
        ReadOnlyGridListener[] listeners = getReadOnlyGridListeners();

        if(listeners != null)
        {
           ReadOnlyGridEvent readonlygridEvent =
                    new ReadOnlyGridEvent(this, 1);

           for(int i = listeners.length - 1; i >= 0; i--)
           {
               listeners[i].columnsMoved(readonlygridEvent);
           }
         }
      }

  /**
   * Alignment names, the popup menu and the progress window follow the new locale before the
   * superclass handles the change; ones not yet created take the locale when they are built.
   */
  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    HorizontalAlignment.updateLocale(oldLocale, newLocale);

    if(m_gridPopup != null)
    {
      m_gridPopup.setLocale(newLocale);
    }

    if(m_workProgressIndicator != null)
     {
        m_workProgressIndicator.setLocale(newLocale);
     }
    super.updateLocale(oldLocale, newLocale);
  }

  protected void updateReadingDirection(int readingDirection)
  {
    HorizontalAlignment.updateReadingDirection(readingDirection);
    super.updateReadingDirection(readingDirection);
  }

  /**
   * Recomputes heights from the grid font: header height becomes line height plus
   * VERTICAL_WHITESPACE, and row height is rebuilt from the stored line count; without a font
   * nothing changes.
   */
  void updateFontHeight()
  {
     int defaultLineHeight = getDefaultHeight();

     if(defaultLineHeight != INVALID_INDEX)
     {
        ((SpreadTable)m_tableImpl).setColumnHeaderHeight(defaultLineHeight + VERTICAL_WHITESPACE);
        setDefaultLinesPerRow(getDefaultLinesPerRow());
      }
   }


  /**
   * Replaces the sort list from a stream holding a count followed by (column index, ascending
   * flag) pairs. The old primary is unflagged and repainted first; each pair sets the direction,
   * then sortOn runs without an event, so the last pair read becomes primary. An IOException stops
   * reading and keeps the pairs already applied.
   */
  void readFromSortStream(PersistableReader in)
    {
      synchronized(m_sortedColumns)
      {
        if(m_sortedColumns.size() > 0)
        {
          int oldPrimarySort =
            ((Integer)m_sortedColumns.elementAt(0)).intValue();

          getColumnDefinition(oldPrimarySort).setPrimarySortColumn(false);

          ((SpreadTable)m_tableImpl).getColumnHeader().paintItem(oldPrimarySort);

          m_sortedColumns.removeAllElements();
       }

        try
        {
          int columns = in.readInt();

          for(int i = 0; i < columns; i++)
          {
            int index = in.readInt();

            getColumnDefinition(index).setSortAscending(in.readBoolean());

            sortOn(index, false);
          }
        }

        catch(IOException e)
        {
           System.out.println("readFromSortStream failed:"+e);
        }
      }
    }


  /**
   * No data is reordered here; the method updates the sort list, the primary flags and the header
   * paint, and optionally fires the event.
   */
  void sortOn(int columnIndex, boolean fireEvent)
    {
      ColumnDefinition sortColumn;

      // Once initialized, an empty table ignores sort requests; during readFrom the grid is
      // uninitialized, so restoring sorts still works.
      if (isInitialized() && getRowCount() == 0)
      {
        return;
      }

      sortColumn = getColumnDefinition(columnIndex);

      // Columns marked unsortable are ignored.
      if(!sortColumn.isSortable()) return;

      synchronized(m_sortedColumns)
      {
        Vector sortedColumns = m_sortedColumns;

        Integer entry = new Integer(columnIndex);

        // Choosing the current primary column again only flips its direction.
        if(sortedColumns.size() > 0
           && entry.equals(sortedColumns.elementAt(0)))
        {
          sortColumn.setSortAscending(!sortColumn.isSortAscending());
        }
        else
        {
          // Otherwise the old primary loses its flag and is repainted, and the column moves to the
          // front, with any earlier entry removed so it appears once.
          if(sortedColumns.size() > 0)
          {
            int oldPrimarySort = ((Integer)sortedColumns.elementAt(0)).intValue();

            getColumnDefinition(oldPrimarySort).setPrimarySortColumn(false);

            ((SpreadTable)m_tableImpl).getColumnHeader().paintItem(oldPrimarySort);
          }

          sortedColumns.removeElement(entry);

          sortedColumns.insertElementAt(entry, 0);
        }

        // Trims the list: with fireEvent only the primary is kept, otherwise the first three. For
        // example [4, 1, 7] with sortOn(2, false) becomes [2, 4, 1, 7], trimmed to [2, 4, 1]; with
        // fireEvent it becomes [2].
        int last = 2;

        if(fireEvent) last = 0;

        for(int i = sortedColumns.size() - 1; i > last; i--)
        {
          sortedColumns.removeElementAt(i);
        }

        // The new primary is flagged and its header repainted while the lock is still held.
        sortColumn.setPrimarySortColumn(true);

        ((SpreadTable)m_tableImpl).getColumnHeader().paintItem(columnIndex);
      }

      if(fireEvent) fireColumnsSortedEvent();
    }


  /**
   * Releases the progress window if one was ever created.
   */
  void destroy()
    {
      if(m_workProgressIndicator != null)
      {
        m_workProgressIndicator.cleanUp();

        m_workProgressIndicator.disposeAll();
    }
  }

  boolean isCustomized()
    {
      return m_customized;
    }

  void setCustomized(boolean customized)
    {
      m_customized = customized;
    }

  /**
   * Sets the focus to the specifed row.
   */
  void setCurrentRow(int row)
    {

      // Out-of-range rows become INVALID_ROW_INDEX, so -5 or getRowCount() clears the current row.
      // Nothing happens when the row is unchanged.
      int current = getCurrentRow();

      if(row < 0 || row >= getRowCount())
      {
        row = INVALID_ROW_INDEX;
      }

      if(row != current)
      {
        setCurrentRowValue(row);

        // Both the previous and the new row header items are repainted so the indicator moves.
        m_rowHeader.setCurrentRow(row);

        if(current != INVALID_ROW_INDEX)
        {
          ((SpreadTable)m_tableImpl).getRowHeader().paintItem(current);
        }

        if(row != INVALID_ROW_INDEX)
        {
          ((SpreadTable)m_tableImpl).getRowHeader().paintItem(row);
        }

        if(getFireRowEvent())
        {
          fireCurrentRowChangedEvent(row);
        }
      }
    }

  /**
   * Out-of-range columns are stored as INVALID_COLUMN_INDEX; unlike setCurrentRow, no event or
   * repaint follows.
   */
  void setCurrentColumn(int column)
  {
    if (column < 0 || column >= getColumnCount())
    {
      column = INVALID_COLUMN_INDEX;
    }

    m_currentColumn = column;
  }

  /**
   * Sets the cache row count and handles the transitions between empty and non-empty; the first
   * visible column and row are read before the count changes.
   */
  void setRowCount(int newRowCount)
    {
      int oldRowCount = getRowCount();

      Grid grid = ((SpreadTable)m_tableImpl).getGrid();

      int columnIndex = getNextVisibleColumn(INVALID_COLUMN_INDEX);

      int rowIndex = grid.getNextVisibleRow(INVALID_ROW_INDEX);

      // A pending populate flag in the cache is cleared when the count drops to zero.
      if (getReadOnlyTwoDCache().getOnPopulate() && newRowCount == 0)
      {
        getReadOnlyTwoDCache().setOnPopulate(false);
      }

      // Emptying: the view scrolls to the first visible row taken before the change, the current
      // column is remembered in m_lastFocusColumn, and the current cell is cleared without firing
      // events.
      if((newRowCount == 0) && (oldRowCount > 0))
      {
        ((SpreadTable)m_tableImpl).setFirstRowOnScreen(rowIndex);

        getReadOnlyTwoDCache().setRowCount(newRowCount);

        m_lastFocusColumn = m_currentColumn;

        m_currentRow = INVALID_ROW_INDEX;

        m_currentColumn = INVALID_COLUMN_INDEX;
      }
      else if((newRowCount > 0) && (oldRowCount == 0))
      {
        // Refilling an empty table: focus returns to the remembered column if it is still in
        // range, else to the first visible column; if the row read earlier is INVALID,
        // requestFocus picks the first visible row itself.
        getReadOnlyTwoDCache().setRowCount(newRowCount);

        columnIndex = ((m_lastFocusColumn != INVALID_COLUMN_INDEX) && (m_lastFocusColumn < getColumnCount())) ?
                       m_lastFocusColumn : columnIndex;

        requestFocus(columnIndex, rowIndex, false);
      }
      else
      {
        getReadOnlyTwoDCache().setRowCount(newRowCount);
      }

      // The selection becomes NO_SELECTION when emptied and is recomputed when rows first arrive;
      // other count changes leave it alone.
      if (newRowCount == 0)
      {
        isRowSelectionStateChanged(NO_SELECTION);
      }
      else if(oldRowCount == 0 && newRowCount > 0)
      {
        isRowSelectionStateChanged();
      }
    }


  /**
   * Searches upward starting from the parent's parent and caches the first LWWindow found; while
   * none is found the result is null and the search repeats on the next call.
   */
  LWWindow getParentLWWindow()
    {
      Component parent = getParent();

      if (m_parentWindow == null)
      {
        while (parent != null && m_parentWindow == null)
        {
          parent = parent.getParent();

          if (parent instanceof LWWindow)
          {
            m_parentWindow = (LWWindow)parent;
          }
        }
      }

      return m_parentWindow;
    }


  /**
   * False before any popup has been created.
   */
  boolean isGridPopupDisplayed()
    {
      if(m_gridPopup != null)
      {
        return m_gridPopup.isPoppedUp();
      }

      return false;
    }

  void linkClicked(int row, int column)
    {
      fireLinkClickedEvent(row, column);
    }


  void doubleClick(int row, int column)
    {
      fireDoubleClickedEvent(row, column);
    }

  /**
   * Widths below the column minimum are raised to it before the event fires, so the event reports
   * the clamped width.
   */
  void columnResized(int columnIndex)
    {
      ColumnDefinition columnDef = getColumnDefinition(columnIndex);

      if(columnDef != null)
      {
        if (columnDef.getColumnWidth() < ColumnDefinition.getColumnMinWidth())
          columnDef.setColumnWidth(ColumnDefinition.getColumnMinWidth());

        fireColumnResizedEvent(columnIndex, columnDef.getColumnWidth());
      }
    }

  void columnsMoved()
    {
      fireColumnsMovedEvent();
    }

  /**
   * Converts values of "IMG" columns to image data, writing them back into the caller's array,
   * before the whole row goes to the cache; data needs at least getColumnCount() entries and image
   * entries must be non-null.
   */
  void setRowData(int rowIndex, Object [] data)
    {
      for(int i = 0; i < getColumnCount(); i++)
      {
        String displayType = getColumnDefinition(i).getDisplayType();

        ColumnDefinition columnDef = getColumnDefinition(i);

        if(displayType.equals("IMG"))
        {
          data[i] = getReadOnlyTwoDCache().getImageData(data[i].toString());
        }
      }

      getReadOnlyTwoDCache().setRowData(rowIndex, data);
    }

  /**
   * Column data goes to the cache unchanged, with no image conversion.
   */
  void setColumnData(int columnIndex, Object [] data)
    {
      getReadOnlyTwoDCache().setColumnData(columnIndex, data);
    }


  SpreadTable getSpreadTable()
  {
    return m_tableImpl;
  }


  LWPopupMenu getGridPopup()
    {
      return m_gridPopup;
    }


  /**
   * Header and keystroke sources are checked first for the column commands: hide, show all,
   * numeric show-column, and the customization commands, of which save and clear are forwarded to
   * listeners. Unhandled commands from the grid or a keystroke are then acted on only once the
   * grid is initialized; unhandled header commands go no further.
   */
  void processPopupEvent(int whereFrom,
                             ActionEvent event,
                             int columnIndex,
                             int rowIndex
                             )
    {
      boolean handled = false;

      if((POPUP_ACTION_SOURCE_HEADER == whereFrom ||
          POPUP_ACTION_SOURCE_KEYSTROKE == whereFrom))
      {
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_HIDE_COL"))
        {
          setColumnVisible(columnIndex, false);

          handled = true;
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_SHOW_ALL_COLS"))
        {
          setAllColumnsVisible(true);

          handled = true;
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_OPEN_CUSTOM"))
        {
          // Do nothing

          handled = true;
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_SAVE_CUSTOM"))
        {
          handled = true;

          fireGridPopupMenuSelectedEvent("JTF_GRID_HPOPUP_SAVE_CUSTOM", INVALID_ROW_INDEX, INVALID_COLUMN_INDEX);
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_SAVE_CUSTOM_AS"))
        {
          handled = true;
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_SHOW_COL"))
        {
          handled = true;
        }
        else
        if(event.getActionCommand().equals("JTF_GRID_HPOPUP_CLEAR_CUSTOM"))
        {
           handled = true;

           fireGridPopupMenuSelectedEvent("JTF_GRID_HPOPUP_CLEAR_CUSTOM", INVALID_ROW_INDEX, INVALID_COLUMN_INDEX);
        }
        else
        {
          // Non-numeric header commands stay unhandled.
          if(POPUP_ACTION_SOURCE_HEADER == whereFrom)
          {
            // A numeric action command names a column to show
            try
            {
              setColumnVisible(Integer.parseInt(event.getActionCommand()), true);

              handled = true;
            }
            catch(NumberFormatException e){}
          }
        }
      }

      if((false == handled) && isInitialized() &&
         (POPUP_ACTION_SOURCE_GRID == whereFrom ||
          POPUP_ACTION_SOURCE_KEYSTROKE == whereFrom))
      {
        // The three copy commands run here when the table has rows. With no rows they fall through
        // to the last branch and reach listeners; find is forwarded only when there are rows; any
        // other command, such as refresh or sort, is forwarded with the given row and column.
        if(event.getActionCommand().equals(RESOURCE_POPUP_COPY_CELL) && getRowCount() != 0)
         {
          exportCell();
        }
        else
        if(event.getActionCommand().equals(RESOURCE_POPUP_COPY_ALL_ROWS) && getRowCount() != 0)
        {
          exportAll();
        }
        else
        if(event.getActionCommand().equals(RESOURCE_POPUP_COPY_SEL_ROWS) && getRowCount() != 0)
        {
          exportSelectedRows();
        }
        else
        if((event.getActionCommand().equals(RESOURCE_POPUP_FIND) && getRowCount() != 0) ||
            !event.getActionCommand().equals(RESOURCE_POPUP_FIND))
        {
          fireGridPopupMenuSelectedEvent(event.getActionCommand(), rowIndex, columnIndex);
        }
      }
    }


  /**
   * Steps in reading order. For reading direction 2 it asks the grid for the previous visible
   * column, starting from getColumnCount() when given INVALID_COLUMN_INDEX, so the walk runs from
   * the highest index down; otherwise it uses the grid's next visible column. Callers loop until
   * INVALID_COLUMN_INDEX comes back.
   */
  int getNextVisibleColumn(int columnIndex)
    {
      int result = INVALID_COLUMN_INDEX;

      if (getActualReadingDirection() == 2)
      {
        if(columnIndex == INVALID_COLUMN_INDEX)
        {
          result = ((SpreadTable)m_tableImpl).getGrid().getPreviousVisibleColumn(
                                     getColumnCount());
        }
        else
        {
          result = ((SpreadTable)m_tableImpl).getGrid().getPreviousVisibleColumn(
                                     columnIndex);
        }
      }
      else
      {
        result = ((SpreadTable)m_tableImpl).getGrid()
                               .getNextVisibleColumn(columnIndex);
      }

      return result;
    }

  /**
   * Mirror of getNextVisibleColumn: for reading direction 2, a start of getColumnCount() maps to
   * the grid's next visible column after INVALID_COLUMN_INDEX, and other starts step toward higher
   * indices.
   */
  int getPreviousVisibleColumn(int columnIndex)
    {
      int result = INVALID_COLUMN_INDEX;

      if (getActualReadingDirection() == 2)
      {
        if((columnIndex  == getColumnCount()))
        {
            result = ((SpreadTable)m_tableImpl).getGrid()
                               .getNextVisibleColumn(INVALID_COLUMN_INDEX);
          }
          else
          {
            result = ((SpreadTable)m_tableImpl).getGrid()
                               .getNextVisibleColumn(columnIndex);
          }
      }
      else
      {
        result = ((SpreadTable)m_tableImpl).getGrid()
                               .getPreviousVisibleColumn(columnIndex);
      }

      return result;
    }


  /**
   * Copies the queue into an array because relabeled items are removed from the vector during the
   * loop; items whose resources are still missing stay queued for a later call.
   */
  void translatePopupLabels()
  {
    if(m_defaultPopupItems.isEmpty()) return;

    LWMenuItem itemArray[] = new LWMenuItem[m_defaultPopupItems.size()];

    m_defaultPopupItems.copyInto(itemArray);

    for(int i = 0; i < itemArray.length; i++)
    {
      if (BeanAreaResourceStore.getResourceStore().isResourceAvailable(itemArray[i].getActionCommand()))
      {
         String label =
            BeanAreaResourceStore.getResourceStore().getResource(itemArray[i].getActionCommand());

        itemArray[i].setLabel(StringUtils.stripMnemonic(label));

        itemArray[i].setMnemonicIndex(StringUtils.getMnemonicIndex(label));

        m_defaultPopupItems.removeElement(itemArray[i]);
      }
    }
  }



  boolean isPopulated()
  {
    return m_populated;
  }

  /**
   * Forwards the flag to the cache as its populate flag and marks the grid as populated.
   */
  void setPopulated(boolean populatedValue)
  {
    m_populated = true;

    getReadOnlyTwoDCache().setOnPopulate(populatedValue);
  }

  boolean isInitialized()
  {
    return m_initialized;
  }

  /**
   * Clearing the initialized flag also clears the populated flag; setting it leaves populated as
   * it was.
   */
  void setInitialized(boolean initValue)
    {
      m_initialized = initValue;

      if(!initValue)
      {
        m_populated = false;
      }
    }

  /**
   * Creates the popup once, with this component's locale, and attaches its adapter to the grid as
   * mouse, motion and focus listener.
   */
  private void initGridPopup()
    {
      if(m_gridPopup == null)
      {
          m_gridPopup = new LWPopupMenu();

          m_gridPopup.setLocale(getLocale());

          m_gridPopupAdapter = new GridPopupAdapter(m_gridPopup, this);

          ((SpreadTable)m_tableImpl).getGrid().addMouseListener(m_gridPopupAdapter);

          ((SpreadTable)m_tableImpl).getGrid().addMouseMotionListener(m_gridPopupAdapter);

          ((SpreadTable)m_tableImpl).getGrid().addFocusListener(m_gridPopupAdapter);
      }
  }

  /**
   * Column header and cell alignments whose text equals the given alignment's text are replaced by
   * END.
   */
  private void updateAlignment(HorizontalAlignment alignment)
  {
    for(int i = 0; i < getColumnCount(); i++)
    {
      ColumnDefinition columnDef = getColumnDefinition(i);

      if(columnDef.getHeaderAlignment().toString().equals(alignment.toString()))
      {
         columnDef.setHeaderAlignment(HorizontalAlignment.END);
      }

      if(columnDef.getCellAlignment().toString().equals(alignment.toString()))
      {
        columnDef.setCellAlignment(HorizontalAlignment.END);
      }
    }
  }


  /**
   * Opens the progress window, writes the header line, then freezes repaints, pins the on-screen
   * rows and starts the worker. The header line holds each visible column's label followed by a
   * tab, then a newline; columns Name and Qty give Name, tab, Qty, tab, newline.
   */
  private void startExportThread()
    {
      int columnIndex;

      m_exportData = new StringBuffer();

      showProgressIndicator(getWorkType());

      columnIndex = getNextVisibleColumn(INVALID_COLUMN_INDEX);

      while (columnIndex != INVALID_COLUMN_INDEX)
      {
        m_exportData.append(getColumnDefinition(columnIndex).getHeaderLabel() + CHAR_STR_TAB);

        columnIndex = getNextVisibleColumn(columnIndex);
      }

      m_exportData.append(CHAR_STR_NEW_LINE);

      freezeRepaints();

      getReadOnlyTwoDCache().pinRowsInMemory(((SpreadTable)m_tableImpl).getGrid().getFirstRowOnScreen(),
                                       ((SpreadTable)m_tableImpl).getGrid().getOnScreenRowCount()
                               );

      m_workThread = new Thread( this );

      m_workThread.start();
    }


  /**
   * Ends any export: closes the progress window and sets the export and work fields back to idle
   * or null, which also stops the run loop.
   */
  private void resetExportVariables()
  {
    if(m_workProgressIndicator != null)
    {
      m_workProgressIndicator.cleanUp();
    }

    m_exportSelectionIndex = NO_WORK_IN_PROGRESS;

    setWorkRowIndex(NO_WORK_IN_PROGRESS);

    setWorkType(NO_WORK_IN_PROGRESS);

    m_workThread = null;

    m_exportData = null;

    m_exportSelection = null;
  }

  /**
   * Resets export state before copying, so the same path serves single-cell copies and finished
   * exports. The text is placed only on a real system clipboard as reported by ClipboardProxy,
   * with this grid as owner; otherwise it is dropped.
   */
  private void exportToClipBoard(String text)
  {
     resetExportVariables();

     Clipboard clipboard = ClipboardProxy.getSystemClipboard();

     if(ClipboardProxy.isSystemClipboard(clipboard))
     {
       clipboard.setContents(new StringSelection(text), this);
     }
  }

  /**
   * One worker step: appends rows from the work row until the next row is still queued in the
   * cache, its first column has no data, or the export is done. Each row becomes one line of cell
   * values, each followed by a tab. When the loop stops early the work row is kept, and run calls
   * again after its sleep.
   */
  private void resumeExport()
    {
      boolean stopWork = false;

      int columnIndex;

      String data = null;

      int workCount = 0;

      int currentRow;

      currentRow = getWorkRowIndex();

      while(!getReadOnlyTwoDCache().isRowInRequestQueue(currentRow) &&
            (getWorkRowIndex() != NO_WORK_IN_PROGRESS) &&
            getReadOnlyTwoDCache().getData(0, currentRow) != null && !stopWork
           )
        {
          columnIndex = getNextVisibleColumn(INVALID_COLUMN_INDEX);

          while(columnIndex != INVALID_COLUMN_INDEX)
          {
            data = getCellData(columnIndex, currentRow);

            byte[] nullbyte = null;

            try
            {
              // The ISO8859_1 bytes serve only to detect a cell holding a single NUL character.
              if (data != null)
              {
                nullbyte = data.getBytes("ISO8859_1");
              }
            }
            catch(UnsupportedEncodingException uee)
            {
              System.out.println("unsupported encoding exception thrown in readonlygrid resumeExport");
            }

            // A cell holding a single NUL character is exported as empty
            if ((data != null) && ((nullbyte.length != 1) || (nullbyte[0] != 0)))
            {
              // Checkbox cells are mapped to "*" or empty under the same rule as in exportCell.
              if(getColumnDefinition(columnIndex).getDisplayType().equals("CHK"))
              {
                data =
                    data.equals(getColumnDefinition(columnIndex).getBooleanTrueString()) ? CHAR_STR_TRUE :
                     (data.equals(getColumnDefinition(columnIndex).getBooleanFalseString()) ? CHAR_STR_FALSE :
                     (getColumnDefinition(columnIndex).getBooleanDefault() ? CHAR_STR_TRUE : CHAR_STR_FALSE));

                  m_exportData.append(data != null ? data + CHAR_STR_TAB : CHAR_STR_TAB);
              }
              else
              {
                /* Mask out any tab characters (which are a delimiting
                 * character), or return characters (another delimiting
                 * character) from data strings *before* appending data to the
                 * export string buffer.  Spaces are a suitable substitute.
                 */

                if (data.indexOf(CHAR_TAB) != INVALID_INDEX)
                {
                  data = data.replace(CHAR_TAB, CHAR_SPACE);
                }

                if (data.indexOf(CHAR_RETURN) != INVALID_INDEX)
                {
                  data = data.replace(CHAR_RETURN, CHAR_SPACE);
                }

                if (data.indexOf(CHAR_NEW_LINE) != INVALID_INDEX)
                {
                  data = data.replace(CHAR_NEW_LINE, CHAR_SPACE);
                }

                m_exportData.append(data + CHAR_STR_TAB);
              }
            }
            else
            {
              m_exportData.append(CHAR_STR_TAB);
            }

            columnIndex = getNextVisibleColumn(columnIndex);
          }

          m_exportData.append(CHAR_STR_NEW_LINE);

          // A selection export moves to the next selected index and finishes after the last; a
          // full export moves to the next visible row and finishes when there is none.
          if(getWorkType() == EXPORT_SELECTION)
          {
            m_exportSelectionIndex++;

            if(m_exportSelectionIndex < m_exportSelection.length)
            {
              setWorkRowIndex(m_exportSelection[m_exportSelectionIndex]);
            }
            else
            {
              stopWork = true;
            }
          }
          else if (getWorkType() == EXPORT_ALL)
          {
            setWorkRowIndex(
                     ((SpreadTable)m_tableImpl).getGrid().getNextVisibleRow(getWorkRowIndex())
                    );

            if(getWorkRowIndex() == NO_WORK_IN_PROGRESS)
            {
              stopWork = true;
            }
          }

          workCount++;

          if(workCount >= 50)
          {
            workCount = 0;
          }

          currentRow = getWorkRowIndex();

          // Ask the cache for the next row before the loop tests it
          if(!stopWork && (currentRow != NO_WORK_IN_PROGRESS))
          {
            String junk = getCellData(0, currentRow);

            junk = null;
          }
        }

        // A finished export is copied to the clipboard from the worker thread.
        if(stopWork)
        {
          exportToClipBoard(m_exportData.toString()); // resets the export variables
        }
    }

  /**
   * Ends any find: closes the progress window and sets the work row, column and type to idle,
   * stopping the run loop.
   */
  private void resetFindVariables()
    {
      if(m_workProgressIndicator != null)
      {
        m_workProgressIndicator.cleanUp();
     }

      setWorkRowIndex(NO_WORK_IN_PROGRESS);

      setWorkColumnIndex(NO_WORK_IN_PROGRESS);

      setWorkType(NO_WORK_IN_PROGRESS);

      m_workThread = null;
  }


  /**
   * Moves the work cell to the start of the next row in search order: forward goes to the first
   * visible column of the next visible row, backward to the last visible column of the previous
   * visible row. Returns false when no such row exists or no find is running.
   */
  private boolean skipToNextRow (int startRow)
  {
    if((getWorkType() == FIND_FIRST) || (getWorkType() == FIND_NEXT))
    {
      setWorkRowIndex(
                    ((SpreadTable)m_tableImpl).getGrid().getNextVisibleRow(startRow)
                    );

      setWorkColumnIndex(getNextVisibleColumn(INVALID_COLUMN_INDEX));
    }
    else if (getWorkType() == FIND_PREVIOUS)
    {
      setWorkRowIndex(
                    ((SpreadTable)m_tableImpl).getGrid().getPreviousVisibleRow(startRow)
                    );

      setWorkColumnIndex(getPreviousVisibleColumn(
                          ((SpreadTable)m_tableImpl).getGrid().getColumnCount()
                             ));
    }
    else
    {
      return false;
    }

    if(getWorkRowIndex() == NO_WORK_IN_PROGRESS)
    {
      return false;
    }

    return true;
  }

  /**
   * Finds the cell after (startRow, startColumn) in search order and stores it as the work cell.
   * Forward, with columns 0 to 3 visible, (4, 2) gives (4, 3) and (4, 3) wraps to the next visible
   * row's first column; backward steps left and wraps to the previous row's last column. Returns
   * false once the search has run past the table.
   */
  private boolean getNextCellToProcess(int startRow, int startColumn)
  {
    // With neither a row nor a column, the grid's first visible row and column are used, whatever
    // the direction or reading order.
    if (startRow == INVALID_ROW_INDEX && startColumn == INVALID_COLUMN_INDEX)
    {
      setWorkRowIndex(
                    ((SpreadTable)m_tableImpl)
                                .getGrid()
                                .getNextVisibleRow(startRow)
                    );
      setWorkColumnIndex(
                    ((SpreadTable)m_tableImpl)
                                  .getGrid()
                                  .getNextVisibleColumn(startColumn)
                    );

       return true;
     }

      if ((getWorkType() == FIND_FIRST) || (getWorkType() == FIND_NEXT))
      {
        if (startColumn == INVALID_COLUMN_INDEX)
        {
          return skipToNextRow(startRow);
        }

        // A column with no row starts at the first visible row and keeps the current work column.
        if (startRow == INVALID_ROW_INDEX)
        {
          setWorkRowIndex(((SpreadTable)m_tableImpl).getGrid()
                                              .getNextVisibleRow(startRow));
        }
        else
        {
          setWorkColumnIndex(getNextVisibleColumn(startColumn));

          setWorkRowIndex(startRow);

          if (getWorkColumnIndex() == INVALID_COLUMN_INDEX)
          {
            return skipToNextRow(startRow);
          }
        }
      }
      else if (getWorkType() == FIND_PREVIOUS)
      {
        if (startColumn == INVALID_COLUMN_INDEX)
        {
          return skipToNextRow(startRow);
        }

        // A backward search needs a row to start from.
        if (startRow == INVALID_ROW_INDEX)
        {
          return false;
        }

        setWorkColumnIndex(getPreviousVisibleColumn(startColumn));

        setWorkRowIndex(startRow);

        if(getWorkColumnIndex() == NO_WORK_IN_PROGRESS)
        {
          return skipToNextRow(startRow);
        }
      }
      else
      {
        return false;
      }

      return true;
  }

  /**
   * One worker step of a find: tests cells in search order until a match, the end of the table, or
   * a cell whose row is still queued in the cache or whose data is null. In the last two cases the
   * work cell is kept and run retries after its sleep.
   */
  private void findMatch()
    {
      boolean match = false;
      boolean endOfSearch = false;
      String data = null;
      int reset      = INVALID_ROW_INDEX;

      if (getWorkRowIndex() == NO_WORK_IN_PROGRESS)
      {
        endOfSearch = true;
      }
      else
      {
        data = getCellData(getWorkColumnIndex(), getWorkRowIndex());
      }

      while ((getWorkType() == FIND_FIRST || getWorkType() == FIND_NEXT || getWorkType() == FIND_PREVIOUS)
             && !match && !endOfSearch && !getReadOnlyTwoDCache().isRowInRequestQueue(getWorkRowIndex())
             && data != null
            )
      {
        // A match is the search string in the cell text as is or, without matchCase, in the
        // upper-cased or lower-cased forms of both; "abc" finds "xABCy" only when matchCase is
        // false.
        if ((data.indexOf(m_searchString) > -1) ||
             (!m_matchCase &&
              ((data.toUpperCase().indexOf(m_searchString.toUpperCase()) > -1) ||
               (data.toLowerCase().indexOf(m_searchString.toLowerCase()) > -1))
             )
           )
        {
           match = true;
        }
        else
        if(!(getNextCellToProcess(getWorkRowIndex(), getWorkColumnIndex())))
        {
          endOfSearch = true;
        }

        int workRow = getWorkRowIndex();

        int workColumn = getWorkColumnIndex();

        if(match && endOfSearch)
        {
          // exit the while loop
        }
        else
        if(getWorkRowIndex() != NO_WORK_IN_PROGRESS)
        {
          data = getCellData(workColumn, workRow);
        }
      }

      int column = getWorkColumnIndex();

      int row    = getWorkRowIndex();

      // Once done, find state is reset first; on a match the selection is cleared, the row and
      // column are scrolled on screen if needed and the cell is focused with table focus.
      // Listeners get the end-of-find event either way.
      if (match || endOfSearch)
      {
        resetFindVariables();

        if (match)
        {
          ((SpreadTable)m_tableImpl).getGrid()
                                    .getGridSelection()
                                    .deselectAll();

          if (!((SpreadTable)m_tableImpl).getGrid().isRowOnScreen(row))
          {
            ((SpreadTable)m_tableImpl).setFirstRowOnScreen(row);
          }

          if (!((SpreadTable)m_tableImpl).getGrid().isColumnOnScreen(column))
          {
            ((SpreadTable)m_tableImpl).setFirstColumnOnScreen(column);
          }

          requestFocus(column, row, true);
        }

        fireEndOfFindEvent(match, row, column);
     }
  }

  /**
   * Returns a copy of the listeners taken under the vector's lock, or null when there are none, so
   * dispatch runs outside the lock and listeners added or removed meanwhile do not affect it.
   */
  private ReadOnlyGridListener[]
    getReadOnlyGridListeners()
      {
        ReadOnlyGridListener[] listeners = null;

        synchronized(m_ROGListeners)
        {
            int size = m_ROGListeners.size();

            if(size > 0)
            {
              listeners = new ReadOnlyGridListener[size];

              m_ROGListeners.copyInto(listeners);
            }
       }


        return listeners;
      }

  private int getWorkRowIndex()
  {
    return m_workRowIndex;
  }

  private void setWorkRowIndex(int rowIndex)
  {
    m_workRowIndex = rowIndex;
  }

  private int getWorkColumnIndex()
  {
    return m_workColumnIndex;
  }

  private void setWorkColumnIndex(int columnIndex)
  {
    m_workColumnIndex = columnIndex;
  }

  private int getWorkType()
  {
    return m_workType;
  }

  private void setWorkType(int workType)
  {
    m_workType = workType;
  }

 /*
  * Setting values on progress indicator popup boxes for Find and Export
  */
  private void setProgressIndicatorProperties (String titleValue,
                                               String messageValue,
                                               String imageValue)
  {
       ((LWWindow)m_workProgressIndicator).setTitle(BeanAreaResourceStore.getResourceStore().getResource(titleValue));
       // Title and message come from the resource store by key; the image is passed as a resource
       // path, which setImageProfileValues may have set to null.
       m_workProgressIndicator.setMessage(BeanAreaResourceStore.getResourceStore().getResource(messageValue));
       m_workProgressIndicator.setImage(imageValue);
  }

  /**
   * The progress window is created once, owned by the grid's LWWindow ancestor with this grid as
   * its worker, then labeled for export or find and displayed. NO_WORK_IN_PROGRESS returns before
   * anything is shown; other values display it with the labels last set.
   */
  private synchronized void showProgressIndicator(int workType)
  {
    if (m_workProgressIndicator == null)
    {
      m_workProgressIndicator =
        new ModalThreadWorkIndicator(getParentLWWindow(), this);
        m_workProgressIndicator.setLocale(getLocale());
    }

    switch(workType)
    {
      case EXPORT_ALL:
      case EXPORT_SELECTION:
      case EXPORT_CELL:
        setProgressIndicatorProperties(RESOURCE_EXPORT_TITLE,
                                       RESOURCE_EXPORT_MESSAGE,
                                       IMAGE_EXPORT);
        break;

      case FIND_FIRST:
      case FIND_NEXT:
      case FIND_PREVIOUS:
        setProgressIndicatorProperties(RESOURCE_FIND_TITLE,
                                       RESOURCE_FIND_MESSAGE,
                                       IMAGE_FIND);
        break;
      case NO_WORK_IN_PROGRESS:
        return;
    }

    m_workProgressIndicator.display();
  }



  /**
   * For reading direction 2, steps back from the spread table's first on-screen column once per
   * on-screen column; otherwise returns the spread table's value unchanged.
   */
  private int getFirstColumnOnScreen()
    {
      if(getReadingDirection() == 2)
      {
        int index =
          ((SpreadTable)m_tableImpl).getFirstColumnOnScreen();

        for(int i = 0;
              i < ((SpreadTable)m_tableImpl).getOnScreenColumnCount(); i++)
        {
            index = getPreviousVisibleColumn(index);
        }

        return index;
      }

      return ((SpreadTable)m_tableImpl).getFirstColumnOnScreen();
    }


/**
 * Default popup layout: three copy items, then find, then refresh and sort, then an initially
 * empty Go To sub-menu, with separators between groups. Labels come from the resource store now,
 * and items whose resources are not yet available are queued for translatePopupLabels.
 */
private void addDefaultGridPopupItems()
{
       addGridPopupItem(RESOURCE_POPUP_COPY_CELL, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_COPY_CELL), true, null,
                                true, IMAGE_ICON_COPYCELL);

       addGridPopupItem(RESOURCE_POPUP_COPY_SEL_ROWS, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_COPY_SEL_ROWS),
                         true, null, true, IMAGE_ICON_COPYROW);

       addGridPopupItem(RESOURCE_POPUP_COPY_ALL_ROWS, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_COPY_ALL_ROWS),
                         true, null, true, IMAGE_ICON_COPYALLROWS);

       addGridPopupItem("-", "-", true, null, false, null);

       addGridPopupItem(RESOURCE_POPUP_FIND, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_FIND), true, null, true, IMAGE_ICON_FIND);

       addGridPopupItem("-", "-", true, null, false, null);

       addGridPopupItem(RESOURCE_POPUP_REFRESH, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_REFRESH), true, null, true,
                         IMAGE_ICON_REFRESH);

       addGridPopupItem(RESOURCE_POPUP_SORT, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_SORT), true, null, true,
                         IMAGE_ICON_SORT_COL);

       addGridPopupItem("-", "-", true, null, false, null);

       addGridPopupSubMenu(RESOURCE_POPUP_GOTO, BeanAreaResourceStore.getResourceStore().getResource(RESOURCE_POPUP_GOTO), true,
                            IMAGE_ICON_GOTO);

       addGridPopupItem("-", "-", true, null, false, null);
}


  /**
   * Line height from the grid font's metrics, or INVALID_INDEX when the grid has no font.
   */
  private int getDefaultHeight()
  {
    Font chosenFont = ((SpreadTable)m_tableImpl).getGrid().getFont();

    if(chosenFont != null)
    {
       return ((java.awt.Component)m_tableImpl).getFontMetrics(chosenFont).getHeight();
    }

    return INVALID_INDEX;
  }

  /**
   * White under the BLAF color scheme and a fixed light color under any other.
   */
  private Color getPinStripeColor()
    {
      String colorSchemeName = UIManager.getLookAndFeel().getDefaultColorScheme().getName();

      return colorSchemeName.equals(BLAF_COLORSCHEME) ? Color.white : new Color(209, 219, 245);
    }


  /**
   * Returns true, after clearing the current row value, when currentRow falls in a deleted range.
   * For rows [5, 3] the range covers rows 5 through 7, so currentRow 6 matches and 8 does not.
   */
  private boolean fireCurrentRowEvent(int currentRow, Vector rows)
  {
    int i;
    int range;
    int count;

    // rows holds pairs of (first row, row count)
    for (i = 0; i < rows.size() ; i = i + m_offset + ROWS_ON_SCREEN)
    {
      range = ((Integer)rows.elementAt(i)).intValue();

      count = ((Integer)rows.elementAt(i + m_offset)).intValue();

      if (currentRow >= range && currentRow <= ((range + count) - m_offset))
      {
        setCurrentRowValue(INVALID_INDEX);

        return true;
      }
    }

    return false;
  }

  private synchronized void setCurrentRowValue(int currentValue)
    {
      m_currentRow = currentValue;
    }

  private boolean getFireRowEvent()
    {
      return m_fireRowEvent;
    }

  private synchronized void setFireRowEvent(boolean fireRowValue)
    {
      m_fireRowEvent = fireRowValue;
    }

  /**
   * Image cells return their string form; any other value is cast to String, so cells must hold
   * strings or image data. A null cell returns null.
   */
  public String getCellData(int columnIndex, int rowIndex)
  {
    if (getReadOnlyTwoDCache().getData(columnIndex, rowIndex) instanceof ImageData)
    {
      return getReadOnlyTwoDCache().getData(columnIndex, rowIndex).toString();
    }
    else
    {
      return (String)getReadOnlyTwoDCache().getData(columnIndex, rowIndex);
    }
  }

  private void setDisplayCustomImages(boolean displayCustomValue)
  {
    displayCustomImages = displayCustomValue;
  }

  private void setDisplayCheckboxImages(boolean displayCheckboxValue)
  {
    displayCheckboxImages = displayCheckboxValue;
  }

  /**
   * A missing class becomes a NoClassDefFoundError, which fails the static image initializers that
   * call this method.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException exception)
    {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
