package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.RowComponentInfo;

/**
 * Identifies a range of rows of a table view; the first row stands for the range.
 */
public class RowRangeComponentHandle extends ComponentHandle
{
    private RowComponentInfo[] _rowInfo;

    public RowRangeComponentHandle(int id, String name, Object comp, RowComponentInfo[] list)
    {
        super(id, name, comp);
        _rowInfo = list;
    }

    public RowComponentInfo[] getLocationList()  {return _rowInfo;}

    public ComponentInfo getComponentInfo()
    {
        return _rowInfo[0];
    }
}
