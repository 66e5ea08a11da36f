package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.ewt.dTree.DTree;
import oracle.ewt.util.ImmInsets;

/**
 * This class wraps up all the customizations of the Tree by the user that apply
 * to each TreeItem. It holds the spacing, the margin and the colors.
 *
 *  @see DTreeItem
 *  @see TreeControl
 */
public class TreeItemPainter implements Cloneable
{
  public static final String RCS_ID = "$Header: TreeItemPainter.java 120.0 2005/05/07 09:43:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Default spacing value = 4
   */
  public final static int DEFAULT_SPACING = 4;
  
  // RRECT_ARC is the number of pixels defining corner of round rect
  public static int RRECT_ARC = 10;
    
  /**
   * Holds half of the spacing between parent items.
   */
  private int        m_halfSpacing;
  /**
   * Starts with all four insets at zero. Only code in this package can change it, through
   * setMargin.
   */
  private ImmInsets  m_margin;
    
  /**
   * Color of the borders of the node boxes
   */
  protected Color    m_lineColor;

  /**
   * Fill color of the node boxes
   */
  protected Color    m_nodeColor;

  /**
   * Color of the text within the node boxes
   */
  protected Color    m_textColor;

  /**
   * Flag indicating if the boxes are painted even in the container style.
   */
  protected boolean  m_showVertBox;


  /**
   * Constructs an Item Painter with the default line and node colors.
   * 
   * @nodoc
   */
  public TreeItemPainter()
  {
    this(false);
  }

  // set showVert to true to paint the boxes even in the
  // container presentation style.
  public TreeItemPainter(boolean showVert)
  {
    setLineColor(Color.blue);
    // A null node color means the box is outlined but not filled.
    setNodeColor(null);
    setTextColor(Color.blue);
  
    m_showVertBox = showVert;
    m_margin = new ImmInsets(0,0,0,0);
    setSpacing(DEFAULT_SPACING);
  }

  /**
   * Paints the representation of the tree item.
   */
  public void paint(Graphics g, int left, int top, int width, 
                    int height, DTree tree)
  {
    // We won't bother painting if we're style 0 (box container)
    // unless we very explicitly have told the painter to 
    // allow painting.
    if ((getPresentationStyle(tree) == 0) && !m_showVertBox)
    {
      // Style 0 is also returned for any tree that is not a StyleTree, so plain trees get no boxes
      // unless showVert was set.
      return;
    }
  
    Color oldC = g.getColor();

    if (m_nodeColor != null)
    {
      g.setColor(m_nodeColor);
      g.fillRoundRect(left, top, width, height, RRECT_ARC, RRECT_ARC);
    }

    g.setColor(m_lineColor);
    g.drawRoundRect(left, top, width, height, RRECT_ARC, RRECT_ARC);
    // The caller's color is put back so later drawing on the same Graphics is not affected.
    g.setColor(oldC);
  }

  /**
   * Sets the number of pixels between parents
   */
  public void setSpacing(int n)
  {
    // Odd values lose one pixel. Example: setSpacing(5) stores 2, and getSpacing then returns 4.
    m_halfSpacing = n / 2;
  }

  /**
   * Gets the number of pixels between parents.
   */
  public int   getSpacing()
  {
    return m_halfSpacing*2;
  }

  /**
   * @nodoc
   */
  void setMargin(ImmInsets p)
  {
     m_margin = p;
  }

  /**
   * Gets the internal space margin for the items.  Just flipping back the reference
   * since no one could change it anyway - if they could, we would pass by value.
   */
  public ImmInsets getMargin()
  {
     return m_margin;
  }

  /**
   * Gets the margin width (in pixels).
   */
  public int getMarginWidth()
  {
    return m_margin.left + m_margin.right;
  }

  /**
   * Gets the margin height (in pixels).
   */
  public int getMarginHeight()
  {
    return m_margin.top + m_margin.bottom;
  }

  /**
   * Gets the color used for drawing lines in the tree.
   * @return object of class Color.
   */
  public Color getLineColor()
  {
    return m_lineColor;    
  }

  /**
   * Gets the color used for filling boxes on each node.
   * @return object of class Color.
   */
  public Color getNodeColor()
  {
    return m_nodeColor;    
  }

  /**
   * Gets the color drawing text on each node.
   * @return object of class Color.
   */
  public Color getTextColor()
  {
    return m_textColor;    
  }

  /**
   * Sets the color for drawing lines in the tree.
   * @param c a Color
   */
  public void setLineColor(Color c)
  {
    m_lineColor = c;
  }

  /**
   * Sets the color for filling boxes on each node.
   * @param c a Color
   */
  public void setNodeColor(Color c)
  {
    m_nodeColor = c;
  }

  /**
   * Sets the color for drawing text on each node.
   * @param c a Color
   */
  public void setTextColor(Color c)
  {
    m_textColor = c;
  }

  /**
   * @nodoc
   * Requires the tree it is drawing for.
   * 
   * normally not a public method. Use tree.getPresentationStyle() instead.
   */
  protected int  getPresentationStyle(DTree tree)
  {
   if (tree instanceof StyleTree)
   {
    return ((StyleTree) tree).getPresentationStyle();
   }
   else
   {
     return 0;
   }   
  }

  /**
  * @nodoc
  */
  public Object clone()
  {
    // Shallow copy: the clone shares the Color and ImmInsets objects. The null return is
    // unreachable, since this class implements Cloneable.
    try { return super.clone(); }
    catch(CloneNotSupportedException e) { return null; }
  }
}
