package oracle.dss.graph;

/**
 * The graph's automatic label layout, handed to the chart engine: while it is on, a layout moves
 * labels that overlap (the engine asks it whether to), and it is switched on only around a
 * layout that does not draw, then switched off and the engine reset so that the next paint lays
 * out anew.
 */
public class BILabelLayout
{
    private final Graph m_graph;
    private boolean m_bAutoLayout;

    public BILabelLayout(Graph graph)
    {
        m_graph = graph;
    }

    public boolean isAutoLayout()
    {
        return m_bAutoLayout;
    }

    /** Switches the automatic layout on or off; switching it off asks the engine for a new layout. */
    public void doAutoLayoutAndReset(boolean on)
    {
        m_bAutoLayout = on;
        if (!on && m_graph.getPFJ() != null)
            m_graph.getPFJ().needRecalc();
    }
}
