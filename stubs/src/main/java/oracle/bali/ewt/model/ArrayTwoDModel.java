// Stand-in for the outside UI toolkit's oracle.bali.ewt.model.ArrayTwoDModel: a TwoDModel held in an array.
// Written from its callers, on Swing.
package oracle.bali.ewt.model;

public class ArrayTwoDModel implements TwoDModel
{
    private Object[][] m_data;

    public ArrayTwoDModel(int columns, int rows)
    {
        m_data = new Object[columns][rows];
    }

    /** A model over the given data, data[column][row]. */
    public ArrayTwoDModel(Object[][] data)
    {
        m_data = data;
    }

    public int getColumnCount()
    {
        return m_data.length;
    }

    public int getRowCount()
    {
        return m_data.length == 0 ? 0 : m_data[0].length;
    }

    public Object getData(int column, int row)
    {
        return m_data[column][row];
    }

    public void setData(int column, int row, Object data)
    {
        m_data[column][row] = data;
    }
}
