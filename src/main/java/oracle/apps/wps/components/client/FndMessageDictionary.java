/*
 * Looks up message text by application short name and message name, caching each result under an
 * upper-cased key. getMessageText serves one message and, on a cache miss, asks the service for
 * that single message. loadResources fetches every uncached name from a list in one request, so
 * later getMessageText calls hit the cache. Both methods share messageCache and the workbench's
 * service provider.
 */
package oracle.apps.wps.components.client;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.tcf.client.SingleResponseServiceCaller;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.FndMessageRequest;

public class FndMessageDictionary extends MessageDictionary {

  public static final String RCS_ID =
      "$Header: FndMessageDictionary.java 120.0 2005/05/24 17:30:58 appldev noship $";

  public FndMessageDictionary(Workbench theWorkbench) {
    workbench = theWorkbench;
  }

  public String getMessageText(String shortName, String messageName) {

    // With fake data or no service provider, the message name comes back with no lookup and no
    // caching; fake data also adds a marker suffix.
    if (workbench.isFakeData()) {
      return messageName + " <u>";
    }
    else if (workbench.getServiceProvider() == null) {
      return (messageName);
    }

    // Locale.ENGLISH keeps the upper-casing independent of the default locale; for example, wip
    // and x_msg give the key WIP\X_MSG.
    String fndMessageString = (shortName + '\\' + messageName).
        toUpperCase(Locale.ENGLISH);
    String text = (String) messageCache.get(fndMessageString);

    if (text == null) {
      SingleResponseServiceCaller caller = new SingleResponseServiceCaller(
          workbench.getServiceProvider());
      Debug.println("Fetching individual message - Need to BULK load!" +
                    " (" + shortName + "," + messageName + ")",
                    0,
                    workbench.getDebugMessageLevel());
      FndMessageRequest fndRequest = new FndMessageRequest();
      fndRequest.addResource(shortName, messageName);

      try {
        Vector results = (Vector) caller.callService(fndRequest);
        // The request holds one resource, so its text is the reply's first element.
        text = (String) (results.elementAt(0));
        if (text == null) {
          Debug.println("Message " + fndMessageString +
                        " not found - Need to add to Seed",
                        0,
                        workbench.getDebugMessageLevel());
          // A missing message falls back to the key itself, and caching that key stops later calls
          // for the same name from reaching the service again.
          text = fndMessageString;
        }
        messageCache.put(fndMessageString, text);
      }
      catch (Exception e) {
        // Any failure in the call or the cast becomes an unchecked exception, and nothing is
        // cached.
        throw new RuntimeException("Found exception " + e +
                                   " while fetching messge");
      }
    }
    return (text);
  }

  public void loadResources(Vector names) {
    SingleResponseServiceCaller caller = new SingleResponseServiceCaller(
        workbench.getServiceProvider());

    Vector uncachedResources = new Vector();
    FndMessageRequest fndRequest = new FndMessageRequest();
    for (int i = 0; i < names.size(); i++) {
      Resource resource = (Resource) names.elementAt(i);
      String fndMessageString = (resource.getAppShortName() + '\\' + resource.getResourceName()).toUpperCase(Locale.ENGLISH);
      String text = (String) messageCache.get(fndMessageString);
      if (text == null) {
        fndRequest.addResource(resource.getAppShortName(),
                               resource.getResourceName());
        uncachedResources.addElement(resource);
      }
    }
    try {
      // Reply element i is paired with uncachedResources element i, so this relies on the reply
      // listing texts in the order the resources were added.
      Vector values = (Vector) caller.callService(fndRequest);
      for (int i = 0; i < values.size(); i++) {
        String fndMessageString = (((Resource) uncachedResources.elementAt(i)).
                                   getAppShortName() + '\\' +
                                   ((Resource) uncachedResources.elementAt(i)).
                                   getResourceName()).toUpperCase(Locale.ENGLISH);
        String text = (String) (values.elementAt(i));
        if (text == null) {
          Debug.println("Message " + fndMessageString +
                        " not found -- Need to add to SEED DB",
                        0,
                        workbench.getDebugMessageLevel());
          text = fndMessageString;
        }
        messageCache.put(fndMessageString, text);
      }
    }
    catch (Exception e) {
      // Failures are printed and swallowed; names left uncached are fetched one at a time by
      // getMessageText later.
      e.printStackTrace();
    }
  }

  Hashtable messageCache = new Hashtable();
  Workbench workbench;
}
