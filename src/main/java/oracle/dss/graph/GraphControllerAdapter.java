package oracle.dss.graph;

import javax.swing.event.EventListenerList;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerListener;
import oracle.dss.dataView.PopupManager;
import oracle.dss.dataView.RolloverTextManager;
import oracle.dss.dataView.ViewFocusListener;
import oracle.dss.dataView.ViewKeyListener;
import oracle.dss.dataView.ViewMouseListener;
import oracle.dss.dataView.ViewMouseMotionListener;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * The graph's default controller: keeps the listeners of the user's actions on the graph, its
 * popup and rollover text managers and the selected object. Requests of the HTML (thin) views are
 * not the Swing graph's: it handles none.
 */
public class GraphControllerAdapter implements GraphController
{
    private final Graph m_graph;
    private final GraphModel m_model;
    private final EventListenerList m_listeners = new EventListenerList();
    private PopupManager m_popupManager;
    private RolloverTextManager m_rolloverTextManager;
    private ComponentHandle m_selected;

    public GraphControllerAdapter(Graph graph, GraphModel model)
    {
        m_graph = graph;
        m_model = model;
    }

    public ComponentHandle getSelectedObject()
    {
        return m_selected;
    }

    public void setSelectedObject(ComponentHandle handle)
    {
        m_selected = handle;
    }

    public void addControllerListener(ControllerListener l) { m_listeners.add(ControllerListener.class, l); }
    public void removeControllerListener(ControllerListener l) { m_listeners.remove(ControllerListener.class, l); }
    public void addViewMouseListener(ViewMouseListener l) { m_listeners.add(ViewMouseListener.class, l); }
    public void removeViewMouseListener(ViewMouseListener l) { m_listeners.remove(ViewMouseListener.class, l); }
    public void addViewMouseMotionListener(ViewMouseMotionListener l) { m_listeners.add(ViewMouseMotionListener.class, l); }
    public void removeViewMouseMotionListener(ViewMouseMotionListener l) { m_listeners.remove(ViewMouseMotionListener.class, l); }
    public void addViewKeyListener(ViewKeyListener l) { m_listeners.add(ViewKeyListener.class, l); }
    public void removeViewKeyListener(ViewKeyListener l) { m_listeners.remove(ViewKeyListener.class, l); }
    public void addViewFocusListener(ViewFocusListener l) { m_listeners.add(ViewFocusListener.class, l); }
    public void removeViewFocusListener(ViewFocusListener l) { m_listeners.remove(ViewFocusListener.class, l); }

    /** The listeners of one kind, for the graph to notify. */
    public java.util.EventListener[] getListeners(Class type)
    {
        return m_listeners.getListeners(type);
    }

    public PopupManager getPopupManager() { return m_popupManager; }
    public void setPopupManager(PopupManager popupManager) { m_popupManager = popupManager; }
    public RolloverTextManager getRolloverTextManager() { return m_rolloverTextManager; }
    public void setRolloverTextManager(RolloverTextManager manager) { m_rolloverTextManager = manager; }

    public void cleanUp()
    {
        Object[] list = m_listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2)
            m_listeners.remove((Class)list[i], (java.util.EventListener)list[i + 1]);
        m_selected = null;
        m_popupManager = null;
        m_rolloverTextManager = null;
    }

    /**
     * Whether a member may be drilled: the graph's data director is asked (drillOK), and any
     * error of the data counts as no.
     */
    public boolean canDrill(Object view, int edge, int layer, int slice, int action)
    {
        oracle.dss.util.DataDirector director = (m_model != null) ? m_model.getDataDirector() : null;
        if (director == null)
            return false;
        try
        {
            return director.drillOK(edge, layer, slice, action);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int handleEvent(QueryParameterProvider queryParameterProvider)
    {
        return 0;
    }
}
