package oracle.apps.fnd.flow;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.BeanAreaOccupant;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class FlowDiagram extends Applet implements ActionListener,
						   UserAreaReceiver,
						   BeanAreaOccupant
{
  public static final String RCS_ID="$Header: FlowDiagram.java 115.13 99/09/08 13:53:37 devuser ship  $";
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

  /** The sender is needed for server communication */
  protected UserAreaSender sender_;

  /** The name of the applet used for sending messages */
  protected String appletName_;

  /** The view mode tells whether the diagram contains definitions or instances */
  protected String viewMode_;

  /** Java encoding needed to handle multiple languages */
  protected String javaLang_;

  /** This is where data and image files come from */
  protected String webAgent_;

  /** The message keys of the labels that need translation */
  protected String[] labelKeys_;

  /** The number of label keys to request */
  protected int labelKeysSize_;

  /** This table contains the translated labels */
  protected Hashtable translatedLabels_;

  /** The Panel that occupies the entire space of the applet*/
  protected LWContainer uiContainer_;

  /** A Panel to hold the control elements at the top of the view */
  protected LWContainer controlPanel_;

  /** This field holds the display name of the base node in the flow diagram*/
  protected LWTextField flowLabelField_;

  /** The font used for flow labels */
  protected Font labelFont_;

  /** The font used for the nodes in the diagrams */
  protected Font imgFont_;

  /** The Choice object that contains view scale options from 25 to 100 and Fit to View */
  protected LWChoice scaleChoice_;

  /** The Push Button to zoom in on the current process activity node within the task flow */
  protected LWButton zoomInButton_;

  /** The Push Button to "zoom out", i.e. move up one level within the task flow */
  protected LWButton zoomOutButton_;

  /** The Panel to hold the diagram and handle repainting and drawing */
  protected LWContainer imgPanel_;

  /** The ScrollBox that displays the current TaskFlow */
  protected ScrollBox imgView_;

  /** The TaskFlow currently shown */
  protected TaskFlow currentFlow_;

  /** A hash table contains the TaskFlow objects that have been visited */
  protected Hashtable visitedFlows_;

  /** A stack of TaskFlow objects that have been zoomed in on to give back history */
  protected Stack flowStack_;

  /** Used to get data and images */
  protected String codeBase_;

  /** Default window color */
  protected Color bgColor_;

  /** Highlight color for available activity nodes and selected activity nodes */
  protected Color hlColor_;

  /** Background color for the instance view, decoded from the color string sent by the server */
  protected Color floorColor_;

  /**
   * This creates the view and initialize its fonts and colors.
   */
  public void init() {


    /******************************************************/
    // Read input parameter web_agent
    webAgent_ = getParameter("web_agent");
    // If the host:port part of an URL contains non-alphanumeric characters, need to
    // replace '#' with ':' to re-form valid URL
    webAgent_=webAgent_.replace('#', ':');

    // Make sure we have a trailing '/'
    if (!webAgent_.endsWith("/"))
      webAgent_ = webAgent_ + "/" ;

    viewMode_ = getParameter("view_mode");
    // The encoding has to be set before getTranslatedLabels runs, because every server reader is
    // built with javaLang_ as its charset.
    setLanguageCode(getParameter("language"));

    codeBase_ = getCodeBase().toString();

    // Initialize internal tables
    visitedFlows_ = new Hashtable(10, 0.8f);
    flowStack_ = new Stack();

    // Get the list of labels we need to translate
    translatedLabels_ = new Hashtable(10, 0.8f);
    setLabelKeys();
    // The translations must be loaded before the scale choice and zoom buttons are built below,
    // since their captions are read from translatedLabels_.
    getTranslatedLabels();

    // Create display fonts
    imgFont_ = new Font("SansSerif", Font.PLAIN, 10);
    labelFont_ = new Font("SansSerif", Font.BOLD, 12);

    // Create default colors
    bgColor_ = SystemColor.window;
    hlColor_ = SystemColor.textHighlight;

    /**
     *  Create the UI Container
     *  ************************************************************************************************
     */

    // This is the main panel that fills the entire applet canvas
    uiContainer_.setLayout(new BorderLayout(0, 0));
    uiContainer_.setBackground(bgColor_);

    // controlPanel_ hosts the field to display the selected node label
    // and the GUI buttons to navigate the taskflow tree structure
    controlPanel_ = new LWContainer();
    controlPanel_.setBackground(bgColor_);

    // Initialize the constraints for GUI elements
    GridBagLayout gridBag    = new GridBagLayout();
    controlPanel_.setLayout(gridBag);
    GridBagConstraints gridConst = new GridBagConstraints();
    gridConst.anchor     = GridBagConstraints.CENTER;
    gridConst.fill       = GridBagConstraints.HORIZONTAL;
    gridConst.insets     = new Insets(2, 1, 2, 1);
    gridConst.weighty    = 0;
    gridConst.gridy      = 0;
    gridConst.weightx    = 10;
    gridConst.gridwidth  = 4;
    gridConst.gridx      = 0;

    // This field displays the label for the current process node
    flowLabelField_ = new LWTextField(38);
    flowLabelField_.setFont(labelFont_);
    flowLabelField_.setEditable(false);
    flowLabelField_.setEnabled(false);
    gridBag.setConstraints(flowLabelField_, gridConst);
    controlPanel_.add(flowLabelField_);

    // The Choice object in the upper panel is used to get the zoom
    // factor for the image view.  It is addressed giving its string
    // name instead of an integer constant.
    gridConst.weightx     = 1;
    gridConst.gridx     = 4;
    gridConst.gridwidth = 1;
    scaleChoice_ = new LWChoice();
    scaleChoice_.setBackground(bgColor_);
    scaleChoice_.setFont(labelFont_);
    scaleChoice_.addItem("100 %");
    scaleChoice_.addItem("50 %");
    scaleChoice_.addItem("25 %");
    scaleChoice_.addItem((String)translatedLabels_.get("WFMON_FIT"));
    scaleChoice_.setEnabled(false);
    gridBag.setConstraints(scaleChoice_, gridConst);
    controlPanel_.add(scaleChoice_);

    // These let me create a GUI button for zoom in and another for zoom
    // out behavior.  I do not label them zoomIn and zoomOut but move
    // down one level in the flow tree and move up one level.  This makes
    // the mezaphore a little easier to understand.
    gridConst.weightx     = 1;
    gridConst.gridx     = 5;
    gridConst.gridwidth = 1;
    zoomInButton_ = new LWButton((String)translatedLabels_.get("WFMON_ZOOM_IN"));
    zoomInButton_.setFont(labelFont_);
    zoomInButton_.setEnabled(false);
    zoomInButton_.addActionListener(this);
    gridBag.setConstraints(zoomInButton_, gridConst);
    controlPanel_.add(zoomInButton_);

    gridConst.gridx     = 6;
    gridConst.gridwidth = GridBagConstraints.REMAINDER;
    zoomOutButton_ = new LWButton((String)translatedLabels_.get("WFMON_ZOOM_OUT"));
    zoomOutButton_.setFont(labelFont_);
    zoomOutButton_.setEnabled(false);
    zoomOutButton_.addActionListener(this);
    gridBag.setConstraints(zoomOutButton_, gridConst);
    controlPanel_.add(zoomOutButton_);

    // The ImageView panel expands the entire applet real estate.
    // imgView is a scrollable view that holds the current taskflow.
    imgView_ = new ScrollBox();
    imgView_.setHLineIncrement(10);
    imgView_.setVLineIncrement(10);
    imgView_.setBackground(bgColor_);

    // Add the panels to the view
    uiContainer_.add("North", controlPanel_);
    uiContainer_.add("Center", imgView_);
  }

  public int getViewHeight() {
    return uiContainer_.getSize().height;
  }

  public int getViewWidth() {
    return uiContainer_.getSize().width;
  }

  /*
   *  Get Image From Server
   **********************************************************************************************************************
   */

  public Image getImage(String name)
  {
    URL url = null;
    try {
      int javaIndex = codeBase_.indexOf("OA_JAVA");
      String mediaBase = codeBase_.substring(0, javaIndex) + "OA_MEDIA/";
      url = new URL(mediaBase + name);
    } catch (MalformedURLException e) {
      System.out.println ("getImage:" + e.getMessage());
      setError("WFMON_MALFORMED_URL", url.toString());
    }
    return getImage(url);
  }

  /*
   *  Server Communication
   **********************************************************************************************************************
   */

  public void setSender(UserAreaSender ux)
  {
    sender_ = ux;
  }

  public void setSender(UserAreaSender sender, String name)
  {
    sender_ = sender;
    appletName_ = name;
  }

  public boolean setProperty(Object prop)
  {

    String procType = null;
    String itemKey = null;

    // Commands arrive as colon-separated fields, for example "SHOW_TASKFLOW:type:name" or
    // "SHOW_INSTANCE:type:key:color".
    StringTokenizer st = new StringTokenizer((String)prop, ":");
    String command = st.nextToken();

    // Show task flow and passed in start activity
    if (command != null && command.equals("SHOW_TASKFLOW")) {
      processShowTaskFlowEvent(st.nextToken(), st.nextToken());
      return true;
    }

    // Refresh the current state of the activities in the current taskflow
    else if (command.equals("REFRESH")) {
      processRefreshEvent();
      return true;
    }

    // Redraw the current taskflow
    else if (command.equals("REDRAW")) {
      processRedrawEvent();
      return true;
    }

    // Show task flow and passed in start activity
    else if (command.equals("SHOW_INSTANCE")) {
      procType = st.nextToken();
      itemKey = st.nextToken();
      String t = st.nextToken();
      // StringTokenizer never returns empty tokens, so an absent colour is sent as "#" to keep the
      // field count fixed; it becomes "" here and the default background is used.
      if (t.equals("#"))
	t = "";
      processShowInstanceEvent(procType, itemKey, t);
      return true;
    }

    // Clear task flow from view
    else if (command.equals("CLEAR_TASKFLOW")) {
      processClearTaskFlowEvent();
      return true;
    }

    else if (command.equals("BUSY_CURSOR")) {
      setBusyCursor();
      return true;
    }

    else if (command.equals("NORMAL_CURSOR")) {
      resetCursor();
      return true;
    }

    return false;
  }

  public void setNotes(String itemType, String itemKey, String parentType, String parentName)
  {
    if (sender_ != null) {
      // Assemble request to parent for opening WFMON instance window
      sender_.add(itemType);
      sender_.add(itemKey);
      sender_.add(parentType);
      sender_.add(parentName);

      // Call parent with request
      sender_.send("SHOW_NOTES");
    }
  }

  public void openForm(String ItemType, String ItemKey, String activityId, String formName)
  {
    if (sender_ != null) {
      // Assemble request to parent for opening WFMON instance window
      sender_.add(ItemType);
      sender_.add(ItemKey);
      sender_.add(activityId);
      sender_.add(formName);

      // Call parent with request
      sender_.send("OPEN_FORM");
    }
  }

  public void setMessage(String itemType, String itemKey, String processName, String instanceLabel)
  {
    if (sender_ != null) {
      // Assemble request to parent for opening Instance information Dialog
      sender_.add(itemType);
      sender_.add(itemKey);
      sender_.add(processName);
      sender_.add(instanceLabel);

      // Call parent with request
      sender_.send("SHOW_NOTES");
    }
  }

  public void setError(String error, String format)
  {
    if (sender_ != null) {
      sender_.add(error);
      sender_.add(format);
      sender_.send("ERROR");
    }
  }

  public void setError(String error, String format, String format2)
  {
    if (sender_ != null) {
      sender_.add(error);
      sender_.add(format);
      sender_.add(format2);
      sender_.send("ERROR");
    }
  }

  /**
   * Used to zoom out to the parent level or up one level in the flow
   */
  public void zoomOut()
  {
    setBusyCursor();

    // Grab the head of the stack of parent taskflows.
    TaskFlow tmpFlow = (TaskFlow) flowStack_.pop();
    showTaskFlow (tmpFlow);
    zoomInButton_.setEnabled(true);
    if (flowStack_.empty()) zoomOutButton_.setEnabled(false);

    String itemType, itemName, processVersion, instanceLabel;
    itemType = currentFlow_.getSelectedActivity().getItemType();
    itemName = currentFlow_.getSelectedActivity().getName();
    processVersion = currentFlow_.getSelectedActivity().getVersion();
    instanceLabel = currentFlow_.getSelectedActivity().getInstanceId();

    // After moving up a level, the parent is told which activity is selected in the restored flow;
    // this assumes the restored flow still has a selection.
    setMessage(itemType, itemName, processVersion, instanceLabel);

    resetCursor();
  }

  public void zoomIn(String itemType, String itemName, String parentType, String parentName)
  {
    Color c = null;
    setBusyCursor();

    // Retrieve the task flow associated with this selected activity.
    TaskFlow newFlow =  createTaskFlow(itemType, itemName, parentType, parentName);
    newFlow.setImageScrollPosition(new Point (0, 0));

    // Store current taskflow
    flowStack_.push(currentFlow_);
    // Set the new taskflow.
    newFlow.itemStateChanged(currentFlow_.getScaleState());
    showTaskFlow(newFlow);

    // Update GUI button states
    currentFlow_.clearSelected();
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(true);

    resetCursor();
  }

  public void zoomIn(String itemType, String itemKey, String parentType, String parentName,
		     String processAType, String processAName)
  {
    Color c = null;

    setBusyCursor();

    // Retrieve the task flow associated with this selected activity.
    TaskFlow newFlow;
    // Once an instance was opened with a custom colour, every drill-down flow uses that same
    // background.
    if (floorColor_ != null)
      newFlow = createTaskFlow(itemType, itemKey, parentType, parentName,
			       processAType, processAName, floorColor_);
    else
      newFlow =  createTaskFlow(itemType, itemKey, parentType, parentName, processAType, processAName);
    newFlow.setImageScrollPosition (new Point (0, 0));

    // Store current taskflow
    flowStack_.push(currentFlow_);

    // Set the new taskflow.
    newFlow.itemStateChanged(currentFlow_.getScaleState());
    showTaskFlow(newFlow);

    // Update GUI button states
    currentFlow_.clearSelected();
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(true);

    resetCursor();
  }

  /**
   * Manage the state of the ZoomIn push button based on selction of an activity
   *
   * @param node A ProcessActivity representing the activity that was just selected.  May be null
   */
  public void setButtonStatesOnSelect (ProcessActivity node)
  {
    // Zoom-in is offered only for a process activity other than the base activity of the flow
    // being shown.
    if (node != null &&
	node.isProcess() &&
	node != currentFlow_.getBaseActivity())
      zoomInButton_.setEnabled(true);
    else zoomInButton_.setEnabled(false);
  }

  /**
   * The process for getting an input stream from the OWA and intializing the
   * BufferedReader for passing to a new TaskFlow.
   */
  public BufferedReader getFlowData(String baseItemType, String baseItemName, String parentType, String parentName)
  {
    // The URL for display

    // Make sure we can find the server side URL into which we will
    // multiplex data
    URL url=null;
    try {
      url = new URL(webAgent_+ "WF_TASKFLOW.GET_FLOW_DEFINITION?"

		    + "x_base_type="
		    + baseItemType

		    + "&x_base_name="
		    + baseItemName

		    + "&x_parent_type="
		    + parentType

		    + "&x_parent_name="
		    + parentName);
	  
    } catch (MalformedURLException e) {
      System.out.println ("getFlowData: " + e.getMessage() );
      setError("WFMON_MALFORMED_URL", webAgent_);
      return null;
    }

    BufferedReader diagramData=null;
    try {
      URLConnection con = url.openConnection();
      con.setUseCaches(false);
      InputStream dataStream = con.getInputStream();
      InputStreamReader is = new InputStreamReader(dataStream, javaLang_);
      diagramData = new BufferedReader(is);
    } catch (IOException e) {
      System.out.println ("getTaskFlow:" + e.getMessage());
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    // Always set the view mode
    viewMode_ = "D";

    return diagramData;
  }

  /**
   * The process for getting an input stream from the OWA and intializing the
   * BufferedReader for passing to a new TaskFlow.
   */
  public BufferedReader getFlowData(String instItemType,
				    String instItemKey,
				    String parentNodeType,
				    String parentNodeId,
				    String baseNodeType,
				    String baseNodeName)
  {
    URL url=null;
    try {
      url = new URL(webAgent_ + "WF_TASKFLOW.GET_FLOW_INSTANCE?"

		    + "x_item_type="
		    + instItemType

		    + "&x_item_key="
		    + instItemKey

		    + "&x_parent_type="
		    + parentNodeType

		    + "&x_parent_name="
		    + parentNodeId

		    + "&x_base_type="
		    + baseNodeType

		    + "&x_base_name="
		    + baseNodeName);

    } catch (MalformedURLException e) {
      System.out.println ("getFlowData: " + e.getMessage());
      setError("WFMON_MALFORMED_URL", webAgent_);
      return null;
    }

    BufferedReader diagramData=null;
    try {
      URLConnection con = url.openConnection();
      con.setUseCaches(false);
      InputStream dataStream = con.getInputStream();
      InputStreamReader is = new InputStreamReader(dataStream, javaLang_);
      diagramData = new BufferedReader(is);
    } catch (IOException e) {
      System.out.println ("getTaskFlow:" + e.getMessage());
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    // Always set the view mode
    viewMode_ = "I";

    return diagramData;

  }

  /**
   * Handle events from push buttons.  At this level, button pushes are only
   * defined for zooming.
   *
   * @param e The ActionEvent that triggers this call
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();

    // The empty check guards the pop in zoomOut, which would otherwise throw EmptyStackException.
    if (source == zoomOutButton_ && flowStack_.empty() == false) {
      // Show zoom out behavior.  The user wants to pop up a view
      // from a detailed task flow view with the parent view.
      zoomOut();
    }

    else if (source == zoomInButton_) {
      ProcessActivity sAct = currentFlow_.getSelectedActivity();
      if (sAct == null || !sAct.isProcess()) return;

      // Definition mode zooms by activity type and name alone; instance mode also needs the item
      // type and key of the running flow.
      if (viewMode_.equals("D")) {
	zoomIn(sAct.getItemType (), sAct.getName (),
	       currentFlow_.getBaseActivity().getItemType (),
	       currentFlow_.getBaseActivity().getName());
      } else {
	zoomIn(currentFlow_.getItemType(),
	       currentFlow_.getItemKey (),
	       currentFlow_.getBaseActivity().getItemType (),
	       currentFlow_.getBaseActivity().getName(),
	       sAct.getItemType (),
	       sAct.getName ());
      }
    }
  }

  /*
   *  Set the keys of labels that need translation
   *
   ************************************************************************************************
   */

  protected void setLabelKeys()
  {
    labelKeys_ = new String[] {
      "WFMON_FIT",
	"WFMON_ZOOM_IN",
	"WFMON_ZOOM_OUT"
	};
    labelKeysSize_ = labelKeys_.length;
  }

  /*
   *  Get the the translated labels from the OWA
   *
   ************************************************************************************************
   */

  protected void getTranslatedLabels()
  {
    // Create a string of token keys into message dictionary from token list
    String tokenList = "";
    // Keys are joined with a trailing '^' each, for example
    // "WFMON_FIT^WFMON_ZOOM_IN^WFMON_ZOOM_OUT^".
    for(int i=0; i < labelKeysSize_; i++) {
      tokenList += labelKeys_[i] + "^" ;
    }

    // Make sure we can find the server side URL into which we will
    // multiplex data
    URL url=null;
    try {
      url = new URL(webAgent_ + "WF_TASKFLOW.GET_TRANSLATIONS?"
		    + "x_name_list=" + tokenList);
    } catch (MalformedURLException e) {
      System.out.println ("getTranslatedLabels: " + e.getMessage() );
      setError("WFMON_MALFORMED_URL", webAgent_);
      return;
    }

    BufferedReader diagramData = null;
    try {
      URLConnection con = url.openConnection();
      con.setUseCaches(false);
      InputStream dataStream = con.getInputStream();
      InputStreamReader is = new InputStreamReader(dataStream, javaLang_);
      diagramData = new BufferedReader(is);
    } catch (IOException e) {
      System.out.println ("getTranslatedLabels: inputstream " + e.getMessage());
      setError("WFMON_IO_EXCEPTION_OWA", "getTranslatedLabels:inputStream");
      return;
    }

     // Read the response line and strip its leading token
     String responseLine = null;
     try {
       responseLine = diagramData.readLine();
       if (responseLine == null)
         return;
       // The response line is expected as "prefix:label1\tlabel2\tlabel3"; everything up to the
       // first ':' is dropped.
       int loc = responseLine.indexOf(":");
       // Check to make sure we have a real token line
       if (loc == -1)
         System.out.println ("getTranslatedLabels: token missing " + responseLine);
       else {
         responseLine = responseLine.substring(loc+1);
       }
     } catch (IOException e){
         System.out.println ("getTranslatedLabels: READ " + e.getMessage());
         setError("WFMON_IO_EXCEPTION_OWA", "getTranslatedLabels:read");
     } finally {
       try {
         diagramData.close();
       } catch (IOException ce) {
         System.out.println ("getTranslatedLabels: close " + ce.getMessage());
       }
     }

    // Parse the list of message to title strings and store them in a hash
    // table by key
    StringTokenizer st = new StringTokenizer(responseLine, "\t");
    // i is declared outside the loop so the catch can report which key had no matching
    // translation; keys after it stay absent from the table.
    int i=0;
    try {
      // Translations are matched to keys purely by position, so the server must return them in the
      // order of labelKeys_.
      for (;i < labelKeysSize_; i++)
	translatedLabels_.put(labelKeys_[i], st.nextToken());
    } catch (NoSuchElementException e) {
      System.out.println ("getTranslatedLabels: " + e.getMessage());
      setError("WFMON_UNKNOWN_TOKEN", labelKeys_[i]);
    }
  }

  /*
   **************************************************************************************************************
   *  Handle events from the server
   */

  protected synchronized void processShowTaskFlowEvent(String baseNodeType, String baseNodeName)
  {
    setBusyCursor();

    // Construct the new taskflow view
    releaseFlowListeners();
    visitedFlows_.clear();
    TaskFlow newFlow = createTaskFlow(baseNodeType, baseNodeName, "", "");
    // showTaskFlow stashes the old flow in visitedFlows_, which is then cleared below, so a new
    // base flow starts with no history or cache.
    showTaskFlow(newFlow);
    // Reset the scale to full size for the new view
    scaleChoice_.select("100 %");

    // Drop the history of the previous taskflow
    releaseFlowListeners();
    flowStack_.removeAllElements();
    visitedFlows_.clear();

    // Enable/Disable User Interface
    flowLabelField_.setEnabled(true);
    scaleChoice_.setEnabled(true);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);

    resetCursor();
  }

  protected synchronized void processShowInstanceEvent(String itemType, String itemKey, String colorStr)
  {
    setBusyCursor();
    if (colorStr != null && !colorStr.equals("")) {
      try {
	// Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB"; anything else falls through to
	// the default-colour flow.
	floorColor_ = Color.decode(colorStr);
	setBackground(floorColor_);
	controlPanel_.setBackground(floorColor_);
	flowLabelField_.setBackground(floorColor_);
	scaleChoice_.setBackground(floorColor_);
	imgView_.setBackground(floorColor_);
	showTaskFlow(createTaskFlow(itemType, itemKey, "", "", "", "", floorColor_));
      } catch (NumberFormatException nfe) {
	// The color string could not be decoded, so use the default background
	System.out.println("MalFormatted colorString: " + nfe.getMessage());
	showTaskFlow(createTaskFlow(itemType, itemKey, "", "", "", ""));
      }
    } else {
      showTaskFlow(createTaskFlow(itemType, itemKey, "", "", "", ""));
    }
    // Reset the scale to full size for the new view
    scaleChoice_.select("100 %");

    releaseFlowListeners();
    flowStack_.removeAllElements();
    visitedFlows_.clear();

    // Enable/Disable User Interface
    flowLabelField_.setEnabled(true);
    scaleChoice_.setEnabled(true);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);

    resetCursor();
  }

  protected synchronized void processRefreshEvent()
  {
    // Dependencies and ramifications

    // 1.  The problem with refreshing the current flow view is that it is the first
    // one in the cache.  If the user has visited other views of the same taskflow then
    // its history must also be refreshed.
    // For this we will need to go through the stack and refresh all listed views.

    setBusyCursor();

    // Refresh the status of the currently viewed workflow
    currentFlow_.refresh();

    // Refresh hidden views of the same workflow.
    Enumeration flows = flowStack_.elements();
    TaskFlow tmpFlow;
    while (flows.hasMoreElements()) {
      tmpFlow = (TaskFlow)flows.nextElement();
      if (tmpFlow != null) tmpFlow.reload();
    }

    // Refresh hidden views of the same workflow.
    flows = visitedFlows_.elements();
    while (flows.hasMoreElements()) {
      tmpFlow = (TaskFlow)flows.nextElement();
      if (tmpFlow != null) tmpFlow.reload();
    }

    resetCursor();

  }

  protected synchronized void processRedrawEvent()
  {
    setBusyCursor();

    // Redraw the currently viewed workflow: clear the selection, reload it
    // and update the buttons for its base activity.

    currentFlow_.selected_ = null;
    currentFlow_.reload();
    setButtonStatesOnSelect(currentFlow_.base_);
    currentFlow_.repaint();

    resetCursor();
  }

  protected synchronized void processClearTaskFlowEvent()
  {
    clearTaskFlow();

    releaseFlowListeners();
    flowStack_.removeAllElements();
    visitedFlows_.clear();

    // Enable/Disable User Interface
    flowLabelField_.setEnabled(false);
    scaleChoice_.setEnabled(false);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);
  }

  /*
   * Create a taskflow, or reuse a cached one that has already been visited.
   **********************************************************************************************************************
   */

  protected TaskFlow createTaskFlow(String baseNodeType,
				    String baseNodeName,
				    String parentNodeType,
				    String parentNodeName)
  {
    setBusyCursor();
    TaskFlow theNewFlow;

    // The cache is keyed by base node name only, so two flows with the same name but different
    // types or parents share one entry.
    if (visitedFlows_.containsKey(baseNodeName))
      theNewFlow = (TaskFlow) visitedFlows_.get(baseNodeName);
    else {
      theNewFlow = new TaskFlow(baseNodeType, baseNodeName,
				parentNodeType, parentNodeName, this, imgFont_, hlColor_, bgColor_);
      // Only newly built flows are registered with the scale choice, so a reused flow is never
      // added as a listener twice.
      scaleChoice_.addItemListener(theNewFlow);
    }

    resetCursor();
    return theNewFlow;
  }

  protected TaskFlow createTaskFlow(String instItemType,
				    String instItemKey,
				    String srcNodeType,
				    String srcNodeId,
				    String baseNodeType,
				    String baseNodeName)
  {
    return createTaskFlow(instItemType,
			  instItemKey,
			  srcNodeType,
			  srcNodeId,
			  baseNodeType,
			  baseNodeName,
			  bgColor_);
  }

  protected TaskFlow createTaskFlow(String instItemType,
				    String instItemKey,
				    String srcNodeType,
				    String srcNodeId,
				    String baseNodeType,
				    String baseNodeName,
				    Color col)
  {
    setBusyCursor();
    TaskFlow newFlow;

    if (visitedFlows_.containsKey(baseNodeName))
      newFlow = (TaskFlow) visitedFlows_.get(baseNodeName);
    else {
      newFlow = new TaskFlow(instItemType, instItemKey,
			     srcNodeType, srcNodeId, baseNodeType,
			     baseNodeName, this, imgFont_, hlColor_, col);
      scaleChoice_.addItemListener(newFlow);
    }

    resetCursor();
    return newFlow;
  }

  /*
   * Show a visual representation of a taskflow.
   **********************************************************************************************************************
   */

  protected void showTaskFlow(TaskFlow theNewFlow)
  {
    // Do not null out visited flows.  We cache what we display
    if (theNewFlow == null || !theNewFlow.isValid()) return;

    // Stash the current view if one exists
    if (currentFlow_ != null) {
      // The outgoing flow is cached under its base activity name, the same key createTaskFlow
      // looks up.
      visitedFlows_.put(currentFlow_.getBaseActivity().getName(), currentFlow_);
    }

    // Set the new view in the image panel, the old one is garbage collected or in the cache.
    currentFlow_ = theNewFlow;

    // validate is needed after swapping the content so the scroll box recomputes its layout and
    // scroll range.
    imgView_.setContent(currentFlow_);
    imgView_.validate();

    ProcessActivity node;

    node = currentFlow_.getBaseActivity();
    // Set the flow label
    if (node != null) {
      String label = node.getDisplayName();

      if (viewMode_.equals("I"))
	label += ": " + currentFlow_.getItemKey();

      flowLabelField_.setText(label);
    }
  }

  /**
   * Clear the flow label and forget the current taskflow.
   */
  protected void clearTaskFlow()
  {
    if (currentFlow_ != null) {
      flowLabelField_.setText("");
      currentFlow_ = null;
    }
  }

  /**
   * Detach the cached and stacked flows, other than the one shown, from the scale choice.
   */
  private void releaseFlowListeners()
  {
    Enumeration flows = visitedFlows_.elements();
    while (flows.hasMoreElements()) {
      TaskFlow tmpFlow = (TaskFlow)flows.nextElement();
      if (tmpFlow != null && tmpFlow != currentFlow_) scaleChoice_.removeItemListener(tmpFlow);
    }
    flows = flowStack_.elements();
    while (flows.hasMoreElements()) {
      TaskFlow tmpFlow = (TaskFlow)flows.nextElement();
      if (tmpFlow != null && tmpFlow != currentFlow_) scaleChoice_.removeItemListener(tmpFlow);
    }
  }

  /*
   *  Cursor management
   *
   ***********************************************************************************************************************
   */

  public void setBusyCursor()
  {
    uiContainer_.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  public void resetCursor()
  {
    uiContainer_.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   *  Translate Oracle language code to Java language code
   **************************************************************************************************************
   */
  protected void setLanguageCode(String lang)
  {
    // The language parameter must be present; each server character set name is mapped to a Java
    // encoding name, and any unknown name falls back to 8859_1.
    if (lang.equals("AL24UTFFSS")) { javaLang_="UTF8"; return;}
    if (lang.equals("AR8ARABICMAC")){ javaLang_="MacArabic"; return;}
    if (lang.equals("AR8ARABICMACS")){ javaLang_="MacArabic"; return;}
    if (lang.equals("AR8ISO8859P6")){ javaLang_="8859_6"; return;}
    if (lang.equals("AR8MSAWIN")){ javaLang_="Cp1256"; return;}
    if (lang.equals("AR8MSWIN1256")){ javaLang_="Cp1256"; return;}
    if (lang.equals("BLT8EBCDIC1112")){ javaLang_="Cp1112"; return;}
    if (lang.equals("BLT8MSWIN1257")){ javaLang_="Cp1257"; return;}
    if (lang.equals("BLT8PC775")){ javaLang_="Cp775"; return;}
    if (lang.equals("CDN8PC863")){ javaLang_="Cp863"; return;}
    if (lang.equals("CL8EBCDIC1025")){ javaLang_="Cp1025"; return;}
    if (lang.equals("CL8EBCDIC1025X")){ javaLang_="Cp1025"; return;}
    if (lang.equals("CL8ISO8859P5")){ javaLang_="8859_5"; return;}
    if (lang.equals("CL8KOI8R")){ javaLang_="KOI8_R"; return;}
    if (lang.equals("CL8MACCYRILLIC")){ javaLang_="MacCyrillic"; return;}
    if (lang.equals("CL8MACCYRILLICS")){ javaLang_="MacCyrillic"; return;}
    if (lang.equals("CL8MSWIN1251")){ javaLang_="Cp1251"; return;}
    if (lang.equals("D8EBCDIC273")){ javaLang_="Cp273"; return;}
    if (lang.equals("DK8EBCDIC277")){ javaLang_="Cp277"; return;}
    if (lang.equals("EE8EBCDIC870")){ javaLang_="Cp870"; return;}
    if (lang.equals("EE8ISO8859P2")){ javaLang_="8859_2"; return;}
    if (lang.equals("EE8MACCE")){ javaLang_="MacCentralEurope"; return;}
    if (lang.equals("EE8MACCES")){ javaLang_="MacCentralEurope"; return;}
    if (lang.equals("EE8MACCROATIAN")){ javaLang_="MacCroatian"; return;}
    if (lang.equals("EE8MACCROATIANS")){ javaLang_="MacCroatian"; return;}
    if (lang.equals("EE8MSWIN1250")){ javaLang_="Cp1250"; return;}
    if (lang.equals("EE8PC852")){ javaLang_="Cp852"; return;}
    if (lang.equals("EL8EBCDIC875")){ javaLang_="Cp875"; return;}
    if (lang.equals("EL8ISO8859P7")){ javaLang_="8859_7"; return;}
    if (lang.equals("EL8MACGREEK")){ javaLang_="MacGreek"; return;}
    if (lang.equals("EL8MACGREEKS")){ javaLang_="MacGreek"; return;}
    if (lang.equals("EL8MSWIN1253")){ javaLang_="Cp1253"; return;}
    if (lang.equals("EL8PC737")){ javaLang_="Cp737"; return;}
    if (lang.equals("EL8PC869")){ javaLang_="Cp869"; return;}
    if (lang.equals("F8EBCDIC297")){ javaLang_="Cp297"; return;}
    if (lang.equals("I8EBCDIC280")){ javaLang_="Cp280"; return;}
    if (lang.equals("IS8MACICELANDIC")){ javaLang_="MacIceland"; return;}
    if (lang.equals("IS8MACICELANDICS")){ javaLang_="MacIceland"; return;}
    if (lang.equals("IS8PC861")){ javaLang_="Cp861"; return;}
    if (lang.equals("IW8EBCDIC424")){ javaLang_="Cp424"; return;}
    if (lang.equals("IW8ISO8859P8")){ javaLang_="8859_8"; return;}
    if (lang.equals("IW8MACHEBREW")){ javaLang_="MacHebrew"; return;}
    if (lang.equals("IW8MACHEBREWS")){ javaLang_="MacHebrew"; return;}
    if (lang.equals("IW8MSWIN1255")){ javaLang_="Cp1255"; return;}
    if (lang.equals("JA16EBCDIC930")){ javaLang_="Cp930"; return;}
    if (lang.equals("JA16EUC")){ javaLang_="EUCJIS"; return;}
    if (lang.equals("JA16EUCYEN")){ javaLang_="EUCJIS"; return;}
    if (lang.equals("JA16MACSJIS")){ javaLang_="SJIS"; return;}
    if (lang.equals("JA16SJIS")){ javaLang_="SJIS"; return;}
    if (lang.equals("JA16SJISYEN")){ javaLang_="SJIS"; return;}
    if (lang.equals("JA16VMS")){ javaLang_="JIS0208"; return;}
    if (lang.equals("KO16KSC5601")){ javaLang_="KSC5601"; return;}
    if (lang.equals("LT8MSWIN921")){ javaLang_="Cp921"; return;}
    if (lang.equals("N8PC865")){ javaLang_="Cp865"; return;}
    if (lang.equals("NEE8ISO8859P4")){ javaLang_="8859_4"; return;}
    if (lang.equals("RU8PC855")){ javaLang_="Cp855"; return;}
    if (lang.equals("RU8PC866")){ javaLang_="Cp866"; return;}
    if (lang.equals("S8EBCDIC278")){ javaLang_="Cp278"; return;}
    if (lang.equals("SE8ISO8859P3")){ javaLang_="8859_3"; return;}
    if (lang.equals("TH8MACTHAI")){ javaLang_="MacThai"; return;}
    if (lang.equals("TH8MACTHAIS")){ javaLang_="MacThai"; return;}
    if (lang.equals("TH8TISASCII")){ javaLang_="Cp874"; return;}
    if (lang.equals("TR8EBCDIC1026")){ javaLang_="Cp1026"; return;}
    if (lang.equals("TR8MACTURKISH")){ javaLang_="MacTurkish"; return;}
    if (lang.equals("TR8MACTURKISHS")){ javaLang_="MacTurkish"; return;}
    if (lang.equals("TR8MSWIN1254")){ javaLang_="Cp1254"; return;}
    if (lang.equals("TR8PC857")){ javaLang_="Cp857"; return;}
    if (lang.equals("US7ASCII")){ javaLang_="8859_1"; return;}
    if (lang.equals("US8PC437")){ javaLang_="Cp437"; return;}
    if (lang.equals("UTF8")){ javaLang_="UTF8"; return;}
    if (lang.equals("WE8EBCDIC284")){ javaLang_="Cp284"; return;}
    if (lang.equals("WE8EBCDIC285")){ javaLang_="Cp285"; return;}
    if (lang.equals("WE8EBCDIC37")){ javaLang_="Cp037"; return;}
    if (lang.equals("WE8EBCDIC37C")){ javaLang_="Cp037"; return;}
    if (lang.equals("WE8EBCDIC500")){ javaLang_="Cp500"; return;}
    if (lang.equals("WE8EBCDIC500C")){ javaLang_="Cp500"; return;}
    if (lang.equals("WE8EBCDIC871")){ javaLang_="Cp871"; return;}
    if (lang.equals("WE8ISO8859P1")){ javaLang_="8859_1"; return;}
    if (lang.equals("WE8ISO8859P9")){ javaLang_="8859_9"; return;}
    if (lang.equals("WE8MACROMAN8")){ javaLang_="MacRoman"; return;}
    if (lang.equals("WE8MACROMAN8S")){ javaLang_="MacRoman"; return;}
    if (lang.equals("WE8MSWIN1252")){ javaLang_="Cp1252"; return;}
    if (lang.equals("WE8PC850")){ javaLang_="Cp850"; return;}
    if (lang.equals("WE8PC860")){ javaLang_="Cp860"; return;}
    if (lang.equals("ZHS16CGB231280")){ javaLang_="GB2312"; return;}
    if (lang.equals("ZHS16GBK")){ javaLang_="GB2312"; return;}
    if (lang.equals("ZHS16MACCGB231280")){ javaLang_="GB2312"; return;}
    if (lang.equals("ZHT16BIG5")){ javaLang_="Big5"; return;}

    // defaults to 8859_1
    javaLang_="8859_1";
  }

  /**
   * This is required by the BeanAreaOccupant interface
   */
  public LWComponent getUIContainer() {
    // The container is created on first request and reused afterwards, so the host and init share
    // the same instance.
    if ( uiContainer_ == null) 
      uiContainer_ = new LWContainer (); 
    return uiContainer_; }

  
}
