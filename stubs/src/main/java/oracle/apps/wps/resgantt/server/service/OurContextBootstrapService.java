/* Stand-in for the application server's context bootstrap service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.ContextBootstrapReply;
import oracle.apps.wps.components.common.service.ContextBootstrapRequest;

/**
 * Sets up the connection's context for the user of the request and answers the server's date,
 * time zone and locale, and the organization's scheduling mode and horizon. The user's sign-on
 * is not checked here: the TCF session validation that comes before the bootstrap does that.
 */
public class OurContextBootstrapService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ContextBootstrapRequest r = (ContextBootstrapRequest) request;
    ShopData shop = ShopData.get();
    session.put("user", new Long(r.userSetting.getUserId()));
    TimeZone tz = TimeZone.getDefault();
    long now = System.currentTimeMillis();
    Locale l = Locale.getDefault();
    messenger.send(new ContextBootstrapReply((int) r.userSetting.getUserId(), now, tz.getOffset(now),
                                             tz.useDaylightTime(), null, shop.horizon, l.getLanguage(), l.getCountry(),
                                             null, false, false, shop.finiteScheduling));
  }
}
