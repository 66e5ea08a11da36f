// Stand-in for oracle.ewt.toolBar.ToolBarButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

/** A tool bar button with an id and an image; its help text shows as a tool tip. */
public class ToolBarButton extends ToolBarPainterItem
{
  private int _id;
  private Image _image;
  private String _helpText;
  private boolean _armed;
  private boolean _over;
  private final ListenerManager _listeners = new ListenerManager();

  public ToolBarButton(int id, Image image)
  {
    _id = id;
    _image = image;
    addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e) { _over = true; repaint(); }
      public void mouseExited(MouseEvent e) { _over = false; _armed = false; repaint(); }
      public void mousePressed(MouseEvent e) { if (isEnabled()) { _armed = true; repaint(); } }

      public void mouseReleased(MouseEvent e)
      {
        boolean fire = _armed && contains(e.getX(), e.getY());
        _armed = false;
        repaint();
        if (fire)
          pressed();
      }
    });
  }

  public int getID()
  {
    return _id;
  }

  public Image getImage()
  {
    return _image;
  }

  public void setHelpText(String text)
  {
    _helpText = text;
    setName(text);
  }

  public String getHelpText()
  {
    return _helpText;
  }

  public void addToolBarActionListener(ToolBarActionListener l)
  {
    _listeners.addListener(l);
  }

  public void removeToolBarActionListener(ToolBarActionListener l)
  {
    _listeners.removeListener(l);
  }

  /** What a click does: tell the listeners. */
  protected void pressed()
  {
    ToolBarEvent e = new ToolBarEvent(this);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements();)
      ((ToolBarActionListener)en.nextElement()).toolBarItemActionPerformed(e);
  }

  /** Whether the button is drawn pushed in. */
  protected boolean isDown()
  {
    return _armed;
  }

  public Dimension getPreferredSize()
  {
    int w = (_image == null) ? 16 : Math.max(16, _image.getWidth(this));
    int h = (_image == null) ? 16 : Math.max(16, _image.getHeight(this));
    return new Dimension(w + 8, h + 8);
  }

  public void paintInterior(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    if (isDown() || _over)
    {
      g.setColor(isDown() ? Color.darkGray : Color.white);
      g.drawLine(0, 0, w - 1, 0);
      g.drawLine(0, 0, 0, h - 1);
      g.setColor(isDown() ? Color.white : Color.darkGray);
      g.drawLine(0, h - 1, w - 1, h - 1);
      g.drawLine(w - 1, 0, w - 1, h - 1);
    }
    if (_image != null)
    {
      int off = isDown() ? 1 : 0;
      g.drawImage(_image, (w - _image.getWidth(this)) / 2 + off, (h - _image.getHeight(this)) / 2 + off, this);
    }
    else
    {
      g.setColor(isEnabled() ? Color.darkGray : Color.gray);
      g.drawRect(5, 5, w - 11, h - 11);
    }
  }

  public void setIcon(Image image)
  {
    _image = image;
    invalidate();
    repaint();
  }

  /** The tool bar the button is on (null when it is not on one). */
  public ToolBar getParent()
  {
    java.awt.Container p = super.getParent();
    return (p instanceof ToolBar) ? (ToolBar)p : null;
  }

  /** A button showing the normal image of the set, with the given help text. */
  public ToolBarButton(int id, oracle.ewt.graphics.ImageSet images, String helpText)
  {
    this(id, images == null ? null : images.getImage(0));
    setHelpText(helpText);
  }

  public void setID(int id)
  {
    _id = id;
  }

  private String _label;

  /** A text shown when the button has no image. */
  public void setLabel(String label)
  {
    _label = label;
    setName(label);
    repaint();
  }

  public String getLabel()
  {
    return _label;
  }

  /** The state the button paints in: disabled, armed (pressed) and rollover (mouse over) bits. */
  public int getPaintState()
  {
    int state = 0;
    if (!isEnabled())
      state |= oracle.ewt.painter.PaintContext.STATE_DISABLED;
    if (_armed)
      state |= oracle.ewt.painter.PaintContext.STATE_ARMED;
    if (_over)
      state |= oracle.ewt.painter.PaintContext.STATE_ROLLOVER;
    return state;
  }
}
