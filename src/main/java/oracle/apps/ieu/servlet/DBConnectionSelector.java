package oracle.apps.ieu.servlet;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * <pre>
 * Description: Collection of utility methods to get and release DB connections
 * </pre>
 */

public interface DBConnectionSelector 
{

   static final String RCS_ID = "$Header: DBConnectionSelector.java 115.6.11510.2 2004/11/24 19:25:57 devuser ship $";
   static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   public DBConnection getDBConnection();

   public DBConnection getDBConnection(int hashCode);

   public DBConnection getDBConnection(DBConnection dbCon);

   public Connection getConnection() throws Exception;

   public void releaseConnection(Connection con) throws Exception;

   public void resetConnection();

}


// End of DBConnectionSelector.java file
