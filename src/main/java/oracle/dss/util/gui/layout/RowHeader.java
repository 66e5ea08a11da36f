package oracle.dss.util.gui.layout;

/**
 * The row edge's layers, one below the other left of the data.
 */
public class RowHeader extends LayoutComponent
{
    public RowHeader(Crosstab crosstab, int edge)
    {
        super(crosstab, edge, VERTICAL);
    }

    protected void selectionChanged()
    {
        m_crosstab.rowSelectionChanged();
    }
}
