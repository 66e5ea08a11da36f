/*
 * Serializable reply with a boolean result flag and a next date as a long, both public.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;


public class CapExceptionCalendarReply implements Serializable
{

  static final public String RCS_ID = "$Header: CapExceptionCalendarReply.java 120.0 2005/05/24 17:33:29 builder noship $";

  public boolean resultFlag;
  public long nextDate;
}
