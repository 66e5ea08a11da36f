/*
 * Carries one plugin's registration data: its id, title, description, an icon scaled to 17x18, and
 * the plugin object seen as EmbeddedComponentIF and UWQClientPluginIF. DefaultPluginController
 * reads the id, title and icon to build a tab, then stores the page back with setTabPanelPage;
 * until that call getTabPanelPage returns null.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.ewt.tabPanel.TabPanelPage;

public class ImageWrapper
{
    public static final String RCS_ID =
         "$Header: ImageWrapper.java 115.7.11510.2 2004/11/24 19:26:24 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    private String m_title;
    private String m_descript;
    private Image m_image;
    private Component m_component;
    private TabPanelPage m_tp;
    private EmbeddedComponentIF m_plugin;
    private boolean m_isUWQClientPlugin = false;
    private long m_pluginId;

    public ImageWrapper(long pluginId, String title, String descr, Image image,  Component comp, Object plugin)
    {
       m_pluginId    = pluginId;
       m_title       = title;
       m_descript    = descr;
       // A null image throws NullPointerException here, since it is scaled immediately.
       m_image       = image.getScaledInstance(17, 18, Image.SCALE_DEFAULT);
       m_component   = comp;
       // The plugin is kept only if it implements EmbeddedComponentIF. Otherwise
       // isEmbeddedComponent returns false.
       if (plugin != null && plugin instanceof EmbeddedComponentIF)
       {
          m_plugin = (EmbeddedComponentIF) plugin;
       }

       if (plugin != null && plugin instanceof UWQClientPluginIF)
       {
          m_isUWQClientPlugin = true;
       }

       m_tp = null;
    }


    public long getPluginId()
    {
        return m_pluginId;
    }

    public Image getImage()
    {
       return m_image;
    }

    public String getDescription()
    {
       return m_descript;
    }

    public String getTitle()
    {
       return m_title;
    }

    public TabPanelPage getTabPanelPage()
    {
       return m_tp;
    }

    public void setTabPanelPage(TabPanelPage tp)
    {
       m_tp = tp;
    }

    public boolean isEmbeddedComponent()
    {
        if (m_plugin == null)
        {
           return false;
        }
        return true;
    }

    public boolean isUWQClientPlugin()
    {
        return m_isUWQClientPlugin;
    }

    public EmbeddedComponentIF getEmbeddedComponent()
    {
        return m_plugin;
    }

    /**
     * Casts m_plugin, so a plugin that implements UWQClientPluginIF but not EmbeddedComponentIF
     * yields null here.
     */
    public UWQClientPluginIF getUWQClientPlugin()
    {
        UWQClientPluginIF retVal = null;
        if (m_isUWQClientPlugin)
        {
           retVal = (UWQClientPluginIF) m_plugin;
        }
        return retVal;
    }

}
