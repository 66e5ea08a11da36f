package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.apps.ieu.client.UWQControllerAdapter;

/**
 * This class is responsible to load the non-Control Plugin
 */
public class NonCtrlPluginLauncher extends PluginLauncher 
{
    public static final String RCS_ID =
            "$Header: NonCtrlPluginLauncher.java 115.1.11510.2 2004/11/24 19:26:25 fliu ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, 
                "oracle.apps.ieu.ui.controller");

    private long m_resourceID;

    /**
     * Constructor
     * @param owner Plugin Loader
     * @param uwqCif The UWQ Interface; use in fact is UWQControllerAdapter
     * @param className The non-Controller Plugin class name to be loaded
     */
    NonCtrlPluginLauncher(PluginLoader owner, UWQClientIF uwqCif,
        String className) 
    {
        super(owner, uwqCif, className);
        // Queues this launcher on the controller thread pool straight away, so run() may start
        // before the constructor's caller continues.
        UWQClientController.getInstance().getThreadPool().addRunnable(this, false);        
    } // NonCtrlPluginLauncher

    /**
     * After load UWQControllerAdapter and Non-controller Plugin class, we  
     * need to associate them
     */
    protected void postInitProcess() 
    {
        String methodName = "CPPL.postInitProcess() ";
        try {
            UWQControllerAdapter uwqCallBack = (UWQControllerAdapter) m_uwqCallback;
            UWQClientPluginIF pluginInstance = (UWQClientPluginIF) m_pluginInstance;

            //Provide callback to Adapter that is used for this plugin
            pluginInstance.setUWQCallbackObject(uwqCallBack);

            // The plugin is initialised with the owner's resource ID as a decimal string, after it
            // has been given its callback.
            pluginInstance.initPlugin(Long.toString(m_owner.getResourceID()));
        } catch (Throwable err) {
            m_trace.write(2, methodName + err);
        }
    } // postInitProcess
} // NonCtrlPluginLauncher
