/*
 * Constants for the message panel: resource keys for labels, tooltips and status names, default
 * English labels, character widths for labels, time filter keys with their display order, lookup
 * type names, and image file names. The single method hands out the filter keys in display order.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;

public class MessagePanelKeyConstants
{

    public static final String  RCS_ID = "$Header: MessagePanelKeyConstants.java 115.15.11510.2 2005/01/11 01:08:02 bjones ship $";

    public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");


    /**
     * Keys under which translated label text is looked up.
     */
    public static final String TAB_LBL_KEY = "IEU_MSG_TAB_LBL";
    public static final String BRIDGE_LBL_KEY = "IEU_MSG_BRIDGE_LABEL";
    public static final String ACK_LBL_KEY = "IEU_MSG_ACK_LBL";
    public static final String CLR_LBL_KEY = "IEU_MSG_CLR_LBL";
    public static final String FILTER_LBL_KEY = "IEU_MSG_FILTER_LBL";
    public static final String REFRESH_LBL_KEY = "IEU_MSG_REFRESH_LBL";
    public static final String MSG_DEFAULT_HDR = "IEU_MSG_DEFAULT_HDR";
    public static final String LAUNCH_BUSINESS_OBJ_KEY = "IEU_LAUNCH_BUSINESS_OBJ_LBL";
    
    /**
     * English defaults that also size the label widths below.
     */
    public static final String DEFAULT_ACK_ENG_LABEL = "Ack";
    public static final String DEFAULT_CLR_ENG_LABEL = "Clr";
    public static final String DEFAULT_REFRESH_ENG_LABEL = "Refresh";
    public static final String DEFAULT_LAUNCH_ENG_LABEL = "Launch";

    /**
     * Fixed widths, not derived from a default label.
     */
    public static final int BRIDGE_LBL_COUNT = 2;

    /**
     * The width is the default label length times 1.3, truncated by the int cast, plus 1: "Ack"
     * gives 1 + (int)3.9 = 4, "Refresh" gives 1 + (int)9.1 = 10, "Launch" gives 1 + (int)7.8 = 8.
     */
    public static final int ACK_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_ACK_ENG_LABEL.length());

    public static final int CLR_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_CLR_ENG_LABEL.length());

    public static final int FILTER_LBL_COUNT = 14;

    public static final int REFRESH_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_REFRESH_ENG_LABEL.length());

    public static final int MSG_STATUS_LBL_COUNT = 6;

    public static final int LAUNCH_BUSINESS_OBJ_COUNT = 1 + (int)(1.3 * DEFAULT_LAUNCH_ENG_LABEL.length());

    /**
     * Keys for the time filters; their display order comes from s_orderedArray.
     */
    public static final String NEW_FILTER_KEY = "FILTER_NEW";
    public static final String ONE_HOUR_FILTER_KEY = "FILTER_ONE_HOUR";
    public static final String TWO_HOUR_FILTER_KEY = "FILTER_TWO_HOURS";
    public static final String HALF_DAY_FILTER_KEY = "FILTER_FOUR_HOURS";
    public static final String TODAY_FILTER_KEY = "FILTER_TODAY";
    public static final String THIS_WEEK_FILTER_KEY = "FILTER_THIS_WEEK";
    public static final String THIS_MONTH_FILTER_KEY = "FILTER_THIS_MONTH";
    public static final String LAST_MONTH_FILTER_KEY = "FILTER_LAST_MONTH";
    public static final String LAST_WEEK_FILTER_KEY = "FILTER_LAST_WEEK";
    public static final String YESTERDAY_FILTER_KEY = "FILTER_YESTERDAY";

    // Ordered list used to output the filter list, in the order the filters should appear.
    protected static final String[] s_orderedArray = { LAST_MONTH_FILTER_KEY, THIS_MONTH_FILTER_KEY,
        LAST_WEEK_FILTER_KEY, THIS_WEEK_FILTER_KEY, YESTERDAY_FILTER_KEY, TODAY_FILTER_KEY, HALF_DAY_FILTER_KEY,
        TWO_HOUR_FILTER_KEY, ONE_HOUR_FILTER_KEY, NEW_FILTER_KEY };

    /**
     * Returns the shared array itself, running from the widest past range to NEW, so a caller that
     * writes into it changes the order for every later caller.
     */
    public static final String[] getOrderedFilterKeys()
    {
        return s_orderedArray;
    }

    /**
     * Status name keys, each followed below by the character width reserved for that status.
     */
    public static final String NEW_MSG_STATUS_KEY = "IEU_MSG_STATUS_NEW";
    public static final String ACK_MSG_STATUS_KEY = "IEU_MSG_STATUS_ACK";
    public static final String OPEN_MSG_STATUS_KEY = "IEU_MSG_STATUS_OPENED";
    public static final String DELETED_MSG_STATUS_KEY = "IEU_MSG_STATUS_DELETED";
    public static final String RESP_MSG_STATUS_KEY = "IEU_MSG_STATUS_RESP";
    public static final int NEW_STATUS_CHR_COUNT = 3;
    public static final int ACK_STATUS_CHR_COUNT = 14;
    public static final int OPEN_STATUS_CHR_COUNT = 6;
    public static final int DELETED_STATUS_CHR_COUNT = 7;
    public static final int RESP_STATUS_CHR_COUNT = 9;

    public static final String MSG_STATUS_LBL_KEY = "IEU_MSG_STATUS_LBL";

    // lookup types.
    public static final String FILTER_LOOKUP_TYPE = "IEU_MSG_FILTERS";
    /**
     * Lookup type names used to fetch the label, refresh rate and status lists.
     */
    public static final String LABEL_LOOKUP_TYPE = "IEU_MSG_PANEL";
    public static final String REFRESH_LOOKUP_TYPE = "IEU_MSG_REFRESH_RATES";
    public static final String STATUS_LOOKUP_TYPE = "IEU_MSG_STATUS";

    // message panel images
    public static final String MSG_DEFAULT_IMAGE_DIR = "/OA_MEDIA/";

    /**
     * Image file names without a directory; by file name they pair with the next, previous, first
     * and last tip keys below.
     */
    public static final String PLAY_IMAGE = "ieu_msg_next.gif";
    public static final String PREV_IMAGE = "ieu_msg_prev.gif";
    public static final String REW_IMAGE = "ieu_msg_first.gif";
    public static final String FORWARD_IMAGE = "ieu_msg_last.gif";

    /**
     * Tooltip keys for the ack, clear and refresh buttons.
     */
    public static final String ACK_TIP_KEY = "IEU_MSG_ACK_TIP";
    public static final String CLR_TIP_KEY = "IEU_MSG_CLR_TIP";
    public static final String REFRESH_TIP_KEY = "IEU_MSG_REFRESH_TIP";

    /**
     * Tooltip keys for message navigation and for launching the business object.
     */
    public static final String NEXT_MSG_TIP_KEY = "IEU_MSG_NEXT_TIP";
    public static final String PREV_MSG_TIP_KEY = "IEU_MSG_PREV_TIP";
    public static final String FIRST_MSG_TIP_KEY = "IEU_MSG_FIRST_TIP";
    public static final String LAST_MSG_TIP_KEY = "IEU_MSG_LAST_TIP";
    public static final String LAUNCH_BUSINESS_OBJ_TIP = "IEU_LAUNCH_BUSINESS_OBJ_TIP";
    
}
