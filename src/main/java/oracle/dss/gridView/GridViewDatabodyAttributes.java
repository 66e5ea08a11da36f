package oracle.dss.gridView;

/**
 * Marks the data bodies of grid views (Swing and thin).
 */
public interface GridViewDatabodyAttributes
{
}
