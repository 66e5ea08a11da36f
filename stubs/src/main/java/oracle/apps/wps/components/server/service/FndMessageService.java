/* Stand-in for the application server's message text service of the scheduling workbenches, which this repository does not hold. */
package oracle.apps.wps.components.server.service;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.tcf.server.Service;
import oracle.apps.wps.components.common.service.FndMessageRequest;
import oracle.apps.wps.resgantt.server.service.ShopData;

/**
 * Answers the texts of the requested messages, in request order, from the message records of the
 * shop data; a message it does not hold is answered null (the client then shows its name).
 */
public class FndMessageService implements Service
{
  public void run(Request request, Messenger messenger, Hashtable session) throws Exception
  {
    ShopData shop = ShopData.get();
    Vector names = ((FndMessageRequest) request).resources, texts = new Vector();
    for (int i = 0; i < names.size(); i++)
    {
      FndMessageRequest.ResourceElement e = (FndMessageRequest.ResourceElement) names.elementAt(i);
      texts.addElement(shop.messages.get((e.getAppShortName() + '\\' + e.getResourceName()).toUpperCase(Locale.ENGLISH)));
    }
    messenger.send(texts);
  }
}
