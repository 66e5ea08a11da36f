package oracle.dss.crosstab;

/**
 * The tool tips of a crosstab's data body.
 */
public class CrosstabTips
{
}
