package oracle.apps.jtf.table;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Read Only Grid Event for the EWT based ROG implementation
 *****************************************************************************/


public class ReadOnlyGridEvent extends EventObject
{
    public final static String RCS_ID =
	"$Header: ReadOnlyGridEvent.java 115.2 2003/04/02 23:41:47 builduser ship $";
    public final static boolean RCS_ID_RECORDED =
			  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    private int m_row;
    private int m_column;
    private int m_width;
    private int m_height;
    private int m_id;
    private String m_popupAction;
    private boolean m_matchFound;		// whether a match was found

    public static final int FIRST_EVENT_ID = 0;

    // This event is when the current row changes.
    public static final int CURRENT_ROW_CHANGED = FIRST_EVENT_ID;

    // These events are when the columns have moved.
    public static final int COLUMNS_MOVED = FIRST_EVENT_ID + 1;

    // This event is when a user resizes a column.
    public static final int COLUMN_RESIZED = FIRST_EVENT_ID + 2;

    // This event is when a user sorts a/some column.
    public static final int COLUMNS_SORTED = FIRST_EVENT_ID + 3;

    // This event is when a user invoked a link.
    public static final int LINK_CLICKED = FIRST_EVENT_ID + 4;

    // This event is when a user invoked a menu item for the popupMenu.
    public static final int POPUP_MENU_ITEM_SELECTED = FIRST_EVENT_ID + 5;

    // This event is when a user finds reached the end of text that can be found in a Grid.
    public static final int END_OF_FIND = FIRST_EVENT_ID + 6;

    // This event is when a user double clicks on a cell in a table.
    public static final int DOUBLE_CLICK = FIRST_EVENT_ID + 7;

    // This event is when selection of cells state changes.
    public static final int CURRENT_SELECTION_STATE_CHANGED = FIRST_EVENT_ID + 8;

    /**
     * LAST_EVENT_ID is one past the highest defined id and still passes the range check, so id 9
     * is accepted though nothing defines it.
     */
    public static final int LAST_EVENT_ID = FIRST_EVENT_ID + 9;

    /** Constructor for events that carry only an id.
     **/
    public ReadOnlyGridEvent(ReadOnlyGrid source, int id)
    {
        // Row, column, width and height all default to 0, so getters on an id-only event return 0.
        this(source, id, 0, 0, 0, 0);
    }

    /** Constructor for events that carry a cell position and a size.
     **/
    public ReadOnlyGridEvent(ReadOnlyGrid source, int id, int row, int column, int width, int height)

    {
        super(source);
        // Every constructor checks the id against FIRST_EVENT_ID..LAST_EVENT_ID inclusive and
        // throws IllegalArgumentException outside that range.
        if (!(id >= FIRST_EVENT_ID && id <= LAST_EVENT_ID))
        {
            throw new IllegalArgumentException("Invalid Event ID: " + id);
        }

        m_id = id;
        m_row = row;
        m_column = column;
        m_width = width;
        m_height = height;
    }

    /**
     * Constructor for events that carry a cell position and a popup action.
     **/
    public ReadOnlyGridEvent(ReadOnlyGrid source, int id, int row, int column, String popupAction)
    {
        super(source);
        if (!(id >= FIRST_EVENT_ID && id <= LAST_EVENT_ID))
        {
            throw new IllegalArgumentException("Invalid Event ID: " + id);
        }

        m_id = id;
        m_row = row;
        m_column = column;
        // Width and height stay 0 and the match flag stays false for this form.
        m_popupAction = popupAction;
    }

    /** Constructor for events that carry a cell position and a match flag.
     **/

    public ReadOnlyGridEvent(ReadOnlyGrid source, int id, int row, int column, boolean matchfound)
    {
        super(source);
        if (!(id >= FIRST_EVENT_ID && id <= LAST_EVENT_ID))
        {
            throw new IllegalArgumentException("Invalid Event ID: " + id);
        }

        m_id = id;
        m_row = row;
        m_column = column;
        // The popup action stays null for this form.
        m_matchFound = matchfound;
    }

    public ReadOnlyGrid getReadOnlyGrid()
    {
        // The source is always a ReadOnlyGrid, because every constructor takes one.
        return (ReadOnlyGrid) getSource();
    }

    public int getId()
    {
        return m_id;
    }

    public String getPopupAction()
    {
        return m_popupAction;
    }

    public int getRow()
    {
        return m_row;
    }

    public int getColumn()
    {
        return m_column;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public boolean hasMatchBeenFound()
    {
        return m_matchFound;
    }
}
