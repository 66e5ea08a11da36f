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

    /** The layout as a cube (measures on an edge) or as relational columns. */
    public LayoutAccess createCubeLayoutAccess();

    public LayoutAccess createRelationalLayoutAccess();

    /**
     * Lays the data out as the layout access says.
     * @param update whether the data is fetched again at once
     * @return whether the layout was applied
     */
    public boolean applyLayoutAccess(LayoutAccess layout, boolean update);
}
