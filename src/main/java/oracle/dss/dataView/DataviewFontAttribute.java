package oracle.dss.dataView;

/**
 * Marks a view component whose text font can be set through the view's font tools.
 */
public interface DataviewFontAttribute
{
}
