package oracle.dss.dataView;

/**
 * Marks the font settings object of a view component (for example a graph title's font).
 */
public interface DataviewFont
{
}
