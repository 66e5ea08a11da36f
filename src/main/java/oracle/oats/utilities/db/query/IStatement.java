/*
 * Supplies SQL statement text, binds its parameters on a PreparedStatement, and reports a commit
 * flag.
 */
package oracle.oats.utilities.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface IStatement 
{
	String getStatement();
	void addParameters(PreparedStatement ps) throws SQLException;
	boolean shouldCommit();
}
