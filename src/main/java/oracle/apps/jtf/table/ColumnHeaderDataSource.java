/*
 * Keeps an ordered list of column definitions and serves it as a one-dimensional data source, one
 * header item per column. Appending and clearing change the list under a lock on it, then fire a
 * data source event with the affected range.
 */
package oracle.apps.jtf.table;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.AbstractOneDDataSource;

public class ColumnHeaderDataSource extends AbstractOneDDataSource
{
  public static final String RCS_ID =
      "$Header: ColumnHeaderDataSource.java 115.2 2002/10/03 17:24:29 devone ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

  private Vector m_columns = new Vector(10);

  public void appendColumn( ColumnDefinition column )
  {
    int index;
    synchronized ( m_columns )
    {
      // The index is read under the same lock as the append, so it is the slot the new column
      // takes; with three columns it is 3.
      index = getColumnCount();
      m_columns.addElement( column );
    }
    // data added event
    fireDataSourceEvent( 2001, index, 1 );
  }

  public void removeAllColumns()
  {
    int count;
    synchronized( m_columns )
    {
      count = getColumnCount();
      m_columns.removeAllElements();
    }
    // data removed event
    fireDataSourceEvent( 2002, 0, count );
  }

  public int getColumnCount()
  {
    return m_columns.size();
  }

  public ColumnDefinition getColumnDefinition( int index )
  {
    return (ColumnDefinition)m_columns.elementAt( index );
  }

  /**
   * Each call wraps the column in a new ImageAndLabel instead of returning the definition itself.
   */
  public Object getData( int index )
  {
    ColumnDefinition column = getColumnDefinition( index );
    return new ImageAndLabel( column );
  }
  
  public String getSortableAndOrder( int index )
  {
    ColumnDefinition column = getColumnDefinition( index );
    return column.getSortableAndOrder();
  }

  public int getItemCount()
  {
    return getColumnCount();
  }
  
  public void setData( int index, Object item )
  {
    // leave it open
  }

}
