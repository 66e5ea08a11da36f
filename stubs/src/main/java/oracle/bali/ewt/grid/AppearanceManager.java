// Stand-in for the outside UI toolkit's grid appearance manager: gives the appearance of each cell of a grid.
// Written from its callers.
package oracle.bali.ewt.grid;

import oracle.bali.ewt.graphics.Appearance;

public interface AppearanceManager
{
    public Appearance getCellAppearance(int column, int row);

    /** The appearance the cell is painted with. */
    public Appearance getCellPaintingAppearance(int column, int row);
}
