/*
 * Serializable department record of code, description and numeric ID, filled by the constructor in
 * that order; the fields stay public and mutable.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

public class CapExceptionDeptInfo implements Serializable
{
  public static final String RCS_ID = "$Header: CapExceptionDeptInfo.java 120.0 2005/05/24 17:46:55 builder noship $";

  public String deptCode;
  public String deptDesc;
  public long deptId;

  public CapExceptionDeptInfo( String deptCode, String deptDesc, long deptId )
  {
    this.deptCode = deptCode;
    this.deptDesc = deptDesc;
    this.deptId = deptId;
  }
}
