// Stand-in for oracle.ewt.UIDefaults, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import oracle.ewt.painter.Painter;

/** Table of look-and-feel values: colours from the colour scheme, plus painters, fonts and other values put by key. */
public class UIDefaults
{
  private final ColorScheme _scheme;
  private final Hashtable _values = new Hashtable();

  public UIDefaults(ColorScheme scheme)
  {
    _scheme = scheme;
  }

  public Object get(Object key)
  {
    Object value = _values.get(key);
    if (value == null && key instanceof String && _scheme != null)
      value = _scheme.getColor((String)key);
    return value;
  }

  public void put(Object key, Object value)
  {
    if (value == null)
      _values.remove(key);
    else
      _values.put(key, value);
  }

  public Color getColor(Object key)
  {
    Object value = get(key);
    return (value instanceof Color) ? (Color)value : null;
  }

  public Font getFont(Object key)
  {
    Object value = get(key);
    return (value instanceof Font) ? (Font)value : new Font("Dialog", Font.PLAIN, 12);
  }

  public Painter getPainter(Object key)
  {
    Object value = get(key);
    return (value instanceof Painter) ? (Painter)value : null;
  }
}
