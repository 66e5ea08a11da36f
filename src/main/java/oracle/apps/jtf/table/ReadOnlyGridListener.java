package oracle.apps.jtf.table;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Event Listener for the RO Grid implementation
 *****************************************************************************/


public interface ReadOnlyGridListener extends EventListener
{
    /**
     * Implementers must supply all nine callbacks, one for each id in ReadOnlyGridEvent.
     */
    public final static String RCS_ID =
	"$Header: ReadOnlyGridListener.java 115.2 2003/04/02 23:42:20 builduser ship $";
    public final static boolean RCS_ID_RECORDED =
			  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    // This event is when the current row changes.
    public void currentRowChanged(ReadOnlyGridEvent e);

    // These events are when the columns have moved.
    public void columnsMoved(ReadOnlyGridEvent e);

    // This event is when a user resizes a column.
    public void columnResized(ReadOnlyGridEvent e);

    // This event is when a user sorts a/some column.
    public void columnsSorted(ReadOnlyGridEvent e);

    // This event is when a user invoked a link.
     public void linkClicked(ReadOnlyGridEvent e);
     
     // This event is when a user invoked a menu item for the popupMenu.
     public void popupMenuSelected(ReadOnlyGridEvent e);

    // This event is when a user finds reached the end of text that can be found in a Grid.
     public void endOfFind(ReadOnlyGridEvent e);
     
     // This event is when a user double clicks on a cell in a Grid
     public void doubleClick(ReadOnlyGridEvent e);

     // This event is when selection of cells state changes.
     public void selectionStateChanged(ReadOnlyGridEvent e);
}
