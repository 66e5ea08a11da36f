/*
 * Opens a new memory monitor window each time the watched component gets a click whose count is
 * exactly two; single and triple clicks are ignored, and windows opened earlier stay open.
 */
package oracle.apps.fnd.ui;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

public class MemoryMonitorLauncher extends MouseAdapter
{
    public static final String RCS_ID = "$Header: MemoryMonitorLauncher.java 115.2 99/07/17 00:42:23 porting ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");

    public void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 2)
        {
            Window w = new MemoryMonitor();
            w.pack();
            w.show();
        }
    }
}
