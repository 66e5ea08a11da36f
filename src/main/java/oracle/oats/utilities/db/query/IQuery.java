/*
 * Pairs parameterized SQL query text with the code that binds its ? placeholders and a callback
 * for results.
 */
package oracle.oats.utilities.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.oats.utilities.db.ResultSetCallback;

public interface IQuery 
{
	String getQuery();
	ResultSetCallback getCallback();
	void addFilters(PreparedStatement ps) throws SQLException;
}
