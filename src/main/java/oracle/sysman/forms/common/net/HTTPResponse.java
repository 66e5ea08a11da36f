package oracle.sysman.forms.common.net;

import java.io.InputStream;
import java.net.URL;

/**
 * This interfaces allow access to the HTTP resource that is returned by an HTTPConnection.
 */
public interface HTTPResponse
{
  /**
   * The status code used in HTTP response code that says that everything went OK.
   */
  public static final int HTTP_OK = 200;

  /**
   * The status code used in HTTP response code that says that the reponse must be forwarded
   * to a new location.
   * */
  public static final int HTTP_FORWARD = 302;

  /**
   * Returns the raw data associated with this HTTP response.
   */
  byte[] getData() throws HTTPException;

  /**
   * Returns the data for this HTTP response as a String.
   */
  String getText() throws HTTPException;

  /**
   * Returns an HTTP header for a particular key.
   */
  String getHeader(String key) throws HTTPException;

  /**
   * Returns the content type of this HTTP response.
   */
  String getContentType() throws HTTPException;

  /**
   * Returns the code associated with this HTTP response. See HTTP_OK.
   */
  int getResponseCode() throws HTTPException;
  
  /**
   * Returns an InputStream to let you access this HTTP response.
   */
  InputStream getInputStream() throws HTTPException;

	/**
	 * If a redirection has happened, this returns the URL that was finally reached.
	 */
	URL getEffectiveURL() throws HTTPException;
}
