// Stand-in for oracle.ewt.popup.ToolTipSite, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;

import java.awt.Rectangle;

/** The value of a tool tip, the area it belongs to, where it may stand and what shows it. */
public class ToolTipSite
{
  private final Object _value;
  private final Rectangle _bounds;
  private final int[] _alignments;
  private final Object _toolTip;

  public ToolTipSite(Object value, Rectangle bounds)
  {
    this(value, bounds, null, null);
  }

  public ToolTipSite(Object value, Rectangle bounds, int[] alignments, Object toolTip)
  {
    _value = value;
    _bounds = bounds;
    _alignments = alignments;
    _toolTip = toolTip;
  }

  public Object getValue()
  {
    return _value;
  }

  public Rectangle getBounds()
  {
    return _bounds;
  }

  public int[] getAlignments()
  {
    return _alignments;
  }

  public Object getToolTip()
  {
    return _toolTip;
  }
}
