/*
 * Serializable reply carrying a success flag, a message and a CapExceptionResInfo in errorRecord.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

import oracle.apps.wps.components.common.data.CapExceptionResInfo;


public class CapExceptionSaveReply implements Serializable
{

  public boolean saveSuccess;
  public String saveMessage;
  public CapExceptionResInfo errorRecord;
  static final public String RCS_ID = "$Header: CapExceptionSaveReply.java 120.0 2005/05/24 17:32:53 builder noship $";

}
