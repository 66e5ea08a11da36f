package oracle.dss.graph;

/**
 * The graph's data filter. Scatter, bubble and stock graphs read their values in groups of measures
 * (X and Y; X, Y and size; open, high, low, close and volume ...). For each such graph category a
 * measure array may pick, out of the total number of measures that repeat along the series edge,
 * the measure of each place of the group; the active category's array filters the series edge.
 * The Excel and desktop scatter data models (spreadsheet-like data with the X values in the first
 * row or column, or pairs of slices) change the shape of the grid the graph sees.
 */
public abstract class DataFilterImpl implements DataFilter
{
    /** Graph categories, the slots of the measure arrays. */
    public static final int CATEGORY_NONE = -1;
    public static final int SCATTER = 0;
    public static final int SCATTER_LABELS = 1;
    public static final int BUBBLE = 2;
    public static final int BUBBLE_LABELS = 3;
    public static final int OHLCV = 4;
    public static final int OHLC = 5;
    public static final int HLV = 6;
    public static final int OCV = 7;
    public static final int OC = 8;
    public static final int HL = 9;
    public static final int HLC = 10;
    public static final int HLCV = 11;

    private static final int[] GROUP_SIZES = {2, 3, 3, 4, 5, 4, 3, 3, 2, 2, 3, 4};

    protected int[][] m_measuresArrays = new int[GROUP_SIZES.length][];
    protected int[] m_currentArray;
    protected boolean m_filterOn;
    protected int m_graphCategory = CATEGORY_NONE;
    protected int m_graphType;
    protected int m_totalMeasures;
    protected int d_totalMeasures;
    protected boolean m_seriesAreRows = true;
    protected int m_scatterDataModel;
    /** True when all groups share one label (no per-group labels on the ordinal axis). */
    protected boolean m_oneGrpLabel;
    protected boolean m_isDirtyFlag;

    protected abstract oracle.dss.util.DataAccess getDataAccess();

    protected abstract oracle.dss.util.ErrorHandler getErrorHandler();

    /** Asks the chart to read the data again. */
    protected abstract void needRec();

    /** The number of measures in a group of the category. */
    public int getGroupSize(int graphCategory)
    {
        return (graphCategory >= 0 && graphCategory < GROUP_SIZES.length) ? GROUP_SIZES[graphCategory] : 1;
    }

    /** The category whose measure array filters a graph type, or CATEGORY_NONE. */
    public static int getGraphCategory(int graphType)
    {
        switch (graphType)
        {
            case 61: case 62: return SCATTER;
            case 63: case 64: return SCATTER_LABELS;
            case 89: case 91: return BUBBLE;
            case 90: case 92: return BUBBLE_LABELS;
            case 71: return OHLCV;
            case 70: case 79: return OHLC;
            case 82: return HLV;
            case 84: return OCV;
            case 72: return OC;
            case 73: case 74: case 75: return HL;
            case 76: case 77: case 78: return HLC;
            case 80: case 81: case 83: case 88: return HLCV;
            default: return CATEGORY_NONE;
        }
    }

    public void setGraphType(int graphType)
    {
        m_graphType = graphType;
        m_graphCategory = getGraphCategory(graphType);
        m_currentArray = (m_graphCategory >= 0) ? m_measuresArrays[m_graphCategory] : null;
        m_filterOn = (m_currentArray != null);
        setDirty(true);
    }

    public void setDataRowShownAsASeries(boolean b)
    {
        m_seriesAreRows = b;
        setDirty(true);
    }

    public boolean getSeriesAreRows()
    {
        return m_seriesAreRows;
    }

    public void setScatterDataModel(int model)
    {
        m_scatterDataModel = model;
        setDirty(true);
    }

    public int getScatterDataModel()
    {
        return m_scatterDataModel;
    }

    public void setDirty(boolean dirty)
    {
        m_isDirtyFlag = dirty;
        if (dirty)
            needRec();
    }

    public boolean isDirty()
    {
        return m_isDirtyFlag;
    }

    /** The Excel or desktop data model applies to scatter and bubble graphs only. */
    protected boolean isExcelOrDeskTop()
    {
        int category = getGraphCategory(m_graphType);
        return (m_scatterDataModel == 1 || m_scatterDataModel == 2) && category >= SCATTER && category <= BUBBLE_LABELS;
    }

    public int[] getMeasures()
    {
        return (m_filterOn && m_currentArray != null) ? m_currentArray.clone() : null;
    }

    /** Maps a place along the series edge through the active measure array. */
    private int filter(int index)
    {
        if (!m_filterOn || m_currentArray == null || m_currentArray.length == 0)
            return index;
        int size = m_currentArray.length;
        int total = (m_totalMeasures > 0) ? m_totalMeasures : size;
        return (index / size) * total + m_currentArray[index % size];
    }

    /** The number of slices along the series edge after filtering. */
    private int filteredCount(int extent)
    {
        if (!m_filterOn || m_currentArray == null || m_currentArray.length == 0)
            return extent;
        int total = (m_totalMeasures > 0) ? m_totalMeasures : m_currentArray.length;
        return (extent / total) * m_currentArray.length;
    }

    public int getDataAccessRow(int row)
    {
        return m_seriesAreRows ? filter(row) : row;
    }

    public int getDataAccessColumn(int column)
    {
        return m_seriesAreRows ? column : filter(column);
    }

    private int extent(int edge)
    {
        oracle.dss.util.DataAccess da = getDataAccess();
        if (da == null)
            return 0;
        try
        {
            return da.getEdgeExtent(edge);
        }
        catch (oracle.dss.util.EdgeOutOfRangeException e)
        {
            return 0;
        }
    }

    /** The rows of the grid the graph sees. */
    public int getRows()
    {
        int rows = extent(1);
        if (isExcelOrDeskTop())
        {
            if (m_scatterDataModel == 1)
                return m_seriesAreRows ? Math.max(rows - 1, 0) : rows * 2;
            return m_seriesAreRows ? rows / 2 : rows * 2;
        }
        return m_seriesAreRows ? filteredCount(rows) : rows;
    }

    /** The columns of the grid the graph sees. */
    public int getColumns()
    {
        int cols = extent(0);
        if (isExcelOrDeskTop())
        {
            if (m_scatterDataModel == 1)
                return m_seriesAreRows ? cols * 2 : Math.max(cols - 1, 0);
            return m_seriesAreRows ? cols * 2 : cols / 2;
        }
        return m_seriesAreRows ? cols : filteredCount(cols);
    }
}
