/* Stand-in for the application server's preference retrieval service of the resource workbench, which this repository does not hold. */
package oracle.apps.wps.resgantt.server.service;

import java.util.Hashtable;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.service.PreferenceRetrieveReply;

/** Answers the saved preferences of the connection's user, if there are any. */
public class PreferenceRetrieveService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    PreferenceRetrieveReply reply = new PreferenceRetrieveReply();
    synchronized (shop)
    {
      reply.preferenceData = (PreferenceInfo) shop.preferences.get(session.get("user"));
    }
    reply.hasPreferences = reply.preferenceData != null;
    messenger.send(reply);
  }
}
