/* Stand-in for the server side of the hierarchy viewer (the server peer of hierarchy.client.DataManager), which this repository does not hold. */
package oracle.apps.fnd.hierarchy.server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.SynchronousProxy;
import oracle.apps.fnd.util.ParameterList;
import oracle.apps.wip.shopfloor.server.ShopfloorData;
import oracle.apps.wip.shopfloor.server.ShopfloorServer;

/**
 * Serves a tree read from a UTF-8 file, one node a line: "key TAB parent key TAB node data"
 * (no parent key for the root; '#' starts a comment). The node data is the text the client's
 * NodeDataFactory parses; a link is a ParameterList of "key" (the parent key) and "data".
 * The file is the "focus view" that "ii"/"iL" name. Changes are kept in memory; commit and
 * rollback answer 0. A shop-floor data file (ShopfloorData) is served instead by a
 * ShopfloorServer: its tree and the "qI" service requests of ShopfloorTreeViewer.
 */
public class DataServer implements SynchronousProxy
{
  private final List mNodes = new ArrayList();   // String[] {key, parent key, data}, in file order
  private ShopfloorServer mShopfloor;

  public String getPeerType()
  {
    return "oracle.apps.fnd.hierarchy.client.DataManager";
  }

  public void init(String params, Dispatcher disp)
  {
  }

  /** Asynchronous requests: only "iL", answered with "iL" and its status. */
  public void readItem(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();
    if (cmd.equals("iL"))
    {
      Item reply = new Item();
      reply.addString("iL");
      reply.addString(load(item.getNextString()));
      disp.writeItem(reply, this);
    }
  }

  public Item readSynch(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();
    Item reply = new Item();
    if (mShopfloor != null && mShopfloor.answer(cmd, item, reply))
      return reply;
    if (cmd.equals("ii") || cmd.equals("iL"))
      reply.addString(load(item.getNextString()));
    else if (cmd.equals("l"))
      reply.addString(mNodes.isEmpty() ? "FAILED" : "SUCCESS");
    else if (cmd.equals("gRT"))
    {
      for (int i = 0; i < mNodes.size(); i++)
        if (node(i)[1].length() == 0)
        {
          reply.addString(node(i)[2]);
          break;
        }
    }
    else if (cmd.equals("gNR"))
      reply.addInt(mNodes.size());
    else if (cmd.equals("gNC"))
      reply.addInt(children(item.getNextString()).size());
    else if (cmd.equals("gNC2"))
    {
      String parent = item.getNextString();
      List kids = children(parent);
      reply.addInt(kids.size());
      reply.addInt(kids.size());
      for (int i = 0; i < kids.size(); i++)
        reply.addString(link(parent, (String[]) kids.get(i)));
    }
    else if (cmd.equals("gC") || cmd.equals("gL"))
    {
      String parent = item.getNextString();
      List kids = children(parent);
      int pos = Math.max(0, item.getNextInt());
      reply.addInt(Math.max(0, kids.size() - pos));
      for (int i = pos; i < kids.size(); i++)
      {
        String[] n = (String[]) kids.get(i);
        reply.addString(cmd.equals("gC") ? n[2] : link(parent, n));
      }
    }
    else if (cmd.equals("qR"))
    {
      String q = item.getNextString().toUpperCase();
      List found = new ArrayList();
      for (int i = 0; i < mNodes.size(); i++)
        if (node(i)[2].toUpperCase().indexOf(q) >= 0)
          found.add(node(i)[2]);
      reply.addInt(found.size());
      for (int i = 0; i < found.size(); i++)
        reply.addString((String) found.get(i));
    }
    else if (cmd.equals("rC"))
    {
      List kids = children(item.getNextString());
      int pos = item.getNextInt();
      if (pos < 0 || pos >= kids.size())
        reply.addInt(-1);
      else
      {
        mNodes.remove(kids.get(pos));
        reply.addInt(0);
      }
    }
    else if (cmd.equals("qI"))
      reply.addInt(0);
    else if (cmd.equals("qIB"))
      reply.addInt(0);
    else   // c, ro, re and the edits this stand-in does not keep
      reply.addInt(0);
    return reply;
  }

  private String[] node(int i)
  {
    return (String[]) mNodes.get(i);
  }

  private List children(String parentKey)
  {
    List kids = new ArrayList();
    for (int i = 0; i < mNodes.size(); i++)
      if (node(i)[1].equals(parentKey))
        kids.add(node(i));
    return kids;
  }

  private static String link(String parentKey, String[] node)
  {
    ParameterList pl = new ParameterList();
    pl.addParameter("key", parentKey);
    pl.addParameter("data", node[2]);
    return pl.getString();
  }

  private String load(String path)
  {
    mNodes.clear();
    mShopfloor = null;
    try
    {
      if (ShopfloorData.isShopfloorData(path))
      {
        mShopfloor = new ShopfloorServer(new ShopfloorData(path));
        return "SUCCESS";
      }
      BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
      try
      {
        for (String line; (line = in.readLine()) != null; )
        {
          if (line.trim().length() == 0 || line.startsWith("#"))
            continue;
          String[] f = line.split("\t", 3);
          if (f.length == 3)
            mNodes.add(f);
        }
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      return "FAILED";
    }
    return mNodes.isEmpty() ? "FAILED" : "SUCCESS";
  }
}
