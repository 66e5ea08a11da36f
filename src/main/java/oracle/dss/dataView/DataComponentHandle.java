package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;

/**
 * Identifies a data cell of a view (row and column of the data), and for a chart also its group and series.
 */
public class DataComponentHandle extends ComponentHandle
{
    private DataComponentInfo _dataInfo;
    private int _group = -1;
    private int _series = -1;

    public DataComponentHandle(int id, String name, Object comp, int row, int column)
    {
        super(id, name, comp);
        _dataInfo = new DataComponentInfo(row, column);
    }

    public DataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series)
    {
        this(id, name, comp, row, column);
        _group = group;
        _series = series;
    }

    public int getRow()     {return _dataInfo.getRow();}
    public int getColumn()  {return _dataInfo.getColumn();}
    public int getGroup()   {return _group;}
    public int getSeries()  {return _series;}

    private boolean _seriesComponent = true;

    /** Whether the component stands for the whole series (false: for the one data item). */
    public void setSeriesComponent(boolean b)  {_seriesComponent = b;}
    public boolean isSeriesComponent()  {return _seriesComponent;}

    public ComponentInfo getComponentInfo()
    {
        return _dataInfo;
    }

    public String toString()
    {
        return getClass().getName()+" [Name="+getName()+",row="+getRow()+",column="+getColumn()+"]";
    }
}
