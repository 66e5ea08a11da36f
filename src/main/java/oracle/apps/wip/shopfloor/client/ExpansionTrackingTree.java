package oracle.apps.wip.shopfloor.client;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.hierarchy.client.DeferredLeafItem;
import oracle.apps.fnd.hierarchy.client.DeferredParentItem;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeEvent;
import oracle.apps.fnd.hierarchy.client.TreeItemPainter;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeNodeEventListener;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.StaticLog;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.event.ListenerManager;

/**
 * Special TreeControl that creates TreeItems that know how to be instantiated, and
 * can be instantiated non-visually. They also remember what nodes are currently expanded.
 *
 */
public class ExpansionTrackingTree extends oracle.apps.fnd.hierarchy.client.TreeControl
{
    public static final String RCS_ID="$Header: ExpansionTrackingTree.java 120.0 2005/05/25 07:27:15 appldev noship $";
    /**
     * The viewer is used for logging and icon lookup, so it must be non-null before any expansion
     * event or item creation reaches this tree.
     */
    public ExpansionTrackingTree(NodeData root, TreeRepository data, ShopfloorTreeViewer viewer)
    {
        // The two false flags and the trailing 1 are passed through unchanged to TreeControl.
        super(root, data, false, false, 1);

        this.viewer = viewer;
    }

    
    /**
     * Called after the user started expanding a node, typically by clicking
     * on its "+" sign. Instantiate it so we can find out about its children
     * and display the appropriate "+" signs on them.
     */
    public void dTreeItemExpanding(DTreeItemEvent e)
    {
        viewer.logEntry("dTreeItemExpanding()");
        DTreeItem item = e.getItem();
        // Only parent items can be instantiated; leaf items pass through untouched, so expanding a
        // leaf only logs.
        if (item instanceof TreeParentingItem)
        {
            ((TreeParentingItem) item).instantiate();
        }
        viewer.logExit("dTreeItemExpanding()");
    }


    /**
     * Called after the user expands a node (by clicking on its +).
     * 
     * Keep track of which nodes are expanded.
     */
    public void dTreeItemExpanded(DTreeItemEvent e)
    {
        // The superclass runs first so its own expansion handling is complete before the key is
        // recorded.
        super.dTreeItemExpanded(e);
        noticeExpansionChange(e, true);
    }


    /**
     * Called after the user collapses a node (by clicking on its -).
     * 
     * Keep track of which nodes are expanded.
     */
    public void dTreeItemCollapsed(DTreeItemEvent e)
    {
        super.dTreeItemCollapsed(e);
        noticeExpansionChange(e, false);
    }


    /**
     * The expanded-key table is what createTreeItem later consults, so a rebuilt tree reopens the
     * same parents the user left open.
     */
    private void noticeExpansionChange(DTreeItemEvent e, boolean expand)
    {
        ShopfloorKeyInfo kif = event2key(e);
        // Events whose item has no data or no key info are ignored rather than recorded.
        if (kif == null)
        {
            return;
        }
        
        String expandStateMsg;
        if (expand)
        {
            expandStateMsg = "expanded";
            // Only presence matters; the value is just a non-null marker that keyIsExpanded tests
            // for.
            expandedKeys.put(kif, this);
        }
        else
        {
            expandStateMsg = "collapsed";
            // Removing a key that was never recorded does nothing, so a collapse without a
            // matching expand is harmless.
            expandedKeys.remove(kif);
        }
    }


    // Given a DTreeItemEvent, get the (keyinfo from the) node
    private ShopfloorKeyInfo event2key(DTreeItemEvent event)
    {
        // Any null along the chain (item data or key info) turns into a null result instead of an
        // exception.
        try
        {
            // The cast assumes every key in this tree is a ShopfloorKeyInfo; any other key type
            // throws ClassCastException, which is not caught here.
            return (ShopfloorKeyInfo) getItemData(event.getItem()).getKeyInfo();
        }
        catch (NullPointerException ex)
        {
            return null;
        }
    }


    /**
     * Removes the specified TreeItem from this container.
     * @param child DTreeItem to remove
     */
    public int removeChild(DTreeItem child)
    {
      return super.removeChild(child);
    }


    public boolean keyIsExpanded(KeyInfo k)
    {
        // Lookup relies on KeyInfo equals and hashCode, so a freshly built key for the same node
        // must compare equal to the stored one.
        return expandedKeys.get(k) != null;
    }


    //==================================================
    // EXPANSION STATE
    //
    // For any KeyInfos in here, the corresponding
    // DTreeItem should be expanded (and children loaded)
    //==================================================

    public Enumeration getExpandedKeys()
    {
        // Hashtable keys enumeration; order is not defined.
        return expandedKeys.keys();
    }

    /**
     * Builds a leaf or a lazily loaded parent item for one link; parents whose key was expanded
     * before are marked to reopen themselves.
     */
    public DTreeItem createTreeItem(LinkData linkData)
    {
       ShopfloorNodeData
          nodeData = (ShopfloorNodeData)linkData.getData();
        
       KeyInfo collapsedKey = null;

       Image icon = null;
       // A node-specific icon overrides the default leaf or parent icon; with no file name the
       // default is used.
       if (nodeData.getIconFileName() != null)
       {
           icon = viewer.getIconByName(nodeData.getIconFileName());
       }
       
       DTreeItem item = null; 
          
       // -2 marks a leaf node
       if (nodeData.getNumChildren() == -2)
       {
          // If this node is a leaf :

           item = new ShopfloorLeafItem(icon==null? m_leafIcon:icon,
                                        this.getItemPainter(),
                                        nodeData.getTextColor());
       }
       else
       {
           // if this node is a parent (aka folder)
           KeyInfo keyInfo = nodeData.getKeyInfo();
           // Check to see whether this node should be expanded now, or lazy loaded
           boolean expandNow = keyIsExpanded(keyInfo);
           
           TreeDataSource source = createDataSource( keyInfo );
           
           // The expandNow flag makes the item expand itself once its first child arrives,
           // restoring the user's earlier view.
           item = new ShopfloorParentItem( source,
                                           (icon==null?m_parentIcon : icon),
                                           this.getItemPainter(),
                                           nodeData.getTextColor(),
                                           expandNow );
       }
       return item;
    }

