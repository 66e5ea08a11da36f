// Stand-in for oracle.ewt.grid.SingleAppearanceManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/** One appearance for every cell of a grid; setting it restyles the grid. */
public class SingleAppearanceManager extends AbstractAppearanceManager
{
  private final Grid _grid;
  private Appearance _appearance;

  SingleAppearanceManager(Grid grid)
  {
    _grid = grid;
    _appearance = new Appearance();
    setParent(grid);
  }

  public Appearance getAppearance()
  {
    return (Appearance)_appearance.clone();
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = (Appearance)appearance.clone();
    _grid.applyAppearance(_appearance);
  }

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    return _appearance;
  }
}
