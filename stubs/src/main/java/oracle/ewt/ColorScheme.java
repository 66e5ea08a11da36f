// Stand-in for oracle.ewt.ColorScheme, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;
import java.util.Hashtable;

/** A named set of colours keyed by the LookAndFeel colour names; falls back to a parent scheme. */
public class ColorScheme
{
  private final String _name;
  private final ColorScheme _parent;
  private final Hashtable _colors = new Hashtable();

  public ColorScheme(String name)
  {
    this(name, null);
  }

  public ColorScheme(String name, ColorScheme parent)
  {
    _name = name;
    _parent = parent;
  }

  public String getName()
  {
    return _name;
  }

  public void put(String key, Color color)
  {
    _colors.put(key, color);
  }

  public Color getColor(String key)
  {
    Color c = (Color)_colors.get(key);
    if (c == null && _parent != null)
      c = _parent.getColor(key);
    return c;
  }
}
