/*
 * Callbacks a hosted plugin implements: DefaultPluginController passes itself through
 * setPluginController after creating the tab and calls componentRemoved after removing it.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

public interface EmbeddedComponentIF
{

     public static final String RCS_ID = "$Header: EmbeddedComponentIF.java 115.9.11510.2 2004/11/24 19:26:23 jdoe ship $";
     public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    public void setPluginController(UWQPluginControllerIF menu);

    public void componentRemoved();

    public boolean waitForInit();

    Component getUIComponent();
}
