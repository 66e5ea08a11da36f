/*
 * A component handle located by a single column. It holds a ColumnComponentInfo that supplies the
 * column number and the text of toString, and it is the info compared by the base equality.
 */
package oracle.dss.dataView;

import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ComponentInfo;

public class ColumnComponentHandle extends ComponentHandle
{
    private ColumnComponentInfo _columnInfo;

    /**
     * @param id data used to locate the component
     */
    public ColumnComponentHandle(int id,String name,Object comp,int column)
    {
        super(id,name,comp);
        _columnInfo = new ColumnComponentInfo(column);
    }

    public ColumnComponentHandle(int id,String name,Object comp,ColumnComponentInfo info)
    {
        super(id,name,comp);
        _columnInfo = info;
    }

    /**
     * @return the column number
     */
    public int getColumn()        {return _columnInfo.getColumn();}

    public String toString()
    {
        return this.getClass().getName()+" [Name="+getName()+","+_columnInfo.toString()+"]";
    }

    public ComponentInfo getComponentInfo()
    {
        return _columnInfo;
    }

    /**
     * Only another ColumnComponentHandle can be equal. The base check then compares id, name,
     * component and column info.
     */
    public boolean equals(Object o)
    {
        if(o != null && o instanceof ColumnComponentHandle)
            return super.equals((ColumnComponentHandle)o);
        else
            return false;
    }
}
