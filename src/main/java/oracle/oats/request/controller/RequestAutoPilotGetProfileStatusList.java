package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Gets the list of profile statuses for the Auto Pilot scenario.
 */
public class RequestAutoPilotGetProfileStatusList extends BaseMessage {

  /**
   * Constructor.
   *
   * @param taskID The id specific to this request
   */
  public RequestAutoPilotGetProfileStatusList(String taskID) {
    super(taskID);
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    return "<RequestAutoPilotGetProfileStatusList taskId=\"" + m_taskID +
        "\"/>";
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
    // The consumer must be a controller; the list is passed to the response as the auto pilot
    // returned it.
    List list = controller.getAutoPilot().getProfileStatusList();
    m_response = new ResponseAutoPilotGetProfileStatusList(m_taskID,
        list);
  }

  static final long serialVersionUID = 1L;
}
