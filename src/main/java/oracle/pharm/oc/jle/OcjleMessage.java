/*
 * Looks up localized interface and message text from six resource bundles and shows message alerts
 * over the editor's parent frame. All state is static. setLocale, which the three-argument
 * constructor calls, loads every bundle for one locale and stores the Ocjle whose parent owns the
 * alerts, so every later lookup or alert uses the locale loaded last. Each getter turns an int
 * code into its decimal string key. When a key cannot be read, the getter returns a fallback
 * string containing the key instead of throwing. The doAlert overloads build their alert text from
 * getMessageText, adding appended text or %s substitution where asked.
 */
package oracle.pharm.oc.jle;

import java.awt.Frame;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.alert.Alert;

/**
 * Used mostly through its static members; an instance is only needed to run setLocale or to read
 * getLocale.
 */
public class OcjleMessage
{
  /**
   * Passed unchanged as the button argument to Alert; the overloads without a button argument pass
   * BUTTON_YES, and the non-zero values are distinct powers of two.
   */
  public final static int BUTTON_SHOW_ERROR = 0; 
  public final static int BUTTON_YES = 1; 
  public final static int BUTTON_NO = 2; 
  public final static int BUTTON_CANCEL = 4; 
  public final static int BUTTON_HELP = 8; 
    

  /**
   * Message codes become bundle keys through their decimal form, so 410000 is looked up as the key
   * "410000" in the message bundle.
   */
  public final static int MSG_VALIDATE_ITEM_IN_CUT_BUFFER = 410000;
  public final static int MSG_VALIDATE_FIELDS_IN_NOT_LAID_OUT_PAGE = 410100;
  public final static int MSG_VALIDATE_PAGE_NO_ENTERABLE_FIELD = 410200;
  public final static int MSG_VALIDATE_QUESTION_GROUP_LINES_PER_REPEAT = 410300;
  public final static int MSG_VALIDATE_QUESTION_GROUP_SPAN_PAGES = 410400;
  public final static int MSG_VALIDATE_SECTIONS_OVERLAP = 410500;
  public final static int MSG_VALIDATE_BLOCK_OK = 410600;
  public final static int MSG_VALIDATE_BLOCK_NULL_SECTION = 410700;
  public final static int MSG_VALIDATE_BLOCK_NULL_QUESTION_GROUP = 410800;
  public final static int MSG_VALIDATE_BLOCK_NOREPEATING_QUESTION_GROUP = 410900;
  public final static int MSG_VALIDATE_FIELDS_ARE_OVERLAPED = 411000;
  public final static int MSG_VALIDATE_INDICATOR = 411100;
  public final static int MSG_VALIDATE_INDICATOR_NO_QUESTION_FOLLOWED = 411200;
  public final static int MSG_VALIDATE_NO_ERRORS = 411300;
  
  public final static int MSG_CUT_FIELD_NEED_PASTE  = 420000;
  public final static int MSG_CANNOT_COPY_FIELDS_TO_BUFFER = 420100;
  public final static int MSG_FIELD_PASTED = 420200;
  public final static int MSG_PASTE_TO_NOT_LAID_OUT_PAGE = 420300;
  public final static int MSG_FILED_COULD_NOT_BE_DELETED = 420400;
  
  public final static int MSG_LINES_PER_REPEAT_UNCHANGABLE = 460000;
  public final static int MSG_NOT_FIELD  = 460100;
  public final static int MSG_MULTI_BLOCKS_SELECTED = 460200;
  public final static int MSG_ORPHAN_FIELD_SELECTED = 460300;
  public final static int MSG_NOT_REPEATING_QUESTION = 460400;
  public final static int MSG_LINES_PER_REPEAT_VALUE_ERROR = 460500;
  public final static int MSG_LINES_PER_REPEAT_NEED_VALUE = 460600;

  public final static int MSG_PAGE_UNABLE_TO_DELETE = 470000; 
  
  public  final static int MSG_NO_APPLET_CONTEXT_IS_AVAILABLE = 480000; 

  /**
   * Each bundle field stays null until setLocale runs; while it is null the matching getter falls
   * into its catch block and returns a "NO_..._AVAILABLE := key" string.
   */
  protected static ResourceBundle     m_boilerplate      = null;
  protected static String             m_BoilerplateFile  = new String ("OcjleBoilerplate");
  protected static ResourceBundle     m_buttonText       = null;
  protected static String             m_ButtonTextFile   = new String ("OcjleButtonText");
  protected static String             m_country          = new String ("US");
  protected static Locale             m_currentLocale    = null;
  protected static ResourceBundle     m_errorMsg         = null;
  protected static String             m_HelpFile         = new String ("OcjleHelpFile");
  protected static ResourceBundle     m_HelpFileText     = null;
  protected static String             m_langusge         = new String ("en");
  protected static ResourceBundle     m_menuText         = null;
  protected static String             m_MenuTextFile     = new String ("OcjleMenuText");
  protected static String             m_MessageFile      = new String ("OcjleMessage");
  /**
   * Every doAlert casts m_ocjle.getParent() to Frame, so m_ocjle must be set and its parent must
   * be a Frame before any alert is shown.
   */
  protected static Ocjle              m_ocjle            = null;
  protected static ResourceBundle     m_toolbarTip       = null;
  protected static String             m_ToolbarTipFile   = new String ("OcjleToolbarTip");;
    
