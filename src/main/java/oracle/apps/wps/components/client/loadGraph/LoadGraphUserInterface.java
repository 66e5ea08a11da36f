/*
 * Builds the resource load view. A left pane has select and close buttons above a scrolling header
 * of resource details, and a right pane has a graph type choice and legend above a scrolling
 * header of load graphs. A splitter holds both panes and is linked to the workbench's vertical
 * splitter. showData fills both headers' data sources with one shared LoadGraphContext per
 * non-aggregate resource, then applies the painters for the selected graph type. Timeline changes,
 * graph type changes and vertical scrolling reload data only for rows on screen, tracked in
 * needsRefresh. When the visible time range nears the fetched date limits, checkDataBoundry starts
 * a background load whose completion calls refresh again.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.resourceSelector.ResourceSelector;
import oracle.apps.wps.components.common.Debug;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderFocusAdapter;
import oracle.ewt.header.HeaderResizeAdapter;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;

/**
   The core class for the Resource Load view of the WPS Workbench. Contains
   the graph, wrapped in a ScrollBox, along the left side of which is another
   Header which shows the resources that supply the data for the graph.
*/
public class LoadGraphUserInterface extends AbstractUserInterface
{
  public static final String RCS_ID = "$Header: LoadGraphUserInterface.java 120.0 2005/05/24 17:42:57 appldev noship $";
  /**
   * Labels for graph types, legend and buttons; translated in initializeStrings
   */
  public static String TABLE_TYPE = "Table (u)";
  public static String BAR_TYPE = "Bar (u)";
  public static String GRAPH_TYPE = "Graph Type (u)";
  public static String HOUR_STRING = "Hours(u)";

  public static String MINUTE_STRING = "Minutes(u)";
  public static String ASSIGNED = "Required (u)";
  public static String AVAILABLE = "Available (u)";
  public static String OVERLOAD = "Overload (u)";
  public static String SHARED = "Shared (u)";
  protected static String SELECT_BUTTON = "Select..(u)";

  /**
   * Index of the focused row in the detail header, set by the focus listener; it stays -1 until a
   * row first gains focus.
   */
  int resourceIndex = -1;

  // horizontal scroll bar shown below the graph
  private Component hscroll;

  // denotes whether data for a resource is correct status for the current
  // on-screen-time-range.  Rerunning the fetch is expensive.  Only mark a resource
  // as needing refresh when status changes.
  private boolean[] needsRefresh;
  private boolean[] _refreshed;

  /**
   * Created after layout at the end of the constructor; the select button's action reads it.
   */
  ResourceSelector selector;

  Workbench workbench;

  LoadGraphExecutor executor;

  Header resourceDetail; //Resource detail Graph , show resource binary image

  Header resourceGraph; //Resource Graph show the load of resource

  Splitter split;  //Splitter for left and right resource detail/Graph

  ArrayOneDDataSource detailSource;  // datasource for resource Detail
  ArrayOneDDataSource graphSource;   // data source for resource graph
  LWButton butSelect;  //Select resource button located on left top corner
  LWChoice graphChoice;  //Graph type , bar is default
  PushButton butClose;

  // stores all Painters
  Hashtable graphPainters = new Hashtable();
  Hashtable detailPainters = new Hashtable();
  Hashtable legendPainters = new Hashtable();

  boolean fakeData; // denotes a debugging run, use fake data

  /**
   * Static, so it is shared by every instance; it is false only while the second choice item
   * (table) is selected.
   */
  private static boolean bucketed = true;

  LWContainer buttonRegion;

  LWComponent legendRegion;
  LWContainer graphDetailContent;
  ScrollBox detailScrollBox;
  ScrollBox graphScrollBox;

  /** RightClick Menu */
  private RLRightPopupMenu _rlRightPopupMenu;

  /**
   * Margins around the fetched date range that trigger fetching more data
   */
  private static final long DAYS_AFTER_LIMIT_TO_FETCH = (long) 10 * 24 * 3600 * 1000; // 10 days
  /**
   * The long cast keeps the product from overflowing int. 30 days is 2,592,000,000 ms, above
   * Integer.MAX_VALUE (2,147,483,647); 10 days is 864,000,000 ms.
   */
  private static final long DAYS_BEFORE_LIMIT_TO_FETCH = (long) 30 * 24 * 3600 * 1000; // 30 days

