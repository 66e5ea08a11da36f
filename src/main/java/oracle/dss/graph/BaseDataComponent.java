package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Base of the graph components that stand for the data (risers and markers, pie slices, stock
 * markers). Each is created for the engine identifier of its kind of data object; selecting one picks
 * the data object of a given series and group.
 */
public abstract class BaseDataComponent extends BaseGraphComponent
{
    public BaseDataComponent(Graph graph, IdentObj identObj)
    {
        super(graph);
        m_identObj = identObj;
    }

    /**
     * Selects the data object of a series and group; negative indices are rejected.
     *
     * @return true if the chart engine kept the object selected
     */
    public boolean selectObject(int series, int group)
    {
        if (series < 0 || group < 0)
            return false;
        IdentObj id = new IdentObj(m_identObj);
        id.setSeriesID(series);
        id.setGroupID(group);
        m_pfj.setSelection(id);
        return id.equals(m_pfj.getSelectionID());
    }
}
