// Stand-in for oracle.ewt.dataSource.TwoDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

/** A table of cells, addressed column first. */
public interface TwoDDataSource
{
  public int getColumnCount();

  public int getRowCount();

  public Object getData(int column, int row);

  public void setData(int column, int row, Object data);

  public void addDataSourceListener(TwoDDataSourceListener l);

  public void removeDataSourceListener(TwoDDataSourceListener l);
}
