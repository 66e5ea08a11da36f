package oracle.dss.crosstab;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.gridView.GridViewModelAdapter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * The model of a Swing crosstab: a cube data director's data as the crosstab's body, its column
 * and row labels, the row header cells and the pivot handles of the row layers.
 */
public class CrosstabModelAdapter extends GridViewModelAdapter implements CrosstabModel
{
    private final Crosstab m_crosstab;
    private boolean m_indentEnabled = CrosstabDefaultValues.isIndentEnabled();
    private int m_autoIndent = CrosstabDefaultValues.getAutoIndent();
    private boolean m_outline = CrosstabDefaultValues.isOutline();

    public CrosstabModelAdapter(Crosstab crosstab)
    {
        super(true);
        m_crosstab = crosstab;
    }

    public boolean isIndentEnabled()               {return m_indentEnabled;}
    public void setIndentEnabled(boolean b)        {m_indentEnabled = b;}
    public int getAutoIndent()                     {return m_autoIndent;}
    public void setAutoIndent(int spaces)          {m_autoIndent = spaces;}
    public boolean isOutline()                     {return m_outline;}
    public void setOutline(boolean b)              {m_outline = b;}

    /** The body: the values of the data, with the labels of the column and row slices as headers. */
    public CrosstabData getCrosstabDataSource()
    {
        final DataAccess da = getDataAccess();
        return new CrosstabData()
        {
            private int extent(int edge)
            {
                try { return da == null ? 0 : da.getEdgeExtent(edge); }
                catch (EdgeOutOfRangeException e) { return 0; }
            }

            public int getColumnCount()  {return extent(0);}
            public int getRowCount()     {return extent(1);}

            public Object getData(int column, int row)
            {
                try { return da.getValue(row, column, "value"); }
                catch (DataException e) { return null; }
            }

            public void setData(int column, int row, Object data)
            {
                throw new UnsupportedOperationException("the data of a crosstab is read only here");
            }

            public Object getAnnotation(int column, int row)
            {
                return null;
            }

            public OneDModel getColumnHeaderModel()  {return labels(0);}
            public OneDModel getRowHeaderModel()     {return labels(1);}

            private OneDModel labels(final int edge)
            {
                return new OneDModel()
                {
                    public int getItemCount()  {return extent(edge);}

                    /** The label of the slice's member on the innermost layer of the edge. */
                    public Object getData(int index)
                    {
                        try
                        {
                            int layers = da.getLayerCount(edge);
                            String type = m_crosstab.getMemberMetadataLabelType(edge);
                            if (layers == 0)
                                return da.getSliceLabel(edge, index, type);
                            return da.getMemberMetadata(edge, layers - 1, index, type);
                        }
                        catch (DataException e)
                        {
                            return null;
                        }
                    }

                    public void setData(int index, Object data)
                    {
                        throw new UnsupportedOperationException("the labels of a crosstab are read only");
                    }
                };
            }
        };
    }

    /** The row header cells: one column per row layer, one row per row slice. */
    public TwoDModel getRowDataSource()
    {
        return new RowHeaderData(m_crosstab);
    }

    /** The pivot handles above the row header, one per row layer. */
    public OneDModel getRowHeaderHandleDataSource()
    {
        try
        {
            return new RowHeaderPivotHandleData(this, m_crosstab);
        }
        catch (EdgeOutOfRangeException e)
        {
            return null;
        }
    }
}
