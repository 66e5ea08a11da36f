package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ColHeader extends TableHeader
{
    public ColHeader()
    {
    }

    public ColHeader(ColHeaderData colHeaderData)
    {
    }

    public void init(Table table)
    {
    }
}
