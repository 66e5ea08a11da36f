package oracle.dss.crosstab;

import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The cells of a crosstab header: for each position the header cell of the member that covers
 * it (a member spans its depth in layers and its extent in slices).
 */
public abstract class HeaderData extends BigCellTwoDModel
{
    protected Crosstab m_crosstab;
    protected DataAccess dataAccess;

    public HeaderData(Crosstab crosstab)
    {
        m_crosstab = crosstab;
        dataAccess = crosstab == null || crosstab.getCrosstabModel() == null ? null
            : crosstab.getCrosstabModel().getDataAccess();
    }

    /** Whether this is the row header (layers across, slices down) or the column header. */
    protected abstract boolean isRowHeader();

    /** The header cell of the member at the position, or null outside the data. */
    public Object getData(int column, int row)
    {
        if (dataAccess == null)
            return null;
        int edge = isRowHeader() ? 1 : 0;
        int layer = isRowHeader() ? column : row;
        int slice = isRowHeader() ? row : column;
        try
        {
            int startLayer = dataAccess.getMemberStartLayer(edge, layer, slice);
            int startSlice = dataAccess.getMemberStartSlice(edge, layer, slice);
            int depth = dataAccess.getMemberDepth(edge, layer, slice);
            int extent = dataAccess.getMemberExtent(edge, layer, slice);
            if (isRowHeader())
                return new RowHeaderCell(m_crosstab, startLayer, depth, startSlice, extent);
            return dataAccess.getMemberMetadata(edge, startLayer, startSlice, "shortLabel");
        }
        catch (DataException e)
        {
            return null;
        }
    }
}
