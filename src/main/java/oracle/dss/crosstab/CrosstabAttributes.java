package oracle.dss.crosstab;

/**
 * Marks the crosstab views (Swing and thin) whose crosstab properties are saved with them.
 */
public interface CrosstabAttributes
{
}
