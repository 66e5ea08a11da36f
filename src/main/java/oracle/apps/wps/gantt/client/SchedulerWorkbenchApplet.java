/*
 * Hosts the scheduler workbench either inside a Forms bean area or in its own frame, and shows a
 * splash screen while the workbench loads. init builds the splash inside a holder component. start
 * runs a one-time background thread that finds or creates a desktop, adds the main workbench
 * window and waits for the first progress returned by the workbench's initialize to complete. That
 * thread then lays out and shows the window through EventUtils.invokeAndWait. The frame field
 * doubles as the mode flag: it is set only when the splash has no desktop ancestor, which is what
 * isRunningFromForms reports.
 */
package oracle.apps.wps.gantt.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.formsClient.BeanAreaOccupant;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wps.components.common.Debug;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.forms.ui.mdi.MDIContainer;

public class SchedulerWorkbenchApplet extends BufferedApplet implements UserAreaReceiver, BeanAreaOccupant
{
    //////////////////////////// STATIC, CONSTANT /////////////////////////////
    public static final String RCS_ID = "$Header: SchedulerWorkbenchApplet.java 120.2 2005/06/08 09:36:09 appldev  $";

    protected static final int ERROR_DELAY = 5000;                                                      // display error for 5 seconds

    /**
     * Tries to switch to the look-and-feel named "Oracle" and ignores any failure. It then makes
     * the "BLAF" color scheme the default on whichever look-and-feel is current, and only sets it
     * when it is not already the default.
     */
    static void _setColorScheme()
    {
        try { UIManager.setLookAndFeelByName("Oracle"); } catch (Exception e) {}
        LookAndFeel lf = UIManager.getLookAndFeel();
        ColorScheme cs = lf.getColorScheme("BLAF");
        if (lf.getDefaultColorScheme() != cs)
            lf.setDefaultColorScheme(cs);
    }

    ////////////////////////// INSTANCE VARIABLES /////////////////////////////

    private BufferedFrame                       m_mdiFrame;
    /**
     * Found among the splash's ancestors or created by createDesktop on the startup thread; it is
     * null until that thread has run.
     */
    protected DesktopContainer                  m_desktop;
    protected SchedulerWorkbenchWindow m_mainWindow;

    /**
     * Supplies no stream keys: returns null, not an empty iterator.
     */
    public Iterator getStreamKeys()
    {
        return null;
    }

    private static Hashtable mainCreateParams()
    {
        Hashtable createParams = new Hashtable();
        createParams.put("WPS_FAKEDATA", "false");
        createParams.put("WPS_SINGLEUSER", "false");
        createParams.put("WPS_STANDALONE", "false");
        createParams.put("org_id", "207");
        createParams.put("resp_id", "21627");
        createParams.put("module", "388");
        createParams.put("sec_gp_id", "0");
        createParams.put("user_id", "1068");
        createParams.put("user", "MFG");
        createParams.put("pwd", "<password>");
        createParams.put("two_task", "devdb");
        createParams.put("DBC_FILE", "apphost_devdb");
        createParams.put("fndnam", "apps");
        createParams.put("gwyuid", "applsyspub/<password>");
        createParams.put("disp_lang", "US");
        createParams.put("nls_territory", "AMERICA");
        createParams.put("nls_character_set", "WE8ISO8859P1");
        createParams.put("user_date_format", "DD-MON-RR");
        createParams.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
        createParams.put("numeric_char", ".");
        createParams.put("entity_type", "1");

        createParams.put("port", "5000");
        createParams.put("host", "localhost");
        createParams.put("wps_view_only", "false");
        createParams.put("WPS_INSTALL_FLAG", "I");

        return createParams;
    }

    /**
     * Must run before start, which reads the splash. The splash always lives in the dummy holder,
     * and the holder joins this applet only if getUIContainer has not been called yet, because
     * addedToBeanArea is read only here.
     */
    public void init()
    {
        setLayout(new BorderLayout());
        splash = new SchedulerWorkbenchSplashScreen(new AppletContextSupplier(this));

        dummy.setLayout(new BorderLayout());
        dummy.add(splash, BorderLayout.CENTER);

        if (!addedToBeanArea)                                       // only add ourselves when no bean area hosts us
        {
            add(dummy, BorderLayout.CENTER);
            _setColorScheme();
        }
        Debug.getAnonymousDebug().setClientFlag(true);
    }

