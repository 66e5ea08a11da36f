// Stand-in for oracle.ewt.lwAWT.lwWindow.LWWindow, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import java.awt.Image;

/**
 * A lightweight window: a title bar (drag to move, box to close) over one content component,
 * living on a Desktop. A window shown without a desktop gets an AWT frame of its own.
 * Fires the bound properties "active" and "closed" and asks vetoable listeners before closing.
 */
public class LWWindow extends LWContainer
{
  private WindowType _type;
  private LWWindow _leader;
  private boolean _modal;
  private final TitleBar _titleBar = new TitleBar();
  private final VetoableChangeSupport _veto = new VetoableChangeSupport(this);
  private final Vector _postKeyListeners = new Vector();
  private KeyEventPostProcessor _keyProcessor;
  private Component _content;
  private String _title = "";
  private Desktop _desktop;
  private boolean _active;
  private boolean _maximized;
  private boolean _minimized;
  private java.awt.Rectangle _restoreBounds;
  private Frame _ownFrame;

  public LWWindow()
  {
    this(WindowType.FRAME, null, false);
  }

  public LWWindow(WindowType type, LWWindow leader, boolean modal)
  {
    super(new BorderLayout());
    _type = type;
    _leader = leader;
    _modal = modal;
    super.addImpl(_titleBar, BorderLayout.NORTH, -1);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        setActive(true);
      }
    });
  }

  public WindowType getType()
  {
    return _type;
  }

  public LWWindow getLeader()
  {
    return _leader;
  }

  /** The window this one belongs to (it shows on the leader's desktop). */
  public void setLeader(LWWindow leader)
  {
    _leader = leader;
  }

  public boolean isModal()
  {
    return _modal;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = (title == null) ? "" : title;
    if (_ownFrame != null)
      _ownFrame.setTitle(_title);
    _titleBar.repaint();
  }

  public void setContent(Component content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      super.addImpl(content, BorderLayout.CENTER, -1);
    validate();
  }

  public java.awt.Container getContent()
  {
    return (java.awt.Container)_content;
  }

  /** Kept with the component's other client properties, so that a caller typed as LWComponent sees them. */
  public void putClientProperty(String key, Object value)
  {
    super.putClientProperty((Object)key, value);
  }

  public Object getClientProperty(String key)
  {
    return super.getClientProperty((Object)key);
  }

  public Desktop getDesktop()
  {
    if (_desktop == null && _leader != null)
      return _leader.getDesktop();
    return _desktop;
  }

  public void setDesktop(Desktop desktop)
  {
    _desktop = desktop;
  }

  public void pack()
  {
    setSize(getPreferredSize());
    validate();
    if (_ownFrame != null)
      _ownFrame.pack();
  }

  public void setVisible(boolean visible)
  {
    if (visible && getParent() == null)
    {
      Desktop d = getDesktop();
      if (d != null)
        d.addWindow(this, true);
      else
        showInOwnFrame();
    }
    super.setVisible(visible);
    if (_ownFrame != null)
      _ownFrame.setVisible(visible);
    if (visible)
    {
      validate();   // a window is laid out when it is shown
      setActive(true);
    }
  }

  private boolean _layoutPending;

  /** A window whose content changed lays itself out again, on the event thread. */
  public void invalidate()
  {
    super.invalidate();
    synchronized (this)
    {
      if (_layoutPending)
        return;
      _layoutPending = true;
    }
    java.awt.EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        synchronized (LWWindow.this)
        {
          _layoutPending = false;
        }
        if (isShowing())
        {
          validate();
          repaint();
        }
      }
    });
  }

  /** Shows or hides the window; when shown with focus it also takes the keyboard focus. */
  public void setVisible(boolean visible, boolean focus)
  {
    setVisible(visible);
    if (visible && focus)
      requestFocus();
  }

  private void showInOwnFrame()
  {
    _ownFrame = new Frame(_title);
    _ownFrame.setLayout(new BorderLayout());
    _titleBar.setVisible(false);
    _ownFrame.add(this, BorderLayout.CENTER);
    _ownFrame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        close();
      }
    });
    _ownFrame.pack();
  }

  public boolean isActive()
  {
    return _active;
  }

  public void setActive(boolean active)
  {
    if (active == _active)
    {
      if (active)
        moveToFront();
      return;
    }
    if (active)
    {
      Desktop d = getDesktop();
      if (d != null)
        for (int i = 0; i < d.getWindowCount(); i++)
          if (d.getWindow(i) != this)
            d.getWindow(i).setActive(false);
      moveToFront();
    }
    _active = active;
    _titleBar.repaint();
    firePropertyChange("active", !active, active);
  }

  public void moveToFront()
  {
    if (getParent() instanceof DesktopContainer)
      ((DesktopContainer)getParent()).toFront(this);
    else if (_ownFrame != null)
      _ownFrame.toFront();
  }

  public boolean isMaximized()
  {
    return _maximized;
  }

  public void setMaximized(boolean maximized)
  {
    if (maximized == _maximized || getParent() == null)
      return;
    _maximized = maximized;
    if (maximized)
    {
      _restoreBounds = getBounds();
      setBounds(0, 0, getParent().getWidth(), getParent().getHeight());
    }
    else if (_restoreBounds != null)
      setBounds(_restoreBounds);
    validate();
    firePropertyChange("maximized", !maximized, maximized);
  }

  public boolean isMinimized()
  {
    return _minimized;
  }

  public void setMinimized(boolean minimized)
  {
    if (minimized == _minimized)
      return;
    _minimized = minimized;
    super.setVisible(!minimized);
    firePropertyChange("minimized", !minimized, minimized);
  }

  private boolean _closed;

  /** Closes the window unless a vetoable listener refuses the "closed" change; a closed window stays closed. */
  public boolean close()
  {
    if (_closed)
      return true;
    try
    {
      _veto.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
    }
    catch (PropertyVetoException e)
    {
      return false;
    }
    _closed = true;
    dispose();
    firePropertyChange("closed", Boolean.FALSE, Boolean.TRUE);
    return true;
  }

  public void dispose()
  {
    setActive(false);
    super.setVisible(false);
    Desktop d = (getParent() instanceof Desktop) ? (Desktop)getParent() : null;
    if (d != null)
      d.removeWindow(this);
    if (_ownFrame != null)
      _ownFrame.dispose();
    if (_keyProcessor != null)
    {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(_keyProcessor);
      _keyProcessor = null;
    }
  }

  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    _veto.addVetoableChangeListener(l);
  }

  public void removeVetoableChangeListener(VetoableChangeListener l)
  {
    _veto.removeVetoableChangeListener(l);
  }

  /** Listeners that see key events of this window's components after the components handled them. */
  public synchronized void addPostKeyListener(KeyListener l)
  {
    _postKeyListeners.addElement(l);
    if (_keyProcessor == null)
    {
      _keyProcessor = new KeyEventPostProcessor()
      {
        public boolean postProcessKeyEvent(KeyEvent e)
        {
          if (e.isConsumed())
            return false;
          for (Component c = e.getComponent(); c != null; c = c.getParent())
            if (c == LWWindow.this)
            {
              for (int i = 0; i < _postKeyListeners.size(); i++)
              {
                KeyListener kl = (KeyListener)_postKeyListeners.elementAt(i);
                if (e.getID() == KeyEvent.KEY_PRESSED) kl.keyPressed(e);
                else if (e.getID() == KeyEvent.KEY_RELEASED) kl.keyReleased(e);
                else if (e.getID() == KeyEvent.KEY_TYPED) kl.keyTyped(e);
              }
              break;
            }
          return false;
        }
      };
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(_keyProcessor);
    }
  }

  public Insets getInsets()
  {
    return (_ownFrame != null) ? new Insets(0, 0, 0, 0) : new Insets(2, 2, 2, 2);
  }

  public void paint(Graphics g)
  {
    g.setColor(getBackground() != null ? getBackground() : new Color(204, 204, 204));
    g.fillRect(0, 0, getWidth(), getHeight());
    if (_ownFrame == null)
    {
      g.setColor(Color.white);
      g.drawLine(0, 0, getWidth() - 1, 0);
      g.drawLine(0, 0, 0, getHeight() - 1);
      g.setColor(Color.darkGray);
      g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
      g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
    }
    super.paint(g);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    return new Dimension(Math.max(d.width, 120), d.height);
  }

  /** The title bar: shows the title, moves the window when dragged, closes it from the box at the right. */
  private class TitleBar extends LWComponent
  {
    private Point _pressed;

    TitleBar()
    {
      addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          setActive(true);
          _pressed = e.getPoint();
        }

        public void mouseReleased(MouseEvent e)
        {
          _pressed = null;
        }

        public void mouseClicked(MouseEvent e)
        {
          if (e.getX() >= getWidth() - getHeight())
            close();
          else if (e.getClickCount() == 2)
            setMaximized(!isMaximized());
        }
      });
      addMouseMotionListener(new MouseMotionAdapter()
      {
        public void mouseDragged(MouseEvent e)
        {
          if (_pressed != null && !_maximized)
          {
            Point p = LWWindow.this.getLocation();
            LWWindow.this.setLocation(p.x + e.getX() - _pressed.x, p.y + e.getY() - _pressed.y);
          }
        }
      });
    }

    public Dimension getPreferredSize()
    {
      return new Dimension(100, 20);
    }

    public void paint(Graphics g)
    {
      g.setColor(_active ? new Color(0, 0, 128) : new Color(128, 128, 128));
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.white);
      g.setFont(new Font("Dialog", Font.BOLD, 12));
      FontMetrics fm = g.getFontMetrics();
      g.drawString(_title, 4, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
      int s = getHeight() - 6;
      int x = getWidth() - s - 3;
      g.setColor(new Color(204, 204, 204));
      g.fillRect(x, 3, s, s);
      g.setColor(Color.black);
      g.drawLine(x + 3, 6, x + s - 4, s - 1);
      g.drawLine(x + s - 4, 6, x + 3, s - 1);
    }
  }

  private ModalStyle _modalStyle;

  public void setModalStyle(ModalStyle style)
  {
    _modalStyle = style;
  }

  public ModalStyle getModalStyle()
  {
    return _modalStyle;
  }

  private boolean _resizable = true;
  private Image _frameIcon;

  public void setType(WindowType type)
  {
    _type = type;
  }

  public void setModal(boolean modal)
  {
    _modal = modal;
  }

  public boolean isResizable()
  {
    return _resizable;
  }

  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
  }

  public void setFrameIcon(Image icon)
  {
    _frameIcon = icon;
    repaint();
  }

  private boolean _minimizable = true;

  /** Whether the window may be minimized (the stand-in's windows have no minimize control). */
  public void setMinimizable(boolean minimizable)
  {
    _minimizable = minimizable;
  }

  public boolean isMinimizable()
  {
    return _minimizable;
  }

  public Image getFrameIcon()
  {
    return _frameIcon;
  }

  private boolean _closable = true;

  /** Whether the user may close the window (the stand-in's windows have no close control of their own). */
  public void setClosable(boolean closable)
  {
    _closable = closable;
  }

  public boolean isClosable()
  {
    return _closable;
  }
}
