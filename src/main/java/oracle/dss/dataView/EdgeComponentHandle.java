package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.GroupComponentInfo;

/**
 * Identifies a header cell of a view: the edge, the layer within the edge and the slice.
 */
public class EdgeComponentHandle extends ComponentHandle
{
    private GroupComponentInfo _info;

    public EdgeComponentHandle(int id, String name, Object comp, int edge, int layer, int slice)
    {
        super(id, name, comp);
        _info = new GroupComponentInfo(slice, layer, edge, slice);
    }

    public int getEdge()   {return _info.getEdge();}
    public int getLayer()  {return _info.getLayer();}
    public int getSlice()  {return _info.getSlice();}

    public ComponentInfo getComponentInfo()
    {
        return _info;
    }
}
