package oracle.dss.dataView;

/**
 * The settings of stock markers that the graph dialogs edit.
 */
public interface UIStockMarker
{
}
