// Helper of the oracle.ewt stand-in (not a toolkit class): the paint context of one grid cell or
// header item, over the component's own context, with the item's data, state and appearance.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.graphics.Appearance;

public class CellPaintContext extends PaintContextProxy
{
  private final PaintContext _base;
  private final Object _data;
  private final int _state;
  private final Appearance _appearance;

  /** The key under which a grid cell's context answers its Cell, and the one for its Grid. */
  public static final String CELL_KEY = "Cell";
  public static final String GRID_KEY = "Grid";

  private Object _cell;
  private Object _grid;

  public CellPaintContext(PaintContext base, Object data, int state, Appearance appearance, Object grid, Object cell)
  {
    this(base, data, state, appearance);
    _grid = grid;
    _cell = cell;
  }

  public CellPaintContext(PaintContext base, Object data, int state, Appearance appearance)
  {
    _base = base;
    _data = data;
    _state = state;
    _appearance = appearance;
  }

  protected PaintContext getPaintContext()
  {
    return _base;
  }

  public int getPaintState()
  {
    return _state;
  }

  /** The item's value for every key (LABEL_KEY, IMAGE_KEY or none). */
  public Object getPaintData(Object key)
  {
    if (CELL_KEY.equals(key) && _cell != null)
      return _cell;
    if (GRID_KEY.equals(key) && _grid != null)
      return _grid;
    return _data;
  }

  private boolean selected()
  {
    return (_state & STATE_SELECTED) != 0;
  }

  public Color getPaintForeground()
  {
    Color c = null;
    if (_appearance != null)
      c = selected() ? _appearance.getSelectForeground() : _appearance.getForeground();
    return (c == null) ? (selected() ? Color.white : _base.getPaintForeground()) : c;
  }

  public Color getPaintBackground()
  {
    Color c = null;
    if (_appearance != null)
      c = selected() ? _appearance.getSelectBackground() : _appearance.getBackground();
    return (c == null) ? (selected() ? new Color(51, 102, 153) : _base.getPaintBackground()) : c;
  }

  public Font getPaintFont()
  {
    Font f = null;
    if (_appearance != null)
      f = (selected() && _appearance.getSelectFont() != null) ? _appearance.getSelectFont() : _appearance.getFont();
    return (f == null) ? _base.getPaintFont() : f;
  }

  public float getInteriorAlignmentX()
  {
    int j = (_appearance == null) ? -1 : _appearance.getHorizontalJustify();
    return (j == 0) ? 0.0f : (j == 1) ? 0.5f : (j == 2) ? 1.0f : _base.getInteriorAlignmentX();
  }
}
