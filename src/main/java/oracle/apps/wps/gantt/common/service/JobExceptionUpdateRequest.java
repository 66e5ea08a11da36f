/*
 * Request that tells the server JobExceptionUpdateService what to do with chosen exception rows of
 * one job. The sequence, message text, reported date and severity arrays describe the rows, and
 * the deleted and marked arrays carry the action to take on them. Every field is final and set
 * once by the constructor.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

public class JobExceptionUpdateRequest
        implements Request

{
    public final static String RCS_ID = "$Header: JobExceptionUpdateRequest.java 120.0 2005/05/24 17:35:18 appldev noship $";

    // which job it is
    public final JobPrimaryKey job;

    // the rows acted upon
    public final int[] sequence;
    public final String[] messageText;
    public final long[] reportedDate;
    public final int[] severity;

    // what we do to these exceptions
    public final boolean[] deleted;
    public final boolean[] marked;

    /**
     * Parameters come in a different order from the fields: marked comes before deleted, and both
     * come before reportedDate and severity. Positional callers must follow this list rather than
     * the field declarations, and swapping the two boolean arrays still compiles.
     */
    public JobExceptionUpdateRequest( JobPrimaryKey job_,
                                      int[] sequence_,
                                      String[] messageText_,
                                      boolean[] marked_,
                                      boolean[] deleted_,
                                      long[] reportedDate_,
                                      int[] severity_
                                    )
    {
        // Each array reference is stored as given and not copied. The final modifiers therefore
        // fix only the references, and later writes by the caller into the arrays still show
        // through.
        sequence = sequence_;
        messageText = messageText_;
        marked = marked_;
        deleted = deleted_;
        reportedDate = reportedDate_;
        severity = severity_;
        job = job_;

    } // JobExceptionUpdateRequest

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.JobExceptionUpdateService";
    }

} // JobExceptionUpdateRequest
