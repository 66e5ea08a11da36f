package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferredParent;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dTree.DTreeItemFactory;

/**
 * A base class which specifies the appearance of a displayed node in DeferredTree.
 * A DeferredParentItem can be expandable.  In the case of displayed node that
 * does not have children, a DeferredParentItem is still expandable, because when the
 * node is expanded, the children are instantiated.  If there are no children,
 * nothing may appear, but the node can be expanded.<br>
 *
 * Since a DeferredParentItem contains a TreeDataSource for its children, a DeferredTree
 * can be easily configured to show only particular aspects of the data.<br>
 *
 * DeferredParentItem also specifies and allocates space for a DTreeItemFactory, to be used
 * when drag/drop of leaf nodes from the child TreeDataSource may occur.<br>
 *
 *
 * Example:
 *
 * <pre><code>
 *
 * // A parent node class which specifies its children come from GL book data.
 * // The nodes may be expanded to show a parent-child hierarchy, or flat.
 * class GLParent extends DeferredParentItem {
 *   public GLParent(GLBooks books, Image icon, String rulerText, TreeItemPainter painter) {
 *     super(books, icon, painter);
 *   }
 *   // Child classes returned are derived from GLLeaf
 *   public DTreeItem createChildItem(TreeDataSource dataSource, Object childData, int index) {
 *     LinkData link = (LinkData)childData;
 *     return new GLLeaf(link.getIcon(), link.getLabel(), this, index);
 *   }
 * }
 *
 * // The leaf node class.  This specifies the format to show when the children of
 * // the parent are flattened.  Instances of this class can be drag sources and drop targets.
 * class GLLeaf extends DeferredLeafItem {
 *   protected GLLeaf(Image icon, String text,
 *                    DeferredParentItem parent, int index) {
 *     super(icon, text, parent, index);
 *   }
 * }
 *
 *
 * // A parent node class which specifies its children come from budget data.
 * // The nodes may be expanded to show a parent-child hierarchy, or flat.
 * class BudgetParent extends DeferredParentItem {
 *   public BudgetParent(BudgetData data, Image icon, String rulerText, TreeItemPainter painter) {
 *     super(data, icon, painter);
 *   }
 *   // Children classes returned are instances of BudgetLeaf
 *   public DTreeItem createChildItem(TreeDataSource dataSource, Object childData, int index) {
 *     LinkData link = (LinkData)childData;
 *     return new BudgetLeaf(this, index);
 *   }
 * }
 *
 * // The leaf node class.  This specifies the format to show when the children of
 * // the parent are flattened.  Instances of this class can be drag sources and drop targets.
 * class BudgetLeaf extends DeferredLeafItem {
 *   public BudgetLeaf(BudgetParent parent, int index) {
 *     super(parent.getIcon(), "*unknown*", parent, index);
 *   }
 *   // Use data to set attributes of this node type.
 *   protected void instantiateSelf(Object data) {
 *     if (data instanceof LinkData) {
 *       LinkData link = (LinkData)data;
 *       setLabel(link.getLabel());
 *       setIcon(link.getIcon());
 *     }
 *     else if (data instanceof BudgetLevels) {
 *       // use selected values ...
 *       BudgetLevels info = (BudgetLevels)data;
 *       info.getValue(m_levelIndex);
 *       info.getId(m_levelIndex);
 *       info.getIcon();
 *       info.getDescription(m_levelIndex);
 *     }
 *   }
 * }
 *
 *
 * GLBooks books = new GLBooks();
 * GLParent glRoot = new GLParent(books,
 *                                new ImageIcon("books_16.gif").getImage(),
 *                                "Books",
 *                                new TreeItemPainter(TreeItemPainter.LINE, DTree.LINE_DASHED));
 * BudgetData budgets = new BudgetData(4);
 * BudgetParent budgetRoot = new BudgetParent(budgets,
 *                                            new ImageIcon("bucket_16.gif").getImage(),
 *                                            "Budgets",
 *                                            new TreeItemPainter(TreeItemPainter.LINE, DTree.LINE_DASHED));
 *
 * DeferredTree tree = new DeferredTree(glRoot, false, 0);
 *
 *
 * </code></pre>
 *
 */