    /**
     * Only the first call does any work; later calls return at once. Startup runs on its own
     * thread, so waiting for the workbench to initialize does not block the caller of start.
     */
    public void start()
    {
        if (_appletHasStarted)
            return;

        _appletHasStarted = true;

        Thread t = new Thread("Workbench applet joiner for initialization")
        {
            public void run()
            {
                final boolean        probablyEmbedded = false;
                m_desktop = createDesktop();

                m_mainWindow = new SchedulerWorkbenchWindow(SchedulerWorkbenchApplet.this);

                // The sender is handed to the workbench before initialize runs. A sender set after
                // this point reaches only the APPLET_STARTED notification below.
                m_desktop.addWindow(m_mainWindow, probablyEmbedded);
                if (m_sender != null)
                {
                    m_mainWindow.getWorkbench().setSender(m_sender);
                }

                // Only the first element is waited on here; the splash also reads the second
                // element as its detail progress.
                Progress[] progresses = m_mainWindow.getWorkbench().initialize();

                splash.setProgresses(progresses);

                ProgressJoiner joiner = new ProgressJoiner(progresses[0]);
                progresses[0].addProgressListener(joiner);
                // Blocks until the outer progress completes; an interrupt becomes an
                // IllegalStateException that ends this thread.
                try { joiner.waitForCompletion(); } catch (InterruptedException e) { throw new IllegalStateException("Don't interrupt me!"); }

                // A failed initialization prints its cause and keeps the splash up for
                // ERROR_DELAY. It then returns without rendering the window or sending
                // APPLET_STARTED.
                if (progresses[0].getThrowable() != null)
                {
                    progresses[0].getThrowable().printStackTrace();
                    try { Thread.sleep (ERROR_DELAY); } catch (InterruptedException e) {}       // pause so a human can see the error
                    return;
                }

                m_mainWindow.associateStandardComponents();

                // In standalone mode this first titles, sizes and shows the frame. It then opens
                // and maximizes the window with repaints frozen, so the intermediate sizes are not
                // drawn, and finally swaps the splash progress for the finished label.
                Runnable render = new Runnable()
                {
                    public void run()
                    {
                        if (m_mdiFrame != null)
                        {
                            m_mdiFrame.setTitle("Manufacturing Scheduler");
                            if (m_mdiFrame != null)
                                m_mdiFrame.pack();
                            java.awt.Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
                            // Leaves 28 pixels of the screen height uncovered; a 1280x1024 screen
                            // gives a 1280x996 frame.
                            s.height -= 28;

                            m_mdiFrame.setSize(s);
                            m_mdiFrame.setVisible(true);
                        }

                        m_desktop.freezeRepaints();
                        m_mainWindow.openRegion();
                        m_mainWindow.setRegionVisible(true);
                        // Gives the window a normal size 200 pixels smaller than the desktop in
                        // each direction before maximizing it, e.g. 800x600 on a 1000x800 desktop.
                        m_mainWindow.setSize(m_desktop.getSize().width - 200, m_desktop.getSize().height - 200);
                        m_mainWindow.setMaximized(true);

                        // Marks every descendant invalid so that the validate below lays out the
                        // whole tree again, not only the window.
                        _invalidateAll(m_mainWindow);

                        m_mainWindow.validate();
                        m_mainWindow.doLayout();
                        m_mainWindow.repaint();

                        m_desktop.unfreezeRepaints();
                        splash.replaceProgressWithLabel();
                    }
                };

                // Waits until render has run. An exception thrown inside render arrives wrapped in
                // InvocationTargetException, is printed, and skips the notification.
                try { EventUtils.invokeAndWait(render); }
                catch (InterruptedException e) { return; }
                catch (InvocationTargetException e) { e.getTargetException().printStackTrace(); return; }

                // Reports successful startup to the host as a single "done" value under the
                // APPLET_STARTED message.
                if (m_sender != null)
                {
                    m_sender.removeAll();
                    m_sender.add("done");
                    m_sender.send("APPLET_STARTED");
                }
            }
        };
        t.start();
    }

    /**
     * Closes the window's region only if startup got far enough to create the window.
     */
    public void destroy()
    {
        if (m_mainWindow != null)
            m_mainWindow.closeRegion();
    }

    public DesktopContainer getDesktop()
    {
        return m_desktop;
    }

    /**
     * Walks up from the splash's parent looking for a DesktopContainer and returns it if found. If
     * the chain ends at null, a new desktop is wrapped in an MDIContainer inside a fresh frame
     * whose closing exits the JVM. The new frame is shown later by render.
     */
    private DesktopContainer createDesktop()
    {
        Container parent = splash.getParent();

        while (!(parent instanceof DesktopContainer))
        {
            if (parent != null)
                parent = parent.getParent();
            else
            {
                parent = new DesktopContainer();
                MDIContainer mdi = new MDIContainer((DesktopContainer)parent, null);
                m_mdiFrame = new BufferedFrame();
                m_mdiFrame.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        System.exit(0);
                    }
                });
                m_mdiFrame.setLayout(new BorderLayout());
                m_mdiFrame.add(mdi, BorderLayout.CENTER);
                break;
            }
        }

        return (DesktopContainer)parent;
    }

    /**
     * Stays true until createDesktop builds its own frame, so this also reports Forms mode before
     * startup has created the desktop.
     */
    public boolean isRunningFromForms()
    {
        return m_mdiFrame == null;
    }

    public SchedulerWorkbenchWindow getMainWindow()
    {
        return m_mainWindow;
    }

    public boolean setProperty(Object o)
    {
        return true;
    }

    public void setSender(UserAreaSender sender)
    {
        m_sender = sender;
    }

    public void setSender(UserAreaSender sender, String s)
    {
        setSender(sender);
    }

    /**
     * Marks the applet as hosted by a bean area; this only changes the layout if it happens before
     * init.
     */
    public LWComponent getUIContainer()
    {
        addedToBeanArea = true;
        return dummy;
    }

    ////////////////////////// INTERNAL VARIABLES /////////////////////////////
    private SchedulerWorkbenchSplashScreen splash;
    private LWComponent dummy = new LWComponent();
    private boolean addedToBeanArea = false;

    private UserAreaSender m_sender;
    private boolean _appletHasStarted = false;

    /**
     * Depth-first over all descendants; c itself is not invalidated.
     */
    private void _invalidateAll(Container c)
    {
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            Component child = c.getComponent(i);
            child.invalidate();
            if (child instanceof Container)
                _invalidateAll((Container)child);
        }
    }

}
