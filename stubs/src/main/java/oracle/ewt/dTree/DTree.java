// Stand-in for oracle.ewt.dTree.DTree, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;

/**
 * A tree of items on a canvas. The root item is not shown; its children form the first level.
 * The canvas is the component itself: put the tree in a ScrollBox to scroll it, and the canvas
 * origin is then the scroll position. Mouse: click selects (Ctrl adds), double click activates
 * and expands or collapses; keys: arrows move, expand and collapse, Enter activates.
 */
public class DTree extends LWComponent implements Scrollable
{
  public static final int LINE_SOLID = 0;
  public static final int LINE_DASHED = 1;

  private DTreeRootItem _root;
  private DTreeDecoration _decoration;
  private DTreeSelection _selection;
  private DTreeItem _focused;
  private final ListenerManager _activateListeners = new ListenerManager();
  private final ListenerManager _expansionListeners = new ListenerManager();
  private final ListenerManager _selectionListeners = new ListenerManager();
  private final Dimension _canvasSize = new Dimension(0, 0);
  private boolean _canvasValid;
  private boolean _revalidatePending;
  private int _indentWidth = 16;
  private int _itemsOnScreen = -1;

  public DTree()
  {
    this(null);
  }

  public DTree(DTreeRootItem root)
  {
    setUI(new TreeUI()
    {
    });
    setBackground(Color.white);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    setSelection(new DTreeMultipleSelection());
    setDecoration(new DTreeStackingDecoration(new DTreeLineDecoration(), new DTreeButtonDecoration()));
    if (root != null)
      setRoot(root);
  }

  //---------------------------------------------------------------- model

  public DTreeRootItem getRoot()
  {
    return _root;
  }

  public void setRoot(DTreeRootItem root)
  {
    if (_root != null)
      _root.setTree(null);
    _root = root;
    if (root != null)
      root.setTree(this);
    _focused = null;
    if (_selection != null)
      _selection.selectItem(null);
    invalidateCanvas();
  }

  public DTreeDecoration getDecoration()
  {
    return _decoration;
  }

  public void setDecoration(DTreeDecoration decoration)
  {
    _decoration = decoration;
    invalidateCanvas();
  }

  public DTreeSelection getSelection()
  {
    return _selection;
  }

  public void setSelection(DTreeSelection selection)
  {
    _selection = selection;
    if (selection instanceof DTreeMultipleSelection)
      ((DTreeMultipleSelection)selection).setTree(this);
    repaint();
  }

  public DTreeItem getFocusedItem()
  {
    return _focused;
  }

  public void setFocusedItem(DTreeItem item)
  {
    _focused = item;
    repaint();
  }

  public int getIndentWidth()
  {
    return _indentWidth;
  }

  /** How many rows the tree asks room for when it sits in a scroll box. */
  public void setPreferredItemsOnScreen(int count)
  {
    _itemsOnScreen = count;
    invalidate();
  }

  //---------------------------------------------------------------- visible items

  /** The item shown after the given one (the first shown item for null), or null. */
  public DTreeItem getNextVisibleItem(DTreeItem item)
  {
    if (_root == null)
      return null;
    if (item == null)
      return (_root.isExpanded() && _root.getItemCount() > 0) ? _root.getItem(0) : null;
    if (item.isExpanded() && item.getItemCount() > 0)
      return item.getItem(0);
    while (item != null && item != _root)
    {
      DTreeItem parent = item.getParent();
      if (parent == null)
        return null;
      int index = item.getIndex() + 1;
      if (index < parent.getItemCount())
        return parent.getItem(index);
      item = parent;
    }
    return null;
  }

  /** The item shown before the given one, or null. */
  public DTreeItem getPreviousVisibleItem(DTreeItem item)
  {
    DTreeItem previous = null;
    for (DTreeItem i = getNextVisibleItem(null); i != null && i != item; i = getNextVisibleItem(i))
      previous = i;
    return previous;
  }

  /** Whether all the item's ancestors are expanded. */
  public boolean isItemVisible(DTreeItem item)
  {
    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
      if (!p.isExpanded())
        return false;
    return item != _root;
  }

