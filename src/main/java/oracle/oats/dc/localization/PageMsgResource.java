/*
 * Maps numeric message codes to message texts read once, at class load, from the "URLMonitor"
 * bundle held in rb. Each code is lowerBound plus a per-severity offset (0 for errors, 1000000 for
 * warnings, 2000000 for info, 3000000 for debug) plus a running index. The contents table pairs
 * each code, turned into a decimal string by the + "" concatenation, with its text. Static fields
 * initialize top to bottom, so rb must stay above contents; moved below it, rb would still be null
 * when the table's getString calls run and class loading would fail. getContents hands back that
 * single table.
 */
package oracle.oats.dc.localization;

/**
 * <p>
 * URL Monitor NLS message definitions and resource bundle mapping.
 * </p>
 */

public class PageMsgResource extends Messages {

  // static declarations
  static CommonResourceBundle rb = new CommonResourceBundle("URLMonitor");
  /**
   * Base for every code in this class; the running index is added to it. For example, E_PAGE_IO is
   * 0 + 38001 + 1 = 38002, so its row key in contents is the string "38002".
   */
  static int lowerBound = 38001;
  /**
   * Error codes here run from 38001 to 38046 and so stay under this value. The warning, info and
   * debug codes carry a million-step offset and lie far above it; for example, W_PAGE_WARNING is
   * 1038001.
   */
  static int upperBound = 101000;
  static String className = "oracle.oats.dc.agents.url.PageMsgResource";

  // convenience declarations to generate reference form key to message
  public static final int E_PAGE_ERROR				= 0 + lowerBound + 0;
  /**
   * Because lowerBound is not final, these static final ints are not compile-time constants.
   * Callers read them from this class at run time rather than inlining them, and they cannot be
   * used as switch case labels. E_PAGE_ERROR, at 38001, is the generic error whose text is only
   * the {0} placeholder, so the caller supplies the full wording as the first argument.
   */
  public static final int E_PAGE_IO					= 0 + lowerBound + 1;
  public static final int E_PAGE_BADURL				= 0 + lowerBound + 2;
  public static final int E_PAGE_RESPONSE			= 0 + lowerBound + 3;
  public static final int E_PAGE_CONTENTS			= 0 + lowerBound + 4;
  public static final int E_PAGE_NOGOODPAT		= 0 + lowerBound + 5;
  public static final int E_PAGE_BADPAT				= 0 + lowerBound + 6;
  public static final int E_PAGE_GET_CON			= 0 + lowerBound + 7;
  public static final int E_PAGE_GETSEC_CON		= 0 + lowerBound + 8;
  public static final int E_PAGE_GET_IN				= 0 + lowerBound + 9;
  public static final int E_PAGE_GETSEC_IN		= 0 + lowerBound + 10;
  public static final int E_PAGE_GET_OUT			= 0 + lowerBound + 11;
  public static final int E_PAGE_GETSEC_OUT		= 0 + lowerBound + 12;
  public static final int E_PAGE_GET_WRTR			= 0 + lowerBound + 13;
  public static final int E_PAGE_GETSEC_WRTR	= 0 + lowerBound + 14;
  /**
   * Code 38016. It is distinct from E_MALFORMEDURL (38028), and each has its own bundle key, so
   * the two can carry different wording.
   */
  public static final int E_PAGE_MALFORMURL		= 0 + lowerBound + 15;
  public static final int E_PAGE_DNS_FAILED		= 0 + lowerBound + 16;
  public static final int E_PAGE_REDIR				= 0 + lowerBound + 17;
  public static final int E_PAGE_REDIR_USED   = 0 + lowerBound + 18;
  public static final int E_PAGE_REDIR_SKIP   = 0 + lowerBound + 19;
  public static final int E_PAGE_HTTP_ERROR   = 0 + lowerBound + 20;
  public static final int E_PAGE_HDR_TIMEOUT  = 0 + lowerBound + 21;
  public static final int E_PAGE_HDR_PARSE    = 0 + lowerBound + 22;
  public static final int E_PAGE_ELE_TIMEOUT  = 0 + lowerBound + 23;
  public static final int E_NOLINKMATCH       = 0 + lowerBound + 24;
  public static final int E_NOFORMMATCH       = 0 + lowerBound + 25;
  public static final int E_BADOPTYPE         = 0 + lowerBound + 26;
  public static final int E_MALFORMEDURL			= 0 + lowerBound + 27;
  public static final int E_BIND              = 0 + lowerBound + 28;
  public static final int E_NOROUTETOHOST     = 0 + lowerBound + 29;
  public static final int E_SOCKET            = 0 + lowerBound + 30;
  public static final int E_UNKNOWNHOST       = 0 + lowerBound + 31;
  public static final int E_CONNECTIONCLOSED  = 0 + lowerBound + 32;
  /**
   * Code 38034, with its text under the bundle key ERROR_REDIRECT_LIMIT. Indexes must stay unique
   * within a severity, because two constants with the same value would produce two rows with the
   * same key string.
   */
  public static final int E_REDIRECT_LIMIT    = 0 + lowerBound + 33;
  public static final int E_CANCELLED         = 0 + lowerBound + 34;
  public static final int E_BUFFEROVERFLOW    = 0 + lowerBound + 35;
  public static final int E_TIMEOUT           = 0 + lowerBound + 36;
  public static final int E_MAXFILESIZE       = 0 + lowerBound + 37;
  public static final int E_MAXTIME           = 0 + lowerBound + 38;
  public static final int E_ILLEGALSTATE      = 0 + lowerBound + 39;
  public static final int E_PAGE_MISCONFIGED  = 0 + lowerBound + 40;
  public static final int E_PAGE_MISCONFIGEDALERT  = 0 + lowerBound + 41;
  public static final int E_NEWURLMONITOR	  = 0 + lowerBound + 42;
  public static final int E_INTERNAL_ERROR  = 0 + lowerBound + 43;
  public static final int E_NO_NUMBER_MATCH   = 0 + lowerBound + 44;
  /**
   * Last error index, 45, giving 38046. A new error takes index 46, and it also needs a matching
   * row in contents; without that row the code has no text to map to.
   */
  public static final int E_SAMPLE_FAILURE_MSG = 0 + lowerBound + 45;

