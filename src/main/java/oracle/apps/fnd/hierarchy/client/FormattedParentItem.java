package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.laf.basic.SelColorChange;
import oracle.ewt.laf.basic.SelTextColorChange;
import oracle.ewt.laf.oracle.OracleFocusPainter;
import oracle.ewt.laf.oracle.OracleSelectionPainter;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;

/**
 * A text renderer for parent items in the formatted hierarchy viewer's tree.
 * The role of this class is similar to the SimpleParentItem class, except that the label displays
 * format "xxxx : yyyy" where "yyyy" is bold-faced.
 */
public class FormattedParentItem extends SimpleParentItem {


  /**
   * Create a parent node for parent-child hierarchies.
   */
public FormattedParentItem(TreeDataSource source, Image icon, TreeItemPainter painter, String delimiter, String replaceDelimiter) {
    super(source, icon, painter);
    m_delimiter = delimiter;
    m_replaceDelimiter = replaceDelimiter;

    // The text painter is static and built by the first instance only, so the delimiters passed to
    // later instances are never used for painting.
    if (s_textPainter == null) {
      s_textPainter = new FormattedTextPainter(m_delimiter, m_replaceDelimiter);
    }
  }


  private Painter getItemPainter() {
    // The composite painter is built once and shared by every FormattedParentItem; the joiner
    // places the image painter to the left of the text painter.
    if (s_itemPainter == null) {
      int bottomBorderWidth = 1;
      int selectBorderWidth = 1;
      int focusBorderWidth = 1;
      // image on the left, the formatted text on the right
      s_itemPainter =
        new PainterJoiner(
          new FixedBorderPainter(
            OracleUIUtils.getImagePainter(), 0, 0, 0, bottomBorderWidth, false),
          new SelColorChange(
            new OracleSelectionPainter(
              new FixedBorderPainter(
                new SelTextColorChange(
                  new OracleFocusPainter(
                    s_textPainter)),
		selectBorderWidth, focusBorderWidth, selectBorderWidth,
focusBorderWidth, false))
           ), 7);
    }

    // The shared text painter holds one set of column widths, so this item's cached widths are
    // loaded into it before each use.
    if (m_maxNameWidth != -1) {
      s_textPainter.setNameWidth(m_maxNameWidth);
      s_textPainter.setValueWidth(m_maxValueWidth);
    }

    return s_itemPainter;
  }


  /**
   * Get the size of the item string, using the painter.  Note that the painter
   * margins are included as part of the item height and width.
   * @return A Dimension containing this item's painted size.
   */
  public Dimension getSize() {
    // A detached item has no tree to measure against, so it reports a zero size.
    if (getParent() == null) {
      return new Dimension(0,0);
    }

    TreeUI ui = (TreeUI)getTree().getUI();

    Painter painter = getItemPainter();

    // A width of -1 means not yet measured; resetting the shared painter makes getPreferredSize
    // recompute from this item's text.
    if (m_maxNameWidth == -1) {
      s_textPainter.setNameWidth(-1);
      s_textPainter.setValueWidth(-1);
    }

    Dimension size = painter.getPreferredSize(getPaintContext());

    // The widths measured for this item are cached so later calls reuse them instead of measuring
    // again.
    if (m_maxNameWidth == -1) {
      m_maxNameWidth = s_textPainter.getNameWidth();
      m_maxValueWidth = s_textPainter.getValueWidth();
    }

    size.height += m_painter.getMarginHeight();
    size.width += m_painter.getMarginWidth();

    return size;
  }


  /**
   * Paint an item in a DTree.  The template TreeItemPainter
   * is used to render the item.
   * @param g The graphics context.
   * @param selected True if this node is selected.
   * @param focused True if this node has focus.
   * @param width The width of this node.
   * @param height The height of this node.
   */
  public void paint(Graphics g, boolean selected, boolean focused, int width, int height) {

    int space = m_painter.getSpacing();
    // The background is drawn inset by half the spacing at the top and bottom; with spacing 4 it
    // starts at y 2 and is height minus 4 tall.
    m_painter.paint(g, 0, space/2, width, height - space, getTree());
    TreeUI ui = (TreeUI)getTree().getUI();

    Painter painter = getItemPainter();

    PaintContext pc = getPaintContext(selected, focused);

    Color currColor = g.getColor();

    ImmInsets insets = m_painter.getMargin();
    // The margin shift is undone after painting so the caller's Graphics origin is left unchanged.
    g.translate(insets.left, 0);
    g.setColor(m_painter.getTextColor());
    painter.paint(pc, g, 0, 0, width, height);
    g.setColor(currColor);
    g.translate(-insets.left, 0);
  }


  protected String m_delimiter;
  protected String m_replaceDelimiter;
  protected int m_maxNameWidth;
  protected int m_maxValueWidth;

  private static FormattedTextPainter s_textPainter;
  private static Painter s_itemPainter = null;

  { m_maxNameWidth = -1; m_maxValueWidth = -1; }


  public static final String RCS_ID = "$Header: FormattedParentItem.java 120.0 2005/05/07 09:43:05 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

}
