/*
 * Request for a calendar check on a shift number and date. requestType selects one of four codes,
 * 0 to 3, declared as constants, and the service class name is fixed in a private field.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class CapExceptionCalendarRequest implements Request
{

  static final public String RCS_ID = "$Header: CapExceptionCalendarRequest.java 120.0 2005/05/24 17:39:13 builder noship $";

  public static final int IS_WORKDAY = 0;
  public static final int IS_NONWORKDAY = 1;
  public static final int FIND_NEXT_WORKDAY = 2;
  public static final int FIND_NEXT_NON_WORKDAY = 3;

  /**
   * Meant to hold one of the four constants above; the constructor stores any int without checking
   * it.
   */
  public int requestType;
  public long shiftNum;
  public long shiftDate;

  public CapExceptionCalendarRequest( int type, long shiftNum, long shiftDate )
  {
    this.requestType = type;
    this.shiftNum = shiftNum;
    this.shiftDate = shiftDate;
  }

  private String serviceClassName = "oracle.apps.wps.components.server.service.CapExceptionCalendarService";

  public String getServiceClassName()
  {
    return serviceClassName;
  }
}
