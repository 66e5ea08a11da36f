/*
 * Builds and tears down a scheduling chart: a container whose center holds a splitter, with the
 * toolbar and spread table on the left and a right pane made from the timeline, time browser,
 * horizontal scrollbar, event trailer and popup menus, plus a status bar along the bottom. The
 * constructor builds the timeline manager, display manager, mode manager and browser manager, then
 * the views that depend on them, in a fixed order. It registers the timeline manager in
 * SchedulingChartUiManager's static table under the spread table's data source and routes the
 * scrollbar's adjustment events to the timeline manager. Getters expose the parts, refresh
 * re-seeds the browser from an assignee, and destroy() removes those listeners and registrations
 * and releases each part.
 */
package oracle.apps.jtf.schedulingChart.client.javaui;

import java.awt.BorderLayout;
import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SchedulingChartScrollBox;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SchedulingChartSpreadTable;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SchedulingChartToolBar;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SplitterLeftPane;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingBrowserManager;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimeBrowser;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimeScrollbar;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimeline;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimelineManager;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SplitterRightPane;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.TimelineModeManager;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.TimelinePopup;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.toolBar.ToolBarButton;

public class SchedulingChartUi extends LWContainer
{
    public static final String RCS_ID = "$Header: SchedulingChartUi.java 115.26 2005/01/26 20:22:25 devuser noship $";
    /**
     * Evaluated when the class is initialized, so the header string is registered with VersionInfo
     * the first time the class is used.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui");

  public SchedulingChartUi( SchedulingDataClient dataClient,
						    UiMetaData              uiMetaData
						    )
  {
    //   Set layout to border so height/width is what the parent container defines.
    super(new BorderLayout());

	// initialize the table, scroll box, status bar and toolbar.
	m_spreadTable = new SchedulingChartSpreadTable( dataClient, uiMetaData );
	// The scroll box wraps the spread table built just above, so the table must exist first; the
	// constructor later reaches the same table again through getSpreadTable() to find its grid's
	// data source.
	m_scrollBox   = new SchedulingChartScrollBox( m_spreadTable, 0, 0 );
	m_statusBar   = new SchedulingChartStatusBar();
	m_toolBar     = new SchedulingChartToolBar( dataClient );

	// initialize the timeline and its components.
	m_timelineManager        = new SchedulingTimelineManager( dataClient.getDateRangeController(), m_timelineModeManager );
	// Property 2 is set on the timeline manager before the display manager, mode manager and views
	// are built on top of it.
	m_timelineManager.setProperty( 2, 9.259259259259259e-07 );
	m_timelineDisplayManager = new TimelineDisplayManager( m_timelineManager );
	// Available modes come from the timeline definition in the metadata, and labels follow the
	// data client's default locale.
	m_timelineModeManager    = new TimelineModeManager( m_timelineManager, uiMetaData.getTimelineDef().getModes(), dataClient.getDefLocale() );
	// The timeline manager was constructed while m_timelineModeManager was still null, so the mode
	// manager is attached here, once it exists.
	m_timelineManager.setTimelineModeManager( m_timelineModeManager );
	// The timeline here and the time browser below both start in the default mode named by the
	// timeline definition.
	m_timeline               = new SchedulingTimeline( m_timelineManager, m_timelineDisplayManager, m_timelineModeManager, uiMetaData.getTimelineDef().getDefTimelineMode() );
	m_browserManager         = new SchedulingBrowserManager( dataClient );
	m_timeBrowser            = new SchedulingTimeBrowser( m_timelineManager, m_timelineDisplayManager, m_browserManager, m_timelineModeManager, uiMetaData.getTimelineDef().getDefTimelineMode() );

	// This has to be called AFTER the timeline and timebrowser objects have been created.
	m_timelineModeManager.setTimeline    ( m_timeline );
	m_timelineModeManager.setTimeBrowser ( m_timeBrowser);

	// Rescaling runs only after both views are registered on the mode manager, so it has a
	// timeline and a time browser to act on.
	m_timelineModeManager.rescale();

	// The popup gets mouse events from the timeline; destroy() removes this listener before it
	// destroys the popup.
	m_timelinePopup = new TimelinePopup( m_timelineModeManager, m_timeline, uiMetaData.getTimelineDef() );
	m_timeline.addMouseListener( m_timelinePopup );

	// Under the BLAF scheme, share the timeline's rules and range with the time browser.
	if( UIManager.getLookAndFeel().getDefaultColorScheme().getName().equals( "BLAF" ) )
	{
	  // Set the color of the timeBrowser to match the color of the timeline so they blend.
	  m_timeBrowser.setRules            ( m_timeline.getRules() );
	  m_timeBrowser.setRange            ( m_timeline.getRange() );

	  final UIDefaults      defaults = UIManager.getLookAndFeel().getDefaults();
      // The browser background is taken from the look and feel's light-highlight control color.
      final Color timelineBackground = defaults.getColor( LookAndFeel.CONTROL_LT_HIGHLIGHT );
	  m_timeBrowser.setBackground   ( timelineBackground );

	}

	// Set up components on the left side of the splitter...
	m_splitterLeftPane = createSplitterLeftPane( m_toolBar, m_scrollBox );

	// Map the timelinemanager with the dataSource(the top of the Promise graph ) for later referral
	SchedulingChartUiManager.addTimelineManager( ((SchedulingChartDataSource)m_scrollBox.getSpreadTable().getGrid().getDataSource()), m_timelineManager );

	// Set up components on the right side of the splitter...
	m_hScroll 				 = new SchedulingTimeScrollbar( 0, dataClient.getDateRangeController(), m_timelineManager, m_browserManager );

    // The event trailer comes from the client's scheduling data source and the popup menus from
    // the metadata; the left pane is passed in as well, so it must be built first.
    m_splitterRightPane = createSplitterRightPane( dataClient.getSchedulingChartDataSource().getEventTrailer(),
    											   m_splitterLeftPane,
    											   m_timeline,
    											   m_timeBrowser,
    											   m_hScroll,
    											   uiMetaData.getMenuDef() );

    // Upcast to LWScrollbar so the listener methods are called through that type; destroy()
    // removes the same listener through the same type.
    final LWScrollbar lw = m_hScroll;

    // Every scroll adjustment now reaches the timeline manager until destroy() removes it.
    lw.addAdjustmentListener( m_timelineManager );

	// Both branches build the chart splitter the same way; only its parent differs.
	if( Util.isDebugOn() )
	{
	  m_splitter = new SchedulingChartSplitter( m_splitterLeftPane, m_splitterRightPane, false );

	  // The starting split position is read from the metadata.
	  m_splitter.setSizeRatio( uiMetaData.getSplitterPos() );

      // In debug mode the chart shares a splitter with the debug window.
      final Splitter splitter = new Splitter( m_splitter, dataClient.getDebugWindow(), false );
      // The chart splitter gets the 0.75 share of this outer split, and the debug window gets the
      // rest.
      splitter.setSizeRatio( 0.75 );

	  add( BorderLayout.CENTER, splitter );
	}
	else
	{
	  m_splitter = new SchedulingChartSplitter( m_splitterLeftPane, m_splitterRightPane, false );

	  m_splitter.setSizeRatio( uiMetaData.getSplitterPos() );

	  add( BorderLayout.CENTER, m_splitter );
	}

	// Add the status bar along the bottom.
	add( BorderLayout.SOUTH, m_statusBar );

  }

  private SplitterLeftPane createSplitterLeftPane( SchedulingChartToolBar toolBar, SchedulingChartScrollBox scrollBox )
  {
    return new SplitterLeftPane( toolBar, scrollBox );
  }

  private SplitterRightPane createSplitterRightPane (EventTrailer 				 eventTrailer,
												     SplitterLeftPane 			 splitterLeftPane,
												     SchedulingTimeline 		 schedulingTimeline,
												     SchedulingTimeBrowser 		 schedulingTimeBrowser,
												     SchedulingTimeScrollbar 	 schedulingTimeScrollbar,
												     SchedulingChartPopupMenu[]  popupMenuDefs
												    )
  {
      return new SplitterRightPane( eventTrailer,
									splitterLeftPane,
									schedulingTimeline,
									schedulingTimeBrowser,
									schedulingTimeScrollbar,
									popupMenuDefs );
  }

  /**
   * This getter and the seven that follow return parts built in the constructor; after destroy()
   * each returns null.
   */
  public TimelinePopup getTimelinePopup()
  {
    return m_timelinePopup;
  }

