/*
 * Reply that carries a profile status List along with its task id. The list is set once in the
 * constructor and returned as the same reference by getList.
 */
package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotGetProfileStatusList extends BaseMessage
{
    static final long serialVersionUID=1;
    private List      m_list;

    public ResponseAutoPilotGetProfileStatusList(String taskId,List list)
    {
        super(taskId);
        m_list = list;
    }

    /**
     * Returns the list reference that was stored, so changes made through it affect this
     * response's list.
     */
    public List getList()
    {
        return m_list;
    }

    public String toString()
    {
        // The list contents are left out. Only the task id is printed.
        StringBuilder sb = new StringBuilder("<ResponseAutoPilotGetProfileStatusList taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }
}
