package oracle.dss.graph;

/**
 * What is missing when the data is too small for the graph type: the condition (1 too few
 * columns, 2 too few rows, 3 too few of both) and the required and actual counts of rows and
 * columns.
 */
public class NotEnoughData
{
    public static final int NOT_ENOUGH_COLUMNS = 1;
    public static final int NOT_ENOUGH_ROWS = 2;
    public static final int NOT_ENOUGH_ROWS_AND_COLUMNS = 3;

    public int insufficientDataCondition;
    public int requiredRowCount;
    public int actualRowCount;
    public int requiredColumnCount;
    public int actualColumnCount;

    public NotEnoughData(int condition, int requiredRowCount, int actualRowCount, int requiredColumnCount, int actualColumnCount)
    {
        this.insufficientDataCondition = condition;
        this.requiredRowCount = requiredRowCount;
        this.actualRowCount = actualRowCount;
        this.requiredColumnCount = requiredColumnCount;
        this.actualColumnCount = actualColumnCount;
    }
}
