package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

///////////////////////////////////////////////////////////////////////////////

/**
 * This class describes a SQL array type by its SQL type name.  It is
 * serializable so it can be sent along with a DALArray.
 *
 * @role Data Store
 */
public class DALArrayDescriptor implements Serializable
{
  /**
   * Constructor.
   * <p>
   *
   * @param sqlTypeName
   */
  protected DALArrayDescriptor(String sqlTypeName) {
    m_sqlTypeName = sqlTypeName;
  }

  /**
   * Factory method.
   * <p>
   *
   * @param sqlTypeName
   * @param connection
   */
  public static DALArrayDescriptor createDescriptor(String sqlTypeName
                                                    ,Connection connection)
    throws SQLException {
    if (sqlTypeName == null) {
      throw new IllegalArgumentException(
        "DALArrayDescriptor<createDescriptor> sqlTypeName null");
    }
    return new DALArrayDescriptor(sqlTypeName);
  }
  //
  // Implementation.
  //
  protected String m_sqlTypeName;

  //
  // Revision String.
  //
  static public final String
  RCS_ID = "$Header: DALArrayDescriptor.java 115.7.11510.2 2004/11/24 19:26:05 devuser ship $";
  //
  // Flag to indicate whether the Revision String has been recorded.
  //
  static public final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.ieu.servlet.dbAccess");
  //
  // serialVersionUID
  //
  static final long serialVersionUID = -2672768200898359666L;
}