public class DeferredParentItem extends StyleDeferredParent
  implements TreeParentingItem  
{

  private TreeDataSource m_source;
  private Image m_icon;
  private TreeItemPainter  m_painter;
  private int m_numLines;


  /**
   * Create a parent, root node.
   */
  public DeferredParentItem(TreeDataSource source, Image icon, TreeItemPainter painter) {
    super(source);
    m_source = source;
    m_icon = icon;
    m_painter = painter;
    m_numLines = 1;
  }


  /**
   *
   * @return The data source for this node's children.
   */
  public TreeDataSource getTreeDataSource() {
    return m_source;
  }

  /**
   * Get the data associated with a child node.
   * @param index The index of a child node.
   * @return The data associated with the specified node.
   */
  public LinkData getChildLinkData(int index) {
    // The cast fails with a ClassCastException if the child data at this index is not a LinkData.
    return (LinkData)getChildData(index);
  }


  /**
   * Instantiate child data source contents.
   */
  public void instantiate() {
    m_source.instantiateChildren();
  }


  /**
   * Is "expandable" simply means that if the node is selected in the tree, children
   * may be expanded.  Returns true when the child source has items, when its item
   * count is still undetermined (-1), or when s_alwaysExpandable is set.
   */
  public boolean isExpandable() {
    // The static flag overrides the data source for every instance at once, so setting it makes
    // even empty nodes show as expandable.
    if (s_alwaysExpandable) {
      return true;
    }
    // A count of zero makes the node a plain, non-expandable item; only a positive or unknown
    // count keeps the expand control.
    int count = m_source.getItemCount();
    // -1 means the child count is not yet known
    if (count > 0 || count == -1) {
      return true;
    }
    return false;
  }


  /**
   * Return the icon to show when the node is collapsed (or childless).
   */
  public Image getIcon() {
    return m_icon;
  }

  /**
   * Return the text label to show when the node is collapsed (or childless).
   * Labels shorter than eight characters are padded with spaces.
   */
  public String getLabel() {
    // The label comes from the parent's child data at this node's index, so the node must already
    // be attached to a TreeParentingItem parent.
    String str = getLinkData().getLabel();
    if (str == null) {
      // A null label becomes eight spaces, so callers never see null here.
      return "        ";
    }
    else if (str.length() < 8) {
      // Pads to exactly eight characters, for example "Cash" (4) gains four spaces; labels of
      // eight or more are returned as they are.
      for (int i = str.length(); i < 8; i++) {
        str = str + " ";
      }
      return str;
    }
    return str;
  }


  /**
   * Get the DTreeItemFactory for children nodes.
   * @return The child TreeDataSource.
   */
  public DTreeItemFactory getItemFactory() {
    // The child data source doubles as the item factory, so drag and drop of children builds items
    // from the same source that supplies them.
    return m_source;
  }


  /**
   * Return the shared drag source.
   */
  public DTreeDragSource getDragSource() {
    return TreeDragSource.getDragSource();
  }


  /**
   * Return the shared drop target.
   */
  public DTreeDropTarget getDropTarget() {
    return TreeDropTarget.getDropTarget();
  }



  /**
   * Paint an item in a DTree.
   */
  public void paint(Graphics g, boolean selected, boolean hasFocus, int width, int height) {
    // The painter draws the background first so the label painted by the superclass lands on top
    // of it.
    m_painter.paint(g, 0, 0, width, height, getTree());

    // The caller's colour is saved and restored so the painter's text colour does not leak into
    // later drawing on the shared Graphics.
    Color curr = g.getColor();
    g.setColor(m_painter.getTextColor());
    super.paint(g, selected, hasFocus, width, height);
    g.setColor(curr);
  }


  /**
   * Get the height of this child item, including the painter's spacing.
   */
  public int getChildHeight() {
    // Each row grows by the painter's spacing, which paint methods in the formatted items split
    // above and below the item.
    return super.getChildHeight() + m_painter.getSpacing();
  }


  protected LinkData getLinkData() {
    // Relies on the parent implementing TreeParentingItem; any other parent type throws a
    // ClassCastException.
    return ((TreeParentingItem)getParent()).getChildLinkData(getIndex());
  }


  /**
   * Return the first line of the label for this node.
   */
  public String toString() {
    String label = getLabel();
    // Multi-line labels are cut at the first newline, so "Name\nDetail" gives "Name".
    if (label != null && label.indexOf("\n") >= 0) {
      return label.substring(0, label.indexOf("\n"));
    }
    return label;
  }



  public static final String RCS_ID = "$Header: DeferredParentItem.java 120.0 2005/05/07 09:43:00 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


  /**
   * Shared by all DeferredParentItem instances; changing it affects every tree in the same class
   * loader.
   */
  public static boolean s_alwaysExpandable = false;

}
