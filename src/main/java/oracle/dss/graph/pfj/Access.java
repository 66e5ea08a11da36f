package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A chart's view of its data: maps a series, group and data item onto a
 * cell of the DataStorage. Series run along rows and groups along
 * columns. When a point has several data items (X and Y, high and low ...)
 * they stand in adjacent columns of the group, or, when the perspective's
 * DataItemsAlongSeries is set, in adjacent rows of the series. Unless the
 * data range is ignored, cells are counted from the start of the
 * perspective's data range.
 */
public class Access implements Serializable
{
    public DataStorage m_DataStorage;
    protected Perspective m_Perspective;
    protected DataRange m_DataRange;
    protected DataFormat m_DataFormat;
    private final boolean m_bItemsAlongSeries;

    public Access(Perspective perspective, DataStorage storage, DataRange range, DataFormat format)
    {
        m_Perspective = perspective;
        m_DataStorage = storage;
        m_DataRange = range;
        m_DataFormat = (format != null) ? format : DataFormat.DF_GENERAL;
        m_bItemsAlongSeries = perspective != null && perspective.getDataItemsAlongSeries();
    }

    public DataFormat getDataFormat()
    {
        return m_DataFormat;
    }

    /** The block of cells the chart reads: the data range when one is set, else the data's extents. */
    private DataRange block(boolean ignoreDataRange)
    {
        if (!ignoreDataRange && m_DataRange != null && m_DataRange.getNumRows() > 0 && m_DataRange.getNumCols() > 0)
            return m_DataRange;
        return m_DataStorage.getDataExtents();
    }

    private int items()
    {
        return Math.max(1, m_DataFormat.getNumDataItems());
    }

    private int itemIndex(DataItem item)
    {
        int i = (item == null) ? 0 : m_DataFormat.indexOf(item);
        return Math.max(0, i);
    }

    private int row(int series, DataItem item, boolean ignoreDataRange)
    {
        int start = block(ignoreDataRange).getRowStart();
        return m_bItemsAlongSeries ? start + series * items() + itemIndex(item) : start + series;
    }

    private int col(int group, DataItem item, boolean ignoreDataRange)
    {
        int start = block(ignoreDataRange).getColStart();
        return m_bItemsAlongSeries ? start + group : start + group * items() + itemIndex(item);
    }

    public int getNumTotalSeries()
    {
        int rows = block(false).getNumRows();
        return m_bItemsAlongSeries ? rows / items() : rows;
    }

    public int getNumTotalGroups()
    {
        int cols = block(false).getNumCols();
        return m_bItemsAlongSeries ? cols : cols / items();
    }

    /** The series the chart shows: all but those whose look says to ignore them. */
    public int getNumNonIgnoredSeries()
    {
        int n = getNumTotalSeries();
        int count = 0;
        for (int s = 0; s < n; s++)
            if (m_Perspective == null || !m_Perspective.getIgnoreSeries(new IdentObj(IdentObj.NA, s)))
                count++;
        int viewable = (m_Perspective == null) ? 0 : m_Perspective.getViewableSeries();
        return (viewable > 0) ? Math.min(viewable, count) : count;
    }

    /** The number of groups shown at once: the viewable groups setting, else all. */
    public int getNumGroups()
    {
        int n = getNumTotalGroups();
        int viewable = (m_Perspective == null) ? 0 : m_Perspective.getViewableGroups();
        return (viewable > 0) ? Math.min(viewable, n) : n;
    }

    public double getDataAsDouble(int series, int group, DataItem item, boolean ignoreDataRange)
    {
        return m_DataStorage.getDataAsDouble(row(series, item, ignoreDataRange), col(group, item, ignoreDataRange));
    }

    public String getDataAsString(int series, int group, DataItem item)
    {
        return m_DataStorage.getDataAsString(row(series, item, false), col(group, item, false));
    }

    public boolean isCellNumeric(int series, int group, DataItem item)
    {
        return m_DataStorage.isCellNumeric(row(series, item, false), col(group, item, false));
    }

    public void setDataAsDouble(int series, int group, DataItem item, double value, boolean ignoreDataRange)
    {
        m_DataStorage.setData(row(series, item, ignoreDataRange), col(group, item, ignoreDataRange), value);
    }

    public void setDataAsString(int series, int group, DataItem item, String value, boolean ignoreDataRange)
    {
        m_DataStorage.setData(row(series, item, ignoreDataRange), col(group, item, ignoreDataRange), value);
    }

    public void releaseReferences()
    {
        m_Perspective = null;
        m_DataStorage = null;
        m_DataRange = null;
    }
}
