package oracle.dss.crosstab;

/**
 * The totals of a crosstab edge (rows or columns of sums), as the crosstab and its thin form
 * keep them and hand them to the data director, which computes them.
 */
public class Total
{
}