  /**
   * Static and starting at 0; set through setDateLimit and read by checkDataBoundry.
   */
  private static long endDateLimit; //When need more data to fetch
  private static long startDateLimit; //When need more data to fetch
  private static int i;

  /**
   * Constructor : UserInterface for Resource Load
   */
  public LoadGraphUserInterface(Workbench wb)
  {
    this.workbench = wb;
    executor = new LoadGraphExecutor(wb);
    // Reacts only to scale and starting time changes. refresh returns at once while needsRefresh
    // is still null, so events before the first showData do nothing.
    workbench.getTimelineManager().addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {

        String property = e.getPropertyName();
        if (property.equals("Scale") ||
          property.equals("Starting Time"))
        {
          refresh();
        }
      }
    });

    this.fakeData = workbench.isFakeData();
    // Runs before createComponents because the button label, the choice items and the painter map
    // keys are read there; fake runs keep the "(u)" defaults.
    if (!fakeData)
      initializeStrings();
    createComponents();
    layoutComponents();

    /** Construct Resource Instance selector */
    selector = new ResourceSelector(wb);

    /** Right click menu */
    _rlRightPopupMenu = new RLRightPopupMenu(wb);

  }

  /**
   * Initializes the strings and translation.
   */
  protected void initializeStrings()
  {
    // Each text is looked up by application short name and message name, overwriting the static
    // defaults for all instances.
    MessageDictionary dict = workbench.getUserContext().getMessageDictionary();
    TABLE_TYPE = dict.getMessageText("WPS", "TABLE_PROMPT");
    BAR_TYPE = dict.getMessageText("WPS", "BAR_PROMPT");
    GRAPH_TYPE = dict.getMessageText("WIP", "GRAPH_TYPE_PROMPT");
    // assignment
    AVAILABLE = dict.getMessageText("WIP", "AVAILABLE");
    ASSIGNED = dict.getMessageText("WPS", "REQUIRED_PROMPT");
    OVERLOAD = dict.getMessageText("WPS", "OVERLOAD_PROMPT");
    SELECT_BUTTON = dict.getMessageText("WPS", "SELECT_RESOURCES_ELLIPSES");
    HOUR_STRING = dict.getMessageText("WIP", "HOURS_PROMPT");
    MINUTE_STRING = dict.getMessageText("WPS", "MINUTES_PROMPT");
    SHARED = dict.getMessageText("WPS", "SHARED_PROMPT");
  }

  /**
     On a right-button click on the resource detail header, shows the
     popup menu for the resource that currently has focus.
  */
  public void resourceRightClick(MouseEvent e)
  {
    // Relies on a focused item; nothing is shown while no item has been focused yet.
    if (resourceIndex < 0)
      return;
    // The detail source holds the same context objects that showData added, in row order.
    LoadGraphContext nextContext = (LoadGraphContext) detailSource.getData(resourceIndex);
    if (nextContext != null)
    {
      _rlRightPopupMenu.processPopupMenu(e, nextContext); //Right click
    }
  }


  /**
   * Create resource Load GUI
   */
  protected void createComponents()
  {
    butSelect = new LWButton(SELECT_BUTTON);
    butSelect.setLeftmost(true);
    butSelect.setRightmost(true);

    // The image may be absent; it is scaled to 12x12 only when present, and the button is built
    // with whatever value results.
    Image closeImage = workbench.getAppletContextSupplier()._getImage("wpsclose.gif");
    if (closeImage != null)
      closeImage = closeImage.getScaledInstance(12, 12, Image.SCALE_SMOOTH);
    butClose = new PushButton(closeImage);

    // events and data
    butSelect.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        selector.getResourceInterface().openRegion();
      }
    });

    butClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Clears the toolbar's load graph flag and hides the view together.
        workbench.getToolbar().setLoadGraphVisible(false);
        workbench.showResourceLoad(false);
      }
    });


    // Both sources start empty. showData adds the same context at the same index to each, so
    // detail row i and graph row i describe one resource.
    detailSource = new ArrayOneDDataSource(0);
    graphSource = new ArrayOneDDataSource(0);
    resourceDetail = new Header(detailSource, false);
    resourceGraph = new Header(graphSource, false);

    resourceDetail.setScrollByItem(false);
    resourceGraph.setScrollByItem(false);

    // Both headers start with 50 pixel rows; the resize listeners keep the sizes equal so rows
    // line up across the splitter.
    resourceDetail.setDefaultItemSize(50);
    resourceGraph.setDefaultItemSize(50);

    resourceDetail.addFocusListener(new HeaderFocusAdapter()
    {
      public void focusItemChanged(HeaderEvent he)
      {
          resourceIndex = he.getHeaderItem();
      }
    });

    resourceDetail.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // need to check button pressed
        if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
            resourceRightClick(e);
      }
    });

    resourceDetail.addResizeListener(new HeaderResizeAdapter()
    {
      public void itemResized(HeaderEvent he)
      {
        // Resizing any row sets every row in both headers to the new size, and the defaults as
        // well, so rows added later match. For example, dragging detail row 2 to 80 makes every
        // row 80 in both headers. The loop uses the graph header's count for both because showData
        // gives them equal counts.
        int resizedItem = he.getHeaderItem();
        int newSize = resourceDetail.getItemSize(resizedItem);

        for (int i = 0; i < resourceGraph.getItemCount(); i++)
        {
          resourceGraph.setItemSize(i, newSize);
          resourceDetail.setItemSize(i, newSize);
        }
        resourceDetail.setDefaultItemSize(newSize);
        resourceGraph.setDefaultItemSize(newSize);
      }
    });

    resourceGraph.addResizeListener(new HeaderResizeAdapter()
    {
      public void itemResized(HeaderEvent he)
      {
        // Mirror of the detail header's listener, so a resize on either side keeps all rows in
        // both headers equal.
        int resizedItem = he.getHeaderItem();
        int newSize = resourceGraph.getItemSize(resizedItem);
        for (int i = 0; i < resourceGraph.getItemCount(); i++)
        {
          resourceGraph.setItemSize(i, newSize);
          resourceDetail.setItemSize(i, newSize);
        }
        resourceDetail.setDefaultItemSize(newSize);
        resourceGraph.setDefaultItemSize(newSize);

      }
    });

    resourceDetail.setDrawRaised(false);
    resourceGraph.setDrawRaised(false);

    graphChoice = _createGraphChoices();

    // Has no painter until _changeGraphType sets its fill from legendPainters.
    legendRegion = new LWComponent();
  }

  private LWChoice _createGraphChoices()
  {
    LWChoice ch = new LWChoice();
    ch.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // Item events also arrive for deselection; acting only on SELECTED runs the change once
        // per new choice.
        if (e.getStateChange()==e.SELECTED)
        _changeGraphType();
      }
    });

    // bar is the first entry and therefore the default
    ch.addItem(BAR_TYPE);
    ch.addItem(TABLE_TYPE);

    // One painter per graph type, each stored under the label used as its choice item.
    graphPainters.put(TABLE_TYPE, new TablePainter());
    graphPainters.put(BAR_TYPE, new BarGraphPainter());

    Image resImage = workbench.getAppletContextSupplier()._getImage("wpres2.gif");
    Image instImage = workbench.getAppletContextSupplier()._getImage("wprinst2.gif");

    detailPainters.put(TABLE_TYPE, new ResourceDetailPainter(true, resImage, instImage));
    detailPainters.put(BAR_TYPE, new ResourceDetailPainter(true, resImage, instImage));

    // Three parallel entries, matched by index, that LegendPainter reads together.
    String[] labels = {ASSIGNED, AVAILABLE,SHARED };
    Color[] colors = {LoadGraphContext.COLOR_ASSIGNED, LoadGraphContext.COLOR_AVAILABLE,LoadGraphContext.COLOR_AVAILABLE_SHARED};
    legendPainters.put(TABLE_TYPE, new LegendPainter(labels, colors));
    legendPainters.put(BAR_TYPE, new LegendPainter(labels, colors));

    return ch;
  }

  /**
   * Followings set the layout
   */
  protected void layoutComponents()
  {
    this.setLayout(new BorderLayout());

    // A zero minimum size lets the splitter shrink the left pane fully.
    LWContainer panel = new LWContainer()
    {
      public Dimension getMinimumSize()
      {
        return new Dimension(0, 0);
      }
    };
    panel.setLayout(new BorderLayout());

    buttonRegion = new LWContainer()
    {
      public void paintInterior(Graphics g)
      {
        g.setColor(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
        g.fillRoundRect(0,
                        0,
                        getSize().width,
                        getSize().height,
                        2,
                        2);
      }
    };
    buttonRegion.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    // Equal weights in columns 0 and 1 share extra width, with select anchored west and close
    // east.
    gbc.weightx = 100;
    gbc.weighty = 100;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2, 2, 2, 2);
    buttonRegion.add(butSelect, gbc);

    gbc.gridx = 1;
    gbc.anchor = GridBagConstraints.EAST;
    buttonRegion.add(butClose, gbc);

    // scroll bar display policies (horizontal, vertical)
    detailScrollBox = new ScrollBox(resourceDetail,
                                    2,
                                    2);
    panel.add(buttonRegion, BorderLayout.NORTH);
    panel.add(detailScrollBox, BorderLayout.CENTER);

    graphDetailContent = new LWContainer()
    {
      public Dimension getMinimumSize()
      {
        // The graph pane is never narrower than the timeline's minimum width.
        return new Dimension(workbench.getTimeline().getMinimumSize().width,
                             0);
      }
    };
    graphDetailContent.setLayout(new BorderLayout());

    LWContainer legendPanel = new LWContainer()
    {

      public Dimension getPreferredSize()
      {
        Dimension size = super.getPreferredSize();
        // Matches the legend strip's height to the button strip's preferred height, so the two top
        // strips align across the splitter.
        return new Dimension(size.width, buttonRegion.getPreferredSize().height);
      }
      public Dimension getMinimumSize()
      {
        return new Dimension(workbench.getTimeline().getMinimumSize().width,
                             0);

      }

      public void paintInterior(Graphics g)
      {
        g.setColor(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
        g.fillRoundRect(0,
                        0,
                        getSize().width,
                        getSize().height,
                        2,
                        2);
      }
    };
    legendPanel.setLayout(new GridBagLayout());
    // The same constraints object is reused, so every field is reset here; values left from the
    // button region would otherwise carry over.
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 3, 0, 3);
    legendPanel.add(graphChoice, gbc);

    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(0, 0, 0, 0);
    legendPanel.add(legendRegion, gbc);

    graphScrollBox = new ScrollBox(resourceGraph,
                                   2,
                                   1);
    graphScrollBox.setVLineIncrement(10);

    graphScrollBox.addVAdjustmentListener(new AdjustmentListener()
    {
      // Keeps the detail pane scrolled to the same pixel offset as the graph, then converts that
      // offset to the first visible row index and refreshes rows from there.
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        detailScrollBox.setScrollPosition(0, e.getValue());
        int firstVisibleIndex = resourceGraph.getItemAt(0, resourceGraph.convertCanvasToOuter(0, e.getValue()).y);
        refreshForVerticalScroll(firstVisibleIndex);
      }
    });

    graphDetailContent.add(legendPanel, BorderLayout.NORTH);
    graphDetailContent.add(graphScrollBox, BorderLayout.CENTER);

    split = new Splitter(panel,
                         graphDetailContent,
                         false);
    // With continuous layout off, the panes are laid out again only when the divider drag ends.
    split.setContinuousLayout(false);

    // start with the same ratio as the workbench's vertical splitter
    split.setSizeRatio(workbench.getVertSplitter().getSizeRatio());

    // TwinSplitter will keep the dividers in Gantt Chart and Resource Load areas
    // at the same pixel location.
    new TwinSplitter(workbench.getVertSplitter(), split);

    this.add(split, BorderLayout.CENTER);
  }

  private void _changeGraphType()
  {
    // The painters are looked up by the selected label. Index 1 is the table entry added second,
    // so bucketed is false only for the table.
    String graphType = graphChoice.getSelectedItem();
    bucketed = (graphChoice.getSelectedIndex() != 1);
    resourceGraph.setDefaultPainter((Painter) graphPainters.get(graphType));
    resourceDetail.setDefaultPainter((Painter) detailPainters.get(graphType));
    legendRegion.setFill((Painter) legendPainters.get(graphType));

    // Reloads on-screen data before the repaints, so the new painters draw current data.
    refresh();
    resourceGraph.repaint();
    resourceDetail.repaint();
    legendRegion.repaint();
  }

  public void setSplitterRatio(double ratio)
  {
    // the ratio is not applied here
  }

  public void addHScroll(Component scroll)
  {
      hscroll = scroll;
      // Placed below the graph scroll box; removeHScroll takes it out again.
      graphDetailContent.add(hscroll, BorderLayout.SOUTH);
  }


  public void removeHScroll()
  {
      if (hscroll != null)
      {
          graphDetailContent.remove(hscroll);
          hscroll = null;
      }
  }

  /**
   * Refresh new Data, Base on the New time frame
   */
  public void refresh()
  {
      refreshForHorizontalScroll();
  }

  /**
   * Refresh new Data base on the New horizontal scroll
   */
  public void refreshForHorizontalScroll()
  {
      // Null until showData has run, so refresh calls before any data is shown do nothing.
      if (needsRefresh == null)
          return;
      // Marks every row stale, then reloads only the rows on screen and clears their flags. For
      // example, with 20 rows, the first on screen at 5 and 6 visible, rows 5 to 10 reload now and
      // the rest reload as vertical scrolling reaches them.
      for (int i = 0; i < needsRefresh.length; i++)
          needsRefresh[i] = true;

      for (int i = resourceGraph.getFirstItemOnScreen(); i < resourceGraph.getFirstItemOnScreen() + resourceGraph.getOnScreenItemCount(); i++)
      {
          ( (LoadGraphContext) (graphSource.getData(i))).refreshData();
          needsRefresh[i] = false;
      }
      resourceGraph.repaint();
      resourceDetail.repaint();

      // The range check and any fetch happen only when at least one resource row exists.
      if (graphSource.getItemCount() != 0)
          checkDataBoundry();
  }

  /**
   * Refresh new Data base on the New vertical scroll
   */
  public void refreshForVerticalScroll(int firstVisibleIndex)
  {
    if (needsRefresh == null)
      return;
    if (needsRefresh == null)
      return;
    // The +1 covers a partly visible row, clamped to the row count. For example, first 8, 5 on
    // screen and 10 rows gives min(14, 10) = 10, so rows 8 and 9 are checked.
    int lastVisibleIndex = Math.min(firstVisibleIndex +
                                    resourceGraph.getOnScreenItemCount() + 1,
                                    resourceGraph.getItemCount());
    for (int i = firstVisibleIndex; i < lastVisibleIndex; i++)
    {
      // Rows already reloaded for the current range are skipped, since each fetch is expensive.
      if (!needsRefresh[i])
        continue;

      ( (LoadGraphContext) (graphSource.getData(i))).refreshData();
      needsRefresh[i] = false;
    }
  }

  private void checkDataBoundry()
  {
    long startingTime = workbench.getTimelineManager().getStartingTime();
    long endingTime = workbench.getTimelineManager().getEndingTime();

    // Returns when the visible start is more than 10 days after startDateLimit and the visible end
    // is more than 30 days before endDateLimit. With limits at day 0 and day 100, a view from day
    // 15 to day 60 returns, but a view from day 5 onward continues.
    if ( (startingTime > (startDateLimit + DAYS_AFTER_LIMIT_TO_FETCH))
        && //data is middle fetched
        (endingTime < (endDateLimit - DAYS_BEFORE_LIMIT_TO_FETCH))
        )return; // all data fetched

    Debug.println("date on screen " + new java.sql.Date(startingTime) + " to " +
                  new java.sql.Date(endingTime) +
                  "\nDoes not fall in limit of " + new java.sql.Date(startDateLimit + DAYS_AFTER_LIMIT_TO_FETCH) + " to " +
                  new java.sql.Date(endDateLimit - DAYS_BEFORE_LIMIT_TO_FETCH) +
                  "\nMore data need to be fetched....",
                  2,
                  workbench.getDebugMessageLevel());

    // An already running load is not started again; its completion will still trigger refresh.
    if (executor.isLoading())
      return;

    // Starts the load and shows its progress in the status bar without blocking.
    Progress progress = executor.getLoadData();
    workbench.setStatusBarProgress(progress, false);

    progress.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress progress)
      {
        // On completion, the refresh goes through the workbench's resource load graph, which
        // reloads visible rows and checks the date range again.
        if (progress.isCompleted())
          workbench.getResourceLoadGraph().refresh();
      }
    });

    // Lets the workbench's listener handle failures reported through the progress.
    progress.addProgressListener(workbench.getExceptionProgressListener());
  }

  /** {@inheritDoc} */
  public Executor getExecutor()
  {
      return getLoadGraphExecutor();
  }

  public LoadGraphExecutor getLoadGraphExecutor()
  {
      return executor;
  }

  /** {@inheritDoc} */

  protected void _setContentsBusy(boolean state)
  {
    // Each component is checked for null before it is enabled or disabled.
    boolean enabled = !state;
    if (hscroll != null)
        hscroll.setEnabled(enabled);
    if (graphChoice != null)
      graphChoice.setEnabled(enabled);
    if (resourceDetail != null)
      resourceDetail.setEnabled(enabled);
    if (resourceGraph != null)
      resourceGraph.setEnabled(enabled);
    if (butSelect != null)
      butSelect.setEnabled(enabled);
    if (split != null)
      split.setEnabled(enabled);
    if (legendRegion != null)
      legendRegion.setEnabled(enabled);
  }

  /** {@inheritDoc} */
  public boolean isLoading()
  {
      return executor.isLoading();
  }

  /** {@inheritDoc} */
  public void showData()
  {
      // Both sources are emptied together so their rows stay paired by index.
      detailSource.removeItems(0,detailSource.getItemCount());
      graphSource.removeItems(0,graphSource.getItemCount());

      Vector v = null;
      if (fakeData)
      {
          v = new Vector();
          LoadGraphExecutor.ResourceInfo ri = new LoadGraphExecutor.ResourceInfo();
          ri.resourceId = 555;
          ri.resourceCode = "SCOOPER";
          ri.instanceCode = null;
          ri.resourceDescription = "Scoops snow";
          v.addElement(ri);
          ri = new LoadGraphExecutor.ResourceInfo();
          ri.resourceId = 556;
          ri.resourceCode = "SHAVER";
          ri.instanceId = 1;
          ri.instanceCode = "Model2";
          ri.resourceDescription = "Shaves ice";
          v.addElement(ri);
      }
      else
      {
          v = executor.getResourceList();
          Debug.println("Resource list has " + v.size() + " items",
                        2,
                        workbench.getDebugMessageLevel());
      }
      // Sized by the full list, including aggregate entries that get no row. Because rows are
      // numbered by activeIndex, row i always maps to needsRefresh[i]. For example, 5 resources
      // with 1 aggregate give an array of 5 and 4 rows.
      needsRefresh = new boolean[v.size()];
      int activeIndex = 0;
      for (int i = 0; i < v.size(); i++)
      {
          needsRefresh[i] = false;
          LoadGraphExecutor.ResourceInfo data =
                  (LoadGraphExecutor.ResourceInfo) v.elementAt(i);

          // Aggregate resources get no row in either header.
          if (data.aggregateFlag)
              continue;
          LoadGraphContext context =
                  new LoadGraphContext(new LoadGraphExecutor.ResourceKey(data.deptID,
                                                                         data.resourceId,
                                                                         data.
                                                                         shareFromDeptID,
                                                                         data.
                                                                         shareCapacityFlag,
                                                                         data.
                                                                         aggregateFlag,
                                                                         data.instanceId,
                                                                         data.serialNum),
                                       data.instanceCode,
                                       data.resourceCode,
                                       data.resourceDescription,
                                       data.type,
                                       data.uomCode,
                                       data.basisCode,
                                       data.batchableCode,
                                       data.outProcessing,
                                       data.insDescription,
                                       executor,
                                       workbench.getTimelineManager(),
                                       workbench.getTimeline(),
                                       executor.isFinite(),
                                       fakeData,
                                       data.assignedInstance,
                                       data.deptCode,
                                       data.shareFromDeptCode,
                                       data.utilization,
                                       data.efficiency,
                                       data.batchCapacity,
                                       data.batchUOM,
                                       data.batchWindow,
                                       data.batchWindowUOM,
                                       data.available24hours,
                                       data.scheduledByIns
                                       );

          // The same context goes to both sources at the same index, so detail and graph share one
          // data object per row.
          detailSource.addItems(activeIndex, new LoadGraphContext[]
                                {context});
          graphSource.addItems(activeIndex, new LoadGraphContext[]
                               {context});
          activeIndex ++;
      }

      // Applies the selected type's painters and bucketing, then refreshes the rows on screen.
      _changeGraphType();
  }

  /**
   *public method for setting resource load graph fetching date limit
   */

  public void setDateLimit(long startDate, long endDate)
  {
      // Static, so the limits apply to every instance.
      startDateLimit = startDate;
      endDateLimit = endDate;
  }

  /** Sets the disabled status of the Select Resource button.
   */

  public void setSelectResDisabled(boolean status)
  {
    butSelect.setEnabled(!status);
  }

  public static boolean isBucketed()
  {
      return bucketed;
  }

  public ResourceSelector getSelector()
  {
    return selector;
  }
}
