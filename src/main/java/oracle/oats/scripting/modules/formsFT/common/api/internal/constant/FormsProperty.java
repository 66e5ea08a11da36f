/*
 * Property names that scripts read or verify on Forms objects, grouped by kind: common geometry
 * and state, windows, the status bar, form items, the application, logon fields and the menu bar.
 * The class only holds string constants, and its private constructor keeps it from being
 * instantiated. The values are inlined into callers at compile time.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.constant;

public class FormsProperty{

	  private FormsProperty(){}; 
	  
	  //Common properties
	  public final static String PROP_NAME = "name"; //$NON-NLS-1$
	  public static final String PROP_X = "x"; //$NON-NLS-1$
	  public static final String PROP_Y = "y"; //$NON-NLS-1$
	  public static final String PROP_WIDTH = "width"; //$NON-NLS-1$
	  public static final String PROP_HEIGHT = "height"; //$NON-NLS-1$
	  public static final String PROP_VISIBLE = "visible"; //$NON-NLS-1$
	  public static final String PROP_ENABLED = "enabled"; //$NON-NLS-1$
	  public static final String PROP_SHOWING = "showing"; //$NON-NLS-1$
	  
	  
	  //Window properties
	  public final static String PROP_TITLE = "title"; //$NON-NLS-1$
	  public static final String PROP_ACTIVE = "active"; //$NON-NLS-1$
	  public static final String PROP_MAXIMIZED = "maximized"; //$NON-NLS-1$
	  /**
	   * Referenced through the name PROP_MINIMIXED, while the string it holds is minimized.
	   */
	  public static final String PROP_MINIMIXED = "minimized"; //$NON-NLS-1$
	  public static final String PROP_MODAL = "modal"; //$NON-NLS-1$
	  
	  //Status bar properties
	  public final static String PROP_STATUSBARMESSAGE = "statusBarMessage";//$NON-NLS-1$
	  /**
	   * Message, error code, record info and count are separate keys, so each part of the status
	   * bar is addressed on its own.
	   */
	  public static final String PROP_STATUSBARERRORCODE = "statusBarErrorCode";//$NON-NLS-1$
	  public static final String PROP_STATUSBARRECORDINFO = "statusBarRecordInfo";//$NON-NLS-1$
	  public static final String PROP_STATUSBARCOUNT = "statusBarCount";//$NON-NLS-1$
	  
	  //Form properties
	  public final static String PROP_ALLOBJECTS = "allObjects";//$NON-NLS-1$
	  /**
	   * value is a general key shared across item kinds. itemValue and itemValueByIndex below are
	   * distinct keys.
	   */
	  public final static String PROP_VALUE = "value"; //$NON-NLS-1$
	  public final static String PROP_MAXIMUM = "maximum"; //$NON-NLS-1$
	  public final static String PROP_MINIMUM = "minimum"; //$NON-NLS-1$
	  public final static String PROP_LABEL = "label"; //$NON-NLS-1$
	  public static final String PROP_ACCESSIBLENAME = "accessibleName";//$NON-NLS-1$
	  public static final String PROP_SELECTED = "selected"; //$NON-NLS-1$
	  public static final String PROP_ALERTMESSAGE = "alertMessage";//$NON-NLS-1$
	  public static final String PROP_TEXT = "text"; //$NON-NLS-1$
	  public static final String PROP_ITEMCOUNT = "itemCount";//$NON-NLS-1$
	  public static final String PROP_ALLITEMS = "allItems"; //$NON-NLS-1$
	  public static final String PROP_ITEMVALUE = "itemValue";//$NON-NLS-1$
	  public static final String PROP_ITEMVALUEBYINDEX = "itemValueByIndex";//$NON-NLS-1$
	  public static final String PROP_SELECTEDTABLABEL = "selectedTabLabel";//$NON-NLS-1$
	  public static final String PROP_PROMPT = "prompt";//$NON-NLS-1$
	  public static final String PROP_EDITABLE = "editable";//$NON-NLS-1$
	  /**
	   * rowCount and columnCount give table dimensions. ROW and COLUMN in FormsFTConstant are
	   * separate keys for a single cell.
	   */
	  public static final String PROP_ROWCOUNT = "rowCount";//$NON-NLS-1$
	  public static final String PROP_COLUMNCOUNT = "columnCount";//$NON-NLS-1$

	  //Application Properties
	  public final static String PROP_APPLETNAME = "appletName";
	  
	  //Login properties
	  public final static String PROP_LOGON_NAME = "name"; //$NON-NLS-1$
	  /**
	   * The logon name constant above holds name, the same string as PROP_NAME. Likewise password
	   * here matches PARAMETER_PASSWORD in FormsFTConstant, so those keys cannot be told apart by
	   * value.
	   */
	  public final static String PROP_LOGON_PASSWORD = "password"; //$NON-NLS-1$
	  public final static String PROP_LOGON_DATABASE = "database"; //$NON-NLS-1$
	  
	  //menu bar
	  public static final String PROP_BARINDEX = "barIndex";//$NON-NLS-1$

}
