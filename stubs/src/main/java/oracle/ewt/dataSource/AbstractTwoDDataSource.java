// Stand-in for oracle.ewt.dataSource.AbstractTwoDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/** A TwoDDataSource with listener bookkeeping; subclasses send changes through processEvent. */
public abstract class AbstractTwoDDataSource implements TwoDDataSource
{
  private final ListenerManager _listeners = new ListenerManager();

  public void addDataSourceListener(TwoDDataSourceListener l)
  {
    _listeners.addListener(l);
  }

  public void removeDataSourceListener(TwoDDataSourceListener l)
  {
    _listeners.removeListener(l);
  }

  public void setData(int column, int row, Object data)
  {
    throw new UnsupportedOperationException();
  }

  protected void processEvent(TwoDDataSourceEvent event)
  {
    for (Enumeration e = _listeners.getListeners(); e.hasMoreElements();)
    {
      TwoDDataSourceListener l = (TwoDDataSourceListener)e.nextElement();
      switch (event.getID())
      {
        case TwoDDataSourceEvent.COLUMNS_ADDED: l.columnsAdded(event); break;
        case TwoDDataSourceEvent.COLUMNS_REMOVED: l.columnsRemoved(event); break;
        case TwoDDataSourceEvent.ROWS_ADDED: l.rowsAdded(event); break;
        case TwoDDataSourceEvent.ROWS_REMOVED: l.rowsRemoved(event); break;
        case TwoDDataSourceEvent.ROWS_INVALIDATED: l.invalidateRows(event); break;
        default: l.invalidateCells(event); break;
      }
    }
  }

  /** Sends an event for a range of rows (row ids) or columns (column ids). */
  protected void fireDataSourceEvent(int id, int start, int count)
  {
    processEvent(new TwoDDataSourceEvent(this, id, start, count));
  }

  protected void fireDataSourceEvent(int id, int column, int columnCount, int row, int rowCount)
  {
    processEvent(new TwoDDataSourceEvent(this, id, column, columnCount, row, rowCount));
  }
}
