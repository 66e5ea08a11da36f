/*
 * Serializable reply whose only field, needUpdate, stays false unless the sender sets it.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class CheckUpdateReply implements Serializable
{
  public static final String RCS_ID = "$Header: CheckUpdateReply.java 120.0 2005/05/24 17:54:10 appldev noship $";

   public boolean needUpdate;
}
