/* Stand-in for the server side of the TCF channel: the server peer of ClientResourceManager, which this repository does not hold. */
package oracle.apps.fnd.tcf;

/**
 * Answers the resource requests of ClientResourceManager ("LR" application, name; "LRS" several).
 * The translated texts live in the application database, which this stand-in does not have, so
 * every answer is "LRResults:" "failed" and the client shows the resource name.
 */
public class ServerResourceManager implements Proxy
{
  public String getPeerType()
  {
    return "oracle.apps.fnd.tcf.ClientResourceManager";
  }

  public void init(String params, Dispatcher disp)
  {
  }

  public void readItem(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();
    if (cmd.equals("LR") || cmd.equals("LRS"))
    {
      Item reply = new Item();
      reply.addString("LRResults:");
      reply.addString("failed");
      disp.writeItem(reply, this);
    }
  }
}
