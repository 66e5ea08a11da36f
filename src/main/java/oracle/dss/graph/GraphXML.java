package oracle.dss.graph;

/**
 * Does the XML side of resetting the graph: what the graph took from XML outside its components
 * (the measure arrays of its data filter) goes back to its defaults, and the graph is no longer
 * marked as applying XML.
 */
public class GraphXML extends oracle.dss.dataView.DataviewXML
{
    private final Graph m_graph;

    public GraphXML(Graph graph)
    {
        m_graph = graph;
    }

    /** Resets the XML state for a reset of the given type. */
    public void resetGraphXML(int reset)
    {
        m_graph.m_settingXML = false;
        DataFilter filter = m_graph.getDataFilter();
        if (filter instanceof DataFilterImpl)
        {
            DataFilterImpl impl = (DataFilterImpl)filter;
            for (int i = 0; i < impl.m_measuresArrays.length; i++)
                impl.m_measuresArrays[i] = null;
            impl.m_currentArray = null;
            impl.m_filterOn = false;
            impl.m_totalMeasures = impl.d_totalMeasures;
        }
    }
}
