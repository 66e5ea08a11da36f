package oracle.dss.table;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The column header of a table: one item per column of the data, the label of the column's
 * member on the innermost layer, or on its own layer where each column is a layer (relational data).
 */
public class ColHeaderData extends HeaderData
{
    public ColHeaderData()
    {
    }

    /**
     * @param labelType the metadata type of the labels, such as "shortLabel"
     */
    public ColHeaderData(DataAccess dataAccess, String labelType) throws DataException
    {
        int columns = dataAccess.getEdgeExtent(0);
        int layers = dataAccess.getLayerCount(0);
        addItems(0, columns);
        for (int c = 0; c < columns; c++)
            setData(c, new TableHeaderCell(c, layers == 0 ? dataAccess.getSliceLabel(0, c, labelType)
                                                          : dataAccess.getMemberMetadata(0, layers == columns ? c : layers - 1, c, labelType)));
    }
}
