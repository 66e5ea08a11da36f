/*
 * Hosts a scheduling chart inside a VBean. Commands arrive through setProperty as strings of
 * length-prefixed fields such as [12]FULL_REFRESH. The first field selects a command object, which
 * receives this bean and the rest of the input. Query methods check the connection manager's
 * session, take foreground (index 0) and background (index 1) date ranges from the
 * DateRangeController, write an ExecuteQueryCommand and a RequestDataCommand into a
 * SchedulingChartTcfItem and pass it on, while addAssignee and the other add methods put incoming
 * data objects into the data source. doCreateTcfManager must precede any query, and the first
 * doFullRefresh creates the ranges that initializeUi resets. A test panel, frame, menus and
 * toolbar build the same command strings.
 */
package oracle.apps.jtf.schedulingChart.client;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.StringReader;
import java.net.ConnectException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserArea;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaEventManager;
import oracle.apps.jtf.schedulingChart.beanArea.FullRefreshCommand;
import oracle.apps.jtf.schedulingChart.beanArea.InitCommand;
import oracle.apps.jtf.schedulingChart.beanArea.LocateAssigneeCommand;
import oracle.apps.jtf.schedulingChart.beanArea.LocateFgBarCommand;
import oracle.apps.jtf.schedulingChart.beanArea.PartialRefreshCommand;
import oracle.apps.jtf.schedulingChart.beanArea.ShowAssigneePopupCommand;
import oracle.apps.jtf.schedulingChart.beanArea.ShowFgBarPopupCommand;
import oracle.apps.jtf.schedulingChart.beanArea.ShowFgBarTooltipCommand;
import oracle.apps.jtf.schedulingChart.beanArea.UpdateBgBarCommand;
import oracle.apps.jtf.schedulingChart.beanArea.UpdateFgBarCommand;
import oracle.apps.jtf.schedulingChart.client.exception.InvalidSessionException;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartUi;
import oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMenuItemSelectedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMenuItemSelectedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.InvalidSessionEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.SchedulingChartEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.SelectedMenuEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.UnexpectedErrorEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBar;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingChartTooltipAddon;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.BackgroundDataObject;
import oracle.apps.jtf.schedulingChart.common.CancelQueryCommand;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.common.ExecuteQueryCommand;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.common.RequestDataCommand;
import oracle.apps.jtf.schedulingChart.common.SchedulingChart;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.common.TimingStats;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;
import oracle.apps.jtf.schedulingChart.util.PopupMenuUtil;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

/** SchedulingChart API
 *
 **/
public class SchedulingDataClient extends VBean implements  SchedulingChart, ActionListener, ComponentListener
{
    //The version of this class.
    public static final String RCS_ID="$Header: SchedulingDataClient.java 115.81 2005/04/25 22:45:37 devuser noship $";

    //Used for extracting the version info
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client");

    /**
     * Handler stored by init(IHandler); isRunningFromForms reports whether it is set, and destroy
     * drops it.
     */
    private IHandler m_handler;
    //-----------------------------------------------------
    //Following are values received from server for setting up Ui
    private Date m_currServerTime;
    /**
     * Current time in the client time zone, parsed from the navigator mark in doCreateTcfManager;
     * doFullRefresh and initializeUi pass it to the date-range resets, so both must come after
     * that call.
     */
    private Date m_currClientTime;
    /**
     * Holds the in-memory and retained date ranges for both layers, index 0 for foreground bars
     * and 1 for background bars. It stays null until the first doFullRefresh creates it, and
     * destroy nulls it again.
     */
    private DateRangeController m_dateRanges;
    private Locale m_clientLocale = Locale.getDefault();  // for now use default

    /**
     * Command names compared with a case-sensitive equals against the first field of a
     * COMMAND_MESSAGE in setProperty. In the message each name is preceded by its length, so
     * FULL_REFRESH travels as [12]FULL_REFRESH and PARTIAL_REFRESH as [15]PARTIAL_REFRESH.
     */
    static String CMD_SET_MESSAGES        = "SET_MESSAGES";
    static String CMD_FULL_REFRESH        = "FULL_REFRESH";
    static String CMD_PARTIAL_REFRESH     = "PARTIAL_REFRESH";
    static String CMD_UPDATE_FG_BAR       = "UPDATE_FG_BAR";
    static String CMD_LOCATE_FG_BAR       = "LOCATE_FG_BAR";
    static String CMD_LOCATE_ASSIGNEE     = "LOCATE_ASSIGNEE";
    static String CMD_SHOW_ASSIGNEE_POPUP = "SHOW_ASSIGNEE_POPUP";
    static String CMD_SHOW_FG_BAR_POPUP   = "SHOW_FG_BAR_POPUP";
    static String CMD_SHOW_FG_BAR_TOOLTIP = "SHOW_FG_BAR_TOOLTIP";
    static String CMD_UPDATE_BG_BAR       = "UPDATE_BG_BAR";
    static String CMD_CLEAR               = "CLEAR";

    /**
     * Must equal the number of buttons that initButtons and addActionCommand fill in; both write
     * slots by a running index, so adding a button without raising this count throws an
     * ArrayIndexOutOfBoundsException.
     */
    private static final int    m_iNoButtons   = 10;
    /**
     * Four test text fields: actionPerformed reads index 0 as the from time or object id, and for
     * a PartialRefresh reads indexes 1 to 3 as the assignee, foreground and background flags.
     */
    private static final int    m_iNoTextField = 4;

    private LWButton[]          uiButtons    = new LWButton[m_iNoButtons];
    private LWTextField[]       uiTextFields = new LWTextField[m_iNoTextField];

    /**
     * The data source, host and timing-mode lists feed handleInitAction, which copies the selected
     * item's text, not its index, into the SET_MESSAGES command.
     */
    private ComboBox            m_dataSourceList;
    private ComboBox            m_dbcFileList;
    private ComboBox            m_hostServerList;
    private LWCheckbox          m_debugChkBox;
    private ComboBox            m_timingModeList;
    private UiMetaData          m_uiMetaData;

    /**
     * Separate test frame built by addWindow; it holds the menu bar, the forms proxy list and,
     * when addToolBar runs, the toolbar. destroy empties and disposes it.
     */
    private BufferedFrame       f;
    private ToolBar             mToolBar;
    private MenuBar             mMenuBar;
    /**
     * List shown in the centre of the test frame; the ClearMessages menu item empties it and
     * getFormsProxy exposes it to other code.
     */
    private LWList              m_formsProxy = new LWList(1, true);

    /**
     * Debug area widgets, created only by addDebugWindow; while m_statusArea is null,
     * showDebugMessage discards its text.
     */
    private LWTextArea          m_statusArea;
    private ScrollBox           m_statusBox;
    private LWContainer         m_textAreaContainer;

    /**
     * Query parameters sent with every ExecuteQueryCommand; doFullRefresh, doPartialRefresh and
     * setParameter replace the table, and doGetPrev and doGetNext reuse whatever was stored last.
     */
    private Hashtable           m_params = new Hashtable();
    /**
     * Flags passed to the full-refresh query; they start true and the shown code never assigns
     * them, so a full refresh asks for assignees and both bar layers.
     */
    private boolean             m_bQueryAssignees  = true;
    private boolean             m_bQueryFGBars     = true;
    private boolean             m_bQueryBGBars     = true;
    private boolean             m_bRetainAssignees = true;
    private boolean             m_bRetainFGBars    = true;
    private boolean             m_bRetainBGBars    = true;

    /**
     * Local model of assignees and their bars; initializeUi creates it and destroyUi and destroy
     * release it, so the popup, update and add methods need the UI built first.
     */
    private SchedulingChartDataSource m_dataSource;
    private SchedulingChartUi   m_schedulingChartUi;

    /**
     * Default formatter using the local time zone for both zones and the default formats;
     * doCreateTcfManager replaces it with one from the connection manager. The static format
     * strings declared below are set when the class loads, before any instance field is built, so
     * this forward reference reads their values.
     */
    private SchedulingChartDateFormat m_schedulingChartDateFormat  = new SchedulingChartDateFormat(TimeZone.getDefault(),TimeZone.getDefault(),false,DEF_DATE_TIME_FORMAT,DEF_DATE_FORMAT,DEF_DATE_TIME_FORMAT,DEF_DATE_FORMAT,java.util.Locale.getDefault());
    private static String       DEF_DATE_TIME_FORMAT   = "RRRR/MM/DD HH24:MI";
    private static String       DEF_DATE_FORMAT        = "MM/DD/YYYY";
    /**
     * Single event manager bound to this bean; fireBeanAreaEvent stores one event on it and runs
     * it straight away.
     */
    private BeanAreaEventManager m_beanAreaEvtMgr      = new BeanAreaEventManager(this);
    /**
     * Popup context recorded by showFgBarPopup or setSelectedMenuEvent; actionPerformed reads it
     * to turn a popup menu item into an assignee or foreground-bar event.
     */
    private SelectedMenuEvent   m_selectedMenuEvent;
    /**
     * Created by doCreateTcfManager and cleared by doDisconnect and destroy; the query methods
     * check it and report an error while it is null.
     */
    private TcfConnectionManager m_tcfConMgr;
    /**
     * Message being built for the server; each query creates a fresh one, except doFullRefresh
     * before the UI exists, which writes into whatever this field holds then, such as an item
     * given to setTcfItem.
     */
    private SchedulingChartTcfItem m_tcfItem ;
	private boolean 			m_isInitCommandRequested   = false;
    private OracleDateFormat    m_odf;
    private TimingStats         m_timingStats;
    // Default locale of the browser.
    private Locale m_defLocale = Locale.getDefault();
    
    // tells what action is fired by the UI tool bar.
    private int actionOfToolBar = -1;
    // set while a cancel transfer is being issued
    private boolean cancelClicked = false;    
    // tracks the playback state of the UI.
    private boolean onPlayback = false;
    
