// Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.event.KeyStroke;

/** A labelled menu entry; clicking it closes its popup menu and fires an action event. */
public class LWMenuItem extends LWComponent
{
  private String _label;
  private String _command;
  private ActionListener _listeners;
  private boolean _armed;
  private char _mnemonic;

  public LWMenuItem()
  {
    this("");
  }

  public LWMenuItem(String label)
  {
    _label = label;
    addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
        if (isEnabled())
        {
          _armed = true;
          repaint();
        }
      }

      public void mouseExited(MouseEvent e)
      {
        _armed = false;
        repaint();
      }

      public void mouseReleased(MouseEvent e)
      {
        if (isEnabled() && contains(e.getX(), e.getY()))
          activate();
      }
    });
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  public void setActionCommand(String command)
  {
    _command = command;
  }

  public String getActionCommand()
  {
    return (_command == null) ? _label : _command;
  }

  public void setMnemonicChar(char c)
  {
    _mnemonic = c;
    repaint();
  }

  public char getMnemonicChar()
  {
    return _mnemonic;
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  /** What a click does: close the popup this item is in, then fire the action. */
  public void activate()
  {
    _armed = false;
    LWPopupMenu popup = getPopupMenu();
    if (popup != null)
      popup.closeAll();
    ActionListener l = _listeners;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
  }

  protected LWPopupMenu getPopupMenu()
  {
    for (Component c = getParent(); c != null; c = c.getParent())
      if (c instanceof LWPopupMenu)
        return (LWPopupMenu)c;
    return null;
  }

  /** Width left of the label for a check mark. */
  protected int getMarkWidth()
  {
    return 16;
  }

  protected void paintMark(Graphics g, int height)
  {
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getPaintContext().getPaintFont());
    int w = (_label == null) ? 0 : fm.stringWidth(_label);
    return new Dimension(w + getMarkWidth() + 12, fm.getHeight() + 6);
  }

  public void paintInterior(Graphics g)
  {
    if (_armed)
    {
      g.setColor(new Color(49, 106, 197));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    g.setColor(!isEnabled() ? Color.gray : _armed ? Color.white : Color.black);
    paintMark(g, getHeight());
    if (_label == null)
      return;
    g.setFont(getPaintContext().getPaintFont());
    FontMetrics fm = g.getFontMetrics();
    int x = getMarkWidth() + 4, y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
    g.drawString(_label, x, y);
    int i = (_mnemonic == 0) ? -1 : _label.toLowerCase().indexOf(Character.toLowerCase(_mnemonic));
    if (i >= 0)
    {
      int ux = x + fm.stringWidth(_label.substring(0, i));
      g.drawLine(ux, y + 1, ux + fm.charWidth(_label.charAt(i)) - 1, y + 1);
    }
  }

  private java.awt.Image _image;

  /** An image shown before the label. */
  public void setImage(java.awt.Image image)
  {
    _image = image;
    repaint();
  }

  public java.awt.Image getImage()
  {
    return _image;
  }

  /** Marks the label character at index as the mnemonic; -1 for none. */
  public void setMnemonicIndex(int index)
  {
    _mnemonic = (index >= 0 && _label != null && index < _label.length()) ? _label.charAt(index) : 0;
  }

  private KeyStroke _accelerator;
  private String _helpText;

  /** The key that works the item from anywhere in its window (shown beside the label). */
  public void setAccelerator(KeyStroke accelerator)
  {
    _accelerator = accelerator;
    repaint();
  }

  public KeyStroke getAccelerator()
  {
    return _accelerator;
  }

  public void setHelpText(String text)
  {
    _helpText = text;
  }

  public String getHelpText()
  {
    return _helpText;
  }

  private boolean _selected;

  /** Marks the entry as the selected one of its menu. */
  public void setSelected(boolean selected)
  {
    _selected = selected;
    repaint();
  }

  public boolean isSelected()
  {
    return _selected;
  }
}
