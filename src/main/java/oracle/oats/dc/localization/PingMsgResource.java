/*
 * Maps each ping-monitor message id to localized text. Each id is a severity offset plus
 * lowerBound plus an index, and contents pairs the decimal string of each id with text read from
 * the PingMonitor bundle when the class initializes. getContents hands that table to callers that
 * use the Messages type.
 */
package oracle.oats.dc.localization;

public class PingMsgResource extends Messages 
{
  
  /**
   * Static fields initialize in textual order, so rb must stay above contents, whose rows call
   * rb.getString during class initialization; moved below it, rb would still be null there.
   */
  static CommonResourceBundle rb = new CommonResourceBundle("PingMonitor");
  
  /**
   * Because lowerBound is not final, the ids below are computed at class initialization rather
   * than being compile-time constants, so this field must be declared before them.
   */
  static int lowerBound = 48001;
  static int upperBound = 101000;
  
  static String className = "oracle.oats.dc.agents.PingMonitor.PingMsgResource";
  
  /**
   * The offsets mark severity: 0 is error, 1000000 is warning, 2000000 is info and 3000000 is
   * debug. For example, W_SOCKET is 1000000 + 48001 + 4 = 1048005. The info ids here start at
   * index 3, not 0.
   */
  public static final int 
      E_HOSTNOTFOUND = 0 + lowerBound + 0, 
      E_SENDPING =0 + lowerBound + 1,
      E_NO_PING_DLL =0 + lowerBound + 2,
      E_LOADING_DLL =0 + lowerBound + 3,
      E_INIT_DLL =0 + lowerBound + 4,
      E_ITEMINSTANCENOTFOUND =0 + lowerBound + 5,
      W_BADPROPERTY = 1000000 + lowerBound + 0,
      W_NOHOSTSPECIFIED = 1000000 + lowerBound + 1,
      W_SPURIOUSRESP = 1000000 + lowerBound + 2,
      W_ROWFAULT = 1000000 + lowerBound + 3,
      W_SOCKET = 1000000 + lowerBound + 4,
      W_DEINIT_DLL = 1000000 + lowerBound + 5,
      I_NORESPONSE = 2000000 + lowerBound + 3,
      I_HOSTNOTFOUND = 2000000 + lowerBound + 4,
      D_PINGRESULT = 3000000 + lowerBound + 0,
      D_PINGRESPONSE = 3000000 + lowerBound + 1,
      D_UNKNOWNRESP =  3000000 + lowerBound + 2,
      D_HOSTNOTFOUND = 3000000 + lowerBound + 3,
      D_ONEPING_TIMEOUT = 3000000 + lowerBound + 4,
      D_AVG_PINGRESPONSE = 3000000+ lowerBound + 5,
      D_STAT_PINGRESPONSE = 3000000 + lowerBound + 6,
      D_STAT_TIMEOUT = 3000000 + lowerBound + 7;
      
  /**
   * Keys are the ids as decimal strings, so E_HOSTNOTFOUND is stored under "48001".
   */
  static final Object[][] contents = {
    { ""+E_HOSTNOTFOUND  , rb.getString("ERROR_HOST_NOT_FOUND")},      
    { ""+E_SENDPING   , rb.getString("ERROR_SEND_PING")},
    {""+E_NO_PING_DLL, rb.getString("ERROR_NO_PING_DLL")},
    {""+E_LOADING_DLL, rb.getString("ERROR_LOAD_DLL")},
    {""+E_INIT_DLL, rb.getString("ERROR_INIT_DLL")},
    {""+E_ITEMINSTANCENOTFOUND, rb.getString("ERROR_ITEM_INSTANCE_NOT_FOUND")},
    {""+W_BADPROPERTY  , rb.getString("WARN_BAD_PROPERTY")},
    {""+W_NOHOSTSPECIFIED  , rb.getString("WARN_NO_HOST_SPECIFIED")},
    {""+W_SPURIOUSRESP  , rb.getString("WARN_SPURIOUS_RESPONSE")},
    {""+W_ROWFAULT  , rb.getString("WARN_ROW_FAULT")},
    {""+W_SOCKET  , rb.getString("WARN_SOCKET")},
    {""+W_DEINIT_DLL, rb.getString("WARN_DEINIT_DLL")},
    {""+I_NORESPONSE  , rb.getString("INFO_NO_RESPONSE")},
    {""+I_HOSTNOTFOUND  , rb.getString("INFO_HOST_NOT_FOUND")},
    {""+D_PINGRESULT  , rb.getString("DEBUG_PING_RESULT")},
    {""+D_PINGRESPONSE  , rb.getString("DEBUG_PING_RESPONSE")},
    {""+D_UNKNOWNRESP   , rb.getString("DEBUG_UNKNOWN_RESPONSE")},
    {""+D_HOSTNOTFOUND   , rb.getString("DEBUG_HOST_NOT_FOUND")},
    {""+D_ONEPING_TIMEOUT   , rb.getString("DEBUG_ONEPING_TIMEOUT")},
    {""+D_AVG_PINGRESPONSE   , rb.getString("DEBUG_AVG_PINGRESPONSE")},
    {""+D_STAT_PINGRESPONSE   , rb.getString("DEBUG_STAT_PINGRESPONSE")},
    {""+D_STAT_TIMEOUT   , rb.getString("DEBUG_STAT_TIMEOUT")},
  };
  
  
  /**
   * Returns the shared static array itself, so any change a caller makes to it is seen by every
   * later lookup.
   */
  public Object[][] getContents() {
    return contents;
  }
  
}
