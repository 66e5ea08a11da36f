/* Stand-in for the application server's shop-floor navigation server (the hierarchy data server's side of ShopfloorTreeViewer's tree), which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.wip.shopfloor.common.AttributeTemplate;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.TreeTemplate;
import oracle.apps.wip.util.SerializationEndpoint;

/**
 * One shop-floor client's session with the hierarchy data server: it answers the tree requests
 * (root, children, links) from the tree template that TemplateBootstrapService sent and the rows
 * of the template's views in the shop-floor data, and hands each "qI" request, a serialized
 * {service class name, request, sequence number}, to the ShopfloorService of that class name,
 * answering with its serialized reply (null for a service this stand-in does not have). The
 * serialization streams run on for the whole session, as the client's do.
 */
public class ShopfloorServer
{
  private final ShopfloorData mData;
  private final SerializationEndpoint mSerializer = new SerializationEndpoint();
  private TreeTemplate mTemplate;

  public ShopfloorServer(ShopfloorData data)
  {
    mData = data;
  }

  public ShopfloorData getData()
  {
    return mData;
  }

  public TreeTemplate getTemplate()
  {
    return mTemplate;
  }

  public void setTemplate(TreeTemplate template)
  {
    mTemplate = template;
  }

  /** Answers a request of the hierarchy data manager into the reply; false for one it does not serve. */
  public boolean answer(String cmd, Item item, Item reply)
  {
    if (cmd.equals("qI"))
    {
      reply.addInt(1);
      reply.addString(queryInfo(item.getNextString()));
    }
    else if (mTemplate == null)
      return false;
    else if (cmd.equals("gRT"))
    {
      ShopfloorKeyInfo key = (ShopfloorKeyInfo) mTemplate.parseKey(item.getNextString());
      Map row = getRow(key);
      if (row != null)
        reply.addString(node((InstanceNodeTemplate) key.getNodeTemplate(), row).toString());
    }
    else if (cmd.equals("gNC"))
      reply.addInt(getChildren(item.getNextString()).size());
    else if (cmd.equals("gNC2") || cmd.equals("gC") || cmd.equals("gL"))
    {
      String parent = item.getNextString();
      List kids = getChildren(parent);
      int from = cmd.equals("gNC2") ? 0 : Math.max(0, item.getNextInt());
      if (cmd.equals("gNC2"))
        reply.addInt(kids.size());
      reply.addInt(Math.max(0, kids.size() - from));
      for (int i = from; i < kids.size(); i++)
        reply.addString(cmd.equals("gC") ? kids.get(i).toString()
                        : new LinkData(mTemplate.parseKey(parent), (ShopfloorNodeData) kids.get(i)).toString());
    }
    else
      return false;
    return true;
  }

  private String queryInfo(String request)
  {
    Serializable result = null;
    try
    {
      Object[] args = (Object[]) mSerializer.read(request);
      String service = (String) args[0];
      Class c = null;
      try
      {
        c = Class.forName(service);
      }
      catch (ClassNotFoundException e)
      {
        // answered with null below
      }
      if (c != null && ShopfloorService.class.isAssignableFrom(c))
        result = ((ShopfloorService) c.getDeclaredConstructor().newInstance()).serve((Serializable) args[1], this);
      else
        System.err.println("shop-floor stand-in: no service " + service + ", answered null");
    }
    catch (Exception e)
    {
      System.err.println("shop-floor stand-in: request failed: " + e);
      e.printStackTrace();
    }
    try
    {
      return mSerializer.write(result);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot serialize " + result + ": " + e);
    }
  }

  /** The nodes under a node: one for each static child template, the view's rows for each instance one. */
  public List getChildren(String parentKey)
  {
    ShopfloorKeyInfo parent = (ShopfloorKeyInfo) mTemplate.parseKey(parentKey);
    NodeTemplate nt = parent.getNodeTemplate();
    List kids = new ArrayList();
    for (int i = 0; i < nt.getChildCount(); i++)
    {
      NodeTemplate child = nt.getChild(i);
      if (child instanceof InstanceNodeTemplate)
      {
        List rows = getRows((InstanceNodeTemplate) child, parent.getKeyValues());
        for (int r = 0; r < rows.size(); r++)
          kids.add(node((InstanceNodeTemplate) child, (Map) rows.get(r)));
      }
      else
        kids.add(new ShopfloorNodeData(new ShopfloorKeyInfo(child, parent.getKeyValues()),
                                       child.getPotentialChildCount(), null, null, null));
    }
    return kids;
  }

  /** The rows of an instance template's view whose keys begin with the given key values. */
  public List getRows(InstanceNodeTemplate nt, Object[] keyPrefix)
  {
    List rows = mData.getRows(nt.view), found = new ArrayList();
    for (int r = 0; r < rows.size(); r++)
    {
      boolean match = true;
      for (int k = 0; k < keyPrefix.length; k++)
        match &= keyPrefix[k].equals(((Map) rows.get(r)).get(nt.canonicalUKcolumns[k]));
      if (match)
        found.add(rows.get(r));
    }
    return found;
  }

  /** The row of an instance node's key, or null. */
  public Map getRow(ShopfloorKeyInfo key)
  {
    List rows = getRows((InstanceNodeTemplate) key.getNodeTemplate(), key.getKeyValues());
    return rows.isEmpty() ? null : (Map) rows.get(0);
  }

  public ShopfloorNodeData node(InstanceNodeTemplate nt, Map row)
  {
    Object[] key = new Object[nt.canonicalUKcolumns.length];
    for (int k = 0; k < key.length; k++)
      key[k] = row.get(nt.canonicalUKcolumns[k]);
    return new ShopfloorNodeData(new ShopfloorKeyInfo(nt, key), nt.getPotentialChildCount(),
                                 (String) row.get(nt.labelColumn), null, null);
  }

  /** The values of a node template's attribute columns in a row, in widget order. */
  public static Object[] getAttributes(NodeTemplate nt, Map row)
  {
    List values = new ArrayList();
    for (int i = 0; i < nt.getWidgetCount(); i++)
      if (nt.getWidget(i) instanceof AttributeTemplate)
        values.add(row == null ? null : row.get(((AttributeTemplate) nt.getWidget(i)).viewColumn));
    return values.toArray();
  }
}
