// Stand-in for oracle.ewt.dataSource.ArrayOneDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

/** A OneDDataSource over an array of items. */
public class ArrayOneDDataSource extends AbstractOneDDataSource
{
  private Object[] _data;

  public ArrayOneDDataSource(Object[] data)
  {
    _data = (data == null) ? new Object[0] : (Object[])data.clone();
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
}
