// Stand-in for oracle.ewt.lwAWT.LWScrollbar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/** A scroll bar; adjustment events come from this component. */
public class LWScrollbar extends LWComponent implements Adjustable
{
  private final JScrollBar _bar;
  private AdjustmentListener _listeners;

  public LWScrollbar()
  {
    this(VERTICAL);
  }

  public LWScrollbar(int orientation)
  {
    this(orientation, 0, 10, 0, 100);
  }

  public LWScrollbar(int orientation, int value, int visible, int minimum, int maximum)
  {
    super(new BorderLayout());
    _bar = new JScrollBar(orientation, value, visible, minimum, maximum);
    add(_bar, BorderLayout.CENTER);
    _bar.addAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        AdjustmentListener l = _listeners;
        if (l != null)
          l.adjustmentValueChanged(new AdjustmentEvent(LWScrollbar.this, e.getID(), e.getAdjustmentType(), e.getValue()));
      }
    });
  }

  public int getOrientation() { return _bar.getOrientation(); }
  public void setMinimum(int min) { _bar.setMinimum(min); }
  public int getMinimum() { return _bar.getMinimum(); }
  public void setMaximum(int max) { _bar.setMaximum(max); }
  public int getMaximum() { return _bar.getMaximum(); }
  public void setUnitIncrement(int u) { _bar.setUnitIncrement(u); }
  public int getUnitIncrement() { return _bar.getUnitIncrement(); }
  public void setBlockIncrement(int b) { _bar.setBlockIncrement(b); }
  public int getBlockIncrement() { return _bar.getBlockIncrement(); }
  public void setVisibleAmount(int v) { _bar.setVisibleAmount(v); }
  public int getVisibleAmount() { return _bar.getVisibleAmount(); }
  public void setValue(int v) { _bar.setValue(v); }
  public int getValue() { return _bar.getValue(); }

  public void setValues(int value, int visible, int minimum, int maximum)
  {
    _bar.setValues(value, visible, minimum, maximum);
  }

  public synchronized void addAdjustmentListener(AdjustmentListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeAdjustmentListener(AdjustmentListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  public Dimension getPreferredSize()
  {
    return _bar.getPreferredSize();
  }
}