    /**
     * Builds the chart only while isUiInitialized is false, so a repeated call does nothing. It
     * needs m_dateRanges already created by doFullRefresh and m_currClientTime already parsed,
     * since the reset below reads both.
     */
    public void initializeUi(UiMetaData uiMetaData)
    {
        if (isUiInitialized() == false)
        {
            // Setting the metadata alone does not make isUiInitialized true; that also needs
            // m_schedulingChartUi, assigned a few steps below.
            m_uiMetaData = uiMetaData;
            m_dataSource = new SchedulingChartDataSource(m_uiMetaData.getAssigneeColumnDef(),this);

            //update our DateRange object
            int visibleTimelineInMinutes = uiMetaData.getTimelineDef().getDuration();
            int timelineSegments         = uiMetaData.getTimelineDef().getNoSegment();

            // Re-bases the ranges on the start of the range already held in memory and the client
            // time, now adding the visible duration in minutes and the segment count that only the
            // metadata provides, and hands over the new data source.
            m_dateRanges.reset( new Date(m_dateRanges.getInMemoryRange().getStart()),
                                m_currClientTime,
                                visibleTimelineInMinutes,
                                timelineSegments,
                                m_dataSource);
            m_schedulingChartUi = new SchedulingChartUi(this,m_uiMetaData);

            int noOfMenus = m_uiMetaData.getMenuDef().length;

            // Registers this bean on every popup menu definition, so a chosen menu item reaches
            // actionPerformed and, matching none of the test commands, falls through to the popup
            // branch; destroy removes the same listeners.
            for (int iMenuIndex=0;iMenuIndex<noOfMenus;iMenuIndex++)
            {
                PopupMenuUtil.addMenuItemActionListeners( m_uiMetaData.getMenuDef()[iMenuIndex], this);
            }

            add(BorderLayout.CENTER,m_schedulingChartUi);
            validate();
        }
    }

    /**
     * Reverses initializeUi: removes the debug window when debugging is on, releases the data
     * source and the chart and validates. Afterwards isUiInitialized is false, so initializeUi can
     * build the chart again.
     */
    public void destroyUi()
    {
        // removeDebugWindow dereferences the status area, so this relies on addDebugWindow having
        // run whenever debugging is on.
        if ( Util.isDebugOn() )
             removeDebugWindow();

        if (isUiInitialized())
        {
            m_uiMetaData = null;
            m_dataSource.destroy();
            m_dataSource = null;
            m_schedulingChartUi.removeAll();

            int componentCount = getComponentCount();

            for (int i=0;i < componentCount; i++)
            {
                if ( getComponent( i ) == m_schedulingChartUi )
                    remove(i);
            }

            m_schedulingChartUi = null;
            validate();
        }
    }

    public void doUndoDndHistory()
    {
    }

    /**
     * Sends a message holding only a CancelQueryCommand. Failures are reported to the debug area
     * when debugging is on, otherwise through Util.out, and never propagate, which lets
     * doCancelTransfer always reset its flag.
     */
    private void doCancelTransfer0()
    {
        try
        {
            m_tcfItem = new SchedulingChartTcfItem();
            CancelQueryCommand cqc = new CancelQueryCommand();
            m_tcfItem.writeCommand(cqc);
            // a cancel is sent without a following RequestDataCommand
            m_tcfConMgr.handleTcfMessage(m_tcfItem);
        }
        catch(Exception e)
        {
            String msg = "Exception: "+e.getMessage()+'\n';
            if ( Util.isDebugOn() )
            {
                showDebugMessage( msg );
            }
            else
            {
                Util.out(msg);
            }
        }
    }
    
    /**
     * Execute the GetPrev on the scheduling Chart...
     *
     **/
    public void doGetPrev()
    {
        // Records which navigation ran last, 0 here and 1 in doGetNext; getActionOfToolBar returns
        // it and nothing in this class resets it.
        actionOfToolBar = 0;
        try
        {
            // With timing statistics on, the timing list restarts at element 0 before each
            // request; m_timingStats comes from doCreateTimingStats, which must have run before
            // timing is requested.
            if ( Util.isTimingStatRequested() )
            {
                m_timingStats.clear();
                m_timingStats.addTimingElement(0);// time = 0
            }
            if ( m_tcfConMgr == null ) throw new Exception("Tcf Connection has not yet been established");
            // Any status other than the exact string VALID becomes an InvalidSessionException,
            // which the catch below turns into an InvalidSessionEvent carrying the status text.
            String sessionStatus = m_tcfConMgr.checkSession();
            if (!"VALID".equals(sessionStatus))
            {
                throw new InvalidSessionException(sessionStatus);
            }
            m_tcfItem = new SchedulingChartTcfItem();

            // Index 0 asks for the foreground range and 1 for the background range before the
            // current window; adjustment type 2 is set on the controller before the query is
            // written.
            DateRange fgDateRange = m_dateRanges.getRangePrevious(0);
            DateRange bgDateRange = m_dateRanges.getRangePrevious(1);
            m_dateRanges.setAdjustmentType(2);

            // A range whose start equals its end is empty, so that layer is left out of the query;
            // for example start 1000 and end 1000 gives false and no foreground bars are asked
            // for.
            boolean bQueryFg = fgDateRange.getStart() != fgDateRange.getEnd();
            boolean bQueryBg = bgDateRange.getStart() != bgDateRange.getEnd();
            // Assignees are never requested when paging (the fifth argument is false), the timing
            // mode is sent only when statistics are on and 0 otherwise, and the 2 repeats the
            // adjustment type set just above.
            ExecuteQueryCommand eqc = new ExecuteQueryCommand(  getDateFormatter(),
                                                                fgDateRange,
                                                                bgDateRange,
                                                                m_params,
                                                                false,
                                                                bQueryFg,
                                                                bQueryBg,
                                                                2,
                                                            (Util.isTimingStatRequested()?m_timingStats.getTimingMode():
                                                                0));
            m_tcfItem.writeCommand(eqc);
            if ( Util.isDebugOn() )
                showDebugMessage(eqc.toString());

            // The RequestDataCommand follows the query in the same item, and handleTcfMessage
            // receives the pair together.
            RequestDataCommand rdc = new RequestDataCommand();
            m_tcfItem.writeCommand(rdc);
            m_tcfConMgr.handleTcfMessage(m_tcfItem);
        }
        catch(InvalidSessionException ise)
        {
          fireBeanAreaEvent(new InvalidSessionEvent(this, ise.getMessage()));
        }
        catch(Exception e)
        {
            // Other failures, including a missing connection, are reported only as text: in the
            // debug area with debugging on, otherwise through Util.out.
            String msg = "Exception: "+e.getMessage()+'\n';
            if ( Util.isDebugOn() )
                showDebugMessage(msg);
            else
                Util.out(msg);
        }
    }

    /**
     * Execute the GetNext on the scheduling Chart...
     *
     **/
    public void doGetNext()
    {
        // Same flow as doGetPrev with the following window and adjustment type 3, so a change to
        // the query layout has to be made in both methods.
        actionOfToolBar = 1;
        try
        {
            if ( Util.isTimingStatRequested() )
            {
                m_timingStats.clear();
                m_timingStats.addTimingElement(0);// time = 0
            }

            if ( m_tcfConMgr == null ) throw new Exception("Tcf Connection has not yet been established");
            String sessionStatus = m_tcfConMgr.checkSession();
            if (!"VALID".equals(sessionStatus))
            {
                throw new InvalidSessionException(sessionStatus);
            }
            m_tcfItem = new SchedulingChartTcfItem();

            // Asks for the next foreground (0) and background (1) ranges; adjustment type 3 is set
            // on the controller before the query is written, matching the 3 passed to the command.
            DateRange fgDateRange = m_dateRanges.getRangeNext(0);
            DateRange bgDateRange = m_dateRanges.getRangeNext(1);
            m_dateRanges.setAdjustmentType(3);

            boolean bQueryFg = fgDateRange.getStart() != fgDateRange.getEnd();
            boolean bQueryBg = bgDateRange.getStart() != bgDateRange.getEnd();
            ExecuteQueryCommand eqc = new ExecuteQueryCommand(  getDateFormatter(),
                                                                fgDateRange,
                                                                bgDateRange,
                                                                m_params,
                                                                false,
                                                                bQueryFg,
                                                                bQueryBg,
                                                                3,
                                                              ( Util.isTimingStatRequested() ?
                                                                m_timingStats.getTimingMode() :
                                                                0) );
            m_tcfItem.writeCommand(eqc);
            if ( Util.isDebugOn() )
                showDebugMessage(eqc.toString());
            RequestDataCommand rdc = new RequestDataCommand();
            m_tcfItem.writeCommand(rdc);

            m_tcfConMgr.handleTcfMessage(m_tcfItem);
        }
        catch(InvalidSessionException ise)
        {
          fireBeanAreaEvent(new InvalidSessionEvent(this, ise.getMessage()));
        }
        catch(Exception e)
        {
            String msg = "Exception: "+e.getMessage()+'\n';
            if ( Util.isDebugOn() )
                showDebugMessage(msg);
            else
                Util.out(msg);
        }
    }