  public SchedulingTimeline getTimeline()
  {
    return m_timeline;
  }

  public TimelineDisplayManager getTimelineDisplayManager()
  {
    return m_timelineDisplayManager;
  }

  public SchedulingBrowserManager getBrowserManager()
  {
    return m_browserManager;
  }

  public SchedulingTimeBrowser getTimeBrowser()
  {
    return m_timeBrowser;
  }

  public SchedulingTimelineManager getTimelineManager()
  {
    return m_timelineManager;
  }

  public SchedulingTimeScrollbar getHScrollbar()
  {
    return m_hScroll;
  }

  public TimelineModeManager getTimelineModeManager()
  {
      return m_timelineModeManager;
  }

  /**
   * The toolbar item with this id must be a ToolBarButton, or the cast throws ClassCastException.
   */
  public void enableToolBarButton( final int buttonItemId, final boolean isEnabled )
  {
	  ((ToolBarButton)m_toolBar.getItemById(buttonItemId)).setEnabled( isEnabled );
  }

  /**
   * The busy bar, visibility and enabled state are switched together, so a hidden status bar never
   * keeps its busy bar running.
   */
  public void showStatusBar( final boolean show )
  {
	  m_statusBar.setBusyBarRunning( show );
	  m_statusBar.setVisible( show );
	  m_statusBar.setEnabled( show );
  }

