// Stand-in for oracle.ewt.slider.Slider, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.slider;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.meter.BoundedRangeModelImpl;

/** A horizontal slider over a bounded range model; pressing or dragging the mouse moves the value. */
public class Slider extends LWComponent
{
  private BoundedRangeModelImpl _model = new BoundedRangeModelImpl(0, 100, 50);

  public Slider()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public BoundedRangeModelImpl getModel() { return _model; }

  public void setModel(BoundedRangeModelImpl model)
  {
    _model = model;
    repaint();
  }

  public Dimension getPreferredSize() { return new Dimension(120, 20); }

  private void _moveTo(int x)
  {
    int w = Math.max(1, getWidth() - 1);
    int range = _model.getMaximum() - _model.getMinimum();
    _model.setValue(_model.getMinimum() + Math.round((float) Math.max(0, Math.min(x, w)) * range / w));
    repaint();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED)
      _moveTo(e.getX());
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
      _moveTo(e.getX());
    super.processMouseMotionEvent(e);
  }

  public void paint(Graphics g)
  {
    int h = getHeight(), w = getWidth();
    g.setColor(Color.gray);
    g.drawLine(0, h / 2, w - 1, h / 2);
    int range = Math.max(1, _model.getMaximum() - _model.getMinimum());
    int tx = (w - 6) * (_model.getValue() - _model.getMinimum()) / range;
    g.setColor(Color.darkGray);
    g.fillRect(tx, 2, 6, h - 4);
  }

  /** A slider over the given model. */
  public Slider(BoundedRangeModelImpl model)
  {
    this();
    _model = model;
  }
}
