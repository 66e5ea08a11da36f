package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;

/**
 * Identifies a range of data cells; the first cell stands for the range.
 */
public class DataRangeComponentHandle extends ComponentHandle
{
    private DataComponentInfo[] _dataInfo;

    public DataRangeComponentHandle(int id, String name, Object comp, DataComponentInfo[] list)
    {
        super(id, name, comp);
        _dataInfo = list;
    }

    public DataComponentInfo[] getLocationList()  {return _dataInfo;}

    public ComponentInfo getComponentInfo()
    {
        return _dataInfo[0];
    }
}
