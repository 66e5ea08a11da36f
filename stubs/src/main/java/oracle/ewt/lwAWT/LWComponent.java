// Stand-in for oracle.ewt.lwAWT.LWComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;
import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.popup.ToolTipClient;
import java.awt.Dimension;

/** A lightweight component (see EwtComponent). */
public class LWComponent extends EwtComponent
{
  public LWComponent()
  {
  }

  public LWComponent(LayoutManager layout)
  {
    setLayout(layout);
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

  protected void processEvent(AWTEvent e)
  {
    for (int i = 0; i < _anyEventListeners.size(); i++)
      ((AnyEventListener)_anyEventListeners.elementAt(i)).processAnyEvent(e);
    super.processEvent(e);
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
}
