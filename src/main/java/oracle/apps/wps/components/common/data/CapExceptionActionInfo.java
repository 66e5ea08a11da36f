/*
 * Serializable pair of a numeric action type and its name, both set by the constructor and left
 * public, so they can be changed later.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

public class CapExceptionActionInfo implements Serializable
{

  static final public String RCS_ID = "$Header: CapExceptionActionInfo.java 120.0 2005/05/24 17:36:49 builder noship $";

  public long actionType;
  public String actionName;

  public CapExceptionActionInfo( long type, String name )
  {
    actionType = type;
    actionName = name;
  }
}
