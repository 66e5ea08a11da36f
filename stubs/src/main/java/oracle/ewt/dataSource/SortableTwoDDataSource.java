// Stand-in for oracle.ewt.dataSource.SortableTwoDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;

/** Array cells whose rows can be sorted by a column, each column with a comparator of its own. */
public class SortableTwoDDataSource extends ArrayTwoDDataSource
{
  private final java.util.Hashtable _comparators = new java.util.Hashtable();

  public SortableTwoDDataSource(int columns, int rows)
  {
    super(columns, rows);
  }

  public void setColumnComparator(int column, Comparator comparator)
  {
    if (comparator == null)
      _comparators.remove(Integer.valueOf(column));
    else
      _comparators.put(Integer.valueOf(column), comparator);
  }

  public Comparator getColumnComparator(int column)
  {
    Comparator c = (Comparator)_comparators.get(Integer.valueOf(column));
    return (c == null) ? new StringComparator(java.text.Collator.getInstance()) : c;
  }

  /** Sorts the rows by a column, ascending or descending. */
  public void sort(int column, boolean ascending)
  {
    int n = getRowCount();
    Object[] keys = new Object[n];
    for (int i = 0; i < n; i++)
      keys[i] = getData(column, i);
    final Comparator c = getColumnComparator(column);
    Comparator order = ascending ? c : new Comparator()
    {
      public int compare(Object a, Object b)
      {
        return c.compare(b, a);
      }
    };
    reorderRows(Sort.indirectQSort(keys, n, order));
  }
}
