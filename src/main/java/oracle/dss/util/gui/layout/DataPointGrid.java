package oracle.dss.util.gui.layout;

/**
 * The measures (data points), in the data area.
 */
public class DataPointGrid extends LayoutComponent
{
    public DataPointGrid(Crosstab crosstab, int edge)
    {
        super(crosstab, edge, HORIZONTAL);
    }

    protected void selectionChanged()
    {
        m_crosstab.gridSelectionChanged();
    }
}
