package oracle.oats.utilities.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oats.utilities.db.ResultSetCallback;

/**
 * Used to create a ResultSetCallback for
 * elements by parent ID.
 */
public class ElementByParentIdQuery implements IQuery {

	private final int parentElemId;
	private final ResultSetCallback callback;
	
	/**
	 * Creates an ElementByParentIdQuery object.
	 * 
	 * @param parentElemId The parent element ID.
	 * @param callback The ResultSetCallback for the query
	 * processor.
	 */
	public ElementByParentIdQuery(int parentElemId, ResultSetCallback callback) 
	{
		this.parentElemId = parentElemId;
		this.callback = callback;
	}
	
	/**
	 * Returns the ResultsetCallback for the query
	 * by parent ID.
	 * 
	 * @return The ResultSetCallback for the query
	 * by parent ID.
	 */
	@Override
	public ResultSetCallback getCallback() 
	{
		return callback;
	}

	/**
	 * Returns a SQL query string for
	 * elements by parent ID.
	 * 
	 * @return A SQL query string for
	 * elements by parent ID.
	 */
	@Override
	public String getQuery() 
	{
		// Columns match the ElementEntity constructor arguments: id, parent ID, type, ordinal.
		return
			"SELECT "
			+ "elementid, "
			+ "parentid, "
			+ "type, "
			+ "ordinal "
			+ "FROM element "
			+ "WHERE parentid=?";
	}

	/**
	 * Sets the values for the query parameters
	 * of a PreparedStatement object.
	 * 
	 * @param ps The PreparedStatement object.
	 * @throws SQLException If a SQLException occurs.
	 */
	@Override
	public void addFilters(PreparedStatement ps) throws SQLException 
	{
		// Binds the single placeholder, so only the direct children of that parent are matched.
		ps.setInt(1, parentElemId);
	}
}
