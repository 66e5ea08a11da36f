package oracle.dss.table;

/**
 * The column header of a table: the labels of its columns.
 */
public class ColHeader extends TableHeader
{
    public ColHeader(ColHeaderData data)
    {
        super(data, HORIZONTAL);
    }

    protected int getEdge()
    {
        return 0;
    }
}