  /**
   * Warnings start at 1000000 + 38001 = 1038001. The large offset keeps them from colliding with
   * error codes as long as there are fewer than a million errors. W_PAGE_WARNING is the generic
   * warning whose text is just {0}.
   */
  public static final int W_PAGE_WARNING       = 1000000 + lowerBound + 0;
  public static final int W_PAGE_RESPONSE      = 1000000 + lowerBound + 1;
  public static final int W_PAGE_MOVED	       = 1000000 + lowerBound + 2;
  /**
   * Code 1038004, the highest warning. Its text is read from WARN_PAGE_BADCACHE.
   */
  public static final int W_PAGE_BADCACHE      = 1000000 + lowerBound + 3;

  /**
   * Only one info code exists, 2038001. Its text is just the {0} placeholder, so every info
   * message carries its wording in the first argument.
   */
  public static final int I_PAGE_INFO        = 2000000 + lowerBound + 0;

  /**
   * Debug codes start at 3038001. D_PAGE_DEBUG itself maps to the bare {0} placeholder, like the
   * generic error, warning and info codes.
   */
  public static final int D_PAGE_DEBUG         = 3000000 + lowerBound + 0;
  public static final int D_PAGE_BEGIN         = 3000000 + lowerBound + 1;
  public static final int D_PAGE_DNSTIME       = 3000000 + lowerBound + 2;
  public static final int D_PAGE_COOKIE        = 3000000 + lowerBound + 3;
  public static final int D_PAGE_CONTIME       = 3000000 + lowerBound + 4;
  /**
   * Code 3038006. In contents this row appears after D_PAGE_REDIRECT rather than in index order;
   * each row stores its own key string, so the code value, not the row position, identifies the
   * entry.
   */
  public static final int D_PAGE_LENGTH        = 3000000 + lowerBound + 5;
  public static final int D_PAGE_NOLENGTH      = 3000000 + lowerBound + 6;
  public static final int D_PAGE_SETCOOKIE	   = 3000000 + lowerBound + 7;
  public static final int D_PAGE_RESPONSE	   = 3000000 + lowerBound + 8;
  public static final int D_PAGE_REDIRECT	   = 3000000 + lowerBound + 9;
  public static final int D_PAGE_TITLE	       = 3000000 + lowerBound + 10;
  public static final int D_PAGE_NOTITLE	   = 3000000 + lowerBound + 11;
  public static final int D_PAGE_DISTIME	   = 3000000 + lowerBound + 12;
  public static final int D_PAGE_END  	       = 3000000 + lowerBound + 13;
  public static final int D_PAGE_BEGCRAWL	   = 3000000 + lowerBound + 14;
  public static final int D_PAGE_ENDCRAWL	   = 3000000 + lowerBound + 15;
  public static final int D_PAGE_SAWHREF	   = 3000000 + lowerBound + 16;
  public static final int D_PAGE_EXAMTIME	   = 3000000 + lowerBound + 17;
  public static final int D_PAGE_CRAWLTIME	   = 3000000 + lowerBound + 18;
  public static final int D_PAGE_BANDWEST	   = 3000000 + lowerBound + 19;
  public static final int D_PAGE_NOBANDWEST	   = 3000000 + lowerBound + 20;
  public static final int D_PAGE_GOODPAT	   = 3000000 + lowerBound + 21;
  public static final int D_PAGE_NOBADPAT	   = 3000000 + lowerBound + 22;
  /**
   * Four queue-related debug codes run from 3038024 to 3038027. Their rows sit together in
   * contents, read from the DEBUG_ENQUEUE_* and DEBUG_DEQUEUE_* keys.
   */
  public static final int D_ENQUEUE_PAGE	   = 3000000 + lowerBound + 23;
  public static final int D_DEQUEUE_PAGE	   = 3000000 + lowerBound + 24;
  public static final int D_ENQUEUE_ELE	   	   = 3000000 + lowerBound + 25;
  public static final int D_DEQUEUE_ELE	   	   = 3000000 + lowerBound + 26;
  public static final int D_INVALIDCOOKIE	   = 3000000 + lowerBound + 27;
  public static final int D_RETRIEVINGURL	   = 3000000 + lowerBound + 28;
  public static final int D_NOROBOTSTXT	   = 3000000 + lowerBound + 29;
  /**
   * Highest debug index, 30, giving 3038031, and the last row in contents. A new debug code takes
   * index 31 and needs its own row with a DEBUG_ bundle key.
   */
  public static final int D_PAGE_LAPPED	     = 3000000 + lowerBound + 30;

