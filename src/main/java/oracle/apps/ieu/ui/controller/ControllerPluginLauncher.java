package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientPluginIF;

/**
 * Launches one controller plugin: resolves its icon before creation, then wires the created
 * instance into the UWQ callback and the plugin controller.
 */
class ControllerPluginLauncher extends PluginLauncher
{
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    ("$Header: ControllerPluginLauncher.java 115.1.11510.2 2004/11/24 19:26:21 jdoe ship $",
     "oracle.apps.ieu.ui.controller");
    public final static String RCS_ID =
    "$Header: ControllerPluginLauncher.java 115.1.11510.2 2004/11/24 19:26:21 jdoe ship $";

    // Instance Variables
    String m_debugName = "ControllerPluginLauncher: ";
    long   m_pluginId;
    String m_imageFile;
    String m_audioFile;
    URL    m_imageURL;
    java.lang.String m_title;
    java.lang.String m_desc;
    String m_initErrorString;
    long   m_resourceID;

    /**
     * Stores the plugin description and queues this launcher on the thread pool.
     */
    ControllerPluginLauncher( long   pluginId,
                              String className,
                              String title,
                              String desc,
                              String imageFile,
                              String audioFile,
                              String initErrorString,
                              PluginLoader loader )
    {
        super(loader, loader.getUWQCallBack(), className);

        m_pluginId = pluginId;
        m_imageFile = imageFile;
        m_audioFile = audioFile;
        m_title = title;
        m_desc = desc;
        m_initErrorString = initErrorString;
        // m_owner is set by the superclass constructor, so this must stay after the super call.
        m_resourceID        = m_owner.getResourceID();

        // m_imageURL is always null here because preInitProcess has not run yet.
        m_trace.write(15,
                      m_debugName + "\nClass name: " + m_className + "\n" +
                      "Image FIle: " + m_imageFile                 + "\n" +
                      "Audio File: " + m_audioFile                 + "\n" +
                      "Title:      " + m_title                     + "\n" +
                      "Description "  +  m_desc                   + "\n" +
                      "Image URL "    +  m_imageURL);

        // add the launcher runnable to the thread pool
        UWQClientController.getInstance().
            getThreadPool().addRunnable(this, false);
    }

    // Resolves the plugin icon URL before the plugin is initialized.
    protected boolean preInitProcess()
    {
        String  baseUrl = null;

        m_trace.write(15,
                      m_debugName + "Retrieving icon for plugin: " + m_className);

        try
        {
            // If the property is missing, baseUrl is null and the URL string begins with
            // "null/OA_MEDIA/"; a MalformedURLException then leaves m_imageURL null and no icon is
            // shown.
            baseUrl = (String)UWQClientController.getInstance().getProperties().get("icw.base.url");
            // The icon is loaded from the OA_MEDIA directory under the base URL
            m_imageURL = new URL(baseUrl + "/OA_MEDIA/" + m_imageFile);
        }
        catch(Exception e)
        {
            // The trace repeats the attempted location so a bad base URL or image file name can be
            // seen.
            m_trace.write(2,
                          m_debugName + "Error loading plugin Icon: " + "[" + baseUrl + "/OA_MEDIA/" + m_imageFile + "]");
            m_trace.printStackTrace(e);
        }

        // Always returns true, so a missing icon never stops the plugin from loading.
        return true;
    }

    // Initializes the created plugin instance and registers it with the
    // plugin controller.
    public void postInitProcess()
    {
        Component uiComp = null;
        boolean bWaitForInit = false;

        try
        {
            // Only embedded components can supply a separate UI component and ask to delay the
            // init notification.
            if( m_pluginInstance instanceof EmbeddedComponentIF )
            {
                m_trace.write(15,
                          m_debugName +
                          "Plugin: " + m_className + ", is an EmbeddedComponentIF!");

                // Ask the embedded component whether it waits for its
                // initialization before being notified.
                bWaitForInit = ((EmbeddedComponentIF)m_pluginInstance).waitForInit();

                // Get the UIComponent from the Embedded Component - this only
                // works for Embedded Components
                uiComp = ((EmbeddedComponentIF)m_pluginInstance).getUIComponent();
            }
        }
        catch(Throwable e)
        {
            // Any failure here leaves bWaitForInit false and uiComp null, so loading falls through
            // to the plain cast below.
            m_trace.write(2,
                          m_debugName + "Error launching plugin: " + m_className);
            m_trace.printStackTrace(e);
        }

        if( uiComp == null )
        {
            // Cast the plugin instance to a component
            try
            {
                // A plugin that is neither an embedded component nor a Component makes this cast
                // throw ClassCastException; uiComp then stays null and registration still goes ahead.
                uiComp = (Component) m_pluginInstance;
            }
            catch( ClassCastException e )
            {
                m_trace.write(3,
                              m_debugName + "Plugin is not a Component: " + m_className);
            }
            catch( NullPointerException e )
            {
                // A null instance means the plugin class was not created; uiComp stays null and
                // registration still goes ahead.
                m_trace.write(3,
                              m_debugName + "Plugin class cannot be found");
            }
        }

        // Initialize the plugin if it is a misc Plugin
        // We process plugins that are embedded components differently
        // Embedded components specify UI using the getUIComponent method
        try
        {
            Image image = null;

            // Don't try to get the image if there is no icon URL
            if( m_imageURL != null )
                image = Toolkit.getDefaultToolkit().getImage(m_imageURL);

            // The wrapper is built even when image or uiComp is null.
            ImageWrapper imageRef = new ImageWrapper(m_pluginId,
                                                     m_title,
                                                     m_desc,
                                                     image,
                                                     uiComp,
                                                     m_pluginInstance);

            if(m_pluginInstance instanceof UWQClientPluginIF)
            {
                // Tell the plugin who owns it
                ((UWQClientPluginIF)m_pluginInstance).setUWQCallbackObject(m_uwqCallback);

                // Notify init completion right away unless the component
                // waits for its initialization.
                if( !bWaitForInit )
                {
                    // Completion is reported before initPlugin is called; a waiting component
                    // reports it itself later.
                    notifyInitComplete();
                }
                else
                {
                    m_trace.write(15,
                                  m_debugName + "Waiting init for: " + m_className);
                }

                // send the plugin its resource ID
                ((UWQClientPluginIF)m_pluginInstance).initPlugin(Long.toString(m_resourceID));

            }

            // Register the plugin with the plugin controller.
            UWQClientController.getInstance().getPluginController().registerPlugin(imageRef, uiComp);
            m_trace.write(15,
                          m_debugName + "Successfully Registered Plugin: " + m_className);
        }
        catch(Exception e)
        {
            // A failure here means the plugin is not registered, though the launcher does not
            // rethrow.
            m_trace.write(2,
                          m_debugName + "Exception initializing " + m_className);
            m_trace.printStackTrace(e);
        }
    }
}
