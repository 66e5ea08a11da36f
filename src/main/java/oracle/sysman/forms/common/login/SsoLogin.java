/*
 * Logs in to a forms application through single sign-on and logs out again, over two HTTP
 * connections taken from the HTTPConnectionWrapper passed in the login properties. login sends a
 * GET to the login url and reads the site2pstoretoken from the url reached after redirects. It
 * then posts the credentials to the sign-on host and, for socket connections, fetches a ticket
 * into the results. logout reads the application's logout page and hands it to sso_logout, which
 * parses the HTML for a form action, input values and image sources, then requests each one and
 * discards cookies on both connections. logout does nothing until login has set both connections.
 */
package oracle.sysman.forms.common.login;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import oracle.sysman.forms.common.LoginAdapter;
import oracle.sysman.forms.common.Params;
import oracle.sysman.forms.common.constants.Util;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPHeader;
import oracle.sysman.forms.common.net.HTTPResponse;

/**
 * conn talks to the application host and conn2 to the sign-on host; login sets both and sso_logout
 * reads both.
 */
public class SsoLogin implements LoginAdapter
{
  private HTTPConnection conn  = null;
  private HTTPConnection conn2 = null;
  private Params login_results = null;
  /**
   * Milliseconds from the first request to the end of login; updated only when login finishes
   * without throwing.
   */
  private long loginTiming     = 0;

  /**
   * lparams must hold FormsUsername, FormsPassword, FormsLoginURL and a ConnectionWrapper object;
   * a null user or password fails in urlEncode or toLowerCase.
   */
  public void login(Properties lparams) throws HTTPException, IOException
  {
    String user  = lparams.getProperty("FormsUsername");
    String passw = lparams.getProperty("FormsPassword");
    String url   = lparams.getProperty("FormsLoginURL");

    URL u = new URL(url);
		HTTPConnectionWrapper connWrapper = (HTTPConnectionWrapper) lparams.get("ConnectionWrapper");
	  boolean isSocket = "socket".equals(lparams.getProperty("FormsConnectionType"));
   	// The wrapper keeps its cached connection when that connection accepts u, so conn and conn2
   	// can end up as the same object.
   	conn = connWrapper.getHTTPConnection(u);
    String data = null;

    HTTPHeader postheaders1[] =
    {
      new HTTPHeader("Content-type", "application/x-www-form-urlencoded")
    };

    // The clock starts before the first request, so loginTiming covers every round trip of the
    // login.
    long begin = System.currentTimeMillis();
    // fetch returns the url reached after redirects, which is taken as the sign-on page; a null
    // result makes new URL throw MalformedURLException, an IOException.
    String ssourl = fetch(conn, "GET", u.getFile(), null, null);
    URL ssoURL = new URL(ssourl);

    String token = null;
    String query = ssoURL.getQuery();

    if (query == null)
    {
      throw new HTTPException("Login failed. Please correct the login url.");
    }

    // The token name is matched without regard to case and the first match wins; for example
    // "a=1&site2pstoretoken=abc" gives token "abc", which is appended to data as it stands.
    String[] nv = Util.split(query, "&");

    for (int i = 0; i < nv.length; i++)
    {
      String[] temp = Util.split(nv[i], "=");

      if (temp.length != 2)
      {
        continue;
      }

      if (temp[0].equalsIgnoreCase("site2pstoretoken"))
      {
        token = temp[1];

        break;
      }
    }

    if (token == null)
    {
      throw new HTTPException("Login failed, no site2pstoretoken found. Please correct the login url.");
    }

    // The password is sent lowercased. The f parameter below tells the server whether the original
    // already was lowercase. For example, "Abc" gives f=false and "abc" gives f=true. The user name
    // and password are url-encoded.
    data = "ssousername=" + urlEncode(user) + "&password=" + urlEncode(passw.toLowerCase()) + "&locale=US&v=v1.4&site2pstoretoken=" + token;

    String f_value = String.valueOf(passw.toLowerCase().equals(passw));
    // The relative auth path goes over conn2, so its host comes from ssoURL; the user name is also
    // repeated in the query string.
    String urlauth = "/sso/auth?f=" + f_value + "&u=" + urlEncode(user);

    conn2 = connWrapper.getHTTPConnection(ssoURL);

    // The effective url returned here is not used.
    fetch(conn2, "POST", urlauth, data, postheaders1);

    // Open runforms.jsp to get the ticket.

    login_results = new Params();

    if (isSocket)
    {
      // Goes back to the application host on conn with an empty icx_ticket parameter, and
      // Util.getTicket pulls the ticket out of the page.
      String runForm = fetch(conn, "GET", "/OA_HTML/runforms.jsp?icx_ticket=", null, null);
      String ticket = Util.getTicket(runForm);

      if (ticket == null)
      {
        throw new HTTPException("Authentication token not found from the sso login server");
      }

      login_results.put("icx_ticket", ticket);
    }

    loginTiming = System.currentTimeMillis() - begin;
  }

