// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A data set over an array of data objects; or over an array of values, each seen as a data
// object with one key.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public class ArrayDataSet implements DataSet, DataObjectList
{
    private final DataObject[] m_data;
    private int m_index;

    public ArrayDataSet(DataObject[] data)
    {
        m_data = data == null ? new DataObject[0] : data;
    }

    /** Element i has the value values[i] under the key. */
    public ArrayDataSet(Object[] values, Object key)
    {
        m_data = new DataObject[values == null ? 0 : values.length];
        for (int i = 0; i < m_data.length; i++)
            m_data[i] = new DictionaryData(key, values[i]);
    }

    public int getLength()
    {
        return m_data.length;
    }

    public int getIndex()
    {
        return m_index;
    }

    public void setIndex(int index)
    {
        m_index = index;
    }

    public DataObject getItem(int index)
    {
        return m_data[index];
    }

    /** The value of the key in the current element. */
    public Object selectValue(RenderingContext context, Object select)
    {
        if (m_index < 0 || m_index >= m_data.length || m_data[m_index] == null)
            return null;
        return m_data[m_index].selectValue(context, select);
    }
}
