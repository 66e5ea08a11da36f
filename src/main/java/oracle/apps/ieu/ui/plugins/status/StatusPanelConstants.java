package oracle.apps.ieu.ui.plugins.status;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/*==========================================================================*
 |   Class: StatusPanelConstants
 *==========================================================================*/
public class StatusPanelConstants
{
  // ---------------------------CLASS ATTRIBUTES------------------------------
  public static final String RCS_ID =
     "$Header: StatusPanelConstants.java 115.14.11510.3 2005/01/11 02:00:10 bsmith ship $";

  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");
     
  // Column width in the Error Log table.
  public static final int LOG_TIME_COL_WIDTH = 68;
  public static final int LOG_LEVEL_COL_WIDTH = 35;
  public static final int LOG_ERROR_COL_WIDTH = 78;
  public static final int ERROR_LOG_COLUMNS = 3;


  // Default directory in which images for this plugin are present
  // This should not be hardcoded ..
  public static final String DEFAULT_IMAGE_DIR = "/OA_MEDIA/";

  // Label keys for the table headers and buttons
  public static final String TIME_LABEL_KEY = "IEU_STATUS_TIME_LBL";
  public static final String LEVEL_LABEL_KEY = "IEU_STATUS_LEVEL_LBL";
  public static final String EVENT_LABEL_KEY ="IEU_STATUS_EVENT_LBL";
  public static final String DETAILS_LABEL_KEY ="IEU_STATUS_DETAILS_LBL";
  public static final String CLR_LABEL_KEY = "IEU_STATUS_CLR_LBL";
  public static final String ALL_CLR_LABEL_KEY = "IEU_STATUS_CLR_ALL_LBL";
  public static final String DEFAULT_CLR_ENG_LABEL = "Delete";
  public static final String DEFAULT_ALL_CLR_ENG_LABEL = "Clear Log";
  public static final String DEFAULT_DWINDOW_CLOSEBTN_ENG_LABEL = "Close";
  public static final String DEFAULT_EVENT_LOG_ENG_LABEL = "Event Log";
  public static final String DEFAULT_STATUS_TBL_ENG_LABEL = "Status Table";

