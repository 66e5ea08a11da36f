// Stand-in for the outside UI toolkit's oracle.bali.ewt.selection.Cell: a cell of a grid, by column and row.
// Written from its callers.
package oracle.bali.ewt.selection;

public class Cell
{
    public final int column;
    public final int row;

    public Cell(int column, int row)
    {
        this.column = column;
        this.row = row;
    }

    public boolean equals(Object o)
    {
        return o instanceof Cell && ((Cell)o).column == column && ((Cell)o).row == row;
    }

    public int hashCode()
    {
        return column * 31 + row;
    }
}
