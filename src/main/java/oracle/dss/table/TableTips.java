package oracle.dss.table;

/**
 * The tool tips of a table's body.
 */
public class TableTips
{
}