  /**
   * Loads no bundles and leaves the shared m_ocjle as it was.
   */
  public OcjleMessage (){}
  /**
   * Because the fields are static, this replaces the locale and alert owner for every caller, not
   * just this instance.
   */
  public OcjleMessage (String language, String country,Ocjle ocjle){
    m_langusge = language;
    m_country  = country;
    setLocale (m_langusge,m_country,ocjle);
     m_ocjle = ocjle;  
  }

  public static void doAlert (String key, Vector args)                  { OcjleMessage.doAlert (key,args,BUTTON_YES);                                }
  /**
   * Substitutes args for %s in order. For example, the text "Field %s on page %s" with args ["Q1",
   * 3] gives "Field Q1 on page 3". With args ["Q1"] it gives "Field Q1 on page %s", because the
   * text after the last substitution is appended unchanged. Each argument's toString is used.
   */
  public static void doAlert (String key, Vector args, int bH)           {
    String temp = getMessageText (key);
    String placeHolder  = "%s";
    String answer       = "";
    int    left         = 0;
    int    right        = 0;
    // replace each "%s" placeholder with the matching argument
    for (int i = 0; i < args.size(); i ++){
      right        = temp.indexOf (placeHolder,left);
      // When no placeholder remains, the loop stops and no further arguments are substituted.
      if (right < 0) break;
      answer = answer + temp.substring(left,right) + args.elementAt(i).toString();
      // Moves left past the two-character placeholder, so the next search and the trailing copy
      // start after it.
      left = right + placeHolder.length();
    }
    answer = answer + temp.substring(left);
    Alert alert  = new Alert ((Frame)m_ocjle.getParent(),answer,bH, 1);
    alert.runAlert ();
  }   
  /**
   * The text is the code, ": ", the message and then extra with no separator. For example, 470000
   * with extra " p2" gives "470000: <message> p2".
   */
  public static void doAlert (int msgCode, String extra)                {
    Alert alert = new Alert ((Frame)m_ocjle.getParent(),msgCode + ": " + getMessageText (msgCode) + extra,BUTTON_YES, 1);
    alert.runAlert ();
  }
  public static void doAlert (String key, String extra)                 { OcjleMessage.doAlert (key,extra,BUTTON_YES);                               }
  /**
   * Shows the message followed directly by extra, with no code prefix.
   */
  public static void doAlert (String key, String extra,  int bH)        {
    String temp = getMessageText (key);
    Alert alert = new Alert ((Frame)m_ocjle.getParent(),temp + extra,bH, 1);
    alert.runAlert ();
  }   
  public static void doAlert (int key)                                  { doAlert (key,BUTTON_YES);                                                  }
  public static void doAlert (String key)                               { doAlert (key,BUTTON_YES);                                                  }
  /**
   * Prefixes the numeric code with a colon and two spaces, while the int-and-String overload uses
   * one space.
   */
  public static void doAlert (int key,int bH)                           {
    Alert alert = new Alert ((Frame)m_ocjle.getParent(),key + ":  " + OcjleMessage.getMessageText(key),bH, 1);
    alert.runAlert ();
  }         
  /**
   * Shows only the message text for the key, with no code prefix.
   */
  public static void doAlert (String key,int bH)                        {
    Alert alert = new Alert ((Frame)m_ocjle.getParent(),getMessageText (key),bH, 1);
    alert.runAlert ();
  }
  
