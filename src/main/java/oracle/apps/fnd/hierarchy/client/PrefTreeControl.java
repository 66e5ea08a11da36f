/*
 * Tree control holding a fixed, locally built tree: a root labelled from resource text, with two
 * child nodes also labelled from resources. Each node is a PrefNodeData. The constructor sets the
 * root data and then appends both children under the root's first DTree item. Child sources come
 * from createDataSource as PrefDataSource, which never queries a server. Every DTree listener
 * method is empty, so expanding, activating or selecting items triggers nothing here.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;

public class PrefTreeControl extends TreeControl
{
    public static final String RCS_ID =
        "$Header: PrefTreeControl.java 120.0 2005/05/07 09:43:21 appldev ship $";

    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.hierarchy.client");

    public PrefTreeControl(TreeRepository repository, TreeItemPainter painter)
    {
       // The painter passed to the constructor is stored in m_painter directly, because
       // createItemPainter returns null.
       super (null, repository, false, false, 0);

       m_painter = painter;
       // The root must be set before getRoot().getItem(0) can return the item the children are
       // attached under.
       setRootData(new PrefNodeData (getText("FND","HE_PREF_ROOT"), -1));

       PrefNodeData child1 = new PrefNodeData(getText("FND","HE_PREF_CHILD1"));
       PrefNodeData child2 = new PrefNodeData(getText("FND","HE_PREF_CHILD2"));

       DTreeItem rootItem = getRoot().getItem(0);

       // A position of -1 is used for both children, in this order: child1 and then child2.
       addChild ((TreeParentingItem) rootItem, child1, -1);
       addChild ((TreeParentingItem) rootItem, child2, -1);
       // The root is left collapsed after its two children are added.
       rootItem.setExpanded(false);

    }

    public TreeItemPainter createItemPainter()
    {
       return null;
    }

    protected TreeDataSource createDataSource(KeyInfo keyInfo)
    {
        // The key info is ignored. Every node gets a new PrefDataSource, with this control as its
        // item factory.
        return (TreeDataSource) new PrefDataSource(this);
    }

    // implement tree listener methods
    public void dTreeItemActivate(DTreeItemEvent e)
    {}

    public void dTreeItemExpanding(DTreeItemEvent e)
    {}

    public void dTreeItemExpanded(DTreeItemEvent e)
    {}

    public void dTreeItemCollapsing(DTreeItemEvent e)
    {}

    public void dTreeItemCollapsed(DTreeItemEvent e)
    {}

    public void dTreeSelectionChanging(DTreeSelectionEvent e)
    {}

    public void dTreeSelectionChanged(DTreeSelectionEvent e)
    {}

}
