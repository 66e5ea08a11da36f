package oracle.dss.crosstab;

/**
 * A total of a crosstab layer (a row or column of sums), as the crosstab and its thin form keep it.
 */
public class Total
{
}
