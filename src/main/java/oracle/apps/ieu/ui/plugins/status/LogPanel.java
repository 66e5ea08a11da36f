package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQEventCodes;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.ui.controller.EmbeddedComponentIF;
import oracle.apps.ieu.ui.controller.ErrorValue;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQPluginControllerIF;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.hGrid.AccessibleHGrid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Handles error display login in the Javaclient.  This
 * class uses the following classes:  ErrorMessage,
 * LogPanelEventHandler, ErrorData, and HeaderDataSource.
 * It display classes are from the oracle.ewt package.
 * This class is registered as a listener for both UWQEvents
 * and the objects implementing the ServerEventListenerIF interface.
 * Specifically, by using the receiveProviderError and receiveServerError
 * events to know when to a alert.
 *
 *
 */
public class LogPanel extends LWScrollPane
  implements ActionListener,
    UWQServerEventListenerIF, ServerEventListenerIF,
    UWQMediaEventListenerIF, EmbeddedComponentIF  {

  public static final String RCS_ID =
  "$Header: LogPanel.java 115.30.11510.2 2004/11/24 19:26:46 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  // Format Time to HH:mm:ss
  private static final SimpleDateFormat s_df = new SimpleDateFormat("HH:mm:ss");
  private static String CLASS = "LogPanel: ";
  private static final boolean s_status = true;

  private Date                     m_current    = new Date();
  private Grid                     m_grid;
  private Header                   m_header;
  private HArrayTwoDDataSource     m_gridDSrc;
  private HeaderDataSource         m_headerDSrc;
  private MultipleRowSelection     m_mSelection;
  private LogPanelEventHandler     m_handler;
  private HCellHandler             m_cellHandler;
  private HCellHandler             m_imageCellHandler;
  private Painter                  m_painter;
  private ImagePainter             m_imagePainter;
  private Hashtable                m_columnWidth;
  private boolean                  m_standAlone = true;
  private HeaderEventHandler       m_hdrHandler;
  private ErrorData                m_currentError;
  private int                      m_counter;
  private boolean                  m_debug = false;

  private Trace                m_trace;


  // private members for button layout.
  private LWTextArea           m_lwTextArea;

  private Splitter             m_splitter;
  private LWContainer          m_btnContainer;
  private PushButton           m_delBtn;
  private PushButton           m_clrAllBtn;

  // a hash of the msg types with event names as keys and
  // MessageType objects as values
  private static Hashtable     m_msgTypeTable = new Hashtable();

  // private members for TL values
  private int                  m_errorIndex;
  private Hashtable            m_eventLookupTbl;
  private Hashtable            m_lblLookupTbl;
  private Hashtable            m_imageTable;
  private Hashtable            m_uuidLkupTable;
  private boolean              m_useLocalValues = false;
  private boolean              m_useBlanks = true;
  private boolean              m_useGBag = true;
  private boolean              m_imageTableInited = false;

  // an instance of the thread pool
  private ThreadPool       m_threadPool;

  // AgentStatus Panel
  private StatusPanel      m_panel;

  // Accessibility instance
  private AccessibleHGrid  m_aHGrid;


  public LogPanel() {
    this(4);
  }

  public LogPanel(int startRows) {

    m_trace = UWQClientController.getInstance().getTrace();
    m_trace.write(15, "Initializing LogPanel");

    m_grid         = new Grid();
    m_aHGrid       = new AccessibleHGrid(m_grid);

    if (m_useBlanks == false)
      m_gridDSrc     = new HArrayTwoDDataSource(startRows, 0);
    else
      m_gridDSrc     = new HArrayTwoDDataSource(startRows, 8);

    m_headerDSrc   = new HeaderDataSource();
    m_mSelection   = new MultipleRowSelection();
    m_columnWidth  = new Hashtable();

    // The label and event lookup tables must be filled before initMsgTypeTable, retrieveHeaderInfo
    // and setBtnLayout, because all three read them.
    if (!m_useLocalValues)
       setTranslatedValues();
    else
       setLocalValues();

    initMsgTypeTable();

    // guard against blowing up if you can't get the image URL.
    try {
       initImageTable();
       m_imageTableInited = true;
    }
    catch (NullPointerException e) {
       m_imageTableInited = false;
    }

    retrieveHeaderInfo();

    m_header       = new Header(m_headerDSrc, true);
    m_handler      = new LogPanelEventHandler(this);
    m_hdrHandler   = new HeaderEventHandler(this);

    // creating the LWTextArea....
    m_lwTextArea = new LWTextArea("", 5, 5);
    m_lwTextArea.setTextWrapper(WordWrapper.getTextWrapper());
    m_lwTextArea.setEditable(false);

    // creating the button container....
    m_btnContainer = new LWContainer();
    m_delBtn       = new PushButton();
    m_clrAllBtn    = new PushButton();

    // setting the rounded buttons....
    UIUtils.round(m_delBtn);
    UIUtils.round(m_clrAllBtn);

    m_delBtn.addActionListener(this);
    m_clrAllBtn.addActionListener(this);

    // The grid and header get their painters and sizes before paintAltScrollComponent or
    // paintComponent places them.
    initializeGrid();
    initializeHeader();

    setBtnLayout();

    if (m_useGBag)
      paintAltScrollComponent();
    else
      paintComponent();

    m_threadPool = UWQClientController.getInstance().getThreadPool();

    // Registration comes after the grid is built, so incoming events find the data source ready.
    registerListener();

    m_trace.write(15, "Initialized LogPanel");
  }

  /**
   * register the listeners
   */
  private void registerListener() {
    try {
      UWQClientController controller = UWQClientController.getInstance();

      UWQClientIF uwqClient = controller.getUWQCallback();
      uwqClient.addUWQServerListener((UWQServerEventListenerIF) this);

      uwqClient.addUWQMediaListener((UWQMediaEventListenerIF) this);

      controller.getWorkController().setJavaServerEventListener(this);
    }
    catch (Exception ex) {
      m_trace.write(2,CLASS + "Unable to register for UWQ Events: " +
                    ex);
    }
  }

  private void setTranslatedValues() {

    m_trace.write(15, "Entering LogPanel: setTranslatedValues");
    m_lblLookupTbl = UWQClientController.getInstance().getTLValues("IEU_STATUS_PANEL");

    if(m_lblLookupTbl == null){
      m_trace.write(2, "Error: getTLMessages in setTranslated values return a null hashtable!!! for Label Lookups");
    }else {
      m_trace.write(15, "Printing out Hashtable: \n" + m_lblLookupTbl.toString());
    }

    m_eventLookupTbl = UWQClientController.getInstance().getFNDMessages(UWQEventCodes.getEventTable(), true);

    if(m_eventLookupTbl == null){
      m_trace.write(2, "Error: getFNDMessages in setTranslated values returns a null hashtable!!! for Event lookups");
    }else {
      m_trace.write(15, "Printing out Hashtable: \n" + m_eventLookupTbl.toString());
    }

    m_trace.write(15, "Exiting LogPanel: setTranslatedValues");

  }

  private void setLocalValues() {
    m_lblLookupTbl = new Hashtable();

    m_lblLookupTbl.put("IEU_STATUS_TIME_LBL", "Time");
    m_lblLookupTbl.put("IEU_STATUS_LEVEL_LBL", "Level");
    m_lblLookupTbl.put("IEU_STATUS_EVENT_LBL", "Message");
    m_lblLookupTbl.put("IEU_STATUS_CLR_LBL", "&Delete");
    m_lblLookupTbl.put("IEU_STATUS_CLR_ALL_LBL", "&Clear Log");
    m_lblLookupTbl.put("IEU_STATUS_DETAILS_LBL", "Details");
  }


  /**
   * the inventory of the msg types with various attributes such as internal
   * names; (UWQ)EventName, message, and Image Event ID .
   */
  private void initMsgTypeTable() {

    // With a null event table, the message type table is left as it is and messages are looked up
    // per event in StatusDisplay.
    if(m_eventLookupTbl != null){
      Enumeration e = m_eventLookupTbl.keys();

      while(e.hasMoreElements()) {
        String event = (String)e.nextElement();
        ErrorValue ev = (ErrorValue)m_eventLookupTbl.get(event);
        String value = ev.getMsg();
        long   err = ev.getIndex();

        MessageType mt =
        new MessageType(event, value, err, "&");

        m_msgTypeTable.put(event, mt);
      }
    }
  }


  /**
   * builds a table of different usage status images
   * states.
   */
  private void initImageTable() throws NullPointerException {
    // Load back-end images.
    Image img = null;
    m_imageTable = new Hashtable();

    // get back the properties to build the base URL
    Hashtable ht = UWQClientController.getInstance().getProperties();
    // get base URL from the ht
    String icw_base_url = (String)ht.get("icw.base.url");
    // A missing icw.base.url property becomes the text "null" here, which still builds a URL. In
    // that case the image load, not this step, decides the outcome.
    String baseURL = icw_base_url + "/OA_MEDIA/";
    URL url = null;

    Hashtable levelTable = StatusPanelConstants.getLevelTable();
    Enumeration eLevel = levelTable.keys();

    // loop through and use the URL to get the image
    while(eLevel.hasMoreElements()){
      Integer i = (Integer)eLevel.nextElement();
      String type = (String)levelTable.get(i);

      // build the URL
      try{
        url = new URL(baseURL + type);
      }catch(MalformedURLException e) {
	  m_trace.write(2,CLASS + "Bad URL:" + baseURL);
          throw new NullPointerException();
      }

      // Get and scale the image
      img = Toolkit.getDefaultToolkit().getImage(url).getScaledInstance(14, 14, Image.SCALE_SMOOTH);
      if (img == null) {
	  m_trace.write(2,CLASS + "UNTHINKABLE: Scaled image is null!!!");
          throw new NullPointerException();
      }

      // Add to table
      m_imageTable.put(i, img);
    }

  }

  public MultipleRowSelection getRowSelection() {
    return m_mSelection;
  }

  private void initializeGrid() {
    m_grid.setDataSource(m_gridDSrc);
    m_grid.setGridSelection(m_mSelection);
    m_grid.setGridKeyNavigator(m_handler);
    m_grid.addRowSelectListener(m_handler);

    // painter for the time column
    m_painter    = m_grid.getColumnPainter(0);
    m_cellHandler = new HCellHandler(m_painter);
    m_grid.setColumnPainter(0, m_cellHandler);
    m_grid.setColumnCellInputHandler(0, m_cellHandler);

    // painter for the image column
    if (m_imageTableInited) {
        m_imagePainter = new ImagePainter(0);
        m_imageCellHandler = new HCellHandler(m_imagePainter);
        m_grid.setColumnPainter(1, m_imageCellHandler);
        m_grid.setColumnCellInputHandler(1, m_imageCellHandler);
    }

    if(m_standAlone) {
      m_grid.setColumnWidth(0, 68);
      m_grid.setColumnWidth(1, 35);
      m_grid.setColumnWidth(2, 78);
    }

    // Expects the width keys to run 0..size-1 with no gaps. A missing key makes the cast of the
    // null lookup fail.
    if(m_columnWidth.size() > 0) {
      for(int i=0; i< m_columnWidth.size(); i++) {
        int size = ((Integer) m_columnWidth.get(new Integer(i))).intValue();
        m_grid.setColumnWidth(i, size - 2);  // <- this value represents the
                                             // width of the grid lines
      }
    }

    // Column 3 holds the ErrorData objects and is never shown.
    m_grid.setColumnWidth(3, 40);
    m_grid.setColumnVisible(3, false);
  }

  /**
   * Sets the column labels from the translated label lookup table.
   */
  public void retrieveHeaderInfo() {
    m_headerDSrc.setData(0, UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_STATUS_TIME_LBL", 4));
    m_headerDSrc.setData(1, UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_STATUS_LEVEL_LBL", 5));
    m_headerDSrc.setData(2, UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_STATUS_EVENT_LBL", 5));
  }

  /**
   * Gets the full message type table
   */
  public Hashtable getMsgTable() {
    return m_msgTypeTable;
  }

  /**
   * this method replaces the table of stored MessageType objects.
   */
  private void setMsgTable(Hashtable msgTbl) {
    m_msgTypeTable = msgTbl;
  }


  private void layoutBtnLabels() {
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_STATUS_CLR_LBL", m_delBtn, 6);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_STATUS_CLR_ALL_LBL", m_clrAllBtn, 9);

    m_delBtn.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                        "IEU_STATUS_CLR_TIP"));

    m_clrAllBtn.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl,
     "IEU_STATUS_CLR_ALL_TIP"));

  }

  private void setBtnLayout() {
    layoutBtnLabels();
    GridBagLayout gbag = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    m_btnContainer.setLayout(gbag);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;

    m_btnContainer.add(m_delBtn, gbc);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridx = 1;
    gbc.gridy = 0 ;
    m_btnContainer.add(m_clrAllBtn, gbc);
  }

  /**
    * Layout is:
    *
    * -------------
    * | Header    |
    * |           |
    * |-----------|
    * | Table     |
    * |           |
    * |           |
    * |-----------|
    * | DetailArea|
    * -------------
    *
    */
  private void paintComponent() {

    // Grid
    ScrollBox scroll = new ScrollBox(m_grid, 0, 0);

    LWScrollPane pane2 = new LWScrollPane();
    pane2.addScrollComponent(m_lwTextArea);

    setLayout(new BorderLayout());

    LWContainer cont2 = new LWContainer();
    cont2.setLayout(new BorderLayout());

    cont2.add(BorderLayout.NORTH, m_header);
    cont2.add(BorderLayout.CENTER, scroll);

    m_splitter   =  new Splitter(cont2, pane2, true);

    LWContainer cont = new LWContainer();
    cont.setLayout(new BorderLayout());
    cont.add(BorderLayout.CENTER, m_splitter);

    add(BorderLayout.CENTER, cont);
    add(BorderLayout.SOUTH, m_btnContainer);
  }

 /**
   *
   * -------------
   * | Header    |
   * |-----------|
   * | Table     |
   * |           |
   * |-----------|
   * | DetailArea|
   * |-----------|
   * |  Button   |
   * |           |
   * -------------
   *
   * Alternate way to use grid layout to get the job done.
   */
  private void paintAltScrollComponent() {

    LWContainer statusPanel = new LWContainer();
    LWContainer cont = new LWContainer();
    ScrollBox scroll = new ScrollBox(m_grid, 0, 0);

    cont.setLayout(new BorderLayout());
    cont.add(BorderLayout.NORTH, m_header);
    cont.add(BorderLayout.CENTER, scroll);

    // The splitter gives the grid and header three quarters of the height and the detail text area
    // the rest.
    m_splitter   =  new Splitter(cont, m_lwTextArea, true);
    m_splitter.setSizeRatio(0.75);

    GridBagLayout       gbagMain = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();
    statusPanel.setLayout(gbagMain);
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 0.1;
    gbc.weightx = 0.1;
    statusPanel.add(m_splitter, gbc);
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.NONE;
    // Row 12 places the button container below the splitter. Zero weights keep the buttons at
    // their preferred size.
    gbc.gridy = 12;
    gbc.weightx = 0d;
    gbc.weighty = 0d;
    statusPanel.add(m_btnContainer, gbc);

    // add the Panel to the LogPanel
    try {
      m_panel = new StatusPanel(statusPanel);
      // use the LogPanel
      this.addScrollComponent(m_panel);
    }catch (Exception ex) {
      m_trace.write(2,CLASS + "Exception while loading "
                                    + "Status Panel");
      m_trace.printStackTrace(ex);
    }
  }

 /**
   *
   * -------------
   * | Header    |
   * |           |
   * |-----------|
   * | Table     |
   * |           |
   * |           |
   * |-----------|
   * | DetailArea|
   * |           |
   * |-----------|
   * |  Button   |
   * |           |
   * -------------
   *
   * Alternate way to use grid layout to get the job done.
   */
  private void paintAltComponent() {

    LWContainer statusPanel = new LWContainer();
    LWContainer cont = new LWContainer();
    ScrollBox scroll = new ScrollBox(m_grid, 0, 0);

    cont.setLayout(new BorderLayout());
    cont.add(BorderLayout.NORTH, m_header);
    cont.add(BorderLayout.CENTER, scroll);

    m_splitter   =  new Splitter(cont, m_lwTextArea, true);

    GridBagLayout       gbagMain = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();
    statusPanel.setLayout(gbagMain);
    gbc.anchor = GridBagConstraints.CENTER;

    gbc.fill = GridBagConstraints.BOTH;
    // The splitter spans grid rows 0 to 9 and the buttons rows 10 and 11.
    gbc.gridheight = 10;
    gbc.weighty = 0.1;
    gbc.weightx = 0.1;
    statusPanel.add(m_splitter, gbc);

    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 10 ;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridheight = 2;
    statusPanel.add(m_btnContainer, gbc);

    // add the Panel to the LogPanel
    try {
      m_panel = new StatusPanel(statusPanel);
      // use the LogPanel
      setLayout(new BorderLayout());
      add(BorderLayout.CENTER, m_panel);
    }catch (Exception ex) {
      m_trace.write(2,CLASS + "Exception while loading "
                                    + "Status Panel");
      m_trace.printStackTrace(ex);
    }
  }


  public void initializeHeader() {

    if(m_standAlone) {
      m_header.setItemSize(0, 68);
      m_header.setItemSize(1, 35);
      m_header.setItemSize(2, 78);
    }

    if(m_columnWidth.size() > 0) {
      for(int i=0; i< m_columnWidth.size(); i++) {
        // Header items take the stored width as it is, while the grid columns use 2 less to allow
        // for the grid lines.
        int j = ((Integer)m_columnWidth.get(new Integer(i))).intValue();
        m_header.setItemSize(i, j);
      }
    }

    m_header.addResizeListener(m_hdrHandler);
    Appearance appr = m_header.getAppearance();
    m_header.setAppearance(appr);
  }


  /**
   * Sets the column  width.
   * @param col    the column index
   * @param width  the width to set
   */
  public void setColumnWidth(int col, int width) {

    // The change is taken as an absolute value and added to the next column whichever way this
    // column moved. For example, if column 0 is 68 and is set to 60, the difference is 8 and
    // column 1 grows from 35 to 43. Setting it to 76 instead also adds 8 to column 1.
    int diff = 0;
    Integer colIndex = new Integer(col);
    // Only columns already in the table are updated; a width for an unknown column is ignored.
    if(m_columnWidth.containsKey(colIndex)) {
      int val = ((Integer)m_columnWidth.get(colIndex)).intValue();
      if(val > width) {
        diff = val - width;
      } else {
        diff = width - val;
      }

      m_columnWidth.put(colIndex, new Integer(width));
      Integer nxtIndex = new Integer(col+1);
      if(m_columnWidth.containsKey(nxtIndex)) {
        int nValue = ((Integer)m_columnWidth.get(nxtIndex)).intValue();
        nValue = nValue + diff;
        m_columnWidth.put(nxtIndex, new Integer(nValue));
      }
    }
  }

  public Grid getGrid() {
    return m_grid;
  }

  public Header getHeader() {
    return m_header;
  }

  ErrorData getSelectedRow(int row) {
    return (ErrorData) m_gridDSrc.getExpandedData(3, row);
  }

  public LWTextArea getTextArea() {
    return m_lwTextArea;
  }


  // Display Utilities
  private synchronized void modifyLog(UWQEvent event, int level)  {

    // Query for translated description displayed during this error -
    // if it is not already in the hash table of errors known
    // (important because it might have been translated during loadup)

    // Add displays
    m_threadPool.addRunnable(new StatusDisplay(event, level), false);
  }

  /**
   * Inserts a row in the on the grid.
   * @param rol ErrorData object added to grid.
   */
  private void insertErrorOnTop(ErrorData rol) {
    insertError(0, rol);
  }

  /**
   * Inserts a row (rol) at a particular position in the grid.
   * @param index    int   index of the object
   * @param newRow   ErrorData error data details
   */
  private void insertError(int index, ErrorData newRow) {
    HDataObject hdo = null;

    // drop the last blank row while the grid still holds only blanks
    if (m_useBlanks && m_gridDSrc.getRowCount() == 8 &&
      ((HDataObject)m_gridDSrc.getData(0,
        7)).getData() == null) {

        m_trace.write(3, "***ADJUSTING BY REMOVING BLANKS****");
        m_gridDSrc.removeRows(7, 1);

    }

    // New rows always go in at the given index, which insertErrorOnTop fixes at 0, so the newest
    // entry is shown first.
    m_gridDSrc.addRootRows(index, 1);

    if (m_currentError == null)
        m_trace.write(2, "Current error is null!!!!");

    m_gridDSrc.setExpandedData(0,
    index, m_currentError.getTimeStamp());

    if (m_imageTableInited) {
      // Images are keyed by the level as an Integer, matching the keys taken from
      // StatusPanelConstants.getLevelTable() in initImageTable. A level with no image leaves
      // column 1 empty.
      Image img = (Image)m_imageTable.get(new Integer(m_currentError.getLevel()));

      if (img != null)
        m_gridDSrc.setExpandedData(1, index, img);

    } else { // wrong image URL...
      m_trace.write(2,CLASS + "Icons for the LogPanel could not be loaded from the "+
                                    "given URL. Using Character-based icons instead....");

        // Text markers stand in for the icons: level 0 (event) shows "(!)" and level 1 (error)
        // shows "(X)". Any other level leaves column 1 empty.
        if (m_currentError.getLevel() == 0)
          m_gridDSrc.setExpandedData(1, index, "(!)");

        else
        if (m_currentError.getLevel() == 1)
          m_gridDSrc.setExpandedData(1, index, "(X)");

    }

    m_gridDSrc.setExpandedData(2,
                               index, m_currentError.getEventOutline());

    // store the internal full error message here...
    m_gridDSrc.setExpandedData(3, index, m_currentError);
  }


  /**
   * Formats the time elapsed since the given start time
   */
  private String getCurrentTimeString(long start) {
    // Formats the elapsed milliseconds through a Date as HH:mm:ss. For example, 3,723,000 ms gives
    // 01:02:03 when the default time zone is UTC.
    long end = System.currentTimeMillis();
    long diff = end - start;

	m_current.setTime(diff);
	return s_df.format(m_current);
  }


  public void dispose() {
    if (m_panel != null)
      m_panel.dispose();
  }

  public void receiveProviderEvent(UWQEvent evt) {
    // Null events are ignored. Level 0 marks an event and level 1 an error, both here and in the
    // other receive methods.
    if(evt == null) return;

    modifyLog(evt, 0);
  }

  public void receiveProviderError(UWQEvent evt) {
    if(evt == null) return;

    modifyLog(evt, 1);
  }

  public void receiveServerEvent(UWQEvent evt) {
    if(evt == null) return;

    modifyLog(evt, 0);
  }

  public void receiveServerError(UWQEvent evt) {
    if(evt == null) return;

    modifyLog(evt, 1);
  }

  // UWQMediaEvents
  public void mediaItemEvent(UWQMediaEvent evt) {
    // we don't handle 'normal' Media events for LogPanel
  }

  // 'error' Media events for LogPanel
  public void mediaItemError(UWQMediaEvent evt) {
    if(evt == null) return;

    // Media errors are logged at level 1, so they also raise an alert.
    modifyLog(evt, 1);
  }

  // Required for UWQServer - but we don't specifically
  // ask for Work Items
  public void clientRqstWorkItem(UWQWorkItem wi) {
    if(wi == null) return;

  }

  public synchronized void actionPerformed(ActionEvent evt) {
    // Removes each selected row, starting from the last. The block then reselects the row now at
    // the first selected index or, if that row is blank, the one above it.
    if(evt.getSource() == m_delBtn) {
      if(m_mSelection.isSomethingSelected()) {
        int[] selArr;
        int val = 0;

        try {
           selArr = m_mSelection.getSelectedRows();
           Arrays.sort(selArr);
           val = selArr[0];
           for (int i = selArr.length - 1; i >= 0; i--)
             m_gridDSrc.removeRows(selArr[i], 1);
           if (m_useBlanks)
             adjustBlankRows();

           m_lwTextArea.setText("");
        } catch(Exception ex) {
        }

        try {
            // Column 2 holds the message outline, so a null value there marks a blank filler row.
            if(m_gridDSrc.getData(2, val) != null) {
              m_mSelection.setRowSelected(val, true);
            } else {
              if(val > 0) {
                // check the one above
                if(m_gridDSrc.getData(2, val-1) != null) {
                    m_mSelection.setRowSelected(val-1, true);
                }
              }
            }
        } catch(Exception ex) { // ignore
        }

      }
    } else if(evt.getSource() == m_clrAllBtn) {
      if(m_grid.getRowCount() > 0) {
        // Removes every row. With blanks on, adjustBlankRows then refills the grid with eight
        // empty rows.
        m_gridDSrc.removeRows(0, m_grid.getRowCount());

        if (m_useBlanks)
          adjustBlankRows();

        m_lwTextArea.setText("");
      }
    }
  }

  /**
   * Pads the grid back up to eight rows. For example, 3 rows get 5 blanks appended, and 0 rows get
   * 8.
   */
  private synchronized void adjustBlankRows() {
    final int STEM_CNT = 8;
    int rc = m_gridDSrc.getRowCount();

    if (rc == 0)
        m_gridDSrc.addRootRows(rc, STEM_CNT);
    else
    if (rc < STEM_CNT)
        m_gridDSrc.addRootRows(rc, STEM_CNT - rc);


  }


  /**
   * Static and synchronized on the class, because m_msgTypeTable is shared by all instances. A
   * second entry with the same event name replaces the first.
   */
  public static synchronized void cacheEvent(String event, String msg, long index) {

     MessageType mt =
        new MessageType(event, msg, index, "&");

     m_msgTypeTable.put(event, mt);

  }

  /*
   * a temporary handler to congregate the multiple calls that could happen simultaneously.
   */
  private synchronized void pvtModifyLog(UWQEvent evt, int level) {

    // The UUID lookup table is loaded once, on the first logged event, and reused after that.
    if (m_uuidLkupTable == null) {

        // lookup and cache mediatype UUID <-> mediatype info for string
        // substitution of token values usually accompanying the error
        // message, if need be.

        m_uuidLkupTable = ClientDBUtils.getUUIDTLValues();
    }

    // grab a hold of all attendant information and text substitute it into
    // the event messages for llke hot-key display and usage, ecetera.

    ErrorMessage errMsg = new ErrorMessage(evt, m_msgTypeTable, m_uuidLkupTable);

    // The error index counts every entry added to this panel and is never reset, not even by Clear
    // Log.
    m_currentError = new ErrorData(m_errorIndex, getCurrentTimeString(errMsg.getEventDuration()),
                                   errMsg.getBriefMsg(),
                                   errMsg.getDetails(), level,
                                   errMsg.getEventOutline());
    insertErrorOnTop(m_currentError);
    m_errorIndex++;


    // Alert ?
    if(level == 1)
      UWQClientController.getInstance().notifyAlert(this);
  }

  private class StatusDisplay implements Runnable {

    private UWQEvent _event;
    private int _level;

    public StatusDisplay(UWQEvent event, int level) {
      _event = event;
      _level = level;

    }

    /**
     * Fills in a missing or untranslated message type before logging, so that ErrorMessage can
     * find the text for this event.
     */
    public void run() {
      String method = CLASS + "[StatusDisplay] run() : ";
      m_trace.write(15, method + "entering");

      MessageType temp = (MessageType)m_msgTypeTable.get(_event.getEventName());

      if(temp == null || temp.getTranslatedValue() == null){
        //Was not found in our hash table, so have to look it up
        String event = _event.getEventName();

        m_trace.write(15, CLASS + "Dynamically " +
                      "querying DB for details of " + event);

        String[] toks = { event };
        String appName = _event.getAppName();

        Hashtable mapValues = UWQClientController.getInstance().getFNDMessages(toks, true, appName);

        ErrorValue ev = (ErrorValue)mapValues.get(event);

        String value = ev.getMsg();
        long   err = ev.getIndex();


        m_trace.write(15, CLASS + "Got back translated " +
                        "details of " + event + " as : " + value);

        // caches the look up attempt regardless of success.
        cacheEvent(event, value, err);

      }

      pvtModifyLog(_event, _level);
      m_trace.write(15, method + "Exiting");

    }
  }


  // implementation of EmbeddedComponentIF interface


  /**
    * Informs the Component that the ComponentManager is about to remove it.
    */
  public void componentRemoved() {
    dispose();
  }


  /**
    * If Component needs to query a server to get UIData
    * it can do it using the controller.
    */
  public void setPluginController(UWQPluginControllerIF controller) {

      // we no longer hang onto this, since we use the
      // singleton UWQClientController instead.
  }



  public Component getUIComponent() {
    return this;
  }

  /**
   * Informs the Component to set a default error.
   * Should only be used in fatal error conditions
   */
  public void setDefaultError(String errorCode) {

  }

  /**
   * Informs the Component that it should pause until
   * the initialization is complete. This call can return
   * true if the Component doesn't care to wait.
   * Useful if you want create a list of Components at a high level
   * and tell each to configure.
   * You will need to override this method if your component is long-lived.
   */
  public boolean waitForInit() {
    // Returns false, so callers do not wait for this component to finish initializing.
    return false;
  }


  public static void main(String[] args) {

    LogPanel logPanel = new LogPanel(3);
    BufferedFrame main = new BufferedFrame();
    main.setTitle("Error Log Panel");
    main.add(logPanel, BorderLayout.CENTER);

    main.setSize(400,420);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the frame. For example, on a 1024x768 screen the 400x420 frame is placed at (312,
    // 174).
    main.setLocation((screenSize.width - main.getSize().width)/2, (screenSize.height - main.getSize().height)/2);

    main.setVisible(true);

    main.addWindowListener( new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        System.exit(0);
      }
    });

    logPanel.unitTest();

  }

  public void unitTest() {
    UWQEvent evt0 = new UWQEvent(35);
    UWQEvent evt1 = new UWQEvent(47);
    UWQEvent evt2 = new UWQEvent(1);
    UWQEvent evt3 = new UWQEvent(0);
    Vector     v = new Vector(3);

    // The nested event is carried as a data node; its own data holds two more nested events,
    // MSG_L8 and MSG_L9.
    v.addElement(new UWQDataNode("NESTED_M1", evt1));
    v.addElement(new UWQDataNode("SVRNAME", "server01.example"));
    v.addElement(new UWQDataNode("CHANNEL", "UWQ"));


    Vector     v1 = new Vector(6);

    v1.addElement(new UWQDataNode("AGENTID", "1024"));
    v1.addElement(new UWQDataNode("PORT", "11056"));
    v1.addElement(new UWQDataNode("HARDWAREID", "SPARC20"));
    v1.addElement(new UWQDataNode("TOKEN_UID", MediaTypeUUID.INBOUND_TELE));
    // place some nested event message info as more data
    v1.addElement(new UWQDataNode("MSG_L8", evt2));
    v1.addElement(new UWQDataNode("MSG_L9", evt3));

    evt1.setEventData(v1);

    evt0.setEventData(v);

    Hashtable msgs = new Hashtable();
    String msgStr0 = " Work blending Request failed on server &SVRNAME on channel: &CHANNEL ";

    String msgStr1 = " Agent with agentid &AGENTID experienced abnormal  connection termination on port &PORT, and machine &HARDWAREID with GUID: [ &TOKEN_UID ].";
    String msgStr2 = "Internal Server Error. Please contact your system administrator.";
    String msgStr3 = "Unknown Event. Please restart the server.";
    String brkTok = "&";

    msgs.put(evt0.getEventName(), new MessageType(evt0.getEventName(), msgStr0, evt0.getEventCode(), brkTok));
    msgs.put(evt1.getEventName(), new MessageType(evt1.getEventName(), msgStr1, evt1.getEventCode(), brkTok));
    msgs.put(evt2.getEventName(), new MessageType(evt2.getEventName(), msgStr2, evt2.getEventCode(), brkTok));
    msgs.put(evt3.getEventName(), new MessageType(evt3.getEventName(), msgStr3, evt3.getEventCode(), brkTok));


    // Replaces the shared static message table, so later lookups in every LogPanel use these test
    // messages.
    setMsgTable(msgs);

    modifyLog(evt0, 1);

    // evt 1 message triggers the name value pairs nested within
    // the token list node, MSG_L8 and MSG_L9.

    modifyLog(evt1, 0);

    modifyLog(evt3, 1);

  }

}
