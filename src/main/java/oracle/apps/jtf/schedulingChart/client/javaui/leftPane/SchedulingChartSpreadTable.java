package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaMessages;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMouseEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.SelectedMenuEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBar;
import oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.table.SpreadTable;

public class SchedulingChartSpreadTable extends SpreadTable
    implements TwoDDataSourceListener,
               MouseListener,
               Destroyable
{
  // RCS ID
  public static final String RCS_ID =
    "$Header: SchedulingChartSpreadTable.java 115.13 2004/11/19 19:09:16 devuser noship $";
  /**
   * Records the class version once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane");

  // constants
  public static final int DEFAULT_ROW_HEIGHT = 20;
  private static final int MAIN_BACKGROUND = 0;
  private static final int ALTERNATE_BACKGROUND = 1;
  private static final int DEFAULT_ROW_HEADER_WIDTH = 10;

  // members
  private Color []m_bgColors = new Color[2];
  SchedulingDataClient m_dataClient;
  private SchedulingChartPopupMenu m_assigneePopupMenu;

  /**
   * Vertical pixel offset of the first on-screen row, shared with the browser manager so the right
   * pane lines up with this table. setCanvasOrigin leaves it at zero or below, and reset() puts it
   * back to zero.
   */
  int m_iVOffset;

  // constructor method
  public SchedulingChartSpreadTable(SchedulingDataClient dataClient,
                                    UiMetaData metaData)
  {
    // get the data client
    m_dataClient = dataClient;

    // data source
    TwoDDataSource dataSource = null;
    OneDDataSource rowHeaderDataSource = null;
    OneDDataSource columnHeaderDataSource = null;

    // get all the column definitions
    AssigneeColumnDef[] columnDefs = metaData.getAssigneeColumnDef();

    // number of columns
    int numColumns = columnDefs.length + 1;

    // initialize the data source and the headers
    dataSource = m_dataClient.getSchedulingChartDataSource();

    // now set the row and column headers
    ArrayOneDDataSource columnHeaders = new ArrayOneDDataSource(numColumns);

    // iterate thru each item and add them to the data source;
    // the extra last column (ie. Assignee Id column) gets the assignee id prompt
    for (int iter=0; iter<numColumns; iter++)
    {
      // The extra column at index columnDefs.length is the assignee-id column. It gets a fixed
      // message key instead of a definition prompt.
      if (iter == columnDefs.length)
      {
        columnHeaders.setData(iter, BeanAreaMessages.MSG_ASSIGNEE_ID);
      }
      else
      {
        columnHeaders.setData(iter, columnDefs[iter].getPrompt());
      }
    }

    // now set the data sources
    setDataSources(dataSource, columnHeaders, rowHeaderDataSource);

    // hide the last column unless debugging is on
    setColumnVisible((columnDefs.length), Util.isDebugOn());

    // get the row and column header
    getColumnHeader();
    // The header getters are called for their side effect of creating the headers before their
    // widths and appearances are set below.
    getRowHeader();

    // set the row header default width
    setRowHeaderWidth(DEFAULT_ROW_HEADER_WIDTH);

    // set the default row height
    setDefaultRowHeight(DEFAULT_ROW_HEIGHT);

    // add as the grid mouse listener
    ((Component)getGrid()).addMouseListener(this);

    // set some of the column header properties
    for (int iter=0; iter<columnHeaders.getItemCount()-1; iter++)
    {
      // get the column painter
      getGrid().getColumnPainter(iter);

      // set the width
      setColumnWidth(iter, columnDefs[iter].getWidth());

      // get the column header appearance
      Appearance appearance = getColumnHeader().getItemAppearance(iter);

      // set the horizontal justification
      appearance.setHorizontalJustify(Util.getAlignment(columnDefs[iter].getAlignment()));

      // set the column appearance
      getColumnHeader().setItemAppearance(iter, appearance);
    }

    // set pin striped appearance of the data
    SchedulingChartPinStripeAppearance appearanceManager = new SchedulingChartPinStripeAppearance(columnDefs);
    
    Appearance mainAppearance = null;
    Appearance altAppearance  = null;
    
    // get the grid's current appearance manager
    AppearanceManager myAppearanceManager = getGrid().getAppearanceManager();

    // The pin stripe manager is installed only when the grid uses a single appearance that is not
    // null. Otherwise the grid keeps its own appearance and no striping is done.
    if (myAppearanceManager instanceof SingleAppearanceManager)
    {
      mainAppearance = ((SingleAppearanceManager)myAppearanceManager).getAppearance();

      if (mainAppearance != null)
      {
        appearanceManager.setMainAppearance(mainAppearance);
        // The alternate appearance is a copy, so giving it the stripe background leaves the main
        // appearance unchanged.
        altAppearance  = mainAppearance.copy();
        appearanceManager.setAlternateAppearance(altAppearance);

        // set it
        getGrid().setAppearanceManager(appearanceManager);

        // now set the default alternate background; this needs to be below here otherwise it will get overwritten
        setAlternateCellBackground(new Color(255, 255, 217), appearanceManager);

        //set the pin strip interval
        appearanceManager.setAlternateRowInterval(1);
      }
    }

    //set the scroll by column
    setScrollByColumn(false);

    // get the assignee popup menu
    m_assigneePopupMenu = metaData.getAssigneePopupMenu();
  }

  /*===========================================================================
    Method:         getCellBackground

    Description:    Return the cell background for this schedule chart spreadtable

    Parameters:     none

    Returns:        Returns the stored main cell background color, or null
                    if none is stored

    Throws:         none
  ===========================================================================*/
  public Color getCellBackground()
  {
    return (m_bgColors[0]);
  }

  //==============================================================================
  //  setAlternateCellBackground
  //
  //  Sets the alternate background color for whole table to the pin stripe color.
  //  The given color is not used.
  //==============================================================================
  private void setAlternateCellBackground(Color bgColor, SchedulingChartPinStripeAppearance appearanceManager)
  {
    // get the pin stripe color and use it to default as the alternate cell background
    Color pinstripeColor = getPinStripeColor();
    m_bgColors[ALTERNATE_BACKGROUND] = pinstripeColor;

    if (appearanceManager != null)
    {
      Appearance appearance = appearanceManager.getAlternateAppearance();
      
      if (appearance != null)
      {
        appearance.setBackground(pinstripeColor);
      }
    }

  } // end of setAlternateCellBackground(Color bgColor)

  /*===========================================================================
    Method:         getPinStripeColor

    Description:    Returns the color that should be used as the pin stripe color

    Parameters:     none

    Returns:        Returns Color object to be used as pin stripe color

    Throws:         none
  ===========================================================================*/
  private Color getPinStripeColor()
  {
    Color retColor;
    // figure out the color depending on the look and feel
    if (UIManager.getLookAndFeel().getDefaultColorScheme().getName().equals("BLAF"))
    {
      // Under the BLAF color scheme the stripe is white. Under any other scheme it is a fixed
      // light blue.
      retColor = Color.white;
    }
    else
    {
      retColor = new Color(209, 219, 245);
    }

    return (retColor);
  }
  /*===========================================================================
    Method:         createGrid

    Description:    Creates a grid that keeps the vertical offset of the
                    first row on screen in sync with the browser manager
                    whenever the canvas origin changes.

    Parameters:     TwoDDataSource

    Returns:        Returns Grid object

    Throws:         none
  ===========================================================================*/
  protected Grid createGrid(TwoDDataSource dataSource)
  {
    return new Grid(dataSource)
    {
      public void setCanvasOrigin(int xOffset, int yOffset)
      {
        super.setCanvasOrigin(xOffset,yOffset);

        //get the supposed value of the current vOffset
        int firstRowOnScreen = getFirstRowOnScreen();
        // The gap between this aligned value and the real canvas origin is how far the first
        // on-screen row is cut off at the top.
        int supposedVOffset = getSupposedVOffsetValue(firstRowOnScreen);

        //check viewport coordinate.y is greater than supposed value
        if (((supposedVOffset - getCanvasOrigin().y) > 0 )){
          //compute the difference
            int diff = (supposedVOffset - getCanvasOrigin().y);
            int perHeight = (-1) * (diff - (SchedulingChartSpreadTable.this.getGrid().getRowHeight(firstRowOnScreen) - diff));
          //set the vOffset at leftPanel
            setVOffset(getCanvasOrigin().y -supposedVOffset );
        }else{
          // The first row is shown whole, so the right pane needs no extra shift.
          m_iVOffset = 0;
        }
        // The browser manager is scrolled on every origin change, even when the first row did not
        // change, so the two panes stay in step.
        m_dataClient.getSchedulingChartUi().getBrowserManager().scroll(firstRowOnScreen, m_iVOffset);
      }
    };
  }
  /**
   * Returns the canvas y at which the given row would start if rows were never partly scrolled.
   * Each row above it counts as its height plus one pixel. With 20-pixel rows and row 3 first on
   * screen this gives -(21 * 3) = -63. The result is never positive.
   */
  public int getSupposedVOffsetValue(int currentFirstRowOnScreen){
    int rowsOnScreen = super.getGrid().getVisibleRowCount();
    int offset = 0;
    for (int i = 0; i < currentFirstRowOnScreen; i++){
      offset -= (super.getGrid().getRowHeight(i)) + 1;
    }
    return offset;
  }
  public void setVOffset(int offset){
    m_iVOffset = offset;
  }
  public int getVOffset(){
    return m_iVOffset;
  }
  /**
   * Maps a y position inside the visible area to a row index by adding up row heights from the
   * first on-screen row. A negative m_iVOffset shortens the first row. With an offset of -7 and
   * 20-pixel rows, the first row ends at 13, so y = 30 falls in the next row. The loop stops once
   * the index reaches getVisibleRowCount(), so the result can equal that count. Callers must clamp
   * it.
   */
  public int calculateNewRow(int yLevel)
  {
    int firstRow = getFirstRowOnScreen();
    int newRow = firstRow;
    int currentRowlength = getRowHeight(firstRow);
    int rows  = getGrid().getVisibleRowCount();

    // Applying the offset keeps hit-testing in step with the partly hidden first row that the
    // browser manager was scrolled to.
    if (m_iVOffset != 0) currentRowlength += m_iVOffset;

    while (yLevel > currentRowlength && ++newRow < rows)
      currentRowlength += getRowHeight(newRow);

    return(newRow);
  }

  /*===========================================================================
    Method:         calculateNewRow

    Description:    Util method to calculate the row of the assignee the
                    ForegroundBar belongs to.

    Parameters:     ForegroundBar

    Returns:        Row of the ForegroundBar's assignee, or -1 if there is no
                    data source

    Throws:         none
  ===========================================================================*/
  public int calculateNewRow(ForegroundBar bar) {
      String assigneeId =  ((ForegroundDataObject)bar.getData()).getAssigneeId();
       SchedulingChartDataSource dataSource= (SchedulingChartDataSource)this.getGrid().getDataSource();
       // The grid may have no data source yet. In that case -1 is returned instead of a row.
       if (dataSource != null) {
           return dataSource.findAssigneeBOLoc(assigneeId);
       }
       return -1;
  }
  /*===========================================================================
    Method:         findAssigneeId

    Description:    Util method to return the assignee id of Assignee

    Parameters:     double - yLevel

    Returns:        Assignee Id

    Throws:         none
  ===========================================================================*/
  public String findAssigneeId(double y) {
   // Any failure here, such as no data source or an unexpected node type, is reported and then
   // falls through to the empty-string return. Nothing is thrown to the caller.
   try {
       int newRow = calculateNewRow((int)y);
       int rows  = getGrid().getVisibleRowCount();

       // Clamp into 0..rows-1 so findAssigneeBO is never given the one-past-end index that
       // calculateNewRow can return.
       if (newRow < 0)
         newRow = 0;
       else if (newRow >= rows) newRow = rows - 1;

       SchedulingChartDataSource dataSource= (SchedulingChartDataSource)this.getGrid().getDataSource();

       // The data source returns a MaterialNode whose data is the AssigneeDataObject for that row.
       AssigneeDataObject assigneData = (AssigneeDataObject)(((MaterialNode)dataSource.findAssigneeBO(newRow)).getData());
       String assigneeId = assigneData.getAssigneeId();

       return assigneeId;
   } catch (Exception e) {
       String exception = "SchedulingChartSpreadTable: findAssigneeId(): \n\n"+Util.readStackTrace(e);

       // With debugging on, the stack trace goes to the data client's debug message. Otherwise it
       // goes to Util.out.
       if (Util.isDebugOn())
         m_dataClient.showDebugMessage(exception);
       else
         Util.out(exception);
   }

    return "";
  }


  /*===========================================================================
    Method:         locateAssignee

    Description:    Util method to locate and highlight a specific assignee in
                    scheduling chart

    Parameters:     String - Assignee Id

    Returns:

    Throws:         none
  ===========================================================================*/
  public void locateAssignee(String assigneeId)
  {
    //get the data source
    SchedulingChartDataSource dataSource = m_dataClient.getSchedulingChartDataSource();

    //get the location of the assignee
    int loc = dataSource.findAssigneeBOLoc(assigneeId);

    // A negative location means the assignee is not in the data source, so nothing is selected or
    // scrolled.
    if (loc >= 0)
    {
      //get the grid
      Grid grid = getGrid();

      //select the row
      grid.getGridSelection().setRowSelected(loc, true);

      //now scroll to the row
      grid.scrollRowIntoView(loc);

      //   now use the offset from the left tree panel
      int vOffset = getVOffset();
      int firstRowOnScreen = getFirstRowOnScreen();
      // A positive offset moves the right pane to start one row further down than the first
      // on-screen row.
      if (vOffset > 0) {
          m_dataClient.getSchedulingChartUi().getBrowserManager().scroll(firstRowOnScreen+1, vOffset);
       } else
          m_dataClient.getSchedulingChartUi().getBrowserManager().scroll(firstRowOnScreen, vOffset);

    }
  }
  
  /**
   * After the base class scrolls, this works out the left pane's offset for the scroll value. It
   * is the value's offset minus its aligned start. It then pushes the first row and offset to the
   * browser manager, as setCanvasOrigin does.
   */
  public void handleVScroll(int vScrollValue, int vOffset) {
     super.handleVScroll(vScrollValue, vOffset);
      int firstRowOnScreen = getGrid().getFirstRowOnScreen();
      int supposedVOffset = getSupposedVOffsetValue(vScrollValue);
      int vOffsetValueLeftPanel = getVOffsetOfValue(vScrollValue) - supposedVOffset;
      int vOffsetDiff = 0;
      // The scroll value is past the first fully counted row. The offset becomes the negative of
      // what is left of that row once the left-pane offset is taken away. Otherwise the offset is
      // zero.
      if (vScrollValue > firstRowOnScreen) {
          vOffsetDiff = getRowHeight(firstRowOnScreen) - vOffsetValueLeftPanel;
          setVOffset((-1) * vOffsetDiff);
      }else
          setVOffset(vOffsetDiff);
     m_dataClient.getSchedulingChartUi().getBrowserManager().scroll(firstRowOnScreen, getVOffset());

  }

  /*===========================================================================
    Method:         columnsAdded

    Description:    columns added

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void columnsAdded(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         columnsRemoved

    Description:    columns removed

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void columnsRemoved(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         invalidateCells

    Description:    invalidate cells

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void invalidateCells(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         invalidateColumns

    Description:    invalidate columns

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void invalidateColumns(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         invalidateRows

    Description:    invalidate rows

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void invalidateRows(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         rowsAdded

    Description:    rows added

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void rowsAdded(TwoDDataSourceEvent event)
  {
  }

  /*===========================================================================
    Method:         rowsRemoved

    Description:    rows removed

    Parameters:     TwoDDataSourceEvent

    Returns:        None

    Throws:         none
  ===========================================================================*/
  public void rowsRemoved(TwoDDataSourceEvent event)
  {
  }
  
  /*===========================================================================
    Method:         reset

    Description:    called to reset the component

    Parameters:     None

    Returns:        None

    Throws:         None
  ===========================================================================*/
  public void reset()
  {
    // reset the Vertical Offset to 0
    m_iVOffset = 0;

  }

  /*===========================================================================
    Method:         doAutoScroll

    Description:    AutoScroll method

    Parameters:     int - direction number

    Returns:        Number of rows should be scrolled

    Throws:         None
  ===========================================================================*/
  public int doAutoScroll(int direction)
  {
    // The visible row count is the total number of rows the grid can show. The on-screen count is
    // how many fit in the viewport now.
    int rows  = getGrid().getVisibleRowCount();
    int visibleRows = getGrid().getOnScreenRowCount();
    int firstRowOnScreen = getGrid().getFirstRowOnScreen();

    boolean lastRow = false;

    // Treated as the last page when the rows on screen, plus one, reach the end of the rows.
    if ((visibleRows + firstRowOnScreen + 1 )>= (rows))
    {
      if (Util.isDebugOn())
        Util.out("Last Row");

      lastRow = true;
    }

    if (direction < 0) // scrolling up
    {
      // At row 0 there is nothing above, so scrolling up does nothing and 0 is returned.
      if (firstRowOnScreen > 0)
        setFirstRowOnScreen(firstRowOnScreen - 1);
    }
    else // scrolling down
    {
      if (lastRow != true)
        setFirstRowOnScreen(firstRowOnScreen + 1);
      else
      {
        // On the last page the table still tries to advance, and the browser manager's starting
        // top is set to the current offset. This lets the right pane show the partial last row.
        setFirstRowOnScreen(firstRowOnScreen + 1);
        BrowserManagerImpl mgr = (BrowserManagerImpl)m_dataClient.getSchedulingChartUi().getBrowserManager();
        mgr.setStartingTop(m_iVOffset);
      }
    }

    // Returns how many rows were actually moved, taken from the grid after the change: -1, 0 or 1.
    return (getGrid().getFirstRowOnScreen() - firstRowOnScreen);
  }

  /*===========================================================================
    Method:         destroy

    Description:    called to cleanup the component

    Parameters:     None

    Returns:        None

    Throws:         None
  ===========================================================================*/
  public void destroy()
  {
    // Clears the references and unhooks the grid listener. m_dataClient is nulled last because the
    // other steps do not need it.
    m_assigneePopupMenu = null;
    m_bgColors[MAIN_BACKGROUND] = null;
    m_bgColors[ALTERNATE_BACKGROUND] = null;
    m_bgColors = null;
    ((Component)getGrid()).removeMouseListener(this);
    removeAll();
    m_dataClient = null;
  }

  /*===========================================================================
    Mouse listener methods; only mouseReleased is handled.
  ===========================================================================*/
  public void mouseClicked(MouseEvent event)

  {
  }

  public void mouseEntered(MouseEvent event)
  {
  }

  public void mouseExited(MouseEvent event)
  {
  }

  public void mousePressed(MouseEvent event)
  {
  }

  public void mouseReleased(MouseEvent event)
  {
    // get the location that was clicked
    // convert the mouse location to the grid location
    Point gridLocation = getGrid().convertOuterToCanvas(event.getX(), event.getY());

    int columnNumber = getGrid().getColumnAt(gridLocation.x);
    int rowNumber = getGrid().getRowAt(gridLocation.y);

    // no selection made
    if (columnNumber < 0 || rowNumber < 0 || columnNumber >= (getGrid().getColumnCount()-1))
      return;

    // bring up popup menu here..
    if (event.isPopupTrigger())
    {
      // show the popup menu
      SchedulingChartDataSource dataSource = m_dataClient.getSchedulingChartDataSource();
      // The same row lookup is used for both the popup path and the plain release path.
      AssigneeBrowserObject selectedAssignee = dataSource.findAssigneeBO(rowNumber);

      // Stores the chosen assignee and grid point for the menu before the bean-area event is
      // fired, so handlers can read it.
      m_dataClient.setSelectedMenuEvent(new SelectedMenuEvent(selectedAssignee, gridLocation));

      // call the trailer events
      dataSource.getEventTrailer().startTrailing(selectedAssignee, event.getID(), event.getX(), event.getY(),
                                                 1);

      m_dataClient.fireBeanAreaEvent(new AssigneeMouseEvent(m_dataClient, event, columnNumber, rowNumber));
    }
    else
    {
      // Guards the lookup when the grid has no rows.
      if (getGrid().getRowCount() > 0)
      {
        SchedulingChartDataSource dataSource = m_dataClient.getSchedulingChartDataSource();
        AssigneeBrowserObject selectedAssignee = dataSource.findAssigneeBO(rowNumber);
        // fire mouse released
        dataSource.getEventTrailer().startTrailing(selectedAssignee, event.getID(), event.getX(), event.getY(),
                                                   1);
        m_dataClient.fireBeanAreaEvent(new AssigneeMouseEvent(m_dataClient, event, columnNumber, rowNumber));
      }
    }

  }
}
