// Stands in for oracle.forms.net.HTTPCookie, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.net;

import oracle.apps.fnd.tcf.net.HttpCookie;

public class HTTPCookie extends HttpCookie
{
  // The forms transport's cookies are those of the project's own HTTP transport
  // (parseSetCookieValue, makeCookieHeaderValue).
  private HTTPCookie(String name, String value)
  {
    super(name, value);
  }
}
