package oracle.dss.gridView;

/**
 * Marks the spread table of a grid view (the component that holds its body and headers).
 */
public interface GridViewTable
{
}
