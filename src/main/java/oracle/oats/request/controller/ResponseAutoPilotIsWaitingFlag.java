/*
 * Reply that holds a boolean waiting flag with its task id. The flag is fixed when the reply is
 * built and read back through isWaiting.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotIsWaitingFlag extends BaseMessage
{
    static final long serialVersionUID=1;
    private boolean   m_waiting;

    public ResponseAutoPilotIsWaitingFlag(String taskId,boolean waiting)
    {
        super(taskId);
        m_waiting = waiting;
    }

    public boolean isWaiting()
    {
        return m_waiting;
    }

    /**
     * Prints both values, for example taskId="t1" waiting="true".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<ResponseAutoPilotIsWaitingFlag taskId=\"");

        sb.append(m_taskID);
        sb.append("\" waiting=\"");
        sb.append(m_waiting);
        sb.append("\"/>");
        return sb.toString();
    }
}
