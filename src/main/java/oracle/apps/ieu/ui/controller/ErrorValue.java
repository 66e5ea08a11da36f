/*
 * Pairs an error message with a long index. The constructor fixes both values, and afterwards they
 * are only read, with the message stored without a null check.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p> Holds an error message together with its index.
 */
public class ErrorValue
{
  public static final String RCS_ID = "$Header: ErrorValue.java 115.3.11510.2 2004/11/24 19:26:23 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

   private String   m_errMsg;
   private long      m_index;

   public ErrorValue(String errMsg, long index)
   {
      m_errMsg = errMsg;
      m_index = index;
   }

   public String getMsg()
   {
      return m_errMsg;
   }

   public long getIndex() {
       return m_index;
   }

}