  /** The root and every shown item that is expanded. */
  public Enumeration getExpandedEnumeration()
  {
    Vector v = new Vector();
    if (_root != null && _root.isExpanded())
      v.addElement(_root);
    for (DTreeItem i = getNextVisibleItem(null); i != null; i = getNextVisibleItem(i))
      if (i.isExpanded())
        v.addElement(i);
    return v.elements();
  }

  /** Number of shown rows. */
  protected int getRowCount()
  {
    int n = 0;
    for (DTreeItem i = getNextVisibleItem(null); i != null; i = getNextVisibleItem(i))
      n++;
    return n;
  }

  /** The shown item at the canvas point, or null. */
  public DTreeItem getItemAt(int x, int y)
  {
    if (_root == null)
      return null;
    validateCanvas();
    DTreeItem item = _root.getItemAt(x - _root.getSubTreeX(), y - _root.getSubTreeY());
    return (item == _root) ? null : item;
  }

  //---------------------------------------------------------------- canvas

  public Dimension getCanvasSize()
  {
    validateCanvas();
    return new Dimension(_canvasSize);
  }

  public void setCanvasSize(int width, int height)
  {
    if (_canvasSize.width == width && _canvasSize.height == height)
      return;
    _canvasSize.width = width;
    _canvasSize.height = height;
    _revalidateLater();
  }

  public void invalidateCanvas()
  {
    _canvasValid = false;
    _revalidateLater();
    repaint();
  }

  protected void validateCanvas()
  {
    if (_canvasValid)
      return;
    _canvasValid = true;
    Dimension d = layoutCanvas();
    setCanvasSize(d.width, d.height);
  }

  /** Lays the items out from the decoration's top-left inset and returns the canvas size. */
  protected Dimension layoutCanvas()
  {
    if (_root == null)
      return new Dimension(0, 0);
    ImmInsets insets = (_decoration == null) ? null : _decoration.getDecorationInsets(this);
    if (insets == null)
      insets = ImmInsets.EMPTY_INSETS;
    _root.layout(insets.left, insets.top);
    int width = _root.getSubTreeWidth();
    for (DTreeItem i = getNextVisibleItem(null); i != null; i = getNextVisibleItem(i))
      width = Math.max(width, i.getX() + i.getSize().width);
    return new Dimension(width + insets.right, _root.getSubTreeHeight() + insets.top + insets.bottom);
  }

  private JViewport _getViewport()
  {
    Container p = getParent();
    return (p instanceof JViewport) ? (JViewport)p : null;
  }

  /** The canvas point shown at the top left of the tree's visible area, negated (0, 0 unscrolled). */
  public Point getCanvasOrigin()
  {
    JViewport vp = _getViewport();
    if (vp == null)
      return new Point(0, 0);
    Point p = vp.getViewPosition();
    return new Point(-p.x, -p.y);
  }

  public int getCanvasOriginY()
  {
    return getCanvasOrigin().y;
  }

  public void setCanvasOrigin(int x, int y)
  {
    storeCanvasOrigin(x, y);
    repaint();
  }

  public void storeCanvasOrigin(int x, int y)
  {
    JViewport vp = _getViewport();
    if (vp != null)
      vp.setViewPosition(new Point(Math.max(0, -x), Math.max(0, -y)));
  }

  /** The visible area, in the coordinates the canvas origin shifts canvas points into. */
  public Rectangle getInnerBounds()
  {
    JViewport vp = _getViewport();
    if (vp != null)
    {
      Dimension d = vp.getExtentSize();
      return new Rectangle(0, 0, d.width, d.height);
    }
    return new Rectangle(0, 0, getWidth(), getHeight());
  }

