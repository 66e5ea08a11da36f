/*
 * Runs the shop-floor control board applet as a hierarchy tree viewer with a details panel,
 * toolbar, search window and messages to the hosting form. During init it asks the server for
 * debug settings, the server date and a tree template, all through requestService. requestService
 * serializes a service ID, a request object and a running sequence number and sends them with
 * getServer().queryInfo. createRootData builds the root key from the comma-separated sfcb_root_key
 * parameter, optionally sends flow parameters to the server, and then fetches the root node. Node
 * paths are located by matching key infos level by level in getSpecifiedNode, which expands nodes
 * lazily and collapses them again on a miss. A cover panel over the main panel, driven by two
 * nesting counters, blocks input and shows a wait cursor while long operations run.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.util.dateFormat.BadOracleDateFormatException;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.wip.search.client.SearchWindow;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.Log;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorLog;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.StaticLog;
import oracle.apps.wip.shopfloor.common.TreeTemplate;
import oracle.apps.wip.util.AccessChecker;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.Debug;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.MessageManager;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.PinManager;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SerializationEndpoint;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;

/**
 * Specializes the generic tree viewer: it supplies the root data, factories, tree control,
 * property sheets, toolbar and menu, and implements ControlBoard so the details panels and dialogs
 * can reach the shared user context, managers and server services.
 */
