/*
 * Keeps the log panel's grid column widths in step with its header. When a header item finishes
 * resizing, its new size is read from the Header that fired the event and applied to the grid
 * column with the same index.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;

public class HeaderEventHandler implements HeaderResizeListener
{
    public static final String RCS_ID =
    "$Header: HeaderEventHandler.java 115.6.11510.2 2004/11/24 19:26:45 devuser ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    private LogPanel m_caller;

    public HeaderEventHandler(LogPanel lp)
    {
        m_caller = lp;
    }

    /**
     * Nothing happens while a drag is in progress; widths are copied only when it ends.
     */
    public void itemResizing(HeaderEvent hev)
    {

    }

    public void itemResized(HeaderEvent hev)
    {
       int i = hev.getHeaderItem();
        try
        {
            int siz = ((Header)((EventObject)hev).getSource()).getItemSize(i);
            m_caller.getGrid().setColumnWidth(i,siz);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