  /** A point of this component (outer coordinates) in canvas coordinates: the same here. */
  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x, y);
  }

  public Adjustable getHAdjustable()
  {
    Container p = getParent();
    p = (p == null) ? null : p.getParent();
    return (p instanceof JScrollPane) ? ((JScrollPane)p).getHorizontalScrollBar() : null;
  }

  /** The horizontal scroll value that shows the canvas origin x. */
  public int getHValueOfOffset(int x)
  {
    return -x;
  }

  public Dimension getPreferredSize()
  {
    validateCanvas();
    return new Dimension(Math.max(1, _canvasSize.width), Math.max(1, _canvasSize.height));
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(20, 20);
  }

  private int _rowHeight()
  {
    DTreeItem first = getNextVisibleItem(null);
    return (first == null) ? 18 : Math.max(1, first.getSize().height);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension d = getPreferredSize();
    if (_itemsOnScreen > 0)
      d.height = _itemsOnScreen * _rowHeight();
    return new Dimension(Math.max(d.width, 100), Math.max(d.height, 40));
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return _rowHeight();
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == Adjustable.VERTICAL) ? visible.height : visible.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return getParent() != null && getParent().getWidth() > getPreferredSize().width;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return getParent() != null && getParent().getHeight() > getPreferredSize().height;
  }

  private void _revalidateLater()
  {
    invalidate();
    if (_revalidatePending || _layoutFreezeCount > 0)
      return;
    _revalidatePending = true;
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        _revalidatePending = false;
        Container p = getParent();
        if (p != null)
        {
          p.invalidate();
          p.validate();
        }
        repaint();
      }
    });
  }

  //---------------------------------------------------------------- painting

  public void paintInterior(Graphics g)
  {
    validateCanvas();
    if (g.getClipBounds() == null)
      g.setClip(0, 0, getWidth(), getHeight());
    paintCanvasInterior(g);
  }

  /** Paints decorations and items of the shown rows that meet the clip. */
  protected void paintCanvasInterior(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    for (DTreeItem item = getNextVisibleItem(null); item != null; item = getNextVisibleItem(item))
    {
      int x = item.getX(), y = item.getY();
      Dimension d = item.getSize();
      if (y > clip.y + clip.height)
        break;
      if (y + d.height < clip.y)
        continue;
      g.translate(0, y);
      if (_decoration != null)
        _decoration.paintDecoration(getPaintContext(), g, item, x, d.height);
      g.translate(x, 0);
      paintItem(g, item, _selection != null && _selection.isSelected(item), item == _focused, d.width, d.height);
      g.translate(-x, -y);
    }
  }

  protected void paintItem(Graphics g, DTreeItem item, boolean selected, boolean focused, int width, int height)
  {
    item.paint(g, selected, focused, width, height);
  }

  //---------------------------------------------------------------- events

  public void addActivateListener(DTreeActivateListener l) { _activateListeners.addListener(l); }
  public void addExpansionListener(DTreeExpansionListener l) { _expansionListeners.addListener(l); }
  public void removeExpansionListener(DTreeExpansionListener l) { _expansionListeners.removeListener(l); }
  public void addSelectionListener(DTreeSelectionListener l) { _selectionListeners.addListener(l); }
  public void removeSelectionListener(DTreeSelectionListener l) { _selectionListeners.removeListener(l); }

  /** Called by an item after it expanded or collapsed: tells the listeners and lays the canvas out again. */
  public void itemExpansionChanged(DTreeItem item, boolean expanded)
  {
    DTreeItemEvent e = new DTreeItemEvent(this, expanded ? DTreeItemEvent.ITEM_EXPANDED : DTreeItemEvent.ITEM_COLLAPSED, item);
    for (Enumeration en = _expansionListeners.getListeners(); en.hasMoreElements();)
    {
      DTreeExpansionListener l = (DTreeExpansionListener)en.nextElement();
      if (expanded)
        l.dTreeItemExpanded(e);
      else
        l.dTreeItemCollapsed(e);
    }
    invalidateCanvas();
  }

  boolean fireExpansionChanging(DTreeItem item, boolean expanding)
  {
    DTreeItemEvent e = new DTreeItemEvent(this, expanding ? DTreeItemEvent.ITEM_EXPANDING : DTreeItemEvent.ITEM_COLLAPSING, item);
    for (Enumeration en = _expansionListeners.getListeners(); en.hasMoreElements();)
    {
      DTreeExpansionListener l = (DTreeExpansionListener)en.nextElement();
      if (expanding)
        l.dTreeItemExpanding(e);
      else
        l.dTreeItemCollapsing(e);
    }
    return true;
  }

  void fireSelectionEvent(int id)
  {
    fireSelectionEvent(id, null);
  }

  void fireSelectionEvent(int id, DTreeRangeSet newRanges)
  {
    DTreeSelectionEvent e = new DTreeSelectionEvent(this, id, newRanges);
    for (Enumeration en = _selectionListeners.getListeners(); en.hasMoreElements();)
    {
      DTreeSelectionListener l = (DTreeSelectionListener)en.nextElement();
      if (id == DTreeSelectionEvent.SELECTION_CHANGING)
        l.dTreeSelectionChanging(e);
      else
        l.dTreeSelectionChanged(e);
    }
  }

  protected void fireActivate(DTreeItem item)
  {
    DTreeItemEvent e = new DTreeItemEvent(this, DTreeItemEvent.ITEM_ACTIVATE, item);
    for (Enumeration en = _activateListeners.getListeners(); en.hasMoreElements();)
      ((DTreeActivateListener)en.nextElement()).dTreeItemActivate(e);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      requestFocus();
      DTreeItem item = getItemAt(e.getX(), e.getY());
      if (item != null)
      {
        if (_decoration != null)
          _decoration.processMouseEvent(e, item);
        if (!e.isConsumed())
        {
          if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)
            _selection.toggleItem(item);
          else if (!_selection.isSelected(item) || !e.isPopupTrigger() && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0)
            _selection.selectItem(item);
          setFocusedItem(item);
          if (e.getClickCount() == 2)
          {
            fireActivate(item);
            if (item.isExpandable())
              item.setExpanded(!item.isExpanded());
          }
        }
      }
    }
    super.processMouseEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && _root != null)
    {
      DTreeItem f = (_focused == null) ? getNextVisibleItem(null) : _focused;
      DTreeItem next = null;
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_DOWN: next = (_focused == null) ? f : getNextVisibleItem(f); break;
        case KeyEvent.VK_UP: next = getPreviousVisibleItem(f); break;
        case KeyEvent.VK_RIGHT: if (f != null && f.isExpandable()) f.setExpanded(true); break;
        case KeyEvent.VK_LEFT: if (f != null && f.isExpanded()) f.setExpanded(false); break;
        case KeyEvent.VK_ENTER: if (f != null) fireActivate(f); break;
        default: break;
      }
      if (next != null)
      {
        _selection.selectItem(next);
        setFocusedItem(next);
        Rectangle r = new Rectangle(next.getX(), next.getY(), next.getSize().width, next.getSize().height);
        JViewport vp = _getViewport();
        if (vp != null)
          vp.scrollRectToVisible(new Rectangle(r.x - vp.getViewPosition().x, r.y - vp.getViewPosition().y, r.width, r.height));
      }
    }
    super.processKeyEvent(e);
  }

  private int _layoutFreezeCount;
  private boolean _editable = true;

  /** Holds layouts (and repaints) of the canvas until the matching unfreezeLayouts(). */
  public void freezeLayouts()
  {
    _layoutFreezeCount++;
    freezeRepaints();
  }

  public void unfreezeLayouts()
  {
    if (_layoutFreezeCount > 0 && --_layoutFreezeCount == 0)
      invalidateCanvas();
    unfreezeRepaints();
  }

  /** Whether the user may edit item labels in place (this tree offers no in-place editor). */
  public void setEditable(boolean editable)
  {
    _editable = editable;
  }

  public boolean isEditable()
  {
    return _editable;
  }

  /** Expands the item's parents and scrolls the item into view. */
  public void makeVisible(DTreeItem item)
  {
    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
      if (p.isExpandable() && !p.isExpanded())
        p.setExpanded(true);
    validateCanvas();
    JViewport vp = _getViewport();
    if (vp != null)
      vp.scrollRectToVisible(new Rectangle(item.getX() - vp.getViewPosition().x, item.getY() - vp.getViewPosition().y,
          item.getSize().width, item.getSize().height));
  }
}
