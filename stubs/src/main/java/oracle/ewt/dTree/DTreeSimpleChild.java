// Stand-in for oracle.ewt.dTree.DTreeSimpleChild, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.PaintContext;

/** A leaf item showing an icon and a line of text. Base of all the item classes here. */
public class DTreeSimpleChild implements DTreeItem
{
  private static final int _GAP = 4;

  private String _text;
  private Image _icon;
  private DTreeItem _parent;
  private DTree _tree;
  private int _x;
  private int _y;

  public DTreeSimpleChild()
  {
    this(null, null);
  }

  public DTreeSimpleChild(String text, Image icon)
  {
    _text = text;
    _icon = icon;
  }

  public String getText()
  {
    return _text;
  }

  /** What the item shows: its text, unless a subclass says otherwise. */
  public String toString()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
    _invalidate();
  }

  public Image getIcon()
  {
    return _icon;
  }

  public void setIcon(Image icon)
  {
    _icon = icon;
    _invalidate();
  }

  void setParent(DTreeItem parent)
  {
    _parent = parent;
  }

  void _setTree(DTree tree)
  {
    _tree = tree;
  }

  public DTree getTree()
  {
    if (_tree != null)
      return _tree;
    return (_parent == null) ? null : _parent.getTree();
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  public int getIndex()
  {
    if (_parent == null)
      return -1;
    for (int i = 0; i < _parent.getItemCount(); i++)
      if (_parent.getItem(i) == this)
        return i;
    return -1;
  }

  public int getItemCount()
  {
    return 0;
  }

  public DTreeItem getItem(int index)
  {
    throw new ArrayIndexOutOfBoundsException(index);
  }

  public boolean isExpanded()
  {
    return false;
  }

  public void setExpanded(boolean expanded)
  {
  }

  public boolean isExpandable()
  {
    return false;
  }

  protected boolean isTreeRoot()
  {
    DTree tree = getTree();
    return tree != null && tree.getRoot() == this;
  }

  public int getX()
  {
    return _x;
  }

  public int getY()
  {
    return _y;
  }

  protected void setX(int x)
  {
    _x = x;
  }

  protected void setY(int y)
  {
    _y = y;
  }

  /** Icon and text side by side; nothing for the (hidden) root. */
  public Dimension getSize()
  {
    if (isTreeRoot())
      return new Dimension(0, 0);
    FontMetrics fm = _getFontMetrics();
    int w = 4, h = (fm == null) ? 16 : fm.getHeight() + 2;
    if (_icon != null)
    {
      w += Math.max(0, _icon.getWidth(null)) + _GAP;
      h = Math.max(h, _icon.getHeight(null) + 2);
    }
    String text = toString();
    if (text != null && fm != null)
      w += fm.stringWidth(text);
    return new Dimension(w, h);
  }

  public int getSubTreeX()
  {
    return getX();
  }

  public int getSubTreeY()
  {
    return getY();
  }

  /** A leaf's sub-tree is its own row. */
  public int getSubTreeWidth()
  {
    return getSize().width;
  }

  public int getSubTreeHeight()
  {
    return getSize().height;
  }

  public void layout(int x, int y)
  {
    setX(x);
    setY(y);
  }

  public DTreeItem getItemAt(int x, int y)
  {
    return (y >= 0 && y < getSize().height) ? this : null;
  }

  /** The context the item's painters use: its text and icon as data, selection and focus as state. */
  public PaintContext getPaintContext()
  {
    return getPaintContext(false, false);
  }

  protected PaintContext getPaintContext(final boolean selected, final boolean focused)
  {
    final DTree tree = getTree();
    return new PaintContext()
    {
      public int getPaintState()
      {
        int state = (tree == null || tree.isEnabled()) ? STATE_ACTIVE : STATE_DISABLED;
        if (selected)
          state |= STATE_SELECTED;
        if (focused)
          state |= STATE_FOCUSED;
        return state;
      }

      public Object getPaintData(Object key)
      {
        if (LABEL_KEY.equals(key))
          return getText();
        if (IMAGE_KEY.equals(key))
          return getIcon();
        return null;
      }

      public Color getPaintForeground()
      {
        if (selected)
          return getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
        return (tree == null) ? Color.black : tree.getPaintContext().getPaintForeground();
      }

      public Color getPaintBackground()
      {
        if (selected)
          return getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT);
        return (tree == null) ? Color.white : tree.getPaintContext().getPaintBackground();
      }

      public Font getPaintFont()
      {
        return (tree == null) ? new Font("Dialog", Font.PLAIN, 12) : tree.getPaintContext().getPaintFont();
      }

      public UIDefaults getPaintUIDefaults()
      {
        return (tree == null) ? oracle.ewt.UIManager.getDefaults() : tree.getUIDefaults();
      }

      public ImageObserver getImageObserver()
      {
        return tree;
      }

      public Locale getPaintLocale()
      {
        return (tree == null) ? Locale.getDefault() : tree.getPaintContext().getPaintLocale();
      }

      public int getReadingDirection()
      {
        return (tree == null) ? 1 : tree.getActualReadingDirection();
      }

      public float getInteriorAlignmentX()
      {
        return (getReadingDirection() == 2) ? 1.0f : 0.0f;
      }

      public FontMetrics getFontMetrics(Font font)
      {
        return (tree == null) ? java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font) : tree.getFontMetrics(font);
      }
    };
  }

  /** Paints icon and toString() at 0, 0 (the caller translates); selected items are highlighted. */
  public void paint(Graphics g, boolean selected, boolean focused, int width, int height)
  {
    PaintContext pc = getPaintContext(selected, focused);
    int x = 2;
    if (_icon != null)
    {
      g.drawImage(_icon, x, (height - _icon.getHeight(null)) / 2, getTree());
      x += _icon.getWidth(null) + _GAP;
    }
    String text = toString();
    if (text == null)
      return;
    g.setFont(pc.getPaintFont());
    FontMetrics fm = g.getFontMetrics();
    if (selected)
    {
      g.setColor(pc.getPaintBackground());
      g.fillRect(x - 1, 0, fm.stringWidth(text) + 2, height);
    }
    g.setColor(pc.getPaintForeground());
    g.drawString(text, x, (height - fm.getHeight()) / 2 + fm.getAscent());
    if (focused)
    {
      g.setColor(Color.gray);
      GraphicUtils.drawFocusRect(g, x - 1, 0, fm.stringWidth(text) + 1, height - 1);
    }
  }

  public Cursor getCursor(Component c, boolean selected, boolean focused)
  {
    return null;
  }

  public DTreeDragSource getDragSource()
  {
    return null;
  }

  public DTreeDropTarget getDropTarget()
  {
    return null;
  }

  private FontMetrics _getFontMetrics()
  {
    DTree tree = getTree();
    Font f = (tree == null || tree.getFont() == null) ? new Font("Dialog", Font.PLAIN, 12) : tree.getFont();
    return (tree == null) ? java.awt.Toolkit.getDefaultToolkit().getFontMetrics(f) : tree.getFontMetrics(f);
  }

  private void _invalidate()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.invalidateCanvas();
  }

  /** The label is the item's text. */
  public String getLabel()
  {
    return getText();
  }

  public void setLabel(String label)
  {
    setText(label);
  }
}
