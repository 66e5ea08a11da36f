package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

///////////////////////////////////////////////////////////////////////////////

/**
 * This class represents a JDBC SQL array.  In particular,
 * a java.sql.Array value is represented by an object of
 * this class during SQL DML processing.
 *
 * @role Data Store
 */
public class DALArray implements Serializable {
  /**
   * Constructor.
   * <p>
   *
   * @param descriptor
   * @param connection
   * @param params
   */
  public DALArray(DALArrayDescriptor descriptor
                     , Connection connection
                     , Object params) {
    if (descriptor == null) {
      throw new IllegalArgumentException("DALArray<init> null descriptor");
    }
    if (params == null) {
      throw new IllegalArgumentException("DALArray<init> null obj params");
    }
    m_descriptor = descriptor;
    m_params = params;
  }

  /**
   * @param       params
   */
  protected DALArray(Object params){
    m_params=params;    
  }
  public Object getArray() {
    return m_params;
  }
  //
  // Implementation.
  //
  protected DALArrayDescriptor m_descriptor;
  protected Object m_params;
  //
  // Revision String.
  //
  static public final String
  RCS_ID = "$Header: DALArray.java 115.6.11510.2 2004/11/24 19:26:05 devuser ship $";
  //
  // Flag to indicate whether the Revision String has been recorded.
  //
  static public final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                   "oracle.apps.ieu.servlet.dbAccess");
  //
  // serialVersionUID
  //
  static final long serialVersionUID = -2660359372693849647L;
}
