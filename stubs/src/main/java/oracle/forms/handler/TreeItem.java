// Stands in for oracle.forms.handler.TreeItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.util.Hashtable;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.TreeDataSource;
import oracle.forms.ui.TreeFactory;

/**
 * The handler of a hierarchical tree item: a DTree whose nodes come from one TreeDataSource per
 * parent node. The server sends the children of a node as property NODE_CHILDREN, an
 * Object[]{Integer parent id (0 for the root), Object[][] rows}; a plain value of this stand-in.
 */
public class TreeItem extends ComponentItem
{
  public static final int NODE_CHILDREN = 2170;

  private final Hashtable mDataSources = new Hashtable();
  private final Hashtable mCreatedItems = new Hashtable();
  private boolean mProgrammaticEvent;
  private DTree mTree;

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    TreeDataSource root = new TreeDataSource(this, new Integer(0));
    setDataSource(root.getNodeId(), root);
    mTree = new DTree();
    mTree.setRoot(new DTreeDeferringRoot(null, null, root, TreeFactory.getInstance()));
    setComponent(mTree);
    onUpdate(message);
  }

  public boolean onUpdate(int property, Object value)
  {
    if (property != NODE_CHILDREN)
      return super.onUpdate(property, value);
    Object[] v = (Object[])value;
    Integer parent = (Integer)v[0];
    TreeDataSource ds = getDataSource(parent);
    if (ds == null)
    {
      ds = new TreeDataSource(this, parent);
      setDataSource(parent, ds);
    }
    ds.setRows((Object[][])v[1]);
    return true;
  }

  public TreeDataSource getDataSource(Integer nodeId)
  {
    return (TreeDataSource)mDataSources.get(nodeId);
  }

  public void setDataSource(Integer nodeId, TreeDataSource source)
  {
    mDataSources.put(nodeId, source);
  }

  /** The tree item made for a node, by node id. */
  public void setCreatedItem(Integer nodeId, DTreeDeferredChild item)
  {
    mCreatedItems.put(nodeId, item);
  }

  /** Set while the client itself expands a node, so that the change is not reported as the user's. */
  public void setProgrammaticEvent(boolean programmatic)
  {
    mProgrammaticEvent = programmatic;
  }

}
