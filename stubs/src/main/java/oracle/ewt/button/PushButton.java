// Stand-in for oracle.ewt.button.PushButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.button;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import java.awt.LayoutManager;

/**
 * A button drawn by a content painter inside a raised frame that sinks while pressed ("armed").
 * Releasing the mouse over the button fires an action event.
 */
public class PushButton extends AbstractButton
{
  private Painter _painter;
  private String _label;
  private Image _image;
  private boolean _armed;
  private ActionListener _listeners;

  public PushButton()
  {
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        // any press but the middle or right button's (a press made by code may carry no button)
        if (isEnabled() && (e.getModifiers() & (MouseEvent.BUTTON2_MASK | MouseEvent.BUTTON3_MASK)) == 0)
          setArmed(true);
      }

      public void mouseReleased(MouseEvent e)
      {
        if (!_armed)
          return;
        setArmed(false);
        if (contains(e.getX(), e.getY()))
          fireAction();
      }
    });
  }

  public PushButton(String label)
  {
    this();
    _label = label;
    _painter = new TextPainter();
  }

  public PushButton(Image image)
  {
    this();
    _image = image;
    _painter = new ImagePainter();
  }

  public void setPainter(Painter painter)
  {
    _painter = painter;
    invalidate();
    repaint();
  }

  public Painter getPainter()
  {
    return _painter;
  }

  /** Marks the button as the leftmost of a row of buttons (no effect on this look). */
  public void setLeftmost(boolean leftmost)
  {
  }

  /** Marks the button as the rightmost of a row of buttons (no effect on this look). */
  public void setRightmost(boolean rightmost)
  {
  }

  public boolean isArmed()
  {
    return _armed;
  }

  protected void setArmed(boolean armed)
  {
    if (armed != _armed)
    {
      _armed = armed;
      paintImmediate();
    }
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();
    return _armed ? (state | PaintContext.STATE_ARMED) : state;
  }

  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return _label;
    if (PaintContext.IMAGE_KEY.equals(key))
      return _image;
    return super.getPaintData(key);
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  protected void fireAction()
  {
    ActionListener l = _listeners;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _label));
  }

  public Dimension getPreferredSize()
  {
    Dimension d = (_painter == null) ? new Dimension(0, 0) : _painter.getMinimumSize(getPaintContext());
    return new Dimension(Math.max(d.width + 6, 16), Math.max(d.height + 6, 16));
  }

  public Dimension getMaximumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    Color bg = getPaintContext().getPaintBackground();
    g.setColor(bg);
    g.fillRect(0, 0, w, h);
    g.setColor(_armed ? bg.darker().darker() : Color.white);
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.setColor(_armed ? Color.white : bg.darker().darker());
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, 0, w - 1, h - 1);
    if (_painter != null)
    {
      int off = _armed ? 1 : 0;
      _painter.paint(getPaintContext(), g, 2 + off, 2 + off, w - 4, h - 4);
    }
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    if (_painter == null)
      _painter = new TextPainter();
    invalidate();
    repaint();
  }

  private boolean _default;

  public void setImage(Image image)
  {
    _image = image;
    if (image != null && _label == null)
      _painter = new ImagePainter();
    invalidate();
    repaint();
  }

  /** The default button of a dialog works on Enter. */
  public boolean isDefault()
  {
    return _default;
  }

  public void setDefault(boolean isDefault)
  {
    _default = isDefault;
    repaint();
  }

  /** Acts as a click would. */
  public void doClick()
  {
    fireAction();
  }

  /** For subclasses that lay out their own content (no arming of their own). */
  protected PushButton(LayoutManager layout)
  {
    super(layout);
  }

  /** Works the button as a click would; modifiers are the keys held. */
  protected void activate(int modifiers)
  {
    fireAction();
  }

  /** Pushes the button as a click would. */
  public void simulatePush()
  {
    doClick();
  }
}
