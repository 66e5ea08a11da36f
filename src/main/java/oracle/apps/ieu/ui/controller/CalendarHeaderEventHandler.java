package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;

/**
 * The class is designed to capture and handle events that are triggered from
 * CalendarHeaderRenderer and its related classes. The class primarily handles
 * the resizing of the columns in the Calendar
 */

public class CalendarHeaderEventHandler implements HeaderResizeListener
{
    private CalendarApp m_caller;

    public CalendarHeaderEventHandler(CalendarApp caller)
    {
        m_caller = caller;
    }

    public void itemResizing(HeaderEvent headerEvent)
    {
    }

    /**
     * Copies the new width of a resized header item onto the grid column at the same index, so the
     * header and cells stay aligned.
     */
    public void itemResized(HeaderEvent headerEvent)
    {
      int headerItem = headerEvent.getHeaderItem();
      try{
          int newSize = ((Header)headerEvent.getSource()).getItemSize(headerItem);
          m_caller.getGrid().setColumnWidth(headerItem, newSize);
         }
      catch (Exception exp)
          {
              exp.printStackTrace();
          }
    }

    public static final String    RCS_ID          = "$Header: CalendarHeaderEventHandler.java 115.2.11510.2 2004/11/24 19:26:19 devusr ship $";
    public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                   (RCS_ID,"oracle.apps.ieu.ui.controller");
}
