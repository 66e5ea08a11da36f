package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

/**
 * Sets the scenario to be used by the Auto Pilot.
 */
public class RequestAutoPilotLoad extends BaseMessage {

  /**
   * Constructor.
   *
   * @param taskID The id specific to this request
   * @param scenario The scenario to use
   */
  public RequestAutoPilotLoad(String taskID, Scenario scenario) {
    super(taskID);
    m_scenario = scenario;
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    String str = "<RequestAutoPilotLoad taskId=\"" + m_taskID + "\">";
    try {
      // A null scenario prints just the tags; one that cannot be serialized prints a marker
      // instead of failing.
      if (m_scenario != null) {
        str = str + "\r\n" + XmlSerializer.save(m_scenario, null);
      }
    }
    catch (XmlSerializationException e) {
      str = str + "\r\n\t<Scenario serializable=\"False\"/>";
    }
    str = str + "\r\n</RequestAutoPilotLoad>";
    return str;
  }

  /**
   * invoke implements abstraction of specific functionality within message. To
   * be implemented by derived classes.
   * @param mc MDB
   * @param msg JMS message object
   * @throws Exception exception
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    IController controller = (IController) mc;
    controller.getAutoPilot().load(m_scenario);
    // The scenario is read back after loading, so the reply shows what the auto pilot holds, not
    // what was sent.
    Scenario current = controller.getAutoPilot().getScenario();
    m_response = new ResponseAutoPilotCurrentScenario(m_taskID, current);
  }

  private Scenario m_scenario;

  static final long serialVersionUID = 1L;
}
