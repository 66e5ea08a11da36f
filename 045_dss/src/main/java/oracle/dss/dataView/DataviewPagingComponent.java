package oracle.dss.dataView;

import java.beans.PropertyChangeListener;
import oracle.bali.ewt.pivot.PagingPivotListener;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class DataviewPagingComponent
{
    public int getComponentCount()
    {
        return 0;
    }

    public DataviewPageItem getItem(int n)
    {
        return null;
    }

    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
    }

    public void addPivotListener(PagingPivotListener pagingPivotListener)
    {
    }

    public void removePivotListener(PagingPivotListener pagingPivotListener)
    {
    }
}
