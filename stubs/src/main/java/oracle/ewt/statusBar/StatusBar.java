// Stand-in for oracle.ewt.statusBar.StatusBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWContainer;

/** A bar of text items along the bottom of a window; a stretchable item takes the room left. */
public class StatusBar extends LWContainer
{
  private final LWContainer _fixed = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 2, 0));

  public StatusBar()
  {
    this(1);
  }

  /** The argument is the number of lines of the bar. */
  public StatusBar(int lines)
  {
    super(new BorderLayout());
    super.addImpl(_fixed, BorderLayout.EAST, -1);
  }

  public void addItem(StatusBarTextItem item)
  {
    if (!_items.contains(item))
      _items.addElement(item);
    if (item.isStretchable())
      super.addImpl(item, BorderLayout.CENTER, -1);
    else
      _fixed.add(item);
    validate();
  }

  public Insets getInsets()
  {
    return new Insets(3, 3, 2, 3);
  }

  public void paintInterior(Graphics g)
  {
    g.setColor(Color.gray);
    g.drawLine(0, 0, getWidth() - 1, 0);
    g.setColor(Color.white);
    g.drawLine(0, 1, getWidth() - 1, 1);
  }

  private final java.util.Vector _items = new java.util.Vector();

  /** Adds an item: a stretchable one takes the free width, the others line up on the right. */
  public void addItem(StatusBarItem item)
  {
    if (item instanceof StatusBarTextItem)
      addItem((StatusBarTextItem)item);
    else if (item instanceof StatusBarImageItem && ((StatusBarImageItem)item).isStretchable())
      super.addImpl((java.awt.Component)item, BorderLayout.CENTER, -1);
    else if (item instanceof StatusBarComponentItem && ((StatusBarComponentItem)item).isStretchable())
      super.addImpl((java.awt.Component)item, BorderLayout.CENTER, -1);
    else
      _fixed.add((java.awt.Component)item);
    if (!_items.contains(item))
      _items.addElement(item);
    validate();
  }

  public void removeItem(StatusBarItem item)
  {
    java.awt.Component c = (java.awt.Component)item;
    if (c.getParent() != null)
      c.getParent().remove(c);
    _items.removeElement(item);
    validate();
    repaint();
  }

  /** The items in the order they were added. */
  public StatusBarItem getItem(int index)
  {
    return (StatusBarItem)_items.elementAt(index);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  /** The item under a point of the bar, or null. */
  public StatusBarItem getItemAt(int x, int y)
  {
    for (int i = 0; i < _items.size(); i++)
    {
      java.awt.Component c = (java.awt.Component)_items.elementAt(i);
      if (c.getParent() == null)
        continue;
      java.awt.Point p = javax.swing.SwingUtilities.convertPoint(this, x, y, c);
      if (c.contains(p))
        return (StatusBarItem)c;
    }
    return null;
  }
}
