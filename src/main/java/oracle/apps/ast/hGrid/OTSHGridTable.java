/*
 * Wraps a SpreadTable in a hierarchical grid that callers fill row by row like a tree outline, and
 * reports focus changes and double clicks to one OTSHGridListener. Setup runs initTable(columns,
 * widths) to create the data source, then insertRow calls build the tree. Each new row finds its
 * parent through depthVector, which remembers the last row inserted at each depth. Rows have two
 * kinds of index: expanded (position among all rows, used by the data source and rowCurrent) and
 * visible (position on screen, used by the grid), converted through getExpandedIndex and
 * getVisibleIndex. Nested classes supply tooltips, keep the row header in step with added and
 * removed rows, turn double clicks into events, and paint only the tracked current row as
 * selected.
 */
package oracle.apps.ast.hGrid;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceAdapter;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.RowGroupingAppearance;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.Header;
import oracle.ewt.painter.WrappingTextPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableScrollBox;

/**
*  A class that simplies Grid table interaction, acting like
* an Normal two dimensional array
*
**/
public class OTSHGridTable extends TableFocusAdapter
{
  // Revision number
  public static final String RCS_ID =
    "$Header: OTSHGridTable.java 120.0 2005/05/31 01:47:28 appldev noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.fnd.common");


  //
  //  Tupes of Columns in Table
  //
  public static final int NEW_RECORD_INSTANCE = 0;
  /**
   * Column type codes accepted by setColumnType; any other value is stored but leaves the column's
   * painter unchanged.
   */
  static final int NORMAL_TEXT      = 0x0;
  static final int HYPERLINK_TEXT   = 0x1;


  /**
   * Created by initTable(String[], int[]) and replaced by clearTable; it is null after resetTable,
   * so insertRow, focusCellChanged and getCurrentRow need initTable to have run first.
   */
  private OTSHArrayTwoDDataSrc  ds;
  /* Table data source */
  private ArrayOneDDataSource   colHeaders;
  // Data source for grid column headers
  private OTSSpreadTable        st;
  // Spread table
  private OTSHGridListener             listener;
  // Callback

  //
  //  Tooltip that displays the value of a cell
  //

  static class  OTSHGridToolTipClient extends GridToolTipClient
  {
    public OTSHGridToolTipClient()
    {
    }

    /**
     * Column 0 holds HDataObject wrappers, so its tooltip shows the wrapped value; other columns
     * hold the plain value.
     */
    protected Object getCellToolTipValue(Grid grid,
                                         int    gridcolumn,
                                         int    gridrow)
    {
      Object obj = grid.getDataSource().getData(gridcolumn,gridrow);
      if (gridcolumn == 0)
      {
        obj = ((HDataObject)obj).getData();
      }
      return obj;
    }
  }


  //
  //  Special Data source that expands or
  //  collapses hiearchal table display
  //
  static class OTSHArrayTwoDDataSrc extends HArrayTwoDDataSource
  {
    /**
     * Table whose row header is rebuilt on row changes; when null, no listener is attached.
     */
    final SpreadTable  st;

    public OTSHArrayTwoDDataSrc(int columnCount, int rowCount, SpreadTable st)
    {
      super(columnCount, rowCount);
      this.st = st;
      if (st != null)
      {
        initDataSourceListener();
      }
    }

    //
    // Override add rows Data source
    //
    public void    addRowsAtDepth(int row, int count, int depth, int parentRow)
    {
      super.addRowsAtDepth(row, count, depth, parentRow);
    }


    //
    //  Listen for row changes to keep the row header in sync
    //
    public void initDataSourceListener()
    {
      // Both handlers replace the row header with one blank label per row, then copy row heights
      // from the spread table so each header entry lines up with its row; a positive height grows
      // by one and a zero height stays zero.
      TwoDDataSourceAdapter adp = new TwoDDataSourceAdapter()
      {
        //
        //  Row Added Event
        //
        public void rowsAdded(TwoDDataSourceEvent event)
        {

          OTSHArrayTwoDDataSrc ds       = OTSHArrayTwoDDataSrc.this;
          int tds             = ds.getRowCount ();
          int nrows           = event.getRowCount();
          int si              = event.getRowStartIndex();


          Header  rb = st.getRowHeader();
          String [] str = new String[tds];
          for(int i = 0; i < tds; i++)
          {
            str[i] = new String(" ");
          }

          ArrayOneDDataSource ad = new ArrayOneDDataSource(str);
          rb.setDataSource(ad);

          // Rows before the insertion point keep their index.
          for(int i = 0; i < si; i++)
          {
            int k = st.getRowHeight(i);
            if (k > 0)
            {
              k++;
            }
            rb.setItemSize(i, k);
          }

          // Rows after the inserted block read the height at their old index; e.g. with 5 rows
          // after adding 1 at index 2, header entries 3 and 4 take the heights reported for rows 2
          // and 3, while the new rows keep the header's default size.
          for(int i = si + nrows; i < tds; i++)
          {
            int k = st.getRowHeight(i - nrows);
            if (k > 0)
            {
              k++;
            }
            rb.setItemSize(i, k);
          }
          // Reapplies the current first visible row after the header swap; a negative value is
          // skipped.
          int count1 = st.getFirstRowOnScreen();
          if (count1 >= 0)
          {
            st.setFirstRowOnScreen(count1);
          }
        }


        //
        //  Row Deleted Event
        //
        public void rowsRemoved(TwoDDataSourceEvent event)
        {
          OTSHArrayTwoDDataSrc ds       = OTSHArrayTwoDDataSrc.this;
          int tds             = ds.getRowCount ();
          Header  rb = st.getRowHeader();
          int si              = event.getRowStartIndex();
          int nrows           = event.getRowCount();

          String [] str = new String[tds];
          for(int i = 0; i < tds; i++)
          {
            str[i] = new String(" ");
          }
          ArrayOneDDataSource ad = new ArrayOneDDataSource(str);
          rb.setDataSource(ad);

          for(int i = 0; i < si; i++)
          {
            int k = st.getRowHeight(i);
            if (k > 0)
            {
              k++;
            }
            rb.setItemSize(i, k);
          }

          // tds is already the reduced count, so rows from the removal point read the height of
          // where they sat before; e.g. removing 2 rows at index 1 from 5 leaves 3, and entries 1
          // and 2 take the heights of old rows 3 and 4.
          for(int i = si; i < tds; i++)
          {
            int k = st.getRowHeight(i + nrows);
            if (k > 0)
            {
              k++;
            }
            rb.setItemSize(i, k);
          }
          int count1 = st.getFirstRowOnScreen();
          if (count1 >= 0)
          {
            st.setFirstRowOnScreen(count1);
          }
        }

        //
        //  Column Removed Event
        //
        public void columnsRemoved(TwoDDataSourceEvent event)
        {
        }

        //
        //  Column Added Event
        //
        public void columnsAdded(TwoDDataSourceEvent event)
        {
        }

        public void invalidateColumns(TwoDDataSourceEvent event)
        {

        }

        public void invalidateRows(TwoDDataSourceEvent event)
        {
        }

        public void invalidateCells(TwoDDataSourceEvent event)
        {
        }
      };
      if (st != null)
      {
        this.addDataSourceListener(adp);
      }
    }
  }


  //
  //  Spread table that reports double clicks to the owning table
  //
  static class  OTSSpreadTable  extends SpreadTable
  {
    TwoDDataSource   source;
    OTSHGridTable      table;


    /**
     * Builds with null sources and no owning table, so double clicks are never dispatched.
     */
    OTSSpreadTable()
    {
      super(null, null, null);
    }

    OTSSpreadTable(OTSHGridTable table)
    {
      super();
      this.table = table;
    }

    /**
     * Called by SpreadTable to build its grid; attaches a mouse listener that turns double clicks
     * into event type 2 on the owning table.
     */
    protected Grid createGrid(TwoDDataSource two)
    {
      source = two;
      Grid g = new Grid(two);
      g.addMouseListener(new MouseListener()
      {
        public void  mouseClicked(MouseEvent e)
        {
          // Clicks carrying the BUTTON2_MASK modifier are ignored.
          if ((e.getModifiers() & MouseEvent.BUTTON2_MASK) > 0)
          {
            return;
          }

          if (e.getClickCount() == 2 &&
              table != null)
          {
            // The pointer position is shifted by the canvas origin to get canvas coordinates; the
            // visible row is then mapped to an expanded index, while a negative row is passed on
            // as is.
            int vrow = g.getRowAt(e.getY() - g.getCanvasOriginY());
            table.dispatchEvent(new OTSHGridEvent(2,
                                                  g.getColumnAt(-g.getCanvasOriginX() + e.getX()),
                                                  vrow < 0 ? vrow : table.ds.getExpandedIndex(vrow)));
          }
        }

        public void  mousePressed(MouseEvent e)
        {
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
        }

      });
      return g;
    }

    public void  setDataSources(TwoDDataSource         tds,
                                OneDDataSource     columnHeader,
                                OneDDataSource     rowheader)
    {
      // A null tds clears every source; otherwise the caller's row header is ignored and an empty
      // one installed, which the data-source listener refills as rows change, and header items are
      // locked against reordering.
      if (tds == null)
      {
        super.setDataSources(null, null, null);
      } else
      {
        tds.getRowCount();
        super.setDataSources(tds, columnHeader,
            new ArrayOneDDataSource(new String[0]));
        getRowHeader().setCanMoveItems(false);
      }
    }
  }

  //
  //  Highlight the current row
  //
  static class OTSSelAppearanceMgr extends RowGroupingAppearance
  {
    OTSHGridTable parent;

    OTSSelAppearanceMgr(OTSHGridTable parent)
    {
      this.parent = parent;
    }

    /**
     * The current row is painted with the selection colors; every other row has its selection
     * colors set to its normal ones, so grid selection alone never highlights a row. getCurrentRow
     * runs for every painted cell and may move the current row to a visible ancestor and fire an
     * event.
     */
    public Appearance  getCellPaintingAppearance(int columnIndex, int rowIndex)
    {
      Appearance  app = super.getCellPaintingAppearance(columnIndex, rowIndex).copy();

      if (parent.getCurrentRow() == rowIndex)
      {
        app.setBackground(app.getSelectBackground());
        app.setForeground(app.getSelectForeground());
      } else
      {
        app.setSelectBackground(app.getBackground());
        app.setSelectForeground(app.getForeground());
      }

      return app;
    }
  }


  //  Number of rows
  int                 rowCount     = 0;
  //  Last row inserted at each depth
  Vector              depthVector  = new Vector();
  //  Depth of the Hierarchy
  int                 depthCount   = 0;
  //  Number of columns
  int                 colCount     = 0;
  /**
   * Expanded index of the current row, starting at 0; getCurrentRow may move it up to a visible
   * ancestor.
   */
  int                 rowCurrent   = 0;
  /**
   * Per-column type, width, visibility and header, saved so clearTable can rebuild the columns the
   * same way.
   */
  int[]               m_colTypes   = new int[0];
  int[]               m_widths     = new int[0];
  boolean[]           m_visible    = new boolean[0];
  String[]            m_headers    = new String[0];

  /**
   * Set by expand() and never cleared, even by resetTable; while true, a parent is expanded as
   * soon as its first child is inserted.
   */
  boolean             expand       = false;


  //
  //  Construct a grid table object and attach
  //  the table to the contianer container
  //
  public OTSHGridTable(Container container)
  {
    //
    //   Construct spreadtable and grid
    //
    initTable();
    // The scroll box wraps the spread table and is the component added to the container.
    TableScrollBox  tb = new TableScrollBox(st, 0, 0);
    st.setVisible(true);
    st.setRowHeaderWidth(10);
    st.getGrid().setAppearanceManager(new OTSSelAppearanceMgr(this));
    st.getGrid().setToolTipValue(new OTSHGridToolTipClient());
    tb.setVisible(true);

    // Attach  Grid to current container

    GridBagLayout gb = new GridBagLayout();
    // Replaces the container's layout so the scroll box fills all space.
    container.setLayout(gb);
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridwidth  = GridBagConstraints.REMAINDER;
    gc.weightx    = 1.0;
    gc.weighty    = 1.0;
    gc.fill       = GridBagConstraints.BOTH;
    container.add(tb);
    // Constraints are set after add; GridBagLayout looks them up by component at layout time, so
    // this order still applies them.
    gb.setConstraints(tb, gc);
    return;
  }


  //
  //  Return the grid object for the table
  //
  public Grid getGrid()
  {
    return st.getGrid();
  }

  //
  //  Set the listener for this table
  //
  public void setListener(OTSHGridListener l)
  {
    listener = l;
  }

  //
  //  Return the listener for this table
  //
  public OTSHGridListener getListener()
  {
    return listener;
  }

  public void   expand()
  {
    expand = true;
  }

  //
  //  Inserts a new row and disaplys the items in the row[]
  //
  public void insertRow(int itemIndex, String[] row)
  {
    //
    //  Find the parent of the depth
    //
    if (itemIndex > depthCount)
    {
      // itemIndex is the depth; a row may go at most one level deeper than the previous row,
      // otherwise nothing is inserted. Example: after a single top-level row depthCount is 1, so
      // depth 2 is rejected.
      return;
    }

    // Drops entries for deeper levels so depthVector again has itemIndex + 1 entries; index d
    // holds the parent row for depth d, with -1 at index 0 for top-level rows.
    for(int i = depthCount; i > itemIndex; i--)
    {
      depthVector.removeElementAt(i);
    }

    // Trace: inserting depths 0, 1, 1 gives depthVector [-1,0], then [-1,0,1], then [-1,0,2], so
    // both depth-1 rows get parent row 0.
    int parent = ((Integer) depthVector.elementAt(itemIndex)).intValue();

    // itemIndex == depthCount means the new row is the first child of the row just inserted.
    if (expand && itemIndex == depthCount && itemIndex > 0)
    {
      ds.expandExpandedRow(parent);
    }

    //
    //  Make a new entry and add it here
    //
    depthVector.addElement(new Integer(rowCount));

    // Add a row to the rowCount

    ds.addRowsAtDepth(rowCount, 1, itemIndex, parent);
    // depthCount stays equal to depthVector.size() - 1.
    depthCount  = itemIndex + 1;
    rowCount++;

    if (rowCount == 1)
    {
      //  row 0 get selected bu default
      st.getGrid().getGridSelection().setRowSelected(0, true);
    }

    //
    //  Set Cell Data
    //
    if (row == null || row.length == 0)
    {
      // With no cell data the row stays empty, and the first-row event below is not sent.
      return;
    }

    int  count =  row.length;

    // Find out how many columns we actually have now

    if (count > colCount)
    {
      // Values beyond colCount are dropped; missing ones are filled with a single space.
      count = colCount;
    }

    //
    //  Setup Row Data
    //
    for(int j = 0; j < count; j++)
    {
      // Rows are always appended, so the new row's expanded index is rowCount - 1.
      ds.setExpandedData(j, rowCount - 1, row[j]);
    }

    // Fill in emptry columns if necessary

    for(int j = count; j < colCount; j++)
    {
      ds.setExpandedData(j, rowCount - 1, " ");
    }

    if (rowCount == 1 && listener != null)
    {
      // Reports the auto-selected first row as current with event type 1, column 0, row 0.
      dispatchEvent( new OTSHGridEvent( 1, 0, 0 ) );
    }
  }


  //
  //  Dispatch an event from the table
  //
  void dispatchEvent(OTSHGridEvent evt)
  {
    if (listener != null)
    {
      listener.processGridEvent(evt);
    }
  }

  //
  //  Private Table Initialization, Private Called only once
  //
  private void initTable()
  {
    // Selection is limited to one row, and the table receives its own focus changes through the
    // TableFocusAdapter callbacks below.
    st = new OTSSpreadTable(this);
    st.getGrid().setGridSelection(new SingleRowSelection());
    st.addFocusListener(this);
    resetTable();
  }


  //
  //  Reset the table for the new use
  //
  public void resetTable()
  {
    // Returns to the pre-initTable state: no columns, no data source, and depthVector holding only
    // the -1 top-level parent. Saved widths, visibility and headers are kept.
    rowCount        = 0;
    colCount        = 0;
    depthCount      = 0;
    rowCurrent      = 0;
    depthVector  = new Vector();
    depthVector.addElement(new Integer(-1));
    st.setDataSources(null, null, null);
    ds              = null;
    colHeaders      = null;
    m_colTypes      = new int[0];
  }


  //
  //   Clear the whole table
  //
  public void clearTable()
  {
    // Without columns there is nothing to rebuild.
    if (colCount == 0)
    {
      return;
    }

    rowCount        = 0;
    depthCount      = 0;
    rowCurrent      = 0;
    depthVector  = new Vector();
    depthVector.addElement(new Integer(-1));
    // A fresh empty data source with the same columns replaces the old rows.
    ds              = new OTSHArrayTwoDDataSrc(colCount, 0, st);

    Grid grid = st.getGrid();
    for (int i = 0; i < colCount; i++)
    {
      // Grid widths are read before the sources are swapped, so widths the user changed survive
      // the clear.
      m_widths[i] = grid.getColumnWidth(i);
    }

    colHeaders = new ArrayOneDDataSource(m_headers);
    st.setDataSources(ds, colHeaders, null);

    for (int i = 0; i < colCount; i++)
    {
      // Reapplies the saved painters, visibility and widths to the new sources.
      setColumnType(i, m_colTypes[i]);
      setColumnVisible(i, m_visible[i]);
      st.setColumnWidth(i, m_widths[i]);
    }
  }


  //
  //  Intialize the table
  //
  public void initTable(String[] columns, int[] widths)
  {
    // Rejects null columns or a widths array of a different length by setting colCount to 0 and
    // leaving the data source unchanged.
    if (columns == null)
    {
      colCount = 0;
      return;
    }

    colCount = columns.length;

    if (widths == null || widths.length != colCount)
    {
      colCount = 0;
      return;
    }

    m_headers = new String[colCount];
    m_visible = new boolean[colCount];
    m_colTypes = new int[colCount];

    for (int i = 0; i < colCount; i++)
    {
      m_colTypes[i] = NORMAL_TEXT;
      m_headers[i] = new String(columns[i]);
      m_visible[i] = true;
    }


    colHeaders = new ArrayOneDDataSource(columns);
    ds         = new OTSHArrayTwoDDataSrc(colCount, 0, st);

    st.setDataSources(ds, colHeaders, null);

    // First get the grid out and set up the first column

    Grid grid = st.getGrid();
    // Column 0 uses an HCellHandler as both painter and input handler, wrapping the text painter;
    // other columns get a plain WrappingTextPainter below.
    HCellHandler hch = new HCellHandler(new WrappingTextPainter());
    grid.setColumnPainter(0, hch);
    grid.setColumnCellInputHandler(0, hch);

    // Now size it

    m_widths = new int[colCount];
    for (int i = 0; i < colCount; i++)
    {
      // Each width is multiplied by 8, e.g. 12 becomes 96, and the scaled value is saved for
      // clearTable.
      st.setColumnWidth(i, widths[i] * 8);
      m_widths[i] = widths[i] * 8;
      if (i != 0)
      {
        grid.setColumnPainter(i,
                              new WrappingTextPainter());
      }
    }
  }

  public void setColumnVisible(int column, boolean visible)
  {
    // column must be below colCount; the value is recorded so clearTable can restore it.
    m_visible[column] = visible;
    st.setColumnVisible(column, visible);
  }

  //
  //  Set Column Type for the table
  //
  public void setColumnType(int column, int type)
  {
    Grid grid = st.getGrid();

    m_colTypes[column] = type;

    // Column 0 keeps an HCellHandler around the chosen painter, as initTable set it up.
    if (type == HYPERLINK_TEXT)
    {
      if (column == 0)
      {
        HCellHandler hch = new HCellHandler(new OTSURLPainter());
        grid.setColumnPainter(0, hch);
        grid.setColumnCellInputHandler(0, hch);
      } else
      {
        grid.setColumnPainter(column,
                              new OTSURLPainter());
      }
    } else if (type == NORMAL_TEXT)
    {
      if (column == 0)
      {
        HCellHandler hch = new HCellHandler(new WrappingTextPainter());
        grid.setColumnPainter(0, hch);
        grid.setColumnCellInputHandler(0, hch);
      } else
      {
        grid.setColumnPainter(column,
                              new WrappingTextPainter());
      }
    }
  }


  public void  focusCellChanged(TableEvent e)
  {
    // The event row is a visible index while rowCurrent is expanded, so the old row's visible
    // position is taken before rowCurrent is replaced.
    int row = e.getRow();
    int k     = ds.getVisibleIndex(rowCurrent);
    int previousRow    = rowCurrent;

    rowCurrent = ds.getExpandedIndex(row);


    Grid grid = st.getGrid();


    grid.paintRow(k);
    // The old row is deselected and repainted before the new one is selected, keeping a single
    // highlighted row.
    grid.getGridSelection().setRowSelected(k, false);
    // 2002 ends the cell edit
    grid.fireCellEvent(0, row, 2002);
    //
    //  Highlight New Row
    //
    grid.getGridSelection().setRowSelected(row, true);

    grid.paintRow(row);

    // The listener gets event type 1 only when the expanded row changed, not when focus moves
    // between columns of the same row.
    if (previousRow != rowCurrent)
    {
      if (listener != null)
      {
        dispatchEvent(new OTSHGridEvent(1,
                                      e.getColumn(),
                                      rowCurrent));
      }
    }
  }

  public void  focusCellChanging(TableEvent e )
  {

  }

  public int getCurrentRow()
  {
    int k;

    // A negative visible index means the row is hidden, so the loop climbs parents until one is
    // shown; e.g. if row 4 sits under collapsed row 2, rowCurrent becomes 2.
    k              = ds.getVisibleIndex(rowCurrent);
    int indexCurrent = rowCurrent;

    while(k < 0)
    {
      rowCurrent = ds.getParentRow(rowCurrent);
      k = ds.getVisibleIndex(rowCurrent);
    }


    // When the current row moved, the ancestor is selected and the listener told with event type
    // 1; without a listener neither happens.
    if (indexCurrent != rowCurrent)
    {
      if ( listener != null )
      {
        st.getGrid( ).getGridSelection( ).setRowSelected(ds.getVisibleIndex(rowCurrent), true);
        OTSHGridEvent     evnt  = new OTSHGridEvent(1, 0, rowCurrent);
        listener.processGridEvent(evnt);
      }
    }

    // Returns a visible index, unlike rowCurrent.
    return  k;
  }


  public String getCellValue( int columnIndex, int rowIndex)
  {
    // rowIndex is an expanded index, and column 0 cells are unwrapped from HDataObject; any
    // failure, such as a bad index, a failed cast or no data source, yields an empty string.
    try
    {
      if (columnIndex == 0)
      {
        return (String)((HDataObject)ds.getExpandedData(columnIndex,rowIndex)).getData();
      }
      else
      {
        return (String)ds.getExpandedData(columnIndex, rowIndex);
      }
    }
    catch ( Exception e )
    {
       return "";
    }
  }


  //
  // Return Native Spread Table
  //
  SpreadTable getSpreadTable()
  {
    return st;
  }
}
