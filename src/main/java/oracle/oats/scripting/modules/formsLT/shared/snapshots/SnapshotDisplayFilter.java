/*
 * Builds one shared list of property names that the XML snapshot writer leaves out of element
 * attributes. The private constructor splits six comma-separated constant groups into a single
 * list, and getInstance hands out the only instance. getFilters returns that same list object, not
 * a copy.
 */
package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SnapshotDisplayFilter
{
	private static final String BASIC_COMMON_FILTER_LIST= 
		"UI_PARENT,LOCATION,OUTERSIZE,FOREGROUND,BACKGROUND,FONT,EVENTMASK,LANGUAGE_DIRECTION,DEFAULTKEYS,CLASSNAME,BORDERUSE,BORDER_BEVEL";

	private static final String OPTIONAL_WINDOW_FILTER_LIST =
		"WINDOW_CAN_MAXIMIZE,WINDOW_CAN_MINIMIZE,WINDOW_CAN_MOVE,WINDOW_CAN_TITLE";

	private static final String OPTIONAL_TEXTFIELD_FILTER_LIST = 
		"ACCESSIBILITY_SUPPORT,AUTOSCROLL,ROWLOCK_REQUIRED,SELECTION,SELECTION_START,SELECTION_END";

	private static final String OPTIONAL_BUTTON_FILTER_LIST = "PRESSED";

	private static final String OPTIONAL_TLIST_FILTER_LIST =
		"PLIST_DELLIST,PLIST_LISTITEM,PLIST_LISTINDEX";

	private static final String RECOMMENDED_CANVAS_FILTER_LIST =
		"CANVASORIGIN,DRAWN_CANVASUSAGE,SIZE,TYPE";

	private static final SnapshotDisplayFilter g_instance = new SnapshotDisplayFilter();
	
	public static SnapshotDisplayFilter getInstance()
	{
		return g_instance;
	}
	
	private final List<String> m_finalFilterList;
	
	private SnapshotDisplayFilter()
	{
		List<String> filters = new ArrayList<>();
	
		// Group order only sets list order; the writer checks a key against every entry
		// case-insensitively, so reordering does not change which attributes are hidden.
		addFilters(new StringTokenizer(BASIC_COMMON_FILTER_LIST,","), filters);
		addFilters(new StringTokenizer(OPTIONAL_TEXTFIELD_FILTER_LIST,","), filters);
		addFilters(new StringTokenizer(OPTIONAL_WINDOW_FILTER_LIST,","), filters);
		addFilters(new StringTokenizer(OPTIONAL_BUTTON_FILTER_LIST,","), filters);
		addFilters(new StringTokenizer(OPTIONAL_TLIST_FILTER_LIST,","), filters);
		addFilters(new StringTokenizer(RECOMMENDED_CANVAS_FILTER_LIST,","), filters);

		m_finalFilterList = filters;
		
	}
	
	public List<String> getFilters()
	{
		return m_finalFilterList;
	}
	
	/**
	 * Appends tokens in their string order; StringTokenizer skips empty tokens, so a doubled or
	 * trailing comma adds no entry.
	 */
	private void addFilters(StringTokenizer filters, List<String> dest)
	{
		while(filters.hasMoreElements())
		{
			dest.add(filters.nextToken());
		}
	}
	
	
}
