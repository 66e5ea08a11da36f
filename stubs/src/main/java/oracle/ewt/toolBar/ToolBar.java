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

  /** The gap argument is the space left between items. */
  public ToolBar(int gap)
  {
    super(new FlowLayout(FlowLayout.LEFT, Math.max(0, gap / 5), 2));
  }

  public void setToolTipValue(ToolBarToolTip toolTip)
  {
    _toolTip = toolTip;
  }

  /** Adds the button at the end; constraints are unused. */
  public void addItem(ToolBarButton item, Object constraints)
  {
    add(item);
    item.addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
        _pending = (ToolBarButton)e.getComponent();
        TaskScheduler.getDefaultTaskScheduler().schedule(_showTask, 700);
      }

      public void mouseExited(MouseEvent e)
      {
        _pending = null;
        TaskScheduler.getDefaultTaskScheduler().cancel(_showTask);
        _hideTip();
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

  private final Vector _mouseListeners = new Vector();
  private boolean _horizontal = true;

  /** Adds an item at the end; the mouse listeners hear when the mouse enters or leaves a button. */
  public void addItem(ToolBarBaseItem item)
  {
    if (item instanceof ToolBarButton)
    {
      addItem((ToolBarButton)item, null);
      item.addMouseListener(new MouseAdapter()
      {
        public void mouseEntered(MouseEvent e)
        {
          ToolBarEvent te = new ToolBarEvent((ToolBarButton)e.getComponent(), ToolBarEvent.ITEM_MOUSE_ENTERED);
          for (int i = 0; i < _mouseListeners.size(); i++)
            ((ToolBarMouseListener)_mouseListeners.elementAt(i)).toolBarItemMouseEntered(te);
        }

        public void mouseExited(MouseEvent e)
        {
          ToolBarEvent te = new ToolBarEvent((ToolBarButton)e.getComponent(), ToolBarEvent.ITEM_MOUSE_EXITED);
          for (int i = 0; i < _mouseListeners.size(); i++)
            ((ToolBarMouseListener)_mouseListeners.elementAt(i)).toolBarItemMouseExited(te);
        }
      });
    }
    else
    {
      add(item);
      validate();
    }
  }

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
}
