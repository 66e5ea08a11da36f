package oracle.apps.fnd.hierarchy.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarToolTip;
import oracle.forms.ui.FormMouseGrabProvider;

// ---------------------------------------------------------------------
// ---                     Public Classes                            ---
// ---------------------------------------------------------------------

/**
 * A generic tree viewer base class to be used by concrete subclasses.
 * It is responsible for instantiating and laying out all top-level
 * components that will provide the main user interface for a generic
 * tree-based client.  These include the main frame, menu, toolbar, and
 * internal tree and property panels.
 * m_propSheet refers to the property sheet currently updated on selection.
 * The m_openPropWindows vector contains the collection of property
 * sheets, each displayed in a separate window.
 */
public abstract class TreeViewer extends Applet
    implements ToolBarActionListener, ActionListener, KeyListener, MouseListener, 
                Communicator, TreeNodeEventListener, TreeContextEventListener,
                UserAreaReceiver, PropertyChangeListener, VetoableChangeListener,
                WindowListener
{
    public static final String RCS_ID="$Header: TreeViewer.java 120.4 2006/06/23 07:10:23 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
        (RCS_ID, "oracle.apps.fnd.hierarchy.client" );

    public static final String DFLT_BGCOLOR         = String.valueOf(Color.white.getRGB());
    public static final String DFLT_LINECOLOR       = String.valueOf(Color.black.getRGB());
    public static final String DFLT_NODECOLOR       = String.valueOf(Color.white.getRGB());
    public static final String DFLT_TEXTCOLOR       = String.valueOf(Color.black.getRGB());
    public static final String DFLT_FONTNAME        = "Dialog";
    public static final String DFLT_FONTSIZE        = "12";
    public static final int DFLT_MDI_WIDTH          = 900;
    public static final int DFLT_MDI_HEIGHT         = 700;
    public static final int DFLT_WIDTH              = 800;
    public static final int DFLT_HEIGHT             = 600;
    public static final int DFLT_STYLE              = 0;
    public static final int ICON_WIDTH              = 18;
    public static final int ICON_HEIGHT             = 18;

    protected static final String COLOR_SCHEME   = "colorScheme";
    protected static final String LOOKANDFEEL    = "lookAndFeel";

    private static final String DEFAULT_COLOR_SCHEME = "SWAN";
    private static final String DEFAULT_LOOK_AND_FEEL = "Oracle";

    // Toolbar item ids
    protected static final int DELETE_BUTTON     = 1;
    protected static final int CUT_BUTTON        = 2;
    protected static final int COPY_BUTTON       = 3;
    protected static final int PASTE_BUTTON      = 4;
    protected static final int SAVE_BUTTON       = 5;
    protected static final int RESET_BUTTON      = 6;
    protected static final int REFRESH_BUTTON    = 7;
    protected static final int VERTICAL_STYLE    = 8;
    protected static final int INTERLEAVED_STYLE = 9;
    protected static final int ORG_CHART_STYLE   = 10;

    private void initDesktop()
    {
        try
        {
            String lookAndFeelParam = getParameter(LOOKANDFEEL);
            String lookAndFeelName = null;
            if ((lookAndFeelParam == null) || lookAndFeelParam.equals(""))
            {
                // supported values for look and feel: Oracle, Generic
                lookAndFeelName = DEFAULT_LOOK_AND_FEEL;
            }
            else
            {
                // A value other than Oracle or Generic leaves the name null, so the platform's
                // current look and feel is kept and no color scheme is applied.
                if (lookAndFeelParam.equalsIgnoreCase("Oracle"))
                    lookAndFeelName = "Oracle";
                else if (lookAndFeelParam.equalsIgnoreCase("Generic"))
                    lookAndFeelName = "Generic";
            }
            if (lookAndFeelName != null)
            {
                UIManager.setLookAndFeelByName(lookAndFeelName);
            }

            String colorSchemeName = getParameter(COLOR_SCHEME);
            // Color schemes are applied only for the Oracle look and feel. Unknown scheme names,
            // or names the look and feel lacks, keep its default scheme.
            if (DEFAULT_LOOK_AND_FEEL.equals(lookAndFeelName))
            {
                boolean gotSwan = false;
                if ((colorSchemeName == null) || (colorSchemeName.equals("")))
                    colorSchemeName = DEFAULT_COLOR_SCHEME;

                if (colorSchemeName != null)
                {
                    // color schemes are only applied for these values
                    if ((colorSchemeName.equalsIgnoreCase("Teal")) ||
                        (colorSchemeName.equalsIgnoreCase("Titanium")) ||
                        (colorSchemeName.equalsIgnoreCase("Red")) ||
                        (colorSchemeName.equalsIgnoreCase("Khaki")) ||
                        (colorSchemeName.equalsIgnoreCase("Blue")) ||
                        (colorSchemeName.equalsIgnoreCase("Olive")) ||
                        (colorSchemeName.equalsIgnoreCase("Purple")) ||
                        (colorSchemeName.equalsIgnoreCase("SWAN")) ||
                        (colorSchemeName.equalsIgnoreCase("BLAF")))
                    {
                        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
                        ColorScheme baseScheme_K = null;
                        ColorScheme[] schemes = lookAndFeel.getColorSchemes();
                        int i = 0;
                        for (i = 0; i < schemes.length; i++)
                        {
                            if (schemes[i].getName().equalsIgnoreCase(colorSchemeName))
                            {
                                baseScheme_K  = schemes[i];
                                lookAndFeel.setDefaultColorScheme(baseScheme_K);
                                gotSwan = true;
                                break;
                            }
                        }
                    }
                }

            }
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Initialize this viewer as an Applet.  Creates main frame, menu, and
     * other components dependent upon running mode (standalone or from Forms).
     * Also connects tree control and property sheet to tree data source
     * and initializes tree/node data at top level.
     */

     public void init()
     {
        
        // The look and feel and color scheme are applied only standalone. Under Forms, the hosting
        // form supplies them.
        if (!isRunningFromForms())
        {
           initDesktop();
        }

        // first get the host and port to connect to the TCF Server
        m_disp = connectDispatcher();

        // abort if not connected
        if (!m_disp.isConnected())
        {
            exitWithFailure ("FND", "Unable to connect to dispatcher");
            return;
        }

        // create a dataserver object and initialize the client side of connection
        m_server = instantiateServer(getKeyInfoFactory(), getNodeDataFactory());
        // A null server means validation or logon failed. The reason is already on the
        // dispatcher's error stack for the form to collect during exit.
        if (m_server == null) {
           exitWithFailure ("FND", "Unable to initialize the connection");
           return;
        }

        // set context parameters if needed (TreeControl does this itself).
        setContext(initContextParams());

        // instantiate repository
        m_repository = createRepository();

        // property sheets shown in separate windows
        m_openPropWindows = new Vector(4,1);

        // Load the icons for the tree
        loadIcons();

        // set the tree data source
        m_repository.setServer(m_server);
        m_repository.setDispatcher(m_disp);
        m_repository.setPreferenceManager(m_prefs);
        m_repository.setResourceManager(m_resourceMgr);
        m_repository.setCommunicator(this);

        initializeComponents();

        m_desktop = getDesktop();
        m_mainPanel = layoutPanel();
        m_mainWindow = layoutWindow(m_mainPanel);

        // The window is added and packed before repaints are frozen. Sizes and positions from
        // preferences are applied while frozen, so the user sees a single final layout.
        m_desktop.addWindow(m_mainWindow, false);
        if (m_mdiFrame != null)
            m_mdiFrame.pack();
        m_mainWindow.pack();
        // freeze desktop and window while initializing
        m_desktop.freezeRepaints();
        m_mainWindow.freezeRepaints();
        m_mainWindow.setVisible(true);
        m_mainWindow.setTitle(getTitle());
        if (m_mdiFrame != null)
        {
            m_mdiFrame.setVisible(true);
            m_mdiFrame.setTitle(getTitle());
        }
        startupPreferences();  // sets up prefs, such as tree bgcolor, font, etc.
        loadPreferences();

        // cache the mouse grab provider and register for mouse events
        m_mouseGrabProvider = TrackingUtils.getMouseGrabProvider(m_dtree);
        if (m_mouseGrabProvider != null)
        {
            if ( m_mouseGrabProvider instanceof BufferedFrame )
                m_cursorControl = ((BufferedFrame)m_mouseGrabProvider).getMouseGrabProvider();
            // The viewer registers as a mouse grab so it can consume events while suppressed and
            // check the session on presses.
            m_mouseGrabProvider.addMouseGrab(this);
        }

        // register for key events
        m_mainWindow.addPostKeyListener(this);

        m_mainWindow.unfreezeRepaints();
        m_desktop.unfreezeRepaints();
        m_desktop.repaint();

        // show a property window by default only if there is no property panel
        String vpreference = "0";
        // The property window opens by default only when there is no docked property panel.
        // Otherwise the saved preference decides.
        if ( m_propPanel == null ) vpreference = "1";
        if (m_prefs.getPreference("HE_SHOW_PROPWIN", vpreference).equals("1"))
            showPropertyWindow(null);

     } /* init */
        
    /**
     * Creates and returns a new ClientDispatcher for a client application.
     * Obtains the agent host and port from the applet parameters, falling
     * back to the code base host, and uses a proxy when one is given.
     */

    private ClientDispatcher connectDispatcher()
    {
        // get host and port from applet parameters
        String host = getParameter("host");
        if (host == null) host = getCodeBase().getHost();
        String port = getParameter("port");

        // A port of "-1" means the agent is addressed by host alone; it is still passed as given
        // to the dispatcher.
        if ("-1".equals(port))
        {
            m_agent = host;
        }
        else
        {
            m_agent = host + ":" + port;
        }

        // might need to connect using a proxy
        ClientDispatcher disp;

        String proxyHost = getParameter("proxy_host");
        String proxyPort = getParameter("proxy_port");

        // A proxy is used only when both proxy host and proxy port are given.
        if ( proxyHost == null || proxyPort == null)
        {
            disp = new ClientDispatcher(host, port, "tcfServer", null);
        }
        else
        {
            disp = new ClientDispatcher(host, port, proxyHost, proxyPort, "tcfServer", null);
        }

        return disp;
    }

    /**
     * Creates and returns a new DataManager connected to the dispatcher,
     * validating the session first.  Returns null on failure, after adding
     * a message to the dispatcher's error stack.
     *
     * @param keyInfoFactory - key info factory for the new data manager
     * @param nodeDataFactory - node data factory for the new data manager
     */

    private DataManager instantiateServer(KeyInfoFactory keyInfoFactory,
                                        NodeDataFactory nodeDataFactory)
    {
        String dbcFile = getParameter("dbc_file");
        String applIdString = getParameter("appl_id");
        String respIdString = getParameter("resp_id");
        String secgrpIdString = getParameter("secgrp_id");

        int respInt = -1;
        int applInt = -1;
        int secgrpInt = -1;

        // One bad number stops parsing of the rest. For example, an invalid appl_id leaves resp_id
        // and secgrp_id at -1 even if they are valid.
        try
        {
            if (applIdString != null)
                applInt = Integer.parseInt(applIdString);

            if (respIdString != null)
                respInt = Integer.parseInt(respIdString);

            if (secgrpIdString != null)
                secgrpInt = Integer.parseInt(secgrpIdString);
        }
        catch (NumberFormatException e)
        {
            // keep the defaults
        }

        String rc = null;
        String icxSessionString = getParameter("icx_session_id");
        m_sessionTicket = getParameter("icx_ticket");

        if ((icxSessionString != null) && (!icxSessionString.equals("")))
        {
            // Unlike the ids above, a malformed session id is not caught and aborts init.
            m_sessionId = Integer.parseInt(icxSessionString);

            // validate the session id
            rc = m_disp.initializeAndValidate(dbcFile, m_sessionId, applInt, respInt, secgrpInt);
        }
        else
        {
            // With neither a session id nor a ticket, the direct user and password logon path is
            // used.
            if (m_sessionTicket == null)
            {
                return instantiateServerUserPass(keyInfoFactory, nodeDataFactory);
            }

            rc = m_disp.initializeAndValidate(dbcFile, m_sessionTicket, applInt, respInt, secgrpInt);
        }

        if ("SUCCESS".equals(rc))
        {
            DataManager server;
            server = createDataManager(m_disp, keyInfoFactory, nodeDataFactory);
            // The data manager must be connected as a proxy before its calls can be sent through
            // the dispatcher.
            m_disp.connectProxy(server, "");

            // Acquire manager objects for accessing remote resources.
            m_resourceMgr = new ClientResourceManager(m_disp);
            m_prefs = new ClientPreferenceManager(getParameter("user"), getModuleName(), m_disp);
            m_prefs.load();

            loadResources();

            server.initAndLogonAsync(getParameter("treedata"),
                                initContextParams(),
                                TreeDataSource.ARRAYSIZE);
            // The asynchronous logon and preference load queued above travel in this single send.
            // isConnected is checked only after it returns.
            m_disp.send();

            if (server.isConnected())
                {
                return server;
            }
            else
            {

                ErrorStack errorStack = m_disp.getErrorStack();
                errorStack.addMessage("FND", "TCF_INITIALIZE_FAILED");
                errorStack.addToken("AGENT", m_agent);
                return null;
            }
        }
        else if (rc == null || rc.equals("FAILED"))
        {
            ErrorStack errorStack = m_disp.getErrorStack();
            if ( errorStack != null )
            {
                errorStack.addMessage("FND", "TCF_INITIALIZE_FAILED");
                errorStack.addToken("AGENT", m_agent);
            }
            return null;
        }
        else
        {
            ErrorStack errorStack = m_disp.getErrorStack();
            if ( errorStack != null )
            {
                errorStack.addMessage("FND", "TCF_VALIDATE_FAILED");
                errorStack.addToken("AGENT", m_agent);
            }
            return null;
        }
    }

    // contains logic for connecting the application via user/password
    private DataManager instantiateServerUserPass(KeyInfoFactory keyInfoFactory,
                                        NodeDataFactory nodeDataFactory)
    {
        boolean usingDbcFile = false;
        String dbcFile = getParameter("dbc_file");
        // A dbc file takes precedence; the gateway parameters are then ignored.
        if (dbcFile != null) usingDbcFile = true;

        String gwyuid = getParameter("gwyuid");
        String fndnam = getParameter("fndnam");
        String svrId = getParameter("svrid");

        // try two_task then twotask
        String twoTask = getParameter("two_task");
        if (twoTask == null)
            twoTask = getParameter("twotask");

        String dispLang = getParameter("disp_lang");
        String dateLang = getParameter("date_lang");
        String dateFormat = getParameter("date_format");
        String numericChar = getParameter("numeric_char");

        if (usingDbcFile)
        {
            m_disp.initContext(dbcFile, dispLang, dateLang, dateFormat, numericChar);
        }
        else
        {
            m_disp.initContext(gwyuid, fndnam, twoTask, svrId, dispLang, dateLang, dateFormat,
                             numericChar);
        }

        String user = getParameter("user");
        String pwd = getParameter("pwd");
        String respId = getParameter("resp_id");
        String applId = getParameter("appl_id");
        // The module parameter is the fallback application id.
        if (applId == null) applId = getParameter("module");

        // Responsibility-scoped logon is used only when both ids are present.
        if ((respId != null) && (applId != null))
        {
            m_disp.makeJDBCConnection(user, pwd, applId, respId);
        }
        else
        {
            m_disp.makeJDBCConnection(user, pwd);
        }

        // Connect the data manager to the dispatcher
        DataManager server = createDataManager(m_disp, keyInfoFactory, nodeDataFactory);
        m_disp.connectProxy(server, "");

        // Acquire manager objects for accessing remote resources
        m_resourceMgr = new ClientResourceManager(m_disp);
        m_prefs = new ClientPreferenceManager(getParameter("user"), getModuleName(), m_disp);
        m_prefs.load();

        loadResources();

        // The queued preference and resource loads are flushed before the synchronous logon below.
        m_disp.send();

        // This compares against "SUCCESS" directly, so it assumes initAndLogon never returns null.
        if (!server.initAndLogon(getParameter("treedata"),
                      initContextParams(),
                      TreeDataSource.ARRAYSIZE).equals("SUCCESS"))
        {
            ErrorStack errorStack = m_disp.getErrorStack();
            if ( errorStack != null )
            {
                errorStack.addMessage("FND", "TCF_UNABLE_TO_LOGIN_TO_DB");
                errorStack.addToken("AGENT", m_agent);
                // The database name reports only two_task, even when the value came from twotask.
                errorStack.addToken("DBNAME", getParameter("two_task"));
            }
            return null;
        }

        return server;
    }

    public boolean checkSession()
    {
       String rc = m_disp.checkSession();

       // Only "VALID" lets the caller proceed. "INVALID" shuts the viewer down, and any other
       // result just blocks the current action.
       if ("VALID".equals(rc))
       {
            return true;
       }
       else if ("EXPIRED".equals(rc))
       {
            errorMessage("FND", "FND_SESSION_ASK_JAVA");
            return false;
       }
       else if ("INVALID".equals(rc))
       {
            ErrorStack errorStack = m_disp.getErrorStack();

            if (errorStack != null)
            {
                errorStack.addMessage("FND", "FND_SESSION_CANT_REESTABL");
            }

            exitWithFailure ("FND", "FND_SESSION_CANT_REESTABL");
            return false;
       }
       else if ("DISCONNECTED".equals(rc))
       {
            errorMessage("FND", "HE_LOST_TCF_CONNECTION");
            return false;
       }

       return false;
   }
    /**
     * Initializes the top level UI components.  Called by init().
     */

    protected void initializeComponents()
    {
        // Create tree control for display in middle of main frame
        m_dtree = createTreeControl();

        // m_dtreeBGColor is still null on first init, because loadPreferences has not run yet.
        m_dtree.setBackground(m_dtreeBGColor);

        m_dtreePanel = createTreePanel(m_dtree);

        // Applies the root built by setContext in init before the tree existed.
        if (m_rootData != null)
        {
            m_dtree.setRootData(m_rootData);
            m_dtree.doLayout();
        }

        // listen for node selection & other node events from tree control
        m_dtree.addTreeNodeListener(this);

        // create a list view control for the right top panel -- may be null.
        m_nodeList = createNodeList();

        // Instantiate the panel for hosting the nodeList
        m_nodePanel = createNodePanel(m_nodeList);

        // register interest in any node events from list
        if (m_nodeList != null) m_nodeList.addTreeNodeListener(this);

        // Create the property sheet and the panel to display it -- may be null.
        m_propSheet = createPropertySheet(1);
        m_propPanel = createPropertyPanel(m_propSheet);

        // register interest in any node events from property sheet
        if (m_propSheet != null) m_propSheet.addTreeNodeListener(this);

        // Create tree context panel for display in top of main frame -- may be null.
        m_contextPanel = createContextPanel();

        // Create menu for main frame
        m_menu = createMenu();

        // Create the toolbar for the main Frame
        m_toolbar = createToolBar();

        // Create the status bar
        m_status = createStatusBar();
    }

    /**
     * Instantiates and lays out the main panel which is housed by the
     * main window.  Called by init().  Splitter panels separate the
     * hierarchy view from the node list view and property sheet view, and
     * separate the latter two views from each other.
     */
    protected LWContainer layoutPanel()
    {
        // Layout panel and add components using a border layout
        LWContainer mainPanel = new LWContainer(new DirectionalBorderLayout());

        // the two right panels: the table and the property panel,
        // with a vertical splitter between them
        m_rightSplitter = new Splitter(m_nodePanel, m_propPanel, true);

        // splitter between the tree panel and the right parts
        m_mainSplitter = new Splitter(m_dtreePanel, m_rightSplitter, false);

        // Under Forms the status bar sits in the panel's south edge. Standalone it goes in the
        // window's mdiStatusBar property instead.
        mainPanel.add(m_mainSplitter, "Center");

        if (m_contextPanel != null)
        {
            // add the tree context panel to the top of the layout
            mainPanel.add(m_contextPanel, "North");
            // register tree viewer as client listener
            m_contextPanel.addTreeContextListener(this);
        }

        if (isRunningFromForms()) mainPanel.add(m_status, "South");

        // panel that takes the focus while events are suppressed
        m_invisiblePanel = new KeyGrabPanel();
        mainPanel.add(m_invisiblePanel,"West");

        return mainPanel;
    }

    /**
     * Instantiates and lays out the main window which contains the main panel
     * (hierarchy view, node list table, property sheet) as well as the main
     * menu and toolbar.  Called by init().
     */
    protected LWWindow layoutWindow(LWContainer mainPanel)
    {
        // define the main window and listen for its events
        LWWindow mainWindow = new LWWindow();
        mainWindow.addVetoableChangeListener(this);
        mainWindow.addPropertyChangeListener(this);

        // Set the window to have a menu and a toolbar
        mainWindow.putClientProperty("mdiMenuBar", m_menu);
        mainWindow.putClientProperty("mdiHorizontalToolBar", m_toolbar);
        if ( !isRunningFromForms() )
            mainWindow.putClientProperty("mdiStatusBar", m_status);

        mainWindow.setContent(mainPanel);
        return mainWindow;
    }


    private DesktopContainer getDesktop()
    {
        Component c = getParent();
        // The applet's parents are searched for a desktop, which exists when hosted by Forms.
        // Without one, a standalone MDI frame is created around a new desktop.
        while (! (c instanceof DesktopContainer))
        {
            if (c != null)
            {
                c = c.getParent();
            }
            else
            { // No DesktopContainer found
                DesktopContainer desktop = new DesktopContainer();
                c = desktop;
                MDIContainer mdiContainer = new MDIContainer(desktop);

                m_mdiFrame = new BufferedFrame();
                m_mdiFrame.setLayout(new DirectionalBorderLayout());
                m_mdiFrame.add(mdiContainer,"Center");
                m_mdiFrame.addWindowListener(this);

                //Mouse Grabber
                m_mdiFrame.setMouseGrabProvider(new TreeMouseGrabProvider());
                break;
            } // no desktop
        } // while
        return (DesktopContainer) c;
    }

    private oracle.forms.ui.mdi.MDIContainer getFormsMDI()
    {
        Component _mdiContainer = m_desktop.getParent();
        // Returns null when the desktop has no enclosing Forms MDI container.
        while (! ((Object) _mdiContainer instanceof oracle.forms.ui.mdi.MDIContainer))
        {
            if (_mdiContainer == null)
            {
                return null;
            }
            _mdiContainer = _mdiContainer.getParent();
        }
        return (oracle.forms.ui.mdi.MDIContainer) (Object) _mdiContainer;
    }

    private ToolBar getFormsToolBar()
    {
        if (m_formsWindow != null)
        {
            ToolBar formsToolBar = (ToolBar) getWindowProperty(m_formsWindow,
                                                             "mdiHorizontalToolBar");
            if (formsToolBar != null) return formsToolBar;
        }
        return null;
    }

    private LWMenuBar getFormsMenuBar()
    {
        if (m_formsWindow != null)
        {
            LWMenuBar formsMenuBar = (LWMenuBar) getWindowProperty(m_formsWindow,
                                                                 "mdiMenuBar");
            if (formsMenuBar != null) return formsMenuBar;
        }
        return null;
    }

    // looks up a client property on the window and its leaders
    private Object getWindowProperty(LWWindow window, String name)
    {
        // Searches up the leader chain, so a property set only on an owning window is still found.
        while (window != null)
        {
            Object o = window.getClientProperty(name);
            if (o != null) return o;
            window = window.getLeader();
        }
        return null;
    }

    /**
     * Returns if this viewer is running from within Forms (which provides the
     * main frame) rather than standalone in an applet environment
     */
    public boolean isRunningFromForms()
    {
        // setSender is the only place m_uaSender is assigned, so Forms mode depends on the form
        // calling it before init.
        return (m_uaSender != null);
    }

    /**
     * Passes the context parameters to the server and rebuilds the tree
     * root.  Returns true.
     *
     * @param params - the parameter list used to set up the tree root
     */

    public boolean setContext(String[] params)
    {
        // Logon is repeated only after the tree exists and the server is initialized. During init
        // the server logged on already.
        if ((m_dtree != null) && m_server.isInitialized())
        {
            m_server.logon(params);
        }
        // Build the root data and update the treeControl
        m_rootData = createRootData();
        if (m_dtree != null)
        {
            m_dtree.setRootData(m_rootData);
            m_dtree.validate();
        }
        return true;
    }

    protected abstract NodeData createRootData();


    /**
     * Instantiates and returns the panel responsible for tree context
     * (defaults to null).
     */

    protected TreeContextPanel createContextPanel() { return null; }


    protected TreeControl createTreeControl()
    {
        // Uses the repository, so createRepository must have run first.
        return new TreeControl( null, getRepository(), false);
    }

    /**
     * Wraps the tree control with the necessary panel and scrollbars, and
     * returns the wrapped tree panel.
     *
     * @param treeCompToDisplay - the tree control which is to be wrapped
     */

    protected LWContainer createTreePanel(TreeControl treeCompToDisplay)
    {
        // set the tree control in a scrollbox
        ScrollBox scrollBox =  new ScrollBox(treeCompToDisplay, 0, 0);

        LWContainer treePanel = new LWContainer();
        treePanel.setBorderPainter(new FixedBorderPainter(5,5,5,5));
        treePanel.setLayout(new DirectionalBorderLayout());
        treePanel.add(scrollBox,"Center");

        return treePanel;
    }

    public boolean isTreeUpdateable()
    {
        // Requires the tree control; createToolBar depends on it, so the toolbar is built after
        // the tree.
        return m_dtree.isUpdateable();
    }

    /**
     * Instantiates and returns the tree's associated node list, which is a special
     * type of tree data node selector.
     */
    protected abstract NodeSelector createNodeList();


    /**
     * Wraps the node list with the necessary panel, and returns the wrapped
     * node list panel, or null if there is no node list.
     *
     * @param nodeListToDisplay - the node list which is to be wrapped.
     */

    protected LWContainer createNodePanel(NodeSelector nodeListToDisplay)
    {
        if (nodeListToDisplay != null)
        {
            LWContainer listPanel = new LWContainer();
            listPanel.setBorderPainter(new FixedBorderPainter(2,0,2,5));

            listPanel.setLayout(new DirectionalBorderLayout());

            listPanel.add(nodeListToDisplay, "Center");
            return listPanel;
        }
        return null;
    }

    /**
     * Instantiate the property sheet associated with the viewer (defaults to null).
     */
    protected TreePropertySheet createPropertySheet() { return null; }

    /**
     * Wraps the property sheet with a title bar and returns the wrapped
     * sheet panel, or null if there is no sheet.
     *
     * @param propToDisplay - the property sheet to be wrapped.
     */

    protected LWContainer createPropertyPanel(TreePropertySheet propToDisplay)
    {
        if (propToDisplay != null)
        {
            LWContainer propertyPanel = new LWContainer();


            LWContainer propertyTitle = new LWContainer();

            // The icon comes from loadIcons, which must run before this panel is created.
            m_showPropButton = new PushButton(showPropIcon);
            m_showPropButton.addActionListener(this);

            propertyTitle.setLayout(new DirectionalBorderLayout());
            propertyTitle.add(m_showPropButton,"West");

            m_propTitleLabel = new LWLabel("Properties");
            // setAlignment(3) is passed through to LWLabel as given.
            m_propTitleLabel.setAlignment(3);

            String labelVal = getFndText("HE_PROPERTIES_LABEL");
            m_propTitleLabel.setText(labelVal);

            propertyTitle.add(m_propTitleLabel,"Center");

            propertyPanel.setLayout(new DirectionalBorderLayout());
            propertyPanel.add(propertyTitle, "North");
            propertyPanel.add(propToDisplay.getPanel(), "Center");
            return propertyPanel;
        }
        return null;
    }

    /**
     * Instantiate a property sheet of the given sharing type.
     */
    protected TreePropertySheet createPropertySheet(int sharing)
    {
        return createPropertySheet();
    }

    /**
     * Instantiate and return the tree viewer's toolbar.
     */

    protected ToolBar createToolBar()
    {
        // 15 is passed to the ToolBar constructor as given.
        ToolBar toolbar = new ToolBar(15);

        toolbar.setToolTipValue(new ToolBarToolTip(toolbar));

        if (isTreeUpdateable())
        {
            ToolBarButton deleteButton = createToolBarButton(DELETE_BUTTON, "afdelrw.gif");
            ToolBarButton cutButton = createToolBarButton(CUT_BUTTON, "afcut.gif");
            ToolBarButton copyButton = createToolBarButton(COPY_BUTTON, "afcopy.gif");
            ToolBarButton pasteButton = createToolBarButton(PASTE_BUTTON, "afpaste.gif");

            toolbar.addItem(deleteButton, null);
            toolbar.addItem(cutButton, null);
            toolbar.addItem(copyButton, null);
            toolbar.addItem(pasteButton, null);

            deleteButton.setHelpText(getFndText("HE_DELETE"));
            cutButton.setHelpText(getFndText("HE_CUT"));
            copyButton.setHelpText(getFndText("HE_COPY"));
            pasteButton.setHelpText(getFndText("HE_PASTE"));

            ToolBarButton saveButton = createToolBarButton(SAVE_BUTTON, "afsave.gif");

            ToolBarButton refreshButton = createToolBarButton(REFRESH_BUTTON, "afrefres.gif");

            toolbar.addItem(saveButton, null);
            toolbar.addItem(refreshButton, null);

            saveButton.setHelpText(getFndText("HE_SAVE"));
            refreshButton.setHelpText(getFndText("HE_REFRESH"));

        }

        vertButton = createToolBarRadio(VERTICAL_STYLE, "afhvert.gif");
        interButton = createToolBarRadio(INTERLEAVED_STYLE, "afhhoriz.gif");
        orgButton = createToolBarRadio(ORG_CHART_STYLE, "afhtree.gif");

        // Vertical is shown as selected by default. startupPreferences later switches to the saved
        // style.
        vertButton.setState(true);

        toolbar.addItem(vertButton, null);
        toolbar.addItem(interButton,null);
        toolbar.addItem(orgButton, null);

        vertButton.setHelpText(getFndText("HE_VERTICAL"));
        interButton.setHelpText(getFndText("HE_INTERLEAVED"));
        orgButton.setHelpText(getFndText("HE_ORG_CHART"));

        return toolbar;
    }

    /** For tool bar buttons **/
    protected ToolBarButton createToolBarButton(int id, String imageName)
    {

        Image image = loadImage(imageName, false);

        // Icons are scaled to 18 by 18 when loaded. A missing image yields a button without a
        // picture.
        if (image != null) image = image.getScaledInstance(ICON_WIDTH, ICON_HEIGHT, Image.SCALE_SMOOTH);
        ToolBarButton button = new ToolBarButton(id, image);
        button.addToolBarActionListener(this);
        return button;
    }

    /** For tool bar Radio buttons **/
    protected ToolBarRadio createToolBarRadio(int id, String imageName)
    {

        Image image = loadImage(imageName, false);

        if (image != null) image = image.getScaledInstance(18, 18, Image.SCALE_SMOOTH);
        ToolBarRadio radio = new ToolBarRadio(id, image);
        radio.addToolBarActionListener(this);
        return radio;
    }

    /**
     * Instantiate and return the tree viewer's menu.
     */

    protected TreeMenu createMenu()
    {
        TreeMenu menu = new TreeMenu(this);
        menu.m_quitItem.setLabel(getExitLabel());
        return menu;
    }
    /**
     * Returns the label of the exit menu item.
     */

    protected String getExitLabel()
    {
        return getFndText("HE_EXIT");
    }

    /**
     * Creates the repository on which this viewer is based.
     */

    protected TreeRepository createRepository()
    {
        return new TreeRepository();
    }

    private StatusBar createStatusBar()
    {
        m_messageLine = new StatusBarTextItem("", -1, true);

        StatusBar statusBar = new StatusBar(1);

        statusBar.addItem(m_messageLine);

        return statusBar;
    }

    /**
     * Instantiate and return the data manager used as tree data source,
     * with this viewer as its communicator.
     */

    protected DataManager createDataManager(ClientDispatcher disp,
                                            KeyInfoFactory keyInfoFactory,
                                            NodeDataFactory nodeDataFactory)
    {
        // The dispatcher field is used rather than the disp argument; the two are the same object
        // when called from this class.
        DataManager dataManager = new DataManager(m_disp, keyInfoFactory, nodeDataFactory);
        dataManager.setCommunicator(this);

        return dataManager;
    }

    /**
     * Returns the title string for this viewer.
     */
    public String getTitle()
    {
        return "Hierarchy Editor";
    }

    protected abstract KeyInfoFactory getKeyInfoFactory();

    protected abstract NodeDataFactory getNodeDataFactory();

    /**
     * Return the item painter in effect for the tree control of this viewer.
     */

    public TreeItemPainter getItemPainter()
    {
        return m_dtree.getItemPainter();
    }

    /**
     * Returns string representing the Oracle applications code for this viewer
     */

    public String getModuleName()
    {
        return "FND";
    }

    public ClientDispatcher getDispatcher() { return m_disp; }

    /**
     * Returns the resource manager in use by this viewer.
     */

    public ClientResourceManager getResourceManager()
    {
        return m_resourceMgr;
    }

    /**
     * Returns the preference manager in use by this viewer.
     */

    public ClientPreferenceManager getPreferenceManager()
    {
        return m_prefs;
    }

    /**
     * Returns the tree data source associated with this tree viewer.
     */

    public DataManager getServer()
    {
        return m_server;
    }

    /**
     * Returns the tree repository created and populated by this tree viewer.
     */

    public TreeRepository getRepository()
    {
        return m_repository;
    }

    /**
     * Load the image icons being used in the tree control.
     */

    protected void loadIcons()
    {
        // only leaves and parents need icons
        Image parentImage = loadImage("afbranch.gif", false);
        Image leafImage = loadImage("afnode.gif", false);
        // These keys are what the repository uses to look up branch and leaf icons.
        m_repository.addImage("PARENT_ICON", parentImage);
        m_repository.addImage("LEAF_ICON", leafImage);

        showPropIcon = loadImage("aspin.gif", false);
    }


    /**
     * Create the context parameters for this viewer (defaults to null).
     */

    protected String[] initContextParams()
    {
        return null;
    }

    public void startupPreferences()
    {
        String treeStyle = m_prefs.getPreference("HE_TREE_STYLE", String.valueOf(TreeViewer.DFLT_STYLE));
        // Runs before loadPreferences, so the saved style is applied while window and desktop
        // repaints are still frozen. setStyle touches m_menu and the radio buttons, so createMenu
        // and createToolBar must already have run.
        setStyle(m_dtree, Integer.parseInt(treeStyle));

        // set the MDI frame pref
        if (m_mdiFrame != null)
        {
            String mdiWidth = m_prefs.getPreference("HE_MDI_WIDTH",
                                                    String.valueOf(TreeViewer.DFLT_MDI_WIDTH));
            String mdiHeight = m_prefs.getPreference("HE_MDI_HEIGHT",
                                                     String.valueOf(TreeViewer.DFLT_MDI_HEIGHT));
            String mdiXStr = m_prefs.getPreference("HE_MDI_XPOS", "0");
            String mdiYStr = m_prefs.getPreference("HE_MDI_YPOS", "0");

            // Integer.parseInt throws NumberFormatException on a stored value that is not a
            // decimal integer. Nothing here catches it, so a bad preference aborts startup.
            int mdiXPos = Integer.parseInt(mdiXStr);
            int mdiYPos = Integer.parseInt(mdiYStr);

            int width = Integer.parseInt(mdiWidth);
            int height = Integer.parseInt(mdiHeight);
            // Negative positions are clamped to 0 and sizes to at least 20. For example, a stored
            // width of 5 becomes 20 and an x of -30 becomes 0.
            if (mdiXPos < 0) mdiXPos = 0;
            if (mdiYPos < 0) mdiYPos = 0;
            if (width <= 20) width = 20;
            if (height <= 20) height = 20;
            m_mdiFrame.setSize(width, height);
            m_mdiFrame.setLocation(mdiXPos, mdiYPos);
        }

        String widthPref = m_prefs.getPreference("HE_WIDTH",
                                                 String.valueOf(TreeViewer.DFLT_WIDTH));
        String heightPref = m_prefs.getPreference("HE_HEIGHT",
                                                  String.valueOf(TreeViewer.DFLT_HEIGHT));
        String xPos = m_prefs.getPreference("HE_XPOS", "0");
        String yPos = m_prefs.getPreference("HE_YPOS", "0");

        int width, height;
        width = Integer.parseInt(widthPref);
        height = Integer.parseInt(heightPref);
        // do not allow values less than 0
        int xInt = Integer.parseInt(xPos);
        int yInt = Integer.parseInt(yPos);
        if (xInt < 0) xInt = 0;
        if (yInt < 0) yInt = 0;
        if (width <= 20) width = 20;
        if (height <= 20) height = 20;

        m_mainWindow.setSize(width, height);
        m_mainWindow.setLocation(xInt, yInt);
        int splitterPos = Integer.parseInt(m_prefs.getPreference("HE_MAIN_SPLITTER",
                                                                 "-1"));
        // check for uninitialized
        if (splitterPos != -1)
        {
            if ((splitterPos > 0) && (m_mainSplitter != null))
            {
                m_mainSplitter.setSplitterPosition(splitterPos);
            }
        }

        // Panels default to shown; only the stored value "1" counts as shown.
        boolean showNodeList = m_prefs.getPreference("HE_SHOW_NODELIST", "1").equals("1");
        boolean showPropSheet = m_prefs.getPreference("HE_SHOW_PROPSHEET",
                                                      "1").equals("1");

        // check for panels first
        if ((!showNodeList) && (m_nodePanel != null))
        {
            // turn off list, turn off table menu check item
            m_nodePanel.setVisible(false);
            // The menu checks are kept in step with hidden panels so toggling them later behaves
            // correctly.
            m_menu.showListCheck.setState(false);
        }
        if ((!showPropSheet) && (m_propPanel != null))
        {
            // turn off property sheet, turn off prop menu check
            m_propPanel.setVisible(false);
            m_menu.showPropCheck.setState(false);
        }

        // The right splitter is hidden when neither right-hand panel will be shown. A missing
        // panel counts as not shown, so a viewer with no node list and no property sheet never
        // shows the right side.
        if (((!showNodeList) || (m_nodePanel == null)) &&
            ((!showPropSheet) || (m_propPanel == null)))
        {
            if (m_rightSplitter != null)
                m_rightSplitter.setVisible(false);
        }

        int rightPosition = Integer.parseInt(m_prefs.getPreference("HE_RIGHT_SPLITTER",
                                                                   "-2"));
        // check for uninitialized
        if (rightPosition != -2)
        {
            if (m_rightSplitter != null)
                m_rightSplitter.setSplitterPosition(rightPosition);
        }

        boolean showStatus = m_prefs.getPreference("HE_SHOW_STATUS", "1").equals("1");
        boolean showToolbar = m_prefs.getPreference("HE_SHOW_TOOLBAR", "1").equals("1");
        if (!showStatus) setStatusBarVisible(false);
        if (!showToolbar) setToolBarVisible(false);
    }

    public void loadPreferences()
    {
        if (m_prefs == null) return;

        String bgcolor = m_prefs.getPreference("HE_BGCOLOR", TreeViewer.DFLT_BGCOLOR);
        // Default colors are written back to the preference store. This means a later save
        // persists them even if the user never changed anything.
        if (bgcolor.equals(TreeViewer.DFLT_BGCOLOR)) m_prefs.setPreference("HE_BGCOLOR",
                                                                 bgcolor);
        // Color.decode reads the stored text as an integer. The defaults are Color.getRGB()
        // values, which are negative ARGB ints; for example, white is -1. Decode keeps only the
        // low 24 bits as RGB.
        m_dtreeBGColor = Color.decode(bgcolor);
        if (m_dtree != null)
        {
            m_dtree.setBackground(m_dtreeBGColor);
        }

        String linecolor = m_prefs.getPreference("HE_LINECOLOR", TreeViewer.DFLT_LINECOLOR);
        if (linecolor.equals(TreeViewer.DFLT_LINECOLOR)) m_prefs.setPreference("HE_LINECOLOR",
                                                                     linecolor);
        Color lineColor = Color.decode(linecolor);
        getItemPainter().setLineColor(lineColor);

        String nodecolor = m_prefs.getPreference("HE_NODECOLOR", TreeViewer.DFLT_NODECOLOR);
        // getPreference is given a non-null default, so this branch is taken unless the preference
        // manager itself returns null.
        if (nodecolor != null)
        {
            if (nodecolor.equals(TreeViewer.DFLT_NODECOLOR)) m_prefs.setPreference("HE_NODECOLOR",
                                                                         nodecolor);
            Color nodeColor = Color.decode(nodecolor);
            getItemPainter().setNodeColor(nodeColor);
        }

        String textcolor = m_prefs.getPreference("HE_TEXTCOLOR", TreeViewer.DFLT_TEXTCOLOR);
        m_prefs.setPreference("HE_TEXTCOLOR", textcolor);
        Color textColor = Color.decode(textcolor);

        getItemPainter().setTextColor(textColor);

        String fontname = m_prefs.getPreference("HE_FONTNAME", TreeViewer.DFLT_FONTNAME);
        String fontsize = m_prefs.getPreference("HE_FONTSIZE", TreeViewer.DFLT_FONTSIZE);
        m_prefs.setPreference("HE_FONTNAME", fontname);
        m_prefs.setPreference("HE_FONTSIZE", fontsize);
        // Font size is parsed without a fallback; a non-numeric HE_FONTSIZE throws here.
        m_currFont = new Font(fontname, Font.PLAIN, Integer.parseInt(fontsize));
        // m_dtree is dereferenced here without the null check used a few lines above, so this
        // method assumes initializeComponents has already run.
        m_dtree.setFont(m_currFont);

        if (m_propSheet != null)
        {
            m_propSheet.setFont(m_currFont);
            if (m_propPanel != null)
            {
                // bold header in the same size
                Font boldFont = new Font(fontname, Font.BOLD, Integer.parseInt(fontsize));
                if (m_propTitleLabel != null)
                {
                    m_propTitleLabel.setFont(boldFont);
                    m_propPanel.validate();
                }
            }
        }

        // Every open property window gets the same font as the main sheet. The vector must hold
        // only TreePropertySheet objects for this cast to succeed.
        for (Enumeration e = m_openPropWindows.elements(); e.hasMoreElements(); )
        {
            TreePropertySheet sheet = (TreePropertySheet) e.nextElement();
            sheet.setFont(m_currFont);
        }

        if (m_nodeList != null)
        {
            m_nodeList.setFont(m_currFont);
            // m_nodePanel is non-null whenever m_nodeList is, because createNodePanel only returns
            // null for a null list.
            m_nodePanel.validate();
        }

        if (m_dtree != null) m_dtree.invalidateCanvas();

        if (m_propPanel != null) m_propPanel.invalidate();
        repaint();
    }

    public void savePreferences()
    {
        // get the mdi window pref
        if (m_mdiFrame != null)
        {
            // The MDI frame exists only when no DesktopContainer was found among the parents, so
            // standalone runs save its bounds and Forms runs do not.
            Dimension mdiSize = m_mdiFrame.getSize();
            Point mdiLocation = m_mdiFrame.getLocation();
            m_prefs.setPreference("HE_MDI_WIDTH", String.valueOf(mdiSize.width));
            m_prefs.setPreference("HE_MDI_HEIGHT", String.valueOf(mdiSize.height));

            m_prefs.setPreference("HE_MDI_XPOS", String.valueOf(mdiLocation.x));
            m_prefs.setPreference("HE_MDI_YPOS", String.valueOf(mdiLocation.y));
        }
        // get the main window pref
        Dimension size = m_mainWindow.getSize();
        Point location = m_mainWindow.getLocation();
        m_prefs.setPreference("HE_WIDTH", String.valueOf(size.width));
        m_prefs.setPreference("HE_HEIGHT", String.valueOf(size.height));

        m_prefs.setPreference("HE_XPOS", String.valueOf(location.x));
        m_prefs.setPreference("HE_YPOS", String.valueOf(location.y));

        // get the splitter pos
        if (m_mainSplitter != null)
        {
            int position = m_mainSplitter.getSplitterPosition();
            m_prefs.setPreference("HE_MAIN_SPLITTER",
                                  String.valueOf(position));
        }
        // get the splitter pos
        if (m_rightSplitter != null)
        {
            int position = m_rightSplitter.getSplitterPosition();
            m_prefs.setPreference("HE_RIGHT_SPLITTER",
                                  String.valueOf(position));
        }

        if (m_propPanel != null)
        {
            if (m_propPanel.isVisible())
            {
                m_prefs.setPreference("HE_SHOW_PROPSHEET", "1");
            }
            else
            {
                m_prefs.setPreference("HE_SHOW_PROPSHEET", "0");
            }
        }

        // This flag is captured in vetoableChange when the main window is about to close. That
        // happens before this save runs during exit.
        if (m_propWindowsShown)
        {
            m_prefs.setPreference("HE_SHOW_PROPWIN", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_PROPWIN", "0");
        }

        if (m_nodePanel != null)
        {
            if (m_nodePanel.isVisible())
            {
                m_prefs.setPreference("HE_SHOW_NODELIST", "1");
            }
            else
            {
                m_prefs.setPreference("HE_SHOW_NODELIST", "0");
            }
        }


        if (m_status.isVisible())
        {
            m_prefs.setPreference("HE_SHOW_STATUS", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_STATUS", "0");
        }
        if (m_toolbar.isVisible())
        {
            m_prefs.setPreference("HE_SHOW_TOOLBAR", "1");
        }
        else
        {
            m_prefs.setPreference("HE_SHOW_TOOLBAR", "0");
        }


        // save the tree style
        String style = String.valueOf(m_dtree.getPresentationStyle());
        m_prefs.setPreference("HE_TREE_STYLE", style);

        // save only queues the request; the following send pushes it to the server through the
        // dispatcher.
        m_prefs.save();
        m_disp.send();
    }

    /**
     * Displays the tree viewer preferences customizer in a dialog box.
     */

    public void showPrefDialog()
    {
        setCursorBusy();

        if (m_prefDialog == null)
        {
            m_prefDialog = new TreePreference(this);
        }

        m_desktop.addWindow(m_prefDialog, false);
        m_prefDialog.setLeader(m_mainWindow);
        m_prefDialog.pack();

        // task 1 shows the dialog
        TreeTask setVisTask =  new TreeTask(m_prefDialog, 1);
        // Showing is deferred to the task scheduler with no delay, so this method returns first
        // and resetCursor runs before the dialog appears.
        m_scheduler.schedule(setVisTask, 0);

        resetCursor();
    }

    protected String getAboutTitle() { return getFndText("HE_ABOUT_LABEL"); }

    protected String getAboutText() { return getFndText("HE_ABOUT_TEXT") + "\n" + getVersionInfo(); }

    protected String getVersionInfo()
    {
        if (m_versionInfo != null) return m_versionInfo;

        // The result is cached after the first build. Version records registered later are not
        // picked up until the applet restarts.
        m_versionInfo = "";
        Enumeration versionInfo = VersionInfo.getPrettyVersionInfo();
        while (versionInfo.hasMoreElements())
        {
            String version = (String) versionInfo.nextElement();
            // For a "$Header: name rev ..." record, the first token is skipped and the next two
            // are kept. For example, "$Header: TreeViewer.java 120.4 ..." gives " TreeViewer.java
            // 120.4". A record with fewer than three tokens throws NoSuchElementException.
            if (version.startsWith("$Header:"))
            {
                StringTokenizer tokenizer = new StringTokenizer(version);
                tokenizer.nextToken();
                m_versionInfo += " " + tokenizer.nextToken() + " " + tokenizer.nextToken() + "\n";
            }
            else
            {
                m_versionInfo += "\n" + version + "\n";
            }
        }
        return m_versionInfo;
    }

    /**
     * Displays the tree viewer About dialog box.
     */

    public void showAboutDialog()
    {
        if (m_aboutDialog == null)
        {
            String message = getAboutText();
            m_aboutDialog = new TreeDialog(getAboutTitle(), message, getFndText("HE_OK"));
            // wrap the dialog's text component in a scroll box
            Component scrollBar = m_aboutDialog.getComponent(3);
            m_aboutDialog.remove(scrollBar);
            scrollBar = new ScrollBox(scrollBar,0,0);
            m_aboutDialog.add(scrollBar, "Center");
        }

        m_desktop.addWindow(m_aboutDialog, false);
        m_aboutDialog.setLeader(m_mainWindow);
        m_aboutDialog.pack();

        // resize dialog if it's larger than half the frame
        if (m_mdiFrame != null)
        {
            // Each dimension is capped at half of the MDI frame. For example, in a 900 by 700
            // frame the dialog is at most 450 by 350.
            if (m_aboutDialog.getSize().height > (m_mdiFrame.getSize().height / 2))
                m_aboutDialog.setSize(m_aboutDialog.getSize().width, m_mdiFrame.getSize().height / 2);

            if (m_aboutDialog.getSize().width > (m_mdiFrame.getSize().width / 2))
                m_aboutDialog.setSize(m_mdiFrame.getSize().width / 2, m_aboutDialog.getSize().height);

        }
        else
        {
            // Without an MDI frame, the dialog's height is set to the main window's height,
            // whether that grows or shrinks it.
            m_aboutDialog.setSize(m_aboutDialog.getSize().width, m_mainWindow.getSize().height );
        }

        // task 1 shows the dialog
        TreeTask setVisTask =  new TreeTask(m_aboutDialog, 1);
        m_scheduler.schedule(setVisTask, 0);
    }

    /**
     * Prints the portion of the tree that is currently in view.
     *
     * @param frame
     */

    public void printTree(Frame frame)
    {
        Object[] printArgs = new Object[1];
        printArgs[0] = frame;
        // task 2 prints the tree
        TreeTask printTask =  new TreeTask(m_dtree, printArgs, 2);
        m_scheduler.schedule(printTask, 0);
    }

    public void setPropPanelVisible(boolean b)
    {
        if (m_propPanel != null)
        {
            if (b)
            {
                if (m_propPanel.isVisible() == false)
                {
                    m_propPanel.setVisible(true);
                    // alter the splitter to show
                    if ((m_nodePanel != null) && (m_nodePanel.isVisible()))
                    {
                        // When both right panels will be visible, the saved divider between them
                        // is restored. Otherwise the right splitter would keep the position it had
                        // while one side was hidden.
                        restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    if ((m_rightSplitter != null) && (!m_rightSplitter.isVisible()))
                    {
                        // When the whole right side was hidden, the main divider is restored from
                        // the value saved when it was hidden. Only then is the right side made
                        // visible again.
                        restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        m_rightSplitter.setVisible(true);
                    }
                }
            }
            else
            {
                if (m_propPanel.isVisible() == true)
                {
                    if ((m_nodePanel != null) && (m_nodePanel.isVisible()))
                    {
                        // When the other right panel stays visible, only the inner divider is
                        // remembered. When this was the last visible right panel, the main divider
                        // is saved and the right side is hidden entirely.
                        saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    else
                    {
                        saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        // hide the right side
                        if (m_rightSplitter != null)
                            m_rightSplitter.setVisible(false);
                    }
                    m_propPanel.setVisible(false);
                }
            }
            // The main panel is revalidated even when nothing changed, because both branches are
            // no-ops if the panel already has the requested state.
            m_mainPanel.validate();
        }
    }

    public void setNodePanelVisible(boolean b)
    {
        if (m_nodePanel != null)
        {
            if (b)
            {
                if (m_nodePanel.isVisible() == false)
                {
                    m_nodePanel.setVisible(true);
                    // alter the splitter to show
                    if ((m_propPanel != null) && (m_propPanel.isVisible()))
                    {
                        restoreSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    if ((m_rightSplitter != null) && (!m_rightSplitter.isVisible()))
                    {
                        restoreSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        m_rightSplitter.setVisible(true);
                    }
                }
            }
            else
            {
                if (m_nodePanel.isVisible() == true)
                {
                    if ((m_propPanel != null) && (m_propPanel.isVisible()))
                    {
                        saveSplitterPosition(m_rightSplitter, "HE_RIGHT_SPLITTER");
                    }
                    else
                    {
                        saveSplitterPosition(m_mainSplitter, "HE_MAIN_SPLITTER");
                        // hide the right side
                        if (m_rightSplitter != null)
                            m_rightSplitter.setVisible(false);
                    }
                    m_nodePanel.setVisible(false);
                }
            }
            m_mainPanel.validate();
        }
    }

    public void setToolBarVisible(boolean b)
    {
        m_toolbar.setVisible(b);
        m_menu.toolbarCheck.setState(b);
        // getFrame may return null under Forms without a Frame ancestor.
        getFrame().validate();
    }

    public void setStatusBarVisible(boolean b)
    {
        m_status.setVisible(b);
        m_menu.statusbarCheck.setState(b);
        getFrame().validate();
    }

    // cut/copy/paste act on the focused component
    protected void cut()
    {
        Component comp = getFocusedComponent();
        // Cut, paste, paste-next-to and delete act only when the tree control owns focus. Anything
        // else beeps. Copy also accepts the node list grid.
        if (comp == m_dtree)
        {
            m_dtree.cut();
        }
        else
        {
            beep();
        }
    }

    protected void copy()
    {
        Component comp = getFocusedComponent();
        if (comp == m_dtree)
            m_dtree.copy();
        else if (m_nodeList != null && comp == m_nodeList.m_table.getGrid())
        {
            m_nodeList.rowCopied();
        }
        else
            beep();
    }

    protected void paste()
    {
        if (getFocusedComponent() == m_dtree)
            m_dtree.paste();
        else
            beep();
    }

    protected void pasteNextTo()
    {
        if (getFocusedComponent() == m_dtree)
            m_dtree.pasteNextTo();
        else
            beep();
    }

    protected void delete()
    {
        if (getFocusedComponent() == m_dtree)
            m_dtree.removeChildHandler();
        else
            beep();

    }

    protected Component getFocusedComponent()
    {
        Component src = DesktopContainer.getFocusedComponent();
        return src;
    }

    /**
     * Reloads the tree from the server.
     * If there are changes to be saved then ask user if they are willing
     * to save the changes.  If they say yes then perform commit, else just
     * reset the tree.
     */
    public void refresh()
    {
        if (m_dtree.isDirty())
        {
            // questionPopup returns the button pressed. 4 is treated as cancel and 1 as commit;
            // any other answer falls through to discard the changes by rollback below.
            int ans = questionPopup("FND", "HE_COMMIT_CHANGES");
            // check if user hit cancel
            if (ans == 4) return;
            if (ans == 1)
            {
                // return if commit fails
                if (m_dtree.commit() < 0) return;
            }
        }

        boolean alertFlag = false;

        setCursorBusy();

        // A failed rollback resets the cursor and returns.
        if (m_dtree.rollback() < 0)
        {
            resetCursor();
            return;
        }
        updatePropertySheet(null);

        String[] params = initContextParams();
        m_server.refresh(params);
        m_rootData = createRootData();
        m_dtree.setRootData(m_rootData);
        m_dtree.validate();
        m_mainWindow.moveToFront();
        m_mainWindow.setActive(true);

        resetCursor();
    }

    private boolean askCommitChanges()
    {
        // If unsaved changes, ask to save:
        // yes --> save changes
        // no  --> discard changes
        // cancel --> do nothing else
        if (m_dtree.isDirty())
        {
            // Here 2 discards by rollback, 4 cancels, and every other answer commits. A failed
            // commit also counts as cancel, so the caller keeps the window open.
            int ans = questionPopup("FND", "HE_COMMIT_CHANGES");
            // check if user hit cancel
            if (ans == 4) return false;
            else if (ans == 2)
                m_dtree.rollback();
            else if (m_dtree.commit() < 0) return false;
        }
        return true;
    }
    /**
     * Shows the given message unless running from Forms, then exits
     * discarding any unsaved changes.
     */
    public void exitWithFailure(String messageApp, String messageCode)
    {
        if (messageCode != null)
        {
            // The popup is shown only standalone. Under Forms the messages travel to the form
            // through notifyFormOfExit instead.
            if (m_uaSender == null) messagePopup(messageApp, messageCode);
        }
        exit(true);
    }

    public void exit(boolean failure)
    {
        // check the tree for changes while server and dispatcher are alive
        if (m_server != null)
        {
            // Changes are checked only while the server session and dispatcher are still alive,
            // because rollback and commit need them.
            if (m_server.isInitialized() && m_disp.isConnected() && m_dtree != null)
            {
                // On failure, pending edits are discarded without asking. On a normal exit the
                // user is asked, and cancelling aborts the whole exit before anything is torn
                // down.
                if (failure && m_dtree.isDirty())
                {
                    m_dtree.rollback(true);

                }
                else
                {
                    if (!askCommitChanges()) return;
                    // Preferences are saved before the final commit, while the main window still
                    // has its size and position.
                    savePreferences();
                    m_dtree.commit(true);
                }
            }
        }

        if (m_mouseGrabProvider != null)
            m_mouseGrabProvider.removeMouseGrab(this);
        // The JDBC release is queued and sent before disconnect. After disconnect there is no
        // channel to send it on.
        if (m_disp.isConnected())
        {
            m_disp.releaseJDBCConnection();
            m_disp.send();
        }
        if (m_mainWindow != null) m_mainWindow.close();
        if (m_mdiFrame != null) m_mdiFrame.dispose();
        // The form must be told before the dispatcher disconnects, because the error stack is read
        // from the dispatcher.
        notifyFormOfExit();
        m_disp.disconnect();
    }
    public void exit()
    {
        exit(false);
    }

    private void notifyFormOfExit()
    {
        if (m_uaSender != null)
        {
            if (m_disp != null)
            {
                // Send errors to form
                ErrorStack es = m_disp.getErrorStack();
                if (es != null)
                {
                    int messageCount;

                    m_uaSender.removeAll();
                    // Each encoded message is read in turn with nextEncodedMessage; the count is
                    // taken once, before the loop.
                    messageCount = es.getMessageCount();
                    for (int i=0; i<messageCount; i++)
                    {
                        String msg = es.nextEncodedMessage();
                        // '\f' stands for '\0' when passing through the user area
                        m_uaSender.add(msg.replace('\0', '\f'));
                    }
                    m_uaSender.send("TRANSMIT_JAVA_ERRORS");
                }
            }
            // notify form of exit
            m_uaSender.removeAll();
            m_uaSender.add(m_uaName);
            m_uaSender.send("APPLET-DESTROY");
        }
    }
    // ---------------------------------------------------------------------
    // ---                     Public Interface Methods                  ---
    // ---------------------------------------------------------------------

    /**
     * Handles tool bar button actions.
     */
    public void toolBarItemActionPerformed(ToolBarEvent e)
    {
        // Every toolbar action first checks the session. An expired or lost session shows a
        // message and the action is dropped.
        if (!checkSession())
        {
            return;
        }


        int ID = e.getItem().getID();
        try
        {
            if (ID == DELETE_BUTTON)
            {
                delete();
            }
            else if (ID == CUT_BUTTON)
            {
                cut();
            }
            else if (ID == COPY_BUTTON)
            {
                copy();
            }
            else if (ID == PASTE_BUTTON)
            {
                paste();
            }
            else if (ID == SAVE_BUTTON)
            {
                m_dtree.commit();
            }
            else if (ID == RESET_BUTTON)
            {
                m_dtree.rollback();
            }
            else if (ID == REFRESH_BUTTON)
            {
                refresh();
            }
            else if (ID == VERTICAL_STYLE)
            {
                setStyle(m_dtree, 0);
            }
            else if (ID == INTERLEAVED_STYLE)
            {
                setStyle(m_dtree, 1);
            }
            else if (ID == ORG_CHART_STYLE)
            {
                setStyle(m_dtree, 2);
            }
        }
        catch (Exception ev)
        {
            // Any exception from an action only resets the cursor. It is otherwise swallowed, so a
            // busy cursor set by refresh is not left behind.
            resetCursor();
        }
    }

    /**
     * Handles menu and property button actions.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // With no valid session, only the EXIT menu item is honoured. It exits through
        // exitWithFailure with no message, which rolls back unsaved edits without asking.
        if (!checkSession())
        {
            // the exit menu item still works without a session
            if (source instanceof LWMenuItem)
            {
                String actionCommand = e.getActionCommand();
                if (actionCommand.equals("EXIT"))
                {
                    exitWithFailure(null, null);
                }
            }
            return;
        }

        if (source == m_showPropButton)
        {
            showPropertyWindow(m_propSheet.getCurrentData());
        }
        else if (source instanceof LWMenuItem)
        {
            String actionCommand = e.getActionCommand();
            if (actionCommand == "NEW")
            {
                errorMessage("FND", "Not currently enabled");
            }
            else if (actionCommand == "SAVE")
            {
                m_dtree.commit();
            }
            else if (actionCommand == "REFRESH")
            {
                refresh();
            }
            else if (actionCommand == "EXIT")
            {
                // Closing the main window fires the "closed" veto and change events. Those ask
                // about unsaved changes and then call exit, so exit is called directly only when
                // there is no window.
                if (m_mainWindow != null)
                    m_mainWindow.close();
                else
                    exit();
            }
            else if (actionCommand == "CUT")
            {
                cut();
            }
            else if (actionCommand == "COPY")
            {
                copy();
            }
            else if (actionCommand == "PASTE")
            {
                paste();
            }
            else if (actionCommand == "PASTE_NEXTTO")
            {
                pasteNextTo();
            }
            else if (actionCommand == "DELETE")
            {
                delete();
            }
            else if (actionCommand == "PROPERTIES")
            {
                // getCurrentData may return null when nothing is selected.
                LinkData[] linkData = m_dtree.getCurrentData();
                // unless exactly one item is selected, show an empty property window
                if ((linkData == null) || (linkData.length != 1))
                    showPropertyWindow(null);
                else
                    showPropertyWindow(linkData[0]);
            }
            else if (actionCommand == "PREFERENCES")
            {
                // bring up the preferences dialog.
                showPrefDialog();
            }
            else if (actionCommand == "TOOLBAR")
            {
                if (m_menu.toolbarCheck.getState())
                {
                    setToolBarVisible(true);
                }
                else
                {
                    setToolBarVisible(false);
                }
            }
            else if (actionCommand == "STATUSBAR")
            {
                if (m_menu.statusbarCheck.getState())
                {
                    setStatusBarVisible(true);
                }
                else
                {
                    setStatusBarVisible(false);
                }
            }
            else if (actionCommand == "VERTICAL_STYLE")
            {
                if (m_menu.vertStyleCheck.getState())
                {
                    setStyle(m_dtree, 0);
                }
            }
            else if (actionCommand == "INTERLEAVED_STYLE")
            {
                if (m_menu.interStyleCheck.getState())
                {
                    setStyle(m_dtree, 1);
                }
            }
            else if (actionCommand == "ORG_CHART_STYLE")
            {
                if (m_menu.orgStyleCheck.getState())
                {
                    setStyle(m_dtree, 2);
                }
            }
            else if (actionCommand == "SHOW_PROP_SHEET")
            {
                setPropPanelVisible(m_menu.showPropCheck.getState());
            }
            else if (actionCommand == "SHOW_LIST")
            {
                setNodePanelVisible(m_menu.showListCheck.getState());
            }
            else if (actionCommand == "PRINT")
            {
                printTree(getFrame());
            }
            else if (actionCommand == "ABOUT")
            {
                showAboutDialog();
            }
            else if (actionCommand == "KEY")
            {
                // The help target is routed through the form; standalone, showURL does nothing.
                showURL("FND", m_HelpTarget);
            }
        }
    }
    // asks the form to show the help url
    public void showURL(String moduleName, String url)
    {
        if (m_uaSender != null)
        {
            m_uaSender.removeAll();
            m_uaSender.add(moduleName);
            m_uaSender.add(url);
            m_uaSender.send("FND_SHOW_HELP_URL");
        }
    }
    private void saveSplitterPosition(Splitter splitter, String key)
    {
        // A missing splitter is ignored so callers need no null checks.
        if (splitter == null) return;

        int position = splitter.getSplitterPosition();
        m_prefs.setPreference(key, String.valueOf(position));
    }


    private void restoreSplitterPosition(Splitter splitter, String key)
    {
        if (splitter == null) return;

        int currPos = splitter.getSplitterPosition();
        // The current position is the fallback, so an unsaved key leaves the splitter where it is.
        // A non-numeric stored value throws NumberFormatException.
        String positionPref = m_prefs.getPreference(key, String.valueOf(currPos));
        int position = Integer.parseInt(positionPref);
        splitter.setSplitterPosition(position);
    }

    /**
     * Invoked when a window has been opened.
     */
    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is in the process of being closed.
     * The close operation can be overridden at this point.
     */
    public void windowClosing(WindowEvent e)
    {
        // Closing the MDI frame closes the main window first. That routes through the same save
        // prompt and veto as the menu Exit.
        if (m_mainWindow != null)
            m_mainWindow.close();
        else
            exit();
    }

    /**
     * Invoked when a window has been closed.
     */
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is iconified.
     */
    public void windowIconified(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is de-iconified.
     */
    public void windowDeiconified(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is activated.
     */
    public void windowActivated(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is de-activated.
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    public void treeNodeSelected(TreeNodeEvent e)
    {
        // only a single selection is shown in the property sheet
        TreeData selectionSet[] = e.getData();
        // Any selection that is not exactly one item clears the property sheet rather than showing
        // a partial view.
        if (selectionSet == null)
            updatePropertySheet(null);
        else if (selectionSet.length != 1)
            updatePropertySheet(null);
        else
            updatePropertySheet(selectionSet[0]);
    }
    public void treeNodeActivated(TreeNodeEvent e)
    {
    }
    public void treeNodeDisplayed(TreeNodeEvent e)
    {
        TreeData selectionSet[] = e.getData();
        // Unlike treeNodeSelected, this assumes the event data is never null.
        if (selectionSet.length == 1) showPropertyWindow(selectionSet[0]);
    }

    /**
     * Invoked when a TreeNode is updated because of an external source.
     */
    public void treeNodeUpdated(TreeNodeEvent e)
    {
        TreeData data[] = e.getData();
        m_dtree.updateChildHandler(data);
    }

    /**
     * Invoked when the context selections are changed.
     */
    public void contextChanged(TreeContextEvent e)
    {
        // Rollback runs before the context changes, so pending edits from the old context are
        // discarded without a prompt.
        clearTreeViewer();
        setCursorBusy();
        setContext(null);
        resetCursor();
    }


    public void clearTreeViewer()
    {
        m_dtree.rollback();
        if (m_nodeList != null)
        {
            m_nodeList.clear();
        }
        if (m_propSheet != null)
        {
            m_propSheet.clear();
        }
    }


    /**
     * Shows the property sheet associated with the given data in a separate
     * property window.
     *
     * @param data - the data holder holding the link node's key data
     */

    public TreePropertySheet showPropertyWindow(TreeData data)
    {

        // Each call creates a new sheet and window, even for data already shown. Windows are
        // removed from m_openPropWindows only when their "closed" event arrives in propertyChange.
        TreePropertySheet propSheet = createPropertySheet(1);
        // set the info to show
        propSheet.update(data);
        if (m_currFont != null)
            propSheet.setFont(m_currFont);

        // The window is owned by the main window, and this viewer listens for its "closed" event
        // to drop the sheet from m_openPropWindows.
        LWWindow propWindow = new LWWindow(WindowType.FRAME, m_mainWindow, false);
        propWindow.setContent(propSheet.getPanel());

        propWindow.setTitle(getFndText("HE_PROPERTIES_LABEL"));

        // listen for the window being closed
        propWindow.addPropertyChangeListener(this);

        m_openPropWindows.addElement(propSheet);
        m_desktop.addWindow(propWindow, false);
        propWindow.pack();
        propWindow.setVisible(true);

        // register for key events
        propWindow.addPostKeyListener(this);

        // Without a docked property panel, the newest window's sheet becomes the one updated on
        // selection.
        if (m_propPanel == null) m_propSheet = propSheet;
        return propSheet;
    }

    /**
     * Updates the property sheet being used for details view.
     *
     * @param data - the data holder holding the link node's key data
     */

    public void updatePropertySheet(TreeData data)
    {
        if (m_propSheet != null)
        {
            m_propSheet.update(data);
        }
    }

    public void mouseClicked(MouseEvent e)
    {
        // While events are suppressed, all mouse events reaching this grab are consumed so the UI
        // cannot be changed mid-operation.
        if (m_eventsSuppressed) e.consume();
    }
    public void mousePressed(MouseEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
            return;
        }
        // check the session on presses in the main or property windows
        LWWindow window = getWindow((Component) e.getSource());
        // The session is checked only for presses inside the main window or a property window.
        // Presses in dialogs pass through.
        if ((window == m_mainWindow) || (isPropWindow(window)))
        {
            if (!checkSession())
            {
                e.consume();
            }
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        if (m_eventsSuppressed) e.consume();
    }

    public void mouseEntered(MouseEvent e)
    {
        if (m_eventsSuppressed) e.consume();
    }
    public void mouseExited(MouseEvent e)
    {
        if (m_eventsSuppressed) e.consume();
    }


    /**
     * Invoked when a key has been pressed. Ctrl+F4 closes the window
     * the key was pressed in.
     */
    public void keyPressed(KeyEvent e)
    {
        if (m_eventsSuppressed)
        {
            e.consume();
            return;
        }
        if (!checkSession())
        {
            e.consume();
            return;
        }
        int keyCode = e.getKeyCode();
        // Ctrl+F4 closes the window that contains the event source. For the main window this goes
        // through the same close veto and exit path as the menu.
        if (e.isControlDown() && (keyCode == KeyEvent.VK_F4))
        {
            LWWindow window = getWindow((Component) e.getSource());
            if (window != null) window.close();
        }
    }
    /**
     * Invoked when a key has been typed. See the class description for
     * {@link KeyEvent} for a definition of a key typed event.
     */
    public void keyTyped(KeyEvent e)
    {
    }
    /**
     * Invoked when a key has been released. See the class description for
     * {@link KeyEvent} for a definition of a key released event.
     */
    public void keyReleased(KeyEvent e)
    {
    }

    public static LWWindow getWindow(Component c)
    {
        // The casts through Object allow a component to be tested against LWWindow regardless of
        // how the two types are declared. The result is null when there is no enclosing window.
        while ((c != null) && !((Object) c instanceof LWWindow))
            c = c.getParent();
        return (LWWindow) (Object) c;
    }

    public TaskScheduler getTaskScheduler()
    {
        return m_scheduler;
    }

    public void disableEvents()
    {
        // Focus is parked on the invisible panel so key events do not reach editable components;
        // enableEvents gives focus back to the component remembered here.
        m_lastFocused = getFocusedComponent();
        if (m_invisiblePanel != null) m_invisiblePanel.requestFocus();
        m_eventsSuppressed = true;
    }

    /**
     * Clears the flag before restoring focus, so focus events from the restore are not swallowed.
     */
    public void enableEvents()
    {
        m_eventsSuppressed = false;
        if (m_lastFocused != null)
        {
            m_lastFocused.requestFocus();
            m_lastFocused = null;
        }
    }

    // ----------------------------- Messaging Methods -----------------------

    public void errorMessage(String messageApp, String messageCode)
    {
        beep();

        // pop up the message if the status bar is hidden
        if (! m_status.isVisible())
        {
            messagePopup(messageApp, messageCode);
        }

        String error = getText(messageApp, messageCode);
        m_messageLine.setText(error);
    }



    public void messageLine(String app, String userError)
    {
        // pop up the message if the status bar is hidden
        if (! m_status.isVisible())
        {
            messagePopup(app, userError);
        }

        String formedMessage = getText(app, userError);
        m_messageLine.setText(formedMessage);
    }
    public void clearMessageLine()
    {
        // A single space is used rather than an empty string.
        m_messageLine.setText(" ");
    }
    public void messageLine(String userError)
    {
        m_messageLine.setText(userError);
    }
    public void messagePopup(String app, String userError)
    {
        String formedMessage = getText(app, userError);
        // One Alert is created lazily and reused. Later calls only replace its text. With no
        // enclosing Frame, the message is silently dropped.
        if (m_mesgAlert == null)
        {
            Frame frame = getFrame();
            if (frame == null) return;
            m_mesgAlert = new Alert(frame, formedMessage, 2, 1);
            m_mesgAlert.setDefaultButton(1);
        }
        else
        {
            m_mesgAlert.setMessage(formedMessage);
        }
        m_mesgAlert.runAlert();

    }
    public int questionPopup(String app, String userError)
    {
        return questionPopup(app, userError, 4);
    }


    public int questionPopup(String app, String userError, int defaultAction)
    {
        String formedMessage = getText(app, userError);
        if (m_questionAlert == null)
        {
            m_questionAlert = new Alert(getFrame(), formedMessage, 1, 7);
        }
        else
        {
            m_questionAlert.setMessage(formedMessage);
        }
        // The default button is reset on every call because the alert is shared between callers
        // with different defaults.
        m_questionAlert.setDefaultButton(defaultAction);
        return m_questionAlert.runAlert();
    }

    public void beep()
    {
        getToolkit().beep();
    }
    public void setCursorBusy()
    {
        // The cursor override goes through the grab provider when Forms or the MDI frame supplies
        // one. Otherwise the cursor is set on the nearest Applet or Frame ancestor. With neither
        // found, nothing changes.
        if (m_cursorControl instanceof FormMouseGrabProvider)
            ((FormMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        else if ( m_cursorControl instanceof TreeMouseGrabProvider )
            ((TreeMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        else
        {
            Component p = getParent();
            while (!(p instanceof Applet) && !(p instanceof Frame))
            {
                if (p == null) return;
                p = p.getParent();
            }
            p.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }
    public void resetCursor()
    {
        if (m_cursorControl instanceof FormMouseGrabProvider)
            ((FormMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getDefaultCursor());
        else if ( m_cursorControl instanceof TreeMouseGrabProvider )
            ((TreeMouseGrabProvider) m_cursorControl).setOverrideCursor(Cursor.getDefaultCursor());
        else
        {
            Component p = getParent();
            while (!(p instanceof Applet) && !(p instanceof Frame))
            {
                if (p == null) return;
                p = p.getParent();
            }
            p.setCursor(Cursor.getDefaultCursor());
        }
    }
    // sets the cursor on the component and all its descendants
    private void _setCursor(Component target, Cursor cursor)
    {
        // The cursor is applied recursively to every descendant, since AWT children may override
        // their parent's cursor.
        target.setCursor(cursor);
        if (target instanceof Container)
        {
            Container container = (Container) target;
            for (int i = 0; i < container.getComponentCount(); i++)
                _setCursor(container.getComponent(i), cursor);
        }
    } 
    
    
    // ----------------------------- Listener Handles ------------------------
    // Asks users who have changed content whether to save before the
    // main window closes.
    public void vetoableChange(PropertyChangeEvent e)
        throws PropertyVetoException
    {
        // Only the main window's transition to closed is vetoed. Throwing PropertyVetoException
        // keeps the window open when the user cancels or a commit fails.
        if ((e.getSource() == m_mainWindow) && (e.getPropertyName() == "closed") &&
            (e.getNewValue() == Boolean.TRUE))
        {
            if (! askCommitChanges()) throw new PropertyVetoException("EXIT aborted!", e);

            // remember whether property windows were open
            if (m_openPropWindows.isEmpty())
            {
                m_propWindowsShown = false;
            }
            else m_propWindowsShown = true;
        }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        Object source = e.getSource();
        // Property names are compared by reference. This matches only when the window fires these
        // exact interned literals.
        if ((e.getPropertyName() == "closed") && (e.getNewValue() == Boolean.TRUE))
        {
            if (source == m_mainWindow) exit();
            else
                // find the closed property window in the list and drop it
                for (int i = 0; i < m_openPropWindows.size(); i++)
                {
                    TreePropertySheet sheet =
                        (TreePropertySheet) m_openPropWindows.elementAt(i);
                    if ((source instanceof LWWindow) &&
                        (((LWWindow) source).getContent() == sheet.getPanel()))
                    {
                        m_openPropWindows.removeElementAt(i);
                        // If the closed window held the sheet used for selection updates, the last
                        // remaining window takes over. Its content is refreshed with the closed
                        // sheet's data so the display stays in step.
                        if (m_propSheet == sheet)
                        {
                            if (m_openPropWindows.isEmpty())
                            {
                                m_propSheet = null;
                            }
                            else
                            {
                                // use the last open property window instead
                                TreeData curData = m_propSheet.getCurrentData();
                                m_propSheet =
                                        (TreePropertySheet) m_openPropWindows.lastElement();
                                updatePropertySheet(curData);
                            }
                        }
                        break;
                    }
                }
        }
        else if (e.getPropertyName() == "active")
        {

            // The grab is added while the main window is active and removed when it is inactive,
            // so events are filtered only for the window in use.
            boolean active = (Boolean) e.getNewValue() == Boolean.TRUE;
            if (active)
            {
                if (m_mouseGrabProvider != null)
                    m_mouseGrabProvider.addMouseGrab(this);
            }
            else
            {
                if (m_mouseGrabProvider != null)
                    m_mouseGrabProvider.removeMouseGrab(this);
            }
        }
    }

    /* Determines if the given window holds one of the property sheets
     * created in showPropertyWindow.
     **/
    private boolean isPropWindow(LWWindow window)
    {
        // A window matches when its content is one of the open sheets' panels.
        if (window == null) return false;
        for (int i = 0; i < m_openPropWindows.size(); i++)
        {
            TreePropertySheet sheet = (TreePropertySheet) m_openPropWindows.elementAt(i);
            if (window.getContent() == sheet.getPanel()) return true;
        }
        return false;
    }

    public Frame getFrame()
    {

        // Standalone runs use the MDI frame built in getDesktop. Otherwise the nearest Frame
        // ancestor is returned, or null when the applet is not inside one.
        if (m_mdiFrame != null) return m_mdiFrame;

        Container parent = getParent();
        while (!(parent instanceof Frame))
        {
            if (parent == null) return null;
            parent = parent.getParent();
        }
        return (Frame)parent;
    }
    // ---------------------------------------------------------------------
    // ---                             Utilities                         ---
    // ---------------------------------------------------------------------

    public Image loadImage(String name, boolean loadImmediately)
    {
        // Images are resolved against the code base under oracle/apps/media/. With loadImmediately
        // set, null is returned when loading fails. Otherwise the image may still be loading when
        // returned.
        Image image = getImage(getCodeBase(), "oracle/apps/media/" + name);
        if (loadImmediately)
        {
            if (ImageUtils.loadImage(image))
                return image;
            return null;
        }

        return image;
    }

    public Image loadImage(String name)
    {
        return loadImage( name, true );
    }

    // style 0 is vertical, 1 interleaved, 2 org chart
    public void setStyle(TreeControl tree, int style)
    {
        // Any style outside 0 to 2 is ignored, leaving the current style and check states
        // unchanged.
        if (style == 0)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(true);
            m_menu.interStyleCheck.setState(false);
            m_menu.orgStyleCheck.setState(false);
            vertButton.setState(true);
        }
        else if (style == 1)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(false);
            m_menu.interStyleCheck.setState(true);
            m_menu.orgStyleCheck.setState(false);
            interButton.setState(true);
        }
        else if (style == 2)
        {
            tree.setPresentationStyle(style);
            m_menu.vertStyleCheck.setState(false);
            m_menu.interStyleCheck.setState(false);
            m_menu.orgStyleCheck.setState(true);
            orgButton.setState(true);
        }
    }


    protected void loadResources()
    {
        // The array holds 40 slots; only entries up to the null marker are read.
        Resource[] appParams = new Resource[40];


        appParams[0] = new Resource("FND", "HE_SHOW_PROPWIN");

        appParams[1] = new Resource("FND", "HE_PROPERTIES_LABEL");

        appParams[2] = new Resource("FND", "HE_DELETE");

        appParams[3] = new Resource("FND", "HE_CUT");

        appParams[4] = new Resource("FND", "HE_COPY");

        appParams[5] = new Resource("FND", "HE_PASTE");

        appParams[6] = new Resource("FND", "HE_SAVE");

        appParams[7] = new Resource("FND", "HE_REFRESH");

        appParams[8] = new Resource("FND", "HE_VERTICAL");

        appParams[9] = new Resource("FND", "HE_INTERLEAVED");

        appParams[10] = new Resource("FND", "HE_ORG_CHART");

        appParams[11] = new Resource("FND", "HE_ABOUT_LABEL");

        appParams[12] = new Resource("FND", "HE_OK");

        appParams[13] = new Resource("FND", "HE_COMMIT_CHANGES");

        appParams[14] = new Resource("FND", "HE_FILE");

        appParams[15] = new Resource("FND", "HE_EDIT");

        appParams[16] = new Resource("FND", "HE_VIEW");

        appParams[17] = new Resource("FND", "HE_HELP");

        appParams[18] = new Resource("FND", "HE_NEW");

        appParams[19] = new Resource("FND", "HE_SAVE");

        appParams[20] = new Resource("FND", "HE_PRINT");

        appParams[21] = new Resource("FND", "HE_EXIT");

        appParams[22] = new Resource("FND", "HE_PASTE_NEXTTO");

        appParams[23] = new Resource("FND", "HE_PROP_MENU");

        appParams[24] = new Resource("FND", "HE_PREFS_MENU");

        appParams[25] = new Resource("FND", "HE_SHOW_PROP");

        appParams[26] = new Resource("FND", "HE_SHOW_LIST");

        appParams[27] = new Resource("FND", "HE_TOOLBAR");

        appParams[28] = new Resource("FND", "HE_STATUSBAR");

        appParams[29] = new Resource("FND", "HE_ABOUT_MENU");

        appParams[30] = new Resource("FND", "HE_LIBRARY_MENU");

        appParams[31] = new Resource("FND", "HE_LOST_TCF_CONNECTION");

        appParams[32] = new Resource("FND", "FND_MENU_LABELS");

        appParams[33] = new Resource("FND", "HE_FIND");

        appParams[34] = new Resource("FND", "HE_FIND_CRITERIA");

        appParams[35] = new Resource("FND", "HE_NO_ROWS_QUERIED");

        // the list ends with a null entry
        appParams[36] = null;

        m_resourceMgr.loadResources(appParams);
    }


    public String getText(String moduleName, String messageName)
    {
        // Before the resource manager exists, the message name itself is returned as the text.
        if (m_resourceMgr == null) return messageName;

        return m_resourceMgr.getResourceText(moduleName, messageName);
    }

    String getFndText(String messageName)
    {
        return getText("FND", messageName);
    }


    /**
     * Shows an error message carrying the given error code.
     */

    public void oracleError(String messageName, int oracleError)
    {
        Message msg = new Message("FND", messageName);
        msg.setToken("ERR_CODE", String.valueOf(oracleError), false);
        // The message text is resolved here and passed in as the code. errorMessage then looks
        // that text up again through getText.
        errorMessage("FND", msg.getMessageText(m_resourceMgr));
    }

    /**
     * Destroys the applet, closing the main window and disconnecting
     * the dispatcher.
     */
    public void destroy()
    {
        super.destroy();

        // Closing the main window goes through the close veto and exit path before the dispatcher
        // is disconnected.
        if (m_mainWindow != null)
        {
            m_mainWindow.close();
        }
        if (m_disp != null)
        {
            m_disp.disconnect();
        }
    }

    /**
     * Refreshes the tree on every start except the first.
     */
    public void start()
    {
        // Browsers call start after init and again when the page is revisited. Only the later
        // calls reload the tree.
        if (startup)
        {
            startup = false;
        }
        else
        {
            refresh();
        }
    }

    public void setSender(UserAreaSender sender)
    {
        m_uaSender = sender;
        // The literal string "null" is passed to the form as the name in APPLET-DESTROY when no
        // name is given.
        m_uaName = "null";
    }
    public void setSender(UserAreaSender sender, String name)
    {
        m_uaSender = sender;
        // The name is echoed to the form in APPLET-DESTROY so the form can tell which applet is
        // leaving.
        m_uaName = name;
    }
    public void receiveMessage(Enumeration sends)
    {
    }
    public boolean setProperty(Object property)
    {
        return true;
    }

    // ---------------------------------------------------------------------
    // ---                        Private Fields                         ---
    // ---------------------------------------------------------------------

    // Connections
    private ClientDispatcher m_disp;
    private ClientResourceManager m_resourceMgr;
    private ClientPreferenceManager m_prefs;
    private DataManager m_server;
    private String m_logonInfo;
    /**
     * -1 marks that no ICX session id was supplied. It is set only when the icx_session_id
     * parameter is present.
     */
    private int m_sessionId = -1;
    private String m_sessionTicket = null;
    private String m_agent;

    private AppletLog m_log;
    private TreeRepository m_repository;
    private BufferedFrame m_mdiFrame;
    // TreeViewer Handles and Layout
    protected DesktopContainer m_desktop;
    protected LWWindow         m_mainWindow;
    protected LWContainer      m_mainPanel;
    protected TreeControl m_dtree;
    // a special case of a tree data display control (which is a list)
    protected NodeSelector m_nodeList;
    protected TreePropertySheet m_propSheet;
    protected LWContainer m_dtreePanel;
    protected LWContainer                m_nodePanel;
    protected LWContainer                m_propPanel;
    protected Splitter       m_mainSplitter;
    protected Splitter       m_rightSplitter;
    protected TreeMenu               m_menu;
        protected  ToolBar            m_toolbar;
        protected TreeContextPanel m_contextPanel;
    protected StatusBar        m_status;
    protected StatusBarTextItem m_messageLine;

    protected Alert m_mesgAlert;
    protected Alert m_questionAlert;

    protected TaskScheduler m_scheduler = new TaskScheduler();

    protected MouseGrabProvider m_mouseGrabProvider;
    // used to set the override cursor
    private MouseGrabProvider m_cursorControl;
    private TreePreference m_prefDialog;
    private TreeDialog m_aboutDialog;

    // Toolbar Buttons
    protected ToolBarRadio vertButton;
    protected ToolBarRadio interButton;
    protected ToolBarRadio orgButton;

    // Property Pane Handles
    private PushButton m_showPropButton;
    private Image showPropIcon;

    protected String                     m_versionInfo = null;
    protected Font m_currFont;
    protected LWLabel m_propTitleLabel;
    protected Vector m_openPropWindows;
    private boolean m_propWindowsShown;

    protected NodeData m_rootData;

    /**
     * Set by disableEvents and cleared by enableEvents; all mouse and key handlers consume events
     * while it is true.
     */
    protected boolean m_eventsSuppressed;
    protected KeyGrabPanel m_invisiblePanel;
    private Component m_lastFocused;

    public Color m_dtreeBGColor;

    private boolean startup = true;

    // Form Integration for help
    protected UserAreaSender m_uaSender = null;
    protected String m_uaName = "";
    LWWindow m_formsWindow;
    protected String m_HelpTarget = "FNDHIER.FNDMNUVW";
}
