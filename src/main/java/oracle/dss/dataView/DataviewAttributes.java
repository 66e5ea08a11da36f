package oracle.dss.dataView;

/**
 * Marks the views (Swing and thin) whose view properties are saved with them.
 */
public interface DataviewAttributes
{
}
