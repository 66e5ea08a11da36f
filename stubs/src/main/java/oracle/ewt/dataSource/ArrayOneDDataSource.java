// Stand-in for oracle.ewt.dataSource.ArrayOneDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

/** A OneDDataSource over an array of items. */
public class ArrayOneDDataSource extends AbstractOneDDataSource
{
  private Object[] _data;

  public ArrayOneDDataSource(Object[] data)
  {
    _data = (data == null) ? new Object[0] : data.clone();
  }

  /** count empty (null) items. */
  public ArrayOneDDataSource(int count)
  {
    _data = new Object[Math.max(0, count)];
  }

  public int getItemCount()
  {
    return _data.length;
  }

  public Object getData(int index)
  {
    return _data[index];
  }

  public void setData(int index, Object data)
  {
    _data[index] = data;
    processEvent(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_INVALIDATED, index, 1));
  }

  /** Inserts count empty items at index. */
  public void addItems(int index, int count)
  {
    addItems(index, new Object[Math.max(0, count)]);
  }

  public void addItems(int index, Object[] items)
  {
    Object[] d = new Object[_data.length + items.length];
    System.arraycopy(_data, 0, d, 0, index);
    System.arraycopy(items, 0, d, index, items.length);
    System.arraycopy(_data, index, d, index + items.length, _data.length - index);
    _data = d;
    processEvent(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_ADDED, index, items.length));
  }

  public void removeItems(int index, int count)
  {
    Object[] d = new Object[_data.length - count];
    System.arraycopy(_data, 0, d, 0, index);
    System.arraycopy(_data, index + count, d, index, _data.length - index - count);
    _data = d;
    processEvent(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_REMOVED, index, count));
  }
}
