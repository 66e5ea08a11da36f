package oracle.dss.util.gui.layout;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lets a click on the empty part of a crosstab scroll pane clear the crosstab's selection.
 * Pivots by dragging are made by the LayoutComponents themselves.
 */
public class ScrollPaneDropAdapter extends MouseAdapter
{
    private CrosstabScrollPane m_pane;
    private Crosstab m_crosstab;

    public ScrollPaneDropAdapter(CrosstabScrollPane pane, Crosstab crosstab)
    {
        m_pane = pane;
        m_crosstab = crosstab;
        m_pane.getViewport().addMouseListener(this);
    }

    public void mousePressed(MouseEvent e)
    {
        Component view = m_pane.getViewport().getView();
        if (view == null || !view.getBounds().contains(e.getPoint()))
            m_crosstab.clearSelection();
    }

    public void cleanup()
    {
        if (m_pane != null)
            m_pane.getViewport().removeMouseListener(this);
        m_pane = null;
        m_crosstab = null;
    }
}
