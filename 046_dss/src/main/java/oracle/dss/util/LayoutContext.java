package oracle.dss.util;

/**
 * The context a layout is made in: its data source.
 */
public interface LayoutContext
{
    public DataSource getDataSource();
    public void setCursorEvaluation(boolean on);

    /** The access to the layout (the measures and where they lie) of the data. */
    public LayoutAccess createLayoutAccess();
}
