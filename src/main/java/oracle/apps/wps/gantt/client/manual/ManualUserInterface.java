package oracle.apps.wps.gantt.client.manual;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.progress.client.ClearBusyProgressListener;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.DateHandler;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FormatPainter;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectAdapter;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableScrollBox;

/**
 * Region that shows a job's schedule as a tree beside a date table, keeping tree selection, table
 * selection and vertical scrolling in step.
 */
class ManualUserInterface extends AbstractUserInterface
  implements ManualInterface
{
  public static final String RCS_ID=
    "$Header: ManualUserInterface.java 120.1 2005/06/14 11:27:46 appldev  $";
  // Default strings for labels
  protected String APPLY_TEXT = "Apply <u>";
  protected String CANCEL_TEXT = "Cancel <u>";
  protected String OK_TEXT = "Ok <u>";
  protected String START_DATE_TEXT = "Start Date <u>";
  protected String END_DATE_TEXT = "End Date <u>";
  protected String DATES_OUT_OF_ORDER = "Start date must be before end date. <u>";
  protected String DATE_OUT_OF_RANGE = "Date out of range. <u>";

  // Error Messages for errorMessages[] array
  protected String[] errorMessages;

  // Timer for the status bar timeout
  private static Thread timer;


  // global reference variables
  private AppsUserContext user;
  private SchedulerWorkbench workbench;
  private ManualExecutor executor;

  private JobPrimaryKey job;

  private DTree dtree;
  private SpreadTable table;

  private ScrollBox treeBox;
  private TableScrollBox tableBox;

  // status bar
  private StatusBar statusBar;
  private StatusBarTextItem statusBarTextItem;

  public ManualUserInterface(SchedulerWorkbench workbench, ManualExecutor executor)
  {
    this.workbench = workbench;
    user = workbench.getUserContext();

    // Initialize our message strings
    if (!workbench.isFakeData()) initMessageStrings();

    // Initialize our Error Messages
    initErrorMessages();

    // Order matters: the executor must be set and the table created before the executor is given
    // the table.
    setManualExecutor(executor);
    createComponents();
    layoutComponents();
    executor.setTable(table);
  }

  private void initMessageStrings()
  {
    MessageDictionary dict =
      workbench.getUserContext().getMessageDictionary();

    APPLY_TEXT = dict.getMessageText("FND", "HE_APPLY");
    CANCEL_TEXT = dict.getMessageText("FND", "HE_CANCEL");
    OK_TEXT = dict.getMessageText("FND", "HE_OK");
    START_DATE_TEXT = dict.getMessageText("WIP", "START_DATE_PROMPT");
    END_DATE_TEXT = dict.getMessageText("WIP", "END_DATE_PROMPT");
    DATES_OUT_OF_ORDER = dict.getMessageText("WPS", "DATES_OUT_OF_ORDER");
    DATE_OUT_OF_RANGE = dict.getMessageText("WPS", "DATE_OUT_OF_RANGE");

  }

  /**************** Error Messages initialization ***************************
     This method initializes errorMessages[] with:
                * Dates are in the incorrect order
                  for errorMessages[0] - (DATES_OUT_OF_ORDER)
                * Dates do not fall within their given ranges for
                  errorMessages[1] - (DATE_OUT_OF_RANGE)
  ******************************************************************************/

  private void initErrorMessages()
  {
    // Indexes must match the error numbers node.verify returns: 0 for dates out of order, 1 for a
    // date out of range.
    errorMessages = new String[2];
    errorMessages[0] = DATES_OUT_OF_ORDER;
    errorMessages[1] = DATE_OUT_OF_RANGE;
  }

  /**************************************************************************
   * This method will contain the creation of all the sub-components used by
   * this UI.  These may be tables, buttons, etc.
   **************************************************************************/
  protected void createComponents()
  {
    butApply = new LWButton(APPLY_TEXT);
    // Hidden in read-only mode, so only Ok and Cancel show.
    butApply.setVisible(!workbench.isReadOnly());
    butApply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      { apply(); }
    });
    butOk = new LWButton(OK_TEXT);
    butOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // In read-only mode Ok only closes; otherwise it applies first and stays open if verify
        // fails so the message and edits are kept.
        if(!ManualUserInterface.this.workbench.isReadOnly())
        {
          if(!verify())
            return;
          apply();
        }

        closeRegion();
      }
    });
    butCancel = new LWButton(CANCEL_TEXT);
    butCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      { cancel(); }
    });

    _createTree();
    _createTable();

    statusBarTextItem = new StatusBarTextItem("");
    statusBar = new StatusBar(1);
    statusBar.addItem(statusBarTextItem);
  }

  private void _createTree()
  {
    dtree = new DTree()
    {
      public void setCanvasOrigin(int x, int y) throws ScrollableException
      {
        super.setCanvasOrigin(x, y);

        // After the tree scrolls, the item at the top-left scroll position picks which table row
        // is shown first, so the table follows the tree.
        DTreeScheduleItem item= (DTreeScheduleItem)ManualUserInterface.this.dtree.
          getItemAt(ManualUserInterface.this.treeBox.getScrollPosition().x,ManualUserInterface.this.
          treeBox.getScrollPosition().y);
        if(item != null)
             ManualUserInterface.this.table.getGrid().setFirstRowOnScreen(item.getRowIndex());

      // Repainted even when no item is found at that position.
      ManualUserInterface.this.table.invalidateCanvas();
      }
    };

    dtree.addSelectionListener(new DTreeSelectionListener()
    {
      public void dTreeSelectionChanging(DTreeSelectionEvent e)
      {
        if (_respondingToTableSelectionChange)
          return;

      }

      public void dTreeSelectionChanged(DTreeSelectionEvent e)
      {
        // These flags stop the tree and table listeners from calling each other in a loop, and
        // ignore selection events while the data is being rebuilt.
        if (_respondingToTableSelectionChange || _recreating)
          return;

        _respondingToDTreeSelectionChange=true;

        DTreeScheduleItem item = (DTreeScheduleItem)e.getNewSelectionRanges().
          getFirstItem();

        // Selects the matching row in the column last chosen in the table; _selectedColumn starts
        // at 0.
        table.getGrid().getGridSelection().setCellSelected(_selectedColumn,
           item.getRowIndex(), true);

        _respondingToDTreeSelectionChange=false;
        tableBox.validate();
      }
    });

    treeBox = new ScrollBox(dtree, 0, 0);

    treeBox.addVAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
      }
    });
  }

  private void _createTable()
  {


    // Five columns; only the two dates stay visible, the other three are hidden in
    // _updateInterface but still hold each row's data.
    String [] temp = new String[5];
    temp[0] = START_DATE_TEXT;
    temp[1] = END_DATE_TEXT;
    temp[2] = "PREVIOUS_OPERATIONS";
    temp[3] = "NEXT_OPERATIONS";
    temp[4] = "OP_SEQ_NUM";

    _colHeaders = new ArrayOneDDataSource(temp);

    table = new SpreadTable(new ArrayTwoDDataSource(0,0), _colHeaders, null);
    table.setDefaultColumnWidth(180);

    // Header clicks select nothing, so selection only comes from cells.
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());

    table.addCellSelectListener(new TableCellSelectAdapter()
    {
      public void cellSelected(TableEvent e)
      {
        if (_respondingToDTreeSelectionChange || _recreating)
          return;

        _respondingToTableSelectionChange=true;
        // Looks up the tree node for the clicked row; rows must be Integer keys in the executor's
        // hashtable.
        dtree.getSelection().selectItem((DTreeItem)_dateToTree.
                                        get(new Integer(e.getRow())));
        _selectedColumn=e.getColumn();
        _respondingToTableSelectionChange=false;
      }

      public void cellSelecting(TableEvent e)
      {
        if (_respondingToDTreeSelectionChange)
          return;
      }
    });

    tableBox = new TableScrollBox((Component)table, 0, 0);

    tableBox.addVAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        // Turns the table's first visible row into a tree pixel offset, e.g. row 4 with 20-pixel
        // rows scrolls the tree to y=80.
        treeBox.setScrollPosition(treeBox.getScrollPosition().x,
          e.getValue()*table.getDefaultRowHeight());
      }
    });
  }

  private LWContainer _layoutTree()
  {
    LWContainer retVal = new LWContainer();
    retVal.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    // The TreeBox doesn't have a column header, so we create one here, to
    // force the tree down.
    LWComponent tempLabel = new LWComponent()
    {
      public Dimension getPreferredSize()
      {
        // Two pixels shorter than the table header so tree rows line up with table rows.
        return new Dimension(super.getPreferredSize().width,
          table.getColumnHeaderHeight()-2);
      }

      public Dimension getMinimumSize()
      {
        return new Dimension(super.getMinimumSize().width,
                             table.getColumnHeaderHeight()-2);
      }
    };

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 1.0f;
    c.weighty = 0.0f;
    retVal.add(tempLabel,c);

    //
    // The dtree...no need to use up any more of our vertical space than we have
    // to.
    //
    c.gridy = 1;
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1.0f;
    retVal.add(treeBox,c);

    return retVal;
  }

  /**************************************************************************
   * This method will encompass the majority of the work done when constructing
   * the reschedule UI.  It will be responsible for arranging all the necessary
   * sub-components into their correct layout positions.
   **************************************************************************/
  protected void layoutComponents()
  {
    GridBagConstraints rc = new GridBagConstraints();
    LWContainer mainPanel = new LWContainer();
    mainPanel.setLayout(new GridBagLayout());
    Splitter split = new Splitter(_layoutTree(), tableBox, false);
    // The tree gets about a third of the splitter width, the table the rest.
    split.setSizeRatio(0.33);
    rc.gridx = 0;
    rc.gridy = 0;
    rc.gridwidth = 2;
    rc.gridheight = 4;
    rc.fill = GridBagConstraints.BOTH;
    rc.anchor = GridBagConstraints.CENTER;
    rc.weightx = 1.0;
    rc.weighty = 1.0;
    rc.insets = new Insets(5,5,5,5);
    mainPanel.add(split,rc);

    LWContainer buttonPanel = new LWContainer();
    buttonPanel.add(butApply);
    buttonPanel.add(butOk);
    buttonPanel.add(butCancel);

    butApply.setLeftmost(true);
    // Ok draws as leftmost only when Apply is hidden in read-only mode.
    butOk.setLeftmost(!butApply.isVisible());
    butCancel.setRightmost(true);


    rc.gridx = 1;
    rc.gridy = 5;
    rc.gridwidth = 1;
    rc.gridheight = 1;
    rc.fill = GridBagConstraints.NONE;
    rc.anchor = GridBagConstraints.EAST;
    rc.weightx = 0.0;
    rc.weighty = 0.0;
    rc.insets = new Insets(0,0,0,0);
    mainPanel.add(buttonPanel, rc);

    rc.gridx = 0;
    rc.gridy = 6;
    rc.gridwidth = 2;
    rc.gridheight = 1;
    rc.fill = GridBagConstraints.HORIZONTAL;
    rc.anchor = GridBagConstraints.SOUTH;
    rc.weightx = 1.0;
    mainPanel.add(statusBar, rc);

    setLayout(new BorderLayout());
    this.add(mainPanel, BorderLayout.CENTER);
  }

  public void setManualExecutor(ManualExecutor executor)
  {
    this.executor = executor;
  }

  public ManualExecutor getManualExecutor()
  {
    return executor;
  }

  public Executor getExecutor()
  {
    return getManualExecutor();
  }

  protected void _updateInterface()
  {
    // Suspend all updates until we're done
    freezeRepaints();

    //
    // Assign the tree
    //
    DTreeSimpleRoot sRoot = new DTreeSimpleRoot();
    sRoot.addItem(executor.getTree());
    dtree.setRoot(sRoot);

    // Table row to tree node map used by the cell selection listener.
    _dateToTree=executor.getHashtable();

    //
    // Now do the new SpreadSheet.  This one looks much simpler since our spread
    // sheet should be a one-row rectangle.
    //
    Vector startDates = executor.getStartDates();
    Vector endDates = executor.getEndDates();
    Vector previousOperations = executor.getPreviousOperations();
    Vector nextOperations = executor.getNextOperations();
    Vector opSeqNums = executor.getOpSeqNums();

    // Five rows by one column per date; all five vectors must be at least as long as startDates.
    ArrayTwoDDataSource ds = new ArrayTwoDDataSource(5,startDates.size());

    for (int i=0; i<startDates.size(); i++)
    {
      ds.setData(0,i,startDates.elementAt(i));
      ds.setData(1,i,endDates.elementAt(i));
      ds.setData(2,i,previousOperations.elementAt(i));
      ds.setData(3,i,nextOperations.elementAt(i));
      ds.setData(4,i,opSeqNums.elementAt(i));
    }

    table.setDataSources(ds, _colHeaders, null);
    // Columns 2 to 4 keep data for the tree and verification but are never shown.
    table.setColumnVisible(2,false);
    table.setColumnVisible(3,false);
    table.setColumnVisible(4,false);

    Grid 	grid		= table.getGrid();
    grid.setColumnPainter		(0,new FormatPainter(user.getDateTimeFormat()));
    grid.setColumnPainter		(1,new FormatPainter(user.getDateTimeFormat()));
    // Date cells take input only when the workbench is editable.
    if (!workbench.isReadOnly())
    {
      grid.setColumnCellInputHandler(0 , new DateHandler(user.getDateTimeFormat()));
      grid.setColumnCellInputHandler(1 , new DateHandler(user.getDateTimeFormat()));
    }

    // Give the tree a reference to the table
    ((DTreeScheduleItem)executor.getTree()).setTable(table);

    // Make the row height exactly match the tree item height
    table.setDefaultRowHeight(executor.getTree().getSize().height - 1);

    // Make all rows invisible except the first, so that our table is a line
    for (int i=1; i<startDates.size(); i++)
      table.setRowVisible(i, false);

    //
    // Done recreating...resume updates
    //
    _recreating=false;

    //
    // Expand the selected node's parent and select the node's row.
    //
    executor.getSelectedNode().getParent().setExpanded(true);

    table.getGrid().getGridSelection().setCellSelected(0,executor.
      getSelectedNode().getRowIndex(), true);

    unfreezeRepaints();

  }

  /**
   * Enables or disables all of the contents...but not the Region itself; it
   * should stay enabled.
   **/
  protected void _setContentsBusy(boolean b)
  {
  }

  /**
   * Open this region.  We set it to locally-busy so the workbench isn't
   * previously busied with the fetching of data.
   **/
  public void openRegion()
  {
    // Marked busy before opening so the user cannot edit until resetRegion's data load finishes.
    workbench.setRegionLocallyBusy(true);
    super.openRegion();
  }

  /**
   * Close this region.  We set it to not locally-busy so the workbench
   * knows it's off busy...just in case...
   **/
  public void closeRegion()
  {
    workbench.setRegionLocallyBusy(false);
    super.closeRegion();
  }

  /**
   * Before anything happens, we make this busy so the user can't edit
   * anything until we're done requerying data.
   **/
  public void resetRegion()
  {
    super.resetRegion();
    // Loads the job's data in the background; when the progress completes the tree and table are
    // rebuilt, and the busy state is cleared.
    Progress p = executor.prepare(job);
    workbench.setStatusBarProgress(p,false);
    p.addProgressListener(new ClearBusyProgressListener(this));
    p.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress p)
      {
        if (p.isCompleted())
        {
          _updateInterface();
        }
      }
    });
    p.addProgressListener(workbench.getExceptionProgressListener());
    statusBarTextItem.setText(" ");
  }

  /**
   * Kick off the interface for the specified job.
   **/
  public void startInterface(JobPrimaryKey job)
  {
    this.job=job;
    // Ignores selection events until _updateInterface has rebuilt the data.
    _recreating = true;

    openRegion();
  }

  /**
   * Returns the job currently being managed
   **/
  public JobPrimaryKey getJob()
  {
    return job;
  }

  /**
  * This method will be called whenever the user atempts to perform an
  * action that would cause the ScheduleModel to change. It returns a true
  * if the change is allowed, and false if not.
  */
  public boolean verify()
  {
    DTreeScheduleItem node;

    GridSelection selection=table.getGrid().getGridSelection();
    node = (DTreeScheduleItem)executor.getTree();
    int errnum = node.verify(selection);

    // -1 means the edit passed; any other number indexes errorMessages.
    if (errnum != -1)
    {
      // Print out error message according to
      // error number returned
      statusBarTextItem.setText(errorMessages[errnum]);
      _setStatusBarMessageTimeOut();
      return false;
    }

    return true;
  }

   /**
   * Method to apply changes done in the interface.
   */
  public void apply()
  {
    if (verify())
    {
      // One-element array that applyChanges fills with the progress of the call; p[0] must be set
      // before the listeners are added.
      ProgressImpl[] p = new ProgressImpl[1];
      executor.applyChanges(p);

      // Show busy cursor and prevent changes as we make our call
      workbench.setStatusBarProgress(p[0], false);
      p[0].addProgressListener(new ClearBusyProgressListener(workbench));
      p[0].addProgressListener(workbench.getExceptionProgressListener());
      p[0].addProgressListener(workbench.getErrorProgressListener());
    }
  }

 /**
  * Closes the interface without applying the changes.
  */
  public void cancel()
  {
    closeRegion();
  }

  /**
   * Returns the height this window should be...in general, based on what
   * components are visible.
   **/
  public int getWindowHeight(int windowHeight)
  {
    // The window keeps the height it has.
    return windowHeight;
  }

  /**
   * When the window resizes (Done by the LayoutManagers) we should perform
   * some cleanup and hookup of components to make sure the canvas is painted
   * in the appropriate spot.
   **/
  public void processWindowResize()
  {
    table.invalidateCanvas();
  }

  /*************************************************************************
   * This method will remove the status bar text message after a specified
   * amount of time
   ************************************************************************/
  private void _setStatusBarMessageTimeOut()
  {
    // Only one timer runs at a time for all instances; a new message restarts the 10-second
    // countdown.
    if(timer != null)
      timer.stop();

    timer = new Timer();
    timer.start();
  }

  /** Creates and runs the thread ***/
  protected class Timer extends Thread
  {
    public Timer()
    { }

    public void run()
    {
      try
      {
        // After 10 seconds the message is cleared; an interrupt leaves it in place.
        sleep(10000);   // 10 seconds
        statusBarTextItem.setText(" ");
      }
      catch(InterruptedException e)
      { }
    }
  }



  //
  // Object references
  //
  private int _numRows=3;
  private ArrayOneDDataSource _colHeaders;

  private boolean _respondingToTableSelectionChange;
  private boolean _respondingToDTreeSelectionChange;
  private boolean _recreating;

  private int     _selectedColumn;


  /**
   * Used to look up nodes in the tree from initiating from the table.
   * In the form:
   *
   *   table row (Integer) ==> node (DTreeItem)
   **/
  private Hashtable _dateToTree;

  /**
   * Dialog buttons
   **/
  protected LWButton butOk;
  protected LWButton butApply;
  protected LWButton butCancel;
}
