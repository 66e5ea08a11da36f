// Stand-in for oracle.ewt.splitter.Splitter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.splitter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JSplitPane;

import oracle.ewt.lwAWT.LWContainer;

/** Two components side by side (or one above the other when vertical) with a movable divider. */
public class Splitter extends LWContainer
{
  private final JSplitPane _split;

  public Splitter(Component first, Component second, boolean vertical)
  {
    super(new BorderLayout());
    _split = new JSplitPane(vertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT, true, first, second);
    _split.setBorder(null);
    _split.setResizeWeight(0.5);
    super.addImpl(_split, BorderLayout.CENTER, -1);
    // a ratio set before the splitter has its size is applied when it gets one
    _split.addComponentListener(new java.awt.event.ComponentAdapter()
    {
      public void componentResized(java.awt.event.ComponentEvent e)
      {
        if (_ratioPending && _split.getWidth() > 0 && _split.getHeight() > 0)
        {
          _ratioPending = false;
          _split.setDividerLocation(_ratio);
        }
      }
    });
  }

  public int getSplitterPosition()
  {
    return _split.getDividerLocation();
  }

  public void setSplitterPosition(int position)
  {
    _ratioPending = false;
    _split.setDividerLocation(position);
  }

  /** The share of the space the first component gets (0 to 1). */
  public void setSizeRatio(double ratio)
  {
    _ratio = ratio;
    _split.setResizeWeight(ratio);
    _ratioPending = _split.getWidth() <= 0 || _split.getHeight() <= 0;
    if (!_ratioPending)
      _split.setDividerLocation(ratio);
  }

  public void setContinuousLayout(boolean continuous)
  {
    _split.setContinuousLayout(continuous);
  }

  private double _ratio = 0.5;
  private boolean _ratioPending;

  /** The share of the space the first component has now (the last ratio set, before the splitter is laid out). */
  public double getSizeRatio()
  {
    int size = (_split.getOrientation() == JSplitPane.VERTICAL_SPLIT) ? _split.getHeight() : _split.getWidth();
    size -= _split.getDividerSize();
    if (size <= 0)
      return _ratio;
    return Math.max(0.0, Math.min(1.0, (double)_split.getDividerLocation() / size));
  }
}
