/*
 * Immutable request carrying one job's wipEntityId plus parallel arrays that give, for each
 * exception entry, its sequence, text, marked and deleted flags, reported date and severity.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class JobExceptionUpdateRequest implements Request {

  public static final String RCS_ID = "$Header: JobExceptionUpdateRequest.java 120.0 2005/05/24 18:01:03 appldev noship $";

  public final int[] sequence;
  public final String[] messageText;
  public final boolean[] marked;
  public final boolean[] deleted;
  public final long[] reportedDate;
  public final int[] severity;
  public final long wipEntityId;

  /**
   * Keeps the array references it is handed, without copying them or checking their lengths. The
   * final fields stop reassignment but not changes to the elements, so index i must name the same
   * entry in all six arrays.
   */
  public JobExceptionUpdateRequest(long wipEntityId, int[] sequence,  String[] messageText, boolean[] marked, boolean[] deleted, long[] reportedDate, int[] severity) {
    this.sequence = sequence;
    this.messageText = messageText;
    this.marked = marked;
    this.deleted = deleted;
    this.reportedDate = reportedDate;
    this.severity = severity;
    this.wipEntityId = wipEntityId;
  }

 /**
  * Return the name of the class in the server that implements the request's intended service.
  */
  public String getServiceClassName()
  {
    return "oracle.apps.wps.resgantt.server.service.JobExceptionUpdateService";
  }
}
