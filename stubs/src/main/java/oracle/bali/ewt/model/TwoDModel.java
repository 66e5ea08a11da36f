// Stand-in for the outside UI toolkit's oracle.bali.ewt.model.TwoDModel: a table of values addressed by column and row.
// Written from its callers, on Swing.
package oracle.bali.ewt.model;

public interface TwoDModel
{
    public int getColumnCount();
    public int getRowCount();
    public Object getData(int column, int row);
    public void setData(int column, int row, Object data);
}
