package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Tagging interface for the models used by a ganttchart browser.
 */
public interface BrowserModel
{
  /**
   * The version is registered when the interface is initialized. The interface declares no
   * methods, so any object can serve as a model.
   */
  public static final String RCS_ID = "$Header: BrowserModel.java 115.2 2002/11/24 00:04:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");


}
