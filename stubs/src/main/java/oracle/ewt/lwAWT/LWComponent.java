// Stand-in for oracle.ewt.lwAWT.LWComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.Locale;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.ImmInsets;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.util.Vector;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;

/**
 * Root of the lightweight components: an AWT Container (so it can hold children) that paints an
 * optional background and border painter, and hands a PaintContext of its own state to painters.
 */
public class LWComponent extends Container
{
  public LWComponent()
  {
    enableOwnMouseEvents();
  }

  public LWComponent(LayoutManager layout)
  {
    setLayout(layout);
    enableOwnMouseEvents();
  }

  /**
   * The toolkit hands its components their own mouse events: a component class that processes
   * them (overrides processMouseEvent or processMouseMotionEvent) gets them without a listener.
   */
  private void enableOwnMouseEvents()
  {
    for (Class c = getClass(); c != LWComponent.class; c = c.getSuperclass())
    {
      try
      {
        c.getDeclaredMethod("processMouseEvent", new Class[] { java.awt.event.MouseEvent.class });
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      }
      catch (NoSuchMethodException e)
      {
      }
      try
      {
        c.getDeclaredMethod("processMouseMotionEvent", new Class[] { java.awt.event.MouseEvent.class });
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
      }
      catch (NoSuchMethodException e)
      {
      }
    }
  }

  private Painter _borderPainter;
  private Painter _fill;
  private ComponentUI _ui;
  private LookAndFeel _lookAndFeel;
  private int _freezeCount;
  private boolean _repaintPending;
  private PaintContext _paintContext;

  public void setBorderPainter(Painter painter)
  {
    _borderPainter = painter;
    invalidate();
    repaint();
  }

  public Painter getBorderPainter()
  {
    return _borderPainter;
  }

