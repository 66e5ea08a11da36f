package oracle.dss.util.dimensionList;

import java.util.HashSet;
import java.util.Set;

import oracle.dss.util.DataAccess;

/**
 * The members of one dimension, read from a DataAccess: the layer whose "layerName" (or
 * "value") metadata names the dimension is found on some edge, and each distinct member of it
 * ("value", labelled by "label") becomes an item, indented by its depth when hierarchical.
 */
public class DataAccessDimensionModel extends DimListDataModel
{
    private final DataAccess m_dataAccess;
    private final String m_dimension;
    private boolean m_hierarchical;

    public DataAccessDimensionModel(DataAccess dataAccess, Object context, String dimension, boolean hierarchical)
    {
        m_dataAccess = dataAccess;
        m_dimension = dimension;
        m_hierarchical = hierarchical;
        load();
    }

    public void setHierarchical(boolean hierarchical)
    {
        if (m_hierarchical != hierarchical)
        {
            m_hierarchical = hierarchical;
            load();
        }
    }

    public boolean isHierarchical()
    {
        return m_hierarchical;
    }

    private void load()
    {
        int old = m_items.size();
        m_items.clear();
        if (old > 0)
            fireIntervalRemoved(this, 0, old - 1);
        if (m_dataAccess == null || m_dimension == null)
            return;
        try
        {
            for (int edge = 0; edge < m_dataAccess.getEdgeCount(); edge++)
            {
                for (int layer = 0; layer < m_dataAccess.getLayerCount(edge); layer++)
                {
                    Object name = m_dataAccess.getLayerMetadata(edge, layer, "layerName");
                    if (name == null)
                        name = m_dataAccess.getLayerMetadata(edge, layer, "value");
                    if (!m_dimension.equals(name))
                        continue;
                    Set seen = new HashSet();
                    for (int slice = 0; slice < m_dataAccess.getEdgeExtent(edge); slice++)
                    {
                        Object value = m_dataAccess.getMemberMetadata(edge, layer, slice, "value");
                        if (value == null || !seen.add(value))
                            continue;
                        Object label = m_dataAccess.getMemberMetadata(edge, layer, slice, "label");
                        int depth = m_hierarchical ? m_dataAccess.getMemberDepth(edge, layer, slice) : 0;
                        addElement(new DimListDataItem(value, label == null ? value.toString() : label.toString(), depth));
                    }
                    return;
                }
            }
        }
        catch (Exception e)
        {
            // a data access that cannot give the members leaves the list empty
        }
    }
}
