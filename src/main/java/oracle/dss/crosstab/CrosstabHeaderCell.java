package oracle.dss.crosstab;

import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * A cell of a crosstab header: one member of an edge, by its layer and the slice it starts at,
 * spanning depth layers and extent slices. Its text is the member's label, indented as the
 * crosstab says.
 */
public abstract class CrosstabHeaderCell
{
    protected CrosstabModel m_model;
    protected int m_layer;
    protected int m_depth;
    protected int m_slice;
    protected int m_extent;

    public CrosstabHeaderCell(Crosstab crosstab, int layer, int depth, int slice, int extent)
    {
        m_model = crosstab == null ? null : crosstab.getCrosstabModel();
        m_layer = layer;
        m_depth = depth;
        m_slice = slice;
        m_extent = extent;
    }

    public int getLayer()  {return m_layer;}
    public int getSlice()  {return m_slice;}

    /** The edge of the member: 0 columns, 1 rows. */
    protected abstract int getEdge();

    /** Adds the indent of the member to its label; none here. */
    protected String applyIndent(String data, int edge, int layer, int slice)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
        return data;
    }

    /**
     * The member's label in the crosstab's label type, indented.
     */
    public Object getData()
    {
        if (m_model == null || m_model.getDataAccess() == null)
            return null;
        try
        {
            Object label = m_model.getDataAccess().getMemberMetadata(getEdge(), m_layer, m_slice, "shortLabel");
            return label == null ? null : applyIndent(label.toString(), getEdge(), m_layer, m_slice);
        }
        catch (oracle.dss.util.DataException e)
        {
            return null;
        }
    }

    public String toString()
    {
        Object d = getData();
        return d == null ? "" : d.toString();
    }
}