	/**
	 * Runs on a new thread so the caller is not held while earlier requests drain: it waits for
	 * them to stop, then sends the queued items, then starts polling, so nothing queued is sent
	 * while requests are still running. On failure it shows the message and re-enables the query
	 * buttons so the user can try again.
	 */
	public void doRequestData()
	{
		Thread thread = new Thread()
		{
		  public void run()
		  {
              try
              {
                  if ( Util.isDebugOn() )
                  {
                      showDebugMessage("Wait for requests to be done\n");
                  }
                  m_tcfConMgr.waitForRequestsToStop();

                  if ( Util.isDebugOn() )
                  {
                      showDebugMessage("Wait for requests to be done: COMPLETED\n");
                  }

                  m_tcfConMgr.sendQueuedTcfItems();
                  m_tcfConMgr.startPolling();
              }
              catch ( Exception e )
              {
                  showDebugMessage( "Exception: "+e.getMessage()+'\n' );
                  showQueryButtons( true ) ;
              }
        }
    };
    thread.start();
}



/**
 * Empties the local model and the retained ranges, then refresh redraws the now empty chart; the
 * spread table and debug text are reset separately. Each step checks for null, so it can run
 * before the UI exists, and destroy calls it while the data source and date ranges still exist.
 */
public void doClear()
{
    if ( Util.isDebugOn() )
        Util.out("SchedulingDataClient: doClear entering");
    if ( m_dataSource != null )
    {
        m_dataSource.removeAllAssignees();
        m_dateRanges.removeAllRetainedDateRanges();
        refresh();
    }

    if ( getSchedulingChartUi() != null )
        getSchedulingChartUi().getSpreadTable().reset();

    if ( m_statusArea != null )
    {
        m_statusArea.setText("");
    }
    if ( Util.isDebugOn() )
        Util.out("SchedulingDataClient: doClear exiting");    
}

/**
 * Events go through the shared manager one at a time: the event is stored and executed at once.
 */
public void fireBeanAreaEvent(SchedulingChartEvent newEvent)
{
    m_beanAreaEvtMgr.setEvent(newEvent);
    m_beanAreaEvtMgr.execute();
}

/**
 * Appends to the debug area and revalidates its scroll box so the box can grow; without a debug
 * window the text is dropped.
 */
public void showDebugMessage(String msg)
{
    if ( m_statusArea != null )
    {
      m_statusArea.append(msg);
      m_statusBox.validate();
    }
}
/**
 * Toolbar buttons 0 and 1 follow bFlag and button 2 takes the opposite state, so the two groups
 * are never enabled together; before the UI exists nothing changes.
 */
public void showQueryButtons( boolean bFlag )
	{
        if (isUiInitialized())
        {
            m_schedulingChartUi.enableToolBarButton(0,bFlag);
            m_schedulingChartUi.enableToolBarButton(1,bFlag);
            m_schedulingChartUi.enableToolBarButton(2,!bFlag);
        }
	}

public UiMetaData  getUiMetaData()                     {return m_uiMetaData;}
public SchedulingChartUi getSchedulingChartUi()        {return m_schedulingChartUi;}
public SchedulingChartDateFormat getDateFormatter()    {return m_schedulingChartDateFormat;}
public DateRangeController getDateRangeController()    {return m_dateRanges;}

    /**
     * Builds the test frame at a fixed 600 by 200 size and position, attaches the menu bar and
     * puts the forms proxy list in its centre; init shows it afterwards.
     */
    private void  addWindow(String winName)
    {
        f = new BufferedFrame(winName);
        f.setSize(600, 200);
        f.setLocation(200, 650);
        f.setMenuBar( createMenuBar(f));

        f.add(BorderLayout.CENTER, m_formsProxy);

    }

    /**
     * Every test menu item reports to actionPerformed with the command given here, so that string
     * must match one of the names tested there.
     */
    private MenuItem createMenuItem( String text, String cmd)
    {
        MenuItem item = new MenuItem(text);
        item.setActionCommand(cmd);
        item.addActionListener(this);
        return item;
    }

