package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.StringKeyInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * The one short example of a tree viewer (the product's own concrete viewer is the shop-floor
 * applet, ShopfloorTreeViewer): its nodes are "key|label|kind|description", as the hierarchy server stand-in
 * (DataServer) reads them from the file the "treedata" parameter names. It has the find list and
 * a property sheet of the node's fields.
 */
public class HierarchyDemoViewer extends TreeViewer
{
  static final Factory FACTORY = new Factory();

  protected NodeData createRootData()
  {
    return getServer().getRoot("");
  }

  protected NodeSelector createNodeList()
  {
    return new NodeSelector(new Source(getRepository()), getRepository());
  }

  protected TreePropertySheet createPropertySheet()
  {
    return new Sheet(getRepository());
  }

  protected KeyInfoFactory getKeyInfoFactory()
  {
    return FACTORY;
  }

  protected NodeDataFactory getNodeDataFactory()
  {
    return FACTORY;
  }

  /** A node: key, label, kind and description. */
  static class Node extends NodeData
  {
    final String[] mFields;

    Node(String[] fields)
    {
      super(new StringKeyInfo(fields[0]));
      mFields = fields;
    }

    public String toString()
    {
      return String.join("|", mFields);
    }

    public String getLabel()
    {
      return mFields[1];
    }

    public int compare(NodeData o)
    {
      return getLabel().compareTo(o.getLabel());
    }
  }

  static class Factory implements KeyInfoFactory, NodeDataFactory
  {
    public KeyInfo parseKey(String id)
    {
      return new StringKeyInfo(id);
    }

    public NodeData parseNode(String s)
    {
      return new Node(s.split("\\|", 4));
    }

    public LinkData parseLink(String s, KeyInfoFactory keyFactory, NodeDataFactory nodeFactory)
    {
      return LinkData.parseLink(s, keyFactory, nodeFactory);
    }
  }

  /** The find list: one column, the label. */
  static class Source extends NodeSelectorSource
  {
    Source(TreeRepository repository)
    {
      super(repository);
    }

    protected void createColumnHeaders()
    {
      m_numColumns = 1;
      m_headers = new String[] {"Name"};
      m_headerWidths = new int[] {200};
    }
  }

  /** The property sheet: kind and description of the node. */
  static class Sheet extends SimplePropertySheet
  {
    private static final String[] LABELS = {"Name", "Kind", "Description"};

    Sheet(TreeRepository repository)
    {
      super(repository, 3);
    }

    public String getLabel(TreeData data, int i)
    {
      return LABELS[i];
    }

    public String getValue(TreeData data, int i)
    {
      String[] f = ((Node) ((data instanceof LinkData) ? ((LinkData) data).getData() : data)).mFields;
      return (i + 1 < f.length) ? f[i + 1] : "";
    }
  }
}