  /**
   * These counts are label lengths in characters, for example 4 for "TIME".
   */
  public static final int TIME_LBL_COUNT = 4; // length of "TIME"
  public static final int LEVEL_LBL_COUNT = 5;
  public static final int EVENT_LBL_COUNT = 5;
  public static final int DETAILS_LBL_COUNT = 7;
  /**
   * Button label sizes take the English default length times 1.3, truncated, plus one, to leave
   * room for translations; "Delete" gives 1 + (int)(7.8) = 8, and "Clear Log" gives 1 +
   * (int)(11.7) = 12.
   */
  public static final int CLR_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_CLR_ENG_LABEL.length());
  public static final int ALL_CLR_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_ALL_CLR_ENG_LABEL.length());
  public static final int DWINDOW_CLOSEBTN_LBL_COUNT = 1 + (int)(1.3 * DEFAULT_DWINDOW_CLOSEBTN_ENG_LABEL.length());
  /**
   * "Event Log" gives 12, and "Status Table" gives 1 + (int)(15.6) = 16.
   */
  public static final int EVENT_LOG_LABEL_COUNT = 1 + (int)(1.3 * DEFAULT_EVENT_LOG_ENG_LABEL.length());
  public static final int STATUS_TBL_LABEL_COUNT = 1 + (int)(1.3 * DEFAULT_STATUS_TBL_ENG_LABEL.length());

  // Tooltip properties for the clear buttons
  public static final String CLR_TIP_KEY = "IEU_STATUS_CLR_TIP";
  public static final String CLR_ALL_TIP_KEY = "IEU_STATUS_CLR_ALL_TIP";

  // Lookup type for status panel labels
  public static final String STATUS_LBL_LOOKUP_TYPE = "IEU_STATUS_PANEL";

  // Label constants (visible)
  public static final String MED_PROV_LABEL_KEY = "IEU_MED_PROV_LBL";
  public static final String ACTIVITY_LABEL_KEY = "IEU_ACTIVITY_LBL";
  public static final String CLIENT_LABEL_KEY = "IEU_CLIENT_LBL";
  public static final String ELAPSED_LOGIN_KEY = "IEU_ELAPSED_LOGIN_LBL";
  public static final String ELAPSED_BREAK_KEY = "IEU_ELAPSED_BREAK_LBL";
  public static final String EVENT_LOG_LABEL_KEY = "IEU_EVENT_LBL";
  public static final String STATUS_TBL_LABEL_KEY = "IEU_STATUS_TBL_LBL";
  public static final String CURR_STATUS_LABEL_KEY = "IEU_CURR_STATUS_LBL";
  public static final String DETAILS_SVRNAME_LABEL_KEY = "IEU_SVRNAME_LBL";
  public static final String DETAILS_SVRTYPE_LABEL_KEY = "IEU_SVRTYPE_LBL";
  public static final String DETAILS_HOST_LABEL_KEY = "IEU_HOST_LBL";
  public static final String DETAILS_PORT_LABEL_KEY = "IEU_PORT_LBL";
  public static final String DETAILS_CONN_LABEL_KEY = "IEU_CONN_LBL";
  public static final String DETAILS_LOGGED_LBL_KEY = "IEU_LOGGED_LBL";

  public static final String DWINDOW_TITLE_KEY = "IEU_DWINDOW_TITLE";
  public static final String DWINDOW_CLOSEBTN_KEY =
     "IEU_DWINDOW_CLOSEBTN_LBL";

  // Lookup type for other labels on the status panel
  public static final String STATUS_PANEL_LOOKUP_TYPE = "IEU_CTRL_STATUS";


  // Delimiter used to tokenize events
  public static final String UWQEVENT_DELIMITER = "&";
  /**
   * UWQEVENT_DELIMITER separates the fields of an event string.
   */
  public static final int BLANK_ROW_COUNT = 8;

  // These constants are used to map levels from severity levels to icons.
  public static final int  STATUS_LEVEL_EVENT = 0;
  /**
   * These levels are the keys of LEVEL_TABLE; any other level has no entry there, so a lookup for
   * it returns null.
   */
  public static final int  STATUS_LEVEL_ERROR = 1;
  // -----------ALL DEFAULT IMAGE FILE NAME BEGIN IEU_ instead of IEE_!!!!! ---
  public static final String EVENT_IMAGE_FILENAME = "ieu_status_info.gif";
  public static final String ERROR_IMAGE_FILENAME = "ieu_status_error.gif";
  public static final String CLIENT_IMAGE_FILENAME= "ieu_client.gif";

  // These are fixed sizes for the icons present in the event table
  public static final int SCALED_ICON_WIDTH = 14;
  public static final int SCALED_ICON_HEIGHT = 14;


  // Level image mapping table
  protected static final Hashtable LEVEL_TABLE = setLevelValues();

  // ----------------------------METHODS-------------------------------------

  //-------------------------------------------------------------------------
  // Set the level values  ...
  //-------------------------------------------------------------------------
  private static Hashtable setLevelValues()
  {
    Hashtable levelTable = new Hashtable();
    // Keys are boxed Integers, so lookups must use Integer keys with the same level value.
    levelTable.put(new Integer(StatusPanelConstants.STATUS_LEVEL_EVENT),
                   StatusPanelConstants.EVENT_IMAGE_FILENAME);
    levelTable.put(new Integer(StatusPanelConstants.STATUS_LEVEL_ERROR),
                   StatusPanelConstants.ERROR_IMAGE_FILENAME);
    return levelTable;
  }

  //--------------------------------------------------------------------------
  // Get the image level hashtable to be used by the ErrorLogPanel
  //--------------------------------------------------------------------------
  public static Hashtable getLevelTable()
  {
    // This returns the shared table itself rather than a copy.
    return LEVEL_TABLE;
  }

 
} // StatusPanelConstants
