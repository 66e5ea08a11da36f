/*
 * Gathers the error recovery ids defined by the HTTP module's exception classes, re-exposing each
 * under its own name so callers can use them without importing each exception type. Each constant
 * holds the very object from its exception class, so identity and equality checks give the same
 * result through either name.
 */
package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;
import oracle.oats.scripting.modules.http.api.exceptions.KeystoreLoadException;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;
import oracle.oats.scripting.modules.http.api.exceptions.ResponseTimeException;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.scripting.modules.http.api.exceptions.WebHTTPException;

public class HttpErrorRecovery {
  
  public static final ErrorRecoveryId ERR_HTML_PARSING_ERROR = HTMLParserException.ERR_HTML_PARSING_ERROR;

  public static final ErrorRecoveryId ERR_KEYSTORE_LOAD_ERROR = KeystoreLoadException.ERR_KEYSTORE_LOAD_ERROR;
  
  public static final ErrorRecoveryId ERR_MATCH_ERROR = MatchException.ERR_MATCH_ERROR;

  public static final ErrorRecoveryId ERR_RESPONSE_TIME_ERROR = ResponseTimeException.ERR_RESPONSE_TIME_ERROR;
  
  public static final ErrorRecoveryId ERR_SOLVE_ERROR = SolveException.ERR_SOLVE_ERROR;

  /**
   * Three ids come from ThinBrowserException, covering an invalid URL, an invalid response code
   * and a zero-length download.
   */
  public static final ErrorRecoveryId ERR_INTERNET_INVALID_URL = ThinBrowserException.ERR_INTERNET_INVALID_URL;

  public static final ErrorRecoveryId ERR_INVALID_HTTP_RESPONSE_CODE = ThinBrowserException.ERR_INVALID_HTTP_RESPONSE_CODE;

  public static final ErrorRecoveryId ERR_ZERO_LENGTH_DOWNLOAD = ThinBrowserException.ERR_ZERO_LENGTH_DOWNLOAD;
  
  /**
   * The last two come from WebHTTPException.
   */
  public static final ErrorRecoveryId NODE_NOT_FOUND = WebHTTPException.NODE_NOT_FOUND;
  
  public static final ErrorRecoveryId DOM_OBJECT_NOT_CREATED = WebHTTPException.DOM_OBJECT_NOT_CREATED;


}
