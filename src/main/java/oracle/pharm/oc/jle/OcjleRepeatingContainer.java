/*
 * Wraps one layout item so it shows as a column or row of repeated copies on a page. Construction
 * runs _init, which calls setRepeatsToDisplay; with no children yet, that moves the item out of
 * its parent into this container at index 0, appends read-only text-field copies showing the
 * item's text, and puts the container into the old parent. Later changes to count, gap or
 * orientation adjust copies at the end as needed and call _recalculate, which passes into
 * setItemSize to lay out every child. _removeAll undoes the wrap and gives the item back to the
 * parent.
 */
package oracle.pharm.oc.jle;

import java.awt.Color;
import java.awt.Component;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.ComponentItem;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class OcjleRepeatingContainer extends BaseContainer
{
  protected OcjleBlock m_ocjleBlock;
  protected OcjleSection m_ocjleSection;

  protected static final int HORIZONTAL = 1;
  protected static final int VERTICAL = 0;

  protected boolean m_changed;
  protected int m_databaseLength;
  protected String m_dataType;
  protected int m_id;
  protected int m_linesPerRepeat;
  /**
   * The wrapped item; once wrapped it is child 0, and getText, getDataObjId and setFocus delegate
   * to it.
   */
  protected LayoutItem m_Item;
  protected int m_Orientation;
  /**
   * Parent the item came from, and where the container itself is placed; refreshed in _addFirst
   * and _removeAll.
   */
  protected LayoutItem m_Parent;
  protected int m_repeatsToDisplay;
  protected boolean m_resizeable;
  protected double m_Width;
  /**
   * Per-slot height in vertical layout when m_HeightChangable is false, in which case setItemSize
   * ignores the requested height.
   */
  protected double m_Height;
  protected boolean m_HeightChangable;

  OcjleRepeatingContainer(LayoutItem item)
  {
    this(item, 1, 1);
  }

  OcjleRepeatingContainer(LayoutItem item, int repeatsToDisplay, int linesPerRepeat)
  {
    super(true);
    m_changed = false;

    _init(item, repeatsToDisplay, linesPerRepeat);
  }

  public void _addFirst()
  {
    // Must be read before the item is removed, since afterwards its parent is this container.
    m_Parent = ((BaseItem)m_Item).getItemParent();

    m_Parent.removeItem(m_Item);
    addItem(m_Item, 0);
    SelectionTool.setSelectable(m_Item, false);
  }

  public void _addFirstTime(int repeatsToDisplay, int linesPerRepeat)
  {
    _addFirst();
    _addMore(repeatsToDisplay - 1);

    Rectangle2D bounds = m_Item.getItemBounds();

    // Vertical height is slot height times count plus (linesPerRepeat - 1) per gap; for height 20,
    // 3 repeats and 2 lines that is 60 + 2 = 62. When m_HeightChangable is false, setItemSize
    // replaces it with m_Height per slot.
    if (m_Orientation == VERTICAL)
      setItemBounds(bounds.getX(), bounds.getY(), bounds.getWidth(),
        bounds.getHeight() * repeatsToDisplay +
          (m_linesPerRepeat - 1) * (repeatsToDisplay - 1));
    else
      setItemBounds(bounds.getX(), bounds.getY(),
        bounds.getWidth() * repeatsToDisplay +
          m_linesPerRepeat * (repeatsToDisplay - 1), bounds.getHeight());

    Ocjle.debugEcho("Adding first time");
    // Done last so the container joins the parent already filled and sized.
    m_Parent.addItem(this);
  }

  public void _addMore(int iCount)
  {
    int iCount1 = getItemCount();

    for (int i = 0; i < iCount; i++)
    {
      LWTextField textfield = new LWTextField(getText());
      textfield.setFocusable(false);
      ComponentItem componentitem = new ComponentItem(textfield);
      SelectionTool.setSelectable(componentitem, false);
      // Inserting at the count taken on entry puts each new copy at the same index, ahead of
      // copies added earlier in this loop.
      addItem(componentitem, iCount1);
    }
  }

  public void _init(LayoutItem item, int repeatsToDisplay, int linesPerRepeat)
  {
    m_Item = item;

    if (m_Item instanceof OcjleComponentItem)
    {
      // OcjleComponentItem is used as a ComponentItem here, so its component can be checked for a
      // text field and made non-focusable like the copies.
      Component component = ((ComponentItem)m_Item).getComponent();

      if (component instanceof LWTextField)
        ((LWTextField)component).setFocusable(false);
    }

    m_repeatsToDisplay = repeatsToDisplay;

    // Counts below 1 are raised to 1, so the setRepeatsToDisplay call at the end of _init passes
    // its own range check and wraps the item.
    if (m_repeatsToDisplay < 1)
      m_repeatsToDisplay = 1;

    m_linesPerRepeat = linesPerRepeat;

    if (m_linesPerRepeat < 1)
      m_linesPerRepeat = 1;

    m_Parent = m_Item.getItemParent();
    m_Orientation = VERTICAL;
    m_HeightChangable = false;
    m_ocjleBlock = null;
    m_ocjleSection = null;
    m_Height = 1.0D;
    m_Width = item.getItemBounds().getWidth();
    setRepeatsToDisplay(m_repeatsToDisplay, m_linesPerRepeat);
  }

  /**
   * Rebuilds the container size from the current child count and hands it to setItemSize, which
   * re-lays every child.
   */
  public void _recalculate()
  {
    int iCount = getItemCount();
    Rectangle2D bounds = getItem(0).getItemBounds();

    if (m_Orientation == VERTICAL)
    {
      double d;

      if (m_HeightChangable)
        d = bounds.getHeight();
      else
        d = m_Height;

      // Equals (count - 1) * linesPerRepeat + 1 slots; with 3 children and 2 lines that is 5, so a
      // slot height of 1.0 gives 5.0.
      double d1 = (iCount * m_linesPerRepeat - m_linesPerRepeat) + 1;
      d *= d1;
      setItemSize(bounds.getWidth(), d);
    }
    else
    {
      setItemSize(bounds.getWidth() * iCount +
          m_linesPerRepeat * (iCount - 1), bounds.getHeight());
    }
  }

  /**
   * Empties the container, detaches it from its parent, and puts the original item back,
   * selectable again, at the container's former position.
   */
  public void _removeAll()
  {
    m_Parent = getItemParent();

    // Bounds are taken before the children go so the item can take the container's location.
    Rectangle2D bounds = getItemBounds();
    for (int i = getItemCount() - 1; i >= 0; i--)
      removeItem(i);

    m_Parent.removeItem(this);
    SelectionTool.setSelectable(m_Item, true);
    m_Parent.addItem(m_Item, 0);
    m_Item.setItemLocation(bounds.getX(), bounds.getY());
  }

  /**
   * Removes from the end, so the original item at index 0 stays while any child remains.
   */
  public void _removeMore(int iCount)
  {
    for (int i = 0; i < iCount; i++)
      removeItem(getItemCount() - 1);

  }

  public boolean canProcessEvents()
  {
    return false;
  }

  public void destroyDataObject()
  {
    m_Item = null;
    m_Parent = null;
    m_linesPerRepeat = 0;
  }

  public boolean getChanged()
  {
    return m_changed;
  }

  public LayoutItem getContainedItem()
  {
    return m_Item;
  }

  public int getDataObjId()
  {
    return ((OcjleComponentItem)m_Item).getId();
  }

  public Color getFieldBackground()
  {
    return ((OcjleComponentItem)getItem(0)).getFieldBackground();
  }

  public int getID()
  {
    return m_id;
  }

  public int getLinesPerRepeat()
  {
    return m_linesPerRepeat;
  }

  public int getRepeatsToDisplay()
  {
    return m_repeatsToDisplay;
  }

  public String getText()
  {
    return ((OcjleComponentItem)m_Item).getText();
  }

  public double getX()
  {
    return getItemBounds().getX();
  }

  public double getY()
  {
    return getItemBounds().getY();
  }

  // 0x7fffffff marks a value that is to be kept unchanged
  public void newBounds(int x, int y, int width, int height)
  {
    // Current values come from the wrapped item, not the container, so a kept width or height is
    // the size of one slot.
    Rectangle2D bounds = m_Item.getItemBounds();
    int currentX = (int)bounds.getX();
    int currentY = (int)bounds.getY();
    int currentWidth = (int)bounds.getWidth();
    int currentHeight = (int)bounds.getHeight();

    // A resize happens only when both x and y carry the marker; any real coordinate makes it a
    // pure move, and width and height are then ignored.
    if (x == 0x7fffffff && y == 0x7fffffff)
    {
      if (width == 0x7fffffff && height == 0x7fffffff)
        return;

      if (width == 0x7fffffff)
        width = currentWidth;

      if (height == 0x7fffffff)
        height = currentHeight;

      // For width 100, height 20, 3 children and 2 lines the container becomes 100 by 62 and the
      // loop puts children at y 0, 21 and 42, replacing the layout setItemSize just applied.
      int iCount = getItemCount();
      setItemSize(width, height * iCount + (m_linesPerRepeat - 1) * (iCount - 1));

      for (int i1 = 0; i1 < iCount; i1++)
        ((ComponentItem)getItem(i1)).setItemBounds(0.0D, height *
            i1 + (m_linesPerRepeat - 1) * i1, width, height);

    }
    else
    {
      if (x == 0x7fffffff)
        x = currentX;

      if (y == 0x7fffffff)
        y = currentY;

      setItemLocation(x, y);
    }
  }

  public void setChanged()
  {
    m_changed = true;
  }

  public void setFieldBackground(Color colour)
  {
    int iCount = getItemCount();

    for (int i = 0; i < iCount; i++)
    {
      LayoutItem item = getItem(i);
      if (item instanceof OcjleComponentItem)
        ((OcjleComponentItem)item).setFieldBackground(colour);
      else
        ((LWTextField)((ComponentItem)item).getComponent())
          .setBackground(colour);
    }
  }

  public void setFocus()
  {
    ((OcjleComponentItem)m_Item).setActive();
  }

  public void setFocusable(boolean flag)
  {
    if (m_Item instanceof OcjleComponentItem)
    {
      Component component = ((ComponentItem)m_Item).getComponent();

      if (component instanceof LWTextField)
        ((LWTextField)component).setFocusable(flag);
    }
  }

  /**
   * Location is set first, so its page clamp uses the old size, and the size clamp then uses the
   * new location.
   */
  public void setItemBounds(double x, double y, double width, double height)
  {
    setItemLocation(x, y);
    setItemSize(width, height);
  }

  public void setItemLocation(double x, double y)
  {
    double d = x;
    double d1 = y;

    // Shifts the item left or up so its far edge stays on the page, then clamps the near edge, so
    // the near edge wins if the item is larger than the page.
    if (d + getItemSize().getWidth() > Ocjle.PAGE_RIGHT)
      d = Ocjle.PAGE_RIGHT - getItemSize().getWidth();

    if (d < Ocjle.PAGE_LEFT)
      d = Ocjle.PAGE_LEFT;

    if (d1 + getItemSize().getHeight() > Ocjle.PAGE_BOTTOM)
      d1 = Ocjle.PAGE_BOTTOM - getItemSize().getHeight();

    if (d1 < Ocjle.PAGE_TOP)
      d1 = Ocjle.PAGE_TOP;

    super.setItemLocation(d, d1);
  }

  public void setItemSize(double width, double height)
  {
    // Width is cut to end at the page's right edge, then raised to the minimum item width.
    if (width + getItemLocation().getX() > Ocjle.PAGE_RIGHT)
      width = Ocjle.PAGE_RIGHT - getItemLocation().getX();

    if (width < Ocjle.ITEM_MINIMUM_WIDTH)
      width = Ocjle.ITEM_MINIMUM_WIDTH;

    double d = 0.0D;
    int iCount = getItemCount();

    if (m_Orientation == VERTICAL)
    {
      // Slot height d; when height is changeable it is the requested height divided by the slot
      // count, e.g. 50 over 5 slots gives 10.
      if (!m_HeightChangable)
        d = m_Height;
      else
        d = height / (double)((iCount - 1) * m_linesPerRepeat + 1);

      super.setItemSize(width, d * (double)((iCount - 1) * m_linesPerRepeat + 1));
    }
    else
    {
      // In horizontal layout the gap of linesPerRepeat per extra slot is taken out of the width
      // passed in, the rest is split evenly, and the gaps are added back so the total matches it.
      d = (width - (double)(m_linesPerRepeat * (iCount - 1))) / (double)iCount;
      // For width 100, 3 children and 2 lines each slot is (100 - 4) / 3 = 32 wide.
      super.setItemSize(d * (double)iCount + (double)(m_linesPerRepeat * (iCount - 1)), height);
    }

    for (int i = 0; i < iCount; i++)
    {
      LayoutItem item = getItem(i);

      // Vertical children start every d * linesPerRepeat; with d 1 and 2 lines they sit at y 0, 2
      // and 4, each d high. Horizontal ones in the 32-wide example start at x 0, 34 and 68.
      if (m_Orientation == VERTICAL)
        ((ComponentItem)item).setItemBounds(0.0D, d * (double)i *
            (double)m_linesPerRepeat, width, d);
      else
        ((ComponentItem)item).setItemBounds(d * (double)i + (double)
            (m_linesPerRepeat * i), 0.0D, d, height);
    }

  }

  /**
   * Ignores values below 1, an empty container and an unchanged value; a single child gets no
   * relayout since it has no gaps.
   */
  public void setLinesPerRepeat(int newLinesPerRepeat)
  {
    if (newLinesPerRepeat < 1)
      return;

    if (getItemCount() == 0)
      return;

    if (newLinesPerRepeat == m_linesPerRepeat)
      return;

    m_linesPerRepeat = newLinesPerRepeat;
    if (getItemCount() <= 1)
      return;
    else
      _recalculate();
  }

  public void setOrientation(int orientation)
  {
    if (orientation == m_Orientation)
      return;

    // Any value other than VERTICAL is taken as HORIZONTAL.
    if (orientation == VERTICAL)
      m_Orientation = VERTICAL;
    else
      m_Orientation = HORIZONTAL;

    if (getItemCount() <= 1)
      return;
    else
      _recalculate();
  }

  public void setParentOcjleSection(OcjleSection section)
  {
    m_ocjleSection = section;
  }

  public void setRepeatsToDisplay(int newRepeatsToDisplay)
  {
    if (newRepeatsToDisplay < 1)
      return;
    else
      setRepeatsToDisplay(newRepeatsToDisplay, m_linesPerRepeat);
  }

  /**
   * The first call, from _init, finds no children and wraps the item; later calls add or trim
   * copies at the end to match the count, and an unchanged count still runs _recalculate.
   */
  public void setRepeatsToDisplay(int repeatsToDisplay, int linesPerRepeat)
  {
    if (repeatsToDisplay < 1)
      return;

    if (linesPerRepeat < 1)
      return;

    m_repeatsToDisplay = repeatsToDisplay;
    m_linesPerRepeat = linesPerRepeat;

    int iCount = getItemCount();

    if (iCount < 1 && repeatsToDisplay < 1)
      return;

    if (iCount == 0)
    {
      _addFirstTime(repeatsToDisplay, m_linesPerRepeat);
      return;
    }

    if (iCount > 1 && repeatsToDisplay == 0)
    {
      _removeAll();
      return;
    }

    // Going from 3 to 5 children adds 2 copies; going from 3 to 2 removes the last one.
    int i = repeatsToDisplay - iCount;

    if (i > 0)
    {
      _addMore(i);
      _recalculate();
    }
    else
    {
      _removeMore(iCount - repeatsToDisplay);
      _recalculate();
    }
  }

  public void setText(String newText)
  {
    int iCount = getItemCount();

    for (int i = 0; i < iCount; i++)
    {
      LayoutItem contained = getItem(i);
      // The original item is an OcjleComponentItem while the copies are plain ComponentItems
      // wrapping a text field, so each kind needs its own setter.
      if (contained instanceof OcjleComponentItem)
        ((OcjleComponentItem)contained).setText(newText);
      else
        ((LWTextField)((ComponentItem)contained).getComponent()).setText(newText);
    }
  }
}
