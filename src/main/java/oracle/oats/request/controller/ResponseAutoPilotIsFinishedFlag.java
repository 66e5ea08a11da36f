/*
 * Reply that holds one boolean finished flag and the task id of its request. The flag is fixed at
 * construction and read with isFinished.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotIsFinishedFlag extends BaseMessage
{
    static final long serialVersionUID=1;
    private boolean   m_finished;

    public ResponseAutoPilotIsFinishedFlag(String taskId,boolean finished)
    {
        super(taskId);
        m_finished = finished;
    }

    public boolean isFinished()
    {
        return m_finished;
    }

    /**
     * Prints both fields, for example taskId="t1" finished="true".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<ResponseAutoPilotIsFinishedFlag taskId=\"");

        sb.append(m_taskID);
        sb.append("\" finished=\"");
        sb.append(m_finished);
        sb.append("\"/>");
        return sb.toString();
    }
}
