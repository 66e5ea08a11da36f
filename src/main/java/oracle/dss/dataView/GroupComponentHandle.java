package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.GroupComponentInfo;

/**
 * Identifies a component that stands for one group (a slice of an edge), such as a tick label.
 */
public class GroupComponentHandle extends ComponentHandle
{
    private GroupComponentInfo _groupInfo;

    public GroupComponentHandle(int id, String name, Object comp, GroupComponentInfo info)
    {
        super(id, name, comp);
        _groupInfo = info;
    }

    /** A group of an edge at the slice, on the innermost layer. */
    public GroupComponentHandle(int id, String name, Object comp, int group, int edge, int slice)
    {
        this(id, name, comp, new GroupComponentInfo(group, 0, edge, slice));
    }

    public int getLayer()  {return _groupInfo.getLayer();}
    public int getGroup()  {return _groupInfo.getGroup();}
    public int getEdge()   {return _groupInfo.getEdge();}

    public ComponentInfo getComponentInfo()
    {
        return _groupInfo;
    }
}
