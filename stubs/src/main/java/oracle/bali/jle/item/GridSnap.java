// Stand-in for oracle.bali.jle.item.GridSnap, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Snaps the locations and sizes of a container's items to a grid in engine units.
package oracle.bali.jle.item;

public class GridSnap
{
  private double _dx, _dy;
  private int _mode = 2;
  private BaseContainer _item;

  public GridSnap(BaseContainer container, double dx, double dy)
  {
    _dx = dx; _dy = dy;
    container.setGridSnap(this);
    _item = container;
  }

  public double snapX(double x) { return _mode == 0 || _dx <= 0 ? x : Math.round(x / _dx) * _dx; }
  public double snapY(double y) { return _mode == 0 || _dy <= 0 ? y : Math.round(y / _dy) * _dy; }

  /** A snap that holds no container yet; setSnappedItem gives it one. */
  public GridSnap() { _mode = 0; }

  /** 0 turns snapping off; any other mode snaps both axes. */
  public void setMode(int mode) { _mode = mode; }

  public void setGridInterval(double dx, double dy) { _dx = dx; _dy = dy; }

  /** Snaps the items of this container; null releases the container it had. */
  public void setSnappedItem(BaseContainer container)
  {
    if (_item != null && _item.getGridSnap() == this)
      _item.setGridSnap(null);
    _item = container;
    if (container != null)
      container.setGridSnap(this);
  }

  public static void removeGridSnap(BaseContainer container)
  {
    if (container != null)
      container.setGridSnap(null);
  }
}
