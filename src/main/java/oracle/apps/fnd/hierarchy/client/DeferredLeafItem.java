package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferredChild;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;

/**
 * Class DeferredLeafItem. A DeferredChild item. These are always leaf items.
 * <p>
 *
 */
public class DeferredLeafItem extends StyleDeferredChild
{
  /**
   * Create a new DeferredLeafItem
   * @param icon The icon for the tree node
   * @param painter The painter for tree node
   */
  public DeferredLeafItem(Image icon, TreeItemPainter painter)
  {
    m_icon = icon;
    m_painter = painter;
    m_numLines = 1;
  }

  /** Get icon.*/
  public Image getIcon()
  {
    return m_icon;
  }

  /** Get label text.*/
  public String getLabel()
  {
    String label = getLinkData().getLabel();

    // Labels are padded to at least 8 characters; for example, "Dept" becomes "Dept" plus 4
    // spaces, and a null label becomes 8 spaces.
    if (label == null)
      label = "        ";
    else if (label.length() >= 8)
      label = label;
    else
    {
      // pad short labels to 8 characters
      for (int i = label.length(); i < 8; i++)
      {
        label = label + " ";
      }
    }
    return label;
  }

  /** Get drag source.*/
  public DTreeDragSource getDragSource()
  {
    return TreeDragSource.getDragSource();
  }

  /** Get drop target.*/
  public DTreeDropTarget getDropTarget()
  {
    return TreeDropTarget.getDropTarget();
  }

  /** Paint icon and text.*/
  public void paint(Graphics g, boolean isSelected, boolean hasFocus, int x, int y)
  {
    // The painter draws first, then the label is drawn in the painter's text color.
    m_painter.paint(g, 0, 0, x, y, getTree());
    Color color = g.getColor();
    g.setColor(m_painter.getTextColor());
    super.paint(g, isSelected, hasFocus, x, y);
    // Puts back the caller's color so other items painted with this Graphics keep it.
    g.setColor(color);
  }

  /** Return the link data object from parent for this item. */
  protected LinkData getLinkData()
  {
    // The parent must be a TreeParentingItem, because the label comes from the parent's link data
    // at this item's index.
    TreeParentingItem parentItem = (TreeParentingItem) getParent();
    LinkData link = parentItem.getChildLinkData(getIndex());
    return link;
  }

  /**
   * Returns a string representation of the object.
   * @return The string representation of the tree node.
   */
  public String toString()
  {
    String s = getLabel();

    // Only the first line of a label with several lines is used.
    if ( s != null && s.indexOf("\n") >= 0 )
    {
       return s.substring( 0, s.indexOf("\n"));
    }

    return s;
  }

  private Image m_icon;
  protected TreeItemPainter m_painter;
  private int m_numLines;

  public static final String RCS_ID =
    "$Header: DeferredLeafItem.java 120.0 2005/05/07 09:42:58 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion( RCS_ID,"oracle.apps.fnd.hierarchy.client");
}
