package oracle.apps.fnd.sso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.WebAppsContext;

/**
 * Stand-in for the single sign-on service (a sign-in service is not rebuilt here): no request
 * is ever signed on through it, and its login pages are the local login page "login" of this
 * application, which is given the page to return to, the page to cancel to and the language.
 */
public class SSOManager
{
  public static boolean isSSOAuthenticated(WebAppsContext wctx, HttpServletRequest request)
  {
    return false;
  }

  public static String getLoginUrl(String requestUrl, String cancelUrl)
  {
    return getLoginUrl(requestUrl, cancelUrl, null);
  }

  public static String getLoginUrl(String requestUrl, String cancelUrl, String langCode)
  {
    return "login?requestUrl=" + enc(requestUrl) + "&cancelUrl=" + enc(cancelUrl)
      + (langCode == null ? "" : "&langCode=" + enc(langCode));
  }

  public static String getLoginVerifyUrl(String requestUrl, String cancelUrl, String langCode)
  {
    return getLoginUrl(requestUrl, cancelUrl, langCode) + "&verify=true";
  }

  private static String enc(String s)
  {
    try
    {
      return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return s;
    }
  }
}