  // message definitions            
  static final Object[][] contents = {
    {E_PAGE_ERROR + "", "{0}"},
    {E_PAGE_IO + "", rb.getString("ERROR_PAGE_IO")},
    {E_PAGE_BADURL + "", rb.getString("ERROR_PAGE_BADURL")},
    {E_PAGE_RESPONSE + "", rb.getString("ERROR_PAGE_RESPONSE")},
    {E_PAGE_CONTENTS + "", rb.getString("ERROR_PAGE_CONTENTS")},
    {E_PAGE_NOGOODPAT + "", rb.getString("ERROR_PAGE_NOGOODPAT")},
    {E_PAGE_BADPAT + "", rb.getString("ERROR_PAGE_BADPAT")},
    {E_PAGE_GET_CON + "", rb.getString("ERROR_PAGE_GET_CON")},
    {E_PAGE_GETSEC_CON + "", rb.getString("ERROR_PAGE_GETSEC_CON")},
    {E_PAGE_GET_IN + "", rb.getString("ERROR_PAGE_GET_IN")},
    {E_PAGE_GETSEC_IN + "", rb.getString("ERROR_PAGE_GETSEC_IN")},
    {E_PAGE_GET_OUT + "", rb.getString("ERROR_PAGE_GET_OUT")},
    {E_PAGE_GETSEC_OUT + "", rb.getString("ERROR_PAGE_GETSEC_OUT")},
    {E_PAGE_GET_WRTR + "", rb.getString("ERROR_PAGE_GET_WRTR")},
    {E_PAGE_GETSEC_WRTR + "", rb.getString("ERROR_PAGE_GETSEC_WRTR")},
    {E_PAGE_MALFORMURL + "", rb.getString("ERROR_PAGE_MALFORMURL")},
    {E_PAGE_DNS_FAILED + "", rb.getString("ERROR_PAGE_DNS_FAILED")},
    {E_PAGE_REDIR + "", rb.getString("ERROR_PAGE_REDIR")},
    {E_PAGE_REDIR_USED + "", rb.getString("ERROR_PAGE_REDIR_USED")},
    {E_PAGE_REDIR_SKIP + "", rb.getString("ERROR_PAGE_REDIR_SKIP")},
    {E_PAGE_HTTP_ERROR + "", rb.getString("ERROR_PAGE_HTTP_ERROR")},
    {E_PAGE_HDR_TIMEOUT + "", rb.getString("ERROR_PAGE_HDR_TIMEOUT")},
    {E_PAGE_HDR_PARSE + "", rb.getString("ERROR_PAGE_HDR_PARSE")},
    {E_PAGE_ELE_TIMEOUT + "", rb.getString("ERROR_PAGE_ELE_TIMEOUT")},
    {E_NOLINKMATCH + "", rb.getString("ERROR_NOLINKMATCH")},
    {E_NOFORMMATCH + "", rb.getString("ERROR_NOFORMMATCH")},
    {E_BADOPTYPE + "", rb.getString("ERROR_BADOPTYPE")},
    {E_MALFORMEDURL + "", rb.getString("ERROR_MALFORMEDURL")},
    {E_BIND + "", rb.getString("ERROR_BIND")},
    {E_NOROUTETOHOST + "", rb.getString("ERROR_NOROUTETOHOST")},
    {E_SOCKET + "", rb.getString("ERROR_SOCKET")},
    {E_UNKNOWNHOST + "", rb.getString("ERROR_UNKNOWNHOST")},
    {E_CONNECTIONCLOSED + "", rb.getString("ERROR_CONNECTIONCLOSED")},
    {E_REDIRECT_LIMIT + "", rb.getString("ERROR_REDIRECT_LIMIT")},
    {E_CANCELLED + "", rb.getString("ERROR_CANCELLED")},
    {E_BUFFEROVERFLOW + "", rb.getString("ERROR_BUFFEROVERFLOW")},
    {E_TIMEOUT + "", rb.getString("ERROR_TIMEOUT")},
    {E_MAXFILESIZE + "", rb.getString("ERROR_MAXFILESIZE")},
    {E_MAXTIME + "", rb.getString("ERROR_MAXTIME")},
    {E_ILLEGALSTATE + "", rb.getString("ERROR_ILLEGALSTATE")},
    {E_PAGE_MISCONFIGED + "", rb.getString("ERROR_PAGE_MISCONFIGED")},
    {E_PAGE_MISCONFIGEDALERT + "", rb.getString("ERROR_PAGE_MISCONFIGEDALERT")},
    {E_NEWURLMONITOR + "", rb.getString("ERROR_NEWURLMONITOR")},   
    {E_INTERNAL_ERROR + "", rb.getString("ERROR_INTERNAL_ERROR")},
    {E_NO_NUMBER_MATCH + "", rb.getString("ERROR_NO_NUMBER_MATCH")},
    {E_SAMPLE_FAILURE_MSG + "", rb.getString("ERROR_SAMPLE_FAILURE_MSG")},
    
    {W_PAGE_WARNING + "", "{0}"},
    {W_PAGE_RESPONSE + "", rb.getString("WARN_PAGE_RESPONSE")},
    {W_PAGE_MOVED + "", rb.getString("WARN_PAGE_MOVED")},
    {W_PAGE_BADCACHE + "", rb.getString("WARN_PAGE_BADCACHE")},
       
    {I_PAGE_INFO + "", "{0}"},
 
    
    {D_PAGE_DEBUG + "", "{0}"},
    {D_PAGE_BEGIN + "", rb.getString("DEBUG_PAGE_BEGIN")},
    {D_PAGE_DNSTIME + "", rb.getString("DEBUG_PAGE_DNSTIME")},
    {D_PAGE_COOKIE + "", rb.getString("DEBUG_PAGE_COOKIE")},
    {D_PAGE_CONTIME + "", rb.getString("DEBUG_PAGE_CONTIME")},
    {D_PAGE_SETCOOKIE + "", rb.getString("DEBUG_PAGE_SETCOOKIE")},
    {D_PAGE_RESPONSE + "", rb.getString("DEBUG_PAGE_RESPONSE")},
    {D_PAGE_REDIRECT + "", rb.getString("DEBUG_PAGE_REDIRECT")},
    {D_PAGE_LENGTH + "", rb.getString("DEBUG_PAGE_LENGTH")},
    {D_PAGE_NOLENGTH + "", rb.getString("DEBUG_PAGE_NOLENGTH")},
    {D_PAGE_TITLE + "", rb.getString("DEBUG_PAGE_TITLE")},
    {D_PAGE_NOTITLE + "", rb.getString("DEBUG_PAGE_NOTITLE")},
    {D_PAGE_DISTIME + "", rb.getString("DEBUG_PAGE_DISTIME")},
    {D_PAGE_END + "", rb.getString("DEBUG_PAGE_END")},
     
    {D_PAGE_BEGCRAWL + "", rb.getString("DEBUG_PAGE_BEGCRAWL")},
    {D_PAGE_ENDCRAWL + "", rb.getString("DEBUG_PAGE_ENDCRAWL")},
    {D_PAGE_SAWHREF + "", rb.getString("DEBUG_PAGE_SAWHREF")},
    {D_PAGE_EXAMTIME + "", rb.getString("DEBUG_PAGE_EXAMTIME")},
    {D_PAGE_CRAWLTIME + "", rb.getString("DEBUG_PAGE_CRAWLTIME")},
    {D_PAGE_BANDWEST + "", rb.getString("DEBUG_PAGE_BANDWEST")},
    {D_PAGE_NOBANDWEST + "", rb.getString("DEBUG_PAGE_NOBANDWEST")},
    {D_PAGE_GOODPAT + "", rb.getString("DEBUG_PAGE_GOODPAT")},
    {D_PAGE_NOBADPAT + "", rb.getString("DEBUG_PAGE_NOBADPAT")},
    
    {D_ENQUEUE_PAGE + "", rb.getString("DEBUG_ENQUEUE_PAGE")},
    {D_DEQUEUE_PAGE + "", rb.getString("DEBUG_DEQUEUE_PAGE")},
    {D_ENQUEUE_ELE + "", rb.getString("DEBUG_ENQUEUE_ELE")},
    {D_DEQUEUE_ELE + "", rb.getString("DEBUG_DEQUEUE_ELE")},
    
    {D_INVALIDCOOKIE + "", rb.getString("DEBUG_INVALIDCOOKIE")},
    {D_RETRIEVINGURL + "", rb.getString("DEBUG_RETRIEVINGURL")},
    {D_NOROBOTSTXT + "", rb.getString("DEBUG_NOROBOTSTXT")},
    {D_PAGE_LAPPED + "", rb.getString("DEBUG_PAGE_LAPPED")}
  }; //end of contents

  // implement abstract method getContents() in the bundle parent class Messages
  public Object[][] getContents() {
    // Returns the static table built once when the class loaded. Every call and every instance
    // therefore get the same array object, with texts fixed at that time.
    return contents;
  }
}
