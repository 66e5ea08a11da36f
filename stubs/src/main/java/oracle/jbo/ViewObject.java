/* Stand-in for the business-component runtime oracle.jbo (outside code with no served artifact): only what this program calls. */
package oracle.jbo;

/**
 * A query and the rows it fetched, with a current-row cursor.
 */
public interface ViewObject
{
  public void setWhereClause(String where);

  public void setOrderByClause(String orderBy);

  public void setWhereClauseParam(int index, Object value);

  public void setMaxFetchSize(int max);

  public void executeQuery();

  public int getFetchedRowCount();

  public Row first();

  public Row next();

  public Row createRow();

  public void insertRow(Row row);

  /** Takes the view object out of its application module. */
  public void remove();
}
