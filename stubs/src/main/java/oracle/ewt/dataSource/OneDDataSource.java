// Stand-in for oracle.ewt.dataSource.OneDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

/** A list of items for a header, list or tree level. */
public interface OneDDataSource
{
  public int getItemCount();

  public Object getData(int index);

  public void setData(int index, Object data);

  public void addDataSourceListener(OneDDataSourceListener l);

  public void removeDataSourceListener(OneDDataSourceListener l);
}
