package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.toolBar.ToolBar;

/**
 * Builds the work controller window: menu and toolbar at the top, plugin viewer in the centre and
 * media unit at the bottom.
 */
public class DefaultClientController extends UWQClientController
{
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    ("$Header: DefaultClientController.java 115.43.11510.5 2005/04/04 19:48:08 asmith ship $",
     "oracle.apps.ieu.ui.controller");
    public final static String RCS_ID =
    "$Header: DefaultClientController.java 115.43.11510.5 2005/04/04 19:48:08 asmith ship $";

    private static final String CLASS = "DefaultClientController: ";
    private UWQPluginControllerIF m_pluginController;

    // The Container currently holding the touchpad and plugin viewer
    private LWContainer m_controllerContainer = new LWContainer();

    private Trace m_trace;

    // Main Runner Frame
    private BufferedFrame m_frame = new BufferedFrame();

    // Workflow Controller
    private SingleWorkControllerImpl m_workController;

    // Determine whether or not the UW has been collapsed
    // e.g. no touch pad controls
    private boolean m_collapsed = false;

    // Determines whether or not Gui has been updated
    private boolean m_updatedGUI = false;

    // Event handling
    private WinAdapter m_adapter;
    private String     m_alertString;
    private String     m_alertTitle;

    private boolean m_hasPlugins = false;

    protected DefaultClientController( Hashtable properties,
                                       UWQClientIF uwqcif)
        throws IllegalStateException
    {
        // The work controller and plugin loader must exist before the layout is built, because
        // setControllerLayout reads from both.
        super(0x0, properties, uwqcif);

        m_trace = getTrace();

        // Create WorkController
        m_workController = new SingleWorkControllerImpl((UWQControllerAdapter) uwqcif);
        getStateController().setWorkController(m_workController);

        // Create the Plugin Controller (container to hold embedded components)
        m_pluginController = new DefaultPluginController();
        initPluginLoader(m_pluginController);

        // This check runs after the cast above, so a callback of another type fails with
        // ClassCastException before it is reached.
        if( !(uwqcif instanceof UWQControllerAdapter) )
            throw new IllegalStateException("Only UWQControllerAdapter type callbacks currently supported!");

        // Set the Main UW Panel Layout
        setControllerLayout();

        // Collapse the GUI
        collapseGUI();

        // Assemble the GUI
        buildControllerGUI();
    }

    public UWQPluginControllerIF getPluginController()
    { return (m_pluginController); }

    public Component getControllerComponent()
    { return (m_controllerContainer); }

    /**
     * Runs only once per controller life: it resizes to the full height and rebuilds the frame,
     * and dispose clears the flag.
     */
    synchronized void updateGUI()
    {
        if (!m_updatedGUI)
        {
            // Emptying the frame first stops buildControllerGUI from adding the container a second
            // time.
            m_frame.removeAll();
            restoreGUI();
            buildControllerGUI();

            // update collapse tray
            m_workController.notifyToAddCollapse();

            // mark GUI as updated
            m_updatedGUI = true;
        }
    }

    synchronized void setPluggedInSize()
    {
        if (m_updatedGUI)
        {
            // Matches the expanded size in restoreGUI; 123 matches collapseGUI.
            m_frame.setSize(208, 585);
        }
        else
        {
            m_frame.setSize(208, 123);
        }
    }

    public WorkControllerIF getWorkController()
    {
        return  (m_workController);
    }

    private void setControllerLayout()
    {
        BorderLayout border = new BorderLayout();

        // Set the layout manager for this container
        m_controllerContainer.setLayout(border);

        // Add the Plugin Viewer to the Center of the Container
        m_controllerContainer.add("Center", (DefaultPluginController) m_pluginController);

        // create container for north UI comp
        LWContainer northContainer = new LWContainer();
        northContainer.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
        LWMenuBar menuBar = m_workController.getControlMenuBar();
        ToolBar toolBar = m_workController.getControlToolBar();
        // set north container layout manager
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        northContainer.setLayout(gridbag);
        // add menu bar
        c.anchor       = GridBagConstraints.WEST;
        c.fill         = GridBagConstraints.HORIZONTAL;
        // A nonzero weight makes the row take the free width, so the bars stretch across instead
        // of centring.
        c.weightx      = 0.01;
        northContainer.add(menuBar, c);
        // add toolbar
        c.gridy = 1;
        northContainer.add(toolBar, c);
        // add north container (menu+toolbar) to border layout
        m_controllerContainer.add("North", northContainer);

        // Add the touchpad and image to the South portion of the Container
        EwtComponent c2 = m_workController.getMediaUnit();
        m_controllerContainer.add("South", c2);
    }

    /**
     * Adds a new listener on each call, so repeated calls show more than one alert when the window
     * closes.
     */
    void setAlertVariables(String title, String alert, String alertTitle)
    {
        m_alertString = alert;
        m_alertTitle = alertTitle;
        m_frame.setTitle(title);
        m_adapter = new WinAdapter (this);
        m_frame.addWindowListener(m_adapter);
   }

