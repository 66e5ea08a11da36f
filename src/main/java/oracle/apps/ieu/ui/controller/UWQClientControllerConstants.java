/*
 * Holds the shared constants of the controller UI: window, icon and status-field sizes; hashtable
 * keys for translated labels and tooltips; maximum label lengths; lookup types; button
 * identifiers; and icon file names. Nothing here has behavior. Most int and String members are
 * compile-time constants, so their values are copied into callers, and changing one means
 * recompiling the code that uses it.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

public class UWQClientControllerConstants 
{
  public static final String RCS_ID="$Header: UWQClientControllerConstants.java 115.31.11510.2 2005/01/11 00:48:45 jdoe ship $";
  /**
   * Because this one is set by a method call, it is not inlined, and it runs when the class is
   * first initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      ("$Header: UWQClientControllerConstants.java 115.31.11510.2 2005/01/11 00:48:45 jdoe ship $", "oracle.apps.ieu.ui.controller");  

	/**
	 * The controller applet size; the plugin variant is smaller in both dimensions, and the
	 * collapsed and minimized heights are smaller still.
	 */
	public static final int CONTROLLER_APPLET_HEIGHT = 585; 
    public static final int CONTROLLER_APPLET_WIDTH = 208; 
    public static final int PLUGIN_CONTROLLER_HEIGHT = 475;
    public static final int PLUGIN_CONTROLLER_WIDTH = 192;
    public static final int CONTROLLER_HEIGHT_COLLAPSED = 123;
    public static final int CONTROLLER_HEIGHT_MINIMIZED = 100;
    
    public static final int ICON_HEIGHT = 18;
    public static final int ICON_WIDTH =  17;
    
    public static final int PLUGIN_ALERT_DELAY = 350;
    
 
    public static final int DEFAULT_TAB_FONT = 10;
    
    public static final String DEFAULT_ANIMATION_IMAGE = "ieu_anime_alarm.gif";
    
    /**
     * Typed long, unlike the int PLUGIN_ALERT_DELAY, and spelled with a lowercase "l"; references
     * must use the name exactly as written.
     */
    public static final long PLUGIN_LOAD_DElAY = 30000;

    public static final long IEU_APP_ID = 696; 
    
    /* KEYS USED TO LOOK UP VALUES IN HASHTABLES */
   public static final String MEDIA_LBL_KEY                     = "IEU_CTRL_MEDIA_LABEL";
   /**
    * Keys into translated label tables, read through UIUtils.getTranslatedValue; a key the table
    * lacks shows up as a run of "#" characters.
    */
   public static final String WORKLIST_LBL_KEY          = "IEU_CTRL_WORKLIST_LABEL";
   public static final String WORK_BTN_KEY              = "IEU_NW_LBL";
   public static final String RESCHEDULE_BTN_KEY        = "IEU_RW_LBL";
   public static final String STOP_BTN_KEY              = "IEU_SW_LBL";
   public static final String CALL_BTN_KEY              = "IEU_CTRL_NEXT_CALL_BTN";
   public static final String CANCEL_BTN_KEY            = "IEU_SM_LBL";
   public static final String BREAK_BTN_KEY             = "IEU_CTRL_BREAK_BTN";
   public static final String TITLE_KEY                 = "IEU_CTRL_TITLE";
   public static final String CTRL_MENU_KEY             = "IEU_CTRL_MENU";
   public static final String EXPAND_LABEL_KEY          = "IEU_CTRL_EXP";
   public static final String EXPAND_TOOLTIP_KEY        = "IEU_CTRL_EXP_TOOLTIP";
   public static final String COLLAPSE_LABEL_KEY        = "IEU_CTRL_COLLAPSE";
   public static final String COLLAPSE_TOOLTIP_KEY      = "IEU_CTRL_COLLAPSE_TOOLTIP";
   public static final String MENU_TITLE_KEY            = "IEU_MENU_TITLE";
   public static final String CLOSE_ICWORK_TITLE_KEY    = "IEU_CLOSE_ICWORK_TITLE";
   public static final String CLOSE_ICWORK_MESG_KEY     = "IEU_CLOSE_ICWORK_MESG";
   public static final String BRK_WINDOW_MEDIA_PND_STATUS = "IEU_MEDIA_PND_MESG";
   public static final String BRK_WINDOW_WORK_PND_STATUS = "IEU_WORK_PND_MESG";
   
   /**
    * English fallback labels for the break dialog buttons; their lengths feed the two break button
    * limits below.
    */
   public static final String DEFAULT_BREAKOK_ENG_LABEL = "Ok";
   public static final String DEFAULT_BREAKCANCEL_ENG_LABEL = "Cancel";
      
   
   /* LABEL MAX SIZE */
   public static final int   WORK_LBL_COUNT              = 8;
   /**
    * Maximum label lengths, passed as the labelLen of UIUtils calls, where they both cap
    * push-button text and set how many error markers appear on a failed lookup.
    */
   public static final int   CALL_LBL_COUNT              = 8;
   public static final int   CANCEL_LBL_COUNT            = 6;
   public static final int   BREAK_LBL_COUNT             = 5;
   /**
    * Gives 30% headroom over the English word, plus one: "Ok" has 2 characters, 1.3*2 = 2.6, cast
    * to 2, plus 1 gives 3. Because it calls length(), this is not a compile-time constant.
    */
   public static final int   BREAK_OKBTN_LBL_COUNT       = 1 + (int) (1.3*DEFAULT_BREAKOK_ENG_LABEL.length());
   /**
    * The same formula on "Cancel": 1.3*6 = 7.8, cast to 7, plus 1 gives 8.
    */
   public static final int   BREAK_CANCELBTN_LBL_COUNT   = 1 + (int) (1.3*DEFAULT_BREAKCANCEL_ENG_LABEL.length());
   public static final int   TITLE_LBL_COUNT                     =14;
   public static final int   BREAK_TITLE_COUNT   = 6;
   public static final int   CTRL_MENU_COUNT             = 6;
   
   
    
	// TOOLTIPS
   public static final String MEDIA_LBL_TIP             = "IEU_CTRL_MEDIA_TIP";
   public static final String SUPPORT_LBL_TIP          = "IEU_CTRL_CLASS_TIP";
   public static final String   WORK_BTN_TIP            = "IEU_CTRL_NEXT_WORK_TIP";
   public static final String   CALL_BTN_TIP            = "IEU_CTRL_NEXT_CALL_TIP";
   public static final String   CANCEL_BTN_TIP          = "IEU_CTRL_CANCEL_TIP";
   public static final String   STOP_BTN_TIP         = "IEU_CTRL_STOP_TIP";
   public static final String   RESCHEDULE_BTN_TIP      = "IEU_CTRL_RESCHEDULE_TIP";
   public static final String   BREAK_BTN_TIP              = "IEU_CTRL_BREAK_TIP";
 
   
   /* LABEL LOOK UP CODES */
   public static final String CTRL_LBL_LOOKUP_TYPE       = "IEU_CTRL_PANEL";
   public static final String TOOLBAR_LBL_LOOKUP_TYPE    = "IEU_BUTTON_LABELS";
   
   /****************************************************** 
	 *   Constants for break dialogue                   *
	 ******************************************************/
    public static final String BREAK_LOOKUP_TYPE              = "IEU_CTRL_BREAK_DIALOGUE";
    public static final String BREAK_REASON_LOV              = "IEU_CTRL_BREAK_REASON";
    /**
     * Unlike the IEU_ prefixed keys around it, its value is just its own name.
     */
    public static final String BREAK_REASON_END             = "BREAK_REASON_END";
    
    
    public static final String BREAK_TITLE_KEY                      =  "IEU_BREAK_TITLE"; // window title
    public static final String BREAK_OKBTN_KEY                      =  "IEU_BREAK_OK_BTN";
    public static final String BREAK_CANCELBTN_KEY               =  "IEU_BREAK_CANCEL_BTN";
    
    /**
     * UIUtils.getTranslatedValue repeats this labelLen times when a lookup fails, and
     * UIUtils.getTruncatedLabel returns it alone for lengths of zero or less. A label made only of
     * this character therefore marks a missing translation or a length limit that leaves no room.
     */
    public static final String LABEL_ERR_STRING = "#";
    
    /* GUI properties*/
    public static final int      BREAK_WINDOW_WIDTH=188;
    public static final int    BREAK_WINDOW_HEIGHT=420;
    public static final int    VISIBLE_BRK_ITEMS_COUNT=10; 
    
     
    /****************************************************** 
      *   Constants used for ctr panel layout added           *
      ******************************************************/
    public static final int WORK_BTN_ID = 1;
    /**
     * Together with WORK_BTN_ID these are seven distinct ids, 1 to 7, one per controller button,
     * so each can serve as a switch case or map key.
     */
    public static final int CALL_BTN_ID = 2;
    public static final int CANCEL_BTN_ID = 3;
    public static final int BREAK_BTN_ID = 4;
    public static final int RESCHEDULE_BTN_ID = 5;
    public static final int STOP_BTN_ID = 6;
    public static final int COLLAPSE_BTN_ID = 7;
   
    /****************************************************** 
     *   Constants used for window panel layout added           *
     ******************************************************/
    public static final String WORK_BTN_ICON = "ieunxtwk.gif";
    /**
     * Image file names for the button icons; expand and collapse each have their own image.
     */
    public static final String CALL_BTN_ICON = "ieunxtmd.gif";
    public static final String CANCEL_BTN_ICON = "ieustpmd.gif";
    public static final String BREAK_BTN_ICON = "ieu_brea.gif";
    public static final String RESCHEDULE_ICON = "ieuresch.gif";
    public static final String STOP_ICON = "ieustpwk.gif";
    public static final String COLLAPSE_ICON = "ieu_collapse_plugin.gif";
    public static final String EXPAND_ICON = "ieu_expand_plugin.gif";
    
    /****************************************************** 
     *   Constants used for reschedule dialog panel layout added           *
     ******************************************************/
    public static final String RES_LOOKUP_TYPE = "IEU_CTRL_RESCHEDULE_DIALOGUE";
    public static final String RES_TITLE_KEY = "IEU_RES_WINDOW_TITLE";
    public static final String RES_GRP_LBL_KEY = "IEU_RESCHEDULE_GROUP_LBL";
    public static final String RES_ACTION_GRP_LBL_KEY = "IEU_ACTION_GROUP_LBL";
    public static final String RES_AFTER_OPT_KEY = "IEU_RES_AFTER_OPTION_LBL";
    public static final String RES_AFTER_HOUR_LBL = "IEU_RES_AFTER_HOUR_LBL";
    public static final String RES_AFTER_MIN_LBL = "IEU_RES_AFTER_MIN_LBL";
    public static final String RES_ON_OPT_KEY = "IEU_RES_ON_OPTION_LBL";
    public static final String RES_CAL_BTN = "IEU_RES_ON_CAL_BTN";
    public static final String RES_CAL_TOOLTIP = "IEU_RES_ON_CAL_TOOLTIP";
    public static final String RES_NW_LBL = "IEU_ACTION_NW_OPTION_LBL";
    public static final String RES_EW_LBL = "IEU_ACTION_EW_OPTION_LBL";
    public static final String RES_OK_BTN = "IEU_RES_OK_BTN";
    public static final String RES_CANCEL_BTN = "IEU_RES_CANCEL_BTN";
    
    /**
     * The widest dialog here, at 400 against 335 for the calendar and 188 for the break window.
     */
    public static final int RES_WINDOW_WIDTH = 400;
    public static final int RES_WINDOW_HEIGHT = 255;
    
    /****************************************************** 
     *   Constants used for custom calendar layout added    *
     ******************************************************/
    public static final String CAL_LOOKUP_TYPE = "IEU_CTRL_CALENDAR_DIALOGUE";
    /**
     * Twelve month keys follow, then seven weekday keys declared in Sunday-first order.
     */
    public static final String CAL_WINDOW_TITLE = "IEU_CAL_WINDOW_TITLE";
    public static final String CAL_MONTH_TOOLTIP = "IEU_CAL_MONTH_TOOLTIP";
    public static final String CAL_YEAR_TOOLTIP = "IEU_CAL_YEAR_TOOLTIP";
    public static final String CAL_TIME_TOOLTIP = "IEU_CAL_TIME_TOOLTIP";
    public static final String CAL_MONTH_JAN = "IEU_CAL_MONTH_JAN";
    public static final String CAL_MONTH_FEB = "IEU_CAL_MONTH_FEB";
    public static final String CAL_MONTH_MAR = "IEU_CAL_MONTH_MAR";
    public static final String CAL_MONTH_APR = "IEU_CAL_MONTH_APR";
    public static final String CAL_MONTH_MAY = "IEU_CAL_MONTH_MAY";
    public static final String CAL_MONTH_JUN = "IEU_CAL_MONTH_JUN";
    public static final String CAL_MONTH_JUL = "IEU_CAL_MONTH_JUL";
    public static final String CAL_MONTH_AUG = "IEU_CAL_MONTH_AUG";
    public static final String CAL_MONTH_SEP = "IEU_CAL_MONTH_SEP";
    public static final String CAL_MONTH_OCT = "IEU_CAL_MONTH_OCT";
    public static final String CAL_MONTH_NOV = "IEU_CAL_MONTH_NOV";
    public static final String CAL_MONTH_DEC = "IEU_CAL_MONTH_DEC";
    public static final String CAL_DAY_SUN = "IEU_CAL_WEEK_SUN";
    public static final String CAL_DAY_MON = "IEU_CAL_WEEK_MON";
    public static final String CAL_DAY_TUE = "IEU_CAL_WEEK_TUE";
    public static final String CAL_DAY_WED = "IEU_CAL_WEEK_WED";
    public static final String CAL_DAY_THU = "IEU_CAL_WEEK_THU";
    public static final String CAL_DAY_FRI = "IEU_CAL_WEEK_FRI";
    public static final String CAL_DAY_SAT = "IEU_CAL_WEEK_SAT";
    public static final String CAL_OK_BTN = "IEU_CAL_OK_BTN";
    public static final String CAL_CANCEL_BTN = "IEU_CAL_CANCEL_BTN";
    
    /****************************************************** 
     *   Constants used for plugin status area added       *
     ******************************************************/
    public static final String STATUS_WAIT_LBL = "IEU_STATUS_WAIT_LBL";
    /**
     * Status-area text keys, one per state shown, plus tooltip keys for the break label.
     */
    public static final String STATUS_IDLE_LBL = "IEU_STATUS_IDLE_LBL";
    public static final String STATUS_ACTIVE_LBL = "IEU_STATUS_ACTIVE_LBL";
    public static final String STATUS_BREAK_LBL = "IEU_STATUS_BREAK_LBL";
    public static final String BREAK_LBL_TOOLTIP = "IEU_BREAK_LBL_TOOLTIP";
    public static final String BREAK_PND_LBL_TOOLTIP = "IEU_BREAK_PND_LBL_TOOLTIP";
    
    /* OTHERS */
    public static final int                  CAL_WINDOW_WIDTH=335;
    public static final int                  CAL_WINDOW_HEIGHT=258; 
    public static final int                  MEDIA_STATUS_MIN_WIDTH=100;
    public static final int                  BREAK_STATUS_MIN_WIDTH=15;
    public static final int                  BREAK_TIMER_MIN_WIDTH =55;
    
}
