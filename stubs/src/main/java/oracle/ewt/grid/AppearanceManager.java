// Stand-in for oracle.ewt.grid.AppearanceManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/** Gives the appearance each grid cell is painted with. */
public interface AppearanceManager
{
  public Appearance getCellPaintingAppearance(int column, int row);
}
