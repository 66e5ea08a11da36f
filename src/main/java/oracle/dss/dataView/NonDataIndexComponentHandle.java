package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;


/**
 * Identifies one of several like components not tied to data, such as a reference line, by its index and axis.
 */
public class NonDataIndexComponentHandle extends ComponentHandle
{
    private int _index;
    private int _axis;

    public NonDataIndexComponentHandle(int id, String name, Object comp, int index, int axis)
    {
        super(id, name, comp);
        _index = index;
        _axis = axis;
    }

    public int getIndex()  {return _index;}
    public int getAxis()   {return _axis;}

    public ComponentInfo getComponentInfo()
    {
        return null;
    }
}