  public static String getBoilerplateText (int code)                    { return getBoilerplateText (String.valueOf(code));                          } 
  /**
   * When the key is missing but the message bundle is loaded, the key itself is returned as the
   * text. The marker prefix appears only when m_errorMsg is null.
   */
  public static String getBoilerplateText (String key)                  {
    String temp = null;
    try {
      temp =  m_boilerplate.getString (key);
    }
    catch (Exception e){
      if (m_errorMsg != null)   temp = key;
      else                      temp = "NO_BOILERPLATE_TEXT_AVAILABLE := " + key;
    }
    return temp;
  }                                        
  public static String getButtonText (int code)                         { return getButtonText (String.valueOf(code));                               }
  public static String getButtonText (String key)                       {
    String temp = null;
    try {
      temp =  m_buttonText.getString (key);
    }
    catch (Exception e){
      // The NO_BUTTON_TEXT_AVAILABLE lookup sits outside the try, so that entry must exist in the
      // message bundle. The help, message and toolbar getters follow the same rule for their own
      // marker keys.
      if (m_errorMsg != null)   temp = m_errorMsg.getString ("NO_BUTTON_TEXT_AVAILABLE") + " := " + key;
      else                      temp = "NO_BUTTON_TEXT_AVAILABLE := " + key;
    }
    return temp;
  }                                        
  public static String getHelpFileText (String key)                     {
    String temp = null;
    try {
      temp = m_HelpFileText.getString (key);
    }
    catch (Exception e){
      if (m_errorMsg != null)   temp = m_errorMsg.getString ("NO_HELPFILE_TEXT_AVAILABLE") + " := " + key;
      else                      temp = "NO_HELPFILE_TEXT_AVAILABLE := " + key;
    }
    return temp;
  }
  /**
   * Joins language and country with an underscore, giving "en_US" before any locale is set.
   */
  public        String getLocale ()                                     { return m_langusge + "_" + m_country;                                          } 
  public static String getMenuText (int code)                           { return getMenuText (String.valueOf(code));                                 }
  public static String getMenuText (String key)                         {
    String temp = null;
    try {
      temp = m_menuText.getString(key);
    }
    catch (Exception e) {
      // Behaves like the boilerplate getter: it returns the bare key when messages are loaded and
      // the marker string otherwise.
      if (m_errorMsg != null)   temp = key;
      else                      temp = "NO_MENU_AVAILABLE := " + key;    
    }                                                                     
    return temp;                                                          
  }
  public static String getMessageText (int tabs, int code)              { return getMessageText (tabs,String.valueOf(code));                         }
  /**
   * Prepends tab characters, capped at 100; zero or a negative count adds none. For example, tab 2
   * gives "\t\t" followed by the message.
   */
  public static String getMessageText (int tab,String key)              { 
    if (tab > 100) tab = 100;
    String t = "";
    for (int i = 0; i < tab; i ++) t = t + "\t";
    return t + getMessageText (key);                                         
  }                                                                                        
  public static String getMessageText (int code)                        { return getMessageText (String.valueOf(code));                              }    
  /**
   * If m_errorMsg is null, getString throws NullPointerException and the literal fallback is
   * returned. A missing key throws MissingResourceException and yields the bundle's
   * NO_MESSAGE_AVAILABLE text, " := " and the key.
   */
  public static String getMessageText (String key)                      {
    String temp = null;
    try {                         
      temp = m_errorMsg.getString (key);
    }                                 
    catch (Exception e){             
      if (m_errorMsg != null)    temp = m_errorMsg.getString ("NO_MESSAGE_AVAILABLE") + " := " + key;
      else                       temp = "NO_MESSAGE_AVAILABLE := " + key;
    }
    return temp;
  }                                        
  public static String getToolbarTipText (int code)                     { return getToolbarTipText (String.valueOf(code));                           }
  public static String getToolbarTipText (String key)                   {
    String temp = null;
    try {
      temp = m_toolbarTip.getString (key);
    }
    catch (Exception e){
      if (m_errorMsg != null)   temp = m_errorMsg.getString ("NO_TOOLBAR_TIP_AVAILABLE") + " := " + key;
      else                      temp = "NO_TOOLBAR_TIP_AVAILABLE := " + key;
    }
    return temp;
  }                                        
  /**
   * Loads the message bundle first and then the other five. ResourceBundle.getBundle throws
   * MissingResourceException for a base name with no bundle; that exception leaves setLocale, so
   * bundles assigned before it keep their new values and later ones keep the old.
   */
  public void setLocale (String language,String country,Ocjle ocjle) {
    m_ocjle = ocjle;
    try {
      m_currentLocale                     = new Locale (language,country);
      m_langusge                          = language;
      m_country                           = country;
    }
    catch (Exception e){
      m_langusge   = "en";
      m_country    = "US";
      m_currentLocale    = new Locale (language,country);
    }
    m_errorMsg          = ResourceBundle.getBundle (m_MessageFile,m_currentLocale);
    m_menuText          = ResourceBundle.getBundle (m_MenuTextFile,m_currentLocale);
    m_toolbarTip        = ResourceBundle.getBundle (m_ToolbarTipFile,m_currentLocale);
    m_boilerplate       = ResourceBundle.getBundle (m_BoilerplateFile,m_currentLocale);
    m_buttonText        = ResourceBundle.getBundle (m_ButtonTextFile,m_currentLocale);
    m_HelpFileText      = ResourceBundle.getBundle (m_HelpFile,m_currentLocale);
  }
}
