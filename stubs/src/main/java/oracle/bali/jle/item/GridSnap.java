// Stand-in for oracle.bali.jle.item.GridSnap, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Snaps the locations and sizes of a container's items to a grid in engine units.
package oracle.bali.jle.item;

public class GridSnap
{
  private final double _dx, _dy;

  public GridSnap(BaseContainer container, double dx, double dy)
  {
    _dx = dx; _dy = dy;
    container.setGridSnap(this);
  }

  public double snapX(double x) { return _dx <= 0 ? x : Math.round(x / _dx) * _dx; }
  public double snapY(double y) { return _dy <= 0 ? y : Math.round(y / _dy) * _dy; }
}
