/*
 * A leaf tree node whose label comes from its parent's link data at this node's index, padded to
 * at least eight characters. It paints the shared painter's background first, then shifts right by
 * the painter's left margin and draws the inherited item in the painter's text colour. getSize
 * grows the inherited size by the same margins and spacing, so layout matches the painted area.
 * The node must sit under a TreeParentingItem parent before its label is read.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleChild;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.util.ImmInsets;

public class SimpleLeafItem extends StyleSimpleChild {
  //~ Static fields/initializers ---------------------------------------------

  public static final String RCS_ID = "$Header: SimpleLeafItem.java 120.0 2005/05/07 09:43:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  //~ Instance fields --------------------------------------------------------

  private Image m_icon;
  protected TreeItemPainter m_painter;

  //~ Constructors -----------------------------------------------------------

  /** <code>SimpleLeafItem</code> constructor. */
  public SimpleLeafItem(Image icon, TreeItemPainter painter) {
    super("", icon);
    m_icon = icon;
    m_painter = painter;
  }

  //~ Methods ----------------------------------------------------------------

  /**
   * Returns the text label for the tree node.
     */
  public String getLabel() {
    // getLinkData casts the parent, so this works only once the node is attached under a
    // TreeParentingItem.
    String retstring = getLinkData().getLabel();

    // A null label becomes eight spaces, so empty nodes keep the same minimum width.
    if (retstring == null) {
      return "        ";
    }
    else if (retstring.length() < 8) {
        // pad retstring
        for (int i = retstring.length(); i < 8; i++)
          retstring += " ";
        // Example: "Dept" has length 4, so four spaces are appended, giving "Dept    ".
        return retstring;
      }
      else {
        return retstring;
      }
  } // end method getLabel()

  // implement TreeItem.getIcon()

  public Image getIcon() {
    return m_icon;
  }

  public DTreeDragSource getDragSource()
  {
    return TreeDragSource.getDragSource();
  }

  public DTreeDropTarget getDropTarget()
  {
    return TreeDropTarget.getDropTarget();
  }

  /**
   * Paints the tree item.
     */
  public void paint(Graphics g, boolean itemSelected, boolean focusRectOn,
                     int width, int height) {
    int spacing = m_painter.getSpacing();
    // The background is inset by half the spacing at the top and shortened by the full spacing;
    // with spacing 6 and height 30 it is drawn at y 3 with height 24.
    m_painter.paint(g, 0, spacing / 2, width, height - spacing, getTree());

    Color oldColor = g.getColor();

    ImmInsets marg = m_painter.getMargin();
    g.translate(marg.left, 0);

    g.setColor(m_painter.getTextColor());

    super.paint(g, itemSelected, focusRectOn, width, height);

    // Colour and origin are restored so later painting on the same Graphics is not shifted or
    // recoloured.
    g.setColor(oldColor);
    g.translate(-marg.left, 0);
  } // end method paint(Graphics, boolean, boolean, int, int)

  public Dimension getSize() {
    Dimension d = super.getSize();

    // Example: a base size of 100x16 with margin width 8, spacing 6 and margin height 4 gives
    // 108x26.
    d = new Dimension(d.width + m_painter.getMarginWidth(),
                      d.height + m_painter.getSpacing() +
                      (m_painter.getMarginHeight()));
    return d;
  }

  protected LinkData getLinkData() {
    return ((TreeParentingItem) getParent()).getChildLinkData(getIndex());
  }

    /**
   * Returns the first line of the label.
     *
   * @return  the label up to the first line break.
     */
    public String toString() {
    // The label is already padded, so the first line may carry trailing spaces.
    String retvalue = getLabel();
    if ((retvalue == null) || (retvalue.indexOf("\n") < 0))
      return retvalue;
    else
      return retvalue.substring(0, retvalue.indexOf("\n"));
  }

} // end class SimpleLeafItem
