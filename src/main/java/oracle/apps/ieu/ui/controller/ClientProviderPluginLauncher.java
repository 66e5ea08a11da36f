package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.provider.ClientProviderAgent;

/**
 * Implementation of a PluginLauncher that handles provider-specific data prior to initialization.
 *
 * @see PluginLauncher
 * @see ClientProviderAgent
 */
public class ClientProviderPluginLauncher
    extends PluginLauncher
{
    public static final String RCS_ID = "$Header: ClientProviderPluginLauncher.java 115.2.11510.2 2004/11/24 19:26:20 devusr ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
	(RCS_ID, "oracle.apps.ieu.ui.controller");

    //
    // (package) CONSTRUCTORS
    //


    /**
     * Instantiates a new ClientProviderPluginLauncher
     *
     * @param loader PluginLoader requested this launch.
     * @param uwqcif UWQClientIF for the UWQClientController.
     * @param pluginClass Fully qualified Plugin class name to be instantiated.
     */
    ClientProviderPluginLauncher(PluginLoader loader, UWQClientIF uwqcif, String pluginClass)
    {
        super(loader, uwqcif, pluginClass);

        // load plugin, and initialize it, on a plugin thread
        UWQClientController uwqController = UWQClientController.getInstance();
        uwqController.getThreadPool().addRunnable(this, false);
    }



    //
    // (protected) HELPERS
    //

    /**
     * Handles any post-initialization specific processing.
     */
    protected void postInitProcess()
    {
        // trace prefix
        final String prefix = "CPPL.postInitProcess() ";

        try {

            //
            // NOTE: Must cast parameters to correct class to access correct methods and constants!
            //

            // cast UWQ callback argument
            UWQControllerAdapter ucAdapter = (UWQControllerAdapter)m_uwqCallback;

            // cast implementation argument
            ClientProviderAgent cpAgent = (ClientProviderAgent)m_pluginInstance;

            // wait for initialization to complete
            if (!cpAgent.waitForInit()) {

                // initialization not confirmed, notify completion anyway
                notifyInitComplete();
            }

            // set the callback prior to initializing the plugin
            cpAgent.setUWQCallback(ucAdapter);

            // initialize the plugin
            cpAgent.initialize();

            // pass the event listener to the agent
            cpAgent.setUWQEventListener(ucAdapter.getClientEventListener());
        }
        catch (Throwable thr) {
            // Any failure, a bad cast included, is only traced at level 2 and the plugin stays
            // partly set up.
            m_trace.write(2, prefix + thr);
        }
    }
}
