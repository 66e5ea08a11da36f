/*
 * Reply that carries one boolean result along with its task id. The producer sets the result after
 * construction with setResult.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAddAgent extends BaseMessage
{
    static final long serialVersionUID=1;
    /**
     * Stays false from construction until setResult is called.
     */
    private boolean   m_result;

    public ResponseAddAgent(String taskId)
    {
        super(taskId);
    }

    public boolean getResult()
    {
        return m_result;
    }

    public void setResult(boolean result)
    {
        m_result = result;
    }

    /**
     * The text form shows only the task id, not the result.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("<ResponseAddAgent taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }
}
