/*
 * Reply that carries a boolean running flag and its task id. The flag is set once in the
 * constructor and read through isRunning.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotIsRunningFlag extends BaseMessage
{
    static final long serialVersionUID=1;
    private boolean   m_running;

    public ResponseAutoPilotIsRunningFlag(String taskId,boolean running)
    {
        super(taskId);
        m_running = running;
    }

    public boolean isRunning()
    {
        return m_running;
    }

    /**
     * Prints the task id and the flag, for example taskId="t1" running="false".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<ResponseAutoPilotIsRunningFlag taskId=\"");

        sb.append(m_taskID);
        sb.append("\" running=\"");
        sb.append(m_running);
        sb.append("\"/>");
        return sb.toString();
    }
}
