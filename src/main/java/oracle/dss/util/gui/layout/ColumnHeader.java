package oracle.dss.util.gui.layout;

/**
 * The column edge's layers, side by side above the data.
 */
public class ColumnHeader extends LayoutComponent
{
    public ColumnHeader(Crosstab crosstab, int edge)
    {
        super(crosstab, edge, HORIZONTAL);
    }

    protected void selectionChanged()
    {
        m_crosstab.columnSelectionChanged();
    }
}
