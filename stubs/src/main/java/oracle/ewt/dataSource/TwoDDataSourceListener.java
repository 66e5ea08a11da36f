// Stand-in for oracle.ewt.dataSource.TwoDDataSourceListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.EventListener;

/** Told when rows, columns or cells of a TwoDDataSource change. */
public interface TwoDDataSourceListener extends EventListener
{
  public void columnsAdded(TwoDDataSourceEvent event);

  public void columnsRemoved(TwoDDataSourceEvent event);

  public void rowsAdded(TwoDDataSourceEvent event);

  public void rowsRemoved(TwoDDataSourceEvent event);

  public void invalidateRows(TwoDDataSourceEvent event);

  public void invalidateCells(TwoDDataSourceEvent event);
}
