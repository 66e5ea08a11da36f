package oracle.apps.fnd.common;

import javax.servlet.http.HttpServletRequest;

/**
 * URL helpers of the web session.
 */
public class URLTools
{
  /**
   * The URL with its query string encrypted with the session key into one parameter,
   * "params"; a URL without a query, or a session without keys, is returned as it is.
   */
  public static String generateSecureURL(String url, WebAppsContext wctx)
  {
    if (url == null || wctx == null || wctx.getSessionEncKey() == null)
      return url;
    int q = url.indexOf('?');
    if (q < 0 || q == url.length() - 1)
      return url;
    try
    {
      return url.substring(0, q) + "?params=" + wctx.encrypt(url.substring(q + 1));
    }
    catch (Exception e)
    {
      return url;
    }
  }

  public static void setRequestAttribute(HttpServletRequest request, String name, Object value)
  {
    if (request != null)
      request.setAttribute(name, value);
  }
}
