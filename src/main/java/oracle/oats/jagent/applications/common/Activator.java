package oracle.oats.jagent.applications.common;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.framework.adaptor.BundleData;
import org.eclipse.osgi.framework.internal.core.AbstractBundle;
import org.osgi.framework.BundleContext;

/**
 * The main plug-in class to be used in the desktop.
 * 
 * <br/>
 * <code> LogIndexIgnore </code>
 */
public class Activator extends Plugin
{
    /**
     * The plug-in ID
     */
    public static final String PLUGIN_ID = "oracle.oats.jagent.applications.common"; //$NON-NLS-1$

    // The shared instance
    private static Activator g_plugin;
    /**
     * Set only in start(); stays null until the framework starts the bundle.
     */
    private BundleContext m_context;
    /**
     * Stays null when the bundle is not an AbstractBundle backed by BaseData, so callers of
     * getPluginFolder() must handle null.
     */
    private String m_pluginFolder;

    /**
     * The constructor
     */
    public Activator()
    {
        // The framework creates one instance per bundle activation; the static makes it reachable
        // from getDefault().
        g_plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        // These casts depend on Equinox internal classes; on another framework the folder is
        // simply left unset.
        if (context.getBundle() instanceof AbstractBundle)
        {
            AbstractBundle abundle = (AbstractBundle) context.getBundle();
            BundleData bundle_data = abundle.getBundleData();
            if (bundle_data instanceof BaseData)
            {
                BaseData base_data = (BaseData) bundle_data;
                // Parent of the bundle's base file, i.e. the directory holding the plug-in JAR or
                // folder.
                m_pluginFolder = base_data.getBundleFile().getBaseFile()
                        .getParent();
            }
        }
        // Stored before super.start so the context is available to anything the superclass start
        // triggers.
        m_context = context;
        super.start(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        // Cleared first so getDefault() returns null once stopping begins.
        g_plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static Activator getDefault()
    {
        return g_plugin;
    }

    /**
     * Returns the bundle context
     * 
     * @return the bundle context
     */
    public BundleContext getBundleContext()
    {
        return m_context;
    }

    /**
     * Returns the full path to the plugin folder
     * 
     * @return The full path
     */
    public String getPluginFolder()
    {
        return m_pluginFolder;
    }
}
