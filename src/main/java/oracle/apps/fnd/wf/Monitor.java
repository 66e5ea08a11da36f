/*
 * Shows one workflow item's process diagram for the item type and key given as applet parameters,
 * with a header above, a scrollable diagram canvas in the middle and tabbed property sheets below.
 * init reads the parameters, builds a WFContext, loads the root process through Database and lays
 * out the panels, then selects the root process. Selecting an activity, from the header or from
 * the canvas, refills the tab sheets and enables the action buttons that fit its type and status.
 * Zooming in pushes the current process onto procOrder and caches each loaded subprocess by name
 * in processes; zoomOut pops that stack, and reload rebuilds from fresh data and replays it.
 * Suspend and resume are sent as URL requests, while abort, expedite, reassign and item attributes
 * open dialogs.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.util.WindowUtils;

/**
 * Listens to its own buttons through actionPerformed, and takes reload requests through reload and
 * reloadRole.
 */
public class Monitor extends BufferedApplet
  implements ActionListener, ReloadListener
{

  public static final String RCS_ID =
    "$Header: Monitor.java 120.7 2006/08/16 07:14:12 devuser ship $";
  /**
   * Evaluated once when the class initializes, so the version header is recorded as soon as the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Owner frame for the reassign dialog and for any error dialog that WFUtil.handleUrl returns.
   */
  Frame parentFrame;

  // application context for access to global resources.
  WFContext context;
  /**
   * Taken from context.wResStore in init, and supplies every button and tab label through
   * getResourceText("WF", key).
   */
  WFResourceManager res;

  String itemType;
  String itemKey;
  String accessKey;
  /**
   * dataUrl, resUrl and ressUrl hold the parameter values after each "amper" has been replaced by
   * "&".
   */
  protected String dataUrl;
  protected String resUrl;
  protected String ressUrl;
  /**
   * Stays null until setPostURL is called.
   */
  protected String postUrl = null;
  protected String formName;
  protected String AMTxId;
  protected String MACList;
  String langCodeset;
  String javaLang;
  String origUrl; // Used for amper parsing

  /**
   * Comes from the Database built in init; its converted name and key go into every request this
   * applet sends.
   */
  Item         item;

  Vector vecRoles=null;

  LWComponent  rootPanel;
  LWComponent  southPanel;

  // Item idef Panel and the buttons
  WFScrollBox  imagePanel;
  LWComponent  buttonPanel;

  HeaderCanvas   rootInfo;
  LWButton     inButton, outButton;

  /**
   * Process now shown in the image panel; its selected activity is the target of the action
   * buttons.
   */
  WFProcess currProc = null;

  TabPanel         textTabPanel;

  TabPanelPage     propFirstPage=null;
  TabPanelPage     propSecondPage=null;
  TabPanelPage     propThirdPage=null;
  TabPanelPage     propForthPage=null;
  TabPanelPage     propFifthPage=null;

  WFScrollBox      textPanelA;
  WFScrollBox      textPanelB;
  WFScrollBox      textPanelB2;
  WFScrollBox      textPanelC;
  /**
   * Card container for the notification tab; setSelection fills it and flips to the last card
   * through textPanelDManager.
   */
  LWComponent      textPanelDCard=null;
  CardLayout       textPanelDManager;

  GridBagPanel     propSheetA=null;
  GridBagPanel     propSheetB=null;
  GridBagPanel     propSheetB2=null;
  GridBagPanel     propSheetC=null;

  LWButton  abortProc, suspendProc, resumeProc;
  LWButton  assignAct;
  LWButton  expedite;
  LWButton setItemAttr;
  /**
   * Built on the first attribute click and reused after that, so the dialog is created only once.
   */
  Attribute updateAttr=null;

  // some generic dimensions
  int imageWidth;
  /**
   * Both are derived once in init from the applet size minus the fixed panel heights below.
   */
  int imageHeight;

  // table of processes representing the hierarchy of processes seen so far...
  // obviously, these are not instantiated until actually used...

  Hashtable processes;
  // order in which they are put on the stack for return traversal...
  Vector    procOrder;

  // various fonts that get used.
  public Font imagef;
  public Font textf;
  public FontMetrics imagefm;
  public FontMetrics textfm;
  /**
   * Filled in only by setFonts; fontSet makes that method do its work a single time.
   */
  int imageFontAsc;
  int imageFontHt;
  int textFontAsc;
  int textFontHt;
  boolean fontSet = false;

  String url;
  String codeBase;
  String iconBase;

  boolean adminMode = false;

  // size is always the dinmensions requested at creation...
  Dimension appletSize = getSize();

  // various dimensions that get used

  int rootPanelHeight = 35;
  /**
   * Example: a 600x500 applet gives imageWidth 600-16 = 584 and imageHeight 500-35-20-130-30 =
   * 285.
   */
  int propSheetHeight = 130;
  int tabLength = 20;
  int buttonHeight = 30;

  /**
   * Captured in init from the look-and-feel light colour.
   */
  public Color appletColor;

  Propertizable selected;

  /**
   * Builds the whole UI once, in a fixed order: parameters and context first, then the root
   * process, then the panels that depend on imageWidth and imageHeight. At the end it selects the
   * root process so the tabs and buttons start out filled.
   */
  public void init() 
  {
    // Sets look and feel to titanium for standalone
    try
    {
      // The literal is the receiver, so a missing installType parameter just skips this. Any
      // failure is printed and init carries on.
      if ("STANDALONE".equals(this.getParameter("installType")))
      {
        LookAndFeel lnfInst = UIManager.getLookAndFeel();
        lnfInst.setDefaultColorScheme(lnfInst.getColorScheme("Titanium"));
      }
    }
    catch(Exception h)
    {
      h.printStackTrace();
    }

    boolean isApplication = false;

    // Cache keyed by process name, with initial capacity 10 and load factor 0.8; the stack grows
    // by 10 slots at a time.
    processes = new Hashtable(10, (float)0.80);
    procOrder = new Vector   (10, 10);

    parentFrame=WindowUtils.parentFrame(this);

    setBackground(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
    appletColor = getBackground();

    setLayout ( new BorderLayout(4, 4) );

    itemType      = getParameter("itemtype");
    itemKey       = getParameter("itemkey");
    langCodeset	  = getParameter("langcodeset");
    // Admin mode is on only for the exact value "yes"; a missing or different value keeps the
    // monitor read-only.
    String isAdmin = getParameter("admin");
    if (isAdmin!=null) {
        if (isAdmin.equals("yes"))
            adminMode = true;
    }
    accessKey     = getParameter("accesskey");


    // Parameters are passed to applet using opaque URLs rather than formal parameters
    // So, we need to strip away the opaque escape-sequence to get to true functional URL

    origUrl = getParameter("resUrl");
    // resUrl is optional and becomes an empty string when absent.
    if (origUrl == null)
    {
      resUrl = "";
    }
    else
    {
      // Every "amper" becomes "&", e.g. "x?aamperb=1" gives "x?a&b=1"; the pattern holds no regex
      // metacharacters, so replaceAll matches it literally.
      resUrl = origUrl.replaceAll("amper","&");
    }
    origUrl = getParameter("ressUrl");
    ressUrl = origUrl.replaceAll("amper","&");
    origUrl = getParameter("dataUrl");
    dataUrl = origUrl.replaceAll("amper","&");




    // Need to parse through and reassemble icons URL for Apps (i.e. not Demo)
    codeBase = getCodeBase().toString();
    int codeBaseIdx = codeBase.indexOf("OA_JAVA");
    // Only a match past position 0 builds iconBase; otherwise it stays null. Example:
    // "/a/OA_JAVA/" gives "/a/OA_MEDIA/".
    if (codeBaseIdx > 0)
    {
      iconBase = codeBase.substring(0, codeBaseIdx) + "OA_MEDIA/";
    }

    String docBase = getParameter("docbase");

    // A non-empty docbase parameter marks application mode, which later switches several panels to
    // a white background.
    if ((docBase != null) && (! docBase.equals("")))
    {
        isApplication = true;
    }
    else
    {
        docBase = getDocumentBase().toString();
    }

    // Markers are tried in order and url is cut just before the first one found, e.g.
    // "/x/wf_monitor.html?q" gives "/x/". With no marker the whole docBase is kept.
    int urlIdx = docBase.indexOf("wf_monitor.html");

    if (urlIdx == -1)
        urlIdx = docBase.indexOf("OracleApps");

    if (urlIdx == -1)
        urlIdx = docBase.indexOf("fnd_web.ping");

    if (urlIdx == -1) {
        url = docBase;
    } else {
        url = docBase.substring(0, urlIdx);
    }

    context = new WFContext(resUrl, ressUrl, url, langCodeset, adminMode);
    res = context.wResStore;

    // Re-read here so the layout uses the size current at init rather than the one captured when
    // the field was initialized.
    appletSize = getSize();

    if (isApplication) {
        setBackground(Color.white);
    }

    // A null process name asks Database for the item's root process.
    Database database = new Database(itemType, itemKey, null, null, this);
    item = database.item;
    // Only reported; init still goes on to build the process.
    if(database.rootProc==null) {
      WFUtil.error("No data on root Process Activity");
    }

    currProc = new WFProcess(database, this);

    // Without a named process, init returns before any panel is built, and the UI stays empty.
    if (currProc!=null && currProc.name!=null) {
      // Cached under its name so a later zoomIn on the same name reuses this object.
      processes.put(currProc.name, currProc);

      imageWidth = (appletSize.width - 16);
      imageHeight = (appletSize.height - rootPanelHeight - tabLength - propSheetHeight
                     - buttonHeight);
    }
    else {
        WFUtil.error("Process is: " + currProc);
        return;
    }

    rootPanel = new LWComponent();
    rootPanel.setLayout(new BorderLayout(0, 0));

    rootInfo = new HeaderCanvas(item, this);
    rootInfo.setSize(appletSize.width - 100, rootPanelHeight);
    if (isApplication) {
      rootInfo.setBackground(Color.white);
    }
    rootInfo.setProcess(currProc.baseProc);

    inButton  = new LWButton (res.getResourceText("WF", "WFMON_ZOOM_IN"));
    inButton.addActionListener(this);
    outButton = new LWButton(res.getResourceText("WF", "WFMON_ZOOM_OUT"));
    outButton.addActionListener(this);


    // Both zoom buttons start disabled; showButtons enables zoom-in for subprocesses, and zoomIn
    // enables zoom-out.
    inButton.setEnabled(false);
    outButton.setEnabled(false);

    LWContainer zooms = new LWContainer();
    zooms.add(inButton);
    zooms.add(outButton);

    // make a component for the icon and item info, and buttons
    rootPanel.add("Center", rootInfo);
    rootPanel.add("East", zooms);

    rootPanel.setSize(appletSize.width, rootPanelHeight);
    add("North", rootPanel);

    // Scrolls 16 pixels per line and 64 pixels per page, the same steps used by every scroll box
    // here.
    imagePanel = new WFScrollBox(currProc, 0, 0);
    imagePanel.setVLineIncrement(16);
    imagePanel.setHLineIncrement(16);
    imagePanel.setVPageIncrement(64);
    imagePanel.setHPageIncrement(64);
    imagePanel.setSize(imageWidth, imageHeight);
    imagePanel.setPreferredSize(imageWidth, imageHeight);
    imagePanel.invalidate();
    add("Center", imagePanel);

    propSheetA= new GridBagPanel(this);
    propSheetB= new GridBagPanel(this);
    propSheetB2= new GridBagPanel(this);
    propSheetC= new GridBagPanel(this);

    // Each property sheet sits in its own borderless scroll box, 8 pixels wider than the image and
    // 8 pixels shorter than propSheetHeight.
    textPanelA = new WFScrollBox(propSheetA, 0, 0);
    textPanelA.setVLineIncrement(16);
    textPanelA.setHLineIncrement(16);
    textPanelA.setVPageIncrement(64);
    textPanelA.setHPageIncrement(64);
    textPanelA.setSize   (imageWidth + 8, propSheetHeight - 8);
    textPanelA.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
    textPanelA.setBorderPainter(new NullPainter());

    textPanelB = new WFScrollBox(propSheetB, 0, 0);
    textPanelB.setVLineIncrement(16);
    textPanelB.setHLineIncrement(16);
    textPanelB.setVPageIncrement(64);
    textPanelB.setHPageIncrement(64);
    textPanelB.setSize   (imageWidth + 8, propSheetHeight - 8);
    textPanelB.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
    textPanelB.setBorderPainter(new NullPainter());

    textPanelB2 = new WFScrollBox(propSheetB2, 0, 0);
    textPanelB2.setVLineIncrement(16);
    textPanelB2.setHLineIncrement(16);
    textPanelB2.setVPageIncrement(64);
    textPanelB2.setHPageIncrement(64);
    textPanelB2.setSize   (imageWidth + 8, propSheetHeight - 8);
    textPanelB2.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
    textPanelB2.setBorderPainter(new NullPainter());

    textPanelC = new WFScrollBox(propSheetC, 0, 0);
    textPanelC.setVLineIncrement(16);
    textPanelC.setHLineIncrement(16);
    textPanelC.setVPageIncrement(64);
    textPanelC.setHPageIncrement(64);
    textPanelC.setSize   (imageWidth + 8, propSheetHeight - 8);
    textPanelC.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
    textPanelC.setBorderPainter(new NullPainter());

    textPanelDCard = new LWComponent();
    textPanelDCard.setLayout(new CardLayout());
    // The reference is kept so setSelection can call last on it without casting again.
    textPanelDManager=(CardLayout) (textPanelDCard.getLayout());

    textTabPanel = new TabPanel();
    textTabPanel.setSize(imageWidth, propSheetHeight + tabLength - 8);
    textTabPanel.setOrientation(0);

    // Tab order matches setSelection, which fills the first four sheets from the first four
    // property vectors in the same order.
    propFirstPage =textTabPanel.addPage(res.getResourceText("WF", "WFMON_DEFINITION"), textPanelA);
    propFirstPage.setSelected(true);

    propSecondPage=textTabPanel.addPage(res.getResourceText("WF", "WFMON_USAGE"), textPanelB);
    propThirdPage= textTabPanel.addPage(res.getResourceText("WF", "WFMON_STATUS"),   textPanelC);
    propForthPage= textTabPanel.addPage(res.getResourceText("WF", "WFMON_NOTIFICATION"), textPanelDCard);
    // Item attributes get a fifth tab only in admin mode.
    if (adminMode) {
        // must set editable here
        item.editable = false;
        propSheetB2.showProperty(item.getProperties());
        propFifthPage=textTabPanel.addPage(res.getResourceText("WF", "WFMON_ITEM"), textPanelB2);
    }
    if (isApplication) {
         textTabPanel.setContentBackground(Color.white);
    }

    abortProc = new LWButton(res.getResourceText("WF", "WFMON_ABORT_PROCESS"));
    abortProc.addActionListener(this);
    suspendProc = new LWButton(res.getResourceText("WF", "WFMON_SUSPEND_PROCESS"));
    suspendProc.addActionListener(this);
    resumeProc = new LWButton(res.getResourceText("WF", "WFMON_RESUME_PROCESS"));
    resumeProc.addActionListener(this);
    assignAct = new LWButton(res.getResourceText("WF", "WFMON_REASSIGN"));
    assignAct.addActionListener(this);
    expedite = new LWButton(res.getResourceText("WF", "WFMON_EXPEDITE"));
    expedite.addActionListener(this);
    setItemAttr=new LWButton(res.getResourceText("WF", "WFMON_ATTRIBUTE"));
    setItemAttr.addActionListener(this);

    // Every action starts disabled until showButtons looks at a selection.
    abortProc.setEnabled(false);
    suspendProc.setEnabled(false);
    resumeProc.setEnabled(false);
    assignAct.setEnabled(false);
    expedite.setEnabled(false);
    setItemAttr.setEnabled(false);

    buttonPanel = new LWComponent();
    buttonPanel.setLayout(new FlowLayout());

    buttonPanel.add(abortProc);
    buttonPanel.add(suspendProc);
    buttonPanel.add(resumeProc);
    buttonPanel.add(assignAct);
    buttonPanel.add(setItemAttr);

    southPanel = new LWComponent();
    southPanel.setLayout(new BorderLayout());
    southPanel.add("Center", textTabPanel);
    // The button row is shown only in admin mode, so the actions can only be reached there.
    if (adminMode)
        southPanel.add("South", buttonPanel);

    southPanel.setSize(appletSize.width, tabLength + propSheetHeight + buttonHeight);
    add("South", southPanel);

    textTabPanel.getPreferredSize();
    southPanel.getPreferredSize();
    rootPanel.getPreferredSize();

    // Runs last, because it needs rootInfo, the sheets and the buttons to exist already.
    selectHeaderObj(currProc.baseProc);

  }

  /**
   * Rebuilds the item tab from the item's current properties: clear, refill, validate, then resize
   * the sheet to its preferred size so the scroll box sees the new extent.
   */
  public void updateItemAttribute() {
      propSheetB2.removeAll();
      propSheetB2.showProperty(item.getProperties());
      propSheetB2.validate();
      propSheetB2.setSize(propSheetB2.getPreferredSize());
      textPanelB2.validate();
  }

  /**
   * Expects getProperties to yield at least four Vectors in order: definition, usage, status, and
   * a notification Vector that holds one Vector per notification. The first three replace the
   * contents of their sheets, and each sheet is resized so its scroll box tracks the new content.
   */
  public void setSelection(Propertizable propertizable) {

    selected=propertizable;

    propSheetA.removeAll();
    propSheetB.removeAll();
    propSheetC.removeAll();
    textPanelDCard.removeAll();

    Enumeration iter = selected.getProperties().elements();
    Vector vecA= (Vector) iter.nextElement();
    Vector vecB= (Vector) iter.nextElement();
    Vector vecC= (Vector) iter.nextElement();
    Vector vecD= (Vector) iter.nextElement();

    propSheetA.showProperty(vecA);
    propSheetA.validate();
    propSheetA.setSize(propSheetA.getPreferredSize());
    textPanelA.validate();

    propSheetB.showProperty(vecB);
    propSheetB.validate();
    propSheetB.setSize(propSheetB.getPreferredSize());
    textPanelB.validate();

    propSheetC.showProperty(vecC);
    propSheetC.validate();
    propSheetC.setSize(propSheetC.getPreferredSize());
    textPanelC.validate();

    // notification panel.
    String label=null;
    WFScrollBox tempPanelD=null;
    Enumeration iterD= vecD.elements();
    Vector aVec=null;
    LWLabel realLabel=null;
    // Runs i from 1 to size. Entries that are not last, or a single entry, take their label from
    // element 3 when the activity is voting and the label is not blank, and "TEMP" otherwise. The
    // last of several entries is labelled with the summary text, so three entries give label,
    // label, summary.
    for (int i=1; i<vecD.size()+1; i++) {
      aVec=(Vector) iterD.nextElement();
      GridBagPanel tempPropSheetD = new GridBagPanel(this);
      tempPropSheetD.showProperty(aVec);
      if (i==1 || i!=vecD.size()) {
          realLabel=(LWLabel)(((Property2)aVec.elementAt(3)).value1);
          if (currProc.selected.voting && realLabel!=null && !" ".equals(realLabel.getText())) {
              label = realLabel.getText();
          }
          else {
              label = "TEMP";
          }
      }
      else {
          label = res.getResourceText("WF", "WFMON_SUMMARY");
      }

      tempPanelD= new WFScrollBox(tempPropSheetD, 0, 0);
      tempPanelD.setVLineIncrement(16);
      tempPanelD.setHLineIncrement(16);
      tempPanelD.setVPageIncrement(64);
      tempPanelD.setHPageIncrement(64);
      tempPanelD.setPreferredSize (imageWidth + 8, propSheetHeight - 8);
      tempPanelD.setBorderPainter(new NullPainter());

      // Each built box and its label are appended to the selected activity's voting caches.
      currProc.selected.voting_object_cache.addElement(tempPanelD);
      currProc.selected.voting_name_cache.addElement(label);
    }
    // After the loop only the last built box and label are added to the card, and last then shows
    // that card.
    textPanelDCard.add(label, tempPanelD);
    textPanelDCard.setSize(imageWidth + 8, propSheetHeight - 8);
    textPanelDCard.validate();
    textPanelDManager.last(textPanelDCard);
  }

  /**
   * Handles a selection made in the header. Clearing the canvas first keeps a single activity
   * highlighted, and the canvas is then resized if its size differs from its preferred size.
   */
  public void selectHeaderObj (Propertizable propertizable) {
    currProc.clearSelection();
    rootInfo.setSelection(propertizable);
    selected=propertizable;
    currProc.setSelection(propertizable);
    setSelection(propertizable);
    if (currProc.getSize()!=currProc.getPreferredSize()) {
      currProc.setSize(currProc.getPreferredSize());
    }
    showButtons(propertizable);
  }

  /**
   * Resets every button, then enables by type and status. Processes get zoom-in unless they are
   * the base process, plus suspend and abort when active, resume when suspended, suspend when the
   * status is null, and abort on error. For activities that are neither processes nor functions,
   * reassign is enabled when the status is null, waiting, notified or error. Expedite and
   * attribute stay enabled for every selection.
   */
  public void showButtons(Propertizable propertizable) {
    inButton.setEnabled(false);
    suspendProc.setEnabled(false);
    abortProc.setEnabled(false);
    resumeProc.setEnabled(false);
    assignAct.setEnabled(false);
    expedite.setEnabled(true);
    setItemAttr.setEnabled(true);

    if (((ProcessActivity)propertizable).isProcess()) {
        if ((ProcessActivity)propertizable!=currProc.baseProc)
          inButton.setEnabled(true);
        if (((ProcessActivity)propertizable).isActive()) {
          suspendProc.setEnabled(true);
          abortProc.setEnabled(true);
        }
        else if (((ProcessActivity)propertizable).isSuspend()) {
          resumeProc.setEnabled(true);
        }
        else if (((ProcessActivity)propertizable).isNull()) {
          suspendProc.setEnabled(true);
        }
        else if (((ProcessActivity)propertizable).isError()) {
          abortProc.setEnabled(true);
        }
    }
    else if (((ProcessActivity)propertizable).isFunction()) {
      expedite.setEnabled(true);
    }
    else {
      if (((ProcessActivity)propertizable).isNull() || ((ProcessActivity)propertizable).isWaiting() ||
        ((ProcessActivity)propertizable).isNotified() || ((ProcessActivity)propertizable).isError()) {
        assignAct.setEnabled(true);
      }
    }
  }

  /**
   * Handles a selection made on the canvas; it clears the header selection so only one place shows
   * it.
   */
  public void selectWFProcObj (Propertizable propertizable) {
    rootInfo.clearSelection();
    currProc.setSelection(propertizable);
    setSelection(propertizable);
    showButtons(propertizable);
  }

  /**
   * Only zoom-in is disabled here; the other buttons keep their state.
   */
  public void clearSelection() {
    selected=null;
    currProc.clearSelection();
    rootInfo.clearSelection();

    inButton.setEnabled(false);
  }

  /**
   * The parameter shadows the field, so the canvas is sized and placed in the scroll box before
   * the field is switched and the header is updated.
   */
  void changeProcess(WFProcess currProc) {
    currProc.setSize(currProc.canvas_width, currProc.canvas_height);
    imagePanel.setContent(currProc);
    imagePanel.validate();
    this.currProc = currProc;
    rootInfo.setProcess(this.currProc.baseProc);
  }

  /**
   * Pushes the current process before switching so zoomOut can return to it. A cached process is
   * reused; otherwise the subprocess is loaded under the selected activity, with that activity as
   * its root.
   */
  public void zoomIn(String name) {
    procOrder.addElement(currProc);

    WFProcess pr = (WFProcess) processes.get((Object)name);
    if (pr != null) {
      changeProcess(pr);
    }
    else {
      setCursorBusy();
      Database database = new Database(itemType, itemKey, name, currProc.selected.itemType,this);
      database.rootProc=currProc.selected;
      changeProcess(new WFProcess(database, this));
      // changeProcess has already switched currProc, so this caches the new subprocess under its
      // name.
      processes.put(name, currProc);
      resetCursor();
    }

    repaint();

    outButton.setEnabled(true);
    inButton.setEnabled(false);
    selectHeaderObj(currProc.baseProc);
  }

  // updates the role of the selected activity and refreshes its properties
  public void reloadRole(String newRole, String assignedTo) {
      // The assignee is written to both the assigned user and the notification recipient, then
      // setSelection redraws the tabs with the new values.
      currProc.selected.roleName=newRole;
      currProc.selected.assignedUser=assignedTo;
      currProc.selected.notRecipient=assignedTo;
      setSelection(currProc.selected);
  }

  // rebuilds the process canvas from fresh data and restores the previous zoom path
  public void reload() {

      ProcessActivity cachedSelected = null;
      Vector cachedProc;

      // discard everything!!!
      this.procOrder.addElement(currProc);
      cachedProc = procOrder; // save this vector for reloading all the old stuff
      processes=null;
      processes = new Hashtable(10, (float)0.80);
      procOrder = null;
      procOrder = new Vector   (10, 10);

      Database database = new Database(itemType, itemKey, null, null, this);

      changeProcess(new WFProcess(database, this));
      processes.put(this.currProc.name, (Object)currProc);

      outButton.setEnabled(false);
      inButton.setEnabled(false);
      Enumeration iter = cachedProc.elements();
      WFProcess process = null;

      while (iter.hasMoreElements()) {
          process = (WFProcess) iter.nextElement();
          boolean found = false;
          // Looks up the saved level's selected activity by name among the activities of the
          // process now shown.
          for (int i = 0; i < this.currProc.db.procActs.size(); i++) {
              cachedSelected = (ProcessActivity) this.currProc.db.procActs.elementAt(i);
              if (process.selected.name.equals(cachedSelected.name)) {
                  found = true;
                  break;
              }
          }

          if (found) {
              // When found, it is selected again, and if it is a process and this is not the
              // deepest saved level, zoomIn descends so the next saved level is searched inside
              // that subprocess. Example: the stack root, sub reselects "sub" in root, zooms in,
              // then reselects sub's activity without zooming. A name that is no longer there
              // falls back to the root header.
              this.selectWFProcObj(cachedSelected);
              if ((WFProcess) cachedProc.lastElement() != process) {
                if (cachedSelected.isProcess()) {
                  if (process != cachedProc.lastElement()) {
                      zoomIn(cachedSelected.name);
                  }
                }
              }
          }
          else {
              selectHeaderObj(this.currProc.baseProc);
          }
      }
      repaint();
  }

  /**
   * Pops the most recently pushed process and shows it again with the selection it kept. Zoom-in
   * is re-enabled, and zoom-out is disabled once the stack is empty.
   */
  public void zoomOut() {

    if (!procOrder.isEmpty()) {
      clearSelection();
      WFProcess process = (WFProcess)procOrder.lastElement();
      procOrder.removeElementAt(procOrder.indexOf(process));
      changeProcess(process);
      inButton.setEnabled(true);
      setSelection(currProc.selected);
      if (procOrder.isEmpty())
        outButton.setEnabled(false);
      showButtons(currProc.selected);
    }
  }

  public void zoomTop() {

  }

  /**
   * Needs a Graphics to measure fonts, and the fontSet flag makes later calls do nothing. Text
   * uses 12-point Helvetica, and the image font comes from WFUtil.getPtSize with 10.
   */
  public void setFonts(Graphics g) {
    if (!fontSet) {
      textf = new Font("Helvetica", Font.PLAIN, 12);
      textfm = g.getFontMetrics(textf);
      setFont(textf);

      imagef = WFUtil.getPtSize(textf, 10);
      imagefm = g.getFontMetrics(imagef);

      imageFontAsc = imagefm.getAscent();
      imageFontHt = imagefm.getHeight();
      textFontAsc = textfm.getAscent();
      textFontHt = textfm.getHeight();

      imageFontAsc = 10;  // using pt size now fixed values
      imageFontHt = 14;
      textFontAsc = 12;
      textFontHt = 16;

      fontSet = true;
    }
  }

  /**
   * Dispatches on the identity of the event source. Zoom-in and abort act only when the selected
   * activity is a process.
   */
  public void actionPerformed(ActionEvent event) {
    Object target = event.getSource();
    ErrorDialog dialog=null;
    String urlResource=null;

    if (target == inButton) {
      if ( (currProc.selected!=null) && (currProc.selected.isProcess())) {
        zoomIn(currProc.selected.name);
      }
    }
    else if (target == outButton) {
      zoomOut();
    }
    else if (target == abortProc) {
      if (currProc.selected.isProcess()) {
        AbortProcess abort = new AbortProcess(this);
        abort.validate();
        abort.setVisible(true);
      }
    }
    else if (target == setItemAttr) {
      if (updateAttr==null) {
          setCursorBusy();
          updateAttr= new Attribute(this);
          updateAttr.setVisible(true);
          resetCursor();
      }
      else {
          updateAttr.setVisible(true);
      }
    }
    else if (target == expedite) {
      // A new expedite dialog is created on every click.
      Expedite process = new Expedite(this);
      process.setVisible(true);
    }
    else if (target == assignAct) {
        setCursorBusy();
        // The fourth argument is the process name and the activity's instance label, joined by a
        // colon.
        Reassign reassign = new Reassign(parentFrame, this, context);
        reassign.reassignRole(item.name_converted, 
                              item.key_converted,
                              accessKey,
                             (currProc.name_converted+":"+currProc.selected.instanceLabel_converted),
                             false);
        resetCursor();
    }
    else if (target == suspendProc) {
      // Example: item "T", key "K", access key "A" and activity "P" give
      // "WF_MONITOR.EngApi?api_name=SuspendProcess&x_item_type=T&x_item_key=K&x_access_key=A&third_arg=P".
      // handleUrl returns a dialog to show, or null.
      urlResource="WF_MONITOR.EngApi?api_name=SuspendProcess"+
        "&x_item_type="+item.name_converted+
        "&x_item_key="+item.key_converted+
        "&x_access_key="+accessKey+
        "&third_arg="+(currProc.selected.name_converted);
        setCursorBusy();

        dialog=WFUtil.handleUrl(this, parentFrame, context, urlResource);
        if (dialog!=null) {
          dialog.setVisible(true);
          dialog.toFront();
        }
        resetCursor();
      }
    else if (target == resumeProc) {
        // Same request shape as suspend, with ResumeProcess as the api name.
        urlResource="WF_MONITOR.EngApi?api_name=ResumeProcess"+
        "&x_item_type="+item.name_converted+
        "&x_item_key="+item.key_converted+
        "&x_access_key="+accessKey+
        "&third_arg="+(currProc.selected.name_converted);
        setCursorBusy();
        dialog=WFUtil.handleUrl(this, parentFrame, context, urlResource);
        if (dialog!=null) {
          dialog.setVisible(true);
          dialog.toFront();
        }
        resetCursor();
    }
  }

  /**
   * Only delegates to the superclass, now under the applet's lock.
   */
  public synchronized void setBounds (int x, int y, int width, int height){

    super.setBounds(x, y, width, height);

  }


  public void setCursorBusy() {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  public void resetCursor() {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Sets the cursor on the applet's parent container rather than on the applet. The toolkit sync
   * makes the busy cursor appear before the blocking work that follows it in zoomIn and
   * actionPerformed.
   */
  public void setCursor(Cursor cur) {
    Container c = getParent();
    while ((!(c instanceof Component))) {
      c=c.getParent();
    }
    ((Component)c).setCursor(cur);
    getToolkit().sync();
  }

  /**
   * Each of these four setters stores a value given from outside and reports it through
   * WFUtil.error.
   */
  public void setPostURL(String postURL) {
    WFUtil.error("Setting the post URL :" + postURL);
    this.postUrl = postURL;
  }

  public void setFormName(String fName) {
    formName = fName;
    WFUtil.error("Setting the formName :" + fName);
  }

  public void setMACList(String mList) {
    MACList = mList;
    WFUtil.error("Setting the MACList :" + mList);
  }

  public void setAMTxId(String AMId) {
    AMTxId = AMId;
    WFUtil.error("Setting the AMTxId :" + AMId);
  }

}
