package oracle.dss.util.dimensionList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The members (DimListDataItem) that a dimension list shows.
 */
public class DimListDataModel extends AbstractListModel
{
    protected final List m_items = new ArrayList();

    public int getSize()
    {
        return m_items.size();
    }

    public Object getElementAt(int index)
    {
        return m_items.get(index);
    }

    public Object elementAt(int index)
    {
        return getElementAt(index);
    }

    public void addElement(DimListDataItem item)
    {
        m_items.add(item);
        fireIntervalAdded(this, m_items.size() - 1, m_items.size() - 1);
    }
}
