/*
 * Serializable pair of a reason code and a description, set through either constructor.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

public class CapExceptionReasonInfo implements Serializable
{
  public static final String RCS_ID = "$Header: CapExceptionReasonInfo.java 120.0 2005/05/24 18:15:49 builder noship $";

  public String reasonCode;
  public String description;

  public CapExceptionReasonInfo()
  {
    // Delegates to the two-argument constructor with empty strings, so neither field starts as
    // null.
    this( "", "" );
  }

  public CapExceptionReasonInfo( String reasonCode, String description )
  {
    this.reasonCode = reasonCode;
    this.description = description;
  }
}
