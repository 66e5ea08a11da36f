/*
 * Declares the result type for DAL queries: a JDBC ResultSet that is also Serializable,
 * implemented by DALResultSetImpl with its rows held in memory.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;

public interface DALResultSet extends ResultSet,
                                      Serializable
{
  public static final String RCS_ID = 
                         "$Header: DALResultSet.java 115.5.11510.2 2004/11/24 19:26:09 jdoe ship $";
  /**
   * Registers RCS_ID with VersionInfo when the interface is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
                                VersionInfo.recordClassVersion
                                                (RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );
}
