package oracle.dss.table;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.BeanInfo;
import java.util.Dictionary;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.CollapseEvent;
import oracle.bali.ewt.pivot.CollapseListener;
import oracle.bali.ewt.pivot.DrillEvent;
import oracle.bali.ewt.pivot.DrillListener;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.gridView.GridViewTable;
import oracle.dss.util.Range;

/**
 * Table implementation based on the Bali SpreadTable component.
 *
 */

public class TableSpreadTable
  extends SpreadTable
  implements GridViewTable
{
  // the bali components that this Table relies on
  protected TableDatabody grid = null;
  protected ColHeader colHeader = null;
  protected RowHeader rowHeader = null;

  // main table which encapsulates this TableSpreadTable object
  protected transient Table table;

  // this ui control should appear in the gridview when there is no data
  // to display. MUST delegate paint to this instance
  protected JLabel nodatalabel;

  protected TableTips tips = null;

  /** event listener list */
  protected javax.swing.event.EventListenerList listenerList =
    new javax.swing.event.EventListenerList();

  /** Arrays to hold the calculated row heights, column widths each row, column */
  protected transient int[] m_calculatedRowHeights;
  protected transient int[] m_calculatedColWidths;

  /** Arrays to hold the cached status for each row and column (sized or not) */
  protected transient boolean[] m_sizedRowFlags;
  protected transient boolean[] m_sizedColFlags;

  /*
   * count rows/cols as they are calculated so that an average default width/height
   * can be set. => we want table header cells painted to match the data rows.
   */
  protected transient int m_calculatedRowCount = 0;
  protected transient int m_accumulatedCalculatedRowHeight = 0;
  protected transient int m_calculatedColCount = 0;
  protected transient int m_accumulatedCalculatedColWidth = 0;

  /**
   * Internal flags that are set while row heights / column widths are
   * being automatically calculated.
   */
  protected boolean m_bCheckingRowHeights = false;
  protected boolean m_bCheckingColWidths = false;

  /**
   * canPaint -- internal boolean used to determine if it's ok to call super.paintChildren().
   * Cleared while row heights and column widths are being calculated.
   */
  protected boolean canPaint = true;

  /**
   *  m_bIncrementalFetchRowVisible -- internal boolean used to track if the incremental 
   *  fetch row is visible
   *  intended to keep Table code from having to call TableDatabody and TableRowHeader separately
   */
  protected boolean m_bIncrementalFetchRowVisible = false;

  /**
   * Boolean flag indicating whether swap operations are allowed
   */
  private boolean m_bSwapAllowed = TableDefaultValues.isSwapAllowed();

  /**
   * internal freeze level field
   */
  private int m_freezeLevel = 0;

  /**
   * Constructs a table spread table with the given grid, column header and
   * row header models.
   *
   * @param _gridModel a TableData instance for the spread table.
   * @param _colHeaderModel a ColHeaderData instance for the spread table.
   * @param _rowHeaderModel a RowHeaderData instance for the spread table.
   */
  public TableSpreadTable(TableData _gridModel,
                          ColHeaderData _colHeaderModel,
                          RowHeaderData _rowHeaderModel)
  {
    // the overridden create methods are used by super to build the components
    super(_gridModel, _colHeaderModel, _rowHeaderModel);

    // set default minimum item size to 0

    getColumnGeometryManager().setDefaultMinimumItemSize(0);
    getRowGeometryManager().setDefaultMinimumItemSize(0);
  }

  // lets the owning table initialize this spread table at the appropriate point
  public void init(Table t)
  {
    // get local references for components
    grid = (TableDatabody) getGrid();
    colHeader = (ColHeader) getColumnHeader();
    rowHeader = (RowHeader) getRowHeader();

    // set table used for initing
    table = t;

    // create the no data label

    nodatalabel = new JLabel(table.getIntlTableString("No data"), SwingConstants.CENTER);
    nodatalabel.setVerticalAlignment(SwingConstants.CENTER);
    nodatalabel.setOpaque(true);
    add(nodatalabel);

    // init the databody, column header and row header
    grid.init(t);
    colHeader.init(t);
    rowHeader.init(t);

    // start off by recreating the row heights and column widths caches

    clearRowHeightsCache();
    clearColumnWidthsCache();
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    // only update the grid if the value changes
    if (grid.getBigCellHorizontalSeparatorsVisible() != visible)
      grid.setBigCellHorizontalSeparatorsVisible(visible);
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return grid.getBigCellHorizontalSeparatorsVisible();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    // only update the grid if the value changes
    if (grid.getBigCellVerticalSeparatorsVisible() != visible)
      grid.setBigCellVerticalSeparatorsVisible(visible);
  }

  public boolean getVerticalSeparatorsVisible()
  {
    return grid.getBigCellVerticalSeparatorsVisible();
  }

  public int getType()
  {
    // A fixed type code for this implementation.
    return 1;
  }

  /**
   * Resizes columns and rows as needed before painting the children,
   * unless painting is disabled or repaints are frozen.
   *
   * @param g The graphics context to use for painting.
   */
  protected void paintChildren(Graphics g)
  {
    // canPaint is false while auto-fit is measuring, which keeps measurement from being re-entered
    // through a nested paint.
    if (canPaint == false)
    {
      return;
    }

    // While repaints are frozen, neither resizing nor child painting happens.
    boolean bRepaintFrozen = _isRepaintFrozen();
    if (bRepaintFrozen == false)
    {
      // Widths are checked before heights, so row heights are measured after any column width
      // changes that could affect them.
      if (table.canResizeWidths)
      {
        // check to see if column widths need to be resized
        checkResizeColumnWidths();
      }

      if (table.canResizeHeights)
      {
        // check to see if row heights need to be resized
        checkResizeRowHeights();
      }

      super.paintChildren(g);
    }
  }

  protected void clearRowHeightsCache()
  {
    // create a new row height cache
    int gridRows = getGrid().getModel().getRowCount();

    // add one row if necessary to account for IF row
    if ( ! (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()))
    {
      gridRows++;
    }

    if (gridRows == 0)
    {
      m_calculatedRowHeights = null;
    }
    else
    {
      m_calculatedRowHeights = new int[gridRows];
      for (int i = 0; i < m_calculatedRowHeights.length; i++)
      {
        m_calculatedRowHeights[i] = -1;
      }
    }

    m_calculatedRowCount = 0;
    m_accumulatedCalculatedRowHeight = 0;

    // clear the Sized Flags at the same time

    clearSizedRowFlags();
  }

  protected void clearColumnWidthsCache()
  {
    // create a new column width cache
    int gridCols = getGrid().getModel().getColumnCount();
    if (gridCols == 0)
    {
      m_calculatedColWidths = null;
    }
    else
    {
      m_calculatedColWidths = new int[gridCols];
      for (int i = 0; i < m_calculatedColWidths.length; i++)
      {
        m_calculatedColWidths[i] = -1;
      }
    }

    m_calculatedColCount = 0;
    m_accumulatedCalculatedColWidth = 0;

    // clear the Sized Flags at the same time

    clearSizedColumnFlags();
  }

  protected void clearSizedRowFlags()
  {
    int gridRows = getGrid().getModel().getRowCount();

    // add one row if necessary to account for IF row
    if ( ! (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()))
    {
      gridRows++;
    }

    if (gridRows == 0)
    {
      m_sizedRowFlags = null;
    }
    else
    {
      m_sizedRowFlags = new boolean[gridRows];
      for (int i = 0; i < m_sizedRowFlags.length; i++)
      {
        m_sizedRowFlags[i] = false;
      }
    }
  }


  protected void clearSizedColumnFlags()
  {
    // create a new column flag array
    int gridCols = getGrid().getModel().getColumnCount();
    if (gridCols == 0)
    {
      m_sizedColFlags = null;
    }
    else
    {
      m_sizedColFlags = new boolean[gridCols];
      for (int i = 0; i < gridCols; i++)
      {
        m_sizedColFlags[i] = false;
      }
    }
  }

  // method to resize the row heights if one of them does not accommodate the row
  // height for the given row
  // keeps track of the row heights calculated and performs the initial
  // row height calculation -- also checks scope flag
  protected void checkResizeRowHeights()
  {
    // check for a null cache -- if there are no rows, just return
    if (m_sizedRowFlags == null)
    {
      return;
    }

    // get the autofit scope and determine if row heights should be calculated
    boolean bCalcRowHeights = ((table.getAutoFitScope() & 1) > 0);

    // check current cache length against # rows -- if mismatched then the cache is
    // out of date and we exit safely
    int gridRows = getGrid().getModel().getRowCount();
    int cacheLength = gridRows;

    // do NOT include bottom row if in Incremental Fetch mode

    if ( ! (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()))
    {
      cacheLength++;
    }

    // The flag array is rebuilt only by clearSizedRowFlags; if the model row count or the
    // incremental fetch state changed since then, indexing by on-screen rows could run past the
    // array, so sizing waits for the next cache rebuild.
    if (m_sizedRowFlags.length != cacheLength)
    {
      return;
    }

    // loop through the row heights that match currently onscreen rows
    // check each one and return at the first one that is not calculated
    // as soon as a row needing calculation is found, we can break and
    // resize the the remaining rows efficiently.  However, we do need
    // to keep track of the first sized row and the last in case that changes

    boolean resize = false;
    int firstRowToSize;
    int startRow = getFirstRowOnScreen();
    if (startRow == -1)
    {
      return;
    }
    // Index of the last visible row. For example, a first visible row of 5 with 8 rows on screen
    // gives 12.
    int lastRowOnScreen = getOnScreenRowCount() + startRow - 1;
    firstRowToSize = startRow;

    if (bCalcRowHeights)
    {
      m_bCheckingRowHeights = true;

      // accumulated height of the rows that are already calculated
      int totalRowsHt = 0;

      // obtain a paint context to measure the separator height
      PaintContext pc = getGrid().getPaintContext();
      int sepHeight = 0;
      if (getHorizontalSeparatorsVisible())
      {
        sepHeight = getHorizontalSeparatorPainter().getPreferredSize(pc).height;
      }

      // start looking from top of onscreen row - might need to get more than
      // 1 row here
      for (int i = startRow; i <= lastRowOnScreen; i++)
      {
        // A value of -1 marks a row whose height has not been computed yet; clearRowHeightsCache
        // fills the array with -1.
        if (m_calculatedRowHeights[i] == -1)
        {
          resize = true;
          firstRowToSize = i;
          break;
        }
        else
        {
          // Rows that already have a height add to the space already filled, so fewer new rows
          // need to be measured below.
          totalRowsHt += getRowHeight(i) + sepHeight;
        }
      }

      // Fill in the uncalculated entries of the cache, calculating only as
      // many rows as are needed to fill the visible area.

      if (resize)
      {
        // freeze repaint while we update the cache
        canPaint = false;

        // define variables for the visible area that needs to get filled up
        int y1 = getGrid().getRowPosition(firstRowToSize);
        int y2 = getGrid().getRowPosition(lastRowOnScreen)
        + getRowHeight(lastRowOnScreen) + sepHeight;
        // The pixel span from the first unmeasured row to the bottom of the last visible row;
        // measuring stops once the accumulated heights reach it.
        int visibleCanvasHeight = y2 - y1;

        boolean done = false, upward = false; // scrolls downward then upward (if applicable)
        int curRow = firstRowToSize; // current row we're working on
        int beginRow = curRow, endRow = curRow;

        Range range = table.getAutoFitColumnRange();
        int startCol = range.begin;
        int endCol = range.end;
        // An inverted column range has nothing to measure. The method logs and returns, and
        // canPaint, set to false above, is restored on this path.
        if ( endCol < startCol )
        {
          table.getErrorHandler().log("invalid column range",
              getClass().getName(),m_method_checkResizeRowHeights);

          m_bCheckingRowHeights = false;
          canPaint = true;
          return;
        }
        while (!done)
        {

          int rowHt = table.resizeRowHeight(curRow, startCol, endCol);
          totalRowsHt += rowHt + sepHeight;

          // set-up next row
          if (totalRowsHt >= visibleCanvasHeight)
          {
            done = true;
          }
          else
          {
            // Rows are measured downward while more rows exist below; once the bottom is reached,
            // measuring continues upward from the row just above the first visible one, so a short
            // tail still fills the view.
            if (!upward && (gridRows - curRow > 1)) // scroll towards bottom first
            {
              curRow++;
              endRow = curRow;
            }
            else // now scroll towards top
            {
              if (!upward)
              {
                curRow = startRow - 1;
              }
              else
              {
                curRow--;
              }
              beginRow = curRow;
              upward = true;
              // check for case when we are so far up that the visible canvas can't be filled
              if (curRow < 0)
              {
                done = true;
                beginRow = 0;
              }
            }
          }


        }

        // notify the callback that auto-fit is done
        if (table.getAutoFitColumnRangeCallback() != null )
        {
          table.getAutoFitColumnRangeCallback().endAutoFit();
        }

        // record calculated heights
        for (int i = beginRow; i <= endRow; i++)
        {
          table.getTableSizingManager().setCalculatedRowHeight(i, m_calculatedRowHeights[i]);
          // The sum is only grown when it cannot pass Integer.MAX_VALUE, so the running average
          // never wraps negative; rows that would overflow are left out of the average.
          if (m_accumulatedCalculatedRowHeight < Integer.MAX_VALUE - m_calculatedRowHeights[i])
          {
            m_calculatedRowCount++;
            m_accumulatedCalculatedRowHeight += m_calculatedRowHeights[i];
          }
        }

        // and calculate the average for later use in case they scroll away
        if (m_calculatedRowCount > 0)
        {
          // Integer average of all heights measured so far. For example, heights 20, 22 and 24
          // give 66 / 3 = 22. It becomes the default height for rows not yet measured, so
          // off-screen rows look close to the measured ones.
          int defHeight = m_accumulatedCalculatedRowHeight / m_calculatedRowCount;
          table.getTableSizingManager().setDefaultRowHeight(defHeight);
        }

        // size the rows that were just calculated
        table.sizeRowHeights(beginRow, endRow);

        // resume painting
        canPaint = true;

      }
      m_bCheckingRowHeights = false;
    }

    // This second pass runs whether or not auto-fit ran. It sizes the contiguous span from the
    // first to the last unsized visible row, including any sized rows in between.
    resize = false;
    firstRowToSize = startRow;
    for (int i = startRow; i <= lastRowOnScreen; i++)
    {
      // Entries here are set only by code outside this class; this method only reads them.
      if (!m_sizedRowFlags[i])
      {
        resize = true;
        firstRowToSize = i;
        break;
      }
    }

    if (resize) // found one that needs to be resized --
    {
      int lastRowToSize = firstRowToSize;
      for (int i = lastRowOnScreen; i >= firstRowToSize; i--)
      {
        if (!m_sizedRowFlags[i])
        {
          lastRowToSize = i;
          break;
        }
      }

      table.sizeRowHeights(firstRowToSize, lastRowToSize);
    }
  }

  // method to resize the column widths if one of them does not accommodate the column
  // width for the given column (just check for columns onscreen)
  // update calculated column widths list in addition to check resize -- also check autofit
  // scope flag
  protected void checkResizeColumnWidths()
  {
    // check for a null cache -- if there are no columns, just return
    if (m_sizedColFlags == null)
    {
      return;
    }

    // get the autofit scope and determine if column widths should be calculated
    boolean bCalcColWidths = ((table.getAutoFitScope() & 2) > 0);

    // check current cache length against # columns -- if mismatched then the cache is
    // out of date and we exit safely
    int gridCols = getGrid().getModel().getColumnCount();
    int cacheLength = gridCols;

    // Unlike rows, the column cache has no incremental fetch slot, so its length must equal the
    // model column count exactly.
    if (m_sizedColFlags.length != cacheLength)
    {
      return;
    }

    // loop through the col widths that match currently onscreen columns
    // check each one and return at the first one that is not calculated
    // as soon as a column needing calculation is found, we can break and
    // resize the the remaining columns efficiently.  However, we do need
    // to keep track of the first sized column and the last in case that changes

    boolean resize = false;
    int firstColToSize;
    int startCol = getFirstColumnOnScreen();
    if (startCol == -1)
    {
      return;
    }
    int lastColOnScreen = getOnScreenColumnCount() + startCol - 1;
    firstColToSize = startCol;

    if (bCalcColWidths)
    {
      m_bCheckingColWidths = true;

      // accumulated width of the columns that are already calculated
      int totalColsWd = 0;

      // obtain a paint context to measure the separator width
      PaintContext pc = getGrid().getPaintContext();
      int sepWidth = 0;
      if (getVerticalSeparatorsVisible())
      {
        sepWidth = getVerticalSeparatorPainter().getPreferredSize(pc).width;
      }

      for (int i = startCol; i <= lastColOnScreen; i++)
      {
        if (m_calculatedColWidths[i] == -1)
        {
          resize = true;
          firstColToSize = i;
          break;
        }
        else
        {
          totalColsWd += getColumnWidth(i) + sepWidth;
        }
      }

      // Fill in the uncalculated entries of the cache, calculating only as
      // many columns as are needed to fill the visible area.

      if (resize)
      {
        // freeze repaint while we update the cache
        canPaint = false;

        // define variables for the visible area that needs to get filled up
        int x1 = getGrid().getColumnPosition(firstColToSize);
        int x2 = getGrid().getColumnPosition(lastColOnScreen)
        + getColumnWidth(lastColOnScreen) + sepWidth;
        int visibleCanvasWidth = x2 - x1;

        // now, loop over more columns until the totalColsWd is at least
        // the onscreen visible width

        boolean done = false, backward = false; // scrolls forward up to max then backward (if applicable)
        int curCol = firstColToSize; // current column we're working on
        int beginCol = curCol, endCol = curCol;

        Range range = table.getAutoFitRowRange();
        int startRow = range.begin;
        int endRow = range.end;
        // An inverted row range has nothing to measure. The method logs and returns, and
        // canPaint, set to false above, is restored on this path.
        if ( endRow < startRow )
        {
          table.getErrorHandler().log("invalid row range",
              getClass().getName(),m_method_checkResizeColumnWidths);

          m_bCheckingColWidths = false;
          canPaint = true;
          return;
        }
        while (!done)
        {

          int colWd = table.resizeColumnWidth(curCol, startRow, endRow);
          totalColsWd += colWd + sepWidth;

          // set-up next column
          if (totalColsWd >= visibleCanvasWidth)
          {
            done = true;
          }
          else
          {
            // Columns are measured toward the right first; at the last column, measuring moves
            // left from the column before the first visible one.
            if (!backward && (gridCols - curCol > 1)) // scroll towards right first
            {
              curCol++;
              endCol = curCol;
            }
            else // now scroll towards left
            {
              if (!backward)
              {
                curCol = startCol - 1;
              }
              else
              {
                curCol--;
              }
              beginCol = curCol;
              backward = true;
              // check for case when we are so far left that the visible canvas can't be filled
              if (curCol < 0)
              {
                done = true;
                beginCol = 0;
              }
            }
          }


        }

        // notify the callback that auto-fit is done
        if (table.getAutoFitRowRangeCallback() != null )
        {
          table.getAutoFitRowRangeCallback().endAutoFit();
        }

        // record calculated widths
        for (int i = beginCol; i <= endCol; i++)
        {
          // use this loop to count widths

          table.getTableSizingManager().setCalculatedColumnWidth(i, m_calculatedColWidths[i]);
          // This overflow guard compares the sum after adding, so the addition itself can wrap
          // negative before the comparison. The row version in checkResizeRowHeights subtracts
          // first instead.
          if ((m_accumulatedCalculatedColWidth + m_calculatedColWidths[i]) < Integer.MAX_VALUE)
          {
            m_calculatedColCount++;
            m_accumulatedCalculatedColWidth += m_calculatedColWidths[i];
          }
        }

        // and calculate the average for later use in case they scroll away
        if (m_calculatedColCount > 0)
        {
          // Integer average of measured widths. For example, 100, 120 and 80 give 300 / 3 = 100,
          // which becomes the default width for columns not yet measured.
          int defWidth = m_accumulatedCalculatedColWidth / m_calculatedColCount;
          table.getTableSizingManager().setDefaultColumnWidth(defWidth);
        }

        // size the columns that were just calculated
        table.sizeColumnWidths(beginCol, endCol);

        // resume painting
        canPaint = true;

      }
      m_bCheckingColWidths = false;
    }

    resize = false;
    firstColToSize = startCol;
    for (int i = startCol; i <= lastColOnScreen; i++)
    {
      if (!m_sizedColFlags[i])
      {
        resize = true;
        firstColToSize = i;
        break;
      }
    }

    if (resize)
    {
      int lastColToSize = firstColToSize;
      for (int i = lastColOnScreen; i >= firstColToSize; i--)
      {
        if (!m_sizedColFlags[i])
        {
          lastColToSize = i;
          break;
        }
      }

      table.sizeColumnWidths(firstColToSize, lastColToSize);
    }
  }

  protected Grid createGrid(TwoDModel model)
  {
    return new TableDatabody((TableData) model);
  }


  protected Header createColumnHeader(OneDModel ds)
  {
    return new ColHeader((ColHeaderData) ds);
  }

  protected Header createRowHeader(OneDModel ds)
  {
    return new RowHeader((RowHeaderData) ds);
  }

  // the following methods provide a casted interface to the databody,
  // column header and row header
  // since this class is responsible for holding onto these
  // they'll be protected to be used internally by this class

  protected TableDatabody getTableDatabody()
  {
    // return the reference cached in init()
    return grid;
  }

  protected TableHeader getTableColumnHeader()
  {
    return colHeader;
  }
  protected TableHeader getTableRowHeader()
  {
    return rowHeader;
  }

  public int getID()
  {
    // A fixed component id.
    return 21;
  }

  /**
   * Returns the name of the component. Presently this is a human
   * readable string describing the component.
   */
  public String getComponentName()
  {
    return "Table";
  }

  public BeanInfo getBeanInfo()
  {
    // no bean info available
    return null;
  }

  // access methods to get to tables resources
  Table getTable()
  {
    return table;
  }

  /**
   * Set models for this SpreadTable
   *
   * @param databodyDataSource Object to use as model for Databody
   * @param colHeaderDataSource Object to use as model for Column Header
   * @param rowHeaderDataSource Object to use as model for Row Header
   */
  public void setModels(TwoDModel databodyDataSource,
                        OneDModel colHeaderDataSource,
                        OneDModel rowHeaderDataSource)
  {
    super.setModels(databodyDataSource, colHeaderDataSource, rowHeaderDataSource);
  }

  /**
   * Paints the spread table and then the no data label if it has a size.
   */

  public void paint(Graphics g)
  {

    super.paint(g);
    Rectangle rect = nodatalabel.getBounds();
    if (rect.width > 0 && rect.height > 0)
    {
      nodatalabel.paint(g);
    }
  }

  // called when the size changes.
  // the no-data label covers the whole component when there is no data.
  public void doLayout()
  {
    super.doLayout();

    // With no columns or no rows, the label covers the whole component and the grid is collapsed
    // to zero size; paint() uses the label's bounds to decide whether to draw it.
    if (getGrid().getModel().getColumnCount() == 0 ||
        getGrid().getModel().getRowCount() == 0)
    {
      // If we are running the Grid with no rows/cols to display, then
      // display "No data" in the Grid
      nodatalabel.setBounds(getBounds());
      // Empty bounds keep the grid from painting under the no-data label.
      getGrid().setBounds(0, 0, 0, 0);
    }
    else
    {
      // hide the no-data label
      nodatalabel.setBounds(0, 0, 0, 0);
    }



  }

  // print the no-data label if there is no data in the grid.

  public void printPage(PaintContext context, Dictionary printProperties, Graphics g)
  {
    if (getGrid().getModel().getColumnCount() == 0 ||
        getGrid().getModel().getRowCount() == 0)
    {
      // compute the width of the string
      FontMetrics fm = g.getFontMetrics();
      int stringWidth = fm.stringWidth(nodatalabel.getText());
      int stringHeight = fm.getHeight();

      // get clip (printing) area
      Rectangle clipBounds = g.getClipBounds();

      // center 'No data' string in clip area
      int printX = clipBounds.width / 2 - stringWidth / 2;
      int printY = clipBounds.height / 2 - stringHeight / 2;

      // draw it
      g.drawString(nodatalabel.getText(), printX, printY);
    }

    // The superclass still prints after the message, so its output is drawn over the text.
    super.printPage(context, printProperties, g);
  }

  /**
   * Add an additional "row" for incremental fetch
   */
  protected boolean addIncrementalFetchRow()
  {
    boolean ret = true;
    BigCellTwoDModel bctdm = null;
    HeaderData hd = null;

    // check that databody, rowHeader  bits are part of this class --
    // if not, why are we in a TableSpreadTable??
    if (  (getTableDatabody().getModel() instanceof BigCellTwoDModel) &&
          (getTableRowHeader().getModel() instanceof HeaderData) )
    {
      bctdm = (BigCellTwoDModel) getTableDatabody().getModel();
      hd = (HeaderData)getTableRowHeader().getModel();
    }
    else
    {
      ret = false;
    }

    if (ret && (hd != null) && (bctdm != null) )
    {
      // add an item to the row header and row to the databody
      hd.addItems(hd.getItemCount(), 1);
      bctdm.addRows(1);

      // set the cell data to the message we want displayed for incremental fetch row
      bctdm.setBigCellData(0, bctdm.getColumnCount(), bctdm.getRowCount() - 1, 1, new String(table.getFetchMessage()));

      // The style is applied before the IF row is added. Since the row
      // header for the IF row has no default style, a style needs to be applied,
      // so the appliedStyleFlag of the row header must be cleared

      // Clear styles for the IF row header
      getTableRowHeader().clearAppliedStyleFlag(hd.getItemCount() - 1);

    }
    else
    {
      ret = false;
    }

    return ret;
  }

  protected void setFetchMessageInBottomRow(String msg)
  {
    BigCellTwoDModel bctdm = null;

    // check that the databody model is a big cell model
    if ( getTableDatabody().getModel() instanceof BigCellTwoDModel )
    {
      bctdm = (BigCellTwoDModel) getTableDatabody().getModel();
    }
    else
    {
      return;
    }

    // Writes into the last row, on the assumption that the fetch row is currently present.
    bctdm.setBigCellData(0, bctdm.getColumnCount(), bctdm.getRowCount()-1, 1, new String(msg));

    return;

  }

  protected boolean removeIncrementalFetchRow()
  {
    boolean ret = true;
    BigCellTwoDModel bctdm = null;
    HeaderData hd = null;

    // check that databody rowHeader  bits are part of this class --
    // if not, why are we in a TableSpreadTable??
    if (  (getTableDatabody().getModel() instanceof BigCellTwoDModel) &&
          (getTableRowHeader().getModel() instanceof HeaderData) )
    {
      bctdm = (BigCellTwoDModel) getTableDatabody().getModel();
      hd = (HeaderData)getTableRowHeader().getModel();
    }
    else
    {
      ret = false;
    }

    if (ret && (hd != null) && (bctdm != null))
    {
      // remove the last item from rowheader and databody
      hd.removeItems((hd.getItemCount() - 1), 1);
      bctdm.removeRows(1);
      // Since the fetch row is removed, the appliedStyleFlag of the corresponding
      // header cell for the IF row is cleared
      getTableRowHeader().clearAppliedStyleFlag(hd.getItemCount());
    }
    else
    {
      ret = false;
    }

    return ret;
  }

  /**
   * Fires a paging pivot event for the specified elements.
   * @param source the object from which the item was dragged
   * @param sourceIndex the index of the item in the source that was dragged
   * @param destination the object onto which the item was dropped
   * @param destinationIndex the index of the item in the destination onto which the item was dropped
   */
  public void firePivotEvent(Object source, int sourceIndex, Object destination, int destinationIndex)
  {
    // make sure the indices are valid
    if (destinationIndex < 0)
    {
      table.getErrorHandler().log("invalid destination index",
              getClass().getName(),m_method_firepivotevent);
      return;
    }
    if (sourceIndex < 0)
    {
      table.getErrorHandler().log("invalid source index",
              getClass().getName(),m_method_firepivotevent);

      return;
    }

    // This id matches the one used by fireHeaderCellDrillRequest and fireCollapse. fireSwapEvent
    // uses 2002 for the same event type.
    int id = 2001;
    PagingPivotEvent e =
            new PagingPivotEvent(source, id, destination, sourceIndex, destinationIndex);

    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i >= 0; i-=2)
    {
      try
      {
        // Listener types are compared by identity against the Class object; addPivotListener
        // registers under the same Class.forName lookup, so both sides resolve to the same Class
        // in the same loader.
        if (listeners[i] == Class.forName("oracle.bali.ewt.pivot.PagingPivotListener"))
        {
          ((PagingPivotListener)listeners[i+1]).pivot(e);
        }
      }
      catch (Throwable t)
      {
        // Any failure, including a listener's own exception, is rethrown at once and stops
        // notification of the remaining listeners.
        sneakyThrow(t);
      }
    }
  }

  /**
   * Fires a drill event that signifies that the drill operation has finished.
   * @param orientation the axis value (0 or 1) of the axis
   * along which to drill
   * @param column the column index of the cell to be drilled
   * @param row the row index of the cell to be drilled
   * @param info any user defined contextual information
   */
  public void fireDrillEvent(int orientation, int column, int row, Object info)
  {
    // make sure the orientation argument is valid
    if (orientation != 0 && orientation != 1)
    {
      table.getErrorHandler().log("invalid orientation",
              getClass().getName(),m_method_firedrillevent);

      return;
    }

    // make sure the column index is valid
    if (column < 0)
    {
      table.getErrorHandler().log("invalid column index",
              getClass().getName(),m_method_firedrillevent);

      return;
    }

    // make sure the row index is valid
    if (row < 0)
    {
      table.getErrorHandler().log("invalid row index",
              getClass().getName(),m_method_firedrillevent);
      return;
    }

    int id = 2002;
    DrillEvent e = new DrillEvent(this, id, orientation, column, row, info);

    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      try
      {
        if (listeners[i] == Class.forName("oracle.bali.ewt.pivot.DrillListener"))
        {
          ((DrillListener)listeners[i+1]).headerCellDrill(e);
        }
      }
      catch (Throwable t)
      {
        sneakyThrow(t);
      }
    }
  }

  /**
   * Fires a drill event that signifies that a header cell must be drilled/expanded.
   * @param orientation the axis value (0 or 1) of the axis
   * along which to drill
   * @param column the column index of the cell to be drilled
   * @param row the row index of the cell to be drilled
   */
  public void fireHeaderCellDrillRequest(int orientation, int column, int row)
  {
    // make sure the orientation argument is valid
    if (orientation != 0 && orientation != 1)
    {
      table.getErrorHandler().log("invalid orientation",
              getClass().getName(),m_method_fireheadercelldrillrequest);

      return;
    }

    // make sure the column index is valid
    if (column < 0)
    {
      table.getErrorHandler().log("invalid column index",
              getClass().getName(),m_method_fireheadercelldrillrequest);

      return;
    }

    // make sure the row index is valid
    if (row < 0)
    {
      table.getErrorHandler().log("invalid row index",
              getClass().getName(),m_method_fireheadercelldrillrequest);

      return;
    }

    int id = 2001;
    DrillEvent e = new DrillEvent(this, id, orientation, column, row);

    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i >= 0; i-=2)
    {
      try
      {
        if (listeners[i] == Class.forName("oracle.bali.ewt.pivot.DrillListener"))
        {
          ((DrillListener)listeners[i+1]).headerCellDrillRequest(e);
        }
      }
      catch (Throwable t)
      {
        sneakyThrow(t);
      }
    }
  }

  /**
   * Fires a collapse event that signifies that a header cell has been collapsed.
   * @param orientation the axis value (0 or 1) of the axis
   * along which to collapse
   * @param column the column index of the cell to be collapsed
   * @param row the row index of the cell to be collapsed
   */
  public void fireCollapse(int orientation, int column, int row)
  {
    // make sure the orientation argument is valid
    if (orientation != 0 && orientation != 1)
    {
      table.getErrorHandler().log("invalid orientation",
              getClass().getName(),m_method_firecollapse);

      return;
    }

    // make sure the column index is valid
    if (column < 0)
    {
      table.getErrorHandler().log("invalid column index",
              getClass().getName(),m_method_firecollapse);

      return;
    }

    // make sure the row index is valid
    if (row < 0)
    {
      table.getErrorHandler().log("invalid row index",
              getClass().getName(),m_method_firecollapse);

      return;
    }

    int id = 2001;
    CollapseEvent e = new CollapseEvent(this, id, orientation, column, row);

    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i >= 0; i-=2)
    {
      try
      {
        if (listeners[i] == Class.forName("oracle.bali.ewt.pivot.CollapseListener"))
        {
          ((CollapseListener)listeners[i+1]).collapse(e);
        }
      }
      catch (Throwable t)
      {
        sneakyThrow(t);
      }
    }
  }

  // Convenience routine that packages the checks and the creation of
  // a swap event.
  final public void fireSwapEvent(Object source, int sourceIndex,
                                  Object destination, int destinationIndex)
  {
    // make sure the indices are valid

    if (destinationIndex < 0)
    {
      table.getErrorHandler().log("invalid destination index",
              getClass().getName(),m_method_fireswapevent);

      return;
    }
    if (sourceIndex < 0)
    {
      table.getErrorHandler().log("invalid source index",
              getClass().getName(),m_method_fireswapevent);

      return;
    }

    int id = 2002;
    Object[] listeners;
    PagingPivotEvent e;

    e = new PagingPivotEvent(source, id, destination, sourceIndex, destinationIndex);

    // Guaranteed to return a non-null array
    listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      try
      {
        if (listeners[i] == Class.forName("oracle.bali.ewt.pivot.PagingPivotListener"))
        {
          ((PagingPivotListener)listeners[i+1]).swap(e);
        }
      }
      catch (Throwable t)
      {
        sneakyThrow(t);
      }
    }
  }

  /**
   * Adds a paging pivot event listener.
   * @param l the paging pivot event listener
   */
  public void addPivotListener(PagingPivotListener l)
  {
    try
    {
      listenerList.add((Class)Class.forName("oracle.bali.ewt.pivot.PagingPivotListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * Removes a paging pivot event listener.
   * @param l the paging pivot event listener
   */
  public void removePivotListener(PagingPivotListener l)
  {
    try
    {
      listenerList.remove((Class)Class.forName("oracle.bali.ewt.pivot.PagingPivotListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * Adds a drill event listener.
   * @param l the drill event listener
   */
  public void addDrillListener(DrillListener l)
  {
    try
    {
      listenerList.add((Class)Class.forName("oracle.bali.ewt.pivot.DrillListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * Removes a drill event listener.
   * @param l the drill event listener
   */
  public void removeDrillListener(DrillListener l)
  {
    try
    {
      listenerList.remove((Class)Class.forName("oracle.bali.ewt.pivot.DrillListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * Adds a collapse event listener.
   * @param l the collapse event listener
   */
  public void addCollapseListener(CollapseListener l)
  {
    try
    {
      listenerList.add((Class)Class.forName("oracle.bali.ewt.pivot.CollapseListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * removes a collapse event listener.
   * @param l the collapse event listener
   */
  public void removeCollapseListener(CollapseListener l)
  {
    try
    {
      listenerList.remove((Class)Class.forName("oracle.bali.ewt.pivot.CollapseListener"),l);
    }
    catch (Throwable t)
    {
      sneakyThrow(t);
    }
  }

  /**
   * Sets whether swap operations are allowed. By default the value is taken from
   * TableDefaultValues. A value of true means that swap operations are allowed.
   * A value of false means that swap operations are disabled.
   *
   * @param swap a boolean value indicating whether swap operations are allowed
   */
  public void setSwapAllowed(boolean swap)
  {
    m_bSwapAllowed = swap;
  }

  /**
   * Returns a boolean value indicating whether swap operations are allowed.
   * By default the value is taken from TableDefaultValues.
   * A value of true means that swap operations are allowed. A value of false
   * means that swap operations are disabled.
   *
   * @return a boolean value indicating whether swap operations are allowed
   */
  public boolean isSwapAllowed()
  {
    return m_bSwapAllowed;
  }

  /**
   * Sets the visibility of the IncrementalFetch row
   * @param b Indicates whether the incrementalFetchRow is visible or not
   */
  protected void setIncrementalFetchRowVisible(boolean b)
  {
    m_bIncrementalFetchRowVisible = b;
  }

  /**
   * Returns whether the IncrementalFetch row is visible or not
   * @returns A boolean indicating whether the incrementalFetchRow is visible or not
   */
  public boolean isIncrementalFetchRowVisible()
  {
    return m_bIncrementalFetchRowVisible;
  }

  // wrap the super methods to keep track of the freeze level

  public void freezeRepaints()
  {
    m_freezeLevel++;
    super.freezeRepaints();
  }

  public void unfreezeRepaints()
  {
    // never let the freeze level go below zero on mismatched unfreezes

    if(m_freezeLevel > 0){
	m_freezeLevel--;
    }
    super.unfreezeRepaints();
  }

  /**
   * Returns true if repaints are frozen.
   */
  private boolean _isRepaintFrozen()
  {
    // Only freezes made through this class's freezeRepaints count toward this level; paintChildren
    // skips all work while it is above 0.
    return m_freezeLevel > 0;
  }

  protected void freezeSpreadTableRepaints()
  {
    // This spread table is frozen first and unfrozen last, and the components are unfrozen in
    // reverse order, so the nesting stays balanced.
    freezeRepaints();
    // The components are null-checked because they may be absent before the superclass has created
    // them.
    if (getTableDatabody() != null)
    {
      getTableDatabody().freezeRepaints();
    }

    if (getColumnHeader() != null)
    {
      getColumnHeader().freezeRepaints();
    }

    if (getRowHeader() != null)
    {
      getRowHeader().freezeRepaints();
    }
  }

  /**
   * Unfreezes repaints of the headers, the databody and this spread table.
   */
  protected void unfreezeSpreadTableRepaints()
  {
    if (getRowHeader() != null)
    {
      getRowHeader().unfreezeRepaints();
    }

    if (getColumnHeader() != null)
    {
      getColumnHeader().unfreezeRepaints();
    }

    if (getTableDatabody() != null)
    {
      getTableDatabody().unfreezeRepaints();
    }
   unfreezeRepaints();
  }

   /**
    * Calls the superclass method isSelectAllEnabled().
    *
    *@return the value returned by the superclass
    */
   protected boolean isSelectAllEnabled()
   {
       return super.isSelectAllEnabled();
   }

	/**
	 * Rethrows any Throwable, checked ones included, without wrapping or declaring it; the
	 * reflective Class.forName lookups in the listener methods rely on this so a lookup failure
	 * reaches the caller unchanged.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
	private static final String m_method_firecollapse = "fireCollapse (int orientation, int column, int row)";
	private static final String m_method_firedrillevent = "fireDrillEvent (int orientation, int column, int row, Object info)";
	private static final String m_method_fireheadercelldrillrequest = "fireHeaderCellDrillRequest (int orientation, int column, int row)";
	private static final String m_method_firepivotevent = "firePivotEvent (Object source, int sourceIndex, Object destination, int destinationIndex)";
	private static final String m_method_fireswapevent = "fireSwapEvent (Object source, int sourceIndex, Object destination, int destinationIndex)";
	private static final String m_method_checkResizeRowHeights = "protected void checkResizeRowHeights()";
	private static final String m_method_checkResizeColumnWidths = "protected void checkResizeColumnWidths()";
}
