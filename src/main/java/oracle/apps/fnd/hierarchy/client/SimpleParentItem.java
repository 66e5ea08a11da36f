package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleSimpleParent;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.util.ImmInsets;

/**
 * Tree item for a parent node whose children come from a
 * <code>TreeDataSource</code>.
 * <ul>
 * <li><code>getLabel()</code>. Override <code>getLabel()</code>
 * to provide appropriate labels for your tree nodes.
 * <li><code>getIcon()</code>. This method is to be overridden to display icons
 * of your choice.
 * </ul>
 */
public class SimpleParentItem extends StyleSimpleParent
                              implements TreeParentingItem, OneDDataSourceListener {
  //~ Static fields/initializers ---------------------------------------------

  public static final String RCS_ID = "$Header: SimpleParentItem.java 120.0 2005/05/07 09:43:25 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Global switch shared by every SimpleParentItem; when true, all parents show as expandable
   * whatever their item count.
   */
  public static boolean s_alwaysExpandable = false;

  //~ Instance fields --------------------------------------------------------

  private TreeDataSource m_source;
  private Image m_icon;
  protected TreeItemPainter m_painter;

  //~ Constructors -----------------------------------------------------------

  /** <code>SimpleParentItem</code> constructor. */
  public SimpleParentItem(TreeDataSource source, Image icon,
                          TreeItemPainter painter) {
    super("", icon);
    m_source = source;
    m_icon = icon;
    m_painter = painter;

    // register self to listen to the data source
    source.addDataSourceListener(this);
  }

  //~ Methods ----------------------------------------------------------------

  public TreeDataSource getTreeDataSource() {
    return m_source;
  }

  public LinkData getChildLinkData(int index) {
    // The data source must hold LinkData objects, or this cast fails.
    return (LinkData) m_source.getData(index);
  }

  public void instantiate() {
    m_source.instantiateChildren();
  }

  /**
   * A parent is expandable when <code>s_alwaysExpandable</code> is set,
   * or when its data source reports children or a count of -1.
   */
  public boolean isExpandable() {
    if (s_alwaysExpandable)
      return true;

    int iCount = m_source.getItemCount();
    // A count of -1 is treated as expandable, so a parent whose child count is not yet known can
    // still be opened.
    if ((iCount > 0) || (iCount == -1))
      return true;
    else
      return super.isExpandable();
  }

  // implement TreeItem.getIcon()

  public Image getIcon() {
    return m_icon;
  }

  /**
   * Returns the text label for the item.
   */
  public String getLabel() {
    String retstring = getLinkData().getLabel();

    if (retstring == null) {
      return "        ";
    }
    else if (retstring.length() < 8) {
        // pad retstring
        for (int i = retstring.length(); i < 8; i++)
          retstring += " ";
        return retstring;
      }
      else {
        return retstring;
      }
  } // end method getLabel()

  public DTreeDragSource getDragSource() {
    return TreeDragSource.getDragSource();
  }

  public DTreeDropTarget getDropTarget() {
    return TreeDropTarget.getDropTarget();
  }

  /**
   * Paints the item.
   */
  public void paint(Graphics g, boolean itemSelected, boolean focusRectOn,
                    int width, int height) {

    int spacing = m_painter.getSpacing();
    // Same inset painting as the leaf: half the spacing above and below the painter's background.
    m_painter.paint(g, 0, spacing / 2, width, height - spacing, getTree());

    Color oldColor = g.getColor();

    ImmInsets marg = m_painter.getMargin();
    // Translate and colour are restored in reverse order after super.paint.
    g.translate(marg.left, 0);

    g.setColor(m_painter.getTextColor());

    super.paint(g, itemSelected, focusRectOn, width, height);

    g.setColor(oldColor);
    g.translate(-marg.left, 0);
  } // end method paint(Graphics, boolean, boolean, int, int)

  // remeasure the height of the tree item

  protected int remeasureHeight() {
    int height = super.remeasureHeight();
    // Height and width adjustments must stay in step with the margins and spacing used in paint().
    height += m_painter.getSpacing() + m_painter.getMarginHeight();
    return height;
  }

  // remeasure width of the tree item.

  protected int remeasureWidth() {
    int width = super.remeasureWidth();
    width += m_painter.getMarginWidth();
    return width;
  }

  // called when the datasource added new items.

  public void itemsAdded(OneDDataSourceEvent event) {
    int startIndex = event.getStartIndex();
    int count = event.getItemCount();
    int index;

    for (int i = startIndex; i < startIndex + count; i++) {
      index = i;
      // Each added data row becomes a child at the same index, keeping tree children aligned with
      // data source indices that getChildLinkData relies on.
      addItem(m_source.createItem(null, index), index);
    }
  }

  // called when the datasource removed items.

  public void itemsRemoved(OneDDataSourceEvent event) {
    // Removal uses the same start and count as the data source, preserving the index alignment.
    removeItems(event.getStartIndex(), event.getItemCount());
  }

  // nothing to do when items are invalidated
  public void invalidateItems(OneDDataSourceEvent event) {
  }

  // return the Link data referred to by this tree node.

  protected LinkData getLinkData() {
    return ((TreeParentingItem) getParent()).getChildLinkData(getIndex());
  }

  /**
   * Returns the first line of the label.
     *
   * @return  the label up to the first line break.
     */
  public String toString() {
    String retvalue = getLabel();

    if ((retvalue == null) || (retvalue.indexOf("\n") < 0))
      return retvalue;
    else
      return retvalue.substring(0, retvalue.indexOf("\n"));
  }

} // end class SimpleParentItem
