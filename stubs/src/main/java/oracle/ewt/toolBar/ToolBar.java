// Stand-in for oracle.ewt.toolBar.ToolBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import java.util.Vector;

/** A row of tool bar buttons; resting the mouse on a button shows its help text in the tool tip. */
public class ToolBar extends LWContainer
{
  private ToolBarToolTip _toolTip;
  private PopupOwner _shown;
  private ToolBarButton _pending;
  private final Task _showTask = new Task()
  {
    public void runTask(TaskEvent e)
    {
      _showTip();
    }
  };

  public ToolBar()
  {
    this(0);
  }

  /** The gap argument is the space left between items. */
  public ToolBar(int gap)
  {
    super(new FlowLayout(FlowLayout.LEFT, Math.max(0, gap / 5), 2));
  }

  public void setToolTipValue(ToolBarToolTip toolTip)
  {
    _toolTip = toolTip;
  }

  /** Adds the button before the item given as constraints, or at the end; the mouse listeners hear when
   * the mouse enters or leaves it. */
  public void addItem(ToolBarButton item, Object constraints)
  {
    int at = (constraints instanceof Component) ? getItemIndex((Component)constraints) : -1;
    add(item, at);
    for (int i = 0; i < _barListeners.size(); i++)
      item.addToolBarActionListener((ToolBarActionListener)_barListeners.elementAt(i));
    item.addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
        _pending = (ToolBarButton)e.getComponent();
        TaskScheduler.getDefaultTaskScheduler().schedule(_showTask, 700);
        ToolBarEvent te = new ToolBarEvent(_pending, ToolBarEvent.ITEM_MOUSE_ENTERED);
        for (int i = 0; i < _mouseListeners.size(); i++)
          ((ToolBarMouseListener)_mouseListeners.elementAt(i)).toolBarItemMouseEntered(te);
      }

      public void mouseExited(MouseEvent e)
      {
        _pending = null;
        TaskScheduler.getDefaultTaskScheduler().cancel(_showTask);
        _hideTip();
        ToolBarEvent te = new ToolBarEvent((ToolBarButton)e.getComponent(), ToolBarEvent.ITEM_MOUSE_EXITED);
        for (int i = 0; i < _mouseListeners.size(); i++)
          ((ToolBarMouseListener)_mouseListeners.elementAt(i)).toolBarItemMouseExited(te);
      }

      public void mousePressed(MouseEvent e)
      {
        _hideTip();
      }
    });
    validate();
  }

  private void _showTip()
  {
    ToolBarButton b = _pending;
    if (_toolTip == null || b == null || b.getHelpText() == null || !b.isShowing())
      return;
    _hideTip();
    _toolTip.setToolTipValue(b.getHelpText());
    Rectangle r = b.getBounds();
    _shown = PopupUtils.displayPopupRelativeTo(this, _toolTip, r, null, null);
  }

  private void _hideTip()
  {
    if (_shown != null)
    {
      _shown.removePopup(_toolTip);
      _shown = null;
    }
  }

  private final java.util.Vector _barListeners = new java.util.Vector();

  /** Adds a button or separator at the end. */
  public void addItem(ToolBarItem item)
  {
    addItem(item, null);
  }

  /** Adds a button or separator before the item given as constraints, or at the end. */
  public void addItem(ToolBarItem item, Object constraints)
  {
    if (item instanceof ToolBarButton)
    {
      addItem((ToolBarButton)item, constraints);
      return;
    }
    int at = (constraints instanceof Component) ? getItemIndex((Component)constraints) : -1;
    add((Component)item, at);
    validate();
  }

  public int getItemCount()
  {
    return getComponentCount();
  }

  public ToolBarItem getItem(int index)
  {
    return (ToolBarItem)getComponent(index);
  }

  public int getItemIndex(Object item)
  {
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) == item)
        return i;
    return -1;
  }

  public void removeItem(ToolBarItem item)
  {
    remove((Component)item);
    validate();
    repaint();
  }

  /** Told when any button of the bar is pressed (buttons added later too). */
  public void addToolBarActionListener(ToolBarActionListener l)
  {
    _barListeners.addElement(l);
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) instanceof ToolBarButton)
        ((ToolBarButton)getComponent(i)).addToolBarActionListener(l);
  }

  private oracle.ewt.painter.Painter _buttonBorderPainter;

  /** The border painted around each button. */
  public void setButtonBorderPainter(oracle.ewt.painter.Painter painter)
  {
    _buttonBorderPainter = painter;
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) instanceof ToolBarButton)
        ((ToolBarButton)getComponent(i)).setBorderPainter(painter);
    repaint();
  }

  public void setToolTipValue(Object value)
  {
    super.setToolTipValue(value);
    if (value instanceof ToolBarToolTip)
      setToolTipValue((ToolBarToolTip)value);
  }
  private final Vector _mouseListeners = new Vector();
  private boolean _horizontal = true;

  public void addToolBarMouseListener(ToolBarMouseListener l)
  {
    _mouseListeners.addElement(l);
  }

  public void removeToolBarMouseListener(ToolBarMouseListener l)
  {
    _mouseListeners.removeElement(l);
  }

  public boolean isHorizontal()
  {
    return _horizontal;
  }

  /** A vertical tool bar stacks its items in a column. */
  public void setHorizontal(boolean horizontal)
  {
    _horizontal = horizontal;
    setLayout(horizontal ? (java.awt.LayoutManager)new FlowLayout(FlowLayout.LEFT, 1, 2) : new java.awt.GridLayout(0, 1, 0, 1));
    validate();
  }

  public ToolBarItem getItemById(int id)
  {
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) instanceof ToolBarItem && ((ToolBarItem)getComponent(i)).getID() == id)
        return (ToolBarItem)getComponent(i);
    return null;
  }

  public void removeToolBarActionListener(ToolBarActionListener l)
  {
    _barListeners.removeElement(l);
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) instanceof ToolBarButton)
        ((ToolBarButton)getComponent(i)).removeToolBarActionListener(l);
  }

  /** The bar holds only items: a plain component added to it is wrapped in a ToolBarComponentWrapper. */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    if (!(comp instanceof ToolBarItem))
      comp = new ToolBarComponentWrapper(comp, -1);
    super.addImpl(comp, constraints, index);
  }

  /** The items in the order of the bar. */
  public ToolBarItem[] getItems()
  {
    ToolBarItem[] items = new ToolBarItem[getItemCount()];
    for (int i = 0; i < items.length; i++)
      items[i] = getItem(i);
    return items;
  }

  /** Where the items sit along the bar: 1 at its start, 2 at its end, 3 centred. Items start the bar here. */
  public int getActualAlignment()
  {
    return 1;
  }

  /** The space the bar's border takes. */
  public oracle.ewt.util.ImmInsets getBorderInsets()
  {
    return new oracle.ewt.util.ImmInsets(getInsets());
  }

  /** Lays the items out (here by the bar's layout manager) and returns the size they take. */
  public java.awt.Dimension layoutCanvas()
  {
    super.doLayout();
    return getInnerSize();
  }

  /** The bar lays out through layoutCanvas(), which subclasses may take over. */
  public void doLayout()
  {
    layoutCanvas();
  }
}
