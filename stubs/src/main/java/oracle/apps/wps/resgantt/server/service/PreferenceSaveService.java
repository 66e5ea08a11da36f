/* Stand-in for the application server's preference saving service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.service.PreferenceSaveReply;
import oracle.apps.wps.resgantt.common.service.PreferenceSaveRequest;

/** Keeps the preferences of the connection's user for the next start. */
public class PreferenceSaveService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    synchronized (shop)
    {
      shop.preferences.put(session.get("user"), ((PreferenceSaveRequest) request).prefInfo);
    }
    messenger.send(new PreferenceSaveReply());
  }
}