  /**
   * Delegates to the spread table; after destroy() the table is null, so this throws
   * NullPointerException.
   */
  public void locateAssignee(String assigneeName)
  {
   getSpreadTable().locateAssignee(assigneeName);
  }

  /**
   * Delegates to the browser manager; after destroy() the getter returns null, so this throws
   * NullPointerException.
   */
  public void locateFgBar(String fgBarName)
  {
   getBrowserManager().locateFgBar(fgBarName);
  }

  /**
   * The casts require the browser manager to be a BrowserManagerImpl at runtime; the browser
   * restarts at the given assignee with a top offset of 0.0.
   */
  public void refresh(AssigneeBrowserObject  abo)
  {
    //recalculate the timeBrowser and repaint
    m_hScroll.reset();
    m_hScroll.repaint();
    ((BrowserManagerImpl)m_browserManager).setStartingPoint(abo);
    ((BrowserManagerImpl)m_browserManager).setStartingTop(0.0d);
    // Recalculation runs after the new starting point and top are set, so the browser is rebuilt
    // from them before the time browser and this container repaint.
    m_browserManager.recalculateAndUnfreeze();
    m_timeBrowser.repaint();
    this.repaint();
  }


  public void finalize()
  {
  }

  public SchedulingChartSpreadTable getSpreadTable()
  {
    return m_spreadTable;
  }



