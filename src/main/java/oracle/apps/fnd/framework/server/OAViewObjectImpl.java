package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.Row;

/* Part of the web-page framework runtime, which this repository does not hold: a plain stand-in so that the framework-loaded view objects and application modules in oracle.apps.fnd.common.server run. */
/**
 * A view object: its query (with the where and order-by clauses and the positional parameters
 * :1, :2 ... set on it) runs over the connection of its application module's transaction, and
 * the fetched rows are kept with a current-row cursor. Rows may also be created and inserted.
 */
public class OAViewObjectImpl implements OAViewObject
{
  private OAApplicationModuleImpl mAM;
  private String mName;
  private String mQuery;
  private String mWhere;
  private String mOrderBy;
  private final Vector mParams = new Vector();
  private int mMaxFetch = -1;
  private final Vector mRows = new Vector();
  private int mCurrent = -1;

  /** A row: values by position, and by the column names of the query. */
  public static class RowImpl implements OARow
  {
    private final Vector mValues = new Vector();
    private final Hashtable mIndex;

    RowImpl(Hashtable index)
    {
      mIndex = index;
    }

    public Object getAttribute(int i)
    {
      return (i < mValues.size()) ? mValues.elementAt(i) : null;
    }

    public Object getAttribute(String name)
    {
      Integer i = (Integer) mIndex.get(name.toUpperCase());
      return (i == null) ? null : getAttribute(i.intValue());
    }

    public void setAttribute(String name, Object value)
    {
      Integer i = (Integer) mIndex.get(name.toUpperCase());
      if (i == null)
      {
        i = Integer.valueOf(mIndex.size());
        mIndex.put(name.toUpperCase(), i);
      }
      while (mValues.size() <= i.intValue())
        mValues.addElement(null);
      mValues.setElementAt(value, i.intValue());
    }
  }

  private final Hashtable mIndex = new Hashtable();

  void setApplicationModule(OAApplicationModuleImpl am, String name)
  {
    mAM = am;
    mName = name;
  }

  public OAApplicationModuleImpl getRootApplicationModule()
  {
    return (mAM == null) ? null : mAM.getRootApplicationModule();
  }

  public void setQuery(String sql) { mQuery = sql; }

  public void setWhereClause(String where) { mWhere = where; }

  public void setOrderByClause(String orderBy) { mOrderBy = orderBy; }

  public void setWhereClauseParam(int index, Object value)
  {
    while (mParams.size() <= index)
      mParams.addElement(null);
    mParams.setElementAt(value, index);
  }

  public void setMaxFetchSize(int max) { mMaxFetch = max; }

  /** The statement that executeQuery runs. */
  public String getQuery()
  {
    StringBuffer sql = new StringBuffer(mQuery == null ? "" : mQuery);
    if (mWhere != null && mWhere.length() > 0)
      sql.insert(0, "SELECT * FROM (").append(") QRSLT WHERE ").append(mWhere);
    if (mOrderBy != null && mOrderBy.length() > 0)
      sql.append(" ORDER BY ").append(mOrderBy);
    return sql.toString();
  }

  public void executeQuery()
  {
    mRows.removeAllElements();
    mCurrent = -1;
    if (mMaxFetch == 0 || mQuery == null)
      return;
    OADBTransactionImpl txn = (mAM == null) ? null : mAM.getDBTransaction();
    Connection conn = (txn == null) ? null : txn.getJdbcConnection();
    if (conn == null)
      throw new IllegalStateException("View object " + mName + " has no database connection");
    try
    {
      PreparedStatement ps = conn.prepareStatement(getQuery());
      try
      {
        for (int i = 0; i < mParams.size(); i++)
          ps.setObject(i + 1, mParams.elementAt(i));
        ResultSet rs = ps.executeQuery();
        ResultSetMetaData md = rs.getMetaData();
        for (int c = 1; c <= md.getColumnCount(); c++)
          mIndex.put(md.getColumnName(c).toUpperCase(), Integer.valueOf(c - 1));
        while (rs.next() && (mMaxFetch < 0 || mRows.size() < mMaxFetch))
        {
          RowImpl r = new RowImpl(mIndex);
          for (int c = 1; c <= md.getColumnCount(); c++)
            r.setAttribute(md.getColumnName(c), rs.getObject(c));
          mRows.addElement(r);
        }
        rs.close();
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new IllegalStateException("View object " + mName + ": " + e);
    }
  }

  public int getFetchedRowCount() { return mRows.size(); }

  public Row first()
  {
    mCurrent = mRows.isEmpty() ? -1 : 0;
    return mRows.isEmpty() ? null : (Row) mRows.elementAt(0);
  }

  public Row next()
  {
    if (mCurrent + 1 >= mRows.size())
      return null;
    return (Row) mRows.elementAt(++mCurrent);
  }

  public Row createRow()
  {
    return new RowImpl(mIndex);
  }

  public void insertRow(Row row)
  {
    mRows.insertElementAt(row, mCurrent < 0 ? 0 : mCurrent);
  }

  public void remove()
  {
    if (mAM != null)
      mAM.removeViewObject(mName);
  }
}
