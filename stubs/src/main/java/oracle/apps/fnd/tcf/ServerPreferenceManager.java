/* Stand-in for the server side of the TCF channel: the server peer of ClientPreferenceManager, which this repository does not hold. */
package oracle.apps.fnd.tcf;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.tcf.util.NameValueType;

/**
 * Keeps the preferences of a user and module for ClientPreferenceManager. Its commands: "SP"
 * sets, "RP" removes, "C" clears, "SAV" saves (answering "SaveResults") and "LO" loads
 * (answering "LoadResults" with every name and value). Saved preferences are kept in memory for
 * as long as the server runs.
 */
public class ServerPreferenceManager implements Proxy
{
  private static final Hashtable SAVED = new Hashtable();   // "user/module" -> Properties

  private String mKey = "/";
  private final Properties mPrefs = new Properties();

  public String getPeerType()
  {
    return "oracle.apps.fnd.tcf.ClientPreferenceManager";
  }

  /** The init string is the client's item of user and module. */
  public void init(String params, Dispatcher disp)
  {
    Item init = new Item(params);
    String user = init.hasMoreSubItems() ? init.getNextString() : "";
    String module = init.hasMoreSubItems() ? init.getNextString() : "";
    mKey = user.toUpperCase() + "/" + module.toUpperCase();
  }

  public void readItem(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();
    if (cmd.equals("SP"))
    {
      NameValueType nv = item.getNextNameValueType();
      mPrefs.put(nv.name.toUpperCase(), nv.value);
    }
    else if (cmd.equals("RP"))
      mPrefs.remove(item.getNextString().toUpperCase());
    else if (cmd.equals("C"))
      mPrefs.clear();
    else if (cmd.equals("SAV"))
    {
      SAVED.put(mKey, mPrefs.clone());
      Item reply = new Item();
      reply.addString("SaveResults");
      reply.addBoolean(true);
      disp.writeItem(reply, this);
    }
    else if (cmd.equals("LO"))
    {
      Properties saved = (Properties) SAVED.get(mKey);
      if (saved != null)
        mPrefs.putAll(saved);
      Item reply = new Item();
      reply.addString("LoadResults");
      reply.addBoolean(saved != null);
      for (Enumeration e = mPrefs.keys(); e.hasMoreElements(); )
      {
        String name = (String) e.nextElement();
        reply.addString(name, mPrefs.getProperty(name));
      }
      disp.writeItem(reply, this);
    }
  }
}
