package oracle.dss.graph;

import java.util.Arrays;
import java.util.Comparator;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.ColumnSortInfo;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * A data source that holds its data itself: the grid of values a graph reads from its XML
 * (LocalGridData or LocalRelationalData) or is given by setGridData, with its column and row
 * labels. Edge 0 holds the columns and edge 1 the rows; the values are kept by column, then row.
 * It is its own (cube) data director and data access, and hands its data to a listener at once.
 */
public class LocalXMLDataSource extends DataAccessAdapter
    implements CubeDataDirector, CubeDataAccess, RelationalDataDirector, RelationalDataAccess, DataSource
{
    private final Object[] m_columnLabels;
    private final Object[] m_rowLabels;
    private final Object[][] m_data;
    private DataDirectorListener m_listener;

    public LocalXMLDataSource(Object[] columnLabels, Object[] rowLabels, Object[][] data)
    {
        m_columnLabels = (columnLabels != null) ? columnLabels : new Object[0];
        m_rowLabels = (rowLabels != null) ? rowLabels : new Object[0];
        m_data = (data != null) ? data : new Object[0][0];
    }

    public CubeDataDirector createCubeDataDirector()
    {
        return this;
    }

    /** The same data as a table for the table views: see Relational. */
    public RelationalDataDirector createRelationalDataDirector()
    {
        return new Relational();
    }

    public void addDataDirectorListener(DataDirectorListener l)
    {
        m_listener = l;
        if (l != null)
            l.viewDataAvailable(new DataAvailableEvent(this, this));
    }

    public void removeDataDirectorListener(DataDirectorListener l)
    {
        if (m_listener == l)
            m_listener = null;
    }

    public int getEdgeCount()
    {
        return 2;
    }

    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
    {
        switch (edge)
        {
            case 0: return m_columnLabels.length;
            case 1: return m_rowLabels.length;
            case 2: return 0;   // no page edge: asked for, it is empty
            default: throw new EdgeOutOfRangeException(edge, 1);
        }
    }

    public Object getValue(int row, int column, String type) throws ColumnOutOfRangeException, RowOutOfRangeException
    {
        check(row, column);
        if (!"dataUnformatted".equals(type) && !"dataValue".equals(type) && !"value".equals(type))
            return null;
        Object[] col = m_data[column];
        return (col != null && row < col.length) ? col[row] : null;
    }

    public boolean setValue(Object value, int row, int column, String type) throws ColumnOutOfRangeException, RowOutOfRangeException
    {
        check(row, column);
        if (m_data[column] == null || row >= m_data[column].length)
            return false;
        m_data[column][row] = value;
        if (m_listener != null)
            m_listener.viewDataChanged(new DataChangedEvent(this, this, DataChangedEvent.UNKNOWN_CHANGE, true, false, false, false));
        return true;
    }

    private void check(int row, int column) throws ColumnOutOfRangeException, RowOutOfRangeException
    {
        if (row < 0 || row >= m_rowLabels.length)
            throw new RowOutOfRangeException(row, m_rowLabels.length);
        if (column < 0 || column >= m_columnLabels.length || column >= m_data.length)
            throw new ColumnOutOfRangeException(column, m_columnLabels.length);
    }

    public Object getSliceLabel(int edge, int slice, String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
        Object[] labels;
        switch (edge)
        {
            case 0: labels = m_columnLabels; break;
            case 1: labels = m_rowLabels; break;
            default: throw new EdgeOutOfRangeException(edge, 1);
        }
        if (slice < 0 || slice >= labels.length)
            throw new SliceOutOfRangeException(slice, labels.length);
        return labels[slice];
    }

    /** The values are plain numbers; the labels serve as every kind of member and layer label. */
    public oracle.dss.util.DataMap getSupportedDataMap()
    {
        return new oracle.dss.util.DataMap(new String[] {"dataUnformatted", "dataValue", "value"});
    }

    public oracle.dss.util.MetadataMap getSupportedMetadataMap()
    {
        return new oracle.dss.util.MetadataMap(new String[] {"longName", "mediumName", "shortName", "value"});
    }

    public oracle.dss.util.LayerMetadataMap getSupportedLayerMetadataMap()
    {
        return new oracle.dss.util.LayerMetadataMap(new String[] {"dimLongName", "dimMediumName", "dimShortName", "dimName"});
    }

    /** The layer of the columns (edge 0) or of the rows (edge 1), named as the views name such data. */
    public Object getLayerMetadata(int edge, int layer, String type) throws oracle.dss.util.LayerOutOfRangeException, EdgeOutOfRangeException
    {
        if (layer != 0 || getLayerCount(edge) == 0)
            throw new oracle.dss.util.LayerOutOfRangeException(layer, getLayerCount(edge));
        return getSupportedLayerMetadataMap().contains(type)
            ? java.util.ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle").getString(edge == 0 ? "Column" : "Row") : null;
    }

    /** Each edge has one layer, whose members are the edge's labels, one slice each. */
    public int getLayerCount(int edge) throws EdgeOutOfRangeException
    {
        return (edge == 2 || getEdgeExtent(edge) < 0) ? 0 : 1;
    }

    public int getMemberDepth(int edge, int layer, int index)
    {
        return 1;
    }

    public int getMemberExtent(int edge, int layer, int index)
    {
        return 1;
    }

    public int getMemberStartSlice(int edge, int layer, int index)
    {
        return index;
    }

    public Object getMemberMetadata(int edge, int layer, int index, String type)
        throws SliceOutOfRangeException, oracle.dss.util.LayerOutOfRangeException, EdgeOutOfRangeException
    {
        if (layer != 0)
            throw new oracle.dss.util.LayerOutOfRangeException(layer, 1);
        if (!getSupportedMetadataMap().contains(type))
            return null;
        return getSliceLabel(edge, index, type);
    }

    /**
     * The data as the table views read relational data: each column is a layer (and a slice) of
     * edge 0 and each row one of edge 1, a member's label being its layer's label; the rows
     * stand in the order of the column sorts last set (1 ascending, 2 descending, empty cells
     * last), and a new order is told to the listener.
     */
    private class Relational extends DataAccessAdapter implements RelationalDataDirector, RelationalDataAccess
    {
        private int[] m_order = identity();
        private ColumnSortInfo[] m_sorts;
        private DataDirectorListener m_tableListener;

        private int[] identity()
        {
            int[] order = new int[m_rowLabels.length];
            for (int i = 0; i < order.length; i++)
                order[i] = i;
            return order;
        }

        public void addDataDirectorListener(DataDirectorListener l)
        {
            m_tableListener = l;
            if (l != null)
                l.viewDataAvailable(new DataAvailableEvent(this, this));
        }

        public void removeDataDirectorListener(DataDirectorListener l)
        {
            if (m_tableListener == l)
                m_tableListener = null;
        }

        public int getEdgeCount()
        {
            return 2;
        }

        public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
        {
            return LocalXMLDataSource.this.getEdgeExtent(edge);
        }

        public int getLayerCount(int edge) throws EdgeOutOfRangeException
        {
            return getEdgeExtent(edge);
        }

        public Object getValue(int row, int column, String type) throws ColumnOutOfRangeException, RowOutOfRangeException
        {
            if (row < 0 || row >= m_order.length)
                throw new RowOutOfRangeException(row, m_order.length);
            return LocalXMLDataSource.this.getValue(m_order[row], column, type);
        }

        /** The label of a column (edge 0) or row (edge 1); numbers are the columns' data type. */
        public Object getLayerMetadata(int edge, int layer, String type) throws oracle.dss.util.LayerOutOfRangeException, EdgeOutOfRangeException
        {
            if (layer < 0 || layer >= getLayerCount(edge))
                throw new oracle.dss.util.LayerOutOfRangeException(layer, getLayerCount(edge));
            if ("dimDatatype".equals(type))
                return edge == 0 ? "double" : "string";
            try
            {
                return getSupportedLayerMetadataMap().contains(type) ? getSliceLabel(edge, layer, type) : null;
            }
            catch (SliceOutOfRangeException e)
            {
                return null;
            }
        }

        public Object getMemberMetadata(int edge, int layer, int slice, String type)
            throws SliceOutOfRangeException, oracle.dss.util.LayerOutOfRangeException, EdgeOutOfRangeException
        {
            if ("drillState".equals(type) || "hierLevel".equals(type))
                return Integer.valueOf(0);
            return getSupportedMetadataMap().contains(type) ? getSliceLabel(edge, layer, type) : null;
        }

        public Object getSliceLabel(int edge, int slice, String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
        {
            if (edge == 1 && slice >= 0 && slice < m_order.length)
                slice = m_order[slice];
            return LocalXMLDataSource.this.getSliceLabel(edge, slice, type);
        }

        public int getMemberDepth(int edge, int layer, int index)
        {
            return 1;
        }

        public int getMemberExtent(int edge, int layer, int index)
        {
            return 1;
        }

        public int getMemberStartSlice(int edge, int layer, int index)
        {
            return index;
        }

        public oracle.dss.util.DataMap getSupportedDataMap()
        {
            return LocalXMLDataSource.this.getSupportedDataMap();
        }

        public oracle.dss.util.MetadataMap getSupportedMetadataMap()
        {
            return LocalXMLDataSource.this.getSupportedMetadataMap();
        }

        public oracle.dss.util.LayerMetadataMap getSupportedLayerMetadataMap()
        {
            return LocalXMLDataSource.this.getSupportedLayerMetadataMap();
        }

        public ColumnSortInfo[] getColumnSorts()
        {
            return m_sorts;
        }

        public boolean setColumnSorts(final ColumnSortInfo[] sorts)
        {
            Integer[] order = new Integer[m_rowLabels.length];
            for (int i = 0; i < order.length; i++)
                order[i] = Integer.valueOf(i);
            Arrays.sort(order, new Comparator<Integer>()
            {
                public int compare(Integer a, Integer b)
                {
                    for (int i = 0; sorts != null && i < sorts.length; i++)
                    {
                        int column = Arrays.asList(m_columnLabels).indexOf(sorts[i].getLayerName());
                        int direction = sorts[i].getDirection()[0];
                        if (column < 0 || direction == 0)
                            continue;
                        int c = compareCells(m_data[column][a.intValue()], m_data[column][b.intValue()]);
                        if (c != 0)
                            return direction == 2 && m_data[column][a.intValue()] != null && m_data[column][b.intValue()] != null ? -c : c;
                    }
                    return a.compareTo(b);
                }
            });
            for (int i = 0; i < order.length; i++)
                m_order[i] = order[i].intValue();
            m_sorts = sorts;
            if (m_tableListener != null)
                m_tableListener.viewDataChanged(new DataChangedEvent(this, this, DataChangedEvent.UNKNOWN_CHANGE, true, false, false, false));
            return true;
        }
    }

    /** Empty cells after the others; numbers by value, anything else by its text. */
    @SuppressWarnings("unchecked")
    static int compareCells(Object a, Object b)
    {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : 1) : -1;
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable<Object>)a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }
}
