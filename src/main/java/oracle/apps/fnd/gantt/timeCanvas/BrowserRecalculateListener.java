/*
 * Callback that a BrowserManager drives: besides the Browser calls, it receives each scroll delta
 * and can return its manager.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.Browser;

public interface BrowserRecalculateListener extends Browser
{
    public static final String RCS_ID = "$Header: BrowserRecalculateListener.java 115.6 2002/11/24 00:05:59 devthree ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");
    
    void scroll(double delta);

    /**
     * Called by BrowserManager.scrollWithoutRepaint with the delta the manager just applied to
     * itself.
     */
    void scrollWithoutRepaint(double delta);

    BrowserManager getBrowserManager();
}
