package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.GroupComponentInfo;

/**
 * Identifies a drill label or marker: the edge it drills on and the slice.
 */
public class DrillComponentHandle extends ComponentHandle
{
    private GroupComponentInfo _info;

    public DrillComponentHandle(int id, String name, Object comp, int edge, int slice)
    {
        super(id, name, comp);
        _info = new GroupComponentInfo(slice, 0, edge, slice);
    }

    public int getEdge()   {return _info.getEdge();}
    public int getSlice()  {return _info.getSlice();}

    public ComponentInfo getComponentInfo()
    {
        return _info;
    }
}
