package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Gets the current scenario being used by the Auto Pilot.
 */
public class RequestAutoPilotCurrentScenario extends BaseMessage {

  /**
   * Constructor.
   *
   * @param taskID The id specific to this request
   */
  public RequestAutoPilotCurrentScenario(String taskID) {
    super(taskID);
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    return "<RequestAutoPilotCurrentScenario taskId=\"" + m_taskID + "\"/>";
  }

  /**
   * invoke implements abstraction of specific functionality within message. To
   * be implemented by derived classes.
   * @param mc MDB
   * @param msg JMS message object
   * @throws Exception exception
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    // The consumer must be a controller; the scenario is returned as the auto pilot holds it,
    // possibly null.
    IController controller = (IController) mc;
    Scenario current = controller.getAutoPilot().getScenario();
    m_response = new ResponseAutoPilotCurrentScenario(m_taskID, current);
  }

  static final long serialVersionUID = 1L;
}
