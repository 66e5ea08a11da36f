// Stand-in for oracle.ewt.meter.ProgressBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.meter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ewt.lwAWT.LWComponent;

/** A bar filled in proportion to its model's value. */
public class ProgressBar extends LWComponent implements ChangeListener
{
  private final BoundedRangeModelImpl _model;

  public ProgressBar(BoundedRangeModelImpl model)
  {
    _model = model;
    model.addChangeListener(this);
  }

  public BoundedRangeModelImpl getModel()
  {
    return _model;
  }

  public void stateChanged(ChangeEvent e)
  {
    repaint();
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(200, 18);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    int range = Math.max(1, _model.getMaximum() - _model.getMinimum());
    int w = (getWidth() - 2) * (_model.getValue() - _model.getMinimum()) / range;
    g.setColor(Color.gray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    g.setColor(new Color(51, 102, 153));
    g.fillRect(1, 1, w, getHeight() - 2);
  }
}
