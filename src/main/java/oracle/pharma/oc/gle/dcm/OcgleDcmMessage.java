/*
 * Looks up localized interface text from six resource bundles held in static fields, and shows
 * messages in modal alerts owned by the applet's frame. Constructing with a language and country,
 * or calling setLocale, loads every bundle and stores the applet, so the static lookups and alerts
 * depend on that having run first. Each lookup catches a failed read and returns a fallback built
 * from the key instead of throwing. The doAlert overloads resolve text by number or key,
 * optionally add extra text or %s substitutions, and run the alert with a button mask that
 * defaults to 1, BUTTON_YES.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Frame;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.alert.Alert;

public class OcgleDcmMessage  {

  /**
   * Buttons other than BUTTON_SHOW_ERROR are single bits, so they can be combined; BUTTON_YES |
   * BUTTON_NO is 3.
   */
  static public final int  BUTTON_SHOW_ERROR    = 0;
  static public final int  BUTTON_YES           = 1;
  static public final int  BUTTON_NO            = 1 << 1;
  static public final int  BUTTON_CANCEL        = 1 << 2;
  static public final int  BUTTON_HELP          = 1 << 3;

    /**
     * Message numbers double as bundle keys: the int overloads turn 410000 into the key "410000"
     * in the message bundle.
     */
    final static public int  MSG_VALIDATE_ITEM_IN_CUT_BUFFER                          = 410000;
    final static public int  MSG_VALIDATE_FIELDS_IN_NOT_LAID_OUT_PAGE                 = 410100;
    final static public int  MSG_VALIDATE_PAGE_NO_ENTERABLE_FIELD                     = 410200;
    final static public int  MSG_VALIDATE_QUESTION_GROUP_LINES_PER_REPEAT             = 410300;
    final static public int  MSG_VALIDATE_QUESTION_GROUP_SPAN_PAGES                   = 410400;
    final static public int  MSG_VALIDATE_SECTIONS_OVERLAP                            = 410500;
    final static public int  MSG_VALIDATE_BLOCK_OK                                    = 410600;
    final static public int  MSG_VALIDATE_BLOCK_NULL_SECTION                          = 410700;
    final static public int  MSG_VALIDATE_BLOCK_NULL_QUESTION_GROUP                   = 410800;
    final static public int  MSG_VALIDATE_BLOCK_NOREPEATING_QUESTION_GROUP            = 410900;
    final static public int  MSG_VALIDATE_FIELDS_ARE_OVERLAPED                        = 411000;
    final static public int  MSG_VALIDATE_INDICATOR                                   = 411100;
    final static public int  MSG_VALIDATE_INDICATOR_NO_QUESTION_FOLLOWED              = 411200;
    final static public int  MSG_VALIDATE_NO_ERRORS                                   = 411300;
    final static public int  MSG_CUT_FIELD_NEED_PASTE                                 = 420000;
    final static public int  MSG_CANNOT_COPY_FIELDS_TO_BUFFER                         = 420100;
    final static public int  MSG_FIELD_PASTED                                         = 420200;
    final static public int  MSG_PASTE_TO_NOT_LAID_OUT_PAGE                           = 420300;
    final static public int  MSG_FILED_COULD_NOT_BE_DELETED                           = 420400;
    final static public int  MSG_DATA_ENTRY_FIELD_CAN_NOT_BE_DELETED                  = 420500;
    final static public int  MSG_DATA_ENTRY_FIELD_INK_CAN_NOT_BE_DELETED              = 420600;
    final static public int  MSG_DATA_ENTRY_FIELD_OR_INK_NEED_TO_BE_PASTE             = 420700;
    final static public int  MSG_CANNOT_COPY_DATA_ENTRY_FIELD_OR_INK_TO_BUFFER        = 420800;
    final static public int  MSG_DATA_ENTRY_FIELD_OR_INK_HAS_BEEN_PASTED              = 420900;
    final static public int  MSG_FROZEN_OBJECT_CAN_NOT_BE_CUT                         = 421000;
    final static public int  MSG_CANNOT_COPY_GROUP_TO_BUFFER                          = 421100;
    final static public int  MSG_CANNOT_PASTE_GROUP_TWICE                             = 421200;
    final static public int  MSG_TURN_ON_FIELD                                        = 421600;
    final static public int  MSG_LINES_PER_REPEAT_UNCHANGABLE                         = 460000;
    final static public int  MSG_NOT_FIELD                                            = 460100;
    final static public int  MSG_MULTI_BLOCKS_SELECTED                                = 460200;
    final static public int  MSG_ORPHAN_FIELD_SELECTED                                = 460300;
    final static public int  MSG_NOT_REPEATING_QUESTION                               = 460400;
    final static public int  MSG_LINES_PER_REPEAT_VALUE_ERROR                         = 460500;
    final static public int  MSG_LINES_PER_REPEAT_NEED_VALUE                          = 460600;
    final static public int  MSG_GROUPING_CAN_NOT_MORE_THAN_THREE                     = 460700;
    final static public int  MSG_LAST_BLOCK_DIVIDER_CAN_NOT_BE_DELETED                = 460800;
    final static public int  MSG_PAGE_UNABLE_TO_DELETE                                = 470000;
    final static public int  MSG_NO_APPLET_CONTEXT_IS_AVAILABLE                       = 480000;
    final static public int  MSG_CANNOT_CUT_BLOCK_DIVIDER                             = 490000;
    final static public int  MSG_CANNOT_COPY_BLOCK_DIVIDER                            = 491000;
    final static public int  MSG_TURN_ON_FIELD_BEFORE_ALIGN                           = 500000;
    final static public int  MSG_TURN_ON_FIELD_BEFORE_UNDO                            = 510000;

    /**
     * These keys are looked up directly in the message bundle through the String overloads.
     */
    final static public String  CB_CREATED                                  = "CB_CREATED";
    final static public String  SELECT_ONE_ITEM                             = "SELECT_ONE_ITEM";
    final static public String  CB_SOURCE_QN_REPEAT                         = "CB_SOURCE_QN_REPEAT";
    final static public String  BLOCK_SUPPRESSED                            = "BLOCK_SUPPRESSED";
    final static public String  BLOCK_UNSUPPRESSED                          = "BLOCK_UNSUPPRESSED";
    final static public String  NO_BLOCK_SUPPRESSED                         = "NO_BLOCK_SUPPRESSED";
    final static public String  CB_NOT_CREATED                              = "CB_NOT_CREATED";
    final static public String  SELECT_SRC_QN                               = "SELECT_SRC_QN";
    final static public String  SUPPR_NOT_SUPPORTED_FOR_IND                 = "SUPPR_NOT_SUPPORTED_FOR_IND";

    /**
     * Base names for ResourceBundle.getBundle, which adds the locale suffix when it searches.
     */
    protected static String   m_MenuTextFile        = new String("OcgleMenuText");
    protected static String   m_ToolbarTipFile      = new String("OcgleToolbarTip");
    protected static String   m_BoilerplateFile     = new String("OcgleBoilerplate");
    protected static String   m_ButtonTextFile      = new String("OcgleButtonText");
    protected static String   m_MessageFile         = new String("OcgleMessage");
    protected static String   m_HelpFile            = new String("OcgleHelpFile");
    /**
     * Language and country stay en and US until the constructor or setLocale replaces them.
     */
    protected static String   m_langusge            = new String("en");
    protected static String   m_country             = new String("US");

    protected static Locale   m_currentLocale;

    protected static ResourceBundle  m_boilerplate;
    protected static ResourceBundle  m_buttonText;
    protected static ResourceBundle  m_errorMsg;
    protected static ResourceBundle  m_HelpFileText;
    protected static ResourceBundle  m_menuText;
    protected static ResourceBundle  m_toolbarTip;

    /**
     * Alerts cast this applet's parent to Frame and use it as the dialog owner.
     */
    protected static OcgleDcmApplet m_ocgle;

  public static void doAlert(String title, Vector replacements) {
    doAlert(title, replacements, 1);
  }
  /**
   * Example: text "Field %s on page %s" with replacements "A" and "3" yields "Field A on page 3";
   * if there are fewer replacements, the remaining %s markers stay literal.
   */
  public static void doAlert(String title, Vector replacements, int buttons) {
    String msg = getMessageText(title);
    String source = "%s";
    //loop through and create new string replacing the source values with the ones in the Vector.
    int start=0; String buffer = "";
    // start marks the index just past the last substituted marker, so each search and copy resumes
    // there.
    int position = -1;
    for(int i =0;i < replacements.size(); i++) {
     position = msg.indexOf(source,start);
     // Stops when no further %s remains; any extra replacements are ignored.
     if (position < 0) break;
     buffer = new StringBuffer().append(buffer)
                                .append(msg.substring(start,position))
                                .append(replacements.elementAt(i).toString()).toString();
     // The text after the last substituted %s is appended once the loop ends.
     start=position + source.length();

    }
    buffer = new StringBuffer().append(buffer).append(msg.substring(start)).toString();
    String message = buffer;
    Alert alert = new Alert((Frame)m_ocgle.getParent(), message, buttons, 1);
    alert.runAlert();
  }
  public static void doAlert(int messageNumber, String additionalInfo) {
    // The result reads "410000: " plus the message text, with additionalInfo appended directly and
    // no separator.
    String alert_msg=new StringBuffer().append("").append(messageNumber).append(": ").append(OcgleDcmMessage.getMessageText(messageNumber)).append(additionalInfo).toString();
    Alert alert = new Alert((Frame)m_ocgle.getParent(), alert_msg, 1, 1);
    alert.runAlert();
  }
  public static void doAlert(String messageTitle, String additionalInfo) {
    doAlert(messageTitle, additionalInfo, 1);
  }
  public static void doAlert(String messageTitle, String additionalInfo, int buttons) {
    // No number prefix here; the looked-up text is followed directly by additionalInfo.
    String alert_msg=new StringBuffer().append(getMessageText(messageTitle)).append(additionalInfo).toString();
    Alert alert = new Alert((Frame)m_ocgle.getParent(), alert_msg, buttons, 1);
    alert.runAlert();
  }
  public static void doAlert(int messageNumber) {
    doAlert(messageNumber, 1);
  }
  public static void doAlert(String messageTitle) {
    doAlert(messageTitle, 1);
  }
  public static void doAlert(int messageNumber, int buttons) {
    // Unlike the overload that takes additional info, the separator here is a colon followed by
    // two spaces.
    Alert alert = new Alert((Frame)m_ocgle.getParent(), new StringBuffer().append("").append(messageNumber).append(":")
                                                                            .append("  ")
                                                                            .append(OcgleDcmMessage.getMessageText(messageNumber)).toString(), buttons, 1);
    alert.runAlert();
  }
  public static void doAlert(String messageTitle, int buttons) {
    Alert alert = new Alert((Frame)m_ocgle.getParent(), OcgleDcmMessage.getMessageText(messageTitle), buttons, 1);
    alert.runAlert();
  }
  public OcgleDcmMessage() {}
  /**
   * Everything is written to static fields, so it changes the locale and owner for every caller
   * and every instance.
   */
  public OcgleDcmMessage(String language, String country, OcgleDcmApplet aParent) {
    m_langusge = language;
    m_country  = country;
    setLocale(m_langusge, m_country, aParent);
    m_ocgle = aParent;
  }
  public static String getBoilerplateText(int no) {
    String key = String.valueOf(no);
    return getBoilerplateText(key);
  }

  /**
   * When the message bundle is loaded, a missing entry returns the bare key; otherwise the key
   * gets a fixed English marker prefix.
   */
  public static String getBoilerplateText(String key) {
    String value;
    try {
     value = m_boilerplate.getString(key);
    }
    catch (Exception e) {
      if (m_errorMsg != null)
        value = key;
      else value = new StringBuffer().append("NO_BOILERPLATE_TEXT_AVAILABLE := ").append(key).toString();
    }
    return value;
  }
  public static String getButtonText(int no) {
    String key = String.valueOf(no);
    return getButtonText(key);
  }

  public static String getButtonText(String key) {
    String value = null;
    try {
     value = m_buttonText.getString(key);
    }
    catch (Exception e) {
      // The fallback label comes from the message bundle's NO_BUTTON_TEXT_AVAILABLE entry followed
      // by " := " and the key.
      if (m_errorMsg != null)
        value = new StringBuffer().append(m_errorMsg.getString(("NO_BUTTON_TEXT_AVAILABLE"))).append(" := ").append(key).toString();
      else value = new StringBuffer().append("NO_BUTTON_TEXT_AVAILABLE").append(" := ").append(key).toString();
    }
    return value;
  }
  public static String getHelpFileText(String key) {
    String value;
    try {
     value = m_HelpFileText.getString(key);
    }
    catch (Exception e) {
      // Help text uses the same fallback shape as button text, built from the message bundle's
      // NO_HELPFILE_TEXT_AVAILABLE entry.
      if (m_errorMsg != null)
        value = new StringBuffer().append(m_errorMsg.getString("NO_HELPFILE_TEXT_AVAILABLE")).append(" := ").append(key).toString();
      else value = new StringBuffer().append("NO_HELPFILE_TEXT_AVAILABLE").append(" := ").append(key).toString();
    }
    return value;
  }
  public String getLocale() {
    // Reads the shared static fields, giving for example "en_US" for the defaults.
    String locale = new StringBuffer().append(m_langusge).append("_").append(m_country).toString();
    return locale;
  }
  public static String getMenuText(int no) {
    String key = String.valueOf(no);
    return getMenuText(key);
  }

  /**
   * Like boilerplate, a missing menu entry returns the bare key once the message bundle is loaded,
   * so menus show the key rather than a marker.
   */
  public static String getMenuText(String key) {
    String value;
    try {
     value = m_menuText.getString(key);
    }
    catch (Exception e) {
      if (m_errorMsg != null) {
        value = key;
      }
      else value = new StringBuffer().append("NO_MENU_AVAILABLE := ").append(key).toString();
    }
    return value;
  }
  // set the indent according to the integer and then concatinate with the message text.
  public static String getMessageText(int no, int indent_level) {
    String key = String.valueOf(indent_level);
    return getMessageText(no, key);
  }

  public static String getMessageText(int indent_level, String messageKey) {
    //
    // indentation is capped at 100 levels
    //
    if (indent_level > 100) indent_level = 100;
    String message = "";
    // One tab is added per level, so level 2 with key k yields two tabs and then k's text; zero or
    // negative levels add no tabs.
    for (int i=0; i < indent_level; i++) {
      message = new StringBuffer().append(message).append("\t").toString();
    }
    message = new StringBuffer().append(message).append(getMessageText(messageKey)).toString();
    return message;
  }
  public static String getMessageText(int messageNumber) {
    String key = String.valueOf(messageNumber);
    return getMessageText(key);
  }

  public static String getMessageText(String key) {
    String value;
    try {
     // If the bundle was never loaded, the null dereference is caught too, and the else branch
     // builds the plain English marker.
     value = m_errorMsg.getString(key);
    }
    catch (Exception e) {
      if (m_errorMsg != null)
        value = new StringBuffer().append(m_errorMsg.getString(("NO_MESSAGE_AVAILABLE"))).append(" := ").append(key).toString();
      else value = new StringBuffer().append("NO_MESSAGE_AVAILABLE").append(" := ").append(key).toString();
    }
    return value;
  }

  public static String getToolbarTipText(int no) {
    String key = String.valueOf(no);
    return getToolbarTipText(key);
  }

  public static String getToolbarTipText(String key) {
    String value;
    try {
     value = m_toolbarTip.getString(key);
    }
    catch (Exception e) {
      // Toolbar tips follow the same fallback as button text, built from the message bundle's
      // NO_TOOLBAR_TIP_AVAILABLE entry.
      if (m_errorMsg != null)
        value = new StringBuffer().append(m_errorMsg.getString(("NO_TOOLBAR_TIP_AVAILABLE"))).append(" := ").append(key).toString();
      else value = new StringBuffer().append("NO_TOOLBAR_TIP_AVAILABLE").append(" := ").append(key).toString();
    }
    return value;
  }

  public void setLocale(String lang, String country, OcgleDcmApplet aParent) {
    m_ocgle = aParent;
    try {
      // The Locale constructor throws on a null language or country, and the catch then falls back
      // to en and US.
      m_currentLocale = new Locale(lang, country);
      m_langusge = lang;
      m_country  = country;
    }
    catch (Exception e) {
      m_langusge = "en";
      m_country  = "US";
      m_currentLocale = new Locale(m_langusge, m_country);
    }
    //--Obtain resource bundle.
    m_errorMsg = ResourceBundle.getBundle(m_MessageFile, m_currentLocale);
    m_menuText    = ResourceBundle.getBundle(m_MenuTextFile, m_currentLocale);
    m_toolbarTip  = ResourceBundle.getBundle(m_ToolbarTipFile, m_currentLocale);
    m_boilerplate = ResourceBundle.getBundle(m_BoilerplateFile, m_currentLocale);
    m_buttonText  = ResourceBundle.getBundle(m_ButtonTextFile, m_currentLocale);
    m_HelpFileText = ResourceBundle.getBundle(m_HelpFile, m_currentLocale);
  }
}
