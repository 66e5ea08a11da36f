package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * The layout of one data point of a chart type: the data items it is made
 * of, in the order they stand in the data (one row or column each).
 */
public final class DataFormat implements Serializable
{
    public static final DataFormat DF_GENERAL = new DataFormat("GENERAL", DataItem.DI_GENERAL);
    public static final DataFormat DF_XY = new DataFormat("XY", DataItem.DI_X, DataItem.DI_Y);
    public static final DataFormat DF_XY_LBL = new DataFormat("XY_LBL", DataItem.DI_X, DataItem.DI_Y, DataItem.DI_LABEL);
    public static final DataFormat DF_XYZ = new DataFormat("XYZ", DataItem.DI_X, DataItem.DI_Y, DataItem.DI_Z);
    public static final DataFormat DF_XYZ_LBL = new DataFormat("XYZ_LBL", DataItem.DI_X, DataItem.DI_Y, DataItem.DI_Z, DataItem.DI_LABEL);
    public static final DataFormat DF_GANTT = new DataFormat("GANTT", DataItem.DI_START, DataItem.DI_END);
    public static final DataFormat DF_HL = new DataFormat("HL", DataItem.DI_HIGH, DataItem.DI_LOW);
    public static final DataFormat DF_HLC = new DataFormat("HLC", DataItem.DI_HIGH, DataItem.DI_LOW, DataItem.DI_CLOSE);
    public static final DataFormat DF_OHLC = new DataFormat("OHLC", DataItem.DI_OPEN, DataItem.DI_HIGH, DataItem.DI_LOW, DataItem.DI_CLOSE);
    public static final DataFormat DF_HL_VOL = new DataFormat("HL_VOL", DataItem.DI_HIGH, DataItem.DI_LOW, DataItem.DI_VOLUME);
    public static final DataFormat DF_HLC_VOL = new DataFormat("HLC_VOL", DataItem.DI_HIGH, DataItem.DI_LOW, DataItem.DI_CLOSE, DataItem.DI_VOLUME);
    public static final DataFormat DF_OHLC_VOL = new DataFormat("OHLC_VOL", DataItem.DI_OPEN, DataItem.DI_HIGH, DataItem.DI_LOW, DataItem.DI_CLOSE, DataItem.DI_VOLUME);

    private final String m_name;
    private final DataItem[] m_items;

    private DataFormat(String name, DataItem... items)
    {
        m_name = name;
        m_items = items;
    }

    public int getNumDataItems()
    {
        return m_items.length;
    }

    public DataItem getDataItem(int i)
    {
        return m_items[i];
    }

    /** The position of an item in the format, or -1. */
    public int indexOf(DataItem item)
    {
        for (int i = 0; i < m_items.length; i++)
            if (m_items[i] == item)
                return i;
        return -1;
    }

    public String toString()
    {
        return m_name;
    }
}