    /**
     * Leaf item that paints its label in the node's own text color when one is given.
     */
    private static class ShopfloorLeafItem extends DeferredLeafItem
    {
        TreeItemPainter painter;
        Color textColor;

        /**
         * Same constructor as DeferredLeafItem()
         */
        public ShopfloorLeafItem(Image icon, TreeItemPainter painter, Color textColor)
        {
            super(icon, painter);
            this.painter = painter;
            this.textColor = textColor;
        }


        /*
         * @see oracle.apps.fnd.hierarchy.client.DeferredLeafItem#paint(Graphics, boolean, boolean, int, int)
         */
        public void paint(Graphics g, boolean selected, boolean hidden, int x, int y)
        {
            Color saved = null;
            // The painter is shared by all items, so the color is set just for this paint and then
            // restored.
            if (textColor != null)
            {
                // switch text color
                saved = painter.getTextColor();
                painter.setTextColor(textColor);
            }
            super.paint(g, selected, hidden, x, y);
            // Restoring is skipped when no color was set, leaving the shared painter as other
            // items expect.
            if (textColor != null)
            {
                // restore original text color
                painter.setTextColor(saved);
            }
        }
        
    }

    /**
     * Lazily loaded parent item with its own text color and an option to expand as soon as it has
     * children.
     */
    private static class ShopfloorParentItem extends DeferredParentItem
    {
        TreeItemPainter painter;
        Color textColor;
        boolean startsExpanded;

        /**
         * Same constructor as DeferredParentItem()
         */
        public ShopfloorParentItem(TreeDataSource source, Image icon, TreeItemPainter painter, Color textColor, boolean startsExpanded)
        {
            super(source, icon, painter);
            this.painter = painter;
            this.textColor = textColor;
            this.startsExpanded = startsExpanded;
        }


        /*
         * @see oracle.apps.fnd.hierarchy.client.DeferredParentItem#itemAdded(oracle.ewt.dTree.DTreeItem, int)
         */
        @Override
        public void itemAdded(DTreeItem item, int position)
        {
            super.itemAdded(item, position);
            // Expansion waits until a child is added, since an item with no children cannot be
            // expanded yet.
            if (startsExpanded && isExpandable())
            {
                setExpanded(true);
            }
        }

        /*
         * @see oracle.apps.fnd.hierarchy.client.DeferredParentItem#paint(Graphics, boolean, boolean, int, int)
         */
        public void paint(Graphics g, boolean selected, boolean hidden, int x, int y)
        {
            Color saved = null;
            // Same switch-and-restore of the shared painter's color as in the leaf item.
            if (textColor != null)
            {
                // switch text color
                saved = painter.getTextColor();
                painter.setTextColor(textColor);
            }
            super.paint(g, selected, hidden, x, y);
            if (textColor != null)
            {
                // restore original text color
                painter.setTextColor(saved);
            }
        }

        @Override
        public void instantiate()
        {
            // Timing wraps the whole lazy load so the logged duration covers fetching the
            // children.
            long start = System.currentTimeMillis();
            super.instantiate();
            StaticLog.logDuration(start, "ShopfloorParentItem.instantiate()");
        }
        
    }

    /**
     * instance variables
     */
    private ListenerManager treeNodeListenerManager = new ListenerManager();
    /**
     * Keys are node KeyInfos; values only mark presence. Initial capacity 20.
     */
    private Hashtable expandedKeys = new Hashtable(20);

    private ShopfloorTreeViewer viewer;



    /**
     * Registers a listener for tree node events.
     * @param treeNodeEventListener a tree node event listener
     */
    public void addTreeNodeListener(TreeNodeEventListener treeNodeEventListener)
    {
        treeNodeListenerManager.addListener(treeNodeEventListener);
    }

    protected void processEventImpl(AWTEvent event)
    {
        // Tree node events are delivered only to listeners registered here and never reach the
        // superclass; all other events go to the superclass.
        if ((Object) event instanceof TreeNodeEvent)
        {
            Enumeration listeners = treeNodeListenerManager.getListeners();
            // A null enumeration means no listener was ever added.
            if (listeners != null)
            {
                TreeNodeEvent treeNodeEvent = (TreeNodeEvent)(Object)event;
                while (listeners.hasMoreElements())
                {
                    TreeNodeEventListener listener  =
                      (TreeNodeEventListener) listeners.nextElement();
                    // 2000 = node selected, 2001 = node activated
                    switch ( event.getID() )
                    {
                        case TreeEvent.TREEDATA_SELECTED:
                            listener.treeNodeSelected(treeNodeEvent);
                            break;
                        case TreeEvent.TREEDATA_ACTIVATED:
                            listener.treeNodeActivated(treeNodeEvent);
                            break;
                        // Other event IDs are ignored for tree node events.
                        default:
                            break;
                     }
                }
            }
        }
        else
        {
            super.processEventImpl(event);
        }
    }
}