  /**
   * Any method other than "POST" is sent as a GET, and logdata and headers are then ignored;
   * returns the effective url as a string, or null when there is none.
   */
  private String fetch(HTTPConnection conn, String method, String url, String logdata, HTTPHeader[] headers)
                throws HTTPException
  {
    HTTPResponse resp = null;

    URL eurl = null;

    if ("POST".equals(method))
    {
      resp = conn.Post(url, logdata, headers);
    }
    else
    {
      resp = conn.Get(url);
    }

    eurl = resp.getEffectiveURL();
    // Read the whole response body before returning.
    resp.getData();

    return (eurl == null) ? null : eurl.toString();
  }

  /**
   * UTF-8 form encoding, so "a b&c" becomes "a+b%26c"; the fallback cannot run because every Java
   * platform supports UTF-8.
   */
  private static String urlEncode(String s)
  {
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return s;
    }
  }

  /**
   * Fetches the application logout page on conn and passes its HTML to sso_logout.
   */
  public void logout() throws HTTPException, IOException
  {
    if ((conn == null) || (conn2 == null))
    {
      return;
    }

    // Open the forms' logout page.
    // See if it is a form with a logout button, or if it is a link to logout.

    String origurl = "/OA_HTML/OALogout.jsp?menu=Y";
    String origpage = conn.Get(origurl).getText();

    sso_logout(origpage);
  }

  /**
   * HTML parse events go to a callback that fills the final buffers below, which the anonymous
   * classes capture; the method always returns 0 and lets request failures propagate.
   */
  public int sso_logout(String origpage) throws HTTPException, IOException
  {
    final String loginhost     = conn.getHost();
    final String login2host    = conn2.getHost();
    // Path of the first p_app_logout_url input whose host is the application host.
    final StringBuffer appslogouturi = new StringBuffer(128);
    // Action of the first FORM tag.
    final StringBuffer logouturl = new StringBuffer(1000);
    // Every named input with a value, joined as name=value pairs with "&".
    final StringBuffer logoutdata = new StringBuffer(1000);
    // Paths on the sign-on host from p_app_logout_url inputs, plus full image urls on any host.
    final Vector vssologouturi = new Vector(2);
    boolean done = false;

    HTTPHeader postheaders2[] =
    {
      new HTTPHeader("Content-type", "application/x-www-form-urlencoded")
    };

    HTMLDocument doc =
      new HTMLDocument()
      {
        private static final long serialVersionUID = 1L;

        // HTMLEditorKit.read sends parse events to the callback returned here instead of the
        // default reader, so doc only drives the collection.
        public HTMLEditorKit.ParserCallback getReader(int pos)
        {
          return new HTMLEditorKit.ParserCallback()
          {
            public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos)
            {
              if (   t.equals(HTML.Tag.INPUT)
                  && (a.getAttribute(HTML.Attribute.NAME) != null)
                  && (a.getAttribute(HTML.Attribute.VALUE) != null)
                 )
              {
                String name = a.getAttribute(HTML.Attribute.NAME).toString();
                String value = a.getAttribute(HTML.Attribute.VALUE).toString();

                // startsWith also accepts names with a suffix, such as numbered copies.
                if (name.startsWith("p_app_logout_url"))
                {
                  try
                  {
                    URL surl = new URL(value);

                    // Only the first app-host path is recorded.
                    if (   (appslogouturi.length() == 0)
                        && loginhost.equals(surl.getHost())
                       )
                    {
                      appslogouturi.append(surl.getPath());
                    }

                    if (login2host.equals(surl.getHost()))
                    {
                      vssologouturi.add(surl.getPath());
                    }
                  }
                  catch (Exception ex) {} // It was not a url.
                }

                // All named inputs go into logoutdata, not only logout urls; inputs a=1 and b="x
                // y" give "a=1&b=x+y", with the names left unencoded.
                if (logoutdata.length() > 0)
                {
                  logoutdata.append("&");
                }

                logoutdata.append(a.getAttribute(HTML.Attribute.NAME)).append("=")
                          .append(urlEncode(value));
              }

              // Only SRC values that parse as absolute urls are kept; relative or missing ones
              // throw inside the try and are skipped.
              if (t.equals(HTML.Tag.IMG))
              {
                try
                {
                  String url = a.getAttribute(HTML.Attribute.SRC).toString();
                  URL surl = new URL(url);

                  vssologouturi.add(url);
                }
                catch (Exception e)
                {
                }
              }
            }

            public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos)
            {
              if (   t.equals(HTML.Tag.FORM)
                  &&          (logouturl.length() == 0)
                 )
              {
                Object url = a.getAttribute(HTML.Attribute.ACTION);

                if (url != null)
                {
                  logouturl.append(url);
                }
              }
            }
          };
        }
      };

    StringReader sr   = new StringReader(origpage);
    EditorKit kit     = new HTMLEditorKit();

    try
    {
      // Parsing starts at position 0 of the empty document; a BadLocationException is only logged,
      // and whatever was collected is still used.
      kit.read(sr, doc, 0);
    }
    catch (BadLocationException e)
    {
      Debug.debug(e);
    }

    Debug.debug("Logout URL is " + logouturl);
    Debug.debug("apps logout url is " + appslogouturi);
    Debug.debug("sso logout uris are " + vssologouturi);

    // Post to the form action, if any.
    if (logouturl.length() > 0)
    {
      // Post to sso logout page.
      URL ssoLogoutURL = new URL(logouturl.toString());

      // Only the path of the form action is posted, on conn2's host whatever host the action
      // names; a relative action makes new URL throw out of this method.
      HTTPResponse ssoLogoutResp = conn2.Post(ssoLogoutURL.getPath(), logoutdata.toString(), postheaders2);

      done = true;

      Debug.debug("logout URI: " + ssoLogoutURL.getPath());

      // Look for the apps logout url in the resulting html.
      StringReader sso_sr2   = new StringReader(ssoLogoutResp.getText());
      EditorKit k     = new HTMLEditorKit();

      try
      {
        // Reuses doc, so inputs and images in the sign-on response are collected as well;
        // logoutdata grows but is not posted again, and appslogouturi is filled only if it is
        // still empty.
        k.read(sso_sr2, doc, 0);
      }
      catch (BadLocationException e)
      {
        Debug.debug(e);
      }
    }

    if (appslogouturi.length() > 0)
    {
      // Logout of the app.
      String ignore = conn.Get(appslogouturi.toString()).getText();

      done = true;

      Debug.debug("Logged out of " + loginhost + ", at " + appslogouturi.toString());
    }

    if (!done)
    {
      Debug.debug("Couldn't find logout url for your App!");
    }

    // Request each sso logout uri that was found.

    for (int i = 0; i < vssologouturi.size(); i++)
    {
      // A path recorded with an empty path does not start with "/" and is therefore sent through
      // conn.
      String url = (String) vssologouturi.get(i);
      // Sso host paths are requested through conn2; full image urls through conn.
      String ignore = (url.startsWith("/") ? conn2 : conn).Get(url).getText();

      Debug.debug("Logged out of " + login2host + ", at " + url);
    }

    // Cookies are dropped for each connection's own context after every logout request has been
    // made.
    conn.discardCookies(conn.getContext());
    conn2.discardCookies(conn2.getContext());

    done = true;

    return 0;
  }

  public long getLoginTiming()
  {
    return loginTiming;
  }

  public Params getLoginResults()
  {
    // Null until login has reached the step that builds the results.
    return login_results;
  }
}
