// Stand-in for oracle.ewt.table.TableAccessibleHeader, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import oracle.ewt.header.Header;

/** Accessibility for a table header: the name of each item (subclasses give it). */
public class TableAccessibleHeader
{
  private final Header _header;

  public TableAccessibleHeader(Header header)
  {
    _header = header;
    header.setAccessibleHeader(this);
  }

  public String getAccessibleName(int item)
  {
    Object o = _header.getDataSource().getData(item);
    return (o == null) ? null : o.toString();
  }
}
