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
}
