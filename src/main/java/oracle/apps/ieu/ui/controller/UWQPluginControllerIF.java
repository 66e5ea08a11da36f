/*
 * Contract for a controller that holds plugin components, each registered with an image. It can
 * raise an alert on behalf of one of them, report the current one, wait while plugins load through
 * a supplied PluginLoader, and be disposed.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

public interface UWQPluginControllerIF
{
    public static final String RCS_ID="$Header: UWQPluginControllerIF.java 115.7.11510.2 2004/11/24 19:26:28 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      ("$Header: UWQPluginControllerIF.java 115.7.11510.2 2004/11/24 19:26:28 asmith ship $", "oracle.apps.ieu.ui.controller");  

    public void registerPlugin(ImageWrapper image, Component cmp);

    public void unregisterPlugin(Component cmp);

    public Component[] getAllPlugins();

    public void alert(Component source, String t_alertMsg);

    public Component getCurrentComponent();

    public void blockWhilePluginsLoad();

    public void setPluginLoader(PluginLoader ploader);

    public void dispose();
}