public class ShopfloorTreeViewer
    extends TreeViewer
    implements ControlBoard
{
    //---------------------------------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------------------------------

    public static final String RCS_ID =
      "$Header: ShopfloorTreeViewer.java 120.2 2005/09/16 11:01:50 amgarg noship $";

    /**
     * Identity marker cached in iconsByName for names whose image failed to load, so a failed load
     * is remembered and not retried; getIconByName compares against it with ==.
     */
    private static final Object UNLOADABLE_IMAGE = "dummy";

    /**
     * Help targets passed to showURL for the KEY command; the flow target is used for flow
     * workstations and the discrete one for every other tree type.
     */
    private static final String DISCRETE_WS_HELP_TARGET = "WIPPCB.dw";
    private static final String FLOW_WS_HELP_TARGET = "WIPPCB.fw";

    /**
     * Applet parameter names read in init; each falls back to the matching DEFAULT_ constant when
     * absent.
     */
    private static final String DATE_FORMAT_PARAM = "date_format";
    private static final String DATETIME_FORMAT_PARAM = "datetime_format";
    private static final String NUMERIC_CHARS_PARAM = "numeric_char";
    private static final String DEFAULT_DATE_FORMAT = "MM/DD/YYYY";
    private static final String DEFAULT_DATETIME_FORMAT = "MM/DD/YYYY HH24:MI:SS";
    /**
     * Must be exactly two characters to be accepted from the parameter; only the first character
     * is handed to OracleNumberFormat.
     */
    private static final String DEFAULT_NUMERIC_CHARS = ".,";
    /**
     * Precision given to the OracleNumberFormat built in init.
     */
    private static final int DECIMAL_PRECISION = 3;

    /**
     * Toolbar item IDs matched in toolBarItemActionPerformed; they differ from the IDs 7 and -1
     * used for the refresh and pin buttons in createToolBar.
     */
    protected static final int KANBAN_BUTTON = 100;
    public static final int QA_BUTTON_ID = 110;


    //---------------------------------------------------------------------------------------------
    // applet
    //---------------------------------------------------------------------------------------------


    public String getTitle()
    {
        // Goes through getUnescapedParameter so the title can carry colons written as "\c";
        // returns null when the parameter is missing.
        return getUnescapedParameter("sfcb_window_title");
    }


    //---------------------------------------------------------------------------------------------
    // applet initialization overrides / overrideables
    //---------------------------------------------------------------------------------------------


    public void init()
    {
        logEntry("ShopfloorTreeViewer: init()");

        // prepare request/response services
        serializer = new SerializationEndpoint();

        // set up our TreeTemplate
        treeTemplate = new TreeTemplate();
        treeTemplateIsReady = false;

        // Cleared here so an exit() triggered while super.init() runs can be detected right after
        // it.
        hasExited = false;

        super.init();

        // exit() sets hasExited, so if the superclass start-up already exited, none of the server
        // calls below are made.
        if (hasExited)
        {
            // An early-exit has already happened.
            return;
        }

        // Ask the server for its debug settings
        doDebugService();

        // Create an AppsUserContext object.
        String dateFormatPattern = getParameter(DATE_FORMAT_PARAM);
        if (dateFormatPattern == null)
        {
            dateFormatPattern = DEFAULT_DATE_FORMAT;
        }

        String datetimeFormatPattern = getParameter(DATETIME_FORMAT_PARAM);
        if (datetimeFormatPattern == null)
        {
            datetimeFormatPattern = DEFAULT_DATETIME_FORMAT;
        }

        String numericChars  = getParameter(NUMERIC_CHARS_PARAM);
        // Anything other than a two-character string is replaced; for example a null parameter or
        // a single "," both become ".,".
        if ((numericChars == null) ||
            (numericChars.length() != 2))
        {
            numericChars = DEFAULT_NUMERIC_CHARS;
        }

        // requestService swallows every exception and returns null, so a server failure and a
        // missing date both take the exit path below.
        Date sysdate = (Date)requestService("oracle.apps.wip.shopfloor.server.SysdateService", "");
        if (sysdate == null)
        {
            // Without the server date the applet cannot run correctly.
            exit();
            return;
        }

        OracleDateFormat dateFormat = null;
        OracleDateFormat datetimeFormat = null;

        // Both formats are built in one try: if the date pattern is bad, neither is created and
        // both stay null; if only the datetime pattern is bad, dateFormat is kept and
        // datetimeFormat stays null.
        try
        {
            dateFormat = new OracleDateFormat(dateFormatPattern);
            datetimeFormat = new OracleDateFormat(datetimeFormatPattern);
        }
        catch (BadOracleDateFormatException exception)
        {
            // ignored; a format that failed to parse stays null
        }

        // Built only after the server date is known; getUserContext asserts this object is
        // non-null, so callers reaching it before this line fail that assertion.
        userContext = new AppsUserContext(new OurMessageDictionary(),
                                          new AccessChecker(),
                                          dateFormat,
                                          datetimeFormat,
                                          new OracleNumberFormat(numericChars.charAt(0),
                                                                 DECIMAL_PRECISION),
                                          Calendar.getInstance(),
                                          sysdate);

        m_mainSplitter.setContinuousLayout(false);

        // qaButton is created only for flow workstations in createToolBar; it starts disabled and
        // setToolBarStatus leaves it untouched.
        if (null != qaButton) {
           qaButton.setEnabled(false);
        }

        // preload step move icons
        if (!isFlowWorkstation())
        {
          // Loaded only for discrete workstations; exit() clears the icons under the same
          // condition.
          Tab_JobOp_MoveTxn.loadStepIcons(this);
        }

        // Runs with the cover still shown, so the user cannot act on the main panel until a
        // default node is chosen.
        autoselectDefaultNode();

        // Re-enable the main panel now that the initial selection is done.
        m_mainPanelCover.setVisible(false);

        taskManager = new TaskScheduler();

        logExit("ShopfloorTreeViewer: init()");
    }


    //---------------------------------------------------------------------------------------------
    // overrides from TreeViewer
    //---------------------------------------------------------------------------------------------


    public void startupPreferences()
    {
        // Runs after the superclass preferences so these size, ratio and position values replace
        // its initial ones.
        super.startupPreferences();

        // override TreeViewer's initial sizing
        m_mainSplitter.setSizeRatio(0.33);
        m_mainWindow.setSize(800, 600);
        m_mainWindow.setLocation(0, 0);
    }


    protected LWContainer layoutPanel()
    {
        // The superclass panel is wrapped so a cover container can share its grid cell and overlay
        // it.
        LWContainer part2 = super.layoutPanel();

        m_mainPanelContainer = new LWContainer();
        m_mainPanelContainer.setLayout(new GridBagLayout());

        m_mainPanelCover = new LWContainer();

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.NORTH;

        // The cover spans the remaining rows and columns with zero weight; the real panel added
        // next takes cell (0,0) with weight 1, so both occupy the same area.
        m_mainPanelContainer.add(m_mainPanelCover, constraints);

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTH;

        m_mainPanelContainer.add(part2, constraints);

        // The counters start at zero here; setCursorBusy and resetCursor use a null
        // m_mainPanelContainer to tell that this method has not run yet and then defer to the
        // superclass.
        cursorBusyCount = 0;
        panelDisableCount = 0;

        return m_mainPanelContainer;
    }


    /**
     * Nestable: each call must be paired with resetCursor. Two calls show the cover and set the
     * wait cursor once, leaving both counters at 2; the first resetCursor drops them to 1 with the
     * cover still shown, and the second hides the cover and restores the default cursor.
     */
    public synchronized void setCursorBusy()
    {
        if (m_mainPanelContainer == null)
        {
            super.setCursorBusy();
        }
        else
        {
            if (panelDisableCount == 0)
            {
                m_mainPanelCover.setVisible(true);
            }
            panelDisableCount++;

            if (cursorBusyCount == 0)
            {
                m_mainPanelCover.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Painted at once so the cover and wait cursor show before the caller's work runs
                // on this thread.
                m_mainPanelCover.paintImmediate();
                cursorBusyCount++;
                super.setCursorBusy();
            }
            else
            {
                cursorBusyCount++;
            }
        }
    }


    public synchronized void resetCursor()
    {
        if (m_mainPanelContainer == null)
        {
            super.resetCursor();
        }
        else
        {
            // Guarded so an unmatched resetCursor leaves the counter at zero; setPanelDisabled
            // also changes this counter, so the two counters can differ.
            if (panelDisableCount > 0)
            {
                if (panelDisableCount == 1)
                {
                    m_mainPanelCover.setVisible(false);
                }
                panelDisableCount--;
            }

            if (cursorBusyCount > 0)
            {
                if (cursorBusyCount == 1)
                {
                    m_mainPanelCover.setCursor(Cursor.getDefaultCursor());
                    cursorBusyCount = 0;
                    super.resetCursor();
                }
                else
                {
                    cursorBusyCount--;
                }
            }
        }
    }


    /**
     * Enables or disables toolbar items from index 3 upward; items 0 to 2 keep their state and the
     * QA button is skipped. The pin button is also switched through the pin manager, which needs
     * createToolBar to have set it.
     */
    public void setToolBarStatus(boolean b)
    {
        // disable/enable all toolbar buttons after the first three,
        // except for the QA button
        int count = m_toolbar.getItemCount();
        for (int i = 3 ; i < count ; i++)
        {
            ToolBarItem item = m_toolbar.getItem(i);
            if (item != qaButton) {
                item.setEnabled(b);
            }
        }

        if (b)
        {
          pinManager.setPinEnabled(true);
        }
        else
        {
          pinManager.setPinEnabled(false);
        }
    }


    private void autoselectDefaultNode()
    {
        // The busy cursor and frozen repaints are both undone in the finally block, even when the
        // server request or tree walk throws.
        setCursorBusy();

        m_desktop.freezeRepaints();

        try
        {
            InstanceNodeTemplate nodeTemplate = null;

            String defaultInstanceViewName = null;

            // Picks the dispatch view for the tree type; the department view is the fallback for
            // any type not listed.
            if (getTreeType().equals("flow_workstation"))
                defaultInstanceViewName = "WIP_FLOW_SCHEDULE_EVENTS_V";
            else if (getTreeType().equals("discrete_inst_per_workstation"))
                defaultInstanceViewName = "WIP_INST_EMP_IMM_DISPATCH_V";
            else if (getTreeType().equals("discrete_inst_mch_workstation"))
                defaultInstanceViewName = "WIP_INST_EQP_IMM_DISPATCH_V";
            else if (getTreeType().equals("discrete_res_workstation"))
                defaultInstanceViewName = "WIP_RES_IMM_DISPATCH_V";
            else
                defaultInstanceViewName = "WIP_DEPT_IMM_DISPATCH_V";

            // An empty result means no template in the tree uses the view, and nothing is
            // selected.
            InstanceNodeTemplate[] nodeList =
            getRootNodeData().getNodeTemplate().findSubtreeViewUsers(defaultInstanceViewName);

            // Use the first template that uses the default view.
            if (nodeList.length > 0)
            {
                nodeTemplate = nodeList[0];
                // Flow trees walk first children locally; other trees ask the server for the first
                // matching instance and then select one level below it.
                if (getTreeType().equals("flow_workstation"))
                {
                    selectFirstFlowSchedule();
                }
                else
                {
                   exposeFirstInstance(nodeTemplate, true);
                }
            }
        }
        finally
        {
            m_desktop.unfreezeRepaints();
            resetCursor();
        }
    }


    private void exposeFirstInstance(InstanceNodeTemplate nt, boolean justOneLevelDown)
    {
        // The root node data comes from the first child of the tree root, which createRootData's
        // result occupies.
        ShopfloorNodeData nodeData = getRootNodeData();

        ShopfloorKeyInfo ki = (ShopfloorKeyInfo)nodeData.getKeyInfo();

        // Ask the server for the path to the first instance that it would find
        // matching the specified view.
        Object[] args = new Object[3];

        // Request layout: root key string, node template ID, and flowParams, which stays null
        // unless the root key had six elements.
        args[0] = ki.toString();
        args[1] = new Integer(nt.getNodeTemplateID());

        // Need to pass the values of the org/resource/timestamp parameters.
        args[2] = flowParams;

        String[] nodePaths = (String[])requestService("oracle.apps.wip.shopfloor.server.FirstInstanceService",
                                                      (Serializable)args);

        // The root node is the first path element.
        ShopfloorNodeData[] nodeDataArray = null;
        // A null reply, from the service or from a failed request, leaves the tree unchanged.
        if (nodePaths != null)
        {
            // Turn the node paths into the linear (parent-to-child) path array.
            nodeDataArray = new ShopfloorNodeData[nodePaths.length + 1];
            nodeDataArray[0] = nodeData;

            // Create the other portion of the path.
            for (int i = nodeDataArray.length - 1; i > 0; --i)
            {
                String[] nodePathArray = new String[1];
                nodePathArray[0] = nodePaths[i - 1];

                nodeDataArray[i] = (ShopfloorNodeData)treeTemplate.parseNode(nodePathArray[0]);
            }

            // Use augmentInstanceNodePath() to perform the configuration of InstanceData objects
            // along the path.
            nodeDataArray = ShopfloorNodeData.augmentInstanceNodePath(nodeDataArray);

            // Key infos are kept in the same root-to-leaf order that getSpecifiedNode expects.
            ShopfloorKeyInfo[] keyInfo = new ShopfloorKeyInfo[nodeDataArray.length];
            for (int i = keyInfo.length - 1; i >= 0; --i)
            {
                keyInfo[i] = (ShopfloorKeyInfo)nodeDataArray[i].getKeyInfo();
            }
            // With justOneLevelDown false the found node itself is selected; autoselectDefaultNode
            // passes true, so the found node is expanded and its first child selected instead.
            if (!justOneLevelDown)
            {
                exposeNode(keyInfo, true);
            }
            else
            {
                // Expand the found node and select its first child.
                DTreeItem instancePath = getSpecifiedNode(keyInfo);
                expandOneLevelDown(instancePath);
            }
        }
    }


    /**
     * Expands the given item and selects its first child; a null item skips straight to the scroll
     * fix, and a null first child collapses the item again.
     */
    private void expandOneLevelDown(DTreeItem di)
    {
        DTreeItem child = null;

        if (di != null)
        {
            di.setExpanded(true);
        }
        if (di != null && di.getItemCount() > 0)
        {
            child = di.getItem(0);
            if (child != null)
            {
                m_dtree.getSelection().selectItem(child);
            }
            else
            {
                di.setExpanded(false);
            }
        }

        // Force the tree view horizontal position to the correct location.
        if (m_dtree.getRoot().getItemCount() != 0)
        {
            // Making the tree root's first item visible resets the horizontal scroll position
            // after the selection change.
            m_dtree.makeVisible(m_dtree.getRoot().getItem(0));
        }
    }


    //---------------------------------------------------------------------------------------------
    // communications and control
    //---------------------------------------------------------------------------------------------


    public synchronized Serializable requestService(String serviceID, Serializable request)
    {
        // Synchronized so the sequence number and the serializer are not interleaved between
        // threads. The request is the array [serviceID, request, sequence number as text]; only
        // the first string of the reply is deserialized, and any exception is printed and yields
        // null.
        long startTime = System.currentTimeMillis();

        Serializable result = null;

        try
        {
            String serializedResult;

            {
                Object[] args = new Object[3];

                args[0] = serviceID;
                args[1] = request;
                // The sequence number is sent as a decimal string; the third request of a session
                // sends "2".
                args[2] = "" + m_request_seq_id;

                String serializedRequest = serializer.write((Serializable)args);
                String tempResult[] = getServer().queryInfo(serializedRequest);
                serializedResult = tempResult[0];
            }

            // Now, unserialize the string we received.
            Object deserializedObject = serializer.read(serializedResult);

            result = (Serializable)deserializedObject;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // keep going
        }

        // Logged through the Log object directly, so this depends on the enabled flag
        // doDebugService sets on the logger rather than on m_debug.
        getLogger().logDuration(startTime, "requestService() #" + m_request_seq_id + " " + serviceID);

        // Incremented after logging and also after a failed request, so every attempt uses a new
        // number.
        m_request_seq_id++;
        return result;
    }


    // supporting TreeViewer methods


    public NodeData createRootData()
    {
        logEntry("ShopfloorTreeViewer.createRootData()");

        // init our TreeTemplate, just once, if we haven't done so already
        if (!treeTemplateIsReady)
        {
            // The tree type selects which template the server returns; without it the JVM exits.
            String treeType = getTreeType();
            if (treeType == null)
            {
                System.exit(1);
            }

            Object deserializedTemplate = requestService(
                "oracle.apps.wip.shopfloor.server.TemplateBootstrapService", treeType);
            if (deserializedTemplate == null)
            {
                // Without a template the tree cannot be built, so the JVM exits.
                System.exit(1);
            }

            // Fills the existing treeTemplate from the fetched one, making the same object that
            // getKeyInfoFactory and getNodeDataFactory return ready to parse keys and nodes.
            treeTemplate.init((TreeTemplate)deserializedTemplate);
            treeTemplateIsReady = true;
        }

        // create the ShopfloorKeyInfo for the root node
        ShopfloorKeyInfo keyInfo;
        Object[] rootKey = null;

        Vector results = new Vector();
        String key = getParameter("sfcb_root_key");

        // number of root key elements used for each tree type
        String treeType = getTreeType();
        // Number of leading tokens of sfcb_root_key that form the root key; a tree type not listed
        // keeps 0 and gives an empty root key.
        int keyElementCount = 0;

        if (treeType.equalsIgnoreCase("discrete_dept_workstation"))
        {
          keyElementCount = 2;
        }
        else if (treeType.equalsIgnoreCase("discrete_res_workstation"))
        {
          keyElementCount = 3;
        }
        else if (treeType.equalsIgnoreCase("discrete_inst_per_workstation"))
        {
          keyElementCount = 5;
        }
        else if (treeType.equalsIgnoreCase("discrete_inst_mch_workstation"))
        {
          keyElementCount = 5;
        }
        else if (treeType.equalsIgnoreCase("flow_workstation"))
        {
          keyElementCount = 3;
        }

        try
        {
            // StringTokenizer merges consecutive commas and skips empty tokens; a missing
            // parameter makes the constructor throw, which ends in the catch block and exit.
            for (StringTokenizer tokenizer = new StringTokenizer(key, ",");
                 tokenizer.hasMoreTokens();
                 results.addElement(tokenizer.nextToken()))
            {
            }

            Object[] temp = new Object[results.size()];

            int index = 0;
            // Converts the first min(token count, keyElementCount) tokens to Integer, except index
            // 4 of a machine workstation, which stays a String. A token that is not a number
            // throws and ends the JVM below.
            for (; index < temp.length && index < keyElementCount; ++index)
            {
              if ( (4 == index) &&
                   (treeType.equalsIgnoreCase("discrete_inst_mch_workstation")) )
              {
                temp[index] = new String((String)results.elementAt(index));
              }
              else
              {
                temp[index] = new Integer((String)results.elementAt(index));
              }
            }

            // Trims the key to the tokens actually converted; a flow key with six tokens gives a
            // three-element root key, leaving tokens 3 to 5 for the flow parameters.
            rootKey = new Object[index];
            for (int i = 0; i < index; ++i)
            {
                rootKey[i] = temp[i];
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            System.exit(1);
        }

        keyInfo = new ShopfloorKeyInfo(treeTemplate.getRootNodeTemplate(), rootKey);

        // Six values means the flow parameters were supplied as well
        if (results.size() == 6)
        {
            try
            {
                OracleDateFormat dateFormat = new OracleDateFormat("J SSSSS");
                flowParams = new Object[3];
                // Token 3 is kept as text, except that a single space becomes null.
                if (((String)results.elementAt(3)).length() > 0)
                {
                 flowParams[0] = new String((String)results.elementAt(3));
                 if (((String)flowParams[0]).compareTo(" ") == 0)
                     flowParams[0] = null;
                }
                else
                {
                  flowParams[0] = null;
                }

                // Tokens of six characters or fewer become null; longer ones are parsed with the
                // fixed "J SSSSS" pattern and stored as Timestamps.
                if (((String)results.elementAt(4)).length() > 6)
                {
                  flowParams[1] = dateFormat.parse((String)results.elementAt(4));
                  flowParams[1] = new Timestamp(((Date)flowParams[1]).getTime());
                }
                else
                {
                  flowParams[1] = null;
                }

                if (((String)results.elementAt(5)).length() > 6)
                {
                  flowParams[2] = dateFormat.parse((String)results.elementAt(5));
                  flowParams[2] = new Timestamp(((Date)flowParams[2]).getTime());
                }
                else
                {
                  flowParams[2] = null;
                }

                log("flow param=" + flowParams[0] + " " + flowParams[1] + " " + flowParams[2]);

                // tell server we have the parameter values
                requestService("oracle.apps.wip.shopfloor.server.ParameterService",
                               (Serializable)flowParams);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                System.exit(1);
            }
        }

        log("getRoot()");

        // ask the server for root node data
        NodeData rootNodeData = getServer().getRoot(keyInfo.toString());

        logExit("ShopfloorTreeViewer.createRootData()");

        return rootNodeData;
    }


    protected NodeSelector createNodeList()
    {
        // Returns null, so no node selector is supplied.
        return null;
    }


    protected TreePropertySheet createPropertySheet(int id)
    {
        // Each property sheet gets its ID, this viewer as the control board, and the shared
        // repository.
        return new DetailsPanelContainer(id, this, getRepository());
    }


    protected LWContainer createPropertyPanel(TreePropertySheet sheet)
    {
        // Wrap the property sheet's panel in an LWContainer.

        LWContainer container = new LWContainer();

        // BorderLayout's center region lets the sheet's panel fill the wrapper.
        container.setLayout(new BorderLayout());
        container.add("Center", sheet.getPanel());

        return container;
    }

    public TreeControl createTreeControl()
    {
        // removeSelectedNode casts m_dtree to ExpansionTrackingTree, so it relies on this factory
        // creating the tree control.
        return new ExpansionTrackingTree(null, getRepository(), this);
    }


    protected Image getIconByName(String iconName)
    {
        // Cached by name, failures included: the first request for a name that cannot load stores
        // UNLOADABLE_IMAGE, and later requests return null without calling loadImage again.
        Debug.ourAssert(iconName != null);

        // see if we've already cached it
        Object icon = iconsByName.get(iconName);

        // didn't find it in the cache, so go get it and put it in the cache,
        // storing UNLOADABLE_IMAGE if it can't be loaded
        if (icon == null)
        {
            icon = loadImage(iconName);
            if (icon == null)
            {
                icon = UNLOADABLE_IMAGE;
            }
            iconsByName.put(iconName, icon);
        }

        // if we couldn't load it, return null
        if (icon == UNLOADABLE_IMAGE)
        {
            return null;
        }

        // got an image - give it to the caller
        return (Image)icon;
    }


    /**
     * The same treeTemplate object serves as both key-info and node-data factory, so it must be
     * initialized by createRootData first.
     */
    protected KeyInfoFactory getKeyInfoFactory()
    {
        return treeTemplate;
    }


    protected NodeDataFactory getNodeDataFactory()
    {
        return treeTemplate;
    }


    //---------------------------------------------------------------------------------------------
    // other public methods
    //---------------------------------------------------------------------------------------------


    public LWWindow getPCBWindow()
    {
        return m_mainWindow;
    }


    public DesktopContainer getPCBDesktop()
    {
        return m_desktop;
    }


    /**
     * Removes the first selected item; with redistributeSelection, the item that moves into its
     * index is selected. Removing child 1 of three selects the former child 2; removing the last
     * child selects nothing.
     */
    public void removeSelectedNode(boolean redistributeSelection)
    {
        DTreeItem nodeToRemove = m_dtree.getSelection().getSelectionRanges().getFirstItem();

        // Nothing to do without a selection.
        if (nodeToRemove != null)
        {
            m_desktop.freezeRepaints();

            try
            {
                // Index and parent are read before removal, since the item no longer has a place
                // in the tree afterwards.
                int index = nodeToRemove.getIndex();
                DTreeItem parentNode = nodeToRemove.getParent();

                ((ExpansionTrackingTree)m_dtree).removeChild(nodeToRemove);
                if (redistributeSelection && parentNode.getItemCount() > index)
                {
                    m_dtree.getSelection().selectItem(parentNode.getItem(index));
                }
            }
            finally
            {
                m_desktop.unfreezeRepaints();
            }
        }
    }


    /**
     * Descends through first children only, instantiating and expanding collapsed nodes on the
     * way, until a node built from the open flow schedules view is found or a level has no
     * children. Expanded nodes stay expanded, and nothing is selected when no such node is found.
     */
    private void selectFirstFlowSchedule()
    {
        logEntry("ShopfloorTreeViewer.selectFlowFirstSchedule()");

        DTreeItem rootNode = (DTreeItem)m_dtree.getRoot();
        DTreeItem scheduleNode = null;
        DTreeItem ancestor = null;

        // Follow the first child at each level until an open flow schedule is found.
        int i;
        for (i = 0;; ++i)
        {
            if (!rootNode.isExpanded())
            {
                if (rootNode instanceof TreeParentingItem)
                {
                    ((TreeParentingItem)rootNode).instantiate();
                }
                rootNode.setExpanded(true);
            }

            if (rootNode.getItemCount() < 1)
            {
                break;
            }

            scheduleNode = rootNode.getItem(0);

            ShopfloorKeyInfo keyInfo = (ShopfloorKeyInfo)m_dtree.getItemData(scheduleNode).getKeyInfo();

            if ((keyInfo.getNodeTemplate() instanceof InstanceNodeTemplate) &&
                "WIP_OPEN_FLOW_SCHEDULES_V".equals(
                     ((InstanceNodeTemplate)keyInfo.getNodeTemplate()).view))
            {
                ancestor = scheduleNode;
                break;
            }

            rootNode = scheduleNode;
        }

        if (ancestor != null)
        {
            m_dtree.getSelection().selectItem(ancestor);
        }

        logExit("ShopfloorTreeViewer.selectFlowFirstSchedule()");
     }


    /**
     * Matches nodePath[0] among the tree root's children, then each next key among the matched
     * node's children, expanding matched nodes as it descends; returns the item matching the last
     * key or null. On a miss it collapses only the nodes this call expanded.
     */
    private DTreeItem getSpecifiedNode(ShopfloorKeyInfo[] nodePath)
    {
        logEntry("ShopfloorTreeViewer.getSpecifiedNode() ");

        Debug.ourAssert(nodePath.length >= 1);

        DTreeItem targetItem = null;
        // One slot per intermediate path element; the last element is never expanded, so it needs
        // no slot.
        DTreeItem[] topItem = new DTreeItem[nodePath.length - 1];
        boolean[] wasExpanded = new boolean[nodePath.length - 1];

        DTreeItem searchRoot = (DTreeItem)m_dtree.getRoot();

        int pathIndex = 0;

        // Example with three keys: match A and expand it, match B under A and expand it, then find
        // no third match, so B and A are collapsed again if they were collapsed before.
        for (;;) // For each element of the path...
        {
            ShopfloorKeyInfo keyInfo = nodePath[pathIndex];
            int nodeCount = searchRoot.getItemCount();
            boolean descended = false;

            // Search the tree, looking for a node that has key info which matches
            // at this point in the path.
            for (int i = 0; i < nodeCount ; i++)
            {
                DTreeItem dti = searchRoot.getItem(i);
                ShopfloorKeyInfo ki = (ShopfloorKeyInfo)m_dtree.getItemData(dti).getKeyInfo();

                if (ki.equals(keyInfo))
                {
                    if (pathIndex == nodePath.length - 1)
                    {
                        targetItem = dti;
                    }
                    else // Search next level into this subtree.
                    {
                        topItem[pathIndex] = dti; // Save this one; it may not be expanded.
                        wasExpanded[pathIndex] = dti.isExpanded(); // Save its expanded state.

                        if (!wasExpanded[pathIndex])
                        {
                            if (dti instanceof TreeParentingItem)
                            {
                                ((TreeParentingItem)dti).instantiate();
                            }
                            dti.setExpanded(true);
                        }

                        pathIndex++;
                        searchRoot = dti;
                        descended = true;
                    }
                    break;
                }
            }

            if (descended)
            {
                continue;
            }

            // If we didn't find an appropriate node, clean up any lazily expanded nodes
            // and return null.
            if (targetItem == null)
            {
                // Stops at the first empty slot, since slots are filled in path order and only up
                // to the level reached.
                for (int k = 0; k <= pathIndex && topItem.length > k && topItem[k] != null; k++)
                {
                    if (!wasExpanded[k])
                    {
                        Debug.ourAssert(topItem[k].isExpanded());
                        topItem[k].setExpanded(false);
                    }
                }
            }
            break;
        }

        logExit("ShopfloorTreeViewer.getSpecifiedNode() ");
        return targetItem;
    }


    /**
     * Returns true when the whole path was found; the found node and its ancestors stay expanded
     * even when select is false.
     */
    public boolean exposeNode(ShopfloorKeyInfo[] nodePath, boolean select)
    {
        logEntry("ShopfloorTreeViewer.exposeNode()");

        DTreeItem targetItem = getSpecifiedNode(nodePath);

        if (targetItem != null)
        {
            if (select)
            {
                m_dtree.getSelection().selectItem(targetItem);
            }

            // Force the tree view horizontal position to the correct location.
            if (m_dtree.getRoot().getItemCount() != 0)
            {
                m_dtree.makeVisible(m_dtree.getRoot().getItem(0));
            }
        }

        logExit("ShopfloorTreeViewer.exposeNode()");
        return targetItem != null;
    }


    /**
     * Walks parents from the selected item up to the tree root and reverses the list, so index 0
     * is the topmost node. For C under B under A, the walk collects [C, B, A] and returns [A, B,
     * C], the order getSpecifiedNode needs.
     */
    public ShopfloorNodeData[] getSelectedNodePath()
    {
        // Retrieve the currently selected node (the first one if multiple are so).
        DTreeItem selectedItem = m_dtree.getSelection().getSelectionRanges().getFirstItem();
        if (selectedItem == null)
        {
            return null;
        }

        // Create a stack of the nodes leading to the current selection.
        DTreeRootItem rootItem = m_dtree.getRoot();
        Vector history = new Vector(10);

        while (selectedItem != rootItem)
        {
            history.addElement(m_dtree.getItemData(selectedItem));

            selectedItem = selectedItem.getParent();
        }

        int nodeDataArraySize = history.size();
        Debug.ourAssert(nodeDataArraySize > 0);

        ShopfloorNodeData[] nodeDataArray = new ShopfloorNodeData[nodeDataArraySize];
        for (int i = nodeDataArraySize - 1; i >= 0; --i)
        {
            // Fill out the node data array --
            ShopfloorNodeData nodeData;

            {
                // ...downcast the stack element to be the LinkData it really is...
                LinkData temp = (LinkData)history.elementAt(i);
                // ...and extract the node data enclosed...
                nodeData = (ShopfloorNodeData)temp.getData();
            }

            // ...so that the first node is in the first slot, and so on.
            nodeDataArray[nodeDataArraySize - i - 1] = nodeData;
        }

        return nodeDataArray;
    }


    public ShopfloorNodeData getRootNodeData()
    {
        // Assumes the tree root has at least one child, which getItem(0) reads.
        DTreeItem rootItem = (DTreeItem)m_dtree.getRoot();
        DTreeItem containedItem = rootItem.getItem(0);
        LinkData temp = m_dtree.getItemData(containedItem);
        ShopfloorNodeData nodeData = (ShopfloorNodeData)temp.getData();

        return nodeData;
    }


    public void refresh()
    {
        logEntry("ShopfloorTreeViewer.refresh()");

        setCursorBusy();

        // Dropped so the next getComponentCachedData or getAssemblyCachedData call builds a new
        // cache.
        flowComponentCache = null;

        refreshManager.refresh();

        ShopfloorKeyInfo[] nodePathKeyInfo = null;

        // The discrete selection path is captured before super.refresh() so it can be re-exposed
        // afterwards by key.
        if (!isFlowWorkstation())
        {
            ShopfloorNodeData[] nodeData = getSelectedNodePath();

            if (nodeData != null)
            {
                nodePathKeyInfo = new ShopfloorKeyInfo[nodeData.length];

                for (int i = nodePathKeyInfo.length - 1; i >= 0; --i)
                {
                    nodePathKeyInfo[i] = (ShopfloorKeyInfo)nodeData[i].getKeyInfo();
                }
            }
        }

        logEntry("super.refresh()");
        super.refresh();
        logExit("super.refresh()");

        // Do the default selection for the workstation.
        if (isFlowWorkstation())
        {
            selectFirstFlowSchedule();
        }
        else // Re-expose the current selection.
        {
            if (nodePathKeyInfo != null)
            {
                exposeNode(nodePathKeyInfo, true);
            }
        }

        resetCursor();

        logExit("ShopfloorTreeViewer.refresh()");
    }


    /**
     * Adds refresh (ID 7) and pin (ID -1) buttons after the superclass items, and Kanban and QA
     * buttons only for flow workstations. setToolBarStatus counts positions from index 3, so the
     * order here affects which items it switches.
     */
    protected ToolBar createToolBar()
    {
        ToolBar toolbar = super.createToolBar();

        {
            ToolBarButton button = createToolBarButton(7, "afrefres.gif");
            toolbar.addItem(button, null);
            button.setHelpText(getText("FND", "HE_REFRESH"));
        }

        {
            // Starts disabled; the pin manager keeps it and listens on its toolbar for clicks.
            ToolBarButton button = createToolBarButton(-1, "aspin.gif");
            button.setEnabled(false);
            toolbar.addItem(button, null);

            pinManager.setPinButton(button);
        }

        if ( getTreeType().equals("flow_workstation") )
        {
          ToolBarButton button2 = createToolBarButton(KANBAN_BUTTON, "wpkanbn.gif");
          toolbar.addItem(button2, null);
          button2.setHelpText(getText("WIP", "REPLENISH_KANBAN_PROMPT"));
        }

        if ( getTreeType().equals("flow_workstation") )
        {
          qaButton = createToolBarButton(QA_BUTTON_ID, "afqual.gif");
          toolbar.addItem(qaButton, null);
          qaButton.setHelpText(getText("QA", "QA_SS_EQR"));
        }

        return toolbar;
    }


    protected TreeMenu createMenu()
    {
        return new ShopfloorMenu(this);
    }


    public PinManager getPinManager()
    {
      return pinManager;
    }

    /**
     * The constant is compared first, so a missing tree type gives false.
     */
    public boolean isFlowWorkstation()
    {
      return "flow_workstation".equals(getTreeType());
    }


    public String getTreeType()
    {
      return getParameter("sfcb_tree_type");
    }


    public Enumeration requestEnumeration(String serviceID, Serializable request)
    {
      // Returns null.
      return null;
    }

    public Object getComponentCachedData(ShopfloorKeyInfo keyInfo)
    {
      // The cache is created lazily on first access and shared by both lookup methods.
      if (null == flowComponentCache)
      {
        flowComponentCache = new FlowComponentCache(this);
      }
      return flowComponentCache.getCachedData(keyInfo);
    }

    public Object getAssemblyCachedData(ShopfloorKeyInfo keyInfo, Object[] nodePathKeyValues)
    {
      if (null == flowComponentCache)
      {
        flowComponentCache = new FlowComponentCache(this);
      }
      return flowComponentCache.getAssemblyCachedData(keyInfo, nodePathKeyValues);
    }


    public RefreshManager getRefreshManager()
    {
      return refreshManager;
    }


    public MessageManager getMessageManager()
    {
      return messageManager;
    }


    /**
     * Return the tree template.
     */
    public TreeTemplate getTreeTemplate()
    {
      return treeTemplate;
    }


    /**
     * Return the user-area sender.
     */
    public UserAreaSender getSender()
    {
      return m_uaSender;
    }


    /**
     * Dispatches on the text before the first colon. "MOVE-SUCCESS:..." and the other three listed
     * prefixes pass the whole string to the message manager and return true; any other prefix
     * returns false.
     */
    public boolean setProperty(Object object)
    {
      StringTokenizer tokenizer = new StringTokenizer((String)object, ":");
      String firstToken = tokenizer.nextToken();

      if (firstToken.equals("MOVE-ERROR")   ||
          firstToken.equals("MOVE-SUCCESS") ||
          firstToken.equals("DATE-ERROR") ||
          firstToken.equals("DATE-SUCCESS"))
      {
        messageManager.receiveMessage((String)object);

        return true;
      }

      return false;
    }


    protected void displayFindWindow()
    {
        // The window uses the shared user context and is a frame owned by the main window.
        SearchWindow searchWindow = new SearchWindow(getUserContext(),
                                                     WindowType.FRAME,
                                                     m_mainWindow,
                                                     false);

        // Flow workstations use SEARCH_WINDOW_TITLE; all other tree types use
        // DISC_SEARCH_WINDOW_TITLE. The text comes through the cached message dictionary.
        String searchWindowTitle = "SEARCH_WINDOW_TITLE";
        if (!getTreeType().equals("flow_workstation"))
        {
            searchWindowTitle = "DISC_SEARCH_WINDOW_TITLE";
        }
        searchWindow.setTitle(userContext.getMessageDictionary().getMessageText("WIP",
                                                                               searchWindowTitle));

        PCBSearchCoordinator searchCoordinator = null;

        // The coordinator receives this viewer and the tree control, so search results can act on
        // the tree.
        searchCoordinator =new PCBSearchCoordinator(this, m_dtree);

        searchWindow.getSearchUserInterface().setSearchCoordinator(searchCoordinator);

        // Added to the desktop before pack and setVisible, so it is sized and shown inside the
        // applet's desktop.
        m_desktop.addWindow(searchWindow, false);

        searchWindow.pack();
        searchWindow.setVisible(true);
    }


    //---------------------------------------------------------------------------------------------
    // routing of events
    //---------------------------------------------------------------------------------------------


    public void toolBarItemActionPerformed(ToolBarEvent event)
    {
        ToolBarItem item = event.getItem();
        switch (item.getID())
        {
            // Sends the KANBAN-FORM message with a single placeholder item to the hosting form;
            // without a user-area sender the click does nothing.
            case KANBAN_BUTTON :
                if (m_uaSender != null)
                {
                    m_uaSender.removeAll();
                    m_uaSender.add("dummy-context");
                    m_uaSender.send("KANBAN-FORM");
                }
                break;

            // QA clicks are consumed here and not passed to the superclass.
            case QA_BUTTON_ID :
                break;

            default :
                // Unrecognized command --- pass it up the line.
                super.toolBarItemActionPerformed(event);
        }
    }


    public void actionPerformed(ActionEvent actionEvent)
    {
        String command = actionEvent.getActionCommand();

        // If it's one of ours --- handle it.
        if (command != null)
        {
          // After the search window opens, this command still reaches super.actionPerformed below,
          // unlike EXIT and KEY, which return.
          if (command.equals("PCB_FIND"))
          {
            displayFindWindow();
          }
          else if (command.equals("EXIT"))
          {
            // notify with UA framework, close popup windows, and clean up server-side
            if (m_uaSender != null)
            {
                m_uaSender.removeAll();
                m_uaSender.add("dummy");
                m_uaSender.send("APPLET-EXIT");
            }
            exit();
            return;
          }
          else if (command.equals("KEY"))
          {
            showURL("WIP", "flow_workstation".equals(getTreeType()) ?
                            FLOW_WS_HELP_TARGET : DISCRETE_WS_HELP_TARGET);
            return;
          }
        }

        // fell through...
        super.actionPerformed(actionEvent);
        return;
    }


    //---------------------------------------------------------------------------------------------
    // exit
    //---------------------------------------------------------------------------------------------


    public void exit()
    {

      // Step icons are cleared only for discrete workstations, matching the condition under which
      // init loaded them.
      if (! isFlowWorkstation())
      {
        Tab_JobOp_MoveTxn.clearStepIcons();
      }

      // Clear the tree's dirty state before exiting.
      if (m_dtree != null)
      {
        m_dtree.setDirty(false);
      }

      // Clears the details panel before the superclass tears down the applet.
      updatePropertySheet(null);

      super.exit();

      // Set after super.exit(), so init can see that an exit happened during super.init().
      hasExited = true;
    }


    public AppsUserContext getUserContext()
    {
        // Asserts that init has already built the context.
        Debug.ourAssert(userContext != null);
        return userContext;
    }


    /**
     * Caches message text by the upper-cased key "APP\NAME", so ("wip", "Foo") and ("WIP", "FOO")
     * share one entry. Synchronized because the cache is shared by every caller.
     */
    private class OurMessageDictionary extends MessageDictionary
    {
        public synchronized String getMessageText(String applicationShortname,
                                                  String messageName)
        {
            // Locale.ENGLISH keeps upper-casing independent of the default locale.
            String key = (applicationShortname + '\\' +
                          messageName).toUpperCase(Locale.ENGLISH);
            String temp = (String)messageCache.get(key);
            if (temp == null)
            {
                temp = ShopfloorTreeViewer.this.getText(applicationShortname, messageName);
                messageCache.put(key, temp);
            }

            return temp;
        }

        Hashtable messageCache = new Hashtable();
    }


    // Returns the parameter with "\c" unescaped to ':'.
    private String getUnescapedParameter(String key)
    {
        String value = getParameter(key);

        if (value == null)
        {
            return null;
        }

        return unconvertColons(value);
    }


    /**
     * A backslash escapes the next character: "\c" becomes ':', any other escaped character is
     * kept without its backslash, and a trailing lone backslash is dropped. "A\cB\\C" becomes
     * "A:B\C".
     */
    private static String unconvertColons(String value)
    {
        StringBuffer buffer = new StringBuffer();
        int length = value.length();

        for (int i = 0; i < length; i++)
        {
            char c = value.charAt(i);

            if (c == '\\')
            {
                i++;

                if (i >= length)
                {
                    break;
                }

                c = value.charAt(i);

                if (c == 'c')
                {
                    c = ':';
                }
            }

            buffer.append(c);
        }

        return buffer.toString();
    }


    //---------------------------------------------------------------------------------------------
    // applet initialization --- utility methods
    //---------------------------------------------------------------------------------------------


    private void doDebugService()
    {
        // A null reply leaves m_debug at its current value, which is true before this call.
        Hashtable debugInfo = (Hashtable)requestService("oracle.apps.wip.shopfloor.server.DebugService",
                                                        "");
        if (debugInfo == null)
        {
            // no debug settings from the server
            return;
        }
        String gottenFlag = (String)debugInfo.get("DEBUG");
        String theTraceSpid = (String)debugInfo.get("TRACE_SPID");
        String theServerId = (String)debugInfo.get("SERVER_ID");

        // use the server's debug setting
        m_debug = "Y".equals(gottenFlag);

        // The static log and this viewer's logger follow the same flag, so both start or stop
        // together.
        StaticLog.setEnabled(m_debug);
        getLogger().setEnabled(m_debug);

        if (m_debug)
        {
            log("**** Trace turned on: trace spid =  " + theTraceSpid + "   server id=" + theServerId);
        }
    }




// proxy methods

    public void logEntry(String s)
    {
        // The proxy methods return early unless m_debug is set; getLogger and getLog hand out the
        // same Log without that check.
        if (!m_debug)
        {
            return;
        }
        m_log.logEntry(s);
    }


    public void logExit(String s)
    {
        if (!m_debug)
        {
            return;
        }
        m_log.logExit(s);
    }


    public void log(String s)
    {
        if (!m_debug)
        {
            return;
        }
        m_log.log(s);
    }


    public void logDuration(long when, String s)
    {
        if (!m_debug)
        {
            return;
        }
        m_log.logDuration(when, s);
    }


    public Log getLogger()
    {
        return m_log;
    }


    public Log getLog()
    {
        return m_log;
    }


    public boolean isDebugMode()
    {
        return m_debug;
    }


    /**
     * Sends shop-floor log messages to the applet's anonymous AppletLog at level 1.
     */
    public class ShopfloorAppletLog
        extends ShopfloorLog
    {
        public ShopfloorAppletLog()
        {
            super(true, true, false);
        }


        protected void logMessage(String message)
        {
            // Fetched lazily on the first message and reused afterwards.
            if (m_appletLog == null)
            {
                m_appletLog = AppletLog.getAnonymousLog();
            }
            // Written only when level 1 is enabled on that log.
            if (m_appletLog.isEnabled(1))
            {
                m_appletLog.write(ShopfloorTreeViewer.class, message, 1);
            }
        }


        protected void logMessage(StringBuffer message)
        {
            logMessage(message.toString());
        }

        protected void logMessage(byte[] array)
        {
            // Each byte is written as a signed decimal in brackets; {1, -2} gives "[1] [-2] ".
            StringBuffer buffer = new StringBuffer(1024);
            for (int i = 0; i < array.length; ++i)
            {
                buffer.append("[" + array[i] + "] ");
            }
            logMessage(buffer.toString());
        }

        private AppletLog m_appletLog = null;
    }


    /**
     * Holds the pin toolbar button and broadcasts a pin event when it is clicked. setPinLabel and
     * setPinEnabled need setPinButton to have been called first.
     */
    public static class ShopfloorPinManager
           extends PinManager
           implements ToolBarActionListener
    {
        public void setPinButton(ToolBarButton b)
        {
          // Detaches from the previous button's toolbar so a replaced button does not leave this
          // listener registered twice.
          if(pinButton != null)
          {
            pinButton.getParent().removeToolBarActionListener(this);
          }

          pinButton = b;
          pinButton.getParent().addToolBarActionListener(this);
        }


        public void toolBarItemActionPerformed(ToolBarEvent event)
        {
            // The listener receives every item on the toolbar and reacts only to the pin button.
            if(event.getItem() == pinButton)
            {
               broadcastPinEvent();
            }
        }

        public void setPinLabel(String label)
        {
          pinButton.setHelpText(label);
        }

        public void setPinEnabled(boolean enabled)
        {
          pinButton.setEnabled(enabled);
        }


        private ToolBarButton pinButton = null;
    }


    // This method needs to maintain its semantics for nested calls.
    public synchronized void setPanelDisabled(boolean disable)
    {
        // Shares panelDisableCount with setCursorBusy and resetCursor; each disable must be
        // matched by an enable, and the cover is hidden only when the count returns from 1 to 0.
        if (disable)
        {
            if (panelDisableCount == 0)
            {
                m_mainPanelCover.setVisible(true);
            }
            panelDisableCount++;
        }
        else
        {
            if (panelDisableCount == 1)
            {
                m_mainPanelCover.setVisible(false);
            }
            panelDisableCount--;
        }
    }


    //---------------------------------------------------------------------------------------------
    // member variables
    //---------------------------------------------------------------------------------------------

    // Log variables

    private boolean m_debug = true;
    /**
     * m_debug starts true, so the init entry and the first service calls are logged until
     * doDebugService applies the server's setting.
     */
    private Log m_log = new ShopfloorAppletLog();

    // various communication variables

    private long m_request_seq_id = 0;

    // other instance variables

    RefreshManager  refreshManager = new RefreshManager();
    /**
     * Null until first use and reset to null by refresh().
     */
    FlowComponentCache flowComponentCache = null;
    MessageManager  messageManager = new MessageManager();

    SerializationEndpoint serializer;

    // singletons

    TreeTemplate treeTemplate;
    /**
     * Set once the template has been fetched, so later createRootData calls skip the server
     * request.
     */
    boolean treeTemplateIsReady;

    // other

    Hashtable iconsByName = new Hashtable();
    ShopfloorPinManager pinManager = new ShopfloorPinManager();
    AppsUserContext userContext = null;
    /**
     * Null unless sfcb_root_key had six tokens; then holds text, Timestamp, Timestamp, each of
     * which may be null.
     */
    Object[] flowParams;
    boolean hasExited = false;


    // Allows disabling during certain server operations
    // to disable intensive action on the main panel.
    LWContainer m_mainPanelCover;
    LWContainer m_mainPanelContainer;
    /**
     * Nesting depths for the wait cursor and the cover, maintained by setCursorBusy, resetCursor
     * and setPanelDisabled.
     */
    int cursorBusyCount;
    int panelDisableCount;

    TaskScheduler taskManager;

    /**
     * Null unless createToolBar created the QA button for a flow workstation.
     */
    private ToolBarItem qaButton = null;
}
