package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.RowComponentInfo;

/**
 * Identifies a row of a table view.
 */
public class RowComponentHandle extends ComponentHandle
{
    private RowComponentInfo _info;

    public RowComponentHandle(int id, String name, Object comp, int row)
    {
        super(id, name, comp);
        _info = new RowComponentInfo(row);
    }

    public int getRow()  {return _info.getRow();}

    public ComponentInfo getComponentInfo()
    {
        return _info;
    }
}
