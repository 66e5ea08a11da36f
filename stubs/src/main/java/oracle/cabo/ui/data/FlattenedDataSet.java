// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A data set over flat named parameters: the value of key k in element i of the set named n is
// the parameter "n.i.k" (a set that is not the root), or "k" at the root.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public abstract class FlattenedDataSet implements DataSet
{
    private final String m_name;
    private int m_index;

    protected FlattenedDataSet(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    protected abstract String getParameter(String name);

    protected abstract DataSet createChildren(String name);

    private String prefix()
    {
        return m_name == null ? "" : m_name + "." + m_index + ".";
    }

    public Object selectValue(RenderingContext context, Object select)
    {
        if (select == null)
            return null;
        String key = prefix() + select;
        String value = getParameter(key);
        if (value != null)
            return value;
        // a nested set when any of its elements has a value
        DataSet children = createChildren(key);
        return children.getLength() > 0 ? children : null;
    }

    /** The number of elements: the count given by parameter "n.length", else 0. */
    public int getLength()
    {
        if (m_name == null)
            return 1;
        String length = getParameter(m_name + ".length");
        try
        {
            return length == null ? 0 : Integer.parseInt(length);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public int getIndex()
    {
        return m_index;
    }

    public void setIndex(int index)
    {
        m_index = index;
    }

    /** Element index of the set, read as its own data object. */
    public DataObject getItem(final int index)
    {
        return new DataObject()
        {
            public Object selectValue(RenderingContext context, Object select)
            {
                int current = m_index;
                m_index = index;
                try
                {
                    return FlattenedDataSet.this.selectValue(context, select);
                }
                finally
                {
                    m_index = current;
                }
            }
        };
    }
}
