package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class RowHeader extends TableHeader
{
    public RowHeader()
    {
    }

    public RowHeader(RowHeaderData rowHeaderData)
    {
    }

    public void init(Table table)
    {
    }
}
