/*
 * Reply that carries a Scenario and the task id of its request. The scenario is fixed at
 * construction and returned as the same reference by getScenario.
 */
package oracle.oats.request.controller;

import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotCurrentScenario extends BaseMessage
{
    static final long serialVersionUID=1;
    private Scenario  m_scenario;

    public ResponseAutoPilotCurrentScenario(String taskId,Scenario scenario)
    {
        super(taskId);
        m_scenario = scenario;
    }

    /**
     * Returns the stored reference itself, which is null if the constructor was given null.
     */
    public Scenario getScenario()
    {
        return m_scenario;
    }

    public String toString()
    {
        // The scenario is not part of the text form. Only the task id is printed.
        StringBuilder sb = new StringBuilder("<ResponseAutoPilotCurrentScenario taskId=\"");

        sb.append(m_taskID);
        sb.append("\"/>");
        return sb.toString();
    }
}
