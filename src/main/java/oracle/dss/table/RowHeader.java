package oracle.dss.table;

/**
 * The row header of a table: the numbers of its rows.
 */
public class RowHeader extends TableHeader
{
    public RowHeader(RowHeaderData data)
    {
        super(data, VERTICAL);
    }

    protected int getEdge()
    {
        return 1;
    }
}
