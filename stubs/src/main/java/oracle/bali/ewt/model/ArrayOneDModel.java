// Stand-in for the outside UI toolkit's oracle.bali.ewt.model.ArrayOneDModel: a OneDModel held in an array.
// Written from its callers.
package oracle.bali.ewt.model;

public class ArrayOneDModel implements OneDModel
{
    private Object[] m_data;

    public ArrayOneDModel()
    {
        this(0);
    }

    public ArrayOneDModel(int count)
    {
        m_data = new Object[count];
    }

    public ArrayOneDModel(Object[] data)
    {
        m_data = data == null ? new Object[0] : data;
    }

    public int getItemCount()
    {
        return m_data.length;
    }

    public Object getData(int index)
    {
        return m_data[index];
    }

    public void setData(int index, Object data)
    {
        m_data[index] = data;
    }

}
