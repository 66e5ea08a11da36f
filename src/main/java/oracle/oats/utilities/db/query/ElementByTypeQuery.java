package oracle.oats.utilities.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oats.utilities.db.ResultSetCallback;

/**
 * Used to create a ResultSetCallback for
 * elements by type.
 */
public class ElementByTypeQuery implements IQuery {

	private final String elementType;
	private final ResultSetCallback callback;
	
	/**
	 * Creates an ElementByTypeQuery object.
	 * 
	 * @param elementType The type of element.
	 * @param callback The ResultSetCallback for the query
	 * processor.
	 */
	public ElementByTypeQuery(String elementType, ResultSetCallback callback) 
	{
		this.elementType = elementType;
		this.callback = callback;
	}
	
	/**
	 * Returns the ResultsetCallback for the query
	 * by element type.
	 * 
	 * @return The ResultSetCallback for the query
	 * by element type.
	 */
	@Override
	public ResultSetCallback getCallback() 
	{
		return callback;
	}

	/**
	 * Returns a SQL query string for
	 * elements by type.
	 * 
	 * @return A SQL query string for
	 * elements by type.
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
			+ "WHERE type=?";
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
		// A null type matches no rows, because SQL type=NULL is never true.
		ps.setString(1, elementType);
	}
}
