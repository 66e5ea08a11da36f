package oracle.dss.dataView;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;

/**
 * The row of page items of a paging control.
 */
public class DataviewPagingComponent extends JPanel
{
    private final PagingControl m_control;
    private final EventListenerList m_pivotListeners = new EventListenerList();

    public DataviewPagingComponent(PagingControl control)
    {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        m_control = control;
    }

    public PagingControl getPagingControl()
    {
        return m_control;
    }

    public void addItem(DataviewPageItem item)
    {
        add(item);
    }

    public DataviewPageItem getItem(int index)
    {
        return (DataviewPageItem)getComponent(index);
    }

    public void removeAllItems()
    {
        removeAll();
    }

    public void addPivotListener(PagingPivotListener l)
    {
        m_pivotListeners.add(PagingPivotListener.class, l);
    }

    public void removePivotListener(PagingPivotListener l)
    {
        m_pivotListeners.remove(PagingPivotListener.class, l);
    }

    /** Tells the pivot listeners that a page item was moved (pivoted) to another place. */
    protected void firePivot(PagingPivotEvent e)
    {
        PagingPivotListener[] ls = m_pivotListeners.getListeners(PagingPivotListener.class);
        for (int i = 0; i < ls.length; i++)
            ls[i].pivot(e);
    }
}
