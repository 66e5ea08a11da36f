package oracle.oats.utilities.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oats.utilities.db.ResultSetCallback;

/**
 * Used to create a ResultSetCallback for
 * attributes by element ID.
 */
public class AttributeByElemIdQuery implements IQuery 
{

	private final int elemId;
	private final ResultSetCallback callback;
	
	/**
	 * Creates an AttributeByElemIdQuery object.
	 * 
	 * @param elemId The element ID.
	 * @param callback The ResultSetCallback for the query
	 * processor.
	 */
	public AttributeByElemIdQuery(int elemId, ResultSetCallback callback) 
	{
		this.elemId = elemId;
		this.callback = callback;
	}
	
	/**
	 * Returns the ResultsetCallback for the query
	 * by element ID.
	 * 
	 * @return The ResultSetCallback for the query
	 * by element ID.
	 */
	@Override
	public ResultSetCallback getCallback() 
	{
		return callback;
	}

	/**
	 * Returns a SQL query string for
	 * attributes by element ID.
	 * 
	 * @return A SQL query string for
	 * attribute by element ID.
	 */
	@Override
	public String getQuery() 
	{
		// Column order is what the callback sees when reading each row.
		return
			"SELECT "
			+ "id, "
			+ "elementid, "
			+ "akey, "
			+ "avalue, "
			+ "atype "
			+ "FROM attribute "
			+ "WHERE elementid=?";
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
		// Parameter indexes start at 1 and bind the single placeholder in the WHERE clause.
		ps.setInt(1, elemId);
	}
}
