/*
 * Serializable reply holding a name plus parallel arrays that describe each exception. The arrays
 * give its text, flags, date and severity, and the resource, material, operation, instance and
 * department it concerns.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class JobViolationReply implements Serializable {

  public static final String RCS_ID = "$Header: JobViolationReply.java 120.0 2005/05/24 17:48:43 appldev noship $";
  
  public String name;
  public int[] sequence;
  public String[] messageText;
  public boolean[] marked;
  public long[] reportedDate;
  public int[] severity;
  public String[] resource;
  public String[] material;
  public long[] opSeqNum;
  public long[] resSeqNum;
  public String[] instance;
  public long[] instanceId;
  public String[] serialNum;
  public long[] startTime;
  public long[] resourceId;
  public long[] deptId;
  public JobViolationReply() {
  }

    /**
     * Throws NullPointerException if messageText is null. An empty array yields just the
     * "Exceptions: " prefix.
     */
    public String toString()
    {
        String s = "Exceptions: ";
        for (int i = 0; i < messageText.length; i++)
            s = s + "\n" + messageText[i];
        return s;
    }
}
