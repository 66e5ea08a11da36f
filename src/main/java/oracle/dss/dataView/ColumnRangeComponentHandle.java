/*
 * A component handle spanning several columns. It holds an array of ColumnComponentInfo whose
 * first entry serves as the handle's component info.
 */
package oracle.dss.dataView;

import java.util.Arrays;

import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ComponentInfo;

public class ColumnRangeComponentHandle extends ComponentHandle
{
    private ColumnComponentInfo[] _columnInfo;

    public ColumnRangeComponentHandle(int id,String name,Object comp,ColumnComponentInfo[] clist)
    {
        super(id,name,comp);
        _columnInfo = clist;
    }

    public ColumnComponentInfo[] getLocationList()        {return _columnInfo;}

    /**
     * Reads the first and last entries, so it needs a non-null array with at least one entry, as
     * getComponentInfo does.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(this.getClass().getName());
        sb.append(" [Name=").append(getName()).append(", count=").append(_columnInfo.length);
        sb.append(",first=").append(_columnInfo[0].toString()).append("...last=").append(_columnInfo[_columnInfo.length-1].toString());
        sb.append("]");
        return sb.toString();
    }

    public ComponentInfo getComponentInfo()
    {
        return _columnInfo[0];
    }

    /**
     * The base check compares the first entries through getComponentInfo. Arrays.equals then
     * compares the whole lists element by element, and a null list matches only another null list.
     */
    public boolean equals(Object o)
    {
        if(o != null && o instanceof ColumnRangeComponentHandle)
        {
            ColumnRangeComponentHandle c = (ColumnRangeComponentHandle)o;
            if(!super.equals(c))
                return false;
            if(getLocationList() != null)
                return Arrays.equals(getLocationList(), c.getLocationList());
            else
                return c.getLocationList() == null;
        }
        else
            return false;
    }
}
