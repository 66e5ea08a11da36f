// Stand-in for oracle.ewt.grid.RowGroupingAppearance, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/** An appearance manager that subclasses refine per cell; every cell starts from the same appearance. */
public class RowGroupingAppearance extends AbstractAppearanceManager
{
  private final Appearance _appearance = new Appearance();

  public Appearance getCellPaintingAppearance(int column, int row)
  {
    return _appearance;
  }
}