  /**
   * Clear all of the internal references in order to be garbage collected
   */
  public void destroy()
  {
    // Intended to run once: m_timeline, m_timelinePopup and m_timelineModeManager are used below
    // without null checks and are set to null as the method goes on, so a second call throws
    // NullPointerException.
    if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy: entering:");

    // Detach the popup listener from the timeline.
    m_timeline.removeMouseListener( m_timelinePopup );

	m_timelinePopup.destroy();
	m_timelinePopup = null;

	m_timelineModeManager.destroy();
	m_timelineModeManager = null;

	if( null != m_splitterLeftPane )
	{
	  m_splitterLeftPane.destroy();
	  m_splitterLeftPane.removeAll();
	}

    if( m_hScroll != null )
    {
      final LWScrollbar lw = m_hScroll;
      // The adjustment listener added in the constructor is removed before the scrollbar is
      // destroyed.
      lw.removeAdjustmentListener( m_timelineManager );

      m_hScroll.destroy();
      m_hScroll = null;
    }

	if( null != m_splitterRightPane )
	{
	  m_splitterRightPane.removeAll();
	  m_splitterRightPane = null;
	}

	if( null != m_spreadTable )
	{
	  m_spreadTable.destroy();
	  m_spreadTable = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy: after nulling out m_spreadTable:");

	if( m_scrollBox != null )
	{
	  m_scrollBox.destroy();
	  m_scrollBox = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy: after nulling out m_scrollBox:");

	if( m_statusBar != null )
	{
	  m_statusBar.destroy();
	  m_statusBar = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy: after nulling out m_statusBar:");

	if( m_toolBar != null )
	{
	  m_toolBar.destroy();
	  m_toolBar = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy: after nulling out m_toolBar:");

	// Remove from the static table to allow the manager gc.
	SchedulingChartUiManager.removeTimelineManager( m_timelineManager );

  // removeTimelineManager on the earlier line looks the manager up by value, so it has to run
  // while m_timelineManager is still set; after this block it could no longer find the entry.
  if( m_timelineManager != null )
  {
      // Removes the timeline as a property change listener on the manager before either is
      // destroyed.
      m_timelineManager.removePropertyChangeListener( m_timeline );

      m_timelineManager.destroy();
      m_timelineManager = null;
  }

  if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_timelineManager: after nulling out:");

	if( null !=  m_timeline )
	{
	  if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_timeline: before nulling out:");

	  // Under BLAF the time browser was given these same rule and range objects; this only drops
	  // the timeline's own references to them.
	  m_timeline.setBackground( null );
	  m_timeline.setRange( null );
	  m_timeline.setRules( null );
	  m_timeline.removeAll();

	  m_timeline.destroy();
	  m_timeline = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_timeline: after nulling out:");

	if( m_timelineDisplayManager != null )
	{
	  m_timelineDisplayManager = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_timelineDisplayManager: after nulling out:");


	if( m_browserManager != null )
	{
	  m_browserManager.destroy();
      m_browserManager = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_browserManager: after nulling out:");

	if ( null != m_timeBrowser )
	{
	  m_timeBrowser.removeAll();
	  m_timeBrowser.destroy();
	  m_timeBrowser = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_timeBrowser: after nulling out:");

	if( m_splitter != null )
	{
	  m_splitter.removeAll();
      m_splitter = null;
	}

	if( Util.isDebugOn() ) Util.out( "SchedulingChartUi: destroy() m_splitter: after nulling out:");

	// Drops the children added in the constructor, which are the center splitter and the status
	// bar.
	removeAll(); // Called to clear up all of the memory References held by the contained components.
  }

  public SchedulingChartScrollBox getScrollBox()
  {
    return m_scrollBox;
  }


private final int TOP_MARGIN = 50;

private SchedulingChartSplitter m_splitter;

private SchedulingChartScrollBox m_scrollBox;

private TimelinePopup m_timelinePopup;


private SplitterLeftPane m_splitterLeftPane;
private SplitterRightPane m_splitterRightPane;

private SchedulingChartSpreadTable m_spreadTable;

private SchedulingChartStatusBar m_statusBar;

private SchedulingChartToolBar m_toolBar;

private SchedulingTimelineManager m_timelineManager;

private TimelineDisplayManager m_timelineDisplayManager;

private TimelineModeManager m_timelineModeManager;

private SchedulingTimeline m_timeline;

private SchedulingBrowserManager m_browserManager;

private SchedulingTimeBrowser m_timeBrowser;

private SchedulingTimeScrollbar m_hScroll;

}