  public Insets getInsets()
  {
    if (_borderPainter == null)
      return new Insets(0, 0, 0, 0);
    ImmInsets i = _borderPainter.getInsets(getPaintContext());
    return (i == null) ? new Insets(0, 0, 0, 0) : i.toInsets();
  }

  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new ComponentPaintContext(this);
    return _paintContext;
  }

  public UIDefaults getUIDefaults()
  {
    return getLookAndFeel().getDefaults();
  }

  public LookAndFeel getLookAndFeel()
  {
    if (_lookAndFeel != null)
      return _lookAndFeel;
    for (Container p = getParent(); p != null; p = p.getParent())
      if (p instanceof LWComponent)
        return ((LWComponent)p).getLookAndFeel();
    return UIManager.getLookAndFeel();
  }

  public void setLookAndFeel(LookAndFeel lookAndFeel)
  {
    _lookAndFeel = lookAndFeel;
    repaint();
  }

  /** The painter that fills the interior before the component paints its content. */
  public void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }

  public Painter getFill()
  {
    return _fill;
  }

  protected void setUI(ComponentUI ui)
  {
    _ui = ui;
    invalidate();
    repaint();
  }

  public ComponentUI getUI()
  {
    return _ui;
  }

  /** Flags of the painters used, telling when a repaint is needed; none here. */
  protected int getRepaintFlags()
  {
    return 0;
  }

  /** True when the component paints no background of its own, so what lies beneath shows through. */
  public boolean isTransparent()
  {
    return !isOpaque() && _fill == null;
  }

  public boolean isInteriorTransparent()
  {
    return isTransparent();
  }

  public boolean contains(int x, int y)
  {
    return x >= 0 && y >= 0 && x < getWidth() && y < getHeight()
      && interiorContains(x, y, getWidth(), getHeight());
  }

  /** Whether the point (in this component's coordinates) hits the component. */
  protected boolean interiorContains(int x, int y, int width, int height)
  {
    return true;
  }

  /** Whether a visible child lies under the point. */
  protected boolean pointIsInChild(int x, int y)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component c = getComponent(i);
      if (c.isVisible() && c.contains(x - c.getX(), y - c.getY()))
        return true;
    }
    return false;
  }

  /** Whether a visible sibling drawn above this component overlaps it. */
  public boolean isClippedBySibling()
  {
    Container p = getParent();
    if (p == null)
      return false;
    for (int i = 0; i < p.getComponentCount(); i++)
    {
      Component c = p.getComponent(i);
      if (c == this)
        return false;
      if (c.isVisible() && c.getBounds().intersects(getBounds()))
        return true;
    }
    return false;
  }

  public boolean isChildClipped(Component child)
  {
    return false;
  }

  /** Paints the whole component now, on the calling thread. */
  public void paintImmediate()
  {
    paintImmediate(0, 0, getWidth(), getHeight());
  }

  /** Paints the given area of the component now, on the calling thread. */
  public void paintImmediate(int x, int y, int width, int height)
  {
    if (!isShowing())
      return;
    if (_isObscured())
    {
      repaint(x, y, width, height);
      return;
    }
    Graphics g = getGraphics();
    if (g == null)
      return;
    try
    {
      g.clipRect(x, y, width, height);
      paint(g);
    }
    finally
    {
      g.dispose();
    }
  }

  protected void processEvent(AWTEvent e)
  {
    for (int i = 0; i < _anyEventListeners.size(); i++)
      ((AnyEventListener)_anyEventListeners.elementAt(i)).processAnyEvent(e);
    processEventImpl(e);
  }

  /** Handles an event; subclasses handle their own event types and pass the rest on. */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    if (isBackgroundSet() && isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (_fill != null)
      _fill.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    if (_borderPainter != null)
      _borderPainter.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    paintInterior(g);
    super.paint(g);
  }

  /** Paints the component's own content, inside the border; children are painted afterwards. */
  protected void paintInterior(Graphics g)
  {
  }

  public boolean isOpaque()
  {
    return isBackgroundSet();
  }

  public void freezeRepaints()
  {
    _freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (_freezeCount > 0 && --_freezeCount == 0 && _repaintPending)
    {
      _repaintPending = false;
      repaint();
    }
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (_freezeCount > 0)
      _repaintPending = true;
    else
      super.repaint(tm, x, y, width, height);
  }

  /** 1 for left-to-right, 2 for right-to-left, from the component orientation. */
  public int getActualReadingDirection()
  {
    return getComponentOrientation().isLeftToRight() ? 1 : 2;
  }

  /** State bits of this component for painters. */
  protected int getPaintState()
  {
    int state = isEnabled() ? PaintContext.STATE_ACTIVE : PaintContext.STATE_DISABLED;
    if (hasFocus())
      state |= PaintContext.STATE_FOCUSED;
    return state;
  }

  /** Keyed data for painters; subclasses answer their own keys. */
  protected Object getPaintData(Object key)
  {
    return null;
  }

  private static class ComponentPaintContext implements PaintContext
  {
    private final LWComponent _c;

    ComponentPaintContext(LWComponent c)
    {
      _c = c;
    }

    public int getPaintState()
    {
      return _c.getPaintState();
    }

    public Object getPaintData(Object key)
    {
      return _c.getPaintData(key);
    }

    public Color getPaintForeground()
    {
      Color c = _c.getForeground();
      return (c == null) ? getPaintUIDefaults().getColor(LookAndFeel.CONTROL_TEXT) : c;
    }

    public Color getPaintBackground()
    {
      Color c = _c.getBackground();
      return (c == null) ? getPaintUIDefaults().getColor(LookAndFeel.CONTROL) : c;
    }

    public Font getPaintFont()
    {
      Font f = _c.getFont();
      return (f == null) ? new Font("Dialog", Font.PLAIN, 12) : f;
    }

    public UIDefaults getPaintUIDefaults()
    {
      return _c.getUIDefaults();
    }

    public ImageObserver getImageObserver()
    {
      return _c;
    }

    public Locale getPaintLocale()
    {
      try
      {
        return _c.getLocale();
      }
      catch (RuntimeException e)
      {
        return Locale.getDefault();
      }
    }

    public int getReadingDirection()
    {
      return _c.getComponentOrientation().isLeftToRight() ? 1 : 2;
    }

    public float getInteriorAlignmentX()
    {
      return (getReadingDirection() == 2) ? 1.0f : 0.0f;
    }

    public java.awt.FontMetrics getFontMetrics(Font font)
    {
      return _c.getFontMetrics(font);
    }
  }

  /** The canvas is the component's inside; it does not scroll in this stand-in (an outer scroll box does). */
  public java.awt.Point getCanvasOrigin()
  {
    return new java.awt.Point(0, 0);
  }

  public int getCanvasOriginY()
  {
    return getCanvasOrigin().y;
  }

  public int getCanvasHeight()
  {
    return getHeight();
  }

  public java.awt.Point convertCanvasToOuter(int x, int y)
  {
    java.awt.Point o = getCanvasOrigin();
    return new java.awt.Point(x + o.x, y + o.y);
  }

  public java.awt.Point convertOuterToCanvas(int x, int y)
  {
    java.awt.Point o = getCanvasOrigin();
    return new java.awt.Point(x - o.x, y - o.y);
  }

  /** Tells the component of a new locale and, with it, reading direction. */
  public void setLocale(java.util.Locale locale)
  {
    java.util.Locale old;
    try
    {
      old = getLocale();
    }
    catch (RuntimeException e)
    {
      old = null;
    }
    super.setLocale(locale);
    updateLocale(old, locale);
    updateReadingDirection(getReadingDirection());
  }

  protected void updateLocale(java.util.Locale oldLocale, java.util.Locale newLocale)
  {
  }

  protected void updateReadingDirection(int readingDirection)
  {
  }


  private final Hashtable _clientProperties = new Hashtable();

  /** Keyed values a client keeps on the component; null removes the key. */
  public void putClientProperty(Object key, Object value)
  {
    Object old = _clientProperties.get(key);
    if (value == null)
      _clientProperties.remove(key);
    else
      _clientProperties.put(key, value);
    if (key instanceof String)
      firePropertyChange((String) key, old, value);
  }

  public Object getClientProperty(Object key)
  {
    return _clientProperties.get(key);
  }

  /** The size inside the insets. */
  public java.awt.Dimension getInnerSize()
  {
    java.awt.Insets i = getInsets();
    return new java.awt.Dimension(Math.max(0, getWidth() - i.left - i.right), Math.max(0, getHeight() - i.top - i.bottom));
  }

  /** True when the keyboard focus is on this component or inside it. */
  public boolean hasGlobalFocus()
  {
    java.awt.Component f = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    return f != null && (f == this || javax.swing.SwingUtilities.isDescendingFrom(f, this));
  }

  /** Sends a mouse event on to this component's parent, in the parent's coordinates. */
  public void redispatchEvent(java.awt.event.MouseEvent e)
  {
    if (getParent() != null)
      getParent().dispatchEvent(javax.swing.SwingUtilities.convertMouseEvent(this, e, getParent()));
  }

  private String _toolTipText;

  /** A tool tip text; a tool tip client goes to setToolTipValue(ToolTipClient). */
  public void setToolTipValue(Object value)
  {
    if (value instanceof ToolTipClient)
      setToolTipValue((ToolTipClient)value);
    else
      _toolTipText = (value == null) ? null : value.toString();
  }

  public String getToolTipText()
  {
    return _toolTipText;
  }

  /** Colour and font values that mean "take the look and feel's default". */
  public static final Color DEFAULT_COLOR = new Color(0, 0, 0, 0);
  public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private char _mnemonic;
  private int _readingDirection;

  public void setMnemonicChar(char c)
  {
    _mnemonic = c;
    repaint();
  }

  public char getMnemonicChar()
  {
    return _mnemonic;
  }

  /** 0 follows the locale, 1 is left to right, 2 right to left. */
  public void setReadingDirection(int direction)
  {
    _readingDirection = direction;
    setComponentOrientation(direction == 2 ? ComponentOrientation.RIGHT_TO_LEFT
                            : direction == 1 ? ComponentOrientation.LEFT_TO_RIGHT
                            : ComponentOrientation.getOrientation(getLocale()));
    repaint();
  }

  public int getReadingDirection()
  {
    return _readingDirection;
  }

  /** Width and height inside the border. */
  public int getInnerWidth()
  {
    Insets i = getInsets();
    return getWidth() - i.left - i.right;
  }

  public int getInnerHeight()
  {
    Insets i = getInsets();
    return getHeight() - i.top - i.bottom;
  }

  private int _mnemonicIndex = -1;
  private ToolTipClient _toolTip;
  private final Vector _anyEventListeners = new Vector();

  /** Index of the mnemonic in the label, or -1. */
  public int getMnemonicIndex()
  {
    return _mnemonicIndex;
  }

  public void setMnemonicIndex(int index)
  {
    _mnemonicIndex = index;
    repaint();
  }

  public void setToolTipValue(ToolTipClient toolTip)
  {
    _toolTip = toolTip;
  }

  public ToolTipClient getToolTipValue()
  {
    return _toolTip;
  }

  public void addAnyEventListener(AnyEventListener l)
  {
    _anyEventListeners.addElement(l);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  public void removeAnyEventListener(AnyEventListener l)
  {
    _anyEventListeners.removeElement(l);
  }

  /** The class name without package, the base of default component names. */
  protected String getBaseClassName()
  {
    String n = getClass().getName();
    return n.substring(n.lastIndexOf('.') + 1);
  }

  private int _alignment;

  /** How the component's content is aligned: 0 left (start), 1 centre, 2 right (end). */
  public void setAlignment(int alignment)
  {
    _alignment = alignment;
    repaint();
  }

  public int getAlignment()
  {
    return _alignment;
  }

  /** The outer size that gives the inner size, adding the insets. */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    Insets i = getInsets();
    return new Dimension(width + i.left + i.right, height + i.top + i.bottom);
  }


  public int getCanvasOriginX()
  {
    return getCanvasOrigin().x;
  }

  /** The toolkit component that holds the keyboard focus (or holds the component that has it), or null. */
  public static LWComponent getFocusedComponent()
  {
    java.awt.Component c = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    while (c != null && !(c instanceof LWComponent))
      c = c.getParent();
    return (LWComponent)c;
  }

  /** Whether a sibling drawn above this component, or above one of its ancestors, overlaps it. */
  private boolean _isObscured()
  {
    Component c = this;
    while (c != null && c.getParent() != null && c.isLightweight())
    {
      Container p = c.getParent();
      java.awt.Rectangle b = c.getBounds();
      for (int i = 0; i < p.getComponentCount(); i++)
      {
        Component s = p.getComponent(i);
        if (s == c)
          break;
        if (s.isVisible() && s.getBounds().intersects(b))
          return true;
      }
      c = p;
    }
    return false;
  }
}
