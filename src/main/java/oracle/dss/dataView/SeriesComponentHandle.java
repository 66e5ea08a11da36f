package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.GroupComponentInfo;

/**
 * Identifies a component that stands for one series of a chart; the edge says which data edge holds the series.
 */
public class SeriesComponentHandle extends ComponentHandle
{
    private int _series;
    private int _edge;

    public SeriesComponentHandle(int id, String name, Object comp, int series, int edge)
    {
        super(id, name, comp);
        _series = series;
        _edge = edge;
    }

    public int getSeries()  {return _series;}
    public int getEdge()    {return _edge;}

    public ComponentInfo getComponentInfo()
    {
        return new GroupComponentInfo(_series, 0, _edge, _series);
    }
}
