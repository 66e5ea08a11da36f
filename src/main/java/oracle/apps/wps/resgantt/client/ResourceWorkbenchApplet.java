package oracle.apps.wps.resgantt.client;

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

/**
 * This is the framework to run the resource workbench. It hosts the main
 * workbench window either inside Forms or, when no desktop is found among the
 * parents, inside a stand-alone frame.
 */
public class ResourceWorkbenchApplet extends BufferedApplet implements
        UserAreaReceiver,
        BeanAreaOccupant
{
    /**
     * ID String for source control
     */
    public static final String RCS_ID =
            "$Header: ResourceWorkbenchApplet.java 120.2 2005/06/08 09:39:11 appldev  $";

    /**
     * Milliseconds the init thread waits after a failed initialization before it ends, so the
     * splash stays up long enough to be read.
     */
    protected static final int ERROR_DELAY = 5000;

    // Forces the Oracle look and feel with the BLAF color scheme.
    static void _setColorScheme()
    {
        // If the "Oracle" look and feel cannot be set, the exception is ignored and the look and
        // feel already in place gets the BLAF scheme instead.
        LookAndFeel laf;

        try
        {
            // Get the Look and Feel registered as "Oracle"
            UIManager.setLookAndFeelByName("Oracle");
        }
        catch (Exception e)
        {
        }
        laf = UIManager.getLookAndFeel();

        ColorScheme cs;

        // Get the BLAF color scheme
        cs = laf.getColorScheme("BLAF");

        // If BLAF is not already the default, force it
        if (laf.getDefaultColorScheme() != cs)
        {
            // Set only when BLAF is not already the default, so repeated calls change nothing.
            laf.setDefaultColorScheme(cs);
        }
    }

    // Running as a normal Applet, not one with a sender.
    public Iterator getStreamKeys()   {return null;}


    /**
     * Parameter table with every key the workbench reads, for runs without a host page. Demo
     * values only.
     */
    private static Hashtable mainCreateParams()
    {
        Hashtable ht = new Hashtable();

        ht.put("WPS_FAKEDATA", "false");
        ht.put("WPS_SINGLEUSER", "false");
        ht.put("WPS_STANDALONE", "false");

        ht.put("org_id", "3930");
        ht.put("resp_id", "21627");
        ht.put("module", "388");
        ht.put("sec_gp_id", "0");
        ht.put("user_id", "1068");
        ht.put("user", "demo_user");
        ht.put("pwd", "PASSWORD_PLACEHOLDER");
        ht.put("two_task", "sampledb");

        ht.put("DBC_FILE", "apphost_sampledb");

        ht.put("fndnam", "apps");
        ht.put("gwyuid", "GATEWAY_USER/GATEWAY_PASSWORD");
        ht.put("disp_lang", "US");
        ht.put("nls_territory", "AMERICA");
        ht.put("nls_character_set", "WE8ISO8859P1");
        ht.put("user_date_format", "DD-MON-RR");
        ht.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
        ht.put("numeric_char", ".");

        ht.put("entity_type", "1");
        ht.put("port", "5000");
        ht.put("host", "localhost");
        ht.put("debug_message_level", "2");

        ht.put("wps_view_only", "false");

        return ht;
    }


    /**
      *     Sets up the splash screen; when not placed in a bean area the
      *     splash is added to this applet and the color scheme is forced.
      */
     public void init()
     {
         // Builds the splash inside the holder component. The holder is added to this applet only
         // when getUIContainer has not already claimed it for a Forms bean area.
         setLayout(new BorderLayout());
         splash = new ResourceWorkbenchSplashScreen(new AppletContextSupplier(this));
         dummy.setLayout(new BorderLayout());
         dummy.add(splash, BorderLayout.CENTER);

         if (!addedToBeanArea)
         {
             add(dummy, BorderLayout.CENTER);
             // The color scheme is forced only outside a bean area; inside Forms the host's look
             // is kept.
             _setColorScheme();

         }
         // Marks debug output as coming from the client side.
         Debug.getAnonymousDebug().setClientFlag(true);
     }


     /**
      *     Starts the initialization threadlet, only once.
      */
     public void start()
     {
         // Browsers may call start() again after stop(); the flag keeps initialization to one run
         // per applet instance.
         if (_appletHasStarted)
             return;
         _appletHasStarted = true;

         // Initialization runs off the calling thread so start() returns at once. Only the
         // window-showing step is sent to the event thread.
         new Thread("Workbench applet joiner for initialization") {
           //-------------------------------------------------------------------
           public void run()
           {
               // The desktop must exist before the main window is created and added to it.
               m_desktop = createDesktop();
               m_mainWindow = new ResourceWorkbenchWindow(ResourceWorkbenchApplet.this);
               m_desktop.addWindow(m_mainWindow, false);

             // The sender has to be handed over before initialize(), so components built there can
             // talk to Forms.
             if (m_sender != null)
                 m_mainWindow.getWorkbench().setSender(m_sender);

              final Progress[] progresses = m_mainWindow.getWorkbench().initialize();

              splash.setProgresses(progresses);

              // Waits only on the first progress, which is treated as the root covering all the
              // others.
              ProgressJoiner joiner = new ProgressJoiner(progresses[0]);
              progresses[0].addProgressListener(joiner);
              try {joiner.waitForCompletion();}
              catch (InterruptedException ise) {throw new IllegalStateException("Don't interrupt me!");}

              // On failure the window is never shown and APPLET_STARTED is never sent; the thread
              // just ends after ERROR_DELAY.
              if (progresses[0].getThrowable() != null)
              {
                  Debug.println("Exception found while initializing the workbench:", 2, getMainWindow().getWorkbench().getDebugMessageLevel());
                  progresses[0].getThrowable().printStackTrace();
                  try {Thread.sleep(ERROR_DELAY);}
                  catch (InterruptedException ie) {}
                  return;
              }

              // Components are associated only after initialization has finished without error.
              m_mainWindow.associateStandardComponents();

              Runnable showWindowTask = new Runnable() {
                 public void run() {

                     // m_mdiFrame is non-null only when createDesktop found no DesktopContainer
                     // parent, that is, in stand-alone mode.
                     if (m_mdiFrame != null)
                     {
                         m_mdiFrame.setTitle("Manufacturing Resource");
                         // We must pack() to make borders visible.
                         if (m_mdiFrame != null)
                             m_mdiFrame.pack();

                         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                         // Leaves 28 pixels of height for the taskbar. With a screen 1024 pixels
                         // high, the frame gets 996.
                         screenSize.height -= 28;    // for Windows NT.

                         m_mdiFrame.setSize(screenSize); // Set size of BufferedFrame.

                         m_mdiFrame.setVisible(true);
                     }

                     // Repaints are frozen so the resize and maximize steps paint once, when
                     // unfrozen, rather than at each step.
                     m_desktop.freezeRepaints();
                       m_mainWindow.openRegion();
                       m_mainWindow.setRegionVisible(true);
                       m_mainWindow.setSize(m_desktop.getSize().width - 200, m_desktop.getSize().height - 200);
                       m_mainWindow.setMaximized(true);

                       // Invalidating every descendant makes validate() lay out the whole tree
                       // again at the new size, not just the window.
                       _invalidateAll(m_mainWindow);
                       m_mainWindow.validate();
                       m_mainWindow.doLayout();
                       m_mainWindow.repaint();
                     m_desktop.unfreezeRepaints();

                     // replaces the progress display with a label after startup
                     splash.replaceProgressWithLabel();
                 }
              };

              // Blocks until the window is shown, so the Forms notice below cannot arrive before
              // the workbench is visible.
              try {EventUtils.invokeAndWait(showWindowTask);}
              catch (InterruptedException ie) {}
              catch (InvocationTargetException ite) {ite.getTargetException().printStackTrace();}

              // Forms is told "APPLET_STARTED" only after the window is shown; the host depends on
              // this order.
              if (m_sender != null)
              {
                  // IMPORTANT - Make sure this comes after everything else
                  m_sender.removeAll();
                  m_sender.add("done");
                  m_sender.send("APPLET_STARTED");
             }
         }}.start();
    }


    public void destroy()
    {
        // m_mainWindow is set only by the start thread, so it may not exist yet.
        if (m_mainWindow != null)
            m_mainWindow.closeRegion();
    }

    public DesktopContainer getDesktop() { return m_desktop; }

    private DesktopContainer createDesktop()
    {
        // find the DesktopContainer parent
        Component parent = splash.getParent();
        // Walks up the parents of the splash. The first DesktopContainer found is the Forms
        // desktop. Reaching null means no host, so a frame and desktop are built.
        while (true)
        {
            if (parent instanceof DesktopContainer)
            {
                return (DesktopContainer) parent;
            }
            else if (parent != null)
            {
                parent = parent.getParent();
            }
            else
            {
                //if parent is null then running outside of Forms
                DesktopContainer desktop = new DesktopContainer();
                // Wraps the new desktop so it can be placed in the stand-alone frame.
                MDIContainer mdiContainer = new MDIContainer(desktop, null);

                // Special code to run outside Forms.
                m_mdiFrame = new BufferedFrame();

                // Put a listener on hand to help with window-level events.
                m_mdiFrame.addWindowListener(new WindowAdapter() {
                   public void windowClosing(WindowEvent e) {
                       // Closing the stand-alone frame ends the whole JVM.
                       System.exit(0);
                   }});

                m_mdiFrame.setLayout(new BorderLayout());
                m_mdiFrame.add(mdiContainer, BorderLayout.CENTER);
                return desktop;
            }
        }
    }

    // Returns true if in Forms, else false for standAlone/Applications.
    public boolean isRunningFromForms()
    {
        // Relies on m_mdiFrame being set only in the stand-alone branch of createDesktop.
        return m_mdiFrame == null ? true : false;
    }

    public ResourceWorkbenchWindow getMainWindow() { return m_mainWindow; }

    /**
      *     Dumb method, you can't set properties of the Applet
      */
     public boolean setProperty(Object value)
     {
         return true;
     }


     // Forms-related.
     public void setSender(UserAreaSender sender)  { m_sender = sender; }
     public void setSender(UserAreaSender sender, String propertySet)
     {
         // Ignore propertySet, since we have no properties.
         setSender(sender);
     }

     /**
      * Forms calls this before init(); setting the flag here keeps init() from adding the splash
      * holder to the applet as well.
      */
     public LWComponent getUIContainer()
     {
         // Marks this applet as placed in a bean area and hands out the
         //      container holding the splash screen.
         addedToBeanArea = true;
         return dummy;
     }

        //////////////////////////// Helpers ////////////////////////////


    // Invalidates every descendant of the container, recursively.
     private void _invalidateAll(Container c)
     {
        // Depth-first; every nested Container is visited, however deep.
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            Component child = c.getComponent(i);
            child.invalidate();

            if (child instanceof Container)
                _invalidateAll((Container) child);
        }
     }


     /**
      * If running in Forms, the desktop is the same as in Forms, else it
      * will be a dummy in stand-alone mode.
      */
     protected DesktopContainer m_desktop;

     /**
      * So we can set the size in stand-alone/Applications mode and also size it
      * just right.
      */
     private BufferedFrame m_mdiFrame;

     private LWComponent dummy = new LWComponent();
     private boolean addedToBeanArea = false; // Checking BeanArea usage.

     // Control flow related fields
     private ResourceWorkbenchSplashScreen splash;
     protected ResourceWorkbenchWindow m_mainWindow;

     private UserAreaSender m_sender;
     /**
      * Guards start() against running initialization twice.
      */
     private boolean _appletHasStarted = false;
}
