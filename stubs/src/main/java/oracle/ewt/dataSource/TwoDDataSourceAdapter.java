// Stand-in for oracle.ewt.dataSource.TwoDDataSourceAdapter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

/** A data source listener that does nothing; subclasses override the changes they follow. */
public abstract class TwoDDataSourceAdapter implements TwoDDataSourceListener
{
  public void columnsAdded(TwoDDataSourceEvent event)
  {
  }

  public void columnsRemoved(TwoDDataSourceEvent event)
  {
  }

  public void rowsAdded(TwoDDataSourceEvent event)
  {
  }

  public void rowsRemoved(TwoDDataSourceEvent event)
  {
  }

  public void invalidateRows(TwoDDataSourceEvent event)
  {
  }

  public void invalidateCells(TwoDDataSourceEvent event)
  {
  }
}