    /**
     * Builds a six-button toolbar in the test frame, so addWindow must have created f first.
     * Buttons get ids 0 to 5 in creation order and the listener dispatches on that id, so
     * reordering them changes which action each button runs. All buttons share image set 0 from
     * the look-and-feel defaults.
     */
    private void addToolBar()
    {

        // Get ToolBarButton icons from LF defaults.
        LookAndFeel currentLf = UIManager.getLookAndFeel();
        currentLf.getDefaultColorScheme();
        UIDefaults  defs = currentLf.getDefaults();
        int i = 0;

        // Create a ToolBar with buttons.
        mToolBar = new ToolBar();
        mToolBar.setHorizontal(true);

        ToolBarButton initServerButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Init Server");
        mToolBar.addItem(initServerButton);

        ToolBarButton refreshNewButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Refresh New");
        mToolBar.addItem(refreshNewButton);

        ToolBarButton refreshOldButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Refresh Old");
        mToolBar.addItem(refreshOldButton);

        ToolBarButton refreshButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Refresh");
        mToolBar.addItem(refreshButton);

        ToolBarButton cancelTransferButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Cancel Transfer");
        mToolBar.addItem(cancelTransferButton);
        
        ToolBarButton exitButton = new ToolBarButton(i++,
                                                    defs.getImageSet(new Integer(0)),
                                                    "Exit");
        mToolBar.addItem(exitButton);

        // Dispatch the tool bar button presses by button index.
        mToolBar.addToolBarActionListener(new ToolBarActionListener()
        {
            public void toolBarItemActionPerformed(ToolBarEvent e)
            {
                // size holds the id of the pressed button, as assigned by the i++ sequence above.
                int size = e.getID();
                Util.out("SchedulingDataClient.addToolBar " +
                         "(anonymous ToolBarActionListener): " +
                         "handleToolBarButtonEvent(): "+size);
                try
                {
                switch (size)
                {
                    case 0:
                    {
                        // Sends the same init message as the Init button; the null event is never
                        // read by handleInitAction.
                        handleInitAction(null);
                    } break;

                    case 1:
                    {
                        // Full refresh NEW
                        String szFromTime = uiTextFields[0].getText();
                        // Empty view and snapshot fields default to T before being packed into the
                        // message.
                        String szUseDefaultView = uiTextFields[1].getText();
                        if ( szUseDefaultView.length() <= 0)
                            szUseDefaultView = "T";
                        String szUseDefaultSnapshot = uiTextFields[2].getText();
                        if ( szUseDefaultSnapshot.length() <= 0)
                            szUseDefaultSnapshot = "T";

                        // An empty field or sysdate in any case means the current time, formatted
                        // by the chart formatter before it is sent.
                        if ( szFromTime.length() <= 0 || szFromTime.equalsIgnoreCase("sysdate"))
                        {
                             Date dtSysDate = new Date(  System.currentTimeMillis() );
                             szFromTime = m_schedulingChartDateFormat.convDateTimeToString(dtSysDate);
                        }

                        // Packs [12]FULL_REFRESH and length-prefixed fields; a 16-character from
                        // time with both defaults gives [12]FULL_REFRESH[16]<time>[1]0[1]T[1]T.
                        String szCmd = "[12]FULL_REFRESH["
                                        +szFromTime.length() + "]" + szFromTime
                                        +"[1]0"
                                        +"["+szUseDefaultView.length()+"]"+szUseDefaultView
                                        +"["+szUseDefaultSnapshot.length()+"]"+szUseDefaultSnapshot;
                        setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szCmd);
                    } break;

                    case 2:
                    {
                        // Full refresh old
                        String szFromTime = uiTextFields[0].getText();

                        // Parses the from time in the client time zone and asks for a partial
                        // refresh with all three flags true, so nothing local is dropped and
                        // assignees are not queried again.
                        doPartialRefresh( m_schedulingChartDateFormat.parseStringToClientTz(szFromTime),m_params,true,true,true);
                     
                     } break;

                     case 3:
                     {
                        // Only a session reported as VALID lets the queued items be sent; any
                        // other status leaves the press without effect.
                        if ( "VALID".equals(m_tcfConMgr.checkSession()))
                           doRequestData();
                     } break;

                     case 4:
                     {
						doCancelTransfer();
                     } break;
                     
                     case 5 :
                     {
                         // Closes the test frame only; the bean itself stays in place.
                         f.dispose();
                     } break;
                 }
                }
                catch (Exception ex)
                {
                    // Any failure in a toolbar action is reported in the debug area only.
                    showDebugMessage("Exception: "+ex.getMessage()+'\n');
                }
            }
        });
        f.add(mToolBar);
        f.add(BorderLayout.NORTH, mToolBar);
    }

    /**
     * Applet start-up: lays out the bean, listens to its own resizes, builds the test panel, opens
     * the test frame and sets the look and feel. Any failure is only printed, so the bean can come
     * up partly built.
     */
    public void init()
    {
        try
        {
            setLayout(new BorderLayout());

            // componentResized invalidates the chart so it lays out again after the bean changes
            // size.
            this.addComponentListener(this);   // for resize...

            createWrapperUi();

            addWindow("SchedulingChart API");

            f.show();

            // We receive below parameter from server normally
            // for now use default?
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.HOUR,3);
            m_currServerTime = cal.getTime();

            // The look and feel is chosen by name and then given a named colour scheme from its
            // own table; currentLf is read after the switch so the scheme goes to the new look and
            // feel.
            UIManager.setLookAndFeelByName("Oracle");

            LookAndFeel currentLf = UIManager.getLookAndFeel();

            currentLf.setDefaultColorScheme(currentLf.getColorScheme("BLAF"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void start()
    {
        try
        {
			if ( !isRunningFromForms() && !isUiInitialized() )
			{
			}
    	}
	    catch(Exception exec)
    	{
        	exec.printStackTrace();
    	}
	}
    private void clearTextFields()
    {
        for (int i = 0 ; i< uiTextFields.length ; i++ )
        {
            uiTextFields[i].setText("");

        }
    }
    /**
     * Fills the ten slots in the same order that addActionCommand assigns commands, so the button
     * at index k gets the k-th command; the first and last buttons are marked as the ends of the
     * row.
     */
    private void initButtons(LWButton[] buttons)
    {
        int nIndex = 0;
        buttons[nIndex++]    = new LWButton("Init");  //nIndex then incremented;
        buttons[nIndex++]    = new LWButton("FullRefresh");
        buttons[nIndex++]    = new LWButton("GetPrev");
        buttons[nIndex++]    = new LWButton("GetNext");
        buttons[nIndex++]    = new LWButton("PartialRefresh");
        buttons[nIndex++]    = new LWButton("UpdateFgBar");
        buttons[nIndex++]    = new LWButton("LocateAssignee");
        buttons[nIndex++]    = new LWButton("LocateFgBar");
        buttons[nIndex++]    = new LWButton("Clear");
        buttons[nIndex++]    = new LWButton("Disconnect");

        ((PushButton)buttons[0]).setLeftmost(true);
        ((PushButton)buttons[nIndex-1]).setRightmost(true);
    }

    /**
     * Each field starts empty with room for 10 columns.
     */
    private void initTextFields(LWTextField[] lwTextFields)
    {
        for (int i = 0 ; i< lwTextFields.length ; i++ )
        {
            lwTextFields[i] = new LWTextField("",10);
        }
    }
    private void addButtons(LWContainer wrapperUi)
    {
        for (int i = 0 ; i< uiButtons.length ; i++ )
        {
            wrapperUi.add("South",uiButtons[i]);
        }
    }

    private void addTextFields(LWContainer wrapperUi)
    {
        for (int i = 0 ; i< uiTextFields.length ; i++ )
        {
            wrapperUi.add("South",uiTextFields[i]);
        }
    }
    /**
     * These commands must match the names tested in actionPerformed, which compares them ignoring
     * case.
     */
    private void addActionCommand(LWButton[] buttons)
    {
        int      nIndex = 0;
        buttons[nIndex++].setActionCommand("Init");  //nIndex then incremented;
        buttons[nIndex++].setActionCommand("FullRefresh");
        buttons[nIndex++].setActionCommand("GetPrev");
        buttons[nIndex++].setActionCommand("GetNext");
        buttons[nIndex++].setActionCommand("PartialRefresh");
        buttons[nIndex++].setActionCommand("UpdateFgBar");
        buttons[nIndex++].setActionCommand("LocateAssignee");
        buttons[nIndex++].setActionCommand("LocateFgBar");
        buttons[nIndex++].setActionCommand("Clear");
        buttons[nIndex++].setActionCommand("Disconnect");
    }

    /**
     * Null slots are skipped, so it can run on a partly built array; destroy calls it before
     * nulling the buttons.
     */
    private synchronized void removeActionListener(LWButton[] buttons)
    {
        for (int i=0;i<uiButtons.length;i++)
        {
          if ( buttons[i] != null )
              ((PushButton) buttons[i]).removeActionListener(this);
        }
    }
    /**
     * Unlike removeActionListener this expects every slot filled, so initButtons must have run
     * first.
     */
    private void addActionListener(LWButton[] buttons)
    {
        for (int i=0;i<uiButtons.length;i++)
        {
          ((PushButton) buttons[i]).addActionListener(this);
        }
    }

    /**
     * Assembles the test panel: a button row at the north and, at the south, the data source,
     * host, dbc and timing-mode choices, the debug checkbox and four text fields. Commands and
     * listeners are attached last because both loops need every button that initButtons creates.
     */
    private void createWrapperUi() throws Exception
    {

        // ***** WRAPPER UI COMPONENT: Horizontal *****
        LWContainer firstPart   = new LWContainer(new EqualRowLayout());

        // First initialize the buttons
        // second step - add to the ui
        // third step - add action command
        // forth step - add action listener
        initButtons(uiButtons);
        addButtons(firstPart);

        LWContainer secondPart  = new LWContainer();

        initTextFields(uiTextFields);
		m_dataSourceList = new ComboBox();
        // Each entry is a fully qualified class name; handleInitAction sends the chosen one as the
        // data source class.
        m_dataSourceList.add(  "oracle.apps.jtf.schedulingChart.test.CsfTestDataSource" );
        m_dataSourceList.add(  "oracle.apps.jtf.schedulingChart.test.CSFDataSource" );
        m_dataSourceList.add(  "oracle.apps.jtf.schedulingChart.test.SimplexTestDataSource" );
        m_dataSourceList.add(  "oracle.apps.jtf.schedulingChart.test.SimplexTestDataSource_3_wks" );
        m_dataSourceList.add(  "oracle.apps.csf.gantt.CSFDataSource" );
        secondPart.add(   m_dataSourceList  );

        // Servlet addresses offered for the init message; one entry makes handleInitAction send a
        // fixed proxy port instead of -1.
        m_hostServerList=new ComboBox();
        m_hostServerList.add("http://server-a.example:8001/oa_servlets");
		m_hostServerList.add("http://server-b.example:21454/oa_servlets");
        m_hostServerList.add("http://workstation.example");
        m_hostServerList.add("http://server-b.example:13372/oa_servlets");
        m_hostServerList.add("http://server-b.example:23301/oa_servlets");
        m_hostServerList.add("http://server-c.example:8001/oa_servlets");


        secondPart.add(m_hostServerList);

        m_dbcFileList=new ComboBox();
        m_dbcFileList.add("server-a_db1.dbc");
        m_dbcFileList.add("server-d_db2.dbc");
		m_dbcFileList.add("server-c.example_db3.dbc");
		secondPart.add(m_dbcFileList);

		// add debug window communicator...
		m_debugChkBox=new LWCheckbox("Debug?");
		secondPart.add(m_debugChkBox);

		// add Timing Stats list to select the timing mode
		//NONE                    JTF_SCGNT_TIME_STAT_NONE                 = 0
		//CONCISE                 JTF_SCGNT_TIME_STAT_CONCISE              = 1
		//VERBOSE                 JTF_SCGNT_TIME_STAT_VERBOSE              = 2
		//
		m_timingModeList = new ComboBox();
		m_timingModeList.add("None");
		m_timingModeList.add("Concise");
		m_timingModeList.add("Verbose");
		secondPart.add(m_timingModeList);

        addTextFields(secondPart);

        addActionCommand(uiButtons);
        addActionListener(uiButtons);

        // Finally add to base container
        this.add(BorderLayout.NORTH,firstPart);
        this.add(BorderLayout.SOUTH,secondPart);
        this.validate();
    }

    /**
     * Builds a File menu and an Execute API menu; every item's command goes through
     * actionPerformed, where ClearMessages empties the forms proxy list and Disconnect closes the
     * connection.
     */
    private MenuBar createMenuBar(Frame host)
    {
        mMenuBar = new MenuBar();
        Menu nextMenu = null;
            nextMenu = new Menu("File");
            nextMenu.add(createMenuItem("Exit",    "EXIT"));
            mMenuBar.add(nextMenu);

        nextMenu = new Menu("Execute API");

        nextMenu.add(createMenuItem("Init", "Init"));
        nextMenu.add(createMenuItem("FullRefresh", "FullRefresh"));
        nextMenu.add(createMenuItem("GetPrev", "GetPrev"));
        nextMenu.add(createMenuItem("GetNext", "GetNext"));
        nextMenu.add(createMenuItem("PartialRefresh", "PartialRefresh"));
        nextMenu.add(createMenuItem("ShowAssigneePopup", "ShowAssigneePopup"));
        nextMenu.add(createMenuItem("ShowFgBarPopup", "ShowFgBarPopup"));
        nextMenu.add(createMenuItem("ShowFgBarTooltip", "ShowFgBarTooltip"));
        nextMenu.add(createMenuItem("UpdateBgBar", "UpdateBgBar"));

        nextMenu.add(createMenuItem("Clear Message",    "ClearMessages"));
        nextMenu.add(createMenuItem("Disconnect",    "Disconnect"));

        mMenuBar.add(nextMenu);

        return mMenuBar;

    }

    /**
     * Creates the default date format on first use and caches it; if construction fails the error
     * is printed and shown, null is returned, and the next call tries again.
     */
    private OracleDateFormat getDefODF() 
    { 
        try
        {
            if ( m_odf != null )  return m_odf;
            m_odf = new OracleDateFormat(DEF_DATE_TIME_FORMAT);
        }
        catch(Exception exec)
        {
            exec.printStackTrace();
            showDebugMessage("Invalid DateFormat: "+DEF_DATE_TIME_FORMAT+" was specified.");
        }
        return m_odf;
    }
    /**
     * Builds the SET_MESSAGES command from the test panel and feeds it to setProperty, where
     * InitCommand reads the fields in turn, so their order must stay as written.
     */
    private void handleInitAction(ActionEvent evt)
    {
        boolean  bOpenDebugWindow          = m_debugChkBox.getState();
        String   dataSourceClass           = m_dataSourceList.getSelectedItem();
        String   uriSchedulingChartServlet = m_hostServerList.getSelectedItem();
        String   timingMode                = m_timingModeList.getSelectedItem();

        // One host entry is paired with a fixed proxy port; every other host sends -1.
        String proxyPort = uriSchedulingChartServlet.equalsIgnoreCase("http://workstation.example") ? "21454" : "-1";

		String dbcFileName = "server-d_db2.dbc";
		String userName = "1000000001";

		// Send all of the set message
		String checkMsg = "[12]SET_MESSAGES"
					+ "["+timingMode.length()+"]"+timingMode
					+ "[1]"+(bOpenDebugWindow?"Y":"N")
					+ "["+dataSourceClass.length()+"]"+dataSourceClass
					+ "["+uriSchedulingChartServlet.length()+"]"+uriSchedulingChartServlet
					+ "["+proxyPort.length()+"]"+proxyPort
					+ "["+dbcFileName.length()+"]"+dbcFileName
					+ "["+userName.length()+"]"+userName

					+ "[21]YYYY/MM/DD HH24:MI:SS"  // Following are all the date format
					+ "[10]YYYY/MM/DD"
					+ "[22]DD-MON-RRRR HH24:MI:SS"
					+ "[11]DD-MON-RRRR"
					+ "[19]2004/09/14 12:07:30"

					+ "[14]JTF_SCGNT_DAYS"
					+ "[19]JTF_SCGNT_SIX_HOURS"
					+ "[21]JTF_SCGNT_THREE_HOURS"
					+ "[15]JTF_SCGNT_HOURS"
					+ "[20]JTF_SCGNT_30_MINUTES"
					+ "[20]JTF_SCGNT_15_MINUTES"
					+ "[23]JTF_SCGNT_ASSIGNEE_NAME"
					+ "[20]JTF_SCGNT_START_TIME"
					+ "[18]JTF_SCGNT_END_TIME"
					+ "[19]JTF_SCGNT_LEAD_TIME"
					+ "[25]JTF_SCGNT_CANCEL_TRANSFER"
					+ "[23]JTF_SCGNT_RETRIEVE_NEXT"
					+ "[23]JTF_SCGNT_RETRIEVE_PREV"
					+ "[21]JTF_SCGNT_ASSIGNEE_ID"
				    + "[25]JTF_SCGNT_RETRIEVING_DATA"
					;
		// Variable fields get their length computed from the text, such as [7]Concise for the
		// timing mode and [1]Y or [1]N for the debug flag, while fixed fields carry a literal
		// count, such as [10]YYYY/MM/DD.
		setProperty( BeanAreaEventManager.COMMAND_MESSAGE, checkMsg);
	}

    private void handleFullRefreshAction(ActionEvent evt)
    {
		// Sends a full refresh for a fixed start time with the [1]0 field, the same layout the
		// toolbar refresh builds but without the two view flags.
		setProperty( BeanAreaEventManager.COMMAND_MESSAGE,"[12]FULL_REFRESH[19]2004/11/18 17:01:29[1]0");
	}

	/**
	 * Sends a sample tooltip for foreground bar 28: [2]28 is the id field, and the bracketed count
	 * before the markup is that field's length prefix.
	 */
	private void handleShowTooltipAction(ActionEvent evt)
	{
		String lowerPanel = "<TOOLTIP><CENTER fgColor=255>Random Tasks</CENTER><LINE></LINE><LABEL>Task Number</LABEL><VALUE fgColor=255>29258</VALUE><LABEL>Task Type</LABEL><VALUE fgColor=255>Dispatch</VALUE><LABEL>Task Status</LABEL><VALUE fgColor=255>Assigned</VALUE><LABEL>Address</LABEL><VALUE fgColor=255>00000, Sample, XX</VALUE><LABEL>Parts Required</LABEL><VALUE fgColor=255>N</VALUE><LABEL>Request Number</LABEL><VALUE fgColor=255>29476</VALUE><LABEL>Request Type</LABEL><VALUE fgColor=255>Customer Call</VALUE><LINE></LINE><CENTER fgColor=255>Example Customer Corp</CENTER><LINE></LINE><LINE></LINE><CENTER fgColor=255></CENTER><LINE></LINE><LABEL>Serial Number</LABEL><VALUE fgColor=255></VALUE><LABEL>LOT Number</LABEL><VALUE fgColor=255></VALUE><LINE></LINE><CENTER fgColor=255>Doe, Mr. John</CENTER><LINE></LINE><LABEL>Planned Start</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>End</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Scheduled Start</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>End</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Departure Time</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Travel Time</LABEL><VALUE fgColor=255>0 Min</VALUE></TOOLTIP>";

		String  message = "[19]SHOW_FG_BAR_TOOLTIP[2]28[1179]"+lowerPanel ;
		setProperty( BeanAreaEventManager.COMMAND_MESSAGE,message);
	}

    /**
     * Our event handling infrastructure
     *
     **/
    public void actionPerformed(ActionEvent evt)
    {
        // Commands are compared ignoring case, in order, and the first match wins; anything
        // unmatched is handled as a popup menu item selection.
        if ( evt.getActionCommand().equalsIgnoreCase("Init"))
        {
            handleInitAction(evt);
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("FullRefresh"))
        {
            handleFullRefreshAction(evt);
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("GetPrev"))
        {
            doGetPrev();
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("GetNext"))
        {
            doGetNext();
        }
        else if (( evt.getActionCommand().equalsIgnoreCase("PartialRefresh")))
        {
                    // PartialRefresh: field 0 is the from time and fields 1 to 3 the assignee,
                    // foreground and background flags, each defaulting to T when empty.
                    String szFromTime   = uiTextFields[0].getText();
                    String szRetAssignee= uiTextFields[1].getText();
                    if ( szRetAssignee.length() <= 0)
                        szRetAssignee = "T";
                    String szRetFgBar   = uiTextFields[2].getText();
                    if ( szRetFgBar.length() <= 0)
                        szRetFgBar = "T";
                    String szRetBgBar   = uiTextFields[3].getText();
                    if ( szRetBgBar.length() <= 0)
                        szRetBgBar = "T";

                    // An empty field or sysdate in any case means the current time, formatted with
                    // the chart formatter before being sent.
                    if ( szFromTime.length() <= 0 || szFromTime.equalsIgnoreCase("sysdate"))
                    {
                         Date dtSysDate = new Date(  System.currentTimeMillis() );
                         szFromTime = m_schedulingChartDateFormat.convDateTimeToString(dtSysDate);
                    }

                    // A 16-character from time with all defaults gives
                    // [15]PARTIAL_REFRESH[16]<time>[1]0[1]T[1]T[1]T.
                    String szCmd = "[15]PARTIAL_REFRESH["
                                   + szFromTime.length() + "]" + szFromTime         // yyyy/mm/dd hh:mi
                                   +"[1]0"
                                   +"[" + szRetAssignee.length() + "]" + szRetAssignee     // Retrieve Assignees
                                   +"[" + szRetFgBar.length()    + "]" + szRetFgBar        // Retrieve Fg Bars
                                   +"[" + szRetBgBar.length()    + "]" + szRetBgBar        // Retrieve Bg Bars
                                    ;
                    setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szCmd);

        }
        else if ( evt.getActionCommand().equalsIgnoreCase("UpdateFgBar"))
        {
            // Fixed sample update for bar 21468 with length-prefixed name and value pairs for
            // assignee, start time and end time.
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,"[13]UPDATE_FG_BAR[5]21468[1]3[11]ASSIGNEE_ID[17]10164-RS_EMPLOYEE[10]START_TIME[19]2004/10/07 17:00:00[8]END_TIME[19]2004/10/09 18:00:00");
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("UpdateBgBar"))
        {
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,"[13]UPDATE_BG_BAR[1]9[1]3[1]1[5]COLOR[3]255");
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("LocateAssignee"))
        {
            // Field 0 holds the assignee id; LocateFgBar below reads a bar id from the same field.
            String szOption2Value = uiTextFields[0].getText();
            String szCmd = "[15]LOCATE_ASSIGNEE["+szOption2Value.length()+"]"+szOption2Value;
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szCmd);
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("LocateFgBar"))
        {
            String szOption2Value = uiTextFields[0].getText();
            String szCmd = "[13]LOCATE_FG_BAR["+szOption2Value.length()+"]"+szOption2Value;
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szCmd);
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("Clear"))
        {
           doClear();
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("UpdateBgBar"))
        {
            String szOption1Value = uiTextFields[0].getText();
            String szOption2Value = uiTextFields[1].getText();
            String szCmd = "[10]SHOW_POPUP["+szOption2Value.length()+"]"+szOption2Value+"[40]TaskStandard-Menu 1, TaskStandard-Menu 2";
            setProperty(BeanAreaEventManager.COMMAND_MESSAGE,szCmd);
        }
        else if (( evt.getActionCommand().equalsIgnoreCase("ShowAssigneePopup")))
        {
            String szOption1Value = uiTextFields[0].getText();

            String szCmd = "[19]SHOW_ASSIGNEE_POPUP["+szOption1Value.length()+"]"+szOption1Value+"[40]ResourceStandard-Menu 1, ResourceStandard-Menu 2";
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szCmd);

        }
        else if (( evt.getActionCommand().equalsIgnoreCase("ShowFgBarPopup")))
        {
            String szOption1Value = uiTextFields[0].getText();

            String szItem = "[17]SHOW_FG_BAR_POPUP["+szOption1Value.length()+"]"+szOption1Value+"[40]TaskStandard-Menu 1, TaskStandard-Menu 2";
            setProperty( BeanAreaEventManager.COMMAND_MESSAGE,szItem);
        }
		else if (( evt.getActionCommand().equalsIgnoreCase("ShowFgBarTooltip")))
		{
			handleShowTooltipAction(evt);
		}
        else if ( evt.getActionCommand().equalsIgnoreCase("ClearMessages"))
        {
            m_formsProxy.removeAll();
        }
        else if ( evt.getActionCommand().equalsIgnoreCase("Disconnect"))
        {
            doDisconnect();
        }
        else if (evt.getActionCommand().equalsIgnoreCase("Clear_Debug_Message"))
        {
           m_statusArea.setText("");
        }
        else
        {
            // Unmatched commands come from the popup menus registered in initializeUi; with no
            // recorded popup context the selection is dropped.
            if ( m_selectedMenuEvent != null)
            {
                if ( m_selectedMenuEvent.getSource() instanceof AssigneeBrowserObject )
                {
                    // The popup's screen point is mapped to a grid column and row of the spread
                    // table, which go into the event with the chosen command.
                    int columnIndex = ((SpreadTable)getSchedulingChartUi().getSpreadTable()).getGrid().getColumnAt(m_selectedMenuEvent.getSelectedPoint().x);
                    int rowIndex = ((SpreadTable)getSchedulingChartUi().getSpreadTable()).getGrid().getRowAt(m_selectedMenuEvent.getSelectedPoint().y);
                    fireBeanAreaEvent(
                        new AssigneeMenuItemSelectedEvent(this,columnIndex,rowIndex,evt.getActionCommand())
                    );
                    m_dataSource.getEventTrailer().stopTrailing();
                }
                else if ( m_selectedMenuEvent.getSource() instanceof ForegroundBar  )
                {
                    // The bar's own data object is sent with the chosen command.
                    ForegroundDataObject fdo = (ForegroundDataObject) ((ForegroundBar) m_selectedMenuEvent.getSource()).getData();
                    fireBeanAreaEvent(
                        new FgBarMenuItemSelectedEvent(fdo,evt.getActionCommand())
                    );
                    m_dataSource.getEventTrailer().stopTrailing();
                }
            }
        }
    }
    public LWList getFormsProxy()
    {
        return m_formsProxy;
    }
    /**
     * Tears down in dependency order: doClear runs while the data source and date ranges still
     * exist, menu listeners are removed while the metadata is still set, and the connection
     * manager is destroyed last. Toolbar items and menus are removed from the highest index down
     * so the lower indices stay valid as items go.
     */
    public void destroy()
    {
        super.destroy();
        if ( m_beanAreaEvtMgr != null)
        {
            m_beanAreaEvtMgr.destroy();
            m_beanAreaEvtMgr = null;
        }

        // doClear uses m_dataSource and m_dateRanges, so it must come before both are nulled
        // below.
        doClear();

		int  count = 0;
		if ( Util.isDebugOn() )
        	Util.out("SchedulingDataClient: destroy(): "+(count++));

        if ( m_schedulingChartDateFormat != null)
        {
            m_schedulingChartDateFormat.destroy();
            m_schedulingChartDateFormat = null;
        }

        if ( m_uiMetaData != null )
            {
                // Undoes, for each menu definition, the listener registration done in
                // initializeUi.
                int nCountMenus = m_uiMetaData.getMenuDef().length;
                for ( int i=0; i < nCountMenus; i++)
                    PopupMenuUtil.removeMenuItemActionListeners( m_uiMetaData.getMenuDef()[i], this);

            }

        if ( m_dateRanges != null )
        {
            m_dateRanges.destroy();
            m_dateRanges = null;
        }
        if ( m_dataSource != null )
        {
            m_dataSource.destroy();
            m_dataSource = null;
        }

        removeComponentListener(this);
        m_handler = null;

        if ( uiButtons != null )
        {
            removeActionListener(uiButtons);

            int countButton = uiButtons.length;
            for ( int j=0; j < countButton; j++)
            {
                uiButtons[j] = null;
            }
            uiButtons = null;
        }
        if ( uiTextFields != null )
        {
            int countTextFields = uiTextFields.length;
            for ( int j=0; j < countTextFields; j++)
                uiTextFields[j] = null;

            uiTextFields = null;
        }
        m_uiMetaData = null;

        if ( f != null)
        {
            f.removeAll();
            f.dispose();
        }

        if ( mToolBar != null )
        {
            int itemCount = mToolBar.getItemCount();
            for (int k=itemCount-1;k>=0;k--)
            {
                mToolBar.remove(k);
            }
            mToolBar = null;
        }
        if ( mMenuBar != null )
        {
            int menuCount = mMenuBar.getMenuCount();
            for (int k=menuCount-1;k>=0;k--)
                mMenuBar.remove(k);
            mMenuBar = null;
        }
        m_formsProxy         = null;
        m_statusArea         = null;
        m_statusBox          = null;
        Util.removeFrom(m_params);
        m_params             = null;

        if ( m_schedulingChartUi != null)
        {
            m_schedulingChartUi.destroy();
            m_schedulingChartUi = null;
        }

        removeAll();
		if ( m_tcfConMgr != null )
		{
			m_tcfConMgr.destroy();
			m_tcfConMgr = null;
		}
		m_tcfItem = null;
    }

	/**
	 * paintImmediate repaints at once rather than waiting for a later repaint; before the UI
	 * exists nothing happens.
	 */
	public void showStatusBar( boolean bShowStatusBar )
	{
		if (isUiInitialized()) 
		{
			getSchedulingChartUi().showStatusBar(bShowStatusBar);
			getSchedulingChartUi().validate();
			((LWComponent) getSchedulingChartUi()).paintImmediate();
		}
	}

	/**
	 * Asks the server to disconnect, then destroys and drops the manager so later queries fail
	 * their connection check. Any exception, including one from calling this with no manager, is
	 * only shown in the debug area, and the field then keeps its value.
	 */
	public void doDisconnect()
	{
		try
		{
			m_tcfConMgr.requestDisconnect();
			m_tcfConMgr.destroy();
			m_tcfConMgr = null;
		}
		catch(Exception exec)
		{
			String msg = "Exception: "+exec.getMessage()+'\n';
			showDebugMessage(msg);
		}
	}

	public TcfConnectionManager getTcfManager()
	{
		return m_tcfConMgr;
	}
    /**
     * True only when both the metadata and the chart UI exist; initializeUi sets both and
     * destroyUi clears both.
     */
    public boolean isUiInitialized()
    {
        if ( m_uiMetaData != null && m_schedulingChartUi != null )
            return true;
        return false;
    }

	/**
	 * Does nothing until the UI is built.
	 */
	private void locateAssignee(String assigneeId)
	{
		if (isUiInitialized()) {
				m_schedulingChartUi.locateAssignee(assigneeId);
		}
	}
    /**
     * Builds a partial data object holding only the id and the given properties, read with the
     * current formatter, and merges it into the stored bar; an id not found locally is ignored by
     * updateForegroundBar.
     */
    public void doUpdateFgBar( String fgObjectId, Hashtable properties) throws Exception
	{
		ForegroundDataObject fdo = new ForegroundDataObject();
		fdo.setDateFormatter( getDateFormatter() );
		fdo.setFgObjectId(fgObjectId);
		fdo.readFrom( properties);
		updateForegroundBar(fdo);
	}
	public void doUpdateBgBar( String assigneeId, String bgBarLayerId, Hashtable properties) throws Exception
    {
		// For example UPDATE_BG_BAR[6]955236[1]7[6]c[5]color[3]255
		BackgroundDataObject nodeDO = new BackgroundDataObject(assigneeId, bgBarLayerId);
		nodeDO.setDateFormatter( getDateFormatter() );
		nodeDO.readFrom(properties);
		updateBackgroundBar(nodeDO);
	}
	/**
	 * Public entry points used by the command objects; each hands its arguments to the private
	 * method that does the work.
	 */
	public void doShowFgBarPopup( String fgObjectId, String menuItemsToBeDisabled)
	{
		showFgBarPopup(fgObjectId,menuItemsToBeDisabled);
	}
	public void doShowFgBarTooltip( String fgObjectId, String htmlTooltip)
	{
		showFgBarTooltip(fgObjectId,htmlTooltip);
	}
	public void doShowAssigneePopup( String assigneeId, String menuItemsToBeDisabled)
	{
		showAssigneePopup(assigneeId,menuItemsToBeDisabled);
	}
	public void doLocateFgBar( String fgBarId ) throws Exception
	{
		locateForegroundBar(fgBarId);
	}
	public void doLocateAssignee( String assigneeId ) throws Exception
	{
		locateAssignee(assigneeId);
	}
	// Implements SchedulingChart.doFullRefresh(...)
	public void doFullRefresh(Date dtRefreshTime, Hashtable properties)
	{
		// Checks the connection and session, stores the parameters, sets up the date ranges and
		// asks for assignees and both bar layers over the whole in-memory window.
		try
		{
            if ( m_tcfConMgr == null ) 
                throw new Exception("Tcf Connection has not yet been established");

            String sessionStatus = m_tcfConMgr.checkSession();
            if (!"VALID".equals(sessionStatus))
            {
              throw new InvalidSessionException(sessionStatus);
            }

            // The properties become m_params, which later doGetPrev and doGetNext calls reuse.
            m_params = properties;

            // A new message is created only once the UI exists; before that the item already in
            // m_tcfItem, for example one from setTcfItem, receives the commands, so that field
            // must not be null on a first refresh.
            if ( isUiInitialized()) 
                m_tcfItem = new SchedulingChartTcfItem();

			if ( m_dateRanges == null )
			{
				// First refresh: the controller is created from the refresh and client times, and
				// the UI adjustment and adjustment type are not set on this path.
				m_dateRanges = new DateRangeController(m_dataSource,dtRefreshTime, m_currClientTime);
			}
			else
			{
				if ( !isUiInitialized())
				{
					// Before the UI exists only the times are reset, since the timeline duration
					// and segment count come from the metadata.
					m_dateRanges.reset(dtRefreshTime, m_currClientTime);
				}
				else
				{
					//update our DateRange object
					int visibleTimelineInMinutes = getUiMetaData().getTimelineDef().getDuration();
					int timelineSegments         = getUiMetaData().getTimelineDef().getNoSegment();

					// With the UI up, the reset also takes the visible duration and segment count,
					// then the local model is emptied and the timeline moved, so no old assignees
					// remain under the new window.
					m_dateRanges.reset( dtRefreshTime, m_currClientTime,visibleTimelineInMinutes,timelineSegments,m_dataSource);

					// clear the existing local data before going any further
					getSchedulingChartDataSource().removeAllAssignees();
				
					// push the UI to the initial display time
					m_schedulingChartUi.getTimelineManager().setProperty(0,dtRefreshTime.getTime());
				}
				// The chart view is marked for adjustment with type 0, the same full-refresh code
				// the query below carries.
				m_dateRanges.setUiAdjustmentNeeded();
				m_dateRanges.setAdjustmentType(0);
			}

			// The query covers each layer's whole in-memory range rather than a previous or next
			// step.
			DateRange fgDateRange = m_dateRanges.getInMemoryRange(0);
			DateRange bgDateRange = m_dateRanges.getInMemoryRange(1);

			ExecuteQueryCommand eqc = new ExecuteQueryCommand(  getDateFormatter(),
																fgDateRange,
																bgDateRange,
																m_params,
																m_bQueryAssignees,
																m_bQueryFGBars,
																m_bQueryBGBars,
																0,
															    Util.isTimingStatRequested()?m_timingStats.getTimingMode():0
															);

			m_tcfItem.writeCommand(eqc);

			RequestDataCommand rdc = new RequestDataCommand();
			m_tcfItem.writeCommand(rdc);

			m_tcfConMgr.handleTcfMessage(m_tcfItem);
		}
		catch(InvalidSessionException ise)
		{
		  fireBeanAreaEvent(new InvalidSessionEvent(this, ise.getMessage()));
		}
		catch(Exception e)
		{
			// Failures are printed and shown in the debug area, which is silent without a debug
			// window.
			e.printStackTrace();
			String msg = "Exception: "+e.getMessage()+'\n';
			showDebugMessage(msg);
		}
	}
	public void doPartialRefresh(
					Date dtRefreshTime,
					Hashtable properties,                                       // parms to execute query
					boolean bReloadAssignees,
					boolean bReloadFgBars,
					boolean bReloadBgBars)
	{
		// Requires a connection, a built UI and a valid session; each missing one raises an
		// exception handled below.
		try
		{
			if ( m_tcfConMgr                 == null ) throw new Exception("Tcf Connection has not yet been established");
			if ( !isUiInitialized() )                  throw new Exception("Partial-refresh requested prior to being initialized or Full-Refresh has not yet been requested.");
			String sessionStatus = m_tcfConMgr.checkSession();
			if (!"VALID".equals(sessionStatus))
			{
			  throw new InvalidSessionException(sessionStatus);
			}

			m_params = properties;

			m_tcfItem = new SchedulingChartTcfItem();

            // The flags choose what is dropped: a false assignee flag drops all assignees and both
            // layers' retained ranges and leaves the bar flags unread; otherwise each false bar
            // flag drops that layer and its retained ranges. Example: true, false, true drops only
            // the foreground bars and range 0.
            if ( !bReloadAssignees )
            {
                // Assignees are queried again: drop everything held locally
                m_dataSource.removeAllAssignees();
                m_dateRanges.removeRetainedDateRanges(0);
                m_dateRanges.removeRetainedDateRanges(1);
            }
            else
            {
                if ( !bReloadFgBars )
                {
                    m_dataSource.removeAllFgBars();
                    m_dateRanges.removeRetainedDateRanges(0);
                }
                if ( !bReloadBgBars )
                {
                    m_dataSource.removeAllBgBars();
                    m_dateRanges.removeRetainedDateRanges(1);
                }
            }

			// The timeline moves to the refresh time before the ranges are computed, and
			// adjustment type 1 marks a partial refresh.
			m_schedulingChartUi.getTimelineManager().setProperty(0,dtRefreshTime.getTime());

			m_dateRanges.setUiAdjustmentNeeded();
			m_dateRanges.setAdjustmentType(1);

			ExecuteQueryCommand tcfCmd;
			// getRangePartial works out each layer's range from the refresh time and that layer's
			// flag; an empty result, start equal to end, means nothing is fetched for that layer.
			DateRange fgDateRange = m_dateRanges.getRangePartial(0, dtRefreshTime.getTime(), bReloadFgBars);
			DateRange bgDateRange = m_dateRanges.getRangePartial(1, dtRefreshTime.getTime(), bReloadBgBars);

			// Assignees are requested exactly when they were dropped above.
			boolean bRequestAssignees = !bReloadAssignees;
			boolean bRequestFGBars    = fgDateRange.getStart() != fgDateRange.getEnd();
			boolean bRequestBGBars    = bgDateRange.getStart() != bgDateRange.getEnd();

			// When nothing needs fetching no message is sent, and the chart is only redrawn from
			// local data.
			if ( bRequestAssignees || bRequestFGBars || bRequestBGBars  )
			{
				tcfCmd = new ExecuteQueryCommand(   getDateFormatter(),
													fgDateRange,
													bgDateRange,
													m_params,
													bRequestAssignees,
													bRequestFGBars,
													bRequestBGBars,
													1,
													Util.isTimingStatRequested()?m_timingStats.getTimingMode():0
													);
				m_tcfItem.writeCommand(tcfCmd);

				RequestDataCommand rdc = new RequestDataCommand();
				m_tcfItem.writeCommand(rdc);

				m_tcfConMgr.handleTcfMessage(m_tcfItem);
			}
			else
			{
				if (Util.isDebugOn()) showDebugMessage("Nothing was requested to be queried.");
				this.refresh();
			}
		}
		catch(InvalidSessionException ise)
		{
		  fireBeanAreaEvent(new InvalidSessionEvent(this, ise.getMessage()));
		}
		catch(Exception e)
		{
			String msg = "Exception: "+e.getMessage()+'\n';
			showDebugMessage(msg);
		}
	}

    public SchedulingChartDataSource getSchedulingChartDataSource()
    {
        return m_dataSource;
    }
    public int getLayer() { return 0; }

    /**
     * Non-command properties pass straight to the superclass. A COMMAND_MESSAGE value is read as
     * length-prefixed fields: the first names the command and the command object reads the rest.
     * Any failure, an unknown command included, is logged, raised as an UnexpectedErrorEvent and
     * returns false; on success the value also goes to the superclass, whose result is returned.
     */
    public boolean setProperty(ID id, Object value)
    {
        try
        {
            // IDs are compared by reference, so only the COMMAND_MESSAGE instance itself takes the
            // command path.
            if (id != BeanAreaEventManager.COMMAND_MESSAGE)
               return super.setProperty(id, value);

            // otherwise command messages should be processed here.
            if(Util.isDebugOn())
            {
               String cmdString = (String)value;
               Util.out(cmdString);
            }
            // The same reader is handed to the command object, which goes on from the field after
            // the command name.
            DelimitedStringInput in = new DelimitedStringInput(new StringReader((String)value));

            String cmd = in.readString();

            if ( cmd.equals(CMD_SET_MESSAGES) )
            {
                new InitCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_FULL_REFRESH) )
            {
                new FullRefreshCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_PARTIAL_REFRESH) )
            {
                new PartialRefreshCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_UPDATE_FG_BAR) )
            {
                new UpdateFgBarCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_LOCATE_FG_BAR) )
            {
                new LocateFgBarCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_UPDATE_BG_BAR) )
            {
                new UpdateBgBarCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_LOCATE_ASSIGNEE) )
            {
                new LocateAssigneeCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_SHOW_ASSIGNEE_POPUP))
            {
                new ShowAssigneePopupCommand(this,in).execute();
            }
            else if ( cmd.equals(CMD_SHOW_FG_BAR_POPUP))
            {
                new ShowFgBarPopupCommand(this,in).execute();
            }
			else if ( cmd.equals(CMD_SHOW_FG_BAR_TOOLTIP))
			{
                new ShowFgBarTooltipCommand(this,in).execute();
			}
			else if ( cmd.equals(CMD_CLEAR))
			{
				doClear();
			}
			else
			{
                // An unknown name reaches the catch below like any other failure.
                throw new Exception("Invalid Command");
			}
        }
        catch(Exception e)
        {
            // The error text holds the full value and stack trace; it goes to the debug area with
            // debugging on, otherwise to Util.out.
            String errMsg="SchedulingDataClient: setProperty: "+value+": \n\n"+Util.readStackTrace(e);
            if(Util.isDebugOn())
            {
               showDebugMessage(errMsg);
            }
            else
            {
               Util.out(errMsg);
            }
            fireBeanAreaEvent(new UnexpectedErrorEvent(this,e));

            return false;
        }
        return super.setProperty(id, value);
    }

    /**
     * Stores the handler after the superclass init; isRunningFromForms and getIHandler depend on
     * it.
     */
    public void init(IHandler handler)
    {
      super.init(handler);
      m_handler = handler;
    }

	/**
	 * The query methods use m_timingStats whenever timing is requested, so this must run before
	 * that.
	 */
	public void doCreateTimingStats(int iTimingMode)
	{
		m_timingStats = new TimingStats( iTimingMode);
	}
	public TimingStats getTimingStats()
	{
		return m_timingStats;
	}

    /**
     * Opens the connection manager with the session details, then takes its date formatter and
     * parses navigatorMark as the current client time. It must precede any refresh and
     * initializeUi, which read that time and the manager; a connection failure propagates to the
     * caller.
     */
    public void doCreateTcfManager(String szProxyServer,
								String szProxyPort,
								String userName,
								String password,
								String responsibility,
								String respApplication,
								String securityGroup,
								String language,
								String navigatorMark)
        throws ConnectException, Exception
    {
        m_tcfConMgr = new TcfConnectionManager(this,szProxyServer,szProxyPort,userName,password,responsibility,respApplication,securityGroup,language);
        // The manager's formatter replaces the default before navigatorMark is parsed, so the time
        // is read with the session's formats and zones.
        m_schedulingChartDateFormat = m_tcfConMgr.createDateFormatter();

		// the navigator mark gives the current time in the client time zone
		m_currClientTime = m_schedulingChartDateFormat.parseStringToClientTz(navigatorMark);
	}

    /**
     * True once init(IHandler) has stored a handler.
     */
    public boolean       isRunningFromForms()
    {
        if ( m_handler == null)
             return false;

        return true;
    }

	public LWContainer getDebugWindow()
	{
		return m_textAreaContainer;
	}

	/**
	 * Builds the debug panel, a clear button over a scrolling text area, on the bean's east side;
	 * its Clear_Debug_Message command empties the area through actionPerformed. Once m_statusArea
	 * exists, showDebugMessage starts writing to it.
	 */
	public void addDebugWindow()
	{
		m_textAreaContainer = new LWContainer(new BorderLayout());
		LWButton clearDebugMsgs = new LWButton("Clear Message");
		clearDebugMsgs.setActionCommand("Clear_Debug_Message");
		clearDebugMsgs.addActionListener(this);

		m_statusArea = new LWTextArea();
		m_statusBox = new ScrollBox();
		m_statusBox.add(m_statusArea);

		m_textAreaContainer.add(clearDebugMsgs,BorderLayout.NORTH);
		m_textAreaContainer.add(m_statusBox,BorderLayout.CENTER);
		add(BorderLayout.EAST,m_textAreaContainer);

		validate();
	}
	
	/**
	 * Expects addDebugWindow to have run; it clears the text, removes only the first matching
	 * child and drops the container.
	 */
	private void removeDebugWindow()
	{
	   m_statusArea.clear();

	   m_textAreaContainer.removeAll();

	   int componentCount = getComponentCount();
	   for ( int i=0;i < componentCount; i++)
	   {
		 if ( getComponent(i) == m_textAreaContainer )
		 {
			remove(i);
			break;
		 }
	   }

	   m_textAreaContainer = null;
	   validate();
	}

    /**
     * Incoming data objects pass straight to the data source, which initializeUi must have
     * created.
     */
    public void addAssignee(AssigneeDataObject assigneeDO  )
    {
		m_dataSource.addAssignee(assigneeDO);
	}
    public void addBackgroundDataObject(BackgroundDataObject bgDO )
    {
		m_dataSource.addBackgroundDataObject(bgDO);
	}
    /**
     * New bars are added; a bar already present is replaced only when its assignee is loaded,
     * otherwise the incoming data is ignored. Times are shifted to local time when the formatter
     * has time zones enabled.
     */
    public void addForegroundDataObject(ForegroundDataObject fgDO )
    {
		boolean adjustToLocalTime = m_schedulingChartDateFormat.isTimeZoneEnabled();

        // the FG bar in question
		ForegroundBar fgBar = m_dataSource.findForegroundBar(fgDO.getFgObjectId());
		if ( fgBar == null )
		{
			m_dataSource.addForegroundDataObject(fgDO,adjustToLocalTime,false);
		}
		else
		{
			// the bar already exists: replace it if its assignee is known
			AssigneeBrowserObject abo = m_dataSource.findAssigneeBO( fgDO.getAssigneeId() );
			fgBar = m_dataSource.findForegroundBar( fgDO.getFgObjectId() );
			if ( abo != null && fgBar != null )
			{
				m_dataSource.removeForegroundBar( fgBar, false );

				m_dataSource.addForegroundDataObject(fgDO,adjustToLocalTime,false);
			}
		}
	}

	/**
	 * Pops up the assignee menu at the event trailer's point on the spread table after disabling
	 * the listed items; nothing happens for an unknown assignee, a missing trailer or no assignee
	 * menu. Unlike showFgBarPopup it records no popup context, so actionPerformed uses whatever
	 * setSelectedMenuEvent last stored.
	 */
	private void showAssigneePopup(String assigneeObjectId, String objectToBeDisabled)
	{
		MaterialNode assigneeNode = m_dataSource.findAssigneeBO(assigneeObjectId);
		AssigneeDataObject ado = assigneeNode == null ? null : (AssigneeDataObject) assigneeNode.getData();
		EventTrailer trailer = m_dataSource.getEventTrailer();

		if ( assigneeNode != null && trailer != null)
		{
			SchedulingChartPopupMenu assigneePopupMenu = getUiMetaData().getAssigneePopupMenu();

			if ( assigneePopupMenu != null)
			{
				assigneePopupMenu.disableMenuItems( Util.parseMenuItemString(objectToBeDisabled));
				assigneePopupMenu.popup(getSchedulingChartUi().getSpreadTable(),trailer.getPoint().x,trailer.getPoint().y);
				trailer.setPopupVisible(true);
			}
		}
    }
    /**
     * Stores the disabled items on the bar's data, finds the popup named by that data and shows it
     * over the time browser at the trailer's point. The SelectedMenuEvent made here has the bar as
     * its source, so a chosen item fires a FgBarMenuItemSelectedEvent from actionPerformed.
     */
    private void showFgBarPopup(String fgObjectId, String menuItemsToBeDisabled)
	{
		MaterialNode  barNode = m_dataSource.findForegroundBar(fgObjectId);
        ForegroundDataObject fdo = barNode == null ? null : (ForegroundDataObject)barNode.getData();
		EventTrailer trailer = m_dataSource.getEventTrailer();
		// The trailer is dereferenced without a null check, so this method expects an event trailer to
		// exist.
		ForegroundBar fgBar = (ForegroundBar) trailer.getOwner();

		if ( barNode != null )
		{
			String menuItemList = menuItemsToBeDisabled;

            fdo.setDisabledMenuItems( Util.parseMenuItemString(menuItemList) );

			SchedulingChartPopupMenu popupMenu = getUiMetaData().findPopupMenu(fdo.getMenuName());
            if ( popupMenu != null )
			{
				popupMenu.disableMenuItems(fdo.getDisabledMenuItems());
				m_selectedMenuEvent = new SelectedMenuEvent(barNode,trailer.getPoint());
				popupMenu.popup(getSchedulingChartUi().getTimeBrowser(),trailer.getPoint().x,trailer.getPoint().y);
				trailer.setPopupVisible(true);
			}
		}
    }

    /**
     * Saves the tooltip markup on the bar's data even when it cannot be shown; it is displayed
     * through the data source's tooltip addon only when the trailer exists, has an owner and a
     * non-zero id. Unknown bars are logged under debugging and otherwise ignored.
     */
    private void showFgBarTooltip(String fgBarObjectId, String htmlTip)
	{
        if ( Util.isDebugOn() )
            Util.out("FgBarId: "+fgBarObjectId);

		MaterialNode  barNode = m_dataSource.findForegroundBar(fgBarObjectId);
		EventTrailer  trailer = m_dataSource.getEventTrailer();

		TimeBrowserAttache attache = trailer == null ? null : (TimeBrowserAttache) trailer.getOwner();

		if ( attache != null )
		{
			TimeBrowserArea timeArea = (TimeBrowserArea) attache.getRegion();
            ForegroundBar fgBar = (ForegroundBar) timeArea.getObject();
		}

        if ( barNode != null )
		{
            ForegroundDataObject fdo =(ForegroundDataObject)barNode.getData();
            if ( fdo != null)
            {
				fdo.setTooltip(htmlTip);
				// display only when the trailer has an owner and an id
				if ( trailer == null || trailer.getOwner() == null || trailer.getId() == 0 )
				{
				}
				else
				{
					SchedulingChartTooltipAddon addon = (SchedulingChartTooltipAddon) m_dataSource.getTooltipAddon();
					addon.displayTooltip(trailer.getId(),(TimeBrowserAttache) trailer.getOwner());
				}
            }
            else
			{
				if ( Util.isDebugOn() )
					Util.out("Fdo not found");
			}
        }
		else
		{
			if ( Util.isDebugOn() )
				Util.out("FgBar not found");
		}
    }

    /**
     * Merges an update into the stored bar: the bar is taken out, its local data updated from the
     * partial object and added back, then the browser recalculates and unfreezes. A bar id not
     * found locally leaves everything unchanged.
     */
    private void updateForegroundBar( ForegroundDataObject fdo )
	{
		ForegroundBar fgBar = m_dataSource.findForegroundBar( fdo.getFgObjectId() );
		if ( m_dataSource.findForegroundBar( fdo.getFgObjectId() ) != null )
		{
			ForegroundDataObject localFdo = (ForegroundDataObject) ((MaterialNode)fgBar).getData();
			// in this case - if the assignee does not exist, we do not care about
			// updating this one..
			String assigneeId = localFdo.getAssigneeId();
			// A null or empty assignee id skips the check, so such a bar is always updated; a set
			// id whose assignee is not loaded ends the call with no change.
			if ( assigneeId != null && assigneeId.length() > 0 )
			{
				MaterialNode assignee = m_dataSource.findAssigneeBO(assigneeId);
				//Assignee does not exist, no point pursuing any further this update action
				if ( assignee == null ) return;
			}

			m_dataSource.removeForegroundBar(fgBar, true);
			localFdo.update(fdo);
			m_dataSource.addForegroundDataObject(localFdo,true,true);
		
			((BrowserManager) getSchedulingChartUi().getBrowserManager()).recalculateAndUnfreeze();
		}
    }

    /**
     * Updates the matching background data object in place under the named assignee and
     * recalculates; an unknown assignee ends the call with no change.
     */
    private void updateBackgroundBar( BackgroundDataObject sndo)
    {
		String assignmentId = sndo.getAssigneeId();
		AssigneeBrowserObject assignment = m_dataSource.findAssigneeBO(assignmentId);

		if ( assignment == null )
			return;

		assignment.findBackgroundDataObject( sndo.getBgBarId() ).update(sndo);
		((BrowserManager) getSchedulingChartUi().getBrowserManager()).recalculateAndUnfreeze();
    }

	private void locateForegroundBar(String fgObjectId)
	{
		if (isUiInitialized()) {
			m_schedulingChartUi.locateFgBar(fgObjectId);
        }
	}
	/**
	 * Freezes repaints, runs overlap handling for every assignee from the first visible row down
	 * until a row has no assignee, then unfreezes and redraws from that first row. Example: first
	 * visible row 5 with assignees in rows 5 to 9 processes five rows and stops at row 10; rows
	 * above the first visible one are not processed.
	 */
	public void refresh()
	{
		if ( m_schedulingChartUi != null )
		{
			((LWComponent) m_schedulingChartUi).freezeRepaints();

			SpreadTable spreadTable = (SpreadTable) m_schedulingChartUi.getSpreadTable();

			int firstRow   = spreadTable.getFirstRowOnScreen();
			int currentRow = firstRow;
			// process the overlapping tasks of every assignee from the first visible row on
			AssigneeBrowserObject assignee = null;
			while ( ( assignee = m_dataSource.findAssigneeBO(currentRow)) != null )
			{
				long ms = System.currentTimeMillis();
				assignee.getOverlappHandler().processBulkOverlappingTasks(assignee,this);
				currentRow++;
			}

			((LWComponent) m_schedulingChartUi).unfreezeRepaints();
			// The chart refresh is anchored on the first visible row's assignee, which is null
			// when the model is empty.
			m_schedulingChartUi.refresh(m_dataSource.findAssigneeBO(firstRow));
		}
    }

	/**
	 * Returns a new formatter on each call, with its calendar set to the given zone and locale so
	 * parsing and formatting use that zone.
	 */
	public OracleDateFormat getDateTimeFormatter(TimeZone timeZone,String format,Locale loc ) throws Exception
	{
		OracleDateFormat of = new OracleDateFormat( format,loc);
		(of).setCalendar( new GregorianCalendar(timeZone,loc));
		return of;
	}

	public void setInitCommandRequested() 
		{m_isInitCommandRequested = true; }

	private String[] getAssigneeList() { return m_dataSource.getAssigneeList(); }

    public void setSelectedMenuEvent( SelectedMenuEvent evt)      {m_selectedMenuEvent = evt;}

	public IHandler getIHandler() { return m_handler; }

	public void setTcfItem(SchedulingChartTcfItem tcfItem) { m_tcfItem = tcfItem; }
	public void setParameter(Hashtable params) { m_params = params; }
	
	/**
	 * Default Locale management. To be used to format date time as 
	 * defined by default locale settings.
	 */
	protected void updateLocale(Locale oldLocale, Locale newLocale) {
		// Keeps the outgoing locale in m_defLocale, which getDefLocale returns, before the
		// superclass applies the new one.
		m_defLocale = oldLocale;
		super.updateLocale(oldLocale, newLocale);
	}
	/**
	 * returns Default/browser Locale.
	 */
	public Locale getDefLocale() {
		return m_defLocale;
	}
	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent arg0) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public void componentMoved(ComponentEvent arg0) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent arg0) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	public void componentResized(ComponentEvent arg0) {
		// Invalidating both the chart and the bean makes the next layout pass size the chart to
		// the new bounds.
		if (m_schedulingChartUi != null) {
			((LWComponent) m_schedulingChartUi).invalidate();
		}
		invalidate();
	}
	/**
	 * Returns 0 after doGetPrev, 1 after doGetNext and -1 before either has run.
	 */
	public int getActionOfToolBar() { return actionOfToolBar;}
	/**
	 * isCancelClicked reads true only while the cancel message is being handed over;
	 * doCancelTransfer0 catches its own exceptions, so the flag is always reset.
	 */
	public void doCancelTransfer()
	{
		cancelClicked = true;
		doCancelTransfer0();
        cancelClicked = false;
    }
        
    public boolean isCancelClicked() {return cancelClicked;}

    public boolean isOnPlayback() {
        return onPlayback;
    }

    public void setOnPlayback(boolean onPlayback) {
        this.onPlayback = onPlayback;
    }
}