    synchronized void buildControllerGUI()
    {
        // Add the container to the frame
        m_frame.add(m_controllerContainer, BorderLayout.CENTER);

        // Position soft phone on viewable portion of display
        Dimension  screensize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension  framesize = m_frame.getSize();
        // Centres on the current frame size, e.g. a 1024x768 screen and a 208x123 frame give (408,
        // 322).
        int x = (screensize.width - framesize.width)/2;
        int y = (screensize.height - framesize.height)/2;
        m_frame.setLocation(x, y);
    }

    synchronized void collapseGUI()
    {
        if (!m_collapsed)
        {
            m_frame.setSize(208, 123);
            m_collapsed = true;
        }
    }

    synchronized void restoreGUI()
    {
        if (m_collapsed)
        {
            m_frame.setSize(208, 585);
            m_collapsed = false;
        }
    }

    public void notifyAlert(Component comp)
    {
        // Forward to plugin controller
        getPluginController().alert(comp, "New");
    }

    public void dispose()
    {
        m_trace.write(7, "DefaultClientController:dispose() entering");
        try
        {
            // The frame is hidden and fields are cleared in the finally block even when the
            // superclass throws.
            super.dispose();
        }
        catch (Exception exception)
        {
            m_trace.write(15, "DefaultClientController:Unexpected exception !!! May have been caused by abnormal shutdown of icWorkController");
        }
        finally
        {
            m_frame.setVisible(false);
            m_frame.dispose();
            // After dispose, calls that use the frame or work controller throw
            // NullPointerException.
            m_controllerContainer = null;
            m_frame = null;
            m_workController = null;

            // Mark default client controller as uninitialized
            m_collapsed = false;
            m_updatedGUI = false;
        }

        m_trace.write(7, "DefaultClientController:dispose() leaving");
    }

    public BufferedFrame getFrame()
    {
        return (m_frame);
    }

    public void addControllerCommand( ControllerCommand command)
    {
        /** Execute the command as a separate task */
        CCLauncher launcher = new CCLauncher(command);
        // Runs on the thread pool so the caller does not wait on the work controller.
        UWQClientController.getInstance().getThreadPool().addRunnable(launcher, false);
    }

    /**
     * This sets the visibility of the icWorkController based on the
     * visiblity of the softphone itself - unless there is a plugin
     * active.
     */
    public void manageIcWorkVisibility()
    {
        m_trace.write(7, "DefaultClientController:manageIcWorkVisibility() entering");
        // If the softphone is hidden and there are no plugins, make sure the
        // icWorkController is also hidden
        if (((UWQClientController)this).isSoftphoneHidden() && ((UWQClientController)this).getPluginLoader().getLoadCount() == 0)
        {
            m_trace.write(7, "DefaultClientController:manageIcWorkVisibility() -> hiding work controller");
            m_frame.setVisible(false);
        }
        // Otherwise keep the icWorkController visible
        else
        {
            m_trace.write(7, "DefaultClientController:manageIcWorkVisibility() -> displaying work controller");
            m_frame.setVisible(true);
        }
    }

    /** Runs a controller command as a separate thread pool task */
    private class CCLauncher implements Runnable
    {
        private ControllerCommand _command;

        public CCLauncher(ControllerCommand command)
        {
            _command = command;
        }

        /**
         * Reads m_workController when the task runs, so a task queued before dispose will hit
         * null.
         */
        public void run()
        { m_workController.addControllerCommand(_command); }

    }

    // Listener
    private static class WinAdapter extends WindowAdapter
    {

        private DefaultClientController controller;
        private Alert   _alert;

        public WinAdapter(DefaultClientController controller)
        {
           this.controller = controller;
           this.controller = controller;
           // The alert text and title are read when the adapter is created, so setAlertVariables
           // must set them before it builds the adapter.
           _alert = new Alert(controller.m_alertString,
                         1, 1);
           _alert.setTitle(controller.m_alertTitle);
           _alert.setModal(false);
        }

        public void windowClosing(WindowEvent e)
        {
           try
           {
                // The alert is not modal, so the close does not wait on the user.
                _alert.runAlert();
           }
           catch (Exception exception)
           {
               // Unable to retrieve alert string from DB
               if (controller.m_alertString == null)
               {
                 // Log error
                 controller.m_trace.write(2, CLASS
                                          + "Could not retrieve "
                                          + "Alert String from DB: "
                                          + "cannot show Alert Message");
               }
               else if (controller.m_alertTitle == null)
               {
                 controller.m_trace.write(2, CLASS
                                          + "Could not retrieve "
                                          + "Alert Title from DB: "
                                          + "cannot show Alert Message");
               }
               else
               {
                 controller.m_trace.write(2, CLASS
                                          + "Cannot show Alert Message "
                                          + "due to unknown error");
               }
            }
        }
    }
}
