package oracle.dss.graph;

import oracle.dss.dataView.Model;

/**
 * The graph's model: the data source, director and access the graph reads through its data
 * callback, and its format and style managers.
 */
public interface GraphModel extends Model
{
    public Graph getGraphView();

    public GraphFormatManager getGraphFormatManager();

    public void setGraphFormatManager(GraphFormatManager manager);

    public GraphStyleManager getGraphStyleManager();

    public void setGraphStyleManager(GraphStyleManager manager);
}
