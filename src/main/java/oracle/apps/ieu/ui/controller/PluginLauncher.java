/*
 * Loads one plugin class by name on whatever thread runs it and records the single instance per
 * class name in the owning loader's plugin map. Subclasses plug in through preInitProcess, which
 * can veto the load, and postInitProcess, which runs only after a new instance is created.
 * Whatever the outcome, run releases threads blocked in waitInit. For controller plugin launchers
 * it also counts finished plugins in a static counter and moves the shared progress window
 * forward, or tells the owner that all plugins are done once the count matches the owner's load
 * count.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;

/**
 * This class is responsible to load a Plugin
 * 
 */
public class PluginLauncher implements Runnable {
    public static final String RCS_ID =
            "$Header: PluginLauncher.java 115.6.11510.1 2004/11/09 16:35:16 appldev ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");


    /**
     * Upper bound in milliseconds, 25 seconds, for a single wait in waitInit.
     */
    public static final int WAIT_FOR_INIT_DURATION = 25 * 1000;

    /**
     * Counts finished controller plugins across all launchers. It is static and updated under the
     * PluginLauncher class lock, so concurrent launchers share it safely.
     */
    static int s_numPluginsLoaded = 0;

    /**
     * Constructor
     * @param owner Plugin Loader
     * @param uwqCallback The UWQ Interface
     * @param className The Plugin class name to be loaded
     */
    PluginLauncher(PluginLoader owner, UWQClientIF uwqCallback, String className) {
        m_owner = owner;
        m_className = className;
        m_uwqCallback = uwqCallback;
        // The callback must be a UWQControllerAdapter, or this cast throws; a null load manager
        // turns off all progress updates for this launcher.
        m_loadManager = (((UWQControllerAdapter)m_uwqCallback).getLoadManager());
        m_trace = (UWQClientController.getInstance()).getTrace();
        if (m_loadManager != null) {
            // The loading and loaded strings are static, so the first launcher that has a load
            // manager fills them and the others reuse them.
            if (s_loadingStr == null)
                s_loadingStr =
                        (String) m_loadManager.getTable().get(LoadProgressManager.LOADING_KEY);

            if (s_loadedStr == null)
                s_loadedStr =
                        (String) m_loadManager.getTable().get(LoadProgressManager.LOADED_KEY);
        }
        // Registers with the owner as the last construction step, after all fields are set.
        m_owner.addPluginLauncher(this);
    }

    static String s_loadingStr = null;

    static String s_loadedStr = null;

    private LoadProgressManager m_loadManager;

    protected boolean preInitProcess() {
        return true;
    }

    protected void postInitProcess() {
        // Do nothing by default
    }

    public final void run() {
        String title = null;
        // Renames the running thread after the launcher's class, so threads from several launchers
        // appear under the launcher type.
        Thread.currentThread().setName(getClass().getName());
        String logPrefix = "PluginLauncher.run() [" + m_className + "] ";
        try {
            if (preInitProcess()) {
                // Load the class
                title = m_className;
                if (this instanceof ControllerPluginLauncher)
                    title = ((ControllerPluginLauncher) this).m_title;

                if (m_loadManager != null)
                    m_loadManager.setLabel(s_loadingStr + " " + title);
                java.util.Hashtable pluginMap = m_owner.getPluginMap();
                // Keyed by class name, so only the first launcher for a given class creates and
                // stores an instance; later ones log a duplicate and skip postInitProcess.
                if (pluginMap.get(m_className) == null) {
                    // Needs a public no-argument constructor; any failure here, including a
                    // missing class, is caught below as a Throwable.
                    m_pluginInstance = getPluginClass().newInstance();
                    m_trace.write(15, logPrefix + "created new instance");
                    pluginMap.put(m_className, m_pluginInstance);
                    postInitProcess();
                } else
                    m_trace.write(15, logPrefix + "duplicate.. ignoring");
            } else
                m_trace.write(2,
                              logPrefix + "preinitProcess returned false");

        } catch (Throwable err) {
            m_trace.write(2,
                          logPrefix + "Error initializing plugin: "
                                  + m_className);
            m_trace.printStackTrace(err);
        } finally // regardless of outcome, notify everyone waiting
        {
            // Runs in finally so waitInit callers are released even when loading failed or was
            // vetoed.
            notifyInitComplete();
            if (this instanceof ControllerPluginLauncher) {
                int loaded;
                synchronized (PluginLauncher.class) {
                    loaded = ++s_numPluginsLoaded;
                }
                if (m_loadManager != null) {
                    if (loaded == m_owner.getLoadCount())
                        m_owner.notifyProgressComplete();
                    else {
                        m_loadManager.setLabel(s_loadedStr + " " + title);
                        // Moves the progress window forward by an integer share of 80 steps; with
                        // a load count of 4 and a current max of 70, min becomes 70 and max
                        // becomes 90.
                        m_loadManager.notifyProgress(m_loadManager.getMaxSteps(),
                                                     m_loadManager.getMaxSteps()
                                                             + (LoadProgressManager.PLUGIN_LOAD_DURATION
                                                                     / m_owner.getLoadCount()));
                    }
                }
            }
        }
    }

    void checkForLastPlugin() {
        // Triggers completion only when the shared counter exactly equals the owner's load count.
        if (s_numPluginsLoaded == m_owner.getLoadCount()) m_owner.notifyProgressComplete();
    }

    final synchronized void waitInit() {
        String logPrefix = "PluginLauncher.waitInit() [" + m_className + "] ";
        m_trace.write(7, logPrefix + "entering");
        // One wait that ends by notify or by timeout clears the flag, so a caller blocks at most
        // about 25 seconds; an interrupted wait is logged and the loop waits again, and if
        // notifyInitComplete already ran the loop is skipped.
        while (m_waitForInit)
            try {
                wait(WAIT_FOR_INIT_DURATION);
                m_waitForInit = false;
            } catch (Exception e) {
                m_trace.write(3,
                              logPrefix
                                      + "Ignoring Exception while waiting plugin initialization "
                                      + m_className + " " + e);
            }
    }

    /**
     * Synchronized on the same launcher instance as waitInit, which notifyAll requires.
     */
    protected final synchronized void notifyInitComplete() {
        m_waitForInit = false;
        notifyAll();
    }

    protected final Class getPluginClass() throws java.lang.ClassNotFoundException {
        return Class.forName(m_className);
    }

    protected final Object getPluginInstance() {
        return m_pluginInstance;
    }

    private boolean m_waitForInit = true;

    protected PluginLoader m_owner;

    protected UWQClientIF m_uwqCallback;

    protected String m_className;

    protected Object m_pluginInstance;

    protected Trace m_trace;
}
