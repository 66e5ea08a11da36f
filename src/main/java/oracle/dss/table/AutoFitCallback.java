package oracle.dss.table;

/**
 * Told by a table when it has finished fitting the sizes of a range of rows or columns.
 */
public interface AutoFitCallback
{
    public void endAutoFit();
}
